package com.calnedor.inventor.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFRotation;
import com.calnedor.inventor.fields.SoSFVec3f;
import com.calnedor.inventor.internal.JniInitializer;

/**
 * SoCamera is the abstract base class for all Open Inventor camera nodes. Use cameras to view the scene from different points. You can use cameras with the viewer components to change viewing parameters interactively.
 */
public abstract class SoCamera extends com.calnedor.inventor.nodes.SoNode {

    /**
     * Returns the native type name of this class; the native side supplies it, so a Java subclass
     * cannot override it through inheritance.
     */
    static native String getClassTypeId();

    /**
     * @exclude
     */
    protected SoCamera(Inventor.ConstructorCommand command, long handle){
        super(command, handle);
        // Fields must be initialized before any field handle below is looked up, because each
        // lookup goes by name on the already built native node.
        initializeFields();

        // Each public field wraps the native field under the same name; a misspelled name string
        // here would bind the wrapper to a missing field rather than fail at compile time.
        viewportMapping = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "viewportMapping"), ViewportMappings.class);
        position = ObjectManager.getManagedObjectFor(SoSFVec3f.class, getFieldHandle(getNativeResourceHandle(), "position"));
        orientation = ObjectManager.getManagedObjectFor(SoSFRotation.class, getFieldHandle(getNativeResourceHandle(), "orientation"));
        aspectRatio = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "aspectRatio"));
        nearDistance = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "nearDistance"));
        farDistance = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "farDistance"));
        focalDistance = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "focalDistance"));
        
    }

    /**
     * How the camera manages the viewport size, number of horizontal and vertical pixels. SoCamera supports five modes for managing the viewport size to achieve different effects when the viewport gets resized. For example, a change in window size or the resolution and aspect ratio when rendering.
     */
    public enum ViewportMappings implements com.calnedor.inventor.IntegerValuedEnum  {
        
        /**
         * Crop the viewport and fill the resized frame.
         * @exclude
         */
        CROP_VIEWPORT_FILL_FRAME(getCROPVIEWPORTFILLFRAME()),
        
        /**
         * Crop the viewport and draw a border around the edges.
         * @exclude
         */
        CROP_VIEWPORT_LINE_FRAME(getCROPVIEWPORTLINEFRAME()),
        
        /**
         * Crop to the resized frame and don't draw a border.
         * @exclude
         */
        CROP_VIEWPORT_NO_FRAME(getCROPVIEWPORTNOFRAME()),
        
        /**
         * Adjust the camera to display the specified volume.
         * @exclude
         */
        ADJUST_CAMERA(getADJUSTCAMERA()),
        
        /**
         * Leave the camera unchanged; let the natural mapping occur.
         * @exclude
         */
        LEAVE_ALONE(getLEAVEALONE());
        
        /**
         * Each constant takes its integer from the native library when the enum class loads, so
         * the Java ordinals need not match the native values.
         */
        private ViewportMappings(int value){
            this.value = value;
        }
        
        private int value;
        
        public int getValue() {
            return this.value;
        }
        
        public static ViewportMappings valueOf(int value) {
            // Maps a native integer back to a constant; a value that matches no constant is
            // handled by IntegerValuedEnumHelper, not here.
            return IntegerValuedEnumHelper.fromIntValue(ViewportMappings.class, value);
        }

        private static native int getCROPVIEWPORTFILLFRAMENative();
        private static int getCROPVIEWPORTFILLFRAME() {
            // Loads the native library before the native getter runs; without it, initializing the
            // enum class could fail with an unsatisfied link error.
            JniInitializer.checkInit();
            return getCROPVIEWPORTFILLFRAMENative();
        }

        private static native int getCROPVIEWPORTLINEFRAMENative();
        private static int getCROPVIEWPORTLINEFRAME() {
            JniInitializer.checkInit();
            return getCROPVIEWPORTLINEFRAMENative();
        }

        private static native int getCROPVIEWPORTNOFRAMENative();
        private static int getCROPVIEWPORTNOFRAME() {
            JniInitializer.checkInit();
            return getCROPVIEWPORTNOFRAMENative();
        }

        private static native int getADJUSTCAMERANative();
        private static int getADJUSTCAMERA() {
            JniInitializer.checkInit();
            return getADJUSTCAMERANative();
        }

        private static native int getLEAVEALONENative();
        private static int getLEAVEALONE() {
            JniInitializer.checkInit();
            return getLEAVEALONENative();
        }

    }

    /**
     * Specifies the type of stereo viewing.
     */
    public enum StereoModes implements com.calnedor.inventor.IntegerValuedEnum  {
        
        /**
         * @exclude
         */
        MONOSCOPIC(getMONOSCOPIC()),
        
        /**
         * @exclude
         */
        LEFT_VIEW(getLEFTVIEW()),
        
        /**
         * @exclude
         */
        RIGHT_VIEW(getRIGHTVIEW());
        
        /**
         * Same pattern as ViewportMappings: the values come from native code at class load, so
         * never compare them by ordinal.
         */
        private StereoModes(int value){
            this.value = value;
        }
        
        private int value;
        
        public int getValue() {
            return this.value;
        }
        
        public static StereoModes valueOf(int value) {
            return IntegerValuedEnumHelper.fromIntValue(StereoModes.class, value);
        }

        private static native int getMONOSCOPICNative();
        private static int getMONOSCOPIC() {
            JniInitializer.checkInit();
            return getMONOSCOPICNative();
        }

        private static native int getLEFTVIEWNative();
        private static int getLEFTVIEW() {
            JniInitializer.checkInit();
            return getLEFTVIEWNative();
        }

        private static native int getRIGHTVIEWNative();
        private static int getRIGHTVIEW() {
            JniInitializer.checkInit();
            return getRIGHTVIEWNative();
        }

    }


    /**
     * Specifies how the viewport is mapped when its size changes.
     */
    final public com.calnedor.inventor.fields.SoSFEnum<ViewportMappings> viewportMapping;
    /**
     * Specifies the location for the camera.
     */
    final public com.calnedor.inventor.fields.SoSFVec3f position;
    /**
     * Specifies the orientation for the camera.
     */
    final public com.calnedor.inventor.fields.SoSFRotation orientation;
    /**
     * Specifies the aspect ratio of the frustum.
     */
    final public com.calnedor.inventor.fields.SoSFFloat aspectRatio;
    /**
     * Specifies the near clipping plane distance from the projection reference point.
     */
    final public com.calnedor.inventor.fields.SoSFFloat nearDistance;
    /**
     * Specifies the far clipping plane distance from the projection reference point.
     */
    final public com.calnedor.inventor.fields.SoSFFloat farDistance;
    /**
     * Specifies the focal distance used for point of interest. In perspective projection, this is the plane of zero disparity for stereo viewing (that is, the convergence plane). In orthographic projection, the size of the viewing volume cannot depend on the camera's distance from the scene; thus this field is not needed. Instead the height of the viewing volume is stored in the height field.
     */
    final public com.calnedor.inventor.fields.SoSFFloat focalDistance;

    /**
     * Moves the camera so that the entire scene is visible. This is equivalent to a slack fraction of 1.0.
     * @param pathToScene Path to scene to view.
     */
    public void viewAll(com.calnedor.inventor.SoPath pathToScene, com.calnedor.inventor.SbViewportRegion region) {
        // A slack fraction of 1.0 gives a perfect fit; for example, 1.1 leaves 10% extra area and
        // 0.9 overlaps by 10%.
        viewAll(pathToScene, region, 1.0f);
    }

    private static native void viewAllImpl1(long selfHandle, long pathToSceneHandle, long regionHandle, float slackFraction);
    /**
     * Method used by viewAll. Allows for a slackFraction to be specified. The 1.0 represents 100%, whereas 1.1 represents 10% more area than the perfect fit and 0.9 represents perfect fit with a 10% overlap.
     */
    public void viewAll(com.calnedor.inventor.SoPath pathToScene, com.calnedor.inventor.SbViewportRegion region, float slackFraction) {
        // A null path or region is passed to native code as the zero handle, so a null never
        // throws on the Java side.
        viewAllImpl1(getNativeResourceHandle(), (pathToScene != null) ? pathToScene.getNativeResourceHandle() : Inventor.ZeroHandle, (region != null) ? region.getNativeResourceHandle() : Inventor.ZeroHandle, slackFraction);
    }

    /**
     * Moves the camera so that the entire scene is visible. This is equivalent to a slack fraction of 1.0.
     * @param sceneGraph Scene to view.
     */
    public void viewAll(com.calnedor.inventor.nodes.SoNode sceneGraph, com.calnedor.inventor.SbViewportRegion region) {
        viewAll(sceneGraph, region, 1.0f);
    }

    private static native void viewAllImpl(long selfHandle, long sceneGraphHandle, long regionHandle, float slackFraction);
    /**
     * Method used by viewAll. Allows for a slackFraction to be specified. The 1.0 represents 100%, whereas 1.1 represents 10% more area than the perfect fit and 0.9 represents perfect fit with a 10% overlap.
     */
    public void viewAll(com.calnedor.inventor.nodes.SoNode sceneGraph, com.calnedor.inventor.SbViewportRegion region, float slackFraction) {
        // The node overload differs from the path overload only in which native entry point it
        // calls; null arguments are mapped to the zero handle the same way.
        viewAllImpl(getNativeResourceHandle(), (sceneGraph != null) ? sceneGraph.getNativeResourceHandle() : Inventor.ZeroHandle, (region != null) ? region.getNativeResourceHandle() : Inventor.ZeroHandle, slackFraction);
    }

    private static native void viewAllImpl2(long selfHandle, float[] box, long regionHandle);
    /**
     * Moves the camera so that the given bounding box is visible.
     */
    public void viewAll(com.calnedor.inventor.SbBox3f box, com.calnedor.inventor.SbViewportRegion region) {
        // Passes the box's backing array directly, or null when there is no box; the region maps
        // to the zero handle when null.
        viewAllImpl2(getNativeResourceHandle(), (box != null) ? box.array : null, (region != null) ? region.getNativeResourceHandle() : Inventor.ZeroHandle);
    }

    private static native boolean isBalanceAdjustmentNearFracImpl(long selfHandle);
    /**
     * @exclude
     */
    @Deprecated
    public boolean isBalanceAdjustmentNearFrac() {
        return isBalanceAdjustmentNearFracImpl(getNativeResourceHandle());
    }

    private static native void pointAtImpl(long selfHandle, float[] targetPosition);
    /**
     * Changes the camera's orientation so that it is pointing at the given target location.
     */
    public void pointAt(com.calnedor.inventor.SbVec3f targetPosition) {
        // Passes the vector's backing float array directly; a null target reaches native code as a
        // null array.
        pointAtImpl(getNativeResourceHandle(), (targetPosition != null) ? targetPosition.array : null);
    }

    private static native float getStereoAdjustmentImpl(long selfHandle);
    /**
     * @exclude
     */
    @Deprecated
    public float getStereoAdjustment() {
        return getStereoAdjustmentImpl(getNativeResourceHandle());
    }

    private static native void setStereoAdjustmentImpl(long selfHandle, float adjustment);
    /**
     * @exclude
     */
    @Deprecated
    public void setStereoAdjustment(float adjustment) {
        setStereoAdjustmentImpl(getNativeResourceHandle(), adjustment);
    }

    private static native int getStereoModeImpl(long selfHandle);
    /**
     * Returns the type of stereo viewing in use.
     */
    public StereoModes getStereoMode() {
        // The native int is turned back into a StereoModes constant with the same helper that
        // valueOf uses.
        return IntegerValuedEnumHelper.fromIntValue(StereoModes.class, getStereoModeImpl(getNativeResourceHandle()));
    }

    private static native void setStereoModeImpl(long selfHandle, int mode);
    /**
     * Sets the type of stereo viewing to use.
     */
    public void setStereoMode(StereoModes mode) {
        // A null mode throws NullPointerException here, before any native call is made.
        setStereoModeImpl(getNativeResourceHandle(), mode.getValue());
    }

    private static native void scaleHeightImpl(long selfHandle, float scaleFactor);
    /**
     * Multiplies the height of the camera view volume by the given scale factor.
     */
    public void scaleHeight(float scaleFactor) {
        scaleHeightImpl(getNativeResourceHandle(), scaleFactor);
    }

    private static native float getBalanceAdjustmentImpl(long selfHandle);
    /**
     * @exclude
     */
    @Deprecated
    public float getBalanceAdjustment() {
        return getBalanceAdjustmentImpl(getNativeResourceHandle());
    }

    private static native void setBalanceAdjustmentImpl(long selfHandle, float adjustment, boolean nearFrac);
    /**
     * @exclude
     */
    @Deprecated
    public void setBalanceAdjustment(float adjustment, boolean nearFrac) {
        setBalanceAdjustmentImpl(getNativeResourceHandle(), adjustment, nearFrac);
    }

    /**
     * @exclude
     */
    @Deprecated
    public void setBalanceAdjustment(float adjustment) {
        // This overload is the same as calling the two-argument form with nearFrac set to false.
        setBalanceAdjustment(adjustment, false);
    }

    private static native boolean getStereoAbsoluteAdjustmentImpl(long selfHandle);
    /**
     * @exclude
     */
    @Deprecated
    public boolean getStereoAbsoluteAdjustment() {
        return getStereoAbsoluteAdjustmentImpl(getNativeResourceHandle());
    }

    private static native void setStereoAbsoluteAdjustmentsImpl(long selfHandle, boolean absolute);
    /**
     * @exclude
     */
    @Deprecated
    public void setStereoAbsoluteAdjustments(boolean absolute) {
        setStereoAbsoluteAdjustmentsImpl(getNativeResourceHandle(), absolute);
    }

    private static native void allowStereoImpl(long selfHandle, boolean allowStereo);
    /**
     * @exclude
     */
    @Deprecated
    public void allowStereo(boolean allowStereo) {
        allowStereoImpl(getNativeResourceHandle(), allowStereo);
    }

    private static native void getViewportBoundsImpl(long selfHandle, long currentRegionHandle, long viewportHandle);
    /**
     * Constructs an SbViewportRegion representing the bounding box of the SoCamera in pixels.
     */
    public com.calnedor.inventor.SbViewportRegion getViewportBounds(com.calnedor.inventor.SbViewportRegion currentRegion) {
        // The result object is created in Java first and then filled in by native code through its
        // handle, so every call returns a new instance.
        com.calnedor.inventor.SbViewportRegion viewport = new com.calnedor.inventor.SbViewportRegion();
        getViewportBoundsImpl(getNativeResourceHandle(), (currentRegion != null) ? currentRegion.getNativeResourceHandle() : Inventor.ZeroHandle, viewport.getNativeResourceHandle());
        return viewport;
    }

    /**
     * Constructs and returns this camera's view volume. Equivalent to getViewVolume(0.0f).
     */
    public com.calnedor.inventor.SbViewVolume getViewVolume() {
        // A distance of 0.0 is the default that the one-argument overload receives.
        return getViewVolume(0.0f);
    }

    private static native void getViewVolumeImpl(long selfHandle, float distance, long nullViewVolumeHandle);
    /**
     * Constructs and returns this camera's view volume using the given distance.
     */
    public com.calnedor.inventor.SbViewVolume getViewVolume(float distance) {
        com.calnedor.inventor.SbViewVolume viewVolume = new com.calnedor.inventor.SbViewVolume();
        // The native call writes into the view volume just allocated; the returned volume is not
        // shared with the camera.
        getViewVolumeImpl(getNativeResourceHandle(), distance, viewVolume.getNativeResourceHandle());
        return viewVolume;
    }

    private static native void getViewVolumeImpl1(long selfHandle, float aspectRatio, float nearDist, float farDist, float[] currentPosition, float[] orientation, long nullViewVolumeHandle);
    /**
     * Constructs and returns the current view volume from the given camera parameters.
     */
    public com.calnedor.inventor.SbViewVolume getViewVolume(float aspectRatio, float nearDist, float farDist, com.calnedor.inventor.SbVec3f currentPosition, com.calnedor.inventor.SbRotation orientation) {
        com.calnedor.inventor.SbViewVolume viewVolume = new com.calnedor.inventor.SbViewVolume();
        // The position and orientation arrays are passed as they are, or as null; the camera's own
        // fields are not read for these parameters.
        getViewVolumeImpl1(getNativeResourceHandle(), aspectRatio, nearDist, farDist, (currentPosition != null) ? currentPosition.array : null, (orientation != null) ? orientation.array : null, viewVolume.getNativeResourceHandle());
        return viewVolume;
    }

}
