/*
 * Stand-in for the calnedor toolkit's MxPyramidCellExtract (the toolkit's own class cannot be had):
 * pyramid computations in Java (base 0-1-2-3 at w=0, apex 4 at w=1). The isosurface topology
 * tables are the extraction engine's: none here.
 */
package com.calnedor.obvanix.extractors.cell;

import com.calnedor.obvanix.mesh.cell.MiCell;
import com.calnedor.obvanix.mesh.geometry.MiGeometryI;

public class MxPyramidCellExtract {

    private static final int[][] EDGES = { {0, 1}, {1, 2}, {2, 3}, {3, 0}, {0, 4}, {1, 4}, {2, 4}, {3, 4} };

    private static final MxCellExtract.Shape SHAPE = new MxCellExtract.Shape() {
        public double[] weights(double[] p) {
            double u = p[0], v = p[1], w = p[2];
            return new double[] { (1 - u) * (1 - v) * (1 - w), u * (1 - v) * (1 - w), u * v * (1 - w),
                    (1 - u) * v * (1 - w), w };
        }

        public boolean inside(double[] p, double t) {
            return p[0] >= -t && p[0] <= 1 + t && p[1] >= -t && p[1] <= 1 + t && p[2] >= -t && p[2] <= 1 + t;
        }
    };

    public static int[] getIsosurfTopology(int caseId, int[] intersects) {
        return new int[0];
    }

    public static double getLongestEdgeLength(MiGeometryI geom, MiCell cell) {
        return MxCellExtract.longestEdge(geom, cell, EDGES);
    }

    public static boolean isPointInsideCell(MiGeometryI geom, MiCell cell, double[] refPos, double[] paramPos) {
        return MxCellExtract.isInside(geom, cell, SHAPE, new double[] { 0.5, 0.5, 0.25 }, refPos, paramPos);
    }
}
