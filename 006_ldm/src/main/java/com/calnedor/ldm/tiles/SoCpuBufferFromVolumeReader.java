/*
 * Wraps a native buffer that serves the tile data for one data set and tile ID as a CPU buffer.
 * Each method passes this object's native handle, plus the handles of any argument objects, to a
 * static native function, and null arguments are sent as Inventor.ZeroHandle. The shorter map
 * overloads fill in offset 0 and size -1 and pass into the four-argument form for their
 * destination kind, which is CPU or GL. Each kind has its own native map and unmap pair.
 */
package com.calnedor.ldm.tiles;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.devices.SoBufferObject;
import com.calnedor.inventor.devices.SoCpuBufferObject;
import com.calnedor.inventor.devices.SoGLBufferObject;
import com.calnedor.ldm.SoLDMTileID;
import com.calnedor.ldm.internal.JarInitializer;
import com.calnedor.ldm.nodes.SoDataSet;

public class SoCpuBufferFromVolumeReader extends SoCpuBufferObject {
    static {
        // Runs once when the class is initialized, before any constructor or native method of this
        // class can be reached.
        JarInitializer.checkInit();
    }

    private static native long ctorImpl(long ds, long id);

    /**
     * Standard constructor.
     */
    public SoCpuBufferFromVolumeReader(
        SoDataSet dataSet,
        SoLDMTileID id
    ) {
        // The native object is built first, and the shadow constructor then takes over its handle.
        // A null data set or tile ID is not rejected here and is passed on as Inventor.ZeroHandle.
        this(ConstructorCommand.CreateInstance,
            ctorImpl(
                dataSet != null ? Long.valueOf(dataSet.getNativeResourceHandle()) : Inventor.ZeroHandle,
                id != null ? Long.valueOf(id.getNativeResourceHandle()) : Inventor.ZeroHandle
            )
        );
    }

    /**
     * Method for handling a {@code long} constructor that is intended for
     * shadow instantiation.
     */

    protected SoCpuBufferFromVolumeReader(
        Inventor.ConstructorCommand command, long shadowHandle
    ) {
        super(command, shadowHandle);
        // Runs after super, so the handle is already attached when the fields are initialized.
        initializeFields();
    }

    private static native void mapImpl(long thisNative, long dest, int access, long offset, long size);

    /**
     * Map a volume reader buffer to a CPU buffer.
     */
    public void map(SoCpuBufferObject dest, SoBufferObject.AccessModes access, long offset, long size) {
        mapImpl(
            getNativeResourceHandle(),
            dest != null ? Long.valueOf(dest.getNativeResourceHandle()) : Inventor.ZeroHandle,
            access.getValue(), offset, size
        );
    }

    /**
     * Map a volume reader buffer to a CPU buffer.
     * The buffer is mapped from the given offset to its end.
     */
    public void map(SoCpuBufferObject dest, SoBufferObject.AccessModes access, long offset) {
        // Both shorter CPU overloads pass -1 as the size, and the four-argument map hands it to
        // the native side unchanged.
        map(dest,access, offset, -1);
    }
    /**
     * Map a volume reader buffer to a CPU buffer.
     * The full buffer is mapped from the beginning.
     */
    public void map(SoCpuBufferObject dest, SoBufferObject.AccessModes access) {
        map(dest,access, 0L, -1);
    }

    private static native void unmapImpl(long thisNative, long dest);

    /**
     * Unmap the data buffer from the destination CPU buffer.
     */
    public void unmap(SoCpuBufferObject dest) {
        unmapImpl(
            getNativeResourceHandle(),
            dest != null ? Long.valueOf(dest.getNativeResourceHandle()) : Inventor.ZeroHandle
        );
    }

    private static native long getRealSizeImpl(long thisNative);

    /**
     * Returns the real size to be mapped.
     */
    public long getRealSize() {
        return getRealSizeImpl(getNativeResourceHandle());
    }


    private static native boolean getMinMaxImpl(long thisNative, double []min, double []max );

    /**
     * The native call reports through two arrays of length one. When it returns true the result is
     * {min, max}, so if the native side writes 0.5 and 9.0 the method returns [0.5, 9.0]. When it
     * returns false the method returns null, so callers must check for null.
     */
    public double[] getMinMax() {
        double [] min = new double[1];
        double [] max = new double[1];
        if (getMinMaxImpl(getNativeResourceHandle(),min,max)) {
            double [] result = new double[2];
            result[0] = min[0];
            result[1] = max[0];
            return result;
        }
        else
            return null;
    }

    static native String getClassTypeId();

    @Override
    public void map(SoGLBufferObject dest, SoBufferObject.AccessModes access) {
        // The int literal 0 widens to long, so this call resolves to the four-argument GL
        // overload, which uses mapImpl1 rather than the CPU mapImpl.
        map(dest, access, 0, -1);
    }

    @Override
    public void map(SoGLBufferObject dest, SoBufferObject.AccessModes access, long offset) {
        map(dest, access, offset, -1);
    }

    private static native void mapImpl1(long thisNative, long dest, int access, long offset, long size);

    @Override
    public void map(SoGLBufferObject dest, SoBufferObject.AccessModes access, long offset, long size) {
        mapImpl1(
            getNativeResourceHandle(),
            dest != null ? Long.valueOf(dest.getNativeResourceHandle()) : Inventor.ZeroHandle,
            access.getValue(), offset, size
        );
    }

    private static native void unmapImpl1(long thisNative, long dest);

    @Override
    public void unmap(SoGLBufferObject dest) {
        // Releases a GL destination through unmapImpl1, the counterpart of mapImpl1, which is
        // separate from the CPU unmapImpl path.
        unmapImpl1(
            getNativeResourceHandle(),
            dest != null ? Long.valueOf(dest.getNativeResourceHandle()) : Inventor.ZeroHandle
        );
    }

}
