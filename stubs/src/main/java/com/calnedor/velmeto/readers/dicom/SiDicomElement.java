/*
 * Stand-in for the calnedor toolkit's SiDicomElement (the toolkit's own interface cannot be had):
 * one data element of a DICOM file.
 */
package com.calnedor.velmeto.readers.dicom;

public interface SiDicomElement {

    SiDicomValue getValue();
}
