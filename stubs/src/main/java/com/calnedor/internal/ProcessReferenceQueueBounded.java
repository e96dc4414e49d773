/*
 * Stand-in for the calnedor toolkit's ProcessReferenceQueueBounded (the toolkit's own class
 * cannot be had): releases the handles queued for disposal, a bounded number per call.
 */
package com.calnedor.internal;

import java.util.ArrayDeque;

public final class ProcessReferenceQueueBounded {

    private static final int BOUND = 64;
    private static final ArrayDeque<AbstractNativeResourceHandle> queue = new ArrayDeque<>();

    private ProcessReferenceQueueBounded() {}

    public static void init() {
    }

    static synchronized void add(AbstractNativeResourceHandle handle) {
        queue.add(handle);
    }

    public static void run() {
        for (int i = 0; i < BOUND; i++) {
            AbstractNativeResourceHandle handle;
            synchronized (ProcessReferenceQueueBounded.class) {
                handle = queue.poll();
            }
            if (handle == null) {
                return;
            }
            handle.close();
        }
    }
}
