/*
 * Stand-in for the calnedor toolkit's SoEngineOutput (the toolkit's own class cannot be had): an
 * output of an engine. Its value is computed by the engine from its inputs when read; the fields
 * connected from it are told when the engine's inputs change.
 */
package com.calnedor.inventor.engines;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

public class SoEngineOutput {

    private final SoEngine engine;
    private final Supplier<Object> compute;
    private final List<Runnable> auditors = new CopyOnWriteArrayList<>();
    private boolean enabled = true;

    public SoEngineOutput(SoEngine engine, Supplier<Object> compute) {
        this.engine = engine;
        this.compute = compute;
        engine.addOutput(this);
    }

    public SoEngine getContainer() {
        return engine;
    }

    /** The output's value, computed from the engine's inputs now. */
    public Object getValue() {
        if (!enabled) {
            return null;
        }
        engine.evaluateOutputs();
        return compute.get();
    }

    public void enable(boolean flag) {
        enabled = flag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void addAuditor(Runnable auditor) {
        auditors.add(auditor);
    }

    public void removeAuditor(Runnable auditor) {
        auditors.remove(auditor);
    }

    void changed() {
        for (Runnable auditor : auditors) {
            auditor.run();
        }
    }
}
