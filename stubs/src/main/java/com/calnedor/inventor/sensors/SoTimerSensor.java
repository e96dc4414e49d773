/*
 * Stand-in for the calnedor toolkit's SoTimerSensor (the toolkit's own class cannot be had): a
 * sensor that runs its task every interval (default 1/30 s) while it is scheduled, the first time
 * one interval after schedule().
 */
package com.calnedor.inventor.sensors;

import com.calnedor.inventor.SbTime;

public class SoTimerSensor extends SoSensor {

    private SbTime interval = new SbTime(1.0 / 30);

    public SoTimerSensor() {
    }

    public SoTimerSensor(Runnable task) {
        super(task);
    }

    /** Sets the interval; it applies from the next schedule(). */
    public void setInterval(SbTime interval) {
        this.interval = new SbTime(interval.getValue());
    }

    public SbTime getInterval() {
        return interval;
    }

    @Override
    public void schedule() {
        long ms = Math.max(1, interval.getMsecValue());
        start(ms, ms);
    }
}
