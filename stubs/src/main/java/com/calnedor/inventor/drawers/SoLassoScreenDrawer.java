/*
 * Stand-in for the calnedor toolkit's SoLassoScreenDrawer (the toolkit's own class cannot be had):
 * the screen drawer of the project's SoPolyLineScreenDrawer that draws a closed free-hand lasso.
 * Drawing on screen from the mouse is the engine's.
 */
package com.calnedor.inventor.drawers;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoLassoScreenDrawer extends SoPolyLineScreenDrawer {

    protected SoLassoScreenDrawer(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoLassoScreenDrawer() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoLassoScreenDrawer.class));
        isClosed.setValue(true);
    }
}
