/*
 * Stand-in for the calnedor toolkit's SoSFPath (the toolkit's own class cannot be had): a field
 * that holds one path (the Java object), or null.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SoPath;

public class SoSFPath extends SoSField {

    protected SoSFPath(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public void setValue(SoPath path) {
        write(path);
    }
}
