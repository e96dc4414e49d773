/*
 * Stand-in for the calnedor toolkit's SoVRDicomFileReader (the toolkit's own class cannot be had):
 * the volume reader of a stack of DICOM files. Reading the images and their headers is the volume
 * engine's work: the stand-in keeps the first file of the list as its file and gives that file's
 * header, which it does not parse (see SoVRDicomData).
 */
package com.calnedor.velmeto.readers;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.ldm.readers.SoVolumeReader;

import java.io.File;

public class SoVRDicomFileReader extends SoVolumeReader {

    protected SoVRDicomFileReader(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoVRDicomFileReader() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoVRDicomFileReader.class));
    }

    /**
     * The files whose names are the pattern (a printf mask such as "CVH%03d.dcm") formatted with
     * each index from first to last. False when the first of them does not exist.
     */
    public boolean setFilenameList(String filenamePattern, int firstIndex, int lastIndex) {
        String first = String.format(filenamePattern, firstIndex);
        setFilename(first);
        return firstIndex <= lastIndex && new File(first).isFile();
    }

    /** The header of the reader's (first) file. */
    public SoVRDicomData getDicomData() {
        return new SoVRDicomData();
    }
}
