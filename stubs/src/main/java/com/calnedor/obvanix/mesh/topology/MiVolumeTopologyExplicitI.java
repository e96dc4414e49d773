/*
 * Stand-in for the calnedor toolkit's MiVolumeTopologyExplicitI interface (the toolkit's own
 * interface cannot be had): a list of volume cells.
 */
package com.calnedor.obvanix.mesh.topology;

import com.calnedor.obvanix.mesh.cell.MiVolumeCell;

public interface MiVolumeTopologyExplicitI<T extends MiVolumeCell> extends MiTopologyExplicitI<T> {
}
