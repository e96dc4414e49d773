/*
 * Stand-in for the calnedor toolkit's PoMesh3DVecGridCrossSection (the toolkit's own class cannot
 * be had): the arrows of a set of vectors on a regular grid (gridSpacing, 0 for the engine's) in
 * a plane across a 3D mesh.
 */
package com.calnedor.brivilix.data;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFPlane;

public class PoMesh3DVecGridCrossSection extends PoMesh3DVec {

    public final SoSFPlane plane;
    public final SoSFFloat gridSpacing;

    protected PoMesh3DVecGridCrossSection(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        plane = ObjectManager.getManagedObjectFor(SoSFPlane.class, getFieldHandle(getNativeResourceHandle(), "plane"));
        gridSpacing = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "gridSpacing"));
    }

    public PoMesh3DVecGridCrossSection() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoMesh3DVecGridCrossSection.class));
    }
}
