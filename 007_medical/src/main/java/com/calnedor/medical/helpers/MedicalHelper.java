package com.calnedor.medical.helpers;

import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbColorRGBA;
import com.calnedor.inventor.SbMatrix;
import com.calnedor.inventor.SbRotation;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbVec2i32;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.SoPath;
import com.calnedor.inventor.actions.SoGetBoundingBoxAction;
import com.calnedor.inventor.actions.SoSearchAction;
import com.calnedor.inventor.errors.SoError;
import com.calnedor.inventor.helpers.SbFileHelper;
import com.calnedor.inventor.nodes.SoAnnotation;
import com.calnedor.inventor.nodes.SoBaseColor;
import com.calnedor.inventor.nodes.SoCamera;
import com.calnedor.inventor.nodes.SoCube;
import com.calnedor.inventor.nodes.SoDrawStyle;
import com.calnedor.inventor.nodes.SoImageBackground;
import com.calnedor.inventor.nodes.SoLightModel;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoMatrixTransform;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoOrthographicCamera;
import com.calnedor.inventor.nodes.SoPerspectiveCamera;
import com.calnedor.inventor.nodes.SoPickStyle;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoTextProperty;
import com.calnedor.inventor.nodes.SoTransform;
import com.calnedor.inventor.viewercomponents.SoCameraInteractor;
import com.calnedor.ldm.nodes.SoDataRange;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.ldm.readers.SoVolumeReader;
import com.calnedor.medical.nodes.DicomInfo;
import com.calnedor.medical.nodes.SliceOrientationMarkers;
import com.calnedor.medical.nodes.SliceScaleBar;
import com.calnedor.medical.nodes.TextBox;
import com.calnedor.velmeto.nodes.SoOrthoSlice;
import com.calnedor.velmeto.nodes.SoVolumeData;
import com.calnedor.velmeto.readers.SoVRDicomData;
import com.calnedor.velmeto.readers.SoVRDicomFileReader;
import com.calnedor.velmeto.readers.dicom.SiDicomValue;
import com.calnedor.velmeto.readers.dicom.SoDicomTag;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * This is a helper class which holds a bunch of useful methods and constants for OIV.JMedical.
 */
public class MedicalHelper {

    public static final short WINDOW_WIDTH = 1024;
    public static final short WINDOW_HEIGHT = 633;

    /**
     * This is the enum which holds the 3 medical axes.
     */
    public enum Axis implements IntegerValuedEnum {
        /**
         * AXIAL and TRANSVERSE share index 2, so getValue() cannot tell them apart; index 0, 1 or
         * 2 selects entries in the per-axis arrays of orientView and maps to viewer X, Y or Z.
         */
        AXIAL(2), TRANSVERSE(2), CORONAL(1), SAGITTAL(0);

        private final int axis;

        public int getValue() {
            return axis;
        }

        Axis(int a) {
            axis = a;
        }
    }

    /**
     * Indexed by getIndexOfMaxVal results 0..2: index 0 maps to SAGITTAL, 1 to CORONAL, 2 to
     * AXIAL. Keep this order in step with the Axis values.
     */
    private static final Axis[] MedicalAxes = {Axis.SAGITTAL, Axis.CORONAL, Axis.AXIAL};

    ///  DICOM EXAMPLE

    /**
     * Display some DICOM tags for example purpose.<br>
     * <br>
     * This method will add three DicomInfo node with some DICOM tags.
     *
     * @param volumeFileName volume file name to get the DICOM info from.
     * @return The built scene graph.
     */
    public static SoNode exampleDicomAnnotation(String volumeFileName) {
        SoSeparator annotation = new SoSeparator();
        // An empty file name yields an empty separator rather than DicomInfo nodes with nothing to
        // read; a null name throws here.
        if (volumeFileName.length() <= 0)
            return annotation;

        DicomInfo di;

        // Top-left box; positions are in normalized view coordinates, so plus or minus 0.99 keeps
        // the text just inside the viewport edge.
        di = new DicomInfo();
        di.fileName.setValue(volumeFileName);
        di.position.setValue(new SbVec3f(-0.99f, 0.99f, 0.0f));
        di.displayDicomInfo("Patient Name : ", (short) 0x0010, (short) 0x0010);
        di.displayDicomInfo("Patient Id : ", (short) 0x0010, (short) 0x0020);
        di.displayDicomInfo("Institution Name : ", (short) 0x0008, (short) 0x0080);
        di.displayDicomInfo("Modality : ", (short) 0x0008, (short) 0x0060);
        di.displayDicomInfo("Patient Pos : ", (short) 0x0018, (short) 0x5100);
        di.displayDicomInfo("Patient orientation : ", (short) 0x0020, (short) 0x0020);
        di.displayDicomInfo("samples per pixel : ", (short) 0x0028, (short) 0x0002);
        di.displayDicomInfo("Photometric interp : ", (short) 0x0028, (short) 0x0004);
        di.displayDicomInfo("Image Orientation : ", (short) 0x0020, (short) 0x0037);
        di.displayDicomInfo("Image rows (height) : ", (short) 0x0028, (short) 0x0010);
        di.displayDicomInfo("Image columns (width) : ", (short) 0x0028, (short) 0x0011);
        annotation.addChild(di);

        // Bottom-right box, anchored by its right and bottom edges so the text grows inward from
        // the corner.
        di = new DicomInfo();
        di.alignmentH.setValue(TextBox.AlignmentH.RIGHT);
        di.alignmentV.setValue(TextBox.AlignmentV.BOTTOM);
        di.fileName.setValue(volumeFileName);
        di.position.setValue(new SbVec3f(0.99f, -0.99f, 0.0f));
        di.displayDicomInfo("Convolution Kernel : ", (short) 0x0018, (short) 0x1210);
        di.displayDicomInfo("Thickness : ", (short) 0x0018, (short) 0x0050);
        di.displayDicomInfo("kVp : ", (short) 0x0018, (short) 0x0060);
        annotation.addChild(di);

        // Top-right box, anchored by its right edge; vertical alignment is left at the TextBox
        // default.
        di = new DicomInfo();
        di.alignmentH.setValue(TextBox.AlignmentH.RIGHT);
        di.fileName.setValue(volumeFileName);
        di.position.setValue(new SbVec3f(0.99f, 0.99f, 0.0f));
        di.displayDicomInfo("Patient Birthday : ", (short) 0x0010, (short) 0x0030);
        di.displayDicomInfo("Aquisition date : ", (short) 0x0008, (short) 0x0022);
        di.displayDicomInfo("Patient's Age : ", (short) 0x0010, (short) 0x1010);
        di.displayDicomInfo("Sex : ", (short) 0x0010, (short) 0x0040);
        annotation.addChild(di);

        return annotation;

    }

