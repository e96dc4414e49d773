/*
 * Stand-in for the calnedor toolkit's MiScalardSetIj interface (the toolkit's own interface cannot
 * be had): scalars (doubles) indexed by IJ, with their range.
 */
package com.calnedor.obvanix.mesh.data;

public interface MiScalardSetIj extends MiDataSetIj {

    double get(long i, long j);

    double getMin();

    double getMax();
}
