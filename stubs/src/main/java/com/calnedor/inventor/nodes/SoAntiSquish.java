/*
 * Stand-in for the calnedor toolkit's SoAntiSquish (the toolkit's own class cannot be had): a
 * transformation that undoes non-uniform scaling, recomputed on every traversal when recalcAlways
 * is set. The transformation is applied by the renderer; here the field holds its value.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFBool;

public class SoAntiSquish extends SoTransformation {

    public final SoSFBool recalcAlways;

    protected SoAntiSquish(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        recalcAlways = ObjectManager.getManagedObjectFor(SoSFBool.class,
                getFieldHandle(getNativeResourceHandle(), "recalcAlways"));
    }

    public SoAntiSquish() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoAntiSquish.class));
        recalcAlways.setValue(true);
    }
}
