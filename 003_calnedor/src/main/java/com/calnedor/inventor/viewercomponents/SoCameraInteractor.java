/*
 * Wraps a reference-counted native camera interactor that works on a camera supplied when it is
 * created. Each public method forwards to a static native method along with this object's handle.
 * Vectors and rotations are passed as their backing float arrays, or null when absent, and nodes,
 * paths and viewport regions are passed as native handles, or Inventor.ZeroHandle when absent.
 * Methods that return a vector or rotation allocate a fresh Java object and let native code fill
 * its array, so a result is never shared with the interactor. Instances come from the public
 * constructor or from getNewInstance, and they can be disposed only while their reference count is
 * exactly 1.
 */
package com.calnedor.inventor.viewercomponents;

import com.calnedor.inventor.Inventor;

public class SoCameraInteractor extends com.calnedor.inventor.Inventor implements com.calnedor.inventor.SafeDisposable {

    /**
     * Shared path for the public constructor, which passes CreateInstance and the handle that
     * ctorImpl has just made; initializeFields runs only after the superclass constructor has
     * received that handle.
     */
    protected SoCameraInteractor(ConstructorCommand command, long handle) {
        super(command, handle);
        initializeFields();
    }

    @Override
    protected com.calnedor.internal.AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand command, long handle) {
        // Every command, not only CreateInstance, gets a reference-counted handle, and the
        // reference count that isDisposable and dispose read depends on this.
        return new com.calnedor.internal.RefCountedNativeResourceHandle(this, handle, command);
    }

    @Override
    public boolean isDisposable() {
        // This check comes before the count, so a second call to dispose fails here with "Object
        // already disposed."
        if (hasDispose()) throw new IllegalStateException("Object already disposed.");
        // Only a count of exactly 1 allows disposal; with a count of 2, for example, the result is
        // false.
        return getRefCount() == 1;
    }

    @Override
    public boolean dispose() {
        // Disposal is all or nothing: a count of 1 releases the object and returns true, and any
        // other count throws, so this method never returns false.
        if (isDisposable()) {
            internalDispose();
            return true;
        }
        throw new IllegalStateException("Object still referenced.");
    }



    public SoCameraInteractor(com.calnedor.inventor.nodes.SoCamera camera)
    {
        // A null camera reaches native code as Inventor.ZeroHandle, and the new native object's
        // handle is wrapped with CreateInstance.
        this(ConstructorCommand.CreateInstance, ctorImpl((camera != null ? camera.getNativeResourceHandle() : Inventor.ZeroHandle)));
    }

    private static native long ctorImpl(long camera);




    public static
    SoCameraInteractor getNewInstance(com.calnedor.inventor.nodes.SoCamera camera)
    {
        // Unlike the constructor, this does not build the wrapper with new; it gets the wrapper
        // for the returned handle from ObjectManager.getManagedObjectFor.
        return com.calnedor.internal.ObjectManager.getManagedObjectFor(SoCameraInteractor.class, getNewInstanceImpl((camera != null ? camera.getNativeResourceHandle() : Inventor.ZeroHandle)));
    }

    private static native long getNewInstanceImpl(long camera);



    public
    com.calnedor.inventor.nodes.SoCamera getCamera()
    {
        // The native camera handle is turned into a Java SoCamera through
        // ObjectManager.getManagedObjectFor.
        return com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.nodes.SoCamera.class, getCameraImpl(getNativeResourceHandle()));
    }

    private static native long getCameraImpl(long handle);



    public
    void viewZ(boolean recurse)
    {
        // recurse is forwarded unchanged; the no-argument forms of viewZ, viewX and viewY all pass
        // false.
        viewZImpl(getNativeResourceHandle(), recurse);
    }

    private static native void viewZImpl(long handle, boolean recurse);



    public
    void viewZ()
    {
        // Same as viewZ(false).
        viewZ(false);
    }



    public
    void viewX(boolean recurse)
    {
        viewXImpl(getNativeResourceHandle(), recurse);
    }

    private static native void viewXImpl(long handle, boolean recurse);



    public
    void viewX()
    {
        viewX(false);
    }



    public
    void viewY(boolean recurse)
    {
        viewYImpl(getNativeResourceHandle(), recurse);
    }

    private static native void viewYImpl(long handle, boolean recurse);



    public
    void viewY()
    {
        viewY(false);
    }



    public
    void setPosition(com.calnedor.inventor.SbVec2f point, float pivot, com.calnedor.inventor.SbViewportRegion viewRegion)
    {
        // This 2D overload goes to setPositionImpl1 with the screen point, the pivot float and the
        // region; setPosition(SbVec3f) instead goes to setPositionImpl with a single vector.
        setPositionImpl1(getNativeResourceHandle(), (point != null ? point.array : null), pivot, (viewRegion != null ? viewRegion.getNativeResourceHandle() : Inventor.ZeroHandle));
    }

    private static native void setPositionImpl1(long handle, float[] point, float pivot_, long viewRegion);



    public
    void zoom(float multiplier)
    {
        zoomImpl(getNativeResourceHandle(), multiplier);
    }

    private static native void zoomImpl(long handle, float multiplier);



    public
    void orbit(com.calnedor.inventor.SbRotation relativeRotation)
    {
        // The two orbit overloads reach different native entries: a rotation goes to orbitImpl and
        // a 2D point goes to orbitImpl1, and each sends a null array when its argument is null.
        orbitImpl(getNativeResourceHandle(), (relativeRotation != null ? relativeRotation.array : null));
    }

    private static native void orbitImpl(long handle, float[] relativeRotation);



    public
    void orbit(com.calnedor.inventor.SbVec2f point)
    {
        orbitImpl1(getNativeResourceHandle(), (point != null ? point.array : null));
    }

    private static native void orbitImpl1(long handle, float[] point);



    public
    void pushCamera()
    {
        pushCameraImpl(getNativeResourceHandle());
    }

    private static native void pushCameraImpl(long handle);



    public
    boolean popCamera()
    {
        // The boolean comes straight from native code; the Java side keeps no record of pushed
        // cameras.
        return popCameraImpl(getNativeResourceHandle());
    }

    private static native boolean popCameraImpl(long handle);



    public
    void setPosition(com.calnedor.inventor.SbVec3f pivot)
    {
        setPositionImpl(getNativeResourceHandle(), (pivot != null ? pivot.array : null));
    }

    private static native void setPositionImpl(long handle, float[] pivot);



    public
    void pan(com.calnedor.inventor.SbVec2f point, com.calnedor.inventor.SbViewportRegion viewRegion)
    {
        // pan and activatePanning take the same point-and-region pair but call different native
        // entries, panImpl and activatePanningImpl.
        panImpl(getNativeResourceHandle(), (point != null ? point.array : null), (viewRegion != null ? viewRegion.getNativeResourceHandle() : Inventor.ZeroHandle));
    }

    private static native void panImpl(long handle, float[] point, long viewRegion);



    public
    void pointAt(com.calnedor.inventor.SbVec3f target)
    {
        pointAtImpl(getNativeResourceHandle(), (target != null ? target.array : null));
    }

    private static native void pointAtImpl(long handle, float[] target);



    public
    void translate(com.calnedor.inventor.SbVec2f point, com.calnedor.inventor.SbViewportRegion viewRegion)
    {
        // translate with a screen point and a region goes to translateImpl1, while translate with
        // an SbVec3f goes to translateImpl.
        translateImpl1(getNativeResourceHandle(), (point != null ? point.array : null), (viewRegion != null ? viewRegion.getNativeResourceHandle() : Inventor.ZeroHandle));
    }

    private static native void translateImpl1(long handle, float[] point, long viewRegion);



    public
    void translate(com.calnedor.inventor.SbVec3f translation)
    {
        translateImpl(getNativeResourceHandle(), (translation != null ? translation.array : null));
    }

    private static native void translateImpl(long handle, float[] translation);



    public
    void dolly(float multiplier)
    {
        dollyImpl(getNativeResourceHandle(), multiplier);
    }

    private static native void dollyImpl(long handle, float multiplier);



    public
    void activateOrbiting(com.calnedor.inventor.SbVec2f point)
    {
        // Takes only a 2D point, like orbit(SbVec2f), but calls activateOrbitingImpl rather than
        // orbitImpl1.
        activateOrbitingImpl(getNativeResourceHandle(), (point != null ? point.array : null));
    }

    private static native void activateOrbitingImpl(long handle, float[] point);



    public
    void activatePanning(com.calnedor.inventor.SbVec2f point, com.calnedor.inventor.SbViewportRegion viewRegion)
    {
        activatePanningImpl(getNativeResourceHandle(), (point != null ? point.array : null), (viewRegion != null ? viewRegion.getNativeResourceHandle() : Inventor.ZeroHandle));
    }

    private static native void activatePanningImpl(long handle, float[] point, long viewRegion);



    public
    com.calnedor.inventor.SbVec3f getFocalPoint()
    {
        // A new SbVec3f is allocated on every call and native code writes into its array in place,
        // so the returned vector belongs to the caller alone.
        com.calnedor.inventor.SbVec3f obj = new com.calnedor.inventor.SbVec3f();
        getFocalPointImpl(getNativeResourceHandle(), obj.array);
        return obj;
    }

    private static native void getFocalPointImpl(long handle, float[] obj);



    public
    com.calnedor.inventor.SbVec2f projectToScreen(com.calnedor.inventor.SbVec3f point, com.calnedor.inventor.SbViewportRegion viewRegion)
    {
        com.calnedor.inventor.SbVec2f obj = new com.calnedor.inventor.SbVec2f();
        // Same out-parameter pattern as getFocalPoint: native code writes the projected 2D point
        // into the array of a fresh SbVec2f.
        projectToScreenImpl(getNativeResourceHandle(), (point != null ? point.array : null), (viewRegion != null ? viewRegion.getNativeResourceHandle() : Inventor.ZeroHandle), obj.array);
        return obj;
    }

    private static native void projectToScreenImpl(long handle, float[] point, long viewRegion, float[] obj);



    public
    com.calnedor.inventor.SbVec3f projectToPlane(com.calnedor.inventor.SbVec2f point, float planeDistance, com.calnedor.inventor.SbViewportRegion viewRegion)
    {
        com.calnedor.inventor.SbVec3f obj = new com.calnedor.inventor.SbVec3f();
        // planeDistance is forwarded as given, and the 3D result is written into a new SbVec3f.
        projectToPlaneImpl(getNativeResourceHandle(), (point != null ? point.array : null), planeDistance, (viewRegion != null ? viewRegion.getNativeResourceHandle() : Inventor.ZeroHandle), obj.array);
        return obj;
    }

    private static native void projectToPlaneImpl(long handle, float[] point, float planeDistance, long viewRegion, float[] obj);



    public
    com.calnedor.inventor.SbVec3f getDirectionVector()
    {
        com.calnedor.inventor.SbVec3f obj = new com.calnedor.inventor.SbVec3f();
        getDirectionVectorImpl(getNativeResourceHandle(), obj.array);
        return obj;
    }

    private static native void getDirectionVectorImpl(long handle, float[] obj);



    public
    void synchronize(com.calnedor.inventor.nodes.SoCamera camera)
    {
        // The camera to synchronize with is sent as a handle, or as ZeroHandle when it is null.
        synchronizeImpl(getNativeResourceHandle(), (camera != null ? camera.getNativeResourceHandle() : Inventor.ZeroHandle));
    }

    private static native void synchronizeImpl(long handle, long camera);



    public
    void rotate(com.calnedor.inventor.SbRotation rotation)
    {
        // rotate(SbRotation) calls rotateImpl and rotate(float) calls rotateImpl1; pivot, tilt and
        // roll below follow the same single-float pattern as rotate(float).
        rotateImpl(getNativeResourceHandle(), (rotation != null ? rotation.array : null));
    }

    private static native void rotateImpl(long handle, float[] rotation);



    public
    void rotate(float angle)
    {
        rotateImpl1(getNativeResourceHandle(), angle);
    }

    private static native void rotateImpl1(long handle, float angle);



    public
    void pivot(float angle)
    {
        pivotImpl(getNativeResourceHandle(), angle);
    }

    private static native void pivotImpl(long handle, float angle);



    public
    void tilt(float angle)
    {
        tiltImpl(getNativeResourceHandle(), angle);
    }

    private static native void tiltImpl(long handle, float angle);



    public
    void roll(float angle)
    {
        rollImpl(getNativeResourceHandle(), angle);
    }

    private static native void rollImpl(long handle, float angle);



    public
    void setOrientation(com.calnedor.inventor.SbRotation orientation)
    {
        setOrientationImpl(getNativeResourceHandle(), (orientation != null ? orientation.array : null));
    }

    private static native void setOrientationImpl(long handle, float[] orientation);



    public
    void setRotationCenter(com.calnedor.inventor.SbVec3f center)
    {
        setRotationCenterImpl(getNativeResourceHandle(), (center != null ? center.array : null));
    }

    private static native void setRotationCenterImpl(long handle, float[] center);



    public
    void setRotationAxis(com.calnedor.inventor.SbVec3f axis)
    {
        setRotationAxisImpl(getNativeResourceHandle(), (axis != null ? axis.array : null));
    }

    private static native void setRotationAxisImpl(long handle, float[] axis);



    public
    void zoomInWindow(com.calnedor.inventor.SbVec2f startPoint, com.calnedor.inventor.SbVec2f endPoint, com.calnedor.inventor.SbViewportRegion viewRegion)
    {
        // startPoint and endPoint are sent as separate arrays, and a null for either one becomes a
        // null array; dollyInWindow below passes the same three arguments to its own native entry.
        zoomInWindowImpl(getNativeResourceHandle(), (startPoint != null ? startPoint.array : null), (endPoint != null ? endPoint.array : null), (viewRegion != null ? viewRegion.getNativeResourceHandle() : Inventor.ZeroHandle));
    }

    private static native void zoomInWindowImpl(long handle, float[] startPoint, float[] endPoint, long viewRegion);



    public
    void dollyInWindow(com.calnedor.inventor.SbVec2f startPoint, com.calnedor.inventor.SbVec2f endPoint, com.calnedor.inventor.SbViewportRegion viewRegion)
    {
        dollyInWindowImpl(getNativeResourceHandle(), (startPoint != null ? startPoint.array : null), (endPoint != null ? endPoint.array : null), (viewRegion != null ? viewRegion.getNativeResourceHandle() : Inventor.ZeroHandle));
    }

    private static native void dollyInWindowImpl(long handle, float[] startPoint, float[] endPoint, long viewRegion);



    public
    void dollyWithZoomCenter(com.calnedor.inventor.SbVec2f startPoint, float multiplier, com.calnedor.inventor.SbViewportRegion viewRegion)
    {
        // Unlike dollyInWindow, this sends one screen point plus a multiplier instead of a start
        // and end point.
        dollyWithZoomCenterImpl(getNativeResourceHandle(), (startPoint != null ? startPoint.array : null), multiplier, (viewRegion != null ? viewRegion.getNativeResourceHandle() : Inventor.ZeroHandle));
    }

    private static native void dollyWithZoomCenterImpl(long handle, float[] startPoint, float multiplier, long viewRegion);



    public
    void viewAll(com.calnedor.inventor.SoPath path, com.calnedor.inventor.SbViewportRegion viewRegion)
    {
        // The viewAll and viewIn overloads map to native symbols in no simple order: viewAll with
        // a path uses viewAllImpl and with a node uses viewAllImpl1, while viewIn with a node uses
        // viewInImpl2, with a path viewInImpl1 and with a box viewInImpl. Renaming any of them
        // must keep these pairings.
        viewAllImpl(getNativeResourceHandle(), (path != null ? path.getNativeResourceHandle() : Inventor.ZeroHandle), (viewRegion != null ? viewRegion.getNativeResourceHandle() : Inventor.ZeroHandle));
    }

    private static native void viewAllImpl(long handle, long path, long viewRegion);



    public
    void viewIn(com.calnedor.inventor.nodes.SoNode grp, com.calnedor.inventor.SbViewportRegion viewRegion)
    {
        viewInImpl2(getNativeResourceHandle(), (grp != null ? grp.getNativeResourceHandle() : Inventor.ZeroHandle), (viewRegion != null ? viewRegion.getNativeResourceHandle() : Inventor.ZeroHandle));
    }

    private static native void viewInImpl2(long handle, long grp, long viewRegion);



    public
    void viewIn(com.calnedor.inventor.SoPath path, com.calnedor.inventor.SbViewportRegion viewRegion)
    {
        viewInImpl1(getNativeResourceHandle(), (path != null ? path.getNativeResourceHandle() : Inventor.ZeroHandle), (viewRegion != null ? viewRegion.getNativeResourceHandle() : Inventor.ZeroHandle));
    }

    private static native void viewInImpl1(long handle, long path, long viewRegion);



    public
    com.calnedor.inventor.SbRotation lookAt(com.calnedor.inventor.SbVec3f target, com.calnedor.inventor.SbVec3f up, com.calnedor.inventor.SbVec3f desiredPosition)
    {
        com.calnedor.inventor.SbRotation obj = new com.calnedor.inventor.SbRotation();
        // The three vectors go in as arrays, each null when absent, and the resulting rotation is
        // written into a new SbRotation's array, which is then returned.
        lookAtImpl(getNativeResourceHandle(), (target != null ? target.array : null), (up != null ? up.array : null), (desiredPosition != null ? desiredPosition.array : null), obj.array);
        return obj;
    }

    private static native void lookAtImpl(long handle, float[] target, float[] up, float[] desiredPosition, float[] obj);



    public
    void viewAll(com.calnedor.inventor.nodes.SoNode grp, com.calnedor.inventor.SbViewportRegion viewRegion)
    {
        viewAllImpl1(getNativeResourceHandle(), (grp != null ? grp.getNativeResourceHandle() : Inventor.ZeroHandle), (viewRegion != null ? viewRegion.getNativeResourceHandle() : Inventor.ZeroHandle));
    }

    private static native void viewAllImpl1(long handle, long grp, long viewRegion);



    public
    void viewAxis(com.calnedor.inventor.SbVec3f axis, com.calnedor.inventor.SbVec3f upDirection)
    {
        viewAxisImpl(getNativeResourceHandle(), (axis != null ? axis.array : null), (upDirection != null ? upDirection.array : null));
    }

    private static native void viewAxisImpl(long handle, float[] axis, float[] upDirection);



    public
    void viewIn(com.calnedor.inventor.SbBox3f rootSibboundingBox)
    {
        // The box is passed as its backing array rather than as a handle, unlike the node and path
        // overloads of viewIn.
        viewInImpl(getNativeResourceHandle(), (rootSibboundingBox != null ? rootSibboundingBox.array : null));
    }

    private static native void viewInImpl(long handle, float[] rootSibboundingBox);



    public
    void adjustClippingPlanes(com.calnedor.inventor.nodes.SoNode grp, com.calnedor.inventor.SbViewportRegion viewRegion)
    {
        // grp and viewRegion are both sent as native handles, each ZeroHandle when null.
        adjustClippingPlanesImpl(getNativeResourceHandle(), (grp != null ? grp.getNativeResourceHandle() : Inventor.ZeroHandle), (viewRegion != null ? viewRegion.getNativeResourceHandle() : Inventor.ZeroHandle));
    }

    private static native void adjustClippingPlanesImpl(long handle, long grp, long viewRegion);



    @Deprecated
    public
    com.calnedor.inventor.SbVec3f getViewportCenter()
    {
        com.calnedor.inventor.SbVec3f obj = new com.calnedor.inventor.SbVec3f();
        // Although deprecated, this still fills and returns a new SbVec3f in the same way as
        // getFocalPoint.
        getViewportCenterImpl(getNativeResourceHandle(), obj.array);
        return obj;
    }

    private static native void getViewportCenterImpl(long handle, float[] obj);



    public
    void changeViewVolume(float near2FarWidth, float aspectRatio)
    {
        // Both floats are forwarded without any check on the Java side.
        changeViewVolumeImpl(getNativeResourceHandle(), near2FarWidth, aspectRatio);
    }

    private static native void changeViewVolumeImpl(long handle, float near2FarWidth, float aspectRatio);


}
