/*
 * Stand-in for the calnedor toolkit's SoVRDicomData (the toolkit's own class cannot be had): the
 * header of a DICOM file that a DICOM reader has opened. Parsing the file is the volume engine's
 * work: the stand-in parses nothing, so every data element is empty (no text, no value), the image
 * orientation is the identity, the image position the origin and the pixel sizes 0.
 */
package com.calnedor.velmeto.readers;

import com.calnedor.inventor.SbMatrix;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.velmeto.readers.dicom.SiDicomDataSet;
import com.calnedor.velmeto.readers.dicom.SiDicomValue;

public class SoVRDicomData {

    private static final SiDicomValue EMPTY = new SiDicomValue() {
        public int getLength() {
            return 0;
        }

        public String getString() {
            return "";
        }

        public double getDouble(int index) {
            return 0;
        }
    };

    SoVRDicomData() {
    }

    /** The data elements of the file, by tag: each one empty here. */
    public SiDicomDataSet getDicomDataSet() {
        return tag -> () -> EMPTY;
    }

    /** The text of the data element (group, element): empty here. */
    public String getDicomInfo(short group, short element) {
        return "";
    }

    /** The rotation from the image axes to the patient axes (tag 0020,0037). */
    public SbMatrix getOrientation() {
        return SbMatrix.identity();
    }

    /** The position of the center of the image's first pixel (tag 0020,0032). */
    public SbVec3f getImagePosition() {
        return new SbVec3f(0, 0, 0);
    }

    public float getXPixelSize() {
        return 0f;
    }

    public float getYPixelSize() {
        return 0f;
    }
}
