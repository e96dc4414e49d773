package com.calnedor.ldm.writers;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbBox2i32;
import com.calnedor.inventor.devices.SoBufferObject;
import com.calnedor.inventor.fields.SoFieldContainer;
import com.calnedor.inventor.fields.SoSFBox3f;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFVec3i32;
import com.calnedor.ldm.SoLDMTileID;
import com.calnedor.ldm.internal.JarInitializer;
import com.calnedor.ldm.internal.JniInitializer;
import com.calnedor.ldm.nodes.SoDataSet;

/**
 * Writer of volume files.
 */
public abstract class SoVolumeWriter extends SoFieldContainer {
    /**
     * Extent of the volume
     */
    public final SoSFBox3f extent;
    /**
     * Dimension of the volume reader
     */
    public final SoSFVec3i32 dimension;
    /**
     * The data type used
     */
    public final SoSFEnum<SoDataSet.DataTypes> dataType;
    /**
     * The word format used to store the data (in case of native formats)
     */
    public final SoSFEnum<WordFormats> wordFormat;

    static {
        // Runs once per class load, before any native method of this class can be reached.
        JarInitializer.checkInit();
    }

    /**
     * Available word format
     */
    public enum WordFormats implements IntegerValuedEnum
    {
        /**
         * Byte-order values are fetched from native code when the enum is initialised. Only the
         * constants carry meaning, not the raw integers.
         */
        WF_BIG_ENDIAN(getWFBIGENDIAN()),
        WF_LITTLE_ENDIAN(getWFLITTLEENDIAN());

        private static native int getWFBIGENDIANNative();
        private static int getWFBIGENDIAN() {
            // JNI initialization must happen first, because enum constants can be built before the
            // outer class's static block has run.
            JniInitializer.checkInit();
            return getWFBIGENDIANNative();
        }
        private static native int getWFLITTLEENDIANNative();
        private static int getWFLITTLEENDIAN() {
            JniInitializer.checkInit();
            return getWFLITTLEENDIANNative();
        }
        private int value;
        WordFormats(int value) {
            this.value = value;
        }
        @Override
        public int getValue() {
            return this.value;
        }
        public static WordFormats valueOf(int value) {
            return IntegerValuedEnumHelper.fromIntValue(WordFormats.class, value);
        }
    }


    /**
     * Method for handling a {@code long} constructor that is intended for
     * shadow instantiation.
     */

    protected SoVolumeWriter(
        Inventor.ConstructorCommand command, long shadowHandle
    ) {
        super(command, shadowHandle);
        // Fields are looked up only after the native handle has been stored by the super
        // constructor.
        initializeFields();

        extent = (SoSFBox3f) ObjectManager.getManagedObjectFor(SoSFBox3f.class,
            getFieldHandle(getNativeResourceHandle(), "extent")
        );
        dimension = (SoSFVec3i32) ObjectManager.getManagedObjectFor(SoSFVec3i32.class,
            getFieldHandle(getNativeResourceHandle(), "dimension")
        );
        // The enum class is passed so the field returns SoDataSet.DataTypes constants instead of
        // raw integers.
        dataType = (SoSFEnum) ObjectManager.getManagedObjectFor(SoSFEnum.class,
            getFieldHandle(getNativeResourceHandle(), "dataType")
            , SoDataSet.DataTypes.class
        );
        wordFormat = (SoSFEnum) ObjectManager.getManagedObjectFor(SoSFEnum.class,
            getFieldHandle(getNativeResourceHandle(), "wordFormat")
            , WordFormats.class
        );
    }

    static native String getClassTypeId();

    private static native boolean initializeImpl(long thisNative);

    /**
     * Initialize the conversion and the structure of the file.
     */
    public boolean initialize() {
        // The boolean comes straight from native code. Its name and doc suggest calling it before
        // the subslice and tile writes.
        return initializeImpl(getNativeResourceHandle());
    }

    private static native boolean closeAllHandlesImpl(long thisNative);
    /**
     * Close all handles opened in writing
     */
    public boolean closeAllHandles() {
        // Pairs with restoreAllHandles. Both report success as a native boolean.
        return closeAllHandlesImpl(getNativeResourceHandle());
    }

    private static native boolean restoreAllHandlesImpl(long thisNative);
    /**
     * Restore the closed handles
     */
    public boolean restoreAllHandles() {
        return restoreAllHandlesImpl(getNativeResourceHandle());
    }

    private static native boolean isDataConvertedImpl(long thisNative);
    /**
     * Indicate if the conversion has been done or not
     */
    public boolean isDataConverted() {
        return isDataConvertedImpl(getNativeResourceHandle());
    }

    private static native boolean finishImpl(long thisNative);
    /**
     * Generate all tiles.
     */
    public boolean finish() {
        // The doc describes this as generating all tiles, so it presumably runs after the data has
        // been written.
        return finishImpl(getNativeResourceHandle());
    }

    private static native boolean writeSubSliceImpl(long thisNative, int slice, int box[], long inputBuffer);

    /**
     * Add the current input buffer to the conversion buffer.
     * @param slice The Z slice
     * @param region The region to replace
     * @param inputBuffer The data to add
     */
    public boolean writeSubSlice(int slice, SbBox2i32 region, SoBufferObject inputBuffer) {
        // The region goes to native code as its backing int array, or null when no region is
        // given. A null input buffer becomes Inventor.ZeroHandle.
        return writeSubSliceImpl(
            getNativeResourceHandle(),
            slice,
            region != null ? region.array : null,
            inputBuffer != null ? Long.valueOf(inputBuffer.getNativeResourceHandle()) : Inventor.ZeroHandle
        );
    }

    private static native boolean writeTileImpl(long thisNative, long tileId, long inputBuffer);

    /**
     * Write and add the tile to the output file.
     * @param tileId The id of the tile to replace
     * @param inputBuffer The data to add
     */
    public boolean writeTile(SoLDMTileID tileId, SoBufferObject inputBuffer) {
        // A null tile id or buffer is passed as Inventor.ZeroHandle, and the result is the native
        // success flag.
        return writeTileImpl(
            getNativeResourceHandle(),
            tileId != null ? Long.valueOf(tileId.getNativeResourceHandle()) : Inventor.ZeroHandle,
            inputBuffer != null ? Long.valueOf(inputBuffer.getNativeResourceHandle()) : Inventor.ZeroHandle
        );
    }

}
