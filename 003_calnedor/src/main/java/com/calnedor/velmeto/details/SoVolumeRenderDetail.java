/*
 * Wraps a native volume-render pick detail: each query passes this object's native handle to a
 * static native method and turns the returned handles into managed Java objects. The static block
 * runs the initialization check before the class's own native setup. The no-argument constructor
 * supplies only the factory name "ctorImpl", and createNativeObject resolves that name by
 * reflection. When the runtime class is a subclass, it switches to "ctorImplCustom" and binds the
 * Java instance to the new native object.
 */
package com.calnedor.velmeto.details;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.details.SoDetail;
import com.calnedor.ldm.SoLDMTileID;
import com.calnedor.velmeto.internal.JarInitializer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Detail information about a picked volume render.
 */
public class SoVolumeRenderDetail extends SoVolumeDetail {

    private static native long getMaskCountImpl(long object, boolean returnedUnderMask);

    /**
     * Same as getMaskCount(false).
     * 
     * @return Count reported by the native detail
     */
    public long getMaskCount() {
        // The no-argument form always asks with returnedUnderMask set to false.
        return getMaskCount(false);
    }

    /**
     * @param returnedUnderMask Flag passed on to the native detail
     * @return Count reported by the native detail
     */
    public long getMaskCount(boolean returnedUnderMask) {
        return getMaskCountImpl(getNativeResourceHandle(), returnedUnderMask);
    }

    private static native void nativeDerivedClassInit();

    static {
        JarInitializer.checkInit();
        nativeDerivedClassInit();
    }

    private static native long[] getRgbaValuesTileIdsImpl(long object);

    /**
     * Returns the ids of the tiles holding the RGBA values.
     * 
     * @return Tile ids, or null if there are none
     */
    public ArrayList<SoLDMTileID> getRgbaValuesTileIds() {
        // A null native array and an empty one both give null rather than an empty list, so
        // callers must check for null.
        long[] ids = getRgbaValuesTileIdsImpl(getNativeResourceHandle());
        if (null == ids || ids.length == 0) {
            return null;
        }

        final ArrayList<SoLDMTileID> result = new ArrayList<SoLDMTileID>(ids.length);

        // Each raw id becomes a new managed SoLDMTileID built with CreateInstance, and the list
        // keeps the order the native side returned.
        for (long id : ids) {
            result.add((SoLDMTileID) ObjectManager.createManagedObject(SoLDMTileID.class, id,
                    Inventor.ConstructorCommand.CreateInstance));
        }

        return result;
    }

    private static native long copyImpl(long self);

    @Override
    public SoDetail copy() {

        // The native copy yields a new handle, which ObjectManager maps to a managed SoDetail.
        return (SoDetail) ObjectManager.getManagedObjectFor(SoDetail.class, copyImpl(getNativeResourceHandle()));
    }

    @Override
    protected long createNativeObject(String id, Object... args) {

        // subclasses are created through the "Custom" variant of the native constructor
        boolean isCustom = !getClass().isAssignableFrom(SoVolumeRenderDetail.class);
        if (isCustom) {
            id += "Custom";
        }

        try {
            long object = 0;

            // Scans the static methods declared on this class for the first one whose name equals
            // id (for example "ctorImplCustom" for a subclass) and invokes it with args. The cast
            // to Long means the chosen method must return a long.
            for (Method method : SoVolumeRenderDetail.class.getDeclaredMethods()) {
                if (id.equals(method.getName())) {

                    object = (Long) method.invoke(null, args);
                    break;
                }
            }

            // A zero handle, or no method with that name, falls through to the exception below.
            // Reflection failures are printed and end the same way.
            if (object != 0) {

                if (isCustom) {
                    // For a subclass, the new handle and this Java instance are handed to native
                    // code together.
                    initCustomClass(object, this);
                }

                return object;
            }

        } catch (IllegalArgumentException e) {

            e.printStackTrace();
        } catch (SecurityException e) {

            e.printStackTrace();
        } catch (IllegalAccessException e) {

            e.printStackTrace();
        } catch (InvocationTargetException e) {

            e.printStackTrace();
        }

        throw new IllegalArgumentException("Cannot create native object! Specified method not found: " + id);
    }

    private static native void initCustomClass(long object, Inventor obj);

    static native String getClassTypeId();

    private static native long ctorImplCustom();

    private static native long ctorImpl();

    protected SoVolumeRenderDetail(Inventor.ConstructorCommand arg0, long arg1) {
        super(arg0, arg1);
        initializeFields();
    }

    protected SoVolumeRenderDetail(Inventor.ConstructorCommand arg0, String id, Object... args) {
        super(arg0, id, args);
        initializeFields();
    }

    public SoVolumeRenderDetail() {
        // Passes the factory's name rather than a ready handle, so the native object is produced
        // through createNativeObject.
        this(Inventor.ConstructorCommand.CreateFromInstance, "ctorImpl");
    }
}
