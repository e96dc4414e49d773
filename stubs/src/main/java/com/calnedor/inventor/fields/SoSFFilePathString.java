/*
 * Stand-in for the calnedor toolkit's SoSFFilePathString (the toolkit's own class cannot be had):
 * a string field that names a file.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;

public class SoSFFilePathString extends SoSFString {

    protected SoSFFilePathString(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}
