/*
 * Stand-in for the calnedor toolkit's MiSurfaceTopologyExplicitI interface (the toolkit's own
 * interface cannot be had): a list of surface cells.
 */
package com.calnedor.obvanix.mesh.topology;

import com.calnedor.obvanix.mesh.cell.MiSurfaceCell;

public interface MiSurfaceTopologyExplicitI<T extends MiSurfaceCell> extends MiTopologyExplicitI<T> {
}
