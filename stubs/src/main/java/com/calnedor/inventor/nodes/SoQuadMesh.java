/*
 * Stand-in for the calnedor toolkit's SoQuadMesh (the toolkit's own class cannot be had): a grid
 * of quadrilaterals over verticesPerRow x verticesPerColumn vertices (1 x 1 by default).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFInt32;

public class SoQuadMesh extends SoNonIndexedShape {

    public final SoSFInt32 verticesPerColumn;
    public final SoSFInt32 verticesPerRow;

    protected SoQuadMesh(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        verticesPerColumn = ObjectManager.getManagedObjectFor(SoSFInt32.class,
                getFieldHandle(getNativeResourceHandle(), "verticesPerColumn"));
        verticesPerRow = ObjectManager.getManagedObjectFor(SoSFInt32.class,
                getFieldHandle(getNativeResourceHandle(), "verticesPerRow"));
    }

    public SoQuadMesh() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoQuadMesh.class));
        verticesPerColumn.setValue(1);
        verticesPerRow.setValue(1);
    }
}
