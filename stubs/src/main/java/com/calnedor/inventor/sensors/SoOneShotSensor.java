/*
 * Stand-in for the calnedor toolkit's SoOneShotSensor (the toolkit's own class cannot be had): a
 * sensor that runs its task once, soon after it is scheduled.
 */
package com.calnedor.inventor.sensors;

public class SoOneShotSensor extends SoDelayQueueSensor {

    public SoOneShotSensor() {
    }

    public SoOneShotSensor(Runnable task) {
        super(task);
    }
}
