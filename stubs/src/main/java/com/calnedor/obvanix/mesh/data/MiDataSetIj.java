/*
 * Stand-in for the calnedor toolkit's MiDataSetIj interface (the toolkit's own interface cannot be had):
 * a set of values indexed by two indices.
 */
package com.calnedor.obvanix.mesh.data;

import com.calnedor.obvanix.mesh.StorageLayoutIJ;

public interface MiDataSetIj extends MiDataSet {

    StorageLayoutIJ getStorageLayout();
}
