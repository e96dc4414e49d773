/*
 * Stand-in for the calnedor toolkit's SoVRDicomFileReader (the toolkit's own class cannot be had):
 * the volume reader of a stack of DICOM files. Its files are those of a filename pattern, or its
 * file: a DICOM file, or a list file naming one DICOM file a line. It reads their headers (see
 * SoVRDicomData): the volume is columns x rows x number of files, from the first file's header,
 * and its extent starts at the first file's image position. Reading the images themselves is the
 * volume engine's work.
 */
package com.calnedor.velmeto.readers;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.ldm.readers.SoVolumeReader;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class SoVRDicomFileReader extends SoVolumeReader {

    /** The files of setFilenameList, or null: those of the reader's file. */
    private List<String> files;

    protected SoVRDicomFileReader(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoVRDicomFileReader() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoVRDicomFileReader.class));
    }

    @Override
    public int setFilename(String filename) {
        files = null;
        return super.setFilename(filename);
    }

    /**
     * The files whose names are the pattern (a printf mask such as "CVH%03d.dcm") formatted with
     * each index from first to last, those that exist. False when the first of them does not exist.
     */
    public boolean setFilenameList(String filenamePattern, int firstIndex, int lastIndex) {
        String first = String.format(filenamePattern, firstIndex);
        setFilename(first);
        files = new ArrayList<>();
        for (int i = firstIndex; i <= lastIndex; i++) {
            String name = String.format(filenamePattern, i);
            if (new File(name).isFile()) {
                files.add(name);
            }
        }
        return firstIndex <= lastIndex && new File(first).isFile();
    }

    /** The reader's files that exist: its list's, or its file's (a DICOM file, or a list of them). */
    private List<String> files() {
        if (files != null) {
            return files;
        }
        List<String> found = new ArrayList<>();
        String name = getFilename();
        if (name == null || !new File(name).isFile()) {
            return found;
        }
        if (SoVRDicomData.isDicomFile(name)) {
            found.add(name);
            return found;
        }
        File folder = new File(name).getAbsoluteFile().getParentFile();
        try {
            for (String line : Files.readAllLines(new File(name).toPath())) {
                File file = new File(line.trim());
                file = file.isAbsolute() ? file : new File(folder, line.trim());
                if (!line.trim().isEmpty() && file.isFile()) {
                    found.add(file.getPath());
                }
            }
        } catch (IOException e) {
            // not a list of files: none
        }
        return found;
    }

    /** The header of the reader's first file; empty when there is none. */
    public SoVRDicomData getDicomData() {
        List<String> names = files();
        return names.isEmpty() ? new SoVRDicomData() : new SoVRDicomData(names.get(0));
    }

    /**
     * The volume's dimension, columns x rows x number of files, from the first file's header
     * ((0, 0, 0) when it has no image), and its extent: from the first file's image position, the
     * columns and rows times their pixel spacing, and the distance from the first file's position
     * to the last's (one file: its slice thickness). Its data type is the engine's.
     */
    @Override
    public DataInfo getDataChar() {
        List<String> names = files();
        SoVRDicomData first = getDicomData();
        DataInfo info = new DataInfo();
        boolean image = first.getColumns() > 0 && first.getRows() > 0;
        info.dim = image ? new SbVec3i32(first.getColumns(), first.getRows(), names.size()) : new SbVec3i32(0, 0, 0);
        info.readError = image ? ReadErrors.RD_NO_ERROR
                : names.isEmpty() ? ReadErrors.RD_FILE_NOT_FOUND_ERROR : ReadErrors.RD_FILE_FORMAT_NOT_VALID_ERROR;
        info.size = new SbBox3f();
        if (image) {
            SbVec3f origin = first.getImagePosition();
            float depth = names.size() > 1
                    ? new SoVRDicomData(names.get(names.size() - 1)).getImagePosition().minus(origin).length()
                    : first.getSliceThickness();
            info.size.setBounds(origin, origin.plus(new SbVec3f(first.getColumns() * first.getXPixelSize(),
                    first.getRows() * first.getYPixelSize(), depth)));
        }
        return info;
    }
}
