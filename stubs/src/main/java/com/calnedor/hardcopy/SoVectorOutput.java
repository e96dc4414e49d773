/*
 * Stand-in for the calnedor toolkit's SoVectorOutput (the toolkit's own class cannot be had): the
 * file that a vectorize action writes its drawing to. openFile makes the file (empty: the drawing
 * is the renderer's, and it draws nothing here); closeFile closes it.
 */
package com.calnedor.hardcopy;

import java.io.FileOutputStream;
import java.io.IOException;

public class SoVectorOutput {

    private FileOutputStream file;

    /** False if the file cannot be made. */
    public boolean openFile(String fileName) {
        closeFile();
        try {
            file = new FileOutputStream(fileName);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void closeFile() {
        if (file != null) {
            try {
                file.close();
            } catch (IOException e) {
                // nothing was written
            }
            file = null;
        }
    }
}