    ///  CAMERA INTERACTION

    /**
     * Make a dolly zoom on the scene graph camera.
     *
     * @param zoomFactor: a zoom factor superior to 0.
     *                    <ul>
     *                    <li>To zoom in, you shall specify a {@code zoomFactor} superior to 1 (for example {@code 1.1f}).
     *                    <li>To zoom out, you shall specify a {@code zoomFactor} lesser than 1 (for example {@code 0.9f}).
     *                    <li>A {@code zoomFactor} of 0 is ignored.
     *                    </ul>
     * @param cameraInteractor the camera interactor to dolly; nothing is done if null.
     */
    public static void dollyZoom(float zoomFactor, SoCameraInteractor cameraInteractor) {
        // A zero factor would make 1/zoomFactor infinite. Negative factors are not rejected.
        if (cameraInteractor == null || zoomFactor == 0)
            return;
        // The dolly argument is the reciprocal of the zoom, so a factor of 1.1 dollies by about
        // 0.909, moving the camera closer.
        cameraInteractor.dolly(1.0f / zoomFactor);
    }

    public static final String EXAMPLE_LOGO = "$OIVJHOME/source/com/calnedor/medical/data/oiv_logo_white_test.png";

    /**
     * Creates a node with the OIV logo at the lower left of the viewer.
     *
     * @throws FileNotFoundException if the logo image cannot be found.
     */
    public static SoNode getExampleLogoNode() throws FileNotFoundException {
        // The path is expanded here only for the existence check; the node is given the unexpanded
        // string and resolves the variable itself.
        if (!new File(SbFileHelper.expandString(EXAMPLE_LOGO)).exists()) {
            throw new FileNotFoundException("Resource " + EXAMPLE_LOGO + " not found");
        }
        // An annotation node draws after the rest of the scene without depth testing, so the logo
        // is never hidden by geometry.
        SoAnnotation logoAnnotation = new SoAnnotation();
        {
            SoImageBackground imageBackground = new SoImageBackground();
            imageBackground.style.setValue(SoImageBackground.Styles.LOWER_LEFT);
            imageBackground.filename.setValue(EXAMPLE_LOGO);
            logoAnnotation.addChild(imageBackground);
        }
        return logoAnnotation;
    }

    /// DICOM IMAGE WIDTH / CENTER ###

    /**
     * Updates the data range {@code min} and {@code max} in order to fit properly
     * the volume data set.<br>
     *
     * @param dataRange DataRange we want to modify.
     * @param volume    SoVolumeData describing the field we want to display.
     * @return True if {@code dataRange} has successfully been updated.
     */
    public static boolean dicomAdjustDataRange(SoDataRange dataRange, SoVolumeData volume) {
        if (dataRange == null)
            return false;

        SbVec2f wcw = dicomGetWindowCenterWidth(volume);
        float center = wcw.getValueAt(0);
        float width = wcw.getValueAt(1);
        // A (0,0) pair is the "no volume" result of dicomGetWindowCenterWidth. The range is left
        // untouched rather than collapsed to a single value.
        if (center == 0 && width == 0)
            return false;

        // Center 40 and width 400 give min -160 and max 240.
        dataRange.min.setValue(center - 0.5f * width);
        dataRange.max.setValue(center + 0.5f * width);
        return true;
    }

