/*
 * Stand-in for the calnedor toolkit's medical DicomInfo (the toolkit's own class cannot be had): a
 * text box whose lines show data elements of the DICOM file fileName, each after its title. The
 * file's header is read through the DICOM reader (see SoVRDicomData); an element that the file
 * lacks, or a file that cannot be read, leaves the line its title alone.
 */
package com.calnedor.medical.nodes;

import com.calnedor.inventor.fields.SoField;
import com.calnedor.inventor.fields.SoSFString;
import com.calnedor.velmeto.readers.SoVRDicomFileReader;

public class DicomInfo extends TextBox {

    public final SoSFString fileName = new SoSFString(this, "fileName", SoField.FieldTypes.EXPOSED_FIELD, "");

    public DicomInfo() {
        setName("DicomInfo");
    }

    /** Adds a line: the title, then the text of the data element (group, element) of the file. */
    public void displayDicomInfo(String title, short group, short element) {
        SoVRDicomFileReader reader = new SoVRDicomFileReader();
        reader.setFilename(fileName.getValue());
        addLine(title + reader.getDicomData().getDicomInfo(group, element));
    }
}
