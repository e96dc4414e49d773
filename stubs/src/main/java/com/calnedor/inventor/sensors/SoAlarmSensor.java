/*
 * Stand-in for the calnedor toolkit's SoAlarmSensor (the toolkit's own class cannot be had): a
 * sensor that runs its task once, at the time it is set to (at once if that time is past).
 */
package com.calnedor.inventor.sensors;

import com.calnedor.inventor.SbTime;

public class SoAlarmSensor extends SoSensor {

    private long alarmMillis = System.currentTimeMillis();

    public SoAlarmSensor() {
    }

    public SoAlarmSensor(Runnable task) {
        super(task);
    }

    /** Sets the alarm to a time of day (seconds since the epoch). */
    public void setTime(SbTime absoluteTime) {
        alarmMillis = absoluteTime.getMsecValue();
    }

    /** Sets the alarm to that long from now. */
    public void setTimeFromNow(SbTime intervalFromNow) {
        alarmMillis = System.currentTimeMillis() + intervalFromNow.getMsecValue();
    }

    @Override
    public void schedule() {
        start(alarmMillis - System.currentTimeMillis(), 0);
    }
}
