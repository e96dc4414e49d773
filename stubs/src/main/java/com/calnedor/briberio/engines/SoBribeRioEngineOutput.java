/*
 * Stand-in for the calnedor toolkit's SoBribeRioEngineOutput (the toolkit's own class cannot be
 * had): an output of an image processing engine, holding a value of type T (an image adapter, a
 * result). Image processing is the image engine's: an engine's output holds what was set on it
 * (by an engine written in Java), else nothing. The fields connected from it are told of each
 * value set.
 */
package com.calnedor.briberio.engines;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.engines.SoEngine;
import com.calnedor.inventor.engines.SoEngineOutput;
import com.calnedor.inventor.fields.SoField;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SoBribeRioEngineOutput<F extends SoField, T> extends SoEngineOutput {

    private final List<Runnable> auditors = new CopyOnWriteArrayList<>();
    /** The value set, in an array shared with the computation given to SoEngineOutput. */
    private final Object[] value;

    private SoBribeRioEngineOutput(SoEngine engine, Object[] holder) {
        super(engine, () -> holder[0]);
        value = holder;
    }

    /**
     * An output of an engine of the toolkit, known by its handle. The engine behind the handle is
     * not known here: the output's container is an engine of its own, with no input.
     */
    protected SoBribeRioEngineOutput(Inventor.ConstructorCommand command, long nativeHandle, Class<F> fieldClass,
            Class<T> valueClass) {
        this(new SoEngine(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoEngine.class)) {
        }, new Object[1]);
    }

    /** A new output, named name, of an engine written in Java. */
    public static <F extends SoField, T> SoBribeRioEngineOutput<F, T> newInstance(Class<T> valueClass,
            SoEngine engine, String name) {
        return new SoBribeRioEngineOutput<>(engine, new Object[1]);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getValue() {
        return (T) super.getValue();
    }

    public void setValue(T newValue) {
        value[0] = newValue;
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
