/*
 * Stand-in for the calnedor toolkit's SoDataMeasurePredefined (the toolkit's own class cannot be
 * had): one of the toolkit's own measures, computed on the CPU. Its name, by which custom formulas
 * use it, is the name of its constant. Voxels are 1 a side. EQUIVALENT_DIAMETER: the diameter of
 * the disc of the label's area (image of one slice), or of the ball of its volume.
 * FERET_DIAMETER_RATIO_2D: the smallest over the largest of its Feret diameters (its voxels' extent
 * across a direction in x, y) at the angles of the analysis's attributes (every 10 degrees from 0
 * to 170 without them). SHAPE_FACTOR_AP_2D: perimeter^2 / (4 pi area), 1 for a disc, the
 * perimeter in x, y estimated from the label's voxels whose neighbour is not of the label along
 * 0, 45, 90 and 135 degrees (Crofton's formula), over all its slices.
 */
package com.calnedor.briberio.nodes.measures;

import com.calnedor.briberio.internal.LabelShape;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;

public class SoDataMeasurePredefined extends SoDataMeasure {

    public enum PredefinedMeasures implements IntegerValuedEnum {
        EQUIVALENT_DIAMETER, FERET_DIAMETER_RATIO_2D, SHAPE_FACTOR_AP_2D;

        public int getValue() {
            return ordinal();
        }
    }

    private PredefinedMeasures measure;

    protected SoDataMeasurePredefined(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoDataMeasurePredefined(PredefinedMeasures measure) {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoDataMeasurePredefined.class));
        this.measure = measure;
    }

    /** The name of the measure, as formulas name it. */
    public static String getName(PredefinedMeasures measure) {
        return measure.name();
    }

    @Override
    public double value(LabelShape shape) {
        return value(measure, shape);
    }

    /** Stand-in plumbing: the value of a predefined measure for one label. */
    static double value(PredefinedMeasures measure, LabelShape shape) {
        double size = shape.voxels.size();
        switch (measure) {
        case EQUIVALENT_DIAMETER:
            return shape.labels.nz == 1 ? 2 * Math.sqrt(size / Math.PI) : Math.cbrt(6 * size / Math.PI);
        case FERET_DIAMETER_RATIO_2D:
            double smallest = Double.MAX_VALUE, largest = 0;
            float[] angles = shape.feretAngles != null && shape.feretAngles.length > 0 ? shape.feretAngles
                    : new float[] {0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150, 160, 170};
            for (float angle : angles) {
                double cos = Math.cos(Math.toRadians(angle)), sin = Math.sin(Math.toRadians(angle));
                double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
                for (int[] v : shape.voxels) {
                    min = Math.min(min, v[0] * cos + v[1] * sin);
                    max = Math.max(max, v[0] * cos + v[1] * sin);
                }
                // the voxels' centres' extent, and half a voxel's on each side
                double diameter = max - min + Math.abs(cos) + Math.abs(sin);
                smallest = Math.min(smallest, diameter);
                largest = Math.max(largest, diameter);
            }
            return smallest / largest;
        default:
            int straight = 0, diagonal = 0;
            for (int[] v : shape.voxels) {
                straight += (shape.in(v[0] - 1, v[1], v[2]) ? 0 : 1) + (shape.in(v[0], v[1] - 1, v[2]) ? 0 : 1);
                diagonal += (shape.in(v[0] - 1, v[1] - 1, v[2]) ? 0 : 1) + (shape.in(v[0] + 1, v[1] - 1, v[2]) ? 0 : 1);
            }
            double perimeter = Math.PI / 4 * (straight + diagonal / Math.sqrt(2));
            return perimeter * perimeter / (4 * Math.PI * size);
        }
    }
}
