/*
 * Wraps a native line-highlight render action: each Java method forwards to a static native
 * function, passing the handle from getNativeResourceHandle, so the native object holds all the
 * settings. The public constructors create the native object first, through ctorImpl or ctorImpl1,
 * and hand its handle to the protected constructor, which passes it to the superclass and then
 * calls initializeFields. Color crosses as a float array: setColor sends the SbColor's array, and
 * getColor lets native code fill the array of a freshly made SbColor.
 */
package com.calnedor.inventor.actions;

import com.calnedor.internal.NativeTypeMap;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbViewportRegion;

public class SoLineHighlightRenderAction extends SoHighlightRenderAction {
    protected SoLineHighlightRenderAction(ConstructorCommand ctorCmd, long handle) {
        super(ctorCmd, handle);
        initializeFields();
    }
    
    private static native float getPointSizeImpl(long handle);
    
    private static native void getColorImpl(long handle, float[] color);
    
    private static native void setLinePatternImpl(long handle, short pattern);
    
    private static native void setLineWidthImpl(long handle, float width);
    
    private static native short getLinePatternImpl(long handle);
    
    private static native void setPointSizeImpl(long handle, float size);
    
    private static native void setColorImpl(long handle, float[] color);
    
    private static native float getLineWidthImpl(long handle);
    
    private static native long ctorImpl();
    
    private static native void enableElementImpl(String nativeType, int enable);
    
    private static native long ctorImpl1(long viewportRegionHandle);
    
    public SoLineHighlightRenderAction() {
        this(ConstructorCommand.CreateInstance, ctorImpl());
    }
    
    public SoLineHighlightRenderAction(SbViewportRegion viewportRegion0) {
        // A null viewport region is sent to ctorImpl1 as ZeroHandle instead of a handle.
        this(ConstructorCommand.CreateInstance, ctorImpl1((viewportRegion0 != null ? viewportRegion0.getNativeResourceHandle().longValue() : ZeroHandle)));
    }
    
    static native String getClassTypeId();
    
    public float getLineWidth() {
        return getLineWidthImpl(getNativeResourceHandle());
    }
    
    public short getLinePattern() {
        return getLinePatternImpl(getNativeResourceHandle());
    }
    
    public float getPointSize() {
        return getPointSizeImpl(getNativeResourceHandle());
    }
    
    public void setLineWidth(float width) {
        setLineWidthImpl(getNativeResourceHandle(), width);
    }
    
    public void setPointSize(float size) {
        setPointSizeImpl(getNativeResourceHandle(), size);
    }
    
    /**
     * Static, so no instance handle is passed. The Java class is first mapped to its native type
     * name, and a class with no mapping raises IllegalArgumentException before any native call.
     */
    public static void enableElement(Class<? extends Inventor> type, int enable) {
        String nativeType = NativeTypeMap.getNativeTypeName(type);
        if (nativeType != null)
            enableElementImpl(nativeType, enable);
        else
            throw new IllegalArgumentException();
    }
    
    public void setColor(SbColor color) {
        // A null color reaches native code as a null array.
        setColorImpl(getNativeResourceHandle(), color != null ? color.array : null);
    }
    
    public void setLinePattern(short pattern) {
        setLinePatternImpl(getNativeResourceHandle(), pattern);
    }
    
    public SbColor getColor() {
        SbColor ret = new SbColor();
        getColorImpl(getNativeResourceHandle(), ret.array);
        return ret;
    }
}
