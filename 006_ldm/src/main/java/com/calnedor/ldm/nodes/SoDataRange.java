/*
 * Java wrapper for a node that carries a data range: an integer dataRangeId, double min and max,
 * and a mapOnFullColorRange flag, each bound by name to the native field of the same name. The
 * public constructor creates a new native instance, while the protected one wraps an existing
 * handle.
 */
package com.calnedor.ldm.nodes;

public class SoDataRange extends com.calnedor.inventor.nodes.SoNode{

    private static native long ctorImpl();

    native static String getClassTypeId();
    
    @SuppressWarnings("deprecation")
    protected SoDataRange(com.calnedor.inventor.Inventor.ConstructorCommand dontCare, long resourceHandle){
        super(dontCare, resourceHandle);
        this.initializeFields();
        dataRangeId = com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.fields.SoSFInt32.class, getFieldHandle(this.getNativeResourceHandle(), "dataRangeId"));
        min = com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.fields.SoSFDouble.class, getFieldHandle(this.getNativeResourceHandle(), "min"));
        max = com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.fields.SoSFDouble.class, getFieldHandle(this.getNativeResourceHandle(), "max"));
        mapOnFullColorRange = com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.fields.SoSFBool.class, getFieldHandle(this.getNativeResourceHandle(), "mapOnFullColorRange"));
    }

    public final com.calnedor.inventor.fields.SoSFInt32 dataRangeId;
    public final com.calnedor.inventor.fields.SoSFDouble min;
    public final com.calnedor.inventor.fields.SoSFDouble max;
    public final com.calnedor.inventor.fields.SoSFBool mapOnFullColorRange;

    static{
        // Forces JarInitializer, and through it the native libraries and type mappings, to be set
        // up before the first instance is built.
        com.calnedor.ldm.internal.JarInitializer.checkInit();
    }

    public SoDataRange(){
        this(com.calnedor.inventor.Inventor.ConstructorCommand.CreateInstance, ctorImpl());
    }
}
