/*
 * Stand-in for the calnedor toolkit's MxHexahedronCellExtract (the toolkit's own class cannot be
 * had): hexahedron computations in Java (trilinear shape, nodes 0-3 at w=0, 4-7 at w=1). The
 * isosurface topology tables are the extraction engine's: none here.
 */
package com.calnedor.obvanix.extractors.cell;

import com.calnedor.obvanix.mesh.cell.MiCell;
import com.calnedor.obvanix.mesh.geometry.MiGeometryI;

public class MxHexahedronCellExtract {

    private static final int[][] EDGES = { {0, 1}, {1, 2}, {2, 3}, {3, 0}, {4, 5}, {5, 6}, {6, 7}, {7, 4},
            {0, 4}, {1, 5}, {2, 6}, {3, 7} };

    static final MxCellExtract.Shape SHAPE = new MxCellExtract.Shape() {
        public double[] weights(double[] p) {
            double u = p[0], v = p[1], w = p[2];
            return new double[] { (1 - u) * (1 - v) * (1 - w), u * (1 - v) * (1 - w), u * v * (1 - w),
                    (1 - u) * v * (1 - w), (1 - u) * (1 - v) * w, u * (1 - v) * w, u * v * w, (1 - u) * v * w };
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
        return MxCellExtract.isInside(geom, cell, SHAPE, new double[] { 0.5, 0.5, 0.5 }, refPos, paramPos);
    }
}
