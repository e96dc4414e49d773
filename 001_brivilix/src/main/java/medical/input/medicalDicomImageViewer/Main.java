/*
 * Shows one orthogonal slice of a DICOM volume read from a numbered series of files, and lets the
 * user browse it with mouse and keys. start resolves the resource paths, creates an orthographic
 * render area, builds the scene graph and orients the camera. buildSceneGraph attaches four event
 * callbacks that share the instance fields (_sliceNum, _numSlices, _sliceAxis, _mouseMode,
 * _dataRange). The callbacks change the slice number, the slice axis or the window center/width,
 * then rewrite a three-line text box through the ui_update methods. buildSceneGraph reads both the
 * resolved paths and the render area's camera, so it must run after both are set.
 */
package medical.input.medicalDicomImageViewer;

import com.calnedor.inventor.Axis;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbVec2s;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.SoPickedPoint;
import com.calnedor.inventor.details.SoDetail;
import com.calnedor.inventor.events.SoKeyboardEvent;
import com.calnedor.inventor.events.SoLocation2Event;
import com.calnedor.inventor.events.SoMouseButtonEvent;
import com.calnedor.inventor.events.SoMouseWheelEvent;
import com.calnedor.inventor.misc.callbacks.SoEventCallbackCB;
import com.calnedor.inventor.nodes.SoEventCallback;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoMatrixTransform;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IRenderAreaExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneInteractor;
import com.calnedor.ldm.nodes.SoDataRange;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.medical.helpers.MedicalHelper;
import com.calnedor.medical.nodes.DicomInfo;
import com.calnedor.medical.nodes.SliceOrientationMarkers;
import com.calnedor.medical.nodes.TextBox;
import com.calnedor.velmeto.details.SoOrthoSliceDetail;
import com.calnedor.velmeto.nodes.SoOrthoSlice;
import com.calnedor.velmeto.nodes.SoVolumeData;
import com.calnedor.velmeto.nodes.SoVolumeShape;
import com.calnedor.velmeto.readers.SoVRDicomFileReader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.logging.Level;
import java.util.logging.Logger;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * Viewer whose state lives in instance fields that the inner callback classes read and change;
 * start builds the viewer and stop disposes the render area.
 */
public class Main extends Example {

    /**
     * With FILE_MASK, FILE_FIRST and FILE_LAST give the first and last file numbers passed to the
     * reader; %03d pads to three digits, so 1 becomes CVH001.dcm and 557 becomes CVH557.dcm.
     */
    private final static int FILE_LAST = 557;
    private final static int FILE_FIRST = 1;

    public static final String EXAMPLE_NAME = "Dicom Image Viewer";
    public static final String DATA_PATH = "/medical/data/dicomSample";
    public static final String FILE_MASK = "CVH%03d.dcm";
    /**
     * The first file of the series, used only as the header source for the DicomInfo text blocks
     * in buildAnnotations.
     */
    public static final String ANNOTATION = DATA_PATH + "/CVH001.dcm";

    private static final Logger LOGGER = Logger.getLogger(Main.class.getName());

    private SoSeparator _root;

    /**
     * Filesystem forms of DATA_PATH and ANNOTATION, filled in start before buildSceneGraph reads
     * them.
     */
    private static String _dataPath;

    private static String _annotation;

    private IRenderAreaExaminer _renderArea;

    /**
     * Set by buildAnnotations; every ui_update method dereferences it, so no update may run before
     * buildAnnotations.
     */
    private TextBox _infoDisplay = null;

    /**
     * Indexes into the three empty lines that buildAnnotations reserves in the text box.
     */
    private int _line_sliceNum   = 0;
    private int _line_ctrWidth   = 1;
    private int _line_voxValue   = 2;

    private SoVolumeData _volData = null;
    private SoDataRange _dataRange = null;
    private SoOrthoSlice _sliceNode = null;
    private SliceOrientationMarkers _sliceMarkers = null;

