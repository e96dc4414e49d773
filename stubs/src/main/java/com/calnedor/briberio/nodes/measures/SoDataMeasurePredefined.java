/*
 * Stand-in for the calnedor toolkit's SoDataMeasurePredefined (the toolkit's own class cannot be
 * had): one of the toolkit's own measures. Its name, by which custom formulas use it, is the name
 * of its constant.
 */
package com.calnedor.briberio.nodes.measures;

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
}
