package com.calnedor.ldm.converters;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbBox3i32;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.devices.SoBufferObject;
import com.calnedor.ldm.SoLDMTileID;
import com.calnedor.ldm.internal.JniInitializer;
import com.calnedor.ldm.nodes.SoDataSet;

/**
 * This is the writer class used to build LDM volume hierarchies. Tile data is passed in
 * buffer objects.
 * 
 */
public class SoLDMWriter extends com.calnedor.inventor.Inventor {
    /**
     * Creates the native writer and returns its handle; the no-argument constructor passes it
     * straight on with CreateInstance, so the handle is owned by this object.
     */
    private native static long ctorImpl();
    private native static int initializeImpl(long handle, String fileName, long dataSet, long parameters);
    private native static int initializeImpl1(long handle, String fileName, float[] size, int[] dimension, int dataType, long parameters);
    private native static int initializeImpl2(long handle, String fileName, long dataSet, int argCount, String[] args);
    private native static int initializeImpl3(long handle, String fileName, float[] size, int[] dimension, int dataType, int argCount, String[] args);
    private native static int writeTileImpl(long handle, int[] position, long buffer, int level);
    private native static int writeTileImpl1(long handle, long tileId, long buffer);
    private native static int writeSubVolumeImpl(long handle, int[] box, long buffer, boolean firstOption, boolean secondOption);
    /**
     * Every native entry point takes the handle of this writer first, so none of them can be
     * called before the constructor has stored it.
     */
    private native static int finishImpl(long handle, boolean flush);

    private static final class NativeResourceHandle extends DeletableNativeResourceHandle {
        static {
            // Runs when the nested class is first loaded, so deleteNativeHandleImpl is never
            // called before the JNI layer has been checked.
            JniInitializer.checkInit();
        }

        private static native void deleteNativeHandleImpl(long handle);

        public NativeResourceHandle(Inventor object, long handle, ConstructorCommand ctorCommand) {
            super(object, handle, ctorCommand);
        }

        /**
         * Only reached through this nested class, which is used only for instances created with
         * CreateInstance, so the native writer is deleted only when this Java object created it.
         */
        protected void deleteNativeHandle(long handle) {
            deleteNativeHandleImpl(handle);
        }
    }

