/*
 * Stand-in for the calnedor toolkit's SoPolygonScreenDrawer (the toolkit's own class cannot be
 * had): the screen drawer of the project's SoPolyLineScreenDrawer that draws a closed polygon.
 * Drawing on screen from the mouse is the engine's; the events it sends are its base class's.
 */
package com.calnedor.inventor.drawers;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class SoPolygonScreenDrawer extends SoPolyLineScreenDrawer {

    protected SoPolygonScreenDrawer(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoPolygonScreenDrawer() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoPolygonScreenDrawer.class));
        isClosed.setValue(true);
    }
}
