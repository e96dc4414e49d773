/*
 * Java wrapper for a node with a single integer field, id, bound to the native field of that name.
 * The static block calls JarInitializer.checkInit so native setup is complete before ctorImpl can
 * run.
 */
package com.calnedor.ldm.nodes;

public class SoDataSetId extends com.calnedor.inventor.nodes.SoNode{

    private static native long ctorImpl();

    native static String getClassTypeId();
    
    @SuppressWarnings("deprecation")
    protected SoDataSetId(com.calnedor.inventor.Inventor.ConstructorCommand dontCare, long resourceHandle){
        super(dontCare, resourceHandle);
        this.initializeFields();
        id = com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.fields.SoSFInt32.class, getFieldHandle(this.getNativeResourceHandle(), "id"));
    }

    public final com.calnedor.inventor.fields.SoSFInt32 id;

    static{
        com.calnedor.ldm.internal.JarInitializer.checkInit();
    }

    public SoDataSetId(){
        this(com.calnedor.inventor.Inventor.ConstructorCommand.CreateInstance, ctorImpl());
    }
}
