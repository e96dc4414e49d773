/*
 * Stand-in for the calnedor toolkit's SoInteractionElement (the toolkit's own class cannot be
 * had): whether the traversal happens during an interaction. The state is the engine's, which
 * traverses nothing here, so no traversal is interacting.
 */
package com.calnedor.inventor.elements;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.misc.SoState;

public class SoInteractionElement extends SoReplacedElement {

    protected SoInteractionElement(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public static boolean isInteracting(SoState state) {
        return false;
    }
}
