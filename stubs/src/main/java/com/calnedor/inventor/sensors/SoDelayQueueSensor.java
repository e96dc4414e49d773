/*
 * Stand-in for the calnedor toolkit's SoDelayQueueSensor (the toolkit's own class cannot be had):
 * a sensor that fires as soon as the event thread is free after it is scheduled. Its priority
 * (default 100) only matters as 0, which makes a data sensor fire at once on a change.
 */
package com.calnedor.inventor.sensors;

public abstract class SoDelayQueueSensor extends SoSensor {

    private long priority = 100;

    protected SoDelayQueueSensor() {
    }

    protected SoDelayQueueSensor(Runnable task) {
        super(task);
    }

    public void setPriority(long priority) {
        this.priority = priority;
    }

    long getPriority() {
        return priority;
    }

    @Override
    public void schedule() {
        if (!isScheduled()) {
            start(0, 0);
        }
    }
}
