/*
 * Stand-in for the calnedor toolkit's MiDataSetI interface (the toolkit's own interface cannot be had):
 * a set of values indexed by one index.
 */
package com.calnedor.obvanix.mesh.data;

public interface MiDataSetI extends MiDataSet {
}
