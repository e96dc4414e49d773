/*
 * Stand-in for the calnedor toolkit's MxPolyhedronCellExtract (the toolkit's own class cannot be
 * had): a point is in a (convex) polyhedron when it lies on the inner side of every facet plane.
 */
package com.calnedor.obvanix.extractors.cell;

import com.calnedor.obvanix.mesh.cell.MiVolumeCell;
import com.calnedor.obvanix.mesh.geometry.MiGeometryI;

public class MxPolyhedronCellExtract {

    public static boolean isPointInsideCell(MiGeometryI geom, MiVolumeCell cell, double[] refPos, double[] paramPos) {
        double[] center = MxCellExtract.getCenter(geom, cell);
        long[] nodes = null;
        for (int f = 0; f < cell.getNumFacets(); f++) {
            nodes = cell.getNodesIndexOfFacet(f, nodes);
            // Newell's normal and the centroid of the facet
            double[] normal = new double[3];
            double[] centroid = new double[3];
            for (int i = 0; i < nodes.length; i++) {
                double[] a = geom.getCoord(nodes[i]);
                double[] b = geom.getCoord(nodes[(i + 1) % nodes.length]);
                normal[0] += (a[1] - b[1]) * (a[2] + b[2]);
                normal[1] += (a[2] - b[2]) * (a[0] + b[0]);
                normal[2] += (a[0] - b[0]) * (a[1] + b[1]);
                for (int c = 0; c < 3; c++) {
                    centroid[c] += a[c] / nodes.length;
                }
            }
            double inner = side(normal, centroid, center);
            double point = side(normal, centroid, refPos);
            if (inner * point < 0 && Math.abs(point) > 1e-9) {
                return false;
            }
        }
        return true;
    }

    private static double side(double[] normal, double[] origin, double[] p) {
        return normal[0] * (p[0] - origin[0]) + normal[1] * (p[1] - origin[1]) + normal[2] * (p[2] - origin[2]);
    }
}
