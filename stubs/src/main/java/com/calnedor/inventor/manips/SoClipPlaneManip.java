/*
 * Stand-in for the calnedor toolkit's SoClipPlaneManip (the toolkit's own class cannot be had): a
 * clip plane that the user moves and turns with a jack dragger. The dragger's translation is
 * draggerPosition, the plane passes through it and its normal is the dragger's x axis; a change
 * of either side (plane, draggerPosition, or the dragger's fields) is passed on to the other.
 */
package com.calnedor.inventor.manips;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbPlane;
import com.calnedor.inventor.SbRotation;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.draggers.SoDragger;
import com.calnedor.inventor.draggers.SoJackDragger;
import com.calnedor.inventor.fields.SoField;
import com.calnedor.inventor.fields.SoSFVec3f;
import com.calnedor.inventor.nodes.SoClipPlane;

public class SoClipPlaneManip extends SoClipPlane {

    private static final SbVec3f AXIS = new SbVec3f(1f, 0f, 0f);

    public final SoSFVec3f draggerPosition;
    private final SoJackDragger dragger = new SoJackDragger();
    private boolean syncing;

    protected SoClipPlaneManip(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        draggerPosition = ObjectManager.getManagedObjectFor(SoSFVec3f.class,
                getFieldHandle(getNativeResourceHandle(), "draggerPosition"));
        dragger.translation.addAuditor(this::draggerMoved);
        dragger.rotation.addAuditor(this::draggerMoved);
    }

    public SoClipPlaneManip() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoClipPlaneManip.class));
        plane.setValue(new SbPlane(AXIS, 0f));
        on.setValue(true);
    }

    public SoDragger getDragger() {
        return dragger;
    }

    /**
     * Puts the plane through the center of the box with that normal, the dragger at that center,
     * and sizes the dragger to draggerScaleFactor times the box's largest side.
     */
    public void setValue(SbBox3f box, SbVec3f planeNormal, float draggerScaleFactor) {
        SbVec3f center = box.getCenter();
        SbVec3f size = box.getSize();
        float scale = Math.max(size.getX(), Math.max(size.getY(), size.getZ())) * draggerScaleFactor;
        dragger.scaleFactor.setValue(scale, scale, scale);
        draggerPosition.setValue(center);
        plane.setValue(new SbPlane(planeNormal, center));
    }

    @Override
    protected void fieldChanged(SoField field) {
        super.fieldChanged(field);
        if (syncing || dragger == null || (field != plane && field != draggerPosition)) {
            return;
        }
        syncing = true;
        try {
            // the dragger goes to draggerPosition, brought onto the plane, turned to its normal
            SbPlane p = plane.getValue();
            SbVec3f n = p.getNormal();
            SbVec3f pos = draggerPosition.getValue();
            float off = n.getX() * pos.getX() + n.getY() * pos.getY() + n.getZ() * pos.getZ() - p.array[3];
            SbVec3f onPlane = pos.minus(n.times(off));
            if (!onPlane.equals(pos)) {
                draggerPosition.setValue(onPlane);
            }
            dragger.translation.setValue(onPlane);
            dragger.rotation.setValue(new SbRotation(AXIS, n));
        } finally {
            syncing = false;
        }
    }

    private void draggerMoved() {
        if (syncing) {
            return;
        }
        syncing = true;
        try {
            SbVec3f pos = dragger.translation.getValue();
            draggerPosition.setValue(pos);
            plane.setValue(new SbPlane(dragger.rotation.getValue().multVec(AXIS), pos));
        } finally {
            syncing = false;
        }
    }
}
