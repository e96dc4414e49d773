/*
 * Stand-in for the calnedor toolkit's SoDataMeasure (the toolkit's own class cannot be had): a
 * measure that a label analysis computes for each label, on the CPU (see its subclasses).
 */
package com.calnedor.briberio.nodes.measures;

import com.calnedor.briberio.internal.LabelShape;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoFieldContainer;

public abstract class SoDataMeasure extends SoFieldContainer {

    protected SoDataMeasure(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    /** Stand-in plumbing: the value of this measure for one label. */
    public abstract double value(LabelShape shape);
}