    /**
     * Current slice axis, zero-based slice index and slice count along that axis; the index is
     * kept in [0, _numSlices-1] by goToNewImage and goToNewAxis.
     */
    private SoOrthoSlice.AxisType _sliceAxis;
    private int _sliceNum = 0;
    private int _numSlices = 0;

    /**
     * Window center (x) and width (y) captured right after the data range is set up; the R key
     * restores them.
     */
    private SbVec2f _resetWinCtrWidth;

    /**
     * The button handler picks the mode, and the mode decides what a mouse move does.
     */
    enum MouseMode {
        MOUSE_NOOP,
        MOUSE_SHOW_VALUE,
        MOUSE_SCROLL_IMAGE,
        MOUSE_CHANGE_WINCW
    }
    
    /**
     * Both buttons are tracked so the mode chosen by the first button pressed survives a press of
     * the other one, and returns to MOUSE_SHOW_VALUE only once both are up.
     */
    private boolean _mouse1Down = false;
    private boolean _mouse2Down = false;

    /**
     * Last known cursor position; drag deltas in OnMouseMove are measured from it.
     */
    private SbVec2s _mousePosition = new SbVec2s((short) 0, (short) 0);

    private MouseMode _mouseMode = MouseMode.MOUSE_SHOW_VALUE;

    public static void printHelp() {
        System.out.println("Launching example: " + EXAMPLE_NAME);
        System.out.println("Mouse buttons");
        System.out.println("  - In Selection mode (the default):");
        System.out.println("      - No buttons: Voxel position and value are displayed as mouse moves.");
        System.out.println("      - Button 1: Image number changes as mouse moves up and down.");
        System.out.println("      - Button 2: Window level and width change as mouse moves.");
        System.out.println("      - Wheel   : Image number.");
        System.out.println("  - In Viewing mode (press ESC to toggle):");
        System.out.println("      - Button 1: Zoom in and out as mouse moves.");
        System.out.println("      - Button 2: Pan image as mouse moves.");
        System.out.println("      - Wheel   : Zoom.");
        System.out.println("Hot keys:");
        System.out.println("  - A : Switch to Axial (Transverse) view.");
        System.out.println("  - C : Switch to Coronal view.");
        System.out.println("  - S : Switch to Sagittal view.");
        System.out.println("  - R : Reset window level and width.");
        System.out.println("  - H : Reset pan and zoom (default view).");
        System.out.println("  - I : Reset image numbers to initial state.");
    }

    public static void main(String args[]) {
        Main demo = new Main();
        demo.demoMain(EXAMPLE_NAME);
    }

    @Override
    public void start() {
        printHelp();
        //set resources path and annotations
        try {
            // getResource returns null for a missing resource, and the exception that follows is
            // caught below together with URI or path errors.
            _dataPath = new File(Main.class.getResource(DATA_PATH).toURI()).toString();
            _annotation = new File(Main.class.getResource(ANNOTATION).toURI()).toString();
        } 
        catch(Exception e) {
            LOGGER.log(Level.SEVERE, "Failed to load resources", e);
            // Returning here leaves _renderArea null, so stop skips dispose and no component is
            // added.
            return;
        }

        _renderArea = ViewerComponentsFactory.createRenderAreaExaminer();
        //we are working only in orthographic mode
        _renderArea.setCameraType(SceneInteractor.CameraMode.ORTHOGRAPHIC);
        // Starting in selection interaction matches the default mode described by printHelp, in
        // which the event callbacks below drive slice and window changes.
        _renderArea.setNavigationMode(SceneExaminer.NavigationMode.PLANE);
        _renderArea.setInteractionMode(SceneExaminer.InteractionMode.SELECTION);

        // Must follow createRenderAreaExaminer because buildSceneGraph builds the scale bars from
        // the render area's camera.
        buildSceneGraph();
        _renderArea.setSceneGraph(_root);

        //fix camera direction for medical orientation
        MedicalHelper.Axis medAxis = MedicalHelper.MedicalAxisFromViewAxis(Axis.Z, _volData);
        System.out.println("  MedicalAxis = " + medAxis);
        MedicalHelper.orientView(medAxis, _renderArea.getSceneInteractor().getCamera(), _volData);
        // Saves the oriented view so the H key's restoreCamera returns to it; goToNewAxis saves
        // again after reorienting.
        _renderArea.saveCamera();

        Component render = _renderArea.getComponent();
        render.setPreferredSize(new Dimension(1024, 633));
        setLayout(new BorderLayout());
        this.add(render);
    }

