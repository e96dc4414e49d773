/*
 * Wraps a native ray-picking action: each instance method forwards to a static native function
 * with the handle from getNativeResourceHandle, so the ray, radius, picking options and results
 * all live in the native object. Setters configure the pick (setRay, setPoint or
 * setNormalizedPoint, radius, pick-all, picking mode), and getters such as getPickedPoint and
 * getPickedPointList turn native handles into SoPickedPoint objects through ObjectManager or
 * toVector. Vector, matrix and box arguments cross as their float or short arrays, with null sent
 * as a null array. Returned values are new Java objects whose arrays or handles the native code
 * fills. Stereo mode, triangle culling and enableElement are static and pass no instance handle.
 */
package com.calnedor.inventor.actions;

import com.calnedor.internal.NativeTypeMap;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbLine;
import com.calnedor.inventor.SbMatrix;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbVec2s;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbViewVolume;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.SbXfBox3f;
import com.calnedor.inventor.SoPickedPoint;
import com.calnedor.inventor.internal.JniInitializer;
import com.calnedor.inventor.nodes.SoCamera;

import java.util.Vector;

public class SoRayPickAction extends SoPickAction {
    /**
     * Each constant's integer comes from native code when the enum class initializes. getDEFAULT
     * and getPOINTPICKING call JniInitializer.checkInit before their native getter runs.
     */
    public enum PickingModes implements IntegerValuedEnum {
        DEFAULT(getDEFAULT()),
        POINT_PICKING(getPOINTPICKING());
        
        private PickingModes(int value) {
            this.value = value;
        }
        
        private int value;
        @Override
        public int getValue() {
            return value;
        }
        
        /**
         * Maps a native integer back to its constant through IntegerValuedEnumHelper.
         * getPickingMode uses the same helper.
         */
        public static PickingModes valueOf(int value) {
            return IntegerValuedEnumHelper.<PickingModes>fromIntValue(PickingModes.class, value);
        }
        
        private static native int getPOINTPICKINGNative();
        private static int getPOINTPICKING() { JniInitializer.checkInit(); return getPOINTPICKINGNative(); }

        
        private static native int getDEFAULTNative();
        private static int getDEFAULT() { JniInitializer.checkInit(); return getDEFAULTNative(); }
    } ;
    
    private static native boolean isRadiusEnableForTrianglesImpl(long handle);
    
    private static native void getViewVolumeImpl(long handle, long returnValue);
    
    private static native void enableRadiusForTrianglesImpl(long handle, boolean enable);
    
    private static native void getLineImpl(long handle, float[] ret);
    
    private static native void enableNormalsGenerationImpl(long handle, boolean enable);
    
    private static native boolean intersectImpl3(long handle, float[] bbox, boolean testAll);
    
    private static native void enableTexCoordsGenerationImpl(long handle, boolean enable);
    
    private static native boolean intersectImpl4(long handle, float[] bbox, boolean testAll);
    
    private static native long[] getPickedPointListImpl(long handle);
    
    private static native boolean isPickAllImpl(long handle);
    
    private static native void clearPickedPointListImpl(long handle);
    
    private static native boolean isBetweenPlanesImpl(long handle, float[] point);
    
    private static native long getPickedPointImpl(long handle, int index);
    
    private static native long addIntersectionImpl(long handle, float[] point);
    
    private static native void enableElementImpl(String nativeType, int enable);
    
    private static native void setStereoModeImpl(int stereoMode);
    
    private static native boolean hasWorldSpaceRayImpl(long handle);
    
    private static native void computeWorldSpaceRayImpl(long handle);
    
    private static native boolean isTriangleCullingImpl();
    
    private static native void enableTriangleCullingImpl(boolean enable);
    
    private static native int getStereoModeImpl();
    
    private static native boolean isNormalsGenerationEnabledImpl(long handle);
    
    private static native boolean intersectImpl1(long handle, float[] v0, float[] v1, float[] intersection);
    
    private static native boolean isTexCoordsGenerationEnabledImpl(long handle);
    
    private static native boolean intersectImpl2(long handle, float[] point);
    
    private static native boolean isConicPickVolumeImpl(long handle);
    
    private static native void setObjectSpaceImpl1(long handle, float[] m);
    
    private static native void enableConicPickVolumeImpl(long handle, boolean enable);
    
    private static native void getPointImpl(long handle, short[] retval);
    
    private static native void setPointImpl1(long handle, float[] vec);
    
    private static native void setObjectSpaceImpl(long handle);
    
