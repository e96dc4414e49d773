/*
 * Stand-in for the calnedor toolkit's MoMeshSlab (the toolkit's own class cannot be had): a slab of
 * cells of the current IJK mesh: thickness layers from index along dimension.
 */
package com.calnedor.obvanix.mapping.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFInt32;
import com.calnedor.obvanix.mesh.Dimension;

public class MoMeshSlab extends MoMeshRepresentation {

    public final SoSFEnum<Dimension> dimension;
    public final SoSFInt32 index;
    public final SoSFInt32 thickness;

    @SuppressWarnings("unchecked")
    protected MoMeshSlab(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        dimension = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "dimension"), Dimension.class);
        index = ObjectManager.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "index"));
        thickness = ObjectManager.getManagedObjectFor(SoSFInt32.class,
                getFieldHandle(getNativeResourceHandle(), "thickness"));
    }

    public MoMeshSlab() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(MoMeshSlab.class));
        colorScalarSetId.setValue(0);
        dimension.setValue(Dimension.I);
        index.setValue(0);
        thickness.setValue(1);
    }
}
