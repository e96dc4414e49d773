/*
 * Stand-in for the calnedor toolkit's MiScalardSetIjk interface (the toolkit's own interface cannot
 * be had): scalars (doubles) indexed by IJK, with their range.
 */
package com.calnedor.obvanix.mesh.data;

public interface MiScalardSetIjk extends MiDataSetIjk {

    double get(int i, int j, int k);

    double getMin();

    double getMax();
}
