/*
 * Stand-in for the calnedor toolkit's SoSFKernel2i32 (the toolkit's own class cannot be had): a
 * field that holds one 2D structuring element.
 */
package com.calnedor.briberio.fields;

import com.calnedor.briberio.SbKernel2i32;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoField;
import com.calnedor.inventor.fields.SoFieldContainer;
import com.calnedor.inventor.fields.SoSField;

public class SoSFKernel2i32 extends SoSField {

    protected SoSFKernel2i32(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoSFKernel2i32(SoFieldContainer container, String name, SoField.FieldTypes type,
            SbKernel2i32 defaultValue) {
        super(container, name);
        write(defaultValue);
    }

    public SbKernel2i32 getValue() {
        Object v = read();
        return v instanceof SbKernel2i32 ? (SbKernel2i32) v : null;
    }

    public void setValue(SbKernel2i32 kernel) {
        write(kernel);
    }
}
