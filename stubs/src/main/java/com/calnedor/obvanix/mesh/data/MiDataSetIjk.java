/*
 * Stand-in for the calnedor toolkit's MiDataSetIjk interface (the toolkit's own interface cannot be had):
 * a set of values indexed by three indices.
 */
package com.calnedor.obvanix.mesh.data;

import com.calnedor.obvanix.mesh.StorageLayoutIJK;

public interface MiDataSetIjk extends MiDataSet {

    StorageLayoutIJK getStorageLayout();
}
