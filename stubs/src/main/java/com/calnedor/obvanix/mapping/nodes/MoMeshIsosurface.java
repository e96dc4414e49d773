/*
 * Stand-in for the calnedor toolkit's MoMeshIsosurface (the toolkit's own class cannot be had): the
 * isosurface of the current scalar set at isoValue.
 */
package com.calnedor.obvanix.mapping.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;

public class MoMeshIsosurface extends MoMeshRepresentation {

    public final SoSFFloat isoValue;

    protected MoMeshIsosurface(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        isoValue = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "isoValue"));
    }

    public MoMeshIsosurface() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(MoMeshIsosurface.class));
        colorScalarSetId.setValue(0);
        isoValue.setValue(0);
    }
}
