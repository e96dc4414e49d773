/*
 * Stand-in for the calnedor toolkit's MxTimeStamp (the toolkit's own class cannot be had): a
 * source of time stamps, each one greater than the ones given before it.
 */
package com.calnedor.obvanix;

import java.util.concurrent.atomic.AtomicLong;

public class MxTimeStamp {

    private static final AtomicLong counter = new AtomicLong();

    public static long getTimeStamp() {
        return counter.incrementAndGet();
    }
}
