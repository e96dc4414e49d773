/*
 * Stand-in for the calnedor toolkit's PoPolarLogAxis (the toolkit's own class cannot be had): a
 * polar axis with logarithmic graduations.
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class PoPolarLogAxis extends PoPolarAxis {

    protected PoPolarLogAxis(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public PoPolarLogAxis(float centerX, float centerY, float end, float eccentricity) {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoPolarLogAxis.class));
        setValues(centerX, centerY, end, eccentricity);
    }
}
