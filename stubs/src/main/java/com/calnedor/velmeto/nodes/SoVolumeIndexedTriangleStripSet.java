/*
 * Stand-in for the calnedor toolkit's SoVolumeIndexedTriangleStripSet (the toolkit's own class
 * cannot be had): indexed triangle strips textured with the current volume, at an offset along
 * their normals, optionally clipped to the volume. Texturing and drawing are the volume engine's.
 */
package com.calnedor.velmeto.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.nodes.SoIndexedTriangleStripSet;

public class SoVolumeIndexedTriangleStripSet extends SoIndexedTriangleStripSet {

    public final SoSFBool clipGeometry;
    public final SoSFFloat offset;
    public final SoSFEnum<SoVolumeShape.Interpolations> interpolation;

    @SuppressWarnings("unchecked")
    protected SoVolumeIndexedTriangleStripSet(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        long h = getNativeResourceHandle();
        clipGeometry = ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(h, "clipGeometry"));
        offset = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(h, "offset"));
        interpolation = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(h, "interpolation"),
                SoVolumeShape.Interpolations.class);
    }

    public SoVolumeIndexedTriangleStripSet() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoVolumeIndexedTriangleStripSet.class));
        interpolation.setValue(SoVolumeShape.Interpolations.LINEAR);
    }
}
