/*
 * Compute shader node backed by a native object. Both constructors end in the protected one, which
 * hands the native handle to the shader-object base and then sets up fields. The two static
 * isSupported overloads both reach a single native query.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.inventor.Inventor;

/**
 * Compute Shader
 */
public class SoComputeShader extends com.calnedor.inventor.nodes.SoShaderObject {

    static native String getClassTypeId();

    /**
     * @exclude
     */
    protected SoComputeShader(Inventor.ConstructorCommand command, long handle){
        super(command, handle);
        // Runs only after the base constructor has bound the native handle.
        initializeFields();

        
    }

    private static native boolean isSupportedImpl(int sourceType, long state);
    /**
     * Subclass specific variant of SoShaderObject's isSupported.
     */
    public static boolean isSupported(com.calnedor.inventor.nodes.SoShaderObject.SourceTypes sourceType) {
        // Delegates with no state, which the overload below sends to native code as
        // Inventor.ZeroHandle.
        return isSupported(sourceType, (com.calnedor.inventor.misc.SoState)null);
    }

    /**
     * Subclass specific variant of SoShaderObject's isSupported.
     */
    public static boolean isSupported(com.calnedor.inventor.nodes.SoShaderObject.SourceTypes sourceType, com.calnedor.inventor.misc.SoState state) {
        // sourceType must be non-null because getValue() is called on it; the enum crosses JNI as
        // its int value.
        return isSupportedImpl(sourceType.getValue(), (state != null) ? state.getNativeResourceHandle() : Inventor.ZeroHandle);
    }

    private static native long ctorImpl();
    /**
     * Constructor.
     */
    public SoComputeShader() {
        // ctorImpl creates the native node first, and its handle goes to the protected constructor
        // with the CreateInstance command.
        this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
    }

}
