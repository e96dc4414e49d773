/*
 * Stand-in for the calnedor toolkit's SoElapsedTime (the toolkit's own class cannot be had): an
 * engine whose timeOut output is the time in seconds since the engine was made. It advances with
 * real time: a javax.swing.Timer tells the fields connected from it, 60 times a second.
 */
package com.calnedor.inventor.engines;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoElapsedTime extends SoEngine {

    public final SoEngineOutput timeOut;
    private final long start = System.nanoTime();

    protected SoElapsedTime(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        timeOut = new TimedOutput(this, () -> (System.nanoTime() - start) / 1e9, 1000 / 60);
    }

    public SoElapsedTime() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoElapsedTime.class));
    }
}
