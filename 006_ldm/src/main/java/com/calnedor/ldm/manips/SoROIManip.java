/*
 * Java wrapper for a manipulator node that extends SoROI. Each method forwards to a native
 * function along with this object's native handle, and dragger results come back as handles that
 * ObjectManager turns into Java objects. Two extra boolean fields, boxOn and constrained, are
 * bound to the native fields of the same names.
 */
package com.calnedor.ldm.manips;

@SuppressWarnings("UnusedDeclaration")
public class SoROIManip extends com.calnedor.ldm.nodes.SoROI{
    private static native boolean replaceManipImpl(long nativeResourceHandle, long path, long manip);
    private static native boolean replaceNodeImpl(long nativeResourceHandle, long path);
    private static native long getDraggerImpl(long nativeResourceHandle);
    private static native long ctorImpl();

    native static String getClassTypeId();
    
    @SuppressWarnings("deprecation")
    protected SoROIManip(com.calnedor.inventor.Inventor.ConstructorCommand dontCare, long resourceHandle){
        super(dontCare, resourceHandle);
        this.initializeFields();
        boxOn = com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.fields.SoSFBool.class, getFieldHandle(this.getNativeResourceHandle(), "boxOn"));
        constrained = com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.fields.SoSFBool.class, getFieldHandle(this.getNativeResourceHandle(), "constrained"));
    }
    
    public final com.calnedor.inventor.fields.SoSFBool boxOn;
    public final com.calnedor.inventor.fields.SoSFBool constrained;

    static{
        com.calnedor.ldm.internal.JarInitializer.checkInit();
    }

    /**
     * Creates a new native instance through ctorImpl, then wraps the returned handle with the
     * protected constructor.
     */
    public SoROIManip(){
        this(com.calnedor.inventor.Inventor.ConstructorCommand.CreateInstance, ctorImpl());
    }

    /**
     * A null path or null newManip is sent as ZeroHandle rather than failing in Java; the boolean
     * result comes straight from native code.
     */
    public boolean replaceManip(com.calnedor.inventor.SoPath path, com.calnedor.ldm.nodes.SoROI newManip) {
        return replaceManipImpl(this.getNativeResourceHandle(), path != null ? path.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, newManip != null ? newManip.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
    }

    @SuppressWarnings("SpellCheckingInspection")
    public boolean replaceNode(com.calnedor.inventor.SoPath path) {
        return replaceNodeImpl(this.getNativeResourceHandle(), path != null ? path.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
    }

    /**
     * Wraps the handle returned by getDraggerImpl in a managed SoDragger through ObjectManager.
     */
    public com.calnedor.inventor.draggers.SoDragger getDragger() {
        return com.calnedor.internal.ObjectManager.<com.calnedor.inventor.draggers.SoDragger>getManagedObjectFor(com.calnedor.inventor.draggers.SoDragger.class, getDraggerImpl(this.getNativeResourceHandle()));
    }

    
}
