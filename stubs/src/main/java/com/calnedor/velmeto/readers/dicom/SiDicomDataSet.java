/*
 * Stand-in for the calnedor toolkit's SiDicomDataSet (the toolkit's own interface cannot be had):
 * the data elements of a DICOM file, by tag.
 */
package com.calnedor.velmeto.readers.dicom;

public interface SiDicomDataSet {

    SiDicomElement getElement(SoDicomTag tag);
}
