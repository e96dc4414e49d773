/*
 * Stand-in for the calnedor toolkit's MxQuadrangleCellExtract (the toolkit's own class cannot be
 * had): quadrangle computations in Java (bilinear shape, found by Gauss-Newton; a point is in the
 * cell when its parameters are in [0, 1] and it lies on the cell's surface).
 */
package com.calnedor.obvanix.extractors.cell;

import com.calnedor.obvanix.mesh.cell.MiCell;
import com.calnedor.obvanix.mesh.geometry.MiGeometryI;

public class MxQuadrangleCellExtract {

    private static final int[][] EDGES = { {0, 1}, {1, 2}, {2, 3}, {3, 0} };

    public static double getLongestEdgeLength(MiGeometryI geom, MiCell cell) {
        return MxCellExtract.longestEdge(geom, cell, EDGES);
    }

    public static boolean isPointInsideCell(MiGeometryI geom, MiCell cell, double[] refPos, double[] paramPos) {
        double[][] n = new double[4][];
        for (int i = 0; i < 4; i++) {
            n[i] = geom.getCoord(cell.getNodeIndex(i));
        }
        double u = 0.5, v = 0.5;
        double[] r = new double[3];
        for (int iter = 0; iter < 30; iter++) {
            double[] du = new double[3], dv = new double[3];
            for (int c = 0; c < 3; c++) {
                double x = (1 - u) * (1 - v) * n[0][c] + u * (1 - v) * n[1][c] + u * v * n[2][c] + (1 - u) * v * n[3][c];
                r[c] = x - refPos[c];
                du[c] = -(1 - v) * n[0][c] + (1 - v) * n[1][c] + v * n[2][c] - v * n[3][c];
                dv[c] = -(1 - u) * n[0][c] - u * n[1][c] + u * n[2][c] + (1 - u) * n[3][c];
            }
            double a = dot(du, du), b = dot(du, dv), d = dot(dv, dv);
            double ru = dot(du, r), rv = dot(dv, r);
            double det = a * d - b * b;
            if (Math.abs(det) < 1e-300) {
                break;
            }
            double stepU = (d * ru - b * rv) / det;
            double stepV = (a * rv - b * ru) / det;
            u -= stepU;
            v -= stepV;
            if (Math.abs(stepU) + Math.abs(stepV) < 1e-12) {
                break;
            }
        }
        for (int c = 0; c < 3; c++) {
            r[c] = (1 - u) * (1 - v) * n[0][c] + u * (1 - v) * n[1][c] + u * v * n[2][c] + (1 - u) * v * n[3][c] - refPos[c];
        }
        if (paramPos != null && paramPos.length >= 2) {
            paramPos[0] = u;
            paramPos[1] = v;
        }
        double size = getLongestEdgeLength(geom, cell);
        double t = 1e-6;
        return u >= -t && u <= 1 + t && v >= -t && v <= 1 + t && Math.sqrt(dot(r, r)) <= t * Math.max(size, 1);
    }

    private static double dot(double[] a, double[] b) {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }
}
