/*
 * Stand-in for the calnedor toolkit's SoBribeRioEngineOutput (the toolkit's own class cannot be
 * had): an output of an image processing engine, holding a value of type T (an image adapter, a
 * result). An output of an engine written in Java holds what the engine set on it; an output of one
 * of the toolkit's image engines (stand-ins) holds what the stand-in computes from the engine's
 * inputs (an image, a result, or null without an input image), once after each change of them. The
 * fields connected from it are told of each value set and of each change of the engine's inputs.
 */
package com.calnedor.briberio.engines;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.engines.SoEngine;
import com.calnedor.inventor.engines.SoEngineOutput;
import com.calnedor.inventor.fields.SoField;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

public class SoBribeRioEngineOutput<F extends SoField, T> extends SoEngineOutput {

    /** The value, and whether it is to be computed again before it is read. */
    private static final class Value {
        Object value;
        boolean stale = true;
    }

    private final List<Runnable> auditors = new CopyOnWriteArrayList<>();
    private final Value value;

    private SoBribeRioEngineOutput(SoEngine engine, Value v, Supplier<?> compute) {
        super(engine, () -> {
            if (compute != null && v.stale) {
                v.value = compute.get();
                v.stale = false;
            }
            return v.value;
        });
        value = v;
        if (compute != null) {
            super.addAuditor(() -> v.stale = true);
        }
    }

    /**
     * An output of an engine of the toolkit, known by its handle. The engine behind the handle is
     * not known here: the output's container is an engine of its own, with no input.
     */
    protected SoBribeRioEngineOutput(Inventor.ConstructorCommand command, long nativeHandle, Class<F> fieldClass,
            Class<T> valueClass) {
        this(new SoEngine(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoEngine.class)) {
        }, new Value(), null);
    }

    /** A new output, named name, of an engine written in Java. */
    public static <F extends SoField, T> SoBribeRioEngineOutput<F, T> newInstance(Class<T> valueClass,
            SoEngine engine, String name) {
        return new SoBribeRioEngineOutput<>(engine, new Value(), null);
    }

    /**
     * Stand-in plumbing: an output of one of the toolkit's image engines, whose value compute
     * gives from the engine's inputs when it is read after a change of them.
     */
    public static <F extends SoField, T> SoBribeRioEngineOutput<F, T> newComputed(SoEngine engine,
            Supplier<T> compute) {
        return new SoBribeRioEngineOutput<>(engine, new Value(), compute);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getValue() {
        return (T) super.getValue();
    }

    public void setValue(T newValue) {
        value.value = newValue;
        value.stale = false;
        for (Runnable auditor : auditors) {
            auditor.run();
        }
    }

    @Override
    public void addAuditor(Runnable auditor) {
        super.addAuditor(auditor);
        auditors.add(auditor);
    }

    @Override
    public void removeAuditor(Runnable auditor) {
        super.removeAuditor(auditor);
        auditors.remove(auditor);
    }
}
