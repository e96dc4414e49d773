/*
 * Part of the stand-in for the calnedor toolkit's image engine (which cannot be had): what the
 * stand-in measures of a label analysis measure, one label of a label image: the image, the
 * label, its voxels, and the angles (in degrees) at which the 2D Feret diameters are measured.
 */
package com.calnedor.briberio.internal;

import java.util.List;

public final class LabelShape {

    public final StandInImages.Voxels labels;
    public final double label;
    /** The voxels of the label, each (x, y, z). */
    public final List<int[]> voxels;
    public final float[] feretAngles;

    public LabelShape(StandInImages.Voxels labels, double label, List<int[]> voxels, float[] feretAngles) {
        this.labels = labels;
        this.label = label;
        this.voxels = voxels;
        this.feretAngles = feretAngles;
    }

    /** Whether (x, y, z) is a voxel of the label. */
    public boolean in(int x, int y, int z) {
        return labels.inside(x, y, z) && labels.get(x, y, z) == label;
    }
}