    @Override
    public void stop() {
        // The null check covers a start that returned early on a resource failure.
        if (_renderArea != null) {
            _renderArea.dispose();
        }
    }

    /**
     * Each recognized key marks the event handled; any other key is left unhandled.
     */
    private class OnKeyPress extends SoEventCallbackCB {

        public void invoke(SoEventCallback n) {
            SoKeyboardEvent event = (SoKeyboardEvent) n.getEvent();
            if (SoKeyboardEvent.isKeyPressEvent(event, SoKeyboardEvent.Keys.H)) {
                _renderArea.restoreCamera();
                n.setHandled();
            } else if (SoKeyboardEvent.isKeyPressEvent(event, SoKeyboardEvent.Keys.I)) {
                // Same middle-slice formula as the initial slice in buildSceneGraph, applied to
                // the current axis: 7 slices give index 3, shown as "Image 4 / 7"; a single slice
                // gives 0.
                _sliceNum = (_numSlices > 1) ? (_numSlices / 2) : 0;
                _sliceNode.sliceNumber.setValue(_sliceNum);
                ui_updateSliceNum(_sliceNum, _numSlices);
                n.setHandled();
            } else if (SoKeyboardEvent.isKeyPressEvent(event, SoKeyboardEvent.Keys.R)) {
                // Reapplies the window captured at build time and refreshes its text line to
                // match.
                MedicalHelper.dicomSetWindowCenterWidth(_dataRange, _resetWinCtrWidth);
                ui_updateWinCtrWidth(_resetWinCtrWidth.getX(), _resetWinCtrWidth.getY());
                n.setHandled();
            } else if (SoKeyboardEvent.isKeyPressEvent(event, SoKeyboardEvent.Keys.A)) {
                goToNewAxis(MedicalHelper.Axis.AXIAL);
                n.setHandled();
            } else if (SoKeyboardEvent.isKeyPressEvent(event, SoKeyboardEvent.Keys.C)) {
                goToNewAxis(MedicalHelper.Axis.CORONAL);
                n.setHandled();
            } else if (SoKeyboardEvent.isKeyPressEvent(event, SoKeyboardEvent.Keys.S)) {
                goToNewAxis(MedicalHelper.Axis.SAGITTAL);
                n.setHandled();
            }
        }
    }

    /**
     * Button 1 selects slice scrolling and button 2 selects window adjustment, but only when the
     * other button is not already held. Button 3 is consumed without effect.
     */
    private class OnMouseButton extends SoEventCallbackCB {

