/*
 * Stand-in for the calnedor toolkit's SoMFPath (the toolkit's own class cannot be had): a field
 * of several paths (the Java objects).
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;

public class SoMFPath extends SoMField {

    protected SoMFPath(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}
