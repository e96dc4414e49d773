/*
 * Stand-in for the calnedor toolkit's SoSFFieldContainer (the toolkit's own class cannot be had):
 * a field that holds one field container (the Java object), or null.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;

public class SoSFFieldContainer extends SoSField {

    protected SoSFFieldContainer(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoFieldContainer getValue() {
        Object v = read();
        return v instanceof SoFieldContainer ? (SoFieldContainer) v : null;
    }

    public void setValue(SoFieldContainer container) {
        write(container);
    }
}
