/*
 * Stand-in for the calnedor toolkit's MiScalardSetI interface (the toolkit's own interface cannot
 * be had): scalars (doubles) indexed by one index, with their range.
 */
package com.calnedor.obvanix.mesh.data;

public interface MiScalardSetI extends MiDataSetI {

    double get(long i);

    double getMin();

    double getMax();
}
