/*
 * Stand-in for the calnedor toolkit's PoMiscTextAttr (the toolkit's own class cannot be had): the
 * text attributes (fontName) of the graph and mesh texts that follow.
 */
package com.calnedor.brivilix.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFString;
import com.calnedor.inventor.nodes.SoNode;

public class PoMiscTextAttr extends SoNode {

    public final SoSFString fontName;

    protected PoMiscTextAttr(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        fontName = ObjectManager.getManagedObjectFor(SoSFString.class,
                getFieldHandle(getNativeResourceHandle(), "fontName"));
    }

    public PoMiscTextAttr() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoMiscTextAttr.class));
    }
}
