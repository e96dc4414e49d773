/*
 * Stand-in for the calnedor toolkit's SoLabelAnalysisResult (the toolkit's own class cannot be
 * had): the measures of each label of a label image. Measuring is the image engine's and the
 * stand-in engines' label images are empty: a result has no label, and the value of a label that
 * it does not have is the empty string.
 */
package com.calnedor.briberio.nodes.analysis;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoFieldContainer;

public class SoLabelAnalysisResult extends SoFieldContainer {

    protected SoLabelAnalysisResult(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoLabelAnalysisResult() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoLabelAnalysisResult.class));
    }

    /** The number of labels measured: none. */
    public long getNumLabels() {
        return 0;
    }

    /** A value of a measure of a label, as text: "" for a label the result does not have. */
    public String getValueAsString(int labelIndex, int measureIndex, int valueIndex) {
        return "";
    }
}