    private static native void setNormalizedPointImpl(long handle, float[] vec);
    
    private static native void getPointFloatImpl(long handle, float[] retval);
    
    private static native void setPointImpl(long handle, short[] vec);
    
    private static native long ctorImpl(long viewportRegionHandle);
    
    private static native int getPickingModeImpl(long handle);
    
    private static native void setPickingModeImpl(long handle, int mode);
    
    private static native void getNormalizedPointImpl(long handle, float[] retval);
    
    private static native int getPickedPointsListLengthImpl(long handle);
    
    private static native long getUnsortedPickedPointImpl(long handle, int index);
    
    private static native void setRayImpl(long handle, float[] rayStart, float[] rayDirection, float near, float far);
    
    private static native void setRayImpl1(long handle, float approximatePickRadius, float[] rayStart, float[] rayDirection, float near, float far);
    
    private static native float getRadiusImpl(long handle);
    
    private static native long addIntersectionImpl3(long handle, long pickedPointHandle);
    
    private static native void setRadiusImpl(long handle, float radius);
    
    private static native void setPickAllImpl(long handle, boolean enable);
    
    protected SoRayPickAction(ConstructorCommand ctorCmd, long handle) {
        super(ctorCmd, handle);
        initializeFields();
    }
    
    static native String getClassTypeId();
    
    public SoRayPickAction(SbViewportRegion viewportRegion0) {
        // A null viewport region is sent to ctorImpl as ZeroHandle.
        this(ConstructorCommand.CreateInstance, ctorImpl((viewportRegion0 != null ? viewportRegion0.getNativeResourceHandle().longValue() : ZeroHandle)));
    }
    
    public boolean intersect(SbVec3f point) {
        return intersectImpl2(getNativeResourceHandle(), point != null ? point.array : null);
    }
    
    public void setRadius(float radius) {
        setRadiusImpl(getNativeResourceHandle(), radius);
    }
    
    public float getRadius() {
        return getRadiusImpl(getNativeResourceHandle());
    }
    
    public void setPickAll(boolean newVal) {
        setPickAllImpl(getNativeResourceHandle(), newVal);
    }
    
    public boolean isPickAll() {
        return isPickAllImpl(getNativeResourceHandle());
    }
    
    /**
     * Both single-argument box overloads pass testAll as true to the two-argument forms.
     */
    public boolean intersect(SbBox3f bbox) {
        return intersect(bbox, true);
    }
    
    public boolean intersect(SbXfBox3f bbox) {
        return intersect(bbox, true);
    }
    
    /**
     * SbBox3f and SbXfBox3f go to separate native functions, intersectImpl3 and intersectImpl4,
     * and each receives the box's array.
     */
    public boolean intersect(SbBox3f bbox, boolean testAll) {
        return intersectImpl3(getNativeResourceHandle(), bbox != null ? bbox.array : null, testAll);
    }
    
    public boolean intersect(SbXfBox3f bbox, boolean testAll) {
        return intersectImpl4(getNativeResourceHandle(), bbox != null ? bbox.array : null, testAll);
    }
    
    /**
     * Only this family sends approximatePickRadius, through setRayImpl1. The overloads without it
     * end in setRayImpl.
     */
    public void setRay(float approximatePickRadius, SbVec3f rayStart, SbVec3f rayDirection, float near, float far) {
        setRayImpl1(getNativeResourceHandle(), approximatePickRadius, rayStart != null ? rayStart.array : null, rayDirection != null ? rayDirection.array : null, near, far);
    }
    
    public void setRay(float approximatePickRadius, SbVec3f rayStart, SbVec3f rayDirection, float near) {
        // Omitting far sends -1.0f in its place. For example, setRay(r, start, dir, 2f) reaches
        // native code as near 2f and far -1.0f.
        setRay(approximatePickRadius, rayStart, rayDirection, near, -1.0f);
    }
    
    public void setRay(float approximatePickRadius, SbVec3f rayStart, SbVec3f rayDirection) {
        // Omitting both distances sends -1.0f for both near and far.
        setRay(approximatePickRadius, rayStart, rayDirection, -1.0f, -1.0f);
    }
    
    public void setRay(SbVec3f rayStart, SbVec3f rayDirection, float near, float far) {
        setRayImpl(getNativeResourceHandle(), rayStart != null ? rayStart.array : null, rayDirection != null ? rayDirection.array : null, near, far);
    }
    
