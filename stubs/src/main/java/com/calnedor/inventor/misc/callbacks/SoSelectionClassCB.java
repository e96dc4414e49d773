/*
 * Stand-in for the calnedor toolkit's SoSelectionClassCB (the toolkit's own class cannot be had):
 * the callback that an SoSelection node invokes with itself, here each time its list of selected
 * paths changes.
 */
package com.calnedor.inventor.misc.callbacks;

import com.calnedor.inventor.nodes.SoSelection;

public abstract class SoSelectionClassCB {

    public abstract void invoke(SoSelection selection);
}
