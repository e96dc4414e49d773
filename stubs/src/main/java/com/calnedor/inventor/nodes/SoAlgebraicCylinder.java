/*
 * Stand-in for the calnedor toolkit's SoAlgebraicCylinder (the toolkit's own class cannot be had):
 * a cylinder ray-cast by the GPU (nothing is drawn here).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoAlgebraicCylinder extends SoAlgebraicShape {

    protected SoAlgebraicCylinder(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoAlgebraicCylinder() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoAlgebraicCylinder.class));
    }
}
