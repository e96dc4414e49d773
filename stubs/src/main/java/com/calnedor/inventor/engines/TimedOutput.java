/*
 * Part of the stand-in for the calnedor toolkit's time engines (SoElapsedTime, SoTimeCounter),
 * whose own classes cannot be had: an engine output whose value follows real time. While fields
 * are connected from it, a javax.swing.Timer reads it every period and tells them when it has
 * changed.
 */
package com.calnedor.inventor.engines;

import java.util.Objects;
import java.util.function.Supplier;

import javax.swing.Timer;

class TimedOutput extends SoEngineOutput {

    private final Timer timer;
    private int connections;
    private Object last;

    TimedOutput(SoEngine engine, Supplier<Object> compute, int periodMs) {
        super(engine, compute);
        timer = new Timer(periodMs, e -> tick());
    }

    @Override
    public synchronized void addAuditor(Runnable auditor) {
        super.addAuditor(auditor);
        if (connections++ == 0) {
            last = getValue();
            timer.start();
        }
    }

    @Override
    public synchronized void removeAuditor(Runnable auditor) {
        super.removeAuditor(auditor);
        if (connections > 0 && --connections == 0) {
            timer.stop();
        }
    }

    private void tick() {
        Object value = getValue();
        if (!Objects.equals(value, last)) {
            last = value;
            changed();
        }
    }
}
