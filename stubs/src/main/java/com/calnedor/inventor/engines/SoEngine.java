/*
 * Stand-in for the calnedor toolkit's SoEngine (the toolkit's own class cannot be had): an object
 * whose outputs are computed from its input fields. A change of an input is passed on to the
 * fields connected from its outputs. An engine written in Java is told of each change of an input
 * (inputChanged) and computes its outputs (evaluate) when one of them is read.
 */
package com.calnedor.inventor.engines;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoField;
import com.calnedor.inventor.fields.SoFieldContainer;

import java.util.ArrayList;
import java.util.List;

public abstract class SoEngine extends SoFieldContainer {

    private final List<SoEngineOutput> outputs = new ArrayList<>();
    private boolean evaluating;

    protected SoEngine(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    /** An engine written in Java. */
    protected SoEngine() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoEngine.class));
    }

    /** Called on each change of an input. */
    protected void inputChanged(SoField whichInput) {
    }

    /** Computes the outputs; called when one of them is read. */
    protected void evaluate() {
    }

    /** Evaluates, unless this engine is already evaluating (an output read while it computes). */
    void evaluateOutputs() {
        if (evaluating) {
            return;
        }
        evaluating = true;
        try {
            evaluate();
        } finally {
            evaluating = false;
        }
    }

    void addOutput(SoEngineOutput output) {
        outputs.add(output);
    }

    @Override
    protected void fieldChanged(SoField field) {
        super.fieldChanged(field);
        inputChanged(field);
        for (SoEngineOutput output : outputs) {
            output.changed();
        }
    }
}