    /**
     * These radius-free overloads fill missing distances with -1.0f in the same way and end in
     * setRayImpl.
     */
    public void setRay(SbVec3f rayStart, SbVec3f rayDirection, float near) {
        setRay(rayStart, rayDirection, near, -1.0f);
    }
    
    public void setRay(SbVec3f rayStart, SbVec3f rayDirection) {
        setRay(rayStart, rayDirection, -1.0f, -1.0f);
    }
    
    public boolean isRadiusEnableForTriangles() {
        return isRadiusEnableForTrianglesImpl(getNativeResourceHandle());
    }
    
    /**
     * The new SbViewVolume's own native handle is passed, so native code writes the view volume
     * into that object.
     */
    public SbViewVolume getViewVolume() {
        SbViewVolume ret = new SbViewVolume();
        getViewVolumeImpl(getNativeResourceHandle(), ret.getNativeResourceHandle());
        return ret;
    }
    
    public void enableRadiusForTriangles(boolean enable) {
        enableRadiusForTrianglesImpl(getNativeResourceHandle(), enable);
    }
    
    public SbLine getLine() {
        // The SbLine is handed over as its array for native code to fill.
        SbLine ret = new SbLine();
        getLineImpl(getNativeResourceHandle(), ret.array);
        return ret;
    }
    
    public void enableNormalsGeneration(boolean generate) {
        enableNormalsGenerationImpl(getNativeResourceHandle(), generate);
    }
    
    /**
     * Native code writes the intersection into returnValue's array and returns a flag. When the
     * flag is false the method returns null, so callers must check for null rather than read a
     * zero vector.
     */
    public SbVec3f intersect(SbVec3f v0, SbVec3f v1) {
        SbVec3f returnValue = new SbVec3f();
        boolean ret = intersectImpl1(getNativeResourceHandle(), v0 != null ? v0.array : null, v1 != null ? v1.array : null, returnValue != null ? returnValue.array : null);
        return ret ? returnValue : null;
    }
    
    public boolean isNormalsGenerationEnabled() {
        return isNormalsGenerationEnabledImpl(getNativeResourceHandle());
    }
    
    public void enableTexCoordsGeneration(boolean generate) {
        enableTexCoordsGenerationImpl(getNativeResourceHandle(), generate);
    }
    
    public boolean isTexCoordsGenerationEnabled() {
        return isTexCoordsGenerationEnabledImpl(getNativeResourceHandle());
    }
    
    /**
     * The native call returns an array of handles, which toVector wraps as SoPickedPoint objects
     * in a Vector.
     */
    public Vector<SoPickedPoint> getPickedPointList() {
        long[] ret = getPickedPointListImpl(getNativeResourceHandle());
        return toVector(SoPickedPoint.class, ret);
    }
    
    public boolean isConicPickVolume() {
        return isConicPickVolumeImpl(getNativeResourceHandle());
    }
    
    public boolean isBetweenPlanes(SbVec3f point) {
        return isBetweenPlanesImpl(getNativeResourceHandle(), point != null ? point.array : null);
    }
    
    /**
     * No range check happens in Java; the index goes straight to native code, and the returned
     * handle is wrapped through ObjectManager.getManagedObjectFor.
     */
    public SoPickedPoint getPickedPoint(int i) {
        return ObjectManager.getManagedObjectFor(SoPickedPoint.class, getPickedPointImpl(getNativeResourceHandle(), i));
    }
    
    /**
     * Same as getPickedPoint(0), the first entry.
     */
    public SoPickedPoint getPickedPoint() {
        return getPickedPoint(0);
    }
    
    /**
     * Hands the point's array to native code and wraps the picked-point handle it returns through
     * ObjectManager.
     */
    public SoPickedPoint addIntersection(SbVec3f point) {
        return ObjectManager.getManagedObjectFor(SoPickedPoint.class, addIntersectionImpl(getNativeResourceHandle(), point != null ? point.array : null));
    }
    
    /**
     * Passes the existing picked point's handle, or ZeroHandle for null, through
     * addIntersectionImpl3.
     */
    public SoPickedPoint addIntersection(SoPickedPoint pickedPoint0) {
        return ObjectManager.getManagedObjectFor(SoPickedPoint.class, addIntersectionImpl3(getNativeResourceHandle(), (pickedPoint0 != null ? pickedPoint0.getNativeResourceHandle().longValue() : ZeroHandle)));
    }
    
    @Deprecated
    public void clearPickedPointList() {
        clearPickedPointListImpl(getNativeResourceHandle());
    }
    
