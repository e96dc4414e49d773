/*
 * Stand-in for the calnedor toolkit's SoVolumeData (the toolkit's own class cannot be had): a data
 * set of voxels, read by its reader or given in memory (data). Reading, editing and statistics of
 * the data are the volume engine's: there is no histogram here and the range of values is 0..0.
 * DICOM files (a fileName ending in ".dcm", or a DICOM reader set) are read by a DICOM reader,
 * whose headers give the volume's dimension (getDimension, the size of data) and its extent; not
 * its voxels.
 */
package com.calnedor.velmeto.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.fields.SoField;
import com.calnedor.inventor.fields.SoSFArray3D;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.ldm.nodes.SoDataSet;
import com.calnedor.ldm.readers.SoVolumeReader;
import com.calnedor.velmeto.readers.SoVRDicomFileReader;

public class SoVolumeData extends SoDataSet {

    /** The voxels given in memory: their size, data type and bytes. */
    public final SoSFArray3D data;
    public final SoSFBool usePalettedTexture;
    public final SoSFBool useSharedPalettedTexture;

    protected SoVolumeData(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        long h = getNativeResourceHandle();
        data = ObjectManager.getManagedObjectFor(SoSFArray3D.class, getFieldHandle(h, "data"));
        usePalettedTexture = ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(h, "usePalettedTexture"));
        useSharedPalettedTexture = ObjectManager.getManagedObjectFor(SoSFBool.class,
                getFieldHandle(h, "useSharedPalettedTexture"));
    }

    protected SoVolumeData(Inventor.ConstructorCommand command, String realClassName, Object... args) {
        super(command, realClassName, args);
        long h = getNativeResourceHandle();
        data = ObjectManager.getManagedObjectFor(SoSFArray3D.class, getFieldHandle(h, "data"));
        usePalettedTexture = ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(h, "usePalettedTexture"));
        useSharedPalettedTexture = ObjectManager.getManagedObjectFor(SoSFBool.class,
                getFieldHandle(h, "useSharedPalettedTexture"));
    }

    public SoVolumeData() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoVolumeData.class));
        usePalettedTexture.setValue(true);
        useSharedPalettedTexture.setValue(true);
        // the toolkit's default extent, which the engine replaces by the data's when it reads it
        extent.setValue(-1, -1, -1, 1, 1, 1);
    }

    /** The reader set last, which the engine would keep (medicalDicomImageViewer sets one). */
    private SoVolumeReader reader;
    /** The DICOM reader of fileName when it names DICOM files, which the toolkit picks by their extension. */
    private SoVRDicomFileReader dicomReader;

    @Override
    public void setReader(SoVolumeReader reader, boolean withClone) {
        this.reader = reader;
        super.setReader(reader, withClone);
        readDimension();
    }

    @Override
    public SoVolumeReader getReader() {
        return reader != null ? reader : dicomReader != null ? dicomReader : super.getReader();
    }

    @Override
    protected void fieldChanged(SoField field) {
        if (field == fileName) {
            dicomReader = null;
            if (fileName.getValue().toLowerCase().endsWith(".dcm")) {
                dicomReader = new SoVRDicomFileReader();
                dicomReader.setFilename(fileName.getValue());
            }
            readDimension();
        }
        super.fieldChanged(field);
    }

    /** A DICOM reader's volume: its dimension and its extent, from the headers of its files. */
    private void readDimension() {
        if (getReader() instanceof SoVRDicomFileReader) {
            SoVolumeReader.DataInfo info = getReader().getDataChar();
            SbVec3i32 dimension = info.dim;
            NativeStandIn.object(getNativeResourceHandle()).props.put("Dimension", dimension.array.clone());
            data.setValue(dimension, null, null);
            if (info.size.getSize().length() > 0) {
                extent.setValue(info.size);
            }
        }
    }

    @Override
    public void resetReader() {
        reader = null;
        super.resetReader();
    }

    /**
     * The minimum and maximum values of the data, which the engine finds reading it: the data is
     * not read here, its range is 0..0.
     */
    @Override
    public long[] getMinMax() {
        return new long[] {0, 0};
    }

    /** The histogram of the data, computed by the engine: none here. */
    public long[] getHistogram() {
        return null;
    }
}
