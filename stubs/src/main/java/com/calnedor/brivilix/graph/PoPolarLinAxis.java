/*
 * Stand-in for the calnedor toolkit's PoPolarLinAxis (the toolkit's own class cannot be had): a
 * polar axis with linear graduations.
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class PoPolarLinAxis extends PoPolarAxis {

    protected PoPolarLinAxis(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public PoPolarLinAxis(float centerX, float centerY, float end, float eccentricity) {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoPolarLinAxis.class));
        setValues(centerX, centerY, end, eccentricity);
    }
}