    /**
     * The Java class must map to a native type name. Otherwise IllegalArgumentException is thrown
     * and nothing reaches native code.
     */
    public static void enableElement(Class<? extends Inventor> type, int enable) {
        String nativeType = NativeTypeMap.getNativeTypeName(type);
        if (nativeType != null)
            enableElementImpl(nativeType, enable);
        else
            throw new IllegalArgumentException();
    }
    
    /**
     * Sends the enum's integer value. A null stereoMode throws NullPointerException from getValue
     * before the native call.
     */
    public static void setStereoMode(SoCamera.StereoModes stereoMode) {
        setStereoModeImpl(stereoMode.getValue());
    }
    
    public static SoCamera.StereoModes getStereoMode() {
        // Converts the native integer back to a SoCamera.StereoModes constant with
        // IntegerValuedEnumHelper.
        return IntegerValuedEnumHelper.<SoCamera.StereoModes>fromIntValue(SoCamera.StereoModes.class, getStereoModeImpl());
    }
    
    public int getPickedPointsListLength() {
        return getPickedPointsListLengthImpl(getNativeResourceHandle());
    }
    
    /**
     * Reads by index through getUnsortedPickedPointImpl, a different native function from the one
     * behind getPickedPoint.
     */
    public SoPickedPoint getUnsortedPickedPoint(int i) {
        return ObjectManager.getManagedObjectFor(SoPickedPoint.class, getUnsortedPickedPointImpl(getNativeResourceHandle(), i));
    }
    
    /**
     * Triangle culling is read and set without an instance handle, so the setting is not held by
     * one action object.
     */
    public static boolean isTriangleCulling() {
        return isTriangleCullingImpl();
    }
    
    public static void enableTriangleCulling(boolean doCulling) {
        enableTriangleCullingImpl(doCulling);
    }
    
    /**
     * computeWorldSpaceRay and hasWorldSpaceRay both act on this action's native state. The query
     * returns a flag from native code.
     */
    public void computeWorldSpaceRay() {
        computeWorldSpaceRayImpl(getNativeResourceHandle());
    }
    
    public boolean hasWorldSpaceRay() {
        return hasWorldSpaceRayImpl(getNativeResourceHandle());
    }
    
    /**
     * The no-argument form passes only the handle. The SbMatrix form also sends the matrix's
     * array, or null.
     */
    public void setObjectSpace() {
        setObjectSpaceImpl(getNativeResourceHandle());
    }
    
    public void setObjectSpace(SbMatrix m) {
        setObjectSpaceImpl1(getNativeResourceHandle(), m != null ? m.array : null);
    }
    
    /**
     * Normalized points cross as float arrays in both directions.
     */
    public void setNormalizedPoint(SbVec2f vec) {
        setNormalizedPointImpl(getNativeResourceHandle(), vec != null ? vec.array : null);
    }
    
    public SbVec2f getNormalizedPoint() {
        SbVec2f ret = new SbVec2f();
        getNormalizedPointImpl(getNativeResourceHandle(), ret.array);
        return ret;
    }
    
    /**
     * The two setPoint overloads differ by element type: SbVec2f goes to setPointImpl1 as floats
     * and SbVec2s to setPointImpl as shorts. getPointFloat and getPoint read back the matching
     * forms.
     */
    public void setPoint(SbVec2f vec) {
        setPointImpl1(getNativeResourceHandle(), vec != null ? vec.array : null);
    }
    
    public SbVec2f getPointFloat() {
        SbVec2f ret = new SbVec2f();
        getPointFloatImpl(getNativeResourceHandle(), ret.array);
        return ret;
    }
    
    public void setPoint(SbVec2s vec) {
        setPointImpl(getNativeResourceHandle(), vec != null ? vec.array : null);
    }
    
    public SbVec2s getPoint() {
        SbVec2s ret = new SbVec2s();
        getPointImpl(getNativeResourceHandle(), ret.array);
        return ret;
    }
    
    public void enableConicPickVolume(boolean enable) {
        enableConicPickVolumeImpl(getNativeResourceHandle(), enable);
    }
    
    /**
     * A null mode throws NullPointerException from getValue before reaching native code.
     */
    public void setPickingMode(PickingModes mode) {
        setPickingModeImpl(getNativeResourceHandle(), mode.getValue());
    }
    
    public PickingModes getPickingMode() {
        return IntegerValuedEnumHelper.<PickingModes>fromIntValue(PickingModes.class, getPickingModeImpl(getNativeResourceHandle()));
    }
}
