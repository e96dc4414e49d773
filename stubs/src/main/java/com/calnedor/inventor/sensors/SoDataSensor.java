/*
 * Stand-in for the calnedor toolkit's SoDataSensor (the toolkit's own class cannot be had): a
 * sensor attached to data (a field or a node) that fires when the data changes: at once with
 * priority 0, else soon after, once for the changes made meanwhile.
 */
package com.calnedor.inventor.sensors;

public abstract class SoDataSensor extends SoDelayQueueSensor {

    /** Given to the attached data as its auditor. */
    protected final Runnable auditor = this::dataChanged;

    protected SoDataSensor() {
    }

    protected SoDataSensor(Runnable task) {
        super(task);
    }

    public abstract void detach();

    private void dataChanged() {
        if (getPriority() == 0) {
            trigger();
        } else {
            schedule();
        }
    }
}
