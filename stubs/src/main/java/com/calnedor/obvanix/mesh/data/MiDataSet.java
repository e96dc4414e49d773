/*
 * Stand-in for the calnedor toolkit's MiDataSet interface (the toolkit's own interface cannot be had):
 * a set of values of a mesh.
 */
package com.calnedor.obvanix.mesh.data;

public interface MiDataSet {
}
