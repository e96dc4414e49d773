/*
 * Stand-in for the calnedor toolkit's SoSensor (the toolkit's own class cannot be had): the base
 * of the sensors, which run their task when they fire. A scheduled sensor fires for real, from a
 * javax.swing.Timer, on the AWT event thread.
 */
package com.calnedor.inventor.sensors;

import javax.swing.Timer;

public abstract class SoSensor {

    private Runnable task;
    private Timer timer;

    protected SoSensor() {
    }

    protected SoSensor(Runnable task) {
        this.task = task;
    }

    public void setTask(Runnable task) {
        this.task = task;
    }

    public abstract void schedule();

    public synchronized void unschedule() {
        if (timer != null) {
            timer.stop();
            timer = null;
        }
    }

    public synchronized boolean isScheduled() {
        return timer != null;
    }

    /** Fires the sensor after delayMs, then every intervalMs if intervalMs is positive. */
    protected final synchronized void start(long delayMs, long intervalMs) {
        unschedule();
        Timer t = new Timer((int) Math.max(1, Math.min(intervalMs, Integer.MAX_VALUE)), null);
        t.setInitialDelay((int) Math.max(0, Math.min(delayMs, Integer.MAX_VALUE)));
        t.setRepeats(intervalMs > 0);
        t.addActionListener(e -> fire(t));
        timer = t;
        t.start();
    }

    private void fire(Timer t) {
        synchronized (this) {
            if (timer != t) {
                return;
            }
            if (!t.isRepeats()) {
                timer = null;
            }
        }
        trigger();
    }

    /** Runs the task now. */
    protected void trigger() {
        Runnable r = task;
        if (r != null) {
            r.run();
        }
    }
}
