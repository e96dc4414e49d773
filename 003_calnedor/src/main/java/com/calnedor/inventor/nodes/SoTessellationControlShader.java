/*
 * Wraps a native tessellation-control shader object, with creation through ctorImpl and a static
 * support check that forwards a source type and an optional render state to native code.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.inventor.misc.SoState;

public class SoTessellationControlShader extends SoShaderObject
{
    private native static boolean isSupportedImpl(int sourceType, long state);

    private native static long ctorImpl();

    protected SoTessellationControlShader(ConstructorCommand ignored, long objectHandle)
    {
        super(ignored, objectHandle);
        initializeFields();

    }

    static native String getClassTypeId();
    /**
     * Checks support without a state, which reaches native code as ZeroHandle.
     */
    public static boolean isSupported(final SourceTypes sourceType)
    {
        return isSupported(sourceType, (SoState) (null));
    }

    public static boolean isSupported(final SourceTypes sourceType, final SoState state)
    {
        // A null sourceType throws NullPointerException here, before native code is reached.
        return isSupportedImpl(sourceType.getValue(), (state != null) ? state.getNativeResourceHandle() : ZeroHandle);
    }

    public SoTessellationControlShader()
    {
        this(ConstructorCommand.CreateInstance, ctorImpl());
    }

}
