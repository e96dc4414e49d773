package medical.tools.medicalMagnifier;

import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.nodes.SoCamera;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IRenderAreaExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneInteractor;
import com.calnedor.ldm.nodes.SoDataRange;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.medical.helpers.MedicalHelper;
import com.calnedor.medical.nodes.Magnifier;
import com.calnedor.medical.nodes.TextBox;
import com.calnedor.velmeto.nodes.SoOrthoSlice;
import com.calnedor.velmeto.nodes.SoVolumeData;
import com.calnedor.velmeto.nodes.SoVolumeShape;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.logging.Level;
import java.util.logging.Logger;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example
{
    public static final String EXAMPLE_NAME = "Medical Magnifier";

    public static final String DICO_DATA = "/medical/data/dicomSample/listOfDicomFiles.dcm";
    public static final String ANNOTATION = "/medical/data/dicomSample/CVH001.dcm";

    private static final Logger LOGGER = Logger.getLogger(Main.class.getName());

    private SoSeparator _root;

    private static String _dicom;
    private static String _annotation;

    // 3D viewer component
    private IRenderAreaExaminer _renderArea;

    public static void main(String[] args)
    {
        Main demo = new Main();
        demo.demoMain(EXAMPLE_NAME);
    }

    /**
     * Builds the viewer; resource paths are resolved first because the scene graph reads them.
     */
    @Override
    public void start()
    {
        try
        {
            // If a resource is missing, getResource returns null and the resulting exception is
            // caught below.
            _dicom = new File(Main.class.getResource(DICO_DATA).toURI()).toString();
            _annotation = new File(Main.class.getResource(ANNOTATION).toURI()).toString();
        }
        catch (Exception e)
        {
            LOGGER.log(Level.SEVERE, "Failed to load resources", e);
            // Returning early leaves _renderArea null, which stop() skips.
            return;
        }

        // Create component you wish to display (here the AWT version)
        _renderArea = ViewerComponentsFactory.createRenderAreaExaminer();

        // Switch to orthographic camera
        _renderArea.getSceneInteractor().setCameraMode(SceneInteractor.CameraMode.ORTHOGRAPHIC);

        // Build Open Inventor scene
        buildSceneGraph();

        // Associate scene to the renderArea
        _renderArea.setSceneGraph(_root);

        // Fixed size matching the preferred size set on the component below, so viewAll frames the
        // scene before the component exists on screen.
        SbViewportRegion viewport = new SbViewportRegion((short) 1024, (short) 633);
        _renderArea.viewAll(viewport);

        // Select interaction mode
        _renderArea.getSceneInteractor().setInteractionMode(SceneExaminer.InteractionMode.SELECTION);

        // Applied after viewAll, because viewAll would otherwise reset the zoom; saveCamera then
        // records this zoomed state.
        MedicalHelper.dollyZoom(1.5f, _renderArea.getSceneInteractor().getCameraInteractor());

        // Save camera state
        _renderArea.saveCamera();

        // Get the component from the renderArea
        Component renderAreaComponent = _renderArea.getComponent();
        renderAreaComponent.setPreferredSize(new Dimension(1024, 633));

        // Add component to the panel
        setLayout(new BorderLayout());
        this.add(renderAreaComponent);
    }

    @Override
    public void stop()
    {
        // Open Inventor objects have to be explicitly disposed
        if (_renderArea != null)
        {
            _renderArea.dispose();
        }
    }

    /**
     * Create the scene graph to be displayed.
     */
    private void buildSceneGraph()
    {
        // Assign the scene root
        _root = new SoSeparator();

        // Camera
        SoCamera camera = _renderArea.getSceneInteractor().getCameraInteractor().getCamera();
        // A half turn about Z turns the view upside down and mirrors it left to right relative to
        // the default camera.
        camera.orientation.setValue(new SbVec3f(0.0f, 0.0f, 1.0f), (float) Math.PI);
        _root.addChild(camera);

        // The magnifier renders only this subgraph, so everything it should show (data, colour
        // map, range, material, slice) must sit under it and not directly under _root.
        SoSeparator sliceViewPoint = new SoSeparator();
        _root.addChild(sliceViewPoint);

        // Load DICOM file
        SoVolumeData volumeData = new SoVolumeData();
        volumeData.fileName.setValue(_dicom);
        // Must run after fileName is set, because it adjusts the volume from the loaded DICOM
        // data.
        MedicalHelper.dicomAdjustVolume(volumeData, true);
        sliceViewPoint.addChild(volumeData);

        // Define the transfer function color map
        SoTransferFunction colorMap = new SoTransferFunction();
        colorMap.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.INTENSITY);
        sliceViewPoint.addChild(colorMap);

        // DICOM pixel data are in a specified range of values
        SoDataRange dataRange = new SoDataRange();
        // Needs volumeData already loaded, since the range is taken from that volume.
        MedicalHelper.dicomAdjustDataRange(dataRange, volumeData);
        sliceViewPoint.addChild(dataRange);

        // Color used during the rendering
        SoMaterial  material = new SoMaterial();
        material.diffuseColor.setValue(1.0f, 1.0f, 1.0f);
        sliceViewPoint.addChild(material);

        // The slice will be displayed in the material color
        SoOrthoSlice orthoSlice = new SoOrthoSlice();
        // Centre slice along Z; integer division rounds down, so a depth of 7 gives slice 3 and a
        // depth of 1 gives slice 0.
        orthoSlice.sliceNumber.setValue(volumeData.data.getSize().getZ() / 2);
        orthoSlice.interpolation.setValue(SoVolumeShape.Interpolations.MULTISAMPLE_12);
        sliceViewPoint.addChild(orthoSlice);

        // Create the magnifier node
        Magnifier magnifier = new Magnifier();

        // Set the scene to magnify
        magnifier.sceneToMagnify.setValue(sliceViewPoint);
        magnifier.magnifierColor.setValue(new SbColor(0.0f, 0.8f, 0.0f));

        // The magnifier will be placed left of the volume center, at its maximum Z
        SbBox3f volumeBbox = volumeData.extent.getValue();
        SbVec3f positionMagnifier = volumeBbox.getCenter();

        // Displace the magnifier
        positionMagnifier.setX(positionMagnifier.getX() - volumeBbox.getSize().getX() / 4.0f);
        // Placing it at the volume's maximum Z keeps it at or in front of the slice plane rather
        // than inside the volume.
        positionMagnifier.setZ(volumeBbox.getMax().getZ());
        magnifier.translation.setValue(positionMagnifier);


        // Add the magnifier
        _root.addChild(magnifier);

        // Add annotations
        _root.addChild(MedicalHelper.buildSliceAnnotation(camera, orthoSlice, _annotation));

        SoNode exampleLogo = null;

        try
        {
            exampleLogo = MedicalHelper.getExampleLogoNode();
        }
        catch (FileNotFoundException e)
        {
            LOGGER.log(Level.SEVERE, "Failed to load logo", e);
        }

        // If the logo failed to load, a null child is added here.
        _root.addChild(exampleLogo);

        // This material comes after the magnifier and annotations, so it only affects the text box
        // added after it.
        SoMaterial trMaterial = new SoMaterial();
        trMaterial.diffuseColor.setValue(0.5f, 1.0f, 0.5f);
        _root.addChild(trMaterial);

        // Add custom text to explain to the user how to use the magnifier;
        TextBox textBox = new TextBox();

        textBox.alignmentV.setValue(TextBox.AlignmentV.BOTTOM);
        // Coordinates appear to be normalized screen space, bottom-left corner; BOTTOM alignment
        // anchors the text's lower edge there.
        textBox.position.setValue(-0.99f, -0.85f, 0.0f);
        textBox.addLine("Click and drag to move magnifier");
        _root.addChild(textBox);
    }
}
