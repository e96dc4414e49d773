/*
 * Stand-in for the calnedor toolkit's MxCellExtract (the toolkit's own class cannot be had): cell
 * computations shared by every cell type, done in Java: the center (mean of the nodes), the longest
 * edge, and the point location by inverting the cell's shape functions with Newton's method.
 */
package com.calnedor.obvanix.extractors.cell;

import com.calnedor.obvanix.mesh.cell.MiCell;
import com.calnedor.obvanix.mesh.geometry.MiGeometryI;

public class MxCellExtract {

    /** The mean of the cell's node coordinates. */
    public static double[] getCenter(MiGeometryI geom, MiCell cell) {
        double[] center = new double[3];
        int n = cell.getNumNodes();
        for (int i = 0; i < n; i++) {
            double[] c = geom.getCoord(cell.getNodeIndex(i));
            center[0] += c[0];
            center[1] += c[1];
            center[2] += c[2];
        }
        if (n > 0) {
            center[0] /= n;
            center[1] /= n;
            center[2] /= n;
        }
        return center;
    }

    /** The node weights of a cell type at parametric point p, and whether p is in the cell. */
    interface Shape {
        double[] weights(double[] p);

        boolean inside(double[] p, double tolerance);
    }

    static double longestEdge(MiGeometryI geom, MiCell cell, int[][] edges) {
        double longest = 0;
        for (int[] e : edges) {
            double[] a = geom.getCoord(cell.getNodeIndex(e[0]));
            double[] b = geom.getCoord(cell.getNodeIndex(e[1]));
            double dx = a[0] - b[0], dy = a[1] - b[1], dz = a[2] - b[2];
            longest = Math.max(longest, Math.sqrt(dx * dx + dy * dy + dz * dz));
        }
        return longest;
    }

    private static double[] map(double[][] nodes, Shape shape, double[] p) {
        double[] w = shape.weights(p);
        double[] x = new double[3];
        for (int n = 0; n < nodes.length; n++) {
            x[0] += w[n] * nodes[n][0];
            x[1] += w[n] * nodes[n][1];
            x[2] += w[n] * nodes[n][2];
        }
        return x;
    }

    /**
     * Finds the parametric coordinates of refPos in a 3D cell (Newton's method, numerical
     * Jacobian), writes them to paramPos when it has 3 entries, and says whether they lie in the cell.
     */
    static boolean isInside(MiGeometryI geom, MiCell cell, Shape shape, double[] start, double[] refPos,
            double[] paramPos) {
        int n = cell.getNumNodes();
        double[][] nodes = new double[n][];
        for (int i = 0; i < n; i++) {
            nodes[i] = geom.getCoord(cell.getNodeIndex(i));
        }
        double[] p = start.clone();
        final double h = 1e-7;
        for (int iter = 0; iter < 30; iter++) {
            double[] x = map(nodes, shape, p);
            double[] r = { x[0] - refPos[0], x[1] - refPos[1], x[2] - refPos[2] };
            double[][] jac = new double[3][3];
            for (int c = 0; c < 3; c++) {
                double[] q = p.clone();
                q[c] += h;
                double[] xq = map(nodes, shape, q);
                for (int row = 0; row < 3; row++) {
                    jac[row][c] = (xq[row] - x[row]) / h;
                }
            }
            double[] dp = solve3(jac, r);
            if (dp == null) {
                break;
            }
            p[0] -= dp[0];
            p[1] -= dp[1];
            p[2] -= dp[2];
            if (Math.abs(dp[0]) + Math.abs(dp[1]) + Math.abs(dp[2]) < 1e-12) {
                break;
            }
        }
        if (paramPos != null && paramPos.length >= 3) {
            System.arraycopy(p, 0, paramPos, 0, 3);
        }
        return shape.inside(p, 1e-6);
    }

    /** Cramer's rule; null for a singular matrix. */
    static double[] solve3(double[][] a, double[] b) {
        double det = det3(a[0][0], a[0][1], a[0][2], a[1][0], a[1][1], a[1][2], a[2][0], a[2][1], a[2][2]);
        if (Math.abs(det) < 1e-300) {
            return null;
        }
        double dx = det3(b[0], a[0][1], a[0][2], b[1], a[1][1], a[1][2], b[2], a[2][1], a[2][2]);
        double dy = det3(a[0][0], b[0], a[0][2], a[1][0], b[1], a[1][2], a[2][0], b[2], a[2][2]);
        double dz = det3(a[0][0], a[0][1], b[0], a[1][0], a[1][1], b[1], a[2][0], a[2][1], b[2]);
        return new double[] { dx / det, dy / det, dz / det };
    }

    private static double det3(double a, double b, double c, double d, double e, double f, double g, double h,
            double i) {
        return a * (e * i - f * h) - b * (d * i - f * g) + c * (d * h - e * g);
    }
}
