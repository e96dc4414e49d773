/*
 * Stand-in for the calnedor toolkit's PoMeshLevelSurf (the toolkit's own class cannot be had):
 * the surface of a 3D mesh where the set of values valuesIndexForLevel (by default -1: none) is
 * levelValue, coloured by the set valuesIndex.
 */
package com.calnedor.brivilix.data;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFInt32;

public class PoMeshLevelSurf extends PoMesh {

    public final SoSFFloat levelValue;
    public final SoSFInt32 valuesIndexForLevel;

    protected PoMeshLevelSurf(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        levelValue = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "levelValue"));
        valuesIndexForLevel = ObjectManager.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "valuesIndexForLevel"));
        if (command == Inventor.ConstructorCommand.CreateInstance) {
            valuesIndexForLevel.setValue(-1);
        }
    }

    public PoMeshLevelSurf() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoMeshLevelSurf.class));
    }
}