    /**
     * Inverts the colormap if this volume image is in MONOCHROME1 photometric representation.<br>
     * <br>
     * See also DICOM tag (0028,0004).
     *
     * @param tf           The Transfer Function to check and eventually update.
     * @param data         The volume associated with this tf.
     * @param forceInverse Inverts the colormap even if the image is not MONOCHROME1.
     * @return True if the tf colormap has been inverted.
     */
    public static boolean dicomCheckMonochrome1(SoTransferFunction tf, SoVolumeData data, boolean forceInverse) {
        // forceInverse alone is enough to invert; the DICOM check can only add to it, never cancel
        // it.
        boolean inverse = forceInverse;
        if (data != null) {
            SoVolumeReader reader = data.getReader();
            if (reader != null && reader instanceof SoVRDicomFileReader) {
                SoDicomTag tagPhotInterp = new SoDicomTag((short) 0x0028, (short) 0x0004);
                SoVRDicomFileReader dicomReader = (SoVRDicomFileReader) reader;
                SoVRDicomData dicomData = dicomReader.getDicomData();
                // The chain assumes the photometric interpretation element and its value exist in
                // the data set.
                SiDicomValue value = dicomData.getDicomDataSet().getElement(tagPhotInterp).getValue();
                String photInterp = value.getString();
                // Only an exact "MONOCHROME1" match triggers inversion. Any padding or case
                // difference in the stored string counts as no match.
                inverse |= photInterp.equals("MONOCHROME1");
            }
        }

        if (!inverse) {
            return false;
        }

        // actualColorMap is the map currently in effect, including a predefined one, so its values
        // are what gets reversed.
        int numRgba = (int) tf.actualColorMap.getNum();
        float[] rgba = tf.actualColorMap.getValues(0);
        SoTransferFunction.ColorMapTypes type = (SoTransferFunction.ColorMapTypes) tf.colorMapType.getValue(SoTransferFunction.ColorMapTypes.class);

        // numRgba is used directly as the float count; each loop reads it in steps of 2, 1 or 4
        // floats per entry.
        float[] invRgba = new float[numRgba];
        int i, j;
        switch (type) {
            case LUM_ALPHA:
                // Entries are reversed but each entry's components keep their order. For 8 floats,
                // entry 0 takes floats 6 and 7.
                for (i = 0; i < numRgba; i += 2) {
                    j = numRgba - 2 - i;
                    invRgba[i] = rgba[j];
                    invRgba[i + 1] = rgba[j + 1];
                }
                break;
            case ALPHA:
                // ALPHA maps have one float per entry, so a plain reversal of the array suffices.
                for (i = 0; i < numRgba; i++) {
                    j = numRgba - 1 - i;
                    invRgba[i] = rgba[j];
                }
                break;
            default:
                // Default case treats the map as RGBA, 4 floats per entry. For 8 floats, floats 0
                // to 3 take floats 4 to 7.
                for (i = 0; i < numRgba; i += 4) {
                    j = numRgba - 4 - i;
                    invRgba[i] = rgba[j];
                    invRgba[i + 1] = rgba[j + 1];
                    invRgba[i + 2] = rgba[j + 2];
                    invRgba[i + 3] = rgba[j + 3];
                }
                break;
        }

        // The predefined map must be set to NONE, otherwise the explicit colorMap written below
        // would not be used.
        tf.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.NONE);
        // Re-sets the type read above so the new colorMap is interpreted with the same stride it
        // was built with.
        tf.colorMapType.setValue(type);
        tf.colorMap.setValues(0, invRgba);
        return true;
    }

    /**
     * Return the dicom display parameters from a volumeReader input.<br>
     * <br>
     * <u>Return values:</u><br>
     * <ul>
     * <li>Element 0 is for DICOM Window Center value
     * <li>Element 1 is for DICOM Window Width value
     * </ul>
     * If dicom tag are not set or not available, the method will return values
     * computed from the volume min and max values, or {@code (0,0)} if {@code volume} is null.
     *
     * @param volume The volume from which we want to extract the info.
     * @return A SbVec2f containing window center and window width values
     */
    public static SbVec2f dicomGetWindowCenterWidth(SoVolumeData volume) {
        // A null volume skips both the DICOM tags and the min/max fallback, and the result is
        // (0,0).
        if (volume != null) {
            SoVolumeReader reader = volume.getReader();
            if (reader != null && reader instanceof SoVRDicomFileReader) {
                SoVRDicomFileReader dicomReader = (SoVRDicomFileReader) reader;

                SoVRDicomData dicomData = dicomReader.getDicomData();

                String wc = dicomData.getDicomInfo((short) 0x0028, (short) 0x1050);
                // Both tags must be present to use DICOM values; a center without a width falls
                // back to min/max. Only the first of several values is used; parseFloat throws on
                // a malformed string.
                if (wc.length() > 0) {
                    float windowCenter = Float.parseFloat(wc.split("\\\\")[0].trim());
                    String ww = dicomData.getDicomInfo((short) 0x0028, (short) 0x1051);
                    if (ww.length() > 0) {
                        float windowWidth = Float.parseFloat(ww.split("\\\\")[0].trim());
                        return new SbVec2f(windowCenter, windowWidth);
                    }
                }
            }

            // Fallback from the data range: min 0 and max 4095 give width 4095 and center 2047.5.
            long[] minMax = volume.getMinMax();
            // Kept as a double so large 64-bit min values lose less precision before the float
            // conversion below.
            double windowCenter = minMax[0];
            float windowWidth = (float) (minMax[1] - windowCenter);
            windowCenter += 0.5f * windowWidth;
            return new SbVec2f((float) windowCenter, windowWidth);
        }
        return new SbVec2f(0, 0);
    }

    /**
     * See {@link #dicomGetWindowCenterWidth(SoVolumeData)}
     *
     * @param data A SoDataRange that has be set with a call to {@link #dicomAdjustDataRange(SoDataRange, SoVolumeData)}
     * @return A SbVec2f containing window center and window width values
     */
    public static SbVec2f dicomGetWindowCenterWidth(SoDataRange data) {
        if (data == null)
            return new SbVec2f(0, 0);

        // Inverse of dicomAdjustDataRange: min -160 and max 240 give width 400 and center 40.
        float windowCenter = (float) data.min.getValue();
        float windowWidth = (float) data.max.getValue() - windowCenter;
        windowCenter += 0.5f * windowWidth;

        return new SbVec2f(windowCenter, windowWidth);
    }

    /**
     * See {@link #dicomGetWindowCenterWidth(SoVolumeData)}
     *
     * @param dataRange          The SoDataRange to edit and get window/center values.
     * @param windowCenterWidth: - Element 0 is DICOM Window Center value
     *                           - Element 1 is DICOM Window Width value
     * @return True if {@code dataRange} has successfully been updated.
     */
    public static boolean dicomSetWindowCenterWidth(SoDataRange dataRange, SbVec2f windowCenterWidth) {
        if (dataRange == null)
            return false;
        // Width is clamped to at least 1 so min stays below max; zero or negative widths become 1.
        // The center is used as given.
        float windowWidth = Math.max(windowCenterWidth.getY(), 1.0f);
        dataRange.min.setValue(windowCenterWidth.getX() - 0.5f * windowWidth);
        dataRange.max.setValue(windowCenterWidth.getX() + 0.5f * windowWidth);
        return true;
    }

    /// SLICEVIEW ANNOTATIONS ###

    /**
     * This method builds orientation markers for the given slice.<br>
     * The medical axis of the {@code slice} will be automatically retrieved.
     *
     * @param slice orthogonal slice to display markers on.
     * @return a node containing all the orientation markers.
     */
    public static SoSeparator buildSliceOrientationMarkers(SoOrthoSlice slice) {
        SoSeparator n = new SoSeparator();
        // Material
        {
            SoMaterial mat = new SoMaterial();
            mat.diffuseColor.setValue(1, 1, 0.25f);
            n.addChild(mat);
        }
        // TextProperty
        {
            SoTextProperty tp = new SoTextProperty();
            tp.margin.setValue(0.1f);
            tp.style.setValue(SoTextProperty.Styles.BACK_FRAME);
            // Index 3 of styleColors is the one used for the BACK_FRAME background here: a
            // translucent dark teal.
            tp.styleColors.set1Value(3, new SbColorRGBA(0, 0.1f, 0.1f, 0.25f));
            n.addChild(tp);
        }
        // OrientationMarkers
        {
            SliceOrientationMarkers m = new SliceOrientationMarkers();
            if (slice != null) {
                // Connecting the fields, rather than copying the value once, keeps the markers in
                // step whenever the slice's axis changes. A null slice leaves the marker's default
                // axis.
                m.axis.connectFrom(slice.axis);
            }
            n.addChild(m);
        }
        return n;
    }

    /**
     * This method builds some scale rulers with graduation along the image edge.
     *
     * @param camera the SoCamera to use set up the rulers.
     * @return a node containing all the ruler lines.
     */
    public static SoSeparator buildSliceScaleBars(SoCamera camera) {
        SoSeparator n = new SoSeparator();
        {
            // Material
            SoMaterial mat = new SoMaterial();
            mat.diffuseColor.setValue(1, 0.25f, 0.25f);
            n.addChild(mat);
        }
        {
            // DrawStyle
            SoDrawStyle ds = new SoDrawStyle();
            ds.lineWidth.setValue(2);
            n.addChild(ds);
        }
        {
            // Horizontal scale bar
            SliceScaleBar sb = new SliceScaleBar();

            sb.position.setValue(0, -0.99f);
            // The bar is 100 scene units long, which matches the "10cm" label only if the scene is
            // in millimetres.
            sb.length.setValue(100);
            if (camera != null) {
                // Without a tracked camera the bar cannot follow zoom. A null camera leaves the
                // field unset.
                sb.trackedCamera.setValue(camera);
            }
            sb.label.setValue("10cm");
            n.addChild(sb);

        }
        {
            // Vertical scale bar
            SliceScaleBar sb = new SliceScaleBar();

            sb.position.setValue(-0.99f, 0);
            sb.length.setValue(100);
            sb.orientation.setValue(SliceScaleBar.Orientation.VERTICAL);
            if (camera != null) {
                sb.trackedCamera.setValue(camera);
            }
            sb.label.setValue("10cm");
            n.addChild(sb);

        }
        return n;
    }

    /**
     * This method builds a slice annotation with:
     * <ul>
     * <li>Some orientation markers.
     * <li>Some scales along two edges of the image.
     * <li>Some patient and slice informations in the corners.
     * </ul>
     * See details in {@link #buildSliceOrientationMarkers(SoOrthoSlice)}, {@link #buildSliceScaleBars(SoCamera)} and {@link #exampleDicomAnnotation(String)}.
     *
     * @param camera     the SoCamera to use to set up the scales.
     * @param slice      the SoOrthoSlice to display the markers.
     * @param volumeFile is the subject's DICOM volume file name.
     * @return a node containing all the annotation.
     */
    public static SoSeparator buildSliceAnnotation(SoCamera camera, SoOrthoSlice slice, String volumeFile) {
        SoSeparator n = new SoSeparator();
        // A missing camera or slice returns an empty separator, so callers can add the result
        // without a null check. volumeFile is dereferenced further on, so a null name throws.
        if (camera == null || slice == null) {
            return n;
        }

        {
            // SoOrientationMarkers
            n.addChild(buildSliceOrientationMarkers(slice));
        }
        {
            // Scale bars
            n.addChild(buildSliceScaleBars(camera));
        }
        // DicomInfo
        if (!volumeFile.isEmpty()) {
            // Material
            {
                // This material is inherited by every DicomInfo and TextBox added after it in this
                // separator.
                SoMaterial mat = new SoMaterial();
                mat.diffuseColor.setValue(0.8f, 0.8f, 0.5f);
                n.addChild(mat);
            }
            {
                DicomInfo di = new DicomInfo();
                di.fileName.setValue(volumeFile);
                di.position.setValue(-0.99f, 0.99f, 0.0f);
                di.alignmentV.setValue(TextBox.AlignmentV.TOP);
                di.displayDicomInfo("", (short) 0x0010, (short) 0x0010);
                di.displayDicomInfo("", (short) 0x0010, (short) 0x0030);
                di.displayDicomInfo("", (short) 0x0008, (short) 0x1030);
                di.displayDicomInfo("", (short) 0x0008, (short) 0x103E);
                n.addChild(di);
            }
            {
                DicomInfo di = new DicomInfo();
                di.fileName.setValue(volumeFile);
                di.position.setValue(0.99f, 0.99f, 0.0f);
                di.alignmentH.setValue(TextBox.AlignmentH.RIGHT);
                di.alignmentV.setValue(TextBox.AlignmentV.TOP);
                // Right-anchoring the box also needs right-aligned text lines, so the lines of
                // different lengths line up against the corner.
                di.textAlignH.setValue(TextBox.AlignmentH.RIGHT);
                di.displayDicomInfo("", (short) 0x0008, (short) 0x0080);
                di.displayDicomInfo("", (short) 0x0008, (short) 0x0090);
                di.displayDicomInfo("", (short) 0x0008, (short) 0x1090);
                n.addChild(di);
            }
            {
                DicomInfo di = new DicomInfo();
                di.fileName.setValue(volumeFile);
                di.position.setValue(0.99f, -0.99f, 0.0f);
                di.alignmentH.setValue(TextBox.AlignmentH.RIGHT);
                di.alignmentV.setValue(TextBox.AlignmentV.BOTTOM);
                di.textAlignH.setValue(TextBox.AlignmentH.RIGHT);
                di.displayDicomInfo("", (short) 0x0008, (short) 0x0060);
                di.displayDicomInfo("mA: ", (short) 0x0018, (short) 0x1151);
                di.displayDicomInfo("kV: ", (short) 0x0018, (short) 0x0060);
                di.displayDicomInfo("", (short) 0x0008, (short) 0x0022);
                n.addChild(di);
            }
            {
                TextBox tb = new TextBox();
                // Placed at -0.94 rather than -0.99 to leave room for the horizontal scale bar
                // along the bottom edge.
                tb.position.setValue(-0.99f, -0.94f, 0);
                tb.alignmentV.setValue(TextBox.AlignmentV.BOTTOM);
                // The slice number is read once here; the text does not update when the slice
                // moves.
                tb.addLine("Image: " + slice.sliceNumber.getValue());
                n.addChild(tb);
            }
        }
        return n;
    }

    /// VOLUME ADJUSTMENTS

    /**
     * Adjusts volume corner position and optimal tile size description to fit DICOM image(s).<br>
     * <br>
     * This method must be called after the volume have been created as it will update the scene graph field containing it. <br>
     * The tile size is only updated if the reader's data is not already converted (see {@code SoVolumeReader.isDataConverted()}).
     *
     * @param volume A SoVolumeData containing the volume to adjust.
     * @param setExtent true if you want that the volume extent to be modified, false otherwise.
     * @return True if volume space have successfully been updated, false otherwise.
     */
    public static boolean dicomAdjustVolume(SoVolumeData volume, boolean setExtent) {
        if (volume == null) {
            return false;
        }

        SoVolumeReader reader = volume.getReader();
        // The tile size is set only when the data is not already converted, which matches the
        // Javadoc.
        if (reader != null && !reader.isDataConverted()) {
            SbVec3i32 volumeSize = volume.data.getSize();
            int a = Math.max(volumeSize.getX(), Math.max(volumeSize.getY(), volumeSize.getZ()));
            // A 0x0x0 volume has no tiles to size, so the method returns false before the extent
            // is touched.
            if (a == 0) {
                return false;
            }
            int numSlices = volumeSize.getZ();

            // Tiles are capped at 512 and rounded up to a power of 2. For 300x300x40, tileXY is
            // 512 and tileZ is 64.
            int tileXY = nextPowerOf2(Math.min(a, 512));
            int tileZ = nextPowerOf2(Math.min(tileXY, numSlices));
            // Update the SoVolumeData parameters
            volume.ldmResourceParameters.getValue().tileDimension.setValue(tileXY, tileXY, tileZ);
        }

        // Two-byte voxels get 16-bit texture precision so values are not reduced to 8 bits on the
        // GPU.
        if (volume.getDatumSize() == 2) {
            // Force to 16 bits.
            volume.texturePrecision.setValue((short) 16);
        }

        // Repositions volume
        if (reader != null && reader instanceof SoVRDicomFileReader) {
            SoVRDicomFileReader dicomReader = (SoVRDicomFileReader) reader;
            SoVRDicomData dicomData = dicomReader.getDicomData();
            float pixelWidth = dicomData.getXPixelSize();
            float pixelHeight = dicomData.getYPixelSize();
            // Repositions the extent using DICOM info
            {
                SbVec3i32 volumeSize = volume.data.getSize();
                SbBox3f oldExtent = volume.extent.getValue();
                SbVec3f oldExtentSize = oldExtent.getSize();

                // The slice spacing: distance between two slices
                float sliceSpacing;
                // A single slice has no spacing between slices, so the whole Z extent is used as
                // the slice thickness.
                if (volumeSize.getZ() <= 1) {
                    sliceSpacing = oldExtentSize.getZ();
                } else {
                    // N slices span N-1 gaps. A Z extent of 90 over 10 slices gives a spacing of
                    // 10.
                    sliceSpacing = oldExtentSize.getZ() / (float) (volumeSize.getZ() - 1);
                }

                // In OIV the origin of the image is at the center of the first pixel.
                // In MedicalImages the origin of the image is the top/left corner of the image.
                // Therefore we need to shift the origin to the center of the pixel.
                SbVec3f pixelHalfSize = new SbVec3f(
                        pixelWidth * 0.5f,
                        pixelHeight * 0.5f,
                        sliceSpacing * 0.5f);

                // With setExtent false, only tiling and precision are adjusted; the extent
                // computed here is not applied.
                if (setExtent) {
                    // Volume size
                    SbVec3f volumeimageSize = new SbVec3f(
                            volumeSize.getX() * pixelWidth,
                            volumeSize.getY() * pixelHeight,
                            volumeSize.getZ() * sliceSpacing);

                    // Origin of the volumeimage: center of the pixel of the top left voxel
                    SbVec3f volumeSliceOrig = dicomGetImagePosition(volume);
                    // The volumes extent begins at the top left of the first pixel
                    SbVec3f extentOrig = volumeSliceOrig.minus(pixelHalfSize);
                    // End of the volumeimage
                    SbVec3f extentEnd = extentOrig.plus(volumeimageSize);

                    SbBox3f extent = new SbBox3f(extentOrig, extentEnd);

                    volume.extent.setValue(extent);

                    // The extent is already written when this check fails; an oblique volume still
                    // reports false to point callers at the transform variant.
                    if (!dicomData.getOrientation().equals(SbMatrix.identity())) {
                        SoError.post("Given DICOM volume doesn't seems to be axis aligned. " +
                                "You should use dicomAdjustVolume(SoVolumeData, SoMatrixTransform) method instead.");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Adjusts volume corner position and rotations with an optimal tile size description to fit the DICOM image(s).<br>
     * In order to have the volume and the image axis be aligned, we force their origin to be the same point in world space.<br>
     * <p>
     * This method must be called after the volume have been created as it will update the scene graph field containing it.
     *
     * <b>IMPORTANT:</b> For this method to perfectly work, the extent of the input volume must be a cube.
     *
     * @param volume    A SoVolumeData containing the volume to adjust.
     * @param transform The SoMatrixTransform receiving the DICOM orientation and position.
     * @return True if volume space have successfully been updated, false otherwise.
     */
    public static boolean dicomAdjustVolume(SoVolumeData volume, SoMatrixTransform transform) {
        if (transform == null) {
            SoError.post("null SoMatrixTransform specified.");
            return false;
        }

        if (volume == null) {
            SoError.post("null volume specified.");
            // Every failure path resets the transform to identity, so no stale DICOM placement
            // stays applied.
            transform.matrix.setValue(SbMatrix.identity());
            return false;
        }

        //Repositions volume
        if (!dicomAdjustVolume(volume, false)) {
            SoError.post("Error while adjusting volume extent.");
            transform.matrix.setValue(SbMatrix.identity());
            return false;
        }

        // Also false when the reader is null, since instanceof rejects null.
        if (!(volume.getReader() instanceof SoVRDicomFileReader)) {
            SoError.post("Cannot retrive DICOM reader.");
            transform.matrix.setValue(SbMatrix.identity());
            return false;
        }

        SbBox3f volumeExtent = volume.extent.getValue();
        SbVec3i32 volumeDimension = volume.data.getSize();

        if (volumeExtent.getSize().getX() == 0 || volumeExtent.getSize().getY() == 0) {
            SoError.post("Volume extent is empty. Cannot define spaces.");
            transform.matrix.setValue(SbMatrix.identity());
            return false;
        }

        if (volumeDimension.getX() == 0 || volumeDimension.getY() == 0 || volumeDimension.getZ() == 0) {
            SoError.post("Image has no dimension. Cannot define spaces.");
            transform.matrix.setValue(SbMatrix.identity());
            return false;
        }

        // In OIV the origin of the image is at the center of the first pixel.
        // In MedicalImages the origin of the image is the top/left corner of the image.
        // Therefore we need to shift the origin to the center of the pixel.
        SbVec3f pixelHalfSize = new SbVec3f(
                0.5f * volumeExtent.getSize().getX() / (float) volumeDimension.getX(),
                0.5f * volumeExtent.getSize().getY() / (float) volumeDimension.getY(),
                0.5f * volumeExtent.getSize().getZ() / (float) volumeDimension.getZ()
        );

        //Volume size
        SbVec3f volumeimageSize = volumeExtent.getSize();

        //Shift volume by half a pixel size
        volume.extent.setValue(
                -pixelHalfSize.getX(), -pixelHalfSize.getY(), -pixelHalfSize.getZ(),
                -pixelHalfSize.getX() + volumeimageSize.getX(),
                -pixelHalfSize.getY() + volumeimageSize.getY(),
                -pixelHalfSize.getZ() + volumeimageSize.getZ());

        // DICOM ORIGIN TREATMENT
        {
            // Origin of the volume: Center of the pixel (0,0,0) of the volume
            SbVec3f volumeSliceOrig = ((SoVRDicomFileReader) volume.getReader()).getDicomData().getImagePosition();

            // The translation is written into column 3 of the orientation matrix; this uses the
            // orientation matrix as getOrientation returns it, without a copy.
            SbMatrix m = ((SoVRDicomFileReader) volume.getReader()).getDicomData().getOrientation();
            m.setElement(0, 3, volumeSliceOrig.getX());
            m.setElement(1, 3, volumeSliceOrig.getY());
            m.setElement(2, 3, volumeSliceOrig.getZ());

            transform.matrix.setValue(m);
        }
        return true;
    }

    /**
     * Returns the smallest power of 2 greater than or equal to {@code a} (1 if {@code a} is at most 1).
     *
     * @param a The integer to convert.
     * @return The next power of two
     */
    private static int nextPowerOf2(int a) {
        int b = 1;
        // Loops until b is at least a. Very large inputs would overflow, but callers cap the value
        // at 512.
        while (b < a) {
            b <<= 1;
        }
        return b;
    }

    /**
     * Return the position of the upper left voxel center of the given
     * <code>volume</code>.
     * <br>
     * Returns {@code (0,0,0)} if {@code volume} is not associated with a
     * DICOM file or if no position can be found in the DICOM file.
     *
     * @param volume A loaded SoVolumeData.
     * @return A SbVec3f of the ImagePosition tag or {@code (0,0,0)} if null.
     */
    public static SbVec3f dicomGetImagePosition(SoVolumeData volume) {
        // Default origin
        SbVec3f c = new SbVec3f(0, 0, 0);

        if (volume != null) {
            SoVolumeReader reader = volume.getReader();
            if (reader != null && reader instanceof SoVRDicomFileReader) {
                SoDicomTag imagePositionTag = new SoDicomTag((short) 0x0020, (short) 0x0032);
                SoVRDicomFileReader dicomReader = (SoVRDicomFileReader) reader;
                SoVRDicomData dicomData = dicomReader.getDicomData();
                SiDicomValue value = dicomData.getDicomDataSet().getElement(imagePositionTag).getValue();
                // The position is used only when it holds exactly three values; otherwise the
                // origin stays at (0,0,0).
                if (value.getLength() == 3) {
                    float c1 = (float) value.getDouble(0);
                    float c2 = (float) value.getDouble(1);
                    float c3 = (float) value.getDouble(2);
                    c = new SbVec3f(c1, c2, c3);
                }
            }
        }
        return c;
    }

    ///  NODE UTILS

    /**
     * Builds and returns a SoSeparator with its color and geometry according to
     * the specified {@code bb} bounding box.
     *
     * @param bb    the bounding box to take reference on and create from.
     * @param color box color.
     * @return Unpickable wireframe box representing the bounding box.<br>
     */
    public static SoSeparator createBoundingBox(SbBox3f bb, SbColor color) {
        SoSeparator ret = new SoSeparator();
        {
            SoTransform transform = new SoTransform();
            transform.translation.setValue(bb.getCenter());
            SbVec3f scale = bb.getSize();
            // SoCube spans -1 to 1 by default, so half the box size scales it to the box exactly.
            scale.multiply(0.5f);
            transform.scaleFactor.setValue(scale);
            ret.addChild(transform);
        }
        {
            SoPickStyle ps = new SoPickStyle();
            // Unpickable so the outline never intercepts picks meant for the data inside it.
            ps.style.setValue(SoPickStyle.Styles.UNPICKABLE);
            ret.addChild(ps);

            SoLightModel lightModel = new SoLightModel();
            // BASE_COLOR turns lighting off, so the lines keep their exact color from any view
            // angle.
            lightModel.model.setValue(SoLightModel.Models.BASE_COLOR);
            ret.addChild(lightModel);

            SoBaseColor baseColor = new SoBaseColor(); // Default color is red
            baseColor.rgb.setValue(color == null ? new SbColor(1, 0, 0) : color);
            ret.addChild(baseColor);
        }
        {
            SoDrawStyle drawStyle = new SoDrawStyle();
            drawStyle.lineWidth.setValue(1f);
            drawStyle.style.setValue(SoDrawStyle.Styles.LINES);
            ret.addChild(drawStyle);
        }
        ret.addChild(new SoCube()); // geometry
        return ret;
    }

    /**
     * Finds the SoVolumeData part of the scene graph and take its bounding box
     * as reference. If no SoVolumeData can be found, the method will take the
     * whole scene graph bounding box.
     *
     * @param n Structure or node from which we want to create the bounding box.
     * @return SbBox3f containing minimum and maximum extent position
     */
    public static SbBox3f getBoundingBox(SoNode n) {
        SoVolumeData volume = find(n, SoVolumeData.class);
        if (volume != null) {
            // The volume extent is returned directly, not the traversal box, so only the first
            // volume found counts.
            return volume.extent.getValue();
        }
        // A 1x1 viewport is enough because bounding box computation does not depend on the screen
        // size.
        SbViewportRegion region = new SbViewportRegion(new SbVec2i32(1, 1));
        SoGetBoundingBoxAction action = new SoGetBoundingBoxAction(region);
        action.apply(n);
        return action.getBoundingBox();
    }

    /**
     * Convenience method returning a SoSeparator containing a SoCube geometry describing the given bounding box {@code box}, with position and dimension matching
     * the bounding box.
     *
     * @param box The bounding box to represents.
     * @return A SoSeparator containing cube (basically a bounding box), position and scaled according to {@code box} extent size.
     */
    public static SoSeparator createCube(SbBox3f box) {
        SoSeparator ret = new SoSeparator();
        {
            SoTransform transform = new SoTransform();
            transform.translation.setValue(box.getCenter());
            SbVec3f scale = box.getSize();
            scale.multiply(0.5f);
            transform.scaleFactor.setValue(scale);
            ret.addChild(transform);
        }
        ret.addChild(new SoCube()); // geometry
        return ret;
    }

    ///  VIEW ORIENTING FUNCTION
    public static boolean orientView(Axis axis, SoCamera camera, SoVolumeData volume) {
        // 1.01 leaves a 1% margin around the image.
        return orientView(axis, camera, volume, 1.01f);
    }

    /**
     * This function will ajust the orientation of the given camera in order to display the image according to the given axis (sagital, coronal, axial).<br>
     * The camera position will also ajusted.
     *
     * @param axis   The axis containing the view we want.
     * @param camera The camera that will have its position and orientation changed.
     * @param volume The volume to display; its DICOM orientation is used when available.
     * @param viewportPadding Factor applied to the orthographic camera height.
     * @return true if view has properly been set up, false otherwise.
     */
    public static boolean orientView(Axis axis, SoCamera camera, SoVolumeData volume, float viewportPadding) {
        if (camera == null) {
            return false;
        }

        // Defaults used when no volume is given: a unit size and a box from -1 to 1, leaving the
        // camera unmoved.
        SbVec3f volumeSize = new SbVec3f(1, 1, 1);
        SbBox3f bbox = new SbBox3f(-1, -1, -1, 1, 1, 1);
        SbMatrix dicomRotation = new SbMatrix();
        dicomRotation.makeIdentity();

        // Directions of each medical axis in world from the point of view (i.e. when you're facing the patient):
        SbVec3f[] dir =
                {
                        new SbVec3f(-1, 0, 0),
                        new SbVec3f(0, 1, 0),
                        new SbVec3f(0, 0, 1)
                };
        // Up directions of each medical axis in world:
        SbVec3f[] up =
                {
                        new SbVec3f(0, 0, 1),
                        new SbVec3f(0, 0, 1),
                        new SbVec3f(0, -1, 0)
                };

        // Get the image orientation in world from dicom file:
        SbVec3f viewDir;
        SbVec3f viewUp;
        SbVec3f sideAxis;

        SbRotation viewRotation = new SbRotation();

        int sideAxisIndex = -1;
        int upAxisIndex = -1;
        int viewDirIndex = -1;

        if (volume != null) {
            bbox = volume.extent.getValue();
            volumeSize = bbox.getSize();

            SoVolumeReader reader = volume.getReader();
            if (reader instanceof SoVRDicomFileReader) {
                // With DICOM reader, we have the necessary rotation to apply to the different axes
                SoVRDicomFileReader dicomReader = (SoVRDicomFileReader) reader;
                dicomRotation = dicomReader.getDicomData().getOrientation();

                viewDir = dir[axis.getValue()];
                viewUp = up[axis.getValue()];

                // For a rotation matrix the transpose is the inverse, so this maps patient
                // directions back into volume axes.
                SbMatrix mrDicomRotationTranspose = dicomRotation.transpose();

                viewDir = mrDicomRotationTranspose.multVecMatrix(viewDir);
                viewUp = mrDicomRotationTranspose.multVecMatrix(viewUp);

                // Snap each direction to its dominant axis, keeping its sign
                viewDirIndex = getIndexOfMaxVal(viewDir);
                SbVec3f alignedDir = new SbVec3f(0f, 0f, 0f);
                alignedDir.setValueAt(viewDirIndex, Math.copySign(1.0f, viewDir.getValueAt(viewDirIndex)));
                viewDir = alignedDir;

                upAxisIndex = getIndexOfMaxVal(viewUp);
                SbVec3f alignedUp = new SbVec3f(0f, 0f, 0f);
                alignedUp.setValueAt(upAxisIndex, Math.copySign(1.0f, viewUp.getValueAt(upAxisIndex)));
                viewUp = alignedUp;

                // The cross product of two distinct unit axes is a unit axis; its index chooses
                // the width dimension below.
                sideAxis = viewDir.cross(viewUp);
                sideAxisIndex = getIndexOfMaxVal(sideAxis);
                // Creates the new orientation
                SoCameraInteractor cameraInteractor = new SoCameraInteractor(camera);
                viewRotation = cameraInteractor.lookAt(new SbVec3f(0, 0, 0), viewDir, viewUp);
            }
        }

        // These fixed orientations and sizes are used only without a DICOM reader; upAxisIndex
        // stays -1 in that case.
        float h = 1.0f, w = 1.0f;
        SbRotation orientation = new SbRotation();
        // The view axis, up axis and side axis components are properly arranged in the dicom volume
        if (axis == Axis.SAGITTAL) {
            // From the point of view of the right part of the subject
            h = volumeSize.getZ();
            w = volumeSize.getY();

            orientation = new SbRotation(new SbVec3f(0, 0, 1), (float) Math.PI / 2.0f);
            orientation.multiply(new SbRotation(new SbVec3f(0, 1, 0), (float) Math.PI / 2.0f));
        } else if (axis == Axis.CORONAL) {
            // From the point of view of the back of the subject
            h = volumeSize.getZ();
            w = volumeSize.getX();

            SbRotation orientationZ = new SbRotation(new SbVec3f(1, 0, 0), (float) Math.PI / 2.0f);
            orientation = orientationZ;
        } else { // AXIAL Axis

            // From the point of view of the bottom part of the subject (like in radiological convention)
            h = volumeSize.getY();
            w = volumeSize.getX();

            orientation = new SbRotation(new SbVec3f(1, 0, 0), (float) Math.PI);
        }
        // When a DICOM reader is present, the computed rotation and sizes replace the fixed ones
        // above.
        if (upAxisIndex >= 0) {
            // The viewAxis, upAxis and sideAxis components are not arranged properly in the dicom volume (oblique or rotated acquisition for example)
            orientation = viewRotation;
            h = volumeSize.getValueAt(upAxisIndex);
            w = volumeSize.getValueAt(sideAxisIndex);
        }

        // A nominal 500x500 region; only the aspect ratio matters to viewAll.
        SbViewportRegion region = new SbViewportRegion((short) 500, (short) 500);
        if (camera instanceof SoPerspectiveCamera) {
            camera.orientation.setValue(orientation);
            if (volume != null)
                camera.viewAll(bbox, region);
        } else {
            // Any camera that is not perspective is assumed orthographic; another SoCamera
            // subclass would throw here.
            SoOrthographicCamera otho = (SoOrthographicCamera) camera;
            otho.orientation.setValue(orientation);
            if (volume != null) {
                float maxSize = w;
                if (h > w) {
                    maxSize = h;
                }
                maxSize *= viewportPadding;

                // viewAll positions the camera, then the height is overwritten so the larger image
                // side fills the view. With w 300, h 200 and padding 1.01, height is 303.
                otho.viewAll(bbox, region);
                otho.height.setValue(maxSize);
            }
        }

        return true;
    }

    /**
     * Takes the image orientation into account to retrieve the DICOM axis corresponding to the viewing {@code axis} of the viewer.
     *
     * @param axis   The axis from the viewer representation you want to convert into DICOM axis.
     * @param icToCt The orientation matrix of the image.
     * @return the DICOM {@link com.calnedor.medical.helpers.MedicalHelper.Axis} corresponding to {@code axis} in the viewer.
     */
    public static MedicalHelper.Axis MedicalAxisFromViewAxis(com.calnedor.inventor.Axis axis, SbMatrix icToCt) {
        SbVec3f unitVector = new SbVec3f();
        if (axis == com.calnedor.inventor.Axis.X) {
            unitVector.setValue(1, 0, 0);
        } else if (axis == com.calnedor.inventor.Axis.Y) {
            unitVector.setValue(0, 1, 0);
        } else // Z
        {
            unitVector.setValue(0, 0, 1);
        }
        // Picks the patient axis that the viewer axis maps to most strongly.
        int i = getIndexOfMaxVal(icToCt.multVecMatrix(unitVector));
        return MedicalAxes[i];
    }

    public static MedicalHelper.Axis MedicalAxisFromViewAxis(com.calnedor.inventor.Axis axis, SoVolumeData volume) {
        if (volume == null) {
            // Without a volume, viewer X, Y and Z map through MedicalAxes to SAGITTAL, CORONAL
            // and AXIAL.
            return MedicalAxes[axis.getValue()];
        }

        SoVolumeReader reader = volume.getReader();
        if (reader != null && reader instanceof SoVRDicomFileReader) {
            SoVRDicomFileReader dicomReader = (SoVRDicomFileReader) reader;
            SoVRDicomData dicomData = dicomReader.getDicomData();
            SbMatrix icToCt = dicomData.getOrientation();
            return MedicalAxisFromViewAxis(axis, icToCt);
        }
        return MedicalAxes[axis.getValue()];

    }

    /**
     * Takes the image orientation into account to retrieve the viewer axis corresponding to the DICOM {@code axis}.
     *
     * @param axis   The DICOM axis you want to convert into a viewer axis.
     * @param icToCt The orientation matrix of the image.
     * @return the viewer {@link com.calnedor.inventor.Axis} corresponding to the DICOM {@code axis}.
     */

    public static com.calnedor.inventor.Axis ViewAxisFromMedicalAxis(Axis axis, SbMatrix icToCt) {
        SbVec3f unitVector = new SbVec3f();
        if (axis == Axis.SAGITTAL) {
            unitVector.setValue(1, 0, 0);
        } else if (axis == Axis.CORONAL) {
            unitVector.setValue(0, 1, 0);
        } else // AXIAL Axis
        {
            unitVector.setValue(0, 0, 1);
        }
        // Uses the transpose, the inverse of the rotation, to go from patient axes back to viewer
        // axes.
        int i = getIndexOfMaxVal(icToCt.transpose().multVecMatrix(unitVector));
        return com.calnedor.inventor.Axis.values()[i];
    }

    public static com.calnedor.inventor.Axis ViewAxisFromMedicalAxis(Axis axis, SoVolumeData volume) {
        if (volume == null) {
            // Without DICOM data, getValue() (0, 1 or 2) indexes the viewer Axis enum directly.
            return com.calnedor.inventor.Axis.values()[axis.getValue()];
        }

        SoVolumeReader reader = volume.getReader();
        if (reader != null && reader instanceof SoVRDicomFileReader) {
            SoVRDicomFileReader dicomReader = (SoVRDicomFileReader) reader;
            SoVRDicomData dicomData = dicomReader.getDicomData();
            SbMatrix icToCt = dicomData.getOrientation();
            return ViewAxisFromMedicalAxis(axis, icToCt);
        }
        return com.calnedor.inventor.Axis.values()[axis.getValue()];

    }

    private static int getIndexOfMaxVal(SbVec3f vec) // Returns 0, 1 or 2
    {
        SbVec3f absVec = new SbVec3f(Math.abs(vec.getX()), Math.abs(vec.getY()), Math.abs(vec.getZ()));
        int i = 0;
        // Ties resolve to the lower index: (1,1,0) gives 0 and (0,1,1) gives 1.
        if (absVec.getY() > absVec.getX()) {
            if (absVec.getZ() > absVec.getY()) {
                i = 2;
            } else {
                i = 1;
            }
        } else {
            if (absVec.getZ() > absVec.getX()) {
                i = 2;
            }
        }
        return i;
    }

    ///  SEARCH FUNCTION

    /**
     * Return the first node which is an instance of the specified nodeClass and
     * whose name is equal to the name specified.<br>
     * <br>
     * If you specify an empty string {@code ""} for name,
     * the search is done on nodeClass type only.
     *
     * @param root          The root node from which the search will occur.
     * @param nodeClassName The class of the node to look for. This method will only return a node of this type.
     * @param name          The name of the node to look for, or {@code ""} for any name.
     * @return The node matching specifications if found, otherwise null.
     * @see #find(SoNode, Class)
     */
    public static <NodeClass extends SoNode> NodeClass find(SoNode root, Class<NodeClass> nodeClassName,
                                                            String name) {
        if (root == null)
            return null;

        SoSearchAction sa = new SoSearchAction();

        // An empty name leaves the name filter off, so any name matches; a null name throws.
        if (name.length() > 0) {
            sa.setName(name);
        }

        // Searching all also enters children that switches or similar nodes would skip.
        sa.setSearchingAll(true);
        sa.setNodeClass(nodeClassName); // Filtrage des nodes a retourner
        sa.setInterest(SoSearchAction.Interests.FIRST);
        sa.apply(root);

        SoPath path = sa.getPath();
        if (path != null) {
            // Cast unchecked; setNodeClass guarantees the tail is of the requested class.
            return (NodeClass) path.regular.getTail();
        }
        return null;
    }

    /**
     * Method deriving from {@link #find(SoNode root, Class nodeClassName, String name)} by searching on the node class only.<br>
     *
     * @param root          The root node from which the search will occur.
     * @param nodeClassName The class of the node which we're looking for. This method will only return a node of this type.
     * @return The node matching specifications if found, otherwise null.
     * @see #find(SoNode, Class, String)
     */
    public static <NodeClass extends SoNode> NodeClass find(SoNode root, Class<NodeClass> nodeClassName) {
        return find(root, nodeClassName, "");
    }


    /**
     * Read a CalneDor scene graph file.
     */
    public static SoSeparator readFile(String fileName) {
        SoInput input = new SoInput();
        if (!input.openFile(fileName)) {
            SoError.post("Cannot open file " + fileName);
            // On an open failure, null is returned and no input is left open.
            return null;
        }

        SoSeparator root = SoDB.readAll(input);
        // On a read failure the input is not closed before returning.
        if (root == null) {
            SoError.post("Problem reading file " + fileName);
            return null;
        }
        input.closeFile();
        return root;
    }

}
