/*
 * Stand-in for the calnedor toolkit's MxTetrahedronCellExtract (the toolkit's own class cannot be
 * had): tetrahedron computations in Java (barycentric coordinates of nodes 1, 2, 3). The isosurface
 * topology tables are the extraction engine's: none here.
 */
package com.calnedor.obvanix.extractors.cell;

import com.calnedor.obvanix.mesh.cell.MiCell;
import com.calnedor.obvanix.mesh.geometry.MiGeometryI;

public class MxTetrahedronCellExtract {

    private static final int[][] EDGES = { {0, 1}, {0, 2}, {0, 3}, {1, 2}, {1, 3}, {2, 3} };

    private static final MxCellExtract.Shape SHAPE = new MxCellExtract.Shape() {
        public double[] weights(double[] p) {
            return new double[] { 1 - p[0] - p[1] - p[2], p[0], p[1], p[2] };
        }

        public boolean inside(double[] p, double t) {
            return p[0] >= -t && p[1] >= -t && p[2] >= -t && p[0] + p[1] + p[2] <= 1 + t;
        }
    };

    public static int[] getIsosurfTopology(int caseId, int[] intersects) {
        return new int[0];
    }

    public static double getLongestEdgeLength(MiGeometryI geom, MiCell cell) {
        return MxCellExtract.longestEdge(geom, cell, EDGES);
    }

    public static boolean isPointInsideCell(MiGeometryI geom, MiCell cell, double[] refPos, double[] paramPos) {
        return MxCellExtract.isInside(geom, cell, SHAPE, new double[] { 0.25, 0.25, 0.25 }, refPos, paramPos);
    }
}
