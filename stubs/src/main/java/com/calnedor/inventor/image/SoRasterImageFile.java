/*
 * Stand-in for the calnedor toolkit's SoRasterImageFile (the toolkit's own class cannot be had): an
 * image file as the engine's image readers open it.
 */
package com.calnedor.inventor.image;

import com.calnedor.inventor.Inventor;

public class SoRasterImageFile extends SoRasterImageIO {

    protected SoRasterImageFile(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}
