/*
 * Stand-in for the calnedor toolkit's SoSFBufferObject (the toolkit's own class cannot be had): a
 * field that holds one buffer object (the Java object), or null.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.devices.SoBufferObject;

public class SoSFBufferObject extends SoSField {

    protected SoSFBufferObject(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoBufferObject getValue() {
        Object v = read();
        return v instanceof SoBufferObject ? (SoBufferObject) v : null;
    }

    public void setValue(SoBufferObject bufferObject) {
        write(bufferObject);
    }
}
