/*
 * Wraps a native shader-program node for Java callers. Every operation passes the node's native
 * handle to a static native method and turns the returned handle into a managed Java object
 * through ObjectManager. The two nested enums read their integer values from native getters while
 * the enum class initialises. The constructor binds each public field by asking for its native
 * handle by name. Each shader setter has two forms: the two-argument form fills in the FILENAME
 * source type and delegates to the three-argument form, which sends that enum's integer across.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.fields.SoMFNode;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFInt32;
import com.calnedor.inventor.internal.JniInitializer;

public class SoShaderProgram extends SoNode
{
    /**
     * Input primitive kinds for the geometry stage; each constant's int comes from native code
     * during enum initialisation and is not fixed in Java.
     */
    public enum GeometryInputTypes implements IntegerValuedEnum
    {
        POINTS_INPUT(getPOINTSINPUT()),
        LINES_INPUT(getLINESINPUT()),
        TRIANGLES_INPUT(getTRIANGLESINPUT());

        /**
         * These getters run from the constant initialisers, the first point at which this enum
         * needs native code, so JniInitializer.checkInit comes before each native read.
         */
        private static int getTRIANGLESINPUT()
        {
            JniInitializer.checkInit();
            return getTRIANGLESINPUTNative();
        }

        private static native int getTRIANGLESINPUTNative();

        GeometryInputTypes(int value)
        {
            this.value = value;
        }
        private static int getLINESINPUT()
        {
            JniInitializer.checkInit();
            return getLINESINPUTNative();
        }

        private static native int getPOINTSINPUTNative();

        private static int getPOINTSINPUT()
        {
            JniInitializer.checkInit();
            return getPOINTSINPUTNative();
        }

        private static native int getLINESINPUTNative();

        /**
         * Maps a native int back to its constant through IntegerValuedEnumHelper; for example, the
         * int from LINES_INPUT.getValue() gives LINES_INPUT again.
         */
        public static GeometryInputTypes valueOf(int value)
        {
            return IntegerValuedEnumHelper.fromIntValue(GeometryInputTypes.class, value);
        }

        public int getValue()
        {
            return value;
        }

        /**
         * Holds the native value set by the constructor, so any exchange with native code must use
         * getValue() rather than ordinal().
         */
        private int value;
    }

    /**
     * Output primitive kinds for the geometry stage, built the same way as GeometryInputTypes,
     * with values read from native getters.
     */
    public enum GeometryOutputTypes implements IntegerValuedEnum
    {
        POINTS_OUTPUT(getPOINTSOUTPUT()),
        LINE_STRIP_OUTPUT(getLINESTRIPOUTPUT()),
        TRIANGLE_STRIP_OUTPUT(getTRIANGLESTRIPOUTPUT());

        private static int getTRIANGLESTRIPOUTPUT()
        {
            JniInitializer.checkInit();
            return getTRIANGLESTRIPOUTPUTNative();
        }

        private static native int getTRIANGLESTRIPOUTPUTNative();

        GeometryOutputTypes(int value)
        {
            this.value = value;
        }
        private static int getLINESTRIPOUTPUT()
        {
            JniInitializer.checkInit();
            return getLINESTRIPOUTPUTNative();
        }

        private static native int getPOINTSOUTPUTNative();

        private static int getPOINTSOUTPUT()
        {
            JniInitializer.checkInit();
            return getPOINTSOUTPUTNative();
        }

        private static native int getLINESTRIPOUTPUTNative();

        public static GeometryOutputTypes valueOf(int value)
        {
            return IntegerValuedEnumHelper.fromIntValue(GeometryOutputTypes.class, value);
        }

        public int getValue()
        {
            return value;
        }

        private int value;
    }

    /**
     * Field wrappers bound once in the protected constructor and final afterwards, so each Java
     * object keeps the same wrappers for its lifetime.
     */
    public final SoMFNode shaderObject;
    /**
     * Built with the GeometryInputTypes class passed in, so the field works in terms of those
     * constants rather than raw ints.
     */
    public final SoSFEnum<GeometryInputTypes> geometryInputType;
    public final SoSFEnum<GeometryOutputTypes> geometryOutputType;
    public final SoSFBool vertexProgramTwoSide;
    public final SoSFBool shadowShader;
    public final SoSFInt32 maxGeometryOutputVertices;
    public final SoSFBool generateTransparency;
    public final SoSFInt32 patchLength;
    public final SoMFNode bufferObjects;
    public final SoMFNode images;

    /**
     * In the shader setters, i0 is the slot index, s1 is the string and e2 is the SourceTypes
     * integer. The node handle always comes first, and the result is a native handle that the
     * public wrappers convert.
     */
    private native static long setComputeShaderImpl(long instance, int i0, String s1, int e2);

    private native static long setFragmentShaderImpl(long instance, int i0, String s1, int e2);

    private native static long setGeometryShaderImpl(long instance, int i0, String s1, int e2);

    private native static long setVertexShaderImpl(long instance, int i0, String s1, int e2);

    private native static long setTessellationEvaluationShaderImpl(long instance, int i0, String s1, int e2);

    /**
     * i2 carries the texture's handle, or ZeroHandle when the caller passes no texture.
     */
    private native static long addShaderParameterImageImpl(long instance, String s1, long i2);

    private native static long getTessellationEvaluationShaderImpl(long instance, int i0);

    private native static long setTessellationControlShaderImpl(long instance, int i0, String s1, int e2);

    /**
     * Returns the handle that the public no-argument constructor hands to the protected
     * constructor.
     */
    private native static long ctorImpl();

    private native static long getTessellationControlShaderImpl(long instance, int i0);

    /**
     * Static and takes no node handle, unlike the other entry points.
     */
    private native static int getNumReservedTexturesImpl();

    private native static long getGeometryShaderImpl(long instance, int i0);

    private native static long getVertexShaderImpl(long instance, int i0);

    private native static long getFragmentShaderImpl(long instance, int i0);

    /**
     * Serves both the public constructor and the wrapping of an existing native object. Field
     * lookups run after super and initializeFields, so the node's native handle is already
     * available.
     */
    protected SoShaderProgram(ConstructorCommand ignored, long objectHandle)
    {
        super(ignored, objectHandle);
        initializeFields();

        // Each field is resolved by its name string, so these strings must match the native field
        // names exactly.
        this.shaderObject = ObjectManager.getManagedObjectFor(SoMFNode.class, this.getFieldHandle(this.getNativeResourceHandle(), "shaderObject"));
        // The enum-valued fields also pass their enum class, so the geometry type fields map to
        // GeometryInputTypes and GeometryOutputTypes constants.
        this.geometryInputType = ObjectManager.getManagedObjectFor(SoSFEnum.class, this.getFieldHandle(this.getNativeResourceHandle(), "geometryInputType"), GeometryInputTypes.class);
        this.geometryOutputType = ObjectManager.getManagedObjectFor(SoSFEnum.class, this.getFieldHandle(this.getNativeResourceHandle(), "geometryOutputType"), GeometryOutputTypes.class);
        this.vertexProgramTwoSide = ObjectManager.getManagedObjectFor(SoSFBool.class, this.getFieldHandle(this.getNativeResourceHandle(), "vertexProgramTwoSide"));
        this.shadowShader = ObjectManager.getManagedObjectFor(SoSFBool.class, this.getFieldHandle(this.getNativeResourceHandle(), "shadowShader"));
        this.maxGeometryOutputVertices = ObjectManager.getManagedObjectFor(SoSFInt32.class, this.getFieldHandle(this.getNativeResourceHandle(), "maxGeometryOutputVertices"));
        this.generateTransparency = ObjectManager.getManagedObjectFor(SoSFBool.class, this.getFieldHandle(this.getNativeResourceHandle(), "generateTransparency"));
        this.patchLength = ObjectManager.getManagedObjectFor(SoSFInt32.class, this.getFieldHandle(this.getNativeResourceHandle(), "patchLength"));
        this.bufferObjects = ObjectManager.getManagedObjectFor(SoMFNode.class, this.getFieldHandle(this.getNativeResourceHandle(), "bufferObjects"));
        this.images = ObjectManager.getManagedObjectFor(SoMFNode.class, this.getFieldHandle(this.getNativeResourceHandle(), "images"));
    }

    static native String getClassTypeId();
    /**
     * The valueOf round trip turns FILENAME's int back into the same constant. The three-argument
     * overload then sends it on as an int.
     */
    public SoFragmentShader setFragmentShader(final int index, final String shaderFilename)
    {
        return this.setFragmentShader(index, shaderFilename, SoShaderObject.SourceTypes.valueOf(SoShaderObject.SourceTypes.FILENAME.getValue()));
    }

    /**
     * Like the other two-argument setters, this sends the string with the FILENAME source type,
     * whatever the parameter is called. Any other source type needs the three-argument overload.
     */
    public SoVertexShader setVertexShader(final int index, final String shaderSource)
    {
        return this.setVertexShader(index, shaderSource, SoShaderObject.SourceTypes.valueOf(SoShaderObject.SourceTypes.FILENAME.getValue()));
    }

    public SoTessellationControlShader setTessellationControlShader(final int index, final String shaderFilename)
    {
        return this.setTessellationControlShader(index, shaderFilename, SoShaderObject.SourceTypes.valueOf(SoShaderObject.SourceTypes.FILENAME.getValue()));
    }

    public SoTessellationEvaluationShader setTessellationEvaluationShader(final int index, final String shaderFilename)
    {
        return this.setTessellationEvaluationShader(index, shaderFilename, SoShaderObject.SourceTypes.valueOf(SoShaderObject.SourceTypes.FILENAME.getValue()));
    }

    public SoGeometryShader setGeometryShader(final int index, final String shaderFilename)
    {
        return this.setGeometryShader(index, shaderFilename, SoShaderObject.SourceTypes.valueOf(SoShaderObject.SourceTypes.FILENAME.getValue()));
    }

    public SoComputeShader setComputeShader(final int index, final String shaderFilename)
    {
        return this.setComputeShader(index, shaderFilename, SoShaderObject.SourceTypes.valueOf(SoShaderObject.SourceTypes.FILENAME.getValue()));
    }

    /**
     * Queries native code on every call, with no caching and no node instance required.
     */
    public static int getNumReservedTextures()
    {
        return getNumReservedTexturesImpl();
    }

    /**
     * Each getter asks native code for the shader at index in its stage and wraps the returned
     * handle with ObjectManager as the matching shader class.
     */
    public SoTessellationEvaluationShader getTessellationEvaluationShader(final int index)
    {
        return ObjectManager.getManagedObjectFor(SoTessellationEvaluationShader.class, getTessellationEvaluationShaderImpl(this.getNativeResourceHandle(), index));
    }

    /**
     * Creates the native node through ctorImpl and then binds all fields through the protected
     * constructor.
     */
    public SoShaderProgram()
    {
        this(ConstructorCommand.CreateInstance, ctorImpl());
    }

    public SoTessellationControlShader getTessellationControlShader(final int index)
    {
        return ObjectManager.getManagedObjectFor(SoTessellationControlShader.class, getTessellationControlShaderImpl(this.getNativeResourceHandle(), index));
    }

    /**
     * sourceType is dereferenced for its int, so passing null throws NullPointerException before
     * any native call. index and the string go through unchanged.
     */
    public SoComputeShader setComputeShader(final int index, final String shaderFilename, final SoShaderObject.SourceTypes sourceType)
    {
        return ObjectManager.getManagedObjectFor(SoComputeShader.class, setComputeShaderImpl(this.getNativeResourceHandle(), index, shaderFilename, sourceType.getValue()));
    }

    public SoShaderParameterImage addShaderParameterImage(final String name, final SoTexture texture)
    {
        // A null texture is accepted and sent as ZeroHandle instead of being dereferenced.
        return ObjectManager.getManagedObjectFor(SoShaderParameterImage.class, addShaderParameterImageImpl(this.getNativeResourceHandle(), name, (texture != null) ? texture.getNativeResourceHandle() : ZeroHandle));
    }

    public SoTessellationControlShader setTessellationControlShader(final int index, final String shaderFilename, final SoShaderObject.SourceTypes sourceType)
    {
        return ObjectManager.getManagedObjectFor(SoTessellationControlShader.class, setTessellationControlShaderImpl(this.getNativeResourceHandle(), index, shaderFilename, sourceType.getValue()));
    }

    public SoTessellationEvaluationShader setTessellationEvaluationShader(final int index, final String shaderFilename, final SoShaderObject.SourceTypes sourceType)
    {
        return ObjectManager.getManagedObjectFor(SoTessellationEvaluationShader.class, setTessellationEvaluationShaderImpl(this.getNativeResourceHandle(), index, shaderFilename, sourceType.getValue()));
    }

    public SoGeometryShader setGeometryShader(final int index, final String shaderFilename, final SoShaderObject.SourceTypes sourceType)
    {
        return ObjectManager.getManagedObjectFor(SoGeometryShader.class, setGeometryShaderImpl(this.getNativeResourceHandle(), index, shaderFilename, sourceType.getValue()));
    }

    public SoVertexShader getVertexShader(final int index)
    {
        return ObjectManager.getManagedObjectFor(SoVertexShader.class, getVertexShaderImpl(this.getNativeResourceHandle(), index));
    }

    public SoFragmentShader getFragmentShader(final int index)
    {
        return ObjectManager.getManagedObjectFor(SoFragmentShader.class, getFragmentShaderImpl(this.getNativeResourceHandle(), index));
    }

    public SoGeometryShader getGeometryShader(final int index)
    {
        return ObjectManager.getManagedObjectFor(SoGeometryShader.class, getGeometryShaderImpl(this.getNativeResourceHandle(), index));
    }

    /**
     * Follows the same pattern as the other three-argument setters: the node handle, index, string
     * and SourceTypes int go to native code, and the returned handle comes back wrapped as an
     * SoVertexShader.
     */
    public SoVertexShader setVertexShader(final int index, final String shaderSource, final SoShaderObject.SourceTypes sourceType)
    {
        return ObjectManager.getManagedObjectFor(SoVertexShader.class, setVertexShaderImpl(this.getNativeResourceHandle(), index, shaderSource, sourceType.getValue()));
    }

    public SoFragmentShader setFragmentShader(final int index, final String shaderFilename, final SoShaderObject.SourceTypes sourceType)
    {
        return ObjectManager.getManagedObjectFor(SoFragmentShader.class, setFragmentShaderImpl(this.getNativeResourceHandle(), index, shaderFilename, sourceType.getValue()));
    }

}
