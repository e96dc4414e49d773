/*
 * Stand-in for the calnedor toolkit's PoLinearAxis (the toolkit's own class cannot be had): a
 * linear axis from start to the coordinate end along the direction its type names.
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFVec3f;

public class PoLinearAxis extends PoCartesianAxis {

    public final SoSFVec3f start;
    public final SoSFFloat end;
    public final SoSFEnum<PoCartesianAxis.Types> type;

    @SuppressWarnings("unchecked")
    protected PoLinearAxis(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        start = ObjectManager.getManagedObjectFor(SoSFVec3f.class, getFieldHandle(getNativeResourceHandle(), "start"));
        end = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "end"));
        type = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "type"),
                PoCartesianAxis.Types.class);
    }

    public PoLinearAxis() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoLinearAxis.class));
    }

    public PoLinearAxis(SbVec3f start, float end, PoCartesianAxis.Types type) {
        this();
        this.start.setValue(start);
        this.end.setValue(end);
        this.type.setValue(type);
    }
}
