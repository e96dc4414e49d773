/*
 * Stand-in for the calnedor toolkit's SoSFKernel3i32 (the toolkit's own class cannot be had): a
 * field that holds one 3D structuring element.
 */
package com.calnedor.briberio.fields;

import com.calnedor.briberio.SbKernel3i32;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoField;
import com.calnedor.inventor.fields.SoFieldContainer;
import com.calnedor.inventor.fields.SoSField;

public class SoSFKernel3i32 extends SoSField {

    protected SoSFKernel3i32(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoSFKernel3i32(SoFieldContainer container, String name, SoField.FieldTypes type,
            SbKernel3i32 defaultValue) {
        super(container, name);
        write(defaultValue);
    }

    public SbKernel3i32 getValue() {
        Object v = read();
        return v instanceof SbKernel3i32 ? (SbKernel3i32) v : null;
    }

    public void setValue(SbKernel3i32 kernel) {
        write(kernel);
    }
}
