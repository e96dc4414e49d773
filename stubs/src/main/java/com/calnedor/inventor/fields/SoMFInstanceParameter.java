/*
 * Stand-in for the calnedor toolkit's SoMFInstanceParameter (the toolkit's own class cannot be
 * had): the list of the per-instance parameters of an SoMultipleInstance node (the Java objects).
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.nodes.SoInstanceParameter;

public class SoMFInstanceParameter extends SoMField {

    protected SoMFInstanceParameter(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public void set1Value(int index, SoInstanceParameter parameter) {
        write1(index, parameter);
    }

    /** The first parameter of that name, or null. */
    public SoInstanceParameter findParameterByName(String name) {
        for (Object value : read()) {
            if (value instanceof SoInstanceParameter
                    && name.equals(((SoInstanceParameter) value).name.getValue())) {
                return (SoInstanceParameter) value;
            }
        }
        return null;
    }
}
