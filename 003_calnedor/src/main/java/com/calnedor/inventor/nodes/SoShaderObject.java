/*
 * Abstract wrapper for native shader nodes. It binds four fields (active flag, source type, source
 * program and uniform parameters) and reports which pipeline stage the concrete shader targets.
 * Its only constructor is protected and takes a handle, so instances come from subclasses that
 * supply a native handle. SourceTypes and ShaderTypes carry integers read from native getters
 * during enum initialization. getShaderType converts the native node's stage code into a
 * ShaderTypes constant through the same helper that valueOf uses.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFUniformShaderParameter;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFilePathString;
import com.calnedor.inventor.internal.JniInitializer;

@SuppressWarnings("unused")
public abstract class SoShaderObject extends SoNode {
    /**
     * Returns the native stage code for the node behind nativeHandle; getShaderType is its only
     * caller here.
     */
    private native static int getShaderTypeImpl(long nativeHandle);

    static native String getClassTypeId();

    // Define named constants for enum values.
    public enum SourceTypes implements IntegerValuedEnum {
        /**
         * Values stored in sourceType. The integers come from native getters that run during enum
         * initialization, so they need not match the ordinals.
         */
        ARB_PROGRAM (getARBPROGRAM()),
        CG_PROGRAM  (getCGPROGRAM()),
        GLSL_PROGRAM(getGLSLPROGRAM()),
        FILENAME    (getFILENAME());

        private static native int getARBPROGRAMNative();
        /**
         * Each getter calls checkInit() before its native method, as in the other enums.
         */
        private static int getARBPROGRAM() {
            JniInitializer.checkInit();
            return getARBPROGRAMNative();
        }

        private static native int getCGPROGRAMNative();
        private static int getCGPROGRAM() {
            JniInitializer.checkInit();
            return getCGPROGRAMNative();
        }

        private static native int getGLSLPROGRAMNative();
        private static int getGLSLPROGRAM() {
            JniInitializer.checkInit();
            return getGLSLPROGRAMNative();
        }

        private static native int getFILENAMENative();
        private static int getFILENAME() {
            JniInitializer.checkInit();
            return getFILENAMENative();
        }

        private int value;
        SourceTypes(int value) {
            this.value = value;
        }

        /**
         * Reverse lookup through IntegerValuedEnumHelper, so valueOf(GLSL_PROGRAM.getValue())
         * returns GLSL_PROGRAM.
         */
        public static SourceTypes valueOf(int value) {
            return IntegerValuedEnumHelper.fromIntValue(SourceTypes.class, value);
        }

        @Override
        public int getValue() {
            return this.value;
        }
    }

    public enum ShaderTypes implements IntegerValuedEnum {
        /**
         * Six stages, each with a native-supplied code; getShaderType maps the node's code onto
         * one of them.
         */
        VERTEX_SHADER           (getVERTEXSHADER()),
        GEOMETRY_SHADER         (getGEOMETRYSHADER()),
        FRAGMENT_SHADER         (getFRAGMENTSHADER()),
        TESSELLATION_CONTROL_SHADER(getTESSELLATIONCONTROLSHADER()),
        TESSELLATION_EVALUATION_SHADER(getTESSELLATIONEVALUATIONSHADER()),
        COMPUTE_SHADER          (getCOMPUTESHADER());

        private static native int getVERTEXSHADERNative();
        private static int getVERTEXSHADER() {
            JniInitializer.checkInit();
            return getVERTEXSHADERNative();
        }
        private static native int getGEOMETRYSHADERNative();
        private static int getGEOMETRYSHADER() {
            JniInitializer.checkInit();
            return getGEOMETRYSHADERNative();
        }
        private static native int getFRAGMENTSHADERNative();
        private static int getFRAGMENTSHADER() {
            JniInitializer.checkInit();
            return getFRAGMENTSHADERNative();
        }
        private static native int getTESSELLATIONCONTROLSHADERNative();
        private static int getTESSELLATIONCONTROLSHADER() {
            JniInitializer.checkInit();
            return getTESSELLATIONCONTROLSHADERNative();
        }
        private static native int getTESSELLATIONEVALUATIONSHADERNative();
        private static int getTESSELLATIONEVALUATIONSHADER() {
            JniInitializer.checkInit();
            return getTESSELLATIONEVALUATIONSHADERNative();
        }
        private static native int getCOMPUTESHADERNative();
        private static int getCOMPUTESHADER() {
            JniInitializer.checkInit();
            return getCOMPUTESHADERNative();
        }

        private int value;
        ShaderTypes(int value) {
            this.value = value;
        }

        public static ShaderTypes valueOf(int value) {
            return IntegerValuedEnumHelper.fromIntValue(ShaderTypes.class, value);
        }

        @Override
        public int getValue() {
            return this.value;
        }
    }

    // Local references to fields to avoid JNI calls on repeated
    // field accesses.
    public final SoSFBool isActive;
    public final SoSFEnum<SourceTypes> sourceType;
    public final SoSFFilePathString sourceProgram;
    public final SoMFUniformShaderParameter parameter;

    // Constructor taking a native handle.
    protected SoShaderObject(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        // initializeFields() runs before the field handle lookups, which bind by the name strings
        // given below.
        initializeFields();
        
        isActive = ObjectManager.getManagedObjectFor(
                SoSFBool.class, 
                getFieldHandle(getNativeResourceHandle(), "isActive"));

        // SoSFEnum is given SourceTypes.class, which ties the wrapper to that enum.
        sourceType = ObjectManager.getManagedObjectFor(
                SoSFEnum.class, 
                getFieldHandle(getNativeResourceHandle(), "sourceType"),
                SourceTypes.class);

        sourceProgram = ObjectManager.getManagedObjectFor(
                SoSFFilePathString.class,
                getFieldHandle(getNativeResourceHandle(), "sourceProgram"));

        parameter = ObjectManager.getManagedObjectFor(
                SoMFUniformShaderParameter.class,
                getFieldHandle(getNativeResourceHandle(), "parameter"));
    }
    
    /**
     * Asks the native node for its stage code on every call instead of caching it. It then maps
     * the integer with IntegerValuedEnumHelper, the same path ShaderTypes.valueOf takes.
     */
    public ShaderTypes getShaderType() {
        return IntegerValuedEnumHelper.fromIntValue(ShaderTypes.class, 
                getShaderTypeImpl(getNativeResourceHandle()));
    }
}
