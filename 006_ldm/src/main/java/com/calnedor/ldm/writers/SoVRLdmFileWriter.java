package com.calnedor.ldm.writers;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFFloat;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.fields.SoSFDouble;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFInt32;
import com.calnedor.inventor.fields.SoSFString;
import com.calnedor.inventor.fields.SoSFVec2d;
import com.calnedor.inventor.fields.SoSFVec3i32;
import com.calnedor.ldm.internal.JarInitializer;
import com.calnedor.ldm.internal.JniInitializer;

/**
 * Writer of VRLdm binary or ASCII files.
 */
public class SoVRLdmFileWriter extends SoVolumeWriter {
    /**
     * The file name of the binary file or the header file for the ASCII file
     */
    public final SoSFString headerFilename;
    /**
     * The data file name in case of a ASCII file
     */
    public final SoSFString dataFilename;
    /**
     * The original input file name used for conversion
     */
    public final SoSFString originalFilename;

    /**
     * The dimension of a tile.
     */
    public final SoSFVec3i32 tileDimension;
    /**
     * If TRUE the file is generated
     * with multi-resolutions. If FALSE only the original data is written
     */
    public final SoSFBool doMultiResolution;
    /**
     * The algorithm used to generate the downsample slices.
     */
    public final SoSFInt32 lowResAlgorithm;
    /**
     * If TRUE the output file use the special format for
     * a boolean dataset.
     */
    public final SoSFBool saveAsBitSet;
    /**
     * The threashold to define a boolean
     */
    public final SoSFDouble bitSetThreashold;
    /**
     * If TRUE the file is saved as RGBA color data.
     */
    public final SoSFBool isRGBA;
    /**
     * If TRUE the histogram is computed and added to the header file
     */
    public final SoSFBool enableHistogram;
    /**
     * If TRUE the min and max values for each tile are stored
     */
    public final SoSFBool enableTileMinMax;
    /**
     * The undefined value to store into the data.
     */
    public final SoSFDouble undefinedValue;
    /**
     * The default value of the data.
     */
    public final SoSFDouble defaultValue;
    /**
     * Name of the compression algorithm to write the binary file
     */
    public final SoSFString compressionName;
    /**
     * The compression level (if apply)
     */
    public final SoSFInt32 compressionLevel;
    /**
     * If TRUE the data are not written
     */
    public final SoSFBool headerOnly;
    /**
     * Output messages
     */
    public final SoSFBool verbose;
    /**
     * If TRUE a CRC is written for each tile.
     */
    public final SoSFBool crcCheck;
    /**
     * The input data range
     */
    public final SoSFVec2d inputDataRange;
    /**
     * Type of coordinates:
     * COORDINATES_UNIFORM, COORDINATES_RECTILINEAR
     */
    public final SoSFEnum<CoordinateTypes> coordinateType;
    /**
     * The X coordinate values in case of the COORDINATES_RECTILINEAR type
     */
    public final SoMFFloat coordinatesX;
    /**
     * The Y coordinate values in case of the COORDINATES_RECTILINEAR type
     */
    public final SoMFFloat coordinatesY;
    /**
     * The Z coordinate values in case of the COORDINATES_RECTILINEAR type
     */
    public final SoMFFloat coordinatesZ;

    static {
        // Runs once per class load, before any native method of this class can be reached.
        JarInitializer.checkInit();
    }

    /**
     * Enumerator of possibles coordinate type
     */
    public enum CoordinateTypes implements IntegerValuedEnum
    {
        /**
         * Constant values come from native code when the enum is initialised. They are not fixed
         * in Java, so compare constants, not raw numbers.
         */
        COORDINATES_UNIFORM(getCOORDINATESUNIFORM()),
        COORDINATES_RECTILINEAR(getCOORDINATESRECTILINEAR());

        private static native int getCOORDINATESUNIFORMNative();
        private static int getCOORDINATESUNIFORM() {
            // JNI initialization must happen first, because enum constants can be built before the
            // outer class's static block has run.
            JniInitializer.checkInit();
            return getCOORDINATESUNIFORMNative();
        }
        private static native int getCOORDINATESRECTILINEARNative();
        private static int getCOORDINATESRECTILINEAR() {
            JniInitializer.checkInit();
            return getCOORDINATESRECTILINEARNative();
        }
        private int value;
        CoordinateTypes(int value) {
            this.value = value;
        }
        @Override
        public int getValue() {
            return this.value;
        }
        /**
         * Maps a native integer back to its constant through the shared helper. Behaviour for an
         * unknown integer is left to that helper.
         */
        public static CoordinateTypes valueOf(int value) {
            return IntegerValuedEnumHelper.fromIntValue(CoordinateTypes.class, value);
        }
    }


    private static native long ctorImpl();

    /**
     * Standard constructor.
     */
    public SoVRLdmFileWriter() {
        // The native object is created first, and its handle then drives the protected constructor
        // that binds every field.
        this(ConstructorCommand.CreateInstance, ctorImpl());
    }

    /**
     * Method for handling a {@code long} constructor that is intended for
     * shadow instantiation.
     */

