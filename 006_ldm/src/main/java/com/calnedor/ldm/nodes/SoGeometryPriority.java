/*
 * Java wrapper for a node with one float field, priority. The no-argument constructor takes native
 * defaults through ctorImpl, while the float constructor passes its value to ctorImpl1 when the
 * native instance is created.
 */
package com.calnedor.ldm.nodes;

public class SoGeometryPriority extends com.calnedor.inventor.nodes.SoNode{

    private static native long ctorImpl();
    private static native long ctorImpl1(float priority);

    native static String getClassTypeId();
    
    @SuppressWarnings("deprecation")
    protected SoGeometryPriority(com.calnedor.inventor.Inventor.ConstructorCommand dontCare, long resourceHandle){
        super(dontCare, resourceHandle);
        this.initializeFields();
        priority = com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.fields.SoSFFloat.class, getFieldHandle(this.getNativeResourceHandle(), "priority"));
    }

    public final com.calnedor.inventor.fields.SoSFFloat priority;

    static{
        // Runs JarInitializer's native setup before either ctorImpl variant can be called.
        com.calnedor.ldm.internal.JarInitializer.checkInit();
    }

    public SoGeometryPriority(){
        this(com.calnedor.inventor.Inventor.ConstructorCommand.CreateInstance, ctorImpl());
    }

    public SoGeometryPriority(float p){
        this(com.calnedor.inventor.Inventor.ConstructorCommand.CreateInstance, ctorImpl1(p));
    }
}
