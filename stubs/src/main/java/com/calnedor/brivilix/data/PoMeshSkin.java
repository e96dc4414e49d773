/*
 * Stand-in for the calnedor toolkit's PoMeshSkin (the toolkit's own class cannot be had): the
 * outer faces of a 3D mesh; with valuesIndexForCellFilter (by default -1: none), only the cells
 * that a cell filter before it keeps, by that set of values.
 */
package com.calnedor.brivilix.data;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFInt32;

public class PoMeshSkin extends PoMesh {

    public final SoSFInt32 valuesIndexForCellFilter;

    protected PoMeshSkin(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        valuesIndexForCellFilter = ObjectManager.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "valuesIndexForCellFilter"));
        if (command == Inventor.ConstructorCommand.CreateInstance) {
            valuesIndexForCellFilter.setValue(-1);
        }
    }

    public PoMeshSkin() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoMeshSkin.class));
    }
}
