/*
 * Wraps a native buffer that holds one uniform value with its data type and presents it as a CPU
 * buffer. The value and type are set at construction or later through setValue, and are read back
 * through getValue and getType. setRealSize and getRealSize handle the size reported for mapping.
 * Each call forwards this object's native handle and the handles of its arguments to a static
 * native function, turning null arguments into Inventor.ZeroHandle. Map and unmap exist for CPU
 * and GL destinations, each with its own native pair, and the shorter map overloads call the
 * four-argument form with offset 0 and size -1.
 */
package com.calnedor.ldm.tiles;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.devices.SoBufferObject;
import com.calnedor.inventor.devices.SoCpuBufferObject;
import com.calnedor.inventor.devices.SoGLBufferObject;
import com.calnedor.ldm.internal.JarInitializer;

/**
 * Specialized buffer holding a single uniform value.
 */
public class SoCpuBufferUniform extends SoCpuBufferObject {
    static {
        // Runs once when the class is initialized, ahead of any native call made by its
        // constructors or methods.
        JarInitializer.checkInit();
    }

    private static native long ctorImpl();

    /**
     * Standard constructor.
     */
    public SoCpuBufferUniform() {
        // Builds the native object without an explicit value or type.
        this(ConstructorCommand.CreateInstance, ctorImpl());
    }

    private static native long ctorImpl1(double value, long dt);

    /**
     * Standard constructor.
     */
    public SoCpuBufferUniform(double value, SbDataType dt) {
        // A null data type is sent as Inventor.ZeroHandle. The value is passed as a double
        // whatever the target type is.
        this(ConstructorCommand.CreateInstance,
            ctorImpl1(
                value,
                dt != null ? Long.valueOf(dt.getNativeResourceHandle()) : Inventor.ZeroHandle
            )
        );
    }

    /**
     * Method for handling a {@code long} constructor that is intended for
     * shadow instantiation.
     */

    @SuppressWarnings({"RedundantThrows"})
    protected SoCpuBufferUniform(
        ConstructorCommand command, long shadowHandle
    ) {
        super(command, shadowHandle);
        initializeFields();
    }

    private static native void setRealSizeImpl(long thisNative, long size);

    /**
     * Sets the real size of the buffer.
     */
    public void setRealSize(long size) {
        // Writes straight to the native object, and getRealSize queries that same object through
        // its own native call.
        setRealSizeImpl(getNativeResourceHandle(), size);
    }

    private static native void mapImpl1(long thisNative, long dest, int access, long offset, long size);

    public void map(SoGLBufferObject dest, SoBufferObject.AccessModes access, long offset, long size) {
        mapImpl1(
            getNativeResourceHandle(),
            dest != null ? Long.valueOf(dest.getNativeResourceHandle()) : Inventor.ZeroHandle,
            access.getValue(), offset, size
        );
    }

    private static native void unmapImpl1(long thisNative, long dest);

    public void unmap(SoGLBufferObject dest) {
        unmapImpl1(
            getNativeResourceHandle(),
            dest != null ? Long.valueOf(dest.getNativeResourceHandle()) : Inventor.ZeroHandle
        );
    }


    private static native void mapImpl(long thisNative, long dest, int access, long offset, long size);

    public void map(SoCpuBufferObject dest, SoBufferObject.AccessModes access, long offset, long size) {
        mapImpl(
            getNativeResourceHandle(),
            dest != null ? Long.valueOf(dest.getNativeResourceHandle()) : Inventor.ZeroHandle,
            access.getValue(), offset, size
        );
    }

    private static native void unmapImpl(long thisNative, long dest);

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

    public double []getMinMax() {
        double [] min = new double[1];
        double [] max = new double[1];
        // Two arrays of length one carry the bounds. A true return yields {min, max}, and a false
        // return yields null rather than an empty array.
        if (getMinMaxImpl(getNativeResourceHandle(),min,max)) {
            double [] result = new double[2];
            result[0] = min[0];
            result[1] = max[0];
            return result;
        }
        else
            return null;
    }


    private static native void getTypeImpl(long thisNative, long type);

    /**
     * Returns the type of the data buffer.
     */
    public SbDataType getType() {
        // Each call creates a fresh SbDataType, and the native side writes the type into it
        // through its handle, so callers get a new object every time.
        SbDataType rz = new SbDataType();
        getTypeImpl(getNativeResourceHandle(), rz.getNativeResourceHandle());
        return rz;
    }

    /**
     * Set the uniform value for this data buffer
     */

    private static native void setValueImpl(long thisNative, double value, long typ);

    public void setValue(double value, SbDataType typ) {
        // A null type is sent as Inventor.ZeroHandle. The value and the type are replaced together
        // in one native call.
        setValueImpl(getNativeResourceHandle(), value,
             typ != null ? Long.valueOf(typ.getNativeResourceHandle()) : Inventor.ZeroHandle
        );
    }

    private static native double getValueImpl(long thisNative);

    /**
     * Returns the uniform value for this data buffer
     */
    public double getValue() {
        // On the Java side the value always comes back as a double, whatever the stored type is.
        return getValueImpl(getNativeResourceHandle());
    }


    static native String getClassTypeId();

    @Override
    public void map(SoGLBufferObject dest, SoBufferObject.AccessModes access) {
        // The int 0 widens to long and selects the four-argument GL map. -1 is the size that the
        // shorter overloads of each destination kind pass.
        map(dest, access, 0, -1);
    }

    @Override
    public void map(SoCpuBufferObject dest, SoBufferObject.AccessModes access, long offset) {
        map(dest, access, offset, -1);
    }

    @Override
    public void map(SoCpuBufferObject dest, SoBufferObject.AccessModes access) {
        // The same delegation for a CPU destination, ending in mapImpl instead of mapImpl1.
        map(dest, access, 0, -1);
    }

    @Override
    public void map(SoGLBufferObject dest, SoBufferObject.AccessModes access, long offset) {
        map(dest, access, offset, -1);
    }

}
