/*
 * Stand-in for the calnedor toolkit's SoEngine (the toolkit's own class cannot be had): an object
 * whose outputs are computed from its input fields. A change of an input is passed on to the
 * fields connected from its outputs.
 */
package com.calnedor.inventor.engines;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoField;
import com.calnedor.inventor.fields.SoFieldContainer;

import java.util.ArrayList;
import java.util.List;

public abstract class SoEngine extends SoFieldContainer {

    private final List<SoEngineOutput> outputs = new ArrayList<>();

    protected SoEngine(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    void addOutput(SoEngineOutput output) {
        outputs.add(output);
    }

    @Override
    protected void fieldChanged(SoField field) {
        super.fieldChanged(field);
        for (SoEngineOutput output : outputs) {
            output.changed();
        }
    }
}