    /**
     * Creates the handle for the native resource. Only an instance created by this class
     * gets a handle that deletes the native object.
     */
    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand ctorCommand, long handle) {
        // Wrappers built around an existing native object get the plain internal handle, which
        // does not delete the native writer; deleting it here would free an object this wrapper
        // does not own.
        if (ctorCommand != ConstructorCommand.CreateInstance) {
            return new com.calnedor.internal.NativeResourceHandle(this, handle, ctorCommand);
        }
        return new NativeResourceHandle(this, handle, ctorCommand);
    }

    protected SoLDMWriter(ConstructorCommand ctorCommand, long handle) {
        super(ctorCommand, handle);
        // Runs after the superclass constructor has stored the handle, so field setup can use it.
        this.initializeFields();
    }

    /**
     * Calls writeSubVolume(box, buffer, true, true).
     */
    public int writeSubVolume(SbBox3i32 box, SoBufferObject buffer) {
        return writeSubVolume(box, buffer, true, true);
    }

    /**
     * Calls writeSubVolume(box, buffer, firstOption, true).
     */
    public int writeSubVolume(SbBox3i32 box, SoBufferObject buffer, boolean firstOption) {
        return writeSubVolume(box, buffer, firstOption, true);
    }

    /**
     * Calls writeTile(position, buffer, 0).
     */
    public int writeTile(SbVec3i32 position, SoBufferObject buffer) {
        return writeTile(position, buffer, 0);
    }

    /**
     * Calls finish(true).
     */
    public int finish() {
        return finish(true);
    }

    @Deprecated(since="9.0.0.0")
    public int initialize(String fileName, SoDataSet dataSet) {
        // Deprecated forms pass a null argument array; argCount is forwarded unchanged, so the
        // native side receives a count with no array behind it unless argCount is 0.
        return initialize(fileName, dataSet, 0, (String[]) null);
    }

    @Deprecated(since="9.0.0.0")
    public int initialize(String fileName, SoDataSet dataSet, int argCount) {
        return initialize(fileName, dataSet, argCount, (String[]) null);
    }

    @Deprecated(since="9.0.0.0")
    public int initialize(String fileName, SbBox3f size, SbVec3i32 dimension, SoDataSet.DataTypes dataType) {
        return initialize(fileName, size, dimension, dataType, 0, (String[]) null);
    }

    @Deprecated(since="9.0.0.0")
    public int initialize(String fileName, SbBox3f size, SbVec3i32 dimension, SoDataSet.DataTypes dataType, int argCount) {
        return initialize(fileName, size, dimension, dataType, argCount, (String[]) null);
    }

    /**
     * Creates a new LDM writer.
     */
    public SoLDMWriter() {
        // ctorImpl runs before this object exists, so the native writer is allocated first and
        // then wrapped as an owned instance.
        this(ConstructorCommand.CreateInstance, ctorImpl());
    }

    /**
     * Writes the data of the buffer into the tile with the given id.
     * @param tileId Tile identifier
     * @param buffer Data buffer
     * @return the native status code
     */
    public int writeTile(SoLDMTileID tileId,SoBufferObject buffer) {
        // A null tile id or buffer is sent as ZeroHandle rather than throwing; how the native
        // writer treats a zero handle decides the returned status.
        return writeTileImpl1(this.getNativeResourceHandle(), tileId != null ? tileId.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle, buffer != null ? buffer.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle);
    }

    /**
     * Finishes writing the hierarchy.
     * @param flush whether data should be flushed
     * @return the native status code
     */
    public int finish(boolean flush) {
        return finishImpl(this.getNativeResourceHandle(), flush);
    }

    /**
     * Writes the data of the buffer into the tile at the given voxel position.
     * @param position Voxel position of the tile
     * @param buffer Data buffer
     * @param level Level passed on to the native writer
     * @return the native status code
     */
    public int writeTile(SbVec3i32 position,SoBufferObject buffer,int level) {
        // The position is passed as its raw array and a null position as a null array, so the
        // native side must cope with a missing position itself.
        return writeTileImpl(this.getNativeResourceHandle(), position != null ? position.array : null, buffer != null ? buffer.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle, level);
    }

    /**
     * Writes the data of the buffer into the given region of the volume.
     * @param box Region to write
     * @param buffer Buffer to write the data from
     * @param firstOption First option passed on to the native writer
     * @param secondOption Second option passed on to the native writer
     * @return the native status code
     */
    public int writeSubVolume(SbBox3i32 box,SoBufferObject buffer,boolean firstOption,boolean secondOption) {
        // box.array is passed directly without copying, so the box keeps its values only as far as
        // the native side leaves the array untouched.
        return writeSubVolumeImpl(this.getNativeResourceHandle(), box != null ? box.array : null, buffer != null ? buffer.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle, firstOption, secondOption);
    }

    /**
     * Initializes the writer from the given size, dimension, data type and converter parameters.
     * @return the native status code
     */
    public int initialize(String fileName, SbBox3f size, SbVec3i32 dimension, SoDataSet.DataTypes dataType,SoConverterParameters parameters) {
        // dataType is dereferenced without a null check, so a null dataType throws
        // NullPointerException before any native call; size, dimension and parameters may be null.
        return initializeImpl1(this.getNativeResourceHandle(), fileName, size != null ? size.array : null, dimension != null ? dimension.array : null, dataType.getValue(), parameters != null ? parameters.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle);
    }

    /**
     * Initializes the writer from the given size, dimension, data type and arguments.
     * @return the native status code
     */
    @Deprecated(since="9.0.0.0")
    public int initialize(String fileName, SbBox3f size, SbVec3i32 dimension, SoDataSet.DataTypes dataType, int argCount, String[] args) {
        // As in the parameters form, a null dataType throws here, while null size, dimension or
        // args reach the native side as null.
        return initializeImpl3(this.getNativeResourceHandle(), fileName, size != null ? size.array : null, dimension != null ? dimension.array : null, dataType.getValue(), argCount, args);
    }

    /**
     * Initializes the writer from the given data set and converter parameters.
     * @return the native status code
     */
    public int initialize(String fileName, SoDataSet dataSet,SoConverterParameters parameters) {
        // Both the data set and the parameters fall back to ZeroHandle when null.
        return initializeImpl(this.getNativeResourceHandle(), fileName, dataSet != null ? dataSet.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle, parameters != null ? parameters.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle);
    }

    /**
     * Initializes the writer from the given data set and arguments.
     * @return the native status code
     */
    @Deprecated(since="9.0.0.0")
    public int initialize(String fileName, SoDataSet dataSet, int argCount, String[] args) {
        return initializeImpl2(this.getNativeResourceHandle(), fileName, dataSet != null ? dataSet.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle, argCount, args);
    }

    static {

        // Ensures the LDM library is set up before any static native method of this class can run.
        com.calnedor.ldm.internal.JarInitializer.checkInit();
    }
}
