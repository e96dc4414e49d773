/*
 * Stand-in for the calnedor toolkit's SoSelectionPickCB (the toolkit's own class cannot be had):
 * the pick filter of an SoSelection node, which turns a picked point into the path to select.
 * Picking finds nothing in the stand-in engine, so no pick reaches it.
 */
package com.calnedor.inventor.misc.callbacks;

import com.calnedor.inventor.SoPath;
import com.calnedor.inventor.SoPickedPoint;

public abstract class SoSelectionPickCB {

    public abstract SoPath invoke(SoPickedPoint pickedPoint);
}