        public void invoke(SoEventCallback n) {
            SoMouseButtonEvent event = (SoMouseButtonEvent) n.getEvent();
            if(SoMouseButtonEvent.isButtonPressEvent(event, SoMouseButtonEvent.Buttons.BUTTON1)) {
                _mouse1Down = true;
                if (!_mouse2Down) {
                    _mouseMode = MouseMode.MOUSE_SCROLL_IMAGE;
                }
                n.setHandled();
            }
            else if(SoMouseButtonEvent.isButtonReleaseEvent(event, SoMouseButtonEvent.Buttons.BUTTON1)) {
                _mouse1Down = false;
                if (!_mouse2Down) {
                    _mouseMode = MouseMode.MOUSE_SHOW_VALUE;
                }
                n.setHandled();
            }
            else if(SoMouseButtonEvent.isButtonPressEvent(event, SoMouseButtonEvent.Buttons.BUTTON2)) {
                _mouse2Down = true;
                if (!_mouse1Down) {
                    _mouseMode = MouseMode.MOUSE_CHANGE_WINCW;
                }
                n.setHandled();
            }
            else if(SoMouseButtonEvent.isButtonReleaseEvent(event, SoMouseButtonEvent.Buttons.BUTTON2)) {
                _mouse2Down = false;
                if (!_mouse1Down) {
                    _mouseMode = MouseMode.MOUSE_SHOW_VALUE;
                }
                n.setHandled();
            }
            else if(SoMouseButtonEvent.isButtonPressEvent(event, SoMouseButtonEvent.Buttons.BUTTON3)) {
                n.setHandled();
            }
            else if(SoMouseButtonEvent.isButtonReleaseEvent(event, SoMouseButtonEvent.Buttons.BUTTON3)) {
                n.setHandled();
            }
            // Recorded for every button event, so the first drag delta is measured from the press
            // point rather than from a stale position.
            _mousePosition = event.getPosition();
        }
    }

    private class OnMouseMove extends SoEventCallbackCB {

        public void invoke(SoEventCallback n) {
            SoLocation2Event event = (SoLocation2Event) n.getEvent();
            if(_mouseMode == MouseMode.MOUSE_SHOW_VALUE) {
                // The voxel line is filled only when the pick hits the ortho slice; otherwise
                // voxPos stays null and the line is cleared.
                SoPickedPoint pp = n.getPickedPoint();
                SbVec3i32 voxPos = null;
                float voxValue = 0f;
                if (pp != null) {
                    SoDetail detail = pp.getDetail();
                    if (detail instanceof SoOrthoSliceDetail) {
                        SoOrthoSliceDetail sliceDetail = (SoOrthoSliceDetail) detail;
                        voxPos = sliceDetail.getValueDataPos();
                        voxValue = (float) sliceDetail.getValueD();
                    }
                }
                ui_updateVoxelPosVal(voxPos, voxValue);
            }
            else if(_mouseMode == MouseMode.MOUSE_SCROLL_IMAGE) {
                // Only the sign of dy matters: goToNewImage moves one slice per move event
                // whatever the distance, so a dy of -5 and a dy of -1 both advance one slice.
                int dy = event.getPosition().getY() - _mousePosition.getY();
                if(dy != 0)
                {
                    goToNewImage(dy);
                }
            }
            else if(_mouseMode == MouseMode.MOUSE_CHANGE_WINCW) {
                SbVec2s eventPosition = event.getPosition();
                // Vertical motion shifts the window center and horizontal motion shifts the width,
                // one unit per pixel: center 40, width 400 with dx=+3, dy=-2 becomes center 38,
                // width 403.
                int dx = eventPosition.getX() - _mousePosition.getX();
                int dy = eventPosition.getY() - _mousePosition.getY();
                
                SbVec2f winCtrWidth = MedicalHelper.dicomGetWindowCenterWidth(_dataRange);
                winCtrWidth.setX(winCtrWidth.getX() + dy);
                winCtrWidth.setY(winCtrWidth.getY() + dx);
                // Width is clamped to at least 1, so dragging far left cannot drive it to zero or
                // negative.
                if(winCtrWidth.getY() < 1.f) {
                    winCtrWidth.setY(1.f);
                }
                MedicalHelper.dicomSetWindowCenterWidth(_dataRange, winCtrWidth);
                ui_updateWinCtrWidth(winCtrWidth.getX(), winCtrWidth.getY());
            }
            
            // Updated after every move, so each delta covers only the step since the previous
            // event.
            _mousePosition = event.getPosition();
        }
    }

    private class OnMouseWheel extends SoEventCallbackCB {

        public void invoke(SoEventCallback n) {
            SoMouseWheelEvent event = (SoMouseWheelEvent)n.getEvent();
            // Any nonzero wheel delta moves exactly one slice, its sign choosing the direction.
            goToNewImage(event.getDelta());
        }
    }

