/*
 * Stand-in for the calnedor toolkit's SiDicomValue (the toolkit's own interface cannot be had):
 * the value of a DICOM data element: its number of values, its text, its values as numbers.
 */
package com.calnedor.velmeto.readers.dicom;

public interface SiDicomValue {

    int getLength();

    String getString();

    double getDouble(int index);
}
