/*
 * Stand-in for the calnedor toolkit's SoMFDataMeasure (the toolkit's own class cannot be had): a
 * field of several measures (predefined or custom) for a label analysis.
 */
package com.calnedor.briberio.fields;

import com.calnedor.briberio.nodes.measures.SoDataMeasure;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMField;

public class SoMFDataMeasure extends SoMField {

    protected SoMFDataMeasure(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public void set1Value(int index, SoDataMeasure measure) {
        write1(index, measure);
    }

    /** The measure at that index, or null. */
    public SoDataMeasure getValueAt(int index) {
        Object measure = readAt(index);
        return measure instanceof SoDataMeasure ? (SoDataMeasure) measure : null;
    }
}