    /**
     * Builds three DicomInfo blocks that show header fields of the annotation file, selected by
     * group/element pairs, plus one plain TextBox for live status. The sign of each position and
     * the alignments set which corner a block is anchored to.
     */
    private void buildAnnotations(SoGroup root) {
        SoMaterial textMat = new SoMaterial();
        textMat.diffuseColor.setValue(0.8f, 0.8f, 0.5f);
        root.addChild(textMat);

        DicomInfo topLeftText = new DicomInfo();
        topLeftText.fileName.setValue(_annotation);
        topLeftText.position.setValue(-0.99f, 0.99f, 0f);
        topLeftText.alignmentV.setValue(TextBox.AlignmentV.TOP);
        topLeftText.displayDicomInfo("", (short) 16, (short) 16);
        topLeftText.displayDicomInfo("", (short) 16, (short) 48);
        topLeftText.displayDicomInfo("", (short) 8, (short) 4144);
        topLeftText.displayDicomInfo("", (short) 8, (short) 4158);
        root.addChild(topLeftText);

        DicomInfo topRightText = new DicomInfo();
        topRightText.fileName.setValue(_annotation);
        topRightText.position.setValue(0.99f, 0.99f, 0f);
        topRightText.alignmentH.setValue(TextBox.AlignmentH.RIGHT);
        topRightText.alignmentV.setValue(TextBox.AlignmentV.TOP);
        topRightText.textAlignH.setValue(TextBox.AlignmentH.RIGHT);
        topRightText.displayDicomInfo("", (short) 8, (short) 128);
        topRightText.displayDicomInfo("", (short) 8, (short) 144);
        topRightText.displayDicomInfo("", (short) 8, (short) 4240);
        root.addChild(topRightText);

        DicomInfo bottomRightText = new DicomInfo();
        bottomRightText.fileName.setValue(_annotation);
        bottomRightText.position.setValue(0.99f, -0.99f, 0.f);
        bottomRightText.alignmentH.setValue(TextBox.AlignmentH.RIGHT);
        bottomRightText.alignmentV.setValue(TextBox.AlignmentV.BOTTOM);
        bottomRightText.textAlignH.setValue(TextBox.AlignmentH.RIGHT);
        bottomRightText.displayDicomInfo("", (short) 8, (short) 96);
        bottomRightText.displayDicomInfo("mA: ", (short) 24, (short) 4433);
        bottomRightText.displayDicomInfo("kV: ", (short) 24, (short) 96);
        bottomRightText.displayDicomInfo("", (short) 8, (short) 34);
        root.addChild(bottomRightText);


        // A second material placed before the status box gives it its own color, since a material
        // affects the nodes that follow it in the group.
        SoMaterial textMat2 = new SoMaterial();
        textMat2.diffuseColor.setValue(0.8f, 0.5f, 0.5f);
        root.addChild(textMat2);

        TextBox bottomLeftText = new TextBox();
        {
            bottomLeftText.fontSize.setValue(17);
            bottomLeftText.position.setValue(-0.99f, -0.94f, 0.f);
            bottomLeftText.alignmentV.setValue(TextBox.AlignmentV.BOTTOM);
            // Three empty lines are reserved so setLine can address indexes 0, 1 and 2 from the
            // start.
            bottomLeftText.addLine("");
            bottomLeftText.addLine("");
            bottomLeftText.addLine("");
            root.addChild(bottomLeftText);
            _infoDisplay = bottomLeftText;
        }
    }

