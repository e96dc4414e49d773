/*
 * Stand-in for the calnedor toolkit's SoSystemTimer (the toolkit's own class cannot be had): the
 * timer of the windowing system that an application gives to SoDB.setSystemTimer, for the engine
 * to run its timed work on the GUI thread. The stand-in's sensors use their own timer.
 */
package com.calnedor.inventor.sensors;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.NativeResourceHandle;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public abstract class SoSystemTimer extends Inventor {

    protected SoSystemTimer() {
        super(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoSystemTimer.class));
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command,
            long handle) {
        return new NativeResourceHandle(this, handle, command);
    }

    public abstract void start();

    public abstract void stop();

    public abstract void setDelay(int delay);

    public abstract void setRepeat(boolean repeat);

    public abstract void setTask(SoSystemTimerTask task);

    public abstract boolean isPending();
}
