/*
 * Wraps a native slice node in Java. The public constructor builds the native object through
 * ctorImpl, and the protected constructor then binds dataSetId and plane to the native fields of
 * those names.
 */
package com.calnedor.velmeto.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.fields.SoSFInt32;
import com.calnedor.inventor.fields.SoSFPlane;
import com.calnedor.velmeto.internal.JarInitializer;

public class SoObliqueSlice extends SoSlice {
    /**
     * Field names must match the native ones exactly, since each handle is looked up by string.
     */
    protected SoObliqueSlice(ConstructorCommand cmd, long nativeHandle) {
        super(cmd, nativeHandle);
        initializeFields();
        this.dataSetId = (SoSFInt32) ObjectManager.getManagedObjectFor(SoSFInt32.class,
                getFieldHandle(getNativeResourceHandle(), "dataSetId"));
        this.plane = (SoSFPlane) ObjectManager.getManagedObjectFor(SoSFPlane.class,
                getFieldHandle(getNativeResourceHandle(), "plane"));
    }

    public SoObliqueSlice()
    {
        this(ConstructorCommand.CreateInstance,ctorImpl());
    }

    public final SoSFInt32 dataSetId;

    public final SoSFPlane plane;

    static {
        JarInitializer.checkInit();
    }

    static native String getClassTypeId();

    private static native long ctorImpl();
}