    /**
     * Child order matters: the volume, data range, material and transfer function come before the
     * slice so they apply to it when the group is traversed. The event callback is added first.
     */
    private void buildSceneGraph() {
        _root = new SoSeparator();
        
        SoEventCallback eventCB = new SoEventCallback();
        eventCB.addEventCallback(SoMouseButtonEvent.class, new OnMouseButton());
        eventCB.addEventCallback(SoLocation2Event.class,   new OnMouseMove());
        eventCB.addEventCallback(SoMouseWheelEvent.class,  new OnMouseWheel());
        eventCB.addEventCallback(SoKeyboardEvent.class,    new OnKeyPress());
        _root.addChild(eventCB);
        
        SoVRDicomFileReader reader = new SoVRDicomFileReader();
        // Reads every file from FILE_FIRST through FILE_LAST, built from the mask, into one
        // volume.
        reader.setFilenameList(_dataPath + File.separator + FILE_MASK, FILE_FIRST, FILE_LAST );
        
        SoMatrixTransform volDataTransform = new SoMatrixTransform();

        SoVolumeData volData = new SoVolumeData();
        volData.setReader(reader);

        MedicalHelper.dicomAdjustVolume(volData, volDataTransform);
        _root.addChild(volData);

        SoDataRange dataRange = new SoDataRange();

        // The window in dataRange set here is what _resetWinCtrWidth later captures.
        MedicalHelper.dicomAdjustDataRange(dataRange, volData);
        _root.addChild(dataRange);

        SoMaterial volMat = new SoMaterial();
        volMat.diffuseColor.setValue(1.0f, 1.0f, 1.0f);
        _root.addChild(volMat);

        SoTransferFunction grayColorMap = new SoTransferFunction();
        grayColorMap.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.INTENSITY);
        MedicalHelper.dicomCheckMonochrome1(grayColorMap, volData, false);
        _root.addChild(grayColorMap);

        int[] volDataDim = volData.getDimension().getValue();
        SoOrthoSlice slice = new SoOrthoSlice();
        slice.axis.setValue(SoOrthoSlice.AxisType.Z);
        // Starts at the middle slice along Z: a depth of 7 gives index 3, and a depth of 1 gives
        // 0.
        slice.sliceNumber.setValue((volDataDim[2] > 1) ? (volDataDim[2] / 2) : 0);
        slice.interpolation.setValue(SoVolumeShape.Interpolations.MULTISAMPLE_12);
        _root.addChild( slice);

        SoGradientBackground gradient = new SoGradientBackground();
        gradient.color0.setValue(0f, 0.1f, 0.1f);
        gradient.color1.setValue(0f, 0.1f, 0.1f);
        _root.addChild(gradient);

        SoNode aim = null;
        try {
            aim = MedicalHelper.getExampleLogoNode();
        } catch (FileNotFoundException ex) {
            LOGGER.log(Level.SEVERE, "Failed to load logo", ex);
        }
        _root.addChild(aim);

        _sliceMarkers = new SliceOrientationMarkers();
        // The markers start on the medical axis that matches the initial Z view; goToNewAxis
        // updates them when the axis changes.
        MedicalHelper.Axis axis = MedicalHelper.MedicalAxisFromViewAxis(Axis.Z, volData);
        _sliceMarkers.axis.setValue(axis);
        _root.addChild(_sliceMarkers);

        SoSeparator sceneScaleBars = MedicalHelper.buildSliceScaleBars(_renderArea.getSceneInteractor().getCamera());
        _root.addChild(sceneScaleBars);

        buildAnnotations(_root);

        // Stored only after the graph is complete; the callbacks and ui_update methods read these
        // fields.
        _volData = volData;
        _dataRange = dataRange;
        _sliceNode = slice;

        /**
         * We get the volData info
         **/
        _sliceNum = _sliceNode.sliceNumber.getValue();
        _sliceAxis = SoOrthoSlice.AxisType.Z;
        // The axis enum's value is used as the index into the dimension array, so _numSlices is
        // the size along the slice axis.
        _numSlices = volData.getDimension().getValue()[_sliceAxis.getValue()];

        _resetWinCtrWidth = MedicalHelper.dicomGetWindowCenterWidth(_dataRange);

