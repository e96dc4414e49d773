/*
 * Stand-in for the calnedor toolkit's SbTime (the toolkit's own class cannot be had): a time or a
 * time interval, kept in Java as seconds. It is also an engine object, whose handle the repo's
 * SoDB passes to the engine.
 */
package com.calnedor.inventor;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.NativeResourceHandle;
import com.calnedor.internal.NativeStandIn;

public class SbTime extends Inventor {

    private double seconds;

    protected SbTime(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SbTime() {
        this(0);
    }

    public SbTime(double seconds) {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SbTime.class));
        this.seconds = seconds;
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command,
            long handle) {
        return new NativeResourceHandle(this, handle, command);
    }

    /** The time of day, in seconds since the epoch. */
    public static SbTime getCurrentTime() {
        return new SbTime(System.currentTimeMillis() / 1000.0);
    }

    public double getValue() {
        return seconds;
    }

    public void setValue(double seconds) {
        this.seconds = seconds;
    }

    public long getMsecValue() {
        return Math.round(seconds * 1000);
    }
}
