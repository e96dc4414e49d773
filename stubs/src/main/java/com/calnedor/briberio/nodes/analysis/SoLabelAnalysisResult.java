/*
 * Stand-in for the calnedor toolkit's SoLabelAnalysisResult (the toolkit's own class cannot be
 * had): the measures of each label of a label image, as a label analysis computed them: one row a
 * label, in the order of the labels' values, one value a measure. The value of a label, measure or
 * value index that the result does not have is the empty string.
 */
package com.calnedor.briberio.nodes.analysis;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoFieldContainer;

public class SoLabelAnalysisResult extends SoFieldContainer {

    private double[][] values = new double[0][];

    protected SoLabelAnalysisResult(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoLabelAnalysisResult() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoLabelAnalysisResult.class));
    }

    /** Stand-in plumbing: a result of those values, values[label][measure]. */
    public SoLabelAnalysisResult(double[][] values) {
        this();
        this.values = values;
    }

    /** The number of labels measured. */
    public long getNumLabels() {
        return values.length;
    }

    /** A value of a measure of a label (each measure here has one value, index 0), as text. */
    public String getValueAsString(int labelIndex, int measureIndex, int valueIndex) {
        return labelIndex >= 0 && labelIndex < values.length && measureIndex >= 0
                && measureIndex < values[labelIndex].length && valueIndex == 0
                        ? String.valueOf(values[labelIndex][measureIndex]) : "";
    }
}
