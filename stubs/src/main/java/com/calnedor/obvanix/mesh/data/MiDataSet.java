/*
 * Stand-in for the calnedor toolkit's MiDataSet interface (the toolkit's own interface cannot be had):
 * a set of values of a mesh, with its binding, its name and a time stamp that grows when it changes.
 */
package com.calnedor.obvanix.mesh.data;

public interface MiDataSet {

    DataBinding getBinding();

    String getName();

    long getTimeStamp();
}