        // Safe to call here only because buildAnnotations above has already set _infoDisplay.
        ui_updateSliceNum(_sliceNum, _numSlices);
        ui_updateWinCtrWidth(_resetWinCtrWidth.getX(), _resetWinCtrWidth.getY());
    }

    /**
     * A negative offset advances one slice, a positive one steps back, and zero leaves the slice
     * unchanged. Stepping stops at 0 and at _numSlices-1. The voxel line is always cleared because
     * the value under the cursor now belongs to another slice.
     */
    private void goToNewImage(int offset)
    {
        if(offset < 0) {
            if(_sliceNum < (_numSlices -1)) {
                _sliceNum++;
                _sliceNode.sliceNumber.setValue(_sliceNum);
            }
        }
        else if(offset != 0) {
            if(_sliceNum > 0) {
                _sliceNum--;
                _sliceNode.sliceNumber.setValue(_sliceNum);
            }
        }

        ui_updateSliceNum(_sliceNum, _numSlices);
        ui_updateVoxelPosVal(null, 0.f);
    }
    
    private void goToNewAxis(MedicalHelper.Axis newMedicalAxis) {
        // Checks the count along the current axis; with a single slice, other axes would only have
        // one voxel of depth to show.
        if (_numSlices == 1) {
            LOGGER.log(Level.WARNING, "Only 1 slice loaded. Not possible to view other axes.");
            return;
        }
        
        System.out.println("  MedicalAxis = " + newMedicalAxis);
        Axis newAxis = MedicalHelper.ViewAxisFromMedicalAxis(newMedicalAxis, _volData);
        // Converts the view axis to a slice axis by using its value as an index into the AxisType
        // constants.
        _sliceAxis = SoOrthoSlice.AxisType.values()[newAxis.getValue()];
        
        _numSlices = _volData.getDimension().getValue()[_sliceAxis.getValue()];

        // The slice index is kept if it fits the new axis, otherwise clamped: index 300 on an axis
        // with 256 slices becomes 255.
        if (_sliceNum > _numSlices-1) {
            _sliceNum = _numSlices-1;
        }
        
        _sliceNode.axis.setValue(_sliceAxis);
        _sliceNode.sliceNumber.setValue(_sliceNum);
        
        MedicalHelper.orientView(newMedicalAxis, _renderArea.getSceneInteractor().getCamera(), _volData);
        // Saving after reorienting makes the H key return to this axis' view instead of the
        // startup one.
        _renderArea.saveCamera();
        
        _sliceMarkers.axis.setValue(newMedicalAxis);

        ui_updateSliceNum(_sliceNum, _numSlices);
        ui_updateVoxelPosVal(null, 0f);
    }    

    private void ui_updateSliceNum(int sliceNum, int numSlices)
    {
        // Shown one-based: index 0 of 7 slices reads "Image 1 / 7".
        String info = "Image  " + (sliceNum+1) + "  /  " + numSlices;
        _infoDisplay.setLine(info, _line_sliceNum);
    }

    private void ui_updateWinCtrWidth(float windowCenter, float windowWidth)
    {
        // The int casts truncate, so a center of 40.7 shows as "WL: 40".
        String info = "WL: " + (int)windowCenter + "  WW: " + (int)windowWidth;
        _infoDisplay.setLine(info, _line_ctrWidth);
    }

    /**
     * A null position clears the line to an empty string. Otherwise the two voxel indices lying in
     * the slice plane are shown: x,y for a Z slice, x,z for Y, and y,z for X.
     */
    private void ui_updateVoxelPosVal(SbVec3i32 voxelPos, float voxelValue)
    {
        String info = "";
        if(voxelPos != null) {
            int dimIdxX;
            int dimIdxY;
            switch(_sliceAxis) {
                case Y: dimIdxX = 0; dimIdxY = 2; break;
                case X: dimIdxX = 1; dimIdxY = 2; break;
                default: dimIdxX = 0; dimIdxY = 1; break;
            }
            info = "Pos: " + voxelPos.array[dimIdxX] + " , " + voxelPos.array[dimIdxY]
                    + "  Val: "
                    + voxelValue;
        }
        _infoDisplay.setLine(info, _line_voxValue);
    }
}
