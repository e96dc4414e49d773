/*
 * Stand-in for the calnedor toolkit's MoMeshVector (the toolkit's own class cannot be had): arrows
 * of the vector set vectorSetId at the nodes or cells of the current mesh.
 */
package com.calnedor.obvanix.mapping.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFInt32;

public class MoMeshVector extends MoMeshRepresentation {

    public final SoSFInt32 vectorSetId;
    public final SoSFFloat scaleFactor;
    public final SoSFFloat shiftFactor;
    public final SoSFFloat thicknessFactor;
    public final SoSFBool arrow;

    protected MoMeshVector(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        vectorSetId = ObjectManager.getManagedObjectFor(SoSFInt32.class,
                getFieldHandle(getNativeResourceHandle(), "vectorSetId"));
        scaleFactor = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "scaleFactor"));
        shiftFactor = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "shiftFactor"));
        thicknessFactor = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "thicknessFactor"));
        arrow = ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(getNativeResourceHandle(), "arrow"));
    }

    public MoMeshVector() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(MoMeshVector.class));
        colorScalarSetId.setValue(0);
        vectorSetId.setValue(0);
        scaleFactor.setValue(1);
        shiftFactor.setValue(0);
        thicknessFactor.setValue(0.15f);
        arrow.setValue(true);
    }
}
