/*
 * Stand-in for the calnedor toolkit's SoDragger (the toolkit's own class cannot be had): the base
 * of the node kits that the user drags with the mouse. Dragging starts from a pick, and picking
 * finds nothing here, so a dragger only holds its fields.
 */
package com.calnedor.inventor.draggers;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.nodekits.SoInteractionKit;

public class SoDragger extends SoInteractionKit {

    protected SoDragger(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}
