/*
 * Stand-in for the calnedor toolkit's PoLinearDataMapping (the toolkit's own class cannot be had):
 * the colour of a value for the nodes that follow, from color1 at value1 to color2 at value2.
 */
package com.calnedor.brivilix.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFColor;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.nodes.SoNode;

public class PoLinearDataMapping extends SoNode {

    public final SoSFColor color1;
    public final SoSFColor color2;
    public final SoSFFloat value1;
    public final SoSFFloat value2;

    protected PoLinearDataMapping(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        color1 = ObjectManager.getManagedObjectFor(SoSFColor.class, getFieldHandle(getNativeResourceHandle(), "color1"));
        color2 = ObjectManager.getManagedObjectFor(SoSFColor.class, getFieldHandle(getNativeResourceHandle(), "color2"));
        value1 = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "value1"));
        value2 = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "value2"));
    }

    public PoLinearDataMapping() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoLinearDataMapping.class));
    }
}
