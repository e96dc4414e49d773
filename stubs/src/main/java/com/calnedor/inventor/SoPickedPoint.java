/*
 * Stand-in for the calnedor toolkit's SoPickedPoint (the toolkit's own class cannot be had): a
 * point hit by a pick, with the path to the node hit and the detail of the primitive hit. Picking
 * finds nothing in the stand-in engine, so a picked point made by the engine holds the origin, no
 * path and no detail; the stand-in's own pick code gives them through the public constructor.
 */
package com.calnedor.inventor;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.NativeResourceHandle;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.details.SoDetail;

public class SoPickedPoint extends Inventor {

    private final SbVec3f point = new SbVec3f();
    private SoPath path;
    private SoDetail detail;

    protected SoPickedPoint(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoPickedPoint(SoPath path, SbVec3f point, SoDetail detail) {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoPickedPoint.class));
        this.path = path;
        this.detail = detail;
        if (point != null) {
            System.arraycopy(point.array, 0, this.point.array, 0, 3);
        }
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command,
            long handle) {
        return new NativeResourceHandle(this, handle, command);
    }

    /** The point hit, in world space. */
    public SbVec3f getPoint() {
        return new SbVec3f(point);
    }

    public SoPath getPath() {
        return path;
    }

    public SoDetail getDetail() {
        return detail;
    }
}
