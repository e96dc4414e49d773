/*
 * Stand-in for the calnedor toolkit's MxWedgeCellExtract (the toolkit's own class cannot be had):
 * wedge computations in Java (triangle 0-1-2 at w=0, 3-4-5 at w=1). The isosurface topology tables
 * are the extraction engine's: none here.
 */
package com.calnedor.obvanix.extractors.cell;

import com.calnedor.obvanix.mesh.cell.MiCell;
import com.calnedor.obvanix.mesh.geometry.MiGeometryI;

public class MxWedgeCellExtract {

    private static final int[][] EDGES = { {0, 1}, {1, 2}, {2, 0}, {3, 4}, {4, 5}, {5, 3}, {0, 3}, {1, 4}, {2, 5} };

    private static final MxCellExtract.Shape SHAPE = new MxCellExtract.Shape() {
        public double[] weights(double[] p) {
            double u = p[0], v = p[1], w = p[2], t = 1 - u - v;
            return new double[] { t * (1 - w), u * (1 - w), v * (1 - w), t * w, u * w, v * w };
        }

        public boolean inside(double[] p, double t) {
            return p[0] >= -t && p[1] >= -t && p[0] + p[1] <= 1 + t && p[2] >= -t && p[2] <= 1 + t;
        }
    };

    public static int[] getIsosurfTopology(int caseId, int[] intersects) {
        return new int[0];
    }

    public static double getLongestEdgeLength(MiGeometryI geom, MiCell cell) {
        return MxCellExtract.longestEdge(geom, cell, EDGES);
    }

    public static boolean isPointInsideCell(MiGeometryI geom, MiCell cell, double[] refPos, double[] paramPos) {
        return MxCellExtract.isInside(geom, cell, SHAPE, new double[] { 1 / 3.0, 1 / 3.0, 0.5 }, refPos, paramPos);
    }
}
