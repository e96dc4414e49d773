/*
 * Stand-in for the calnedor toolkit's PoPieChart2D (the toolkit's own class cannot be had): a flat
 * pie chart.
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec2f;

public class PoPieChart2D extends PoPieChart {

    protected PoPieChart2D(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public PoPieChart2D(SbVec2f center, float radius, String[] name, float[] value, SbColor[] color) {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoPieChart2D.class));
        setValues(center, radius, name, value, color);
    }
}
