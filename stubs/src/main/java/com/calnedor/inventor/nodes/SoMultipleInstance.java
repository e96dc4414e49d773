/*
 * Stand-in for the calnedor toolkit's SoMultipleInstance (the toolkit's own class cannot be had):
 * a group whose children are drawn numInstances times, each instance taking its values of the
 * per-instance parameters. The fields hold what is set; instanced drawing is GPU work, done by
 * nothing here.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFInstanceParameter;
import com.calnedor.inventor.fields.SoSFUInt32;

public class SoMultipleInstance extends SoGroup {

    public final SoSFUInt32 numInstances;
    public final SoMFInstanceParameter parameters;

    protected SoMultipleInstance(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        long h = getNativeResourceHandle();
        numInstances = ObjectManager.getManagedObjectFor(SoSFUInt32.class, getFieldHandle(h, "numInstances"));
        parameters = ObjectManager.getManagedObjectFor(SoMFInstanceParameter.class, getFieldHandle(h, "parameters"));
    }

    public SoMultipleInstance() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoMultipleInstance.class));
        numInstances.setValue(1);
    }
}