    protected SoVRLdmFileWriter(
        Inventor.ConstructorCommand command, long shadowHandle
    ) {
        // The base constructor binds extent, dimension, dataType and wordFormat before the fields
        // below are looked up.
        super(command, shadowHandle);
        initializeFields();

        // Each public field wraps the native field found by this exact string. Renaming the string
        // without renaming the native field breaks the lookup, so the names must match the native
        // side character for character, including "bitSetThreashold".
        headerFilename = (SoSFString) ObjectManager.getManagedObjectFor(SoSFString.class,
            getFieldHandle(getNativeResourceHandle(), "headerFilename")
        );
        dataFilename = (SoSFString) ObjectManager.getManagedObjectFor(SoSFString.class,
            getFieldHandle(getNativeResourceHandle(), "dataFilename")
        );
        originalFilename = (SoSFString) ObjectManager.getManagedObjectFor(SoSFString.class,
            getFieldHandle(getNativeResourceHandle(), "originalFilename")
        );
        tileDimension = (SoSFVec3i32) ObjectManager.getManagedObjectFor(SoSFVec3i32.class,
            getFieldHandle(getNativeResourceHandle(), "tileDimension")
        );
        doMultiResolution = (SoSFBool) ObjectManager.getManagedObjectFor(SoSFBool.class,
            getFieldHandle(getNativeResourceHandle(), "doMultiResolution")
        );
        lowResAlgorithm = (SoSFInt32) ObjectManager.getManagedObjectFor(SoSFInt32.class,
            getFieldHandle(getNativeResourceHandle(), "lowResAlgorithm")
        );
        saveAsBitSet = (SoSFBool) ObjectManager.getManagedObjectFor(SoSFBool.class,
            getFieldHandle(getNativeResourceHandle(), "saveAsBitSet")
        );
        // The spelling "Threashold" is the native field name and must stay as written for the
        // lookup to succeed.
        bitSetThreashold = (SoSFDouble) ObjectManager.getManagedObjectFor(SoSFDouble.class,
            getFieldHandle(getNativeResourceHandle(), "bitSetThreashold")
        );
        isRGBA = (SoSFBool) ObjectManager.getManagedObjectFor(SoSFBool.class,
            getFieldHandle(getNativeResourceHandle(), "isRGBA")
        );
        enableHistogram = (SoSFBool) ObjectManager.getManagedObjectFor(SoSFBool.class,
            getFieldHandle(getNativeResourceHandle(), "enableHistogram")
        );
        enableTileMinMax = (SoSFBool) ObjectManager.getManagedObjectFor(SoSFBool.class,
            getFieldHandle(getNativeResourceHandle(), "enableTileMinMax")
        );
        undefinedValue = (SoSFDouble) ObjectManager.getManagedObjectFor(SoSFDouble.class,
            getFieldHandle(getNativeResourceHandle(), "undefinedValue")
        );
        defaultValue = (SoSFDouble) ObjectManager.getManagedObjectFor(SoSFDouble.class,
            getFieldHandle(getNativeResourceHandle(), "defaultValue")
        );
        compressionName = (SoSFString) ObjectManager.getManagedObjectFor(SoSFString.class,
            getFieldHandle(getNativeResourceHandle(), "compressionName")
        );
        compressionLevel = (SoSFInt32) ObjectManager.getManagedObjectFor(SoSFInt32.class,
            getFieldHandle(getNativeResourceHandle(), "compressionLevel")
        );
        headerOnly = (SoSFBool) ObjectManager.getManagedObjectFor(SoSFBool.class,
            getFieldHandle(getNativeResourceHandle(), "headerOnly")
        );
        verbose = (SoSFBool) ObjectManager.getManagedObjectFor(SoSFBool.class,
            getFieldHandle(getNativeResourceHandle(), "verbose")
        );
        crcCheck = (SoSFBool) ObjectManager.getManagedObjectFor(SoSFBool.class,
            getFieldHandle(getNativeResourceHandle(), "crcCheck")
        );
        inputDataRange = (SoSFVec2d) ObjectManager.getManagedObjectFor(SoSFVec2d.class,
            getFieldHandle(getNativeResourceHandle(), "inputDataRange")
        );
        // The enum class is passed so integer values read from the field are mapped to
        // CoordinateTypes constants.
        coordinateType = (SoSFEnum) ObjectManager.getManagedObjectFor(SoSFEnum.class,
            getFieldHandle(getNativeResourceHandle(), "coordinateType")
            , CoordinateTypes.class
        );
        // Coordinate arrays are bound in every case, though their documentation ties them to the
        // COORDINATES_RECTILINEAR type.
        coordinatesX = (SoMFFloat) ObjectManager.getManagedObjectFor(SoMFFloat.class,
            getFieldHandle(getNativeResourceHandle(), "coordinatesX")
        );
        coordinatesY = (SoMFFloat) ObjectManager.getManagedObjectFor(SoMFFloat.class,
            getFieldHandle(getNativeResourceHandle(), "coordinatesY")
        );
        coordinatesZ = (SoMFFloat) ObjectManager.getManagedObjectFor(SoMFFloat.class,
            getFieldHandle(getNativeResourceHandle(), "coordinatesZ")
        );
    }

    /**
     * Native type id string for this writer class.
     */
    static native String getClassTypeId();

}
