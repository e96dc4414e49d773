/*
 * Stand-in for the calnedor toolkit's DataBinding (the toolkit's own class cannot be had): whether
 * a data set holds one value per node or one per cell.
 */
package com.calnedor.obvanix.mesh.data;

public enum DataBinding {
    PER_CELL, PER_NODE
}
