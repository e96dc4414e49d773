/*
 * Stand-in for the calnedor toolkit's SoDetail (the toolkit's own class cannot be had): the base
 * of the details that a pick gives about the primitive it hit. Picking finds nothing in the
 * stand-in, so details only come from their subclasses' own constructors.
 */
package com.calnedor.inventor.details;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.NativeResourceHandle;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;

public class SoDetail extends Inventor {

    protected SoDetail(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    protected SoDetail(Inventor.ConstructorCommand command, String identification, Object... args) {
        super(command, identification, args);
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command,
            long handle) {
        return new NativeResourceHandle(this, handle, command);
    }

    /** A new detail of the same class (a detail holds nothing on the Java side). */
    public SoDetail copy() {
        return ObjectManager.createManagedObject(getClass(), NativeStandIn.create(getClass()),
                Inventor.ConstructorCommand.CreateInstance);
    }
}
