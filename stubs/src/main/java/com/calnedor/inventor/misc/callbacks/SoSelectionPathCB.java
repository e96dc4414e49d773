/*
 * Stand-in for the calnedor toolkit's SoSelectionPathCB (the toolkit's own class cannot be had):
 * the callback that an SoSelection node invokes with the path it has just selected or deselected.
 */
package com.calnedor.inventor.misc.callbacks;

import com.calnedor.inventor.SoPath;

public abstract class SoSelectionPathCB {

    public abstract void invoke(SoPath path);
}
