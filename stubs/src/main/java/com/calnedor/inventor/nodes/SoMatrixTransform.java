/*
 * Stand-in for the calnedor toolkit's SoMatrixTransform (the toolkit's own class cannot be had): a
 * matrix that multiplies the current transformation (default identity).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbMatrix;
import com.calnedor.inventor.fields.SoSFMatrix;

public class SoMatrixTransform extends SoTransformation {

    public final SoSFMatrix matrix;

    protected SoMatrixTransform(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        matrix = ObjectManager.getManagedObjectFor(SoSFMatrix.class, getFieldHandle(getNativeResourceHandle(), "matrix"));
    }

    public SoMatrixTransform() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoMatrixTransform.class));
        matrix.setValue(SbMatrix.identity());
    }
}
