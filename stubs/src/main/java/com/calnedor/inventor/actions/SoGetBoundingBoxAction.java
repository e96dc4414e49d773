/*
 * Stand-in for the calnedor toolkit's SoGetBoundingBoxAction (the toolkit's own class cannot be
 * had): the action that computes the bounding box of a scene. The geometry is the engine's, so
 * applying it gives an empty box.
 */
package com.calnedor.inventor.actions;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.nodes.SoNode;

public class SoGetBoundingBoxAction extends SoAction {

    private SbBox3f box = new SbBox3f();

    public SoGetBoundingBoxAction(SbViewportRegion viewportRegion) {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoGetBoundingBoxAction.class));
    }

    protected SoGetBoundingBoxAction(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    @Override
    public void apply(SoNode node) {
        box = new SbBox3f();
    }

    public SbBox3f getBoundingBox() {
        return box;
    }

    public SbVec3f getCenter() {
        return box.getCenter();
    }
}
