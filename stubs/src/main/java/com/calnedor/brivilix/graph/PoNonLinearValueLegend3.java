/*
 * Stand-in for the calnedor toolkit's PoNonLinearValueLegend3 (the toolkit's own class cannot be
 * had): the legend, in the rectangle from start to end, of the values and colours of the
 * PoNonLinearDataMapping2 before it (the engine draws it from that mapping).
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.fields.SoSFVec2f;

public class PoNonLinearValueLegend3 extends PoBase {

    public final SoSFVec2f start;
    public final SoSFVec2f end;

    protected PoNonLinearValueLegend3(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        start = ObjectManager.getManagedObjectFor(SoSFVec2f.class, getFieldHandle(getNativeResourceHandle(), "start"));
        end = ObjectManager.getManagedObjectFor(SoSFVec2f.class, getFieldHandle(getNativeResourceHandle(), "end"));
    }

    public PoNonLinearValueLegend3(SbVec2f start, SbVec2f end) {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoNonLinearValueLegend3.class));
        this.start.setValue(start);
        this.end.setValue(end);
    }
}
