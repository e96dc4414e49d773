package velmeto.sample.undefinedVoxel;

import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.SoPath;
import com.calnedor.inventor.SoSceneManager;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.nodes.SoBaseColor;
import com.calnedor.inventor.nodes.SoCube;
import com.calnedor.inventor.nodes.SoDrawStyle;
import com.calnedor.inventor.nodes.SoFile;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoLightModel;
import com.calnedor.inventor.nodes.SoPickStyle;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.viewercomponents.awt.IRenderAreaInteractive;
import com.calnedor.inventor.viewercomponents.nodes.SceneOrbiter;
import com.calnedor.inventor.viewercomponents.nodes.SoViewingCube;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.velmeto.draggers.SoOrthoSliceDragger;
import com.calnedor.velmeto.nodes.SoOrthoSlice;
import com.calnedor.velmeto.nodes.SoVolumeData;
import com.calnedor.velmeto.nodes.SoVolumeRender;
import com.calnedor.velmeto.nodes.SoVolumeRenderingQuality;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * This sample application builds a scene graph composed of a spherical volume data,
 * an orthoSlice associated to an orthoSlice dragger, and vizualizes it.
 *
 */
public class Main extends Example {

    /**
     * The viewer which displays the scene.
     */
    private IRenderAreaInteractive m_viewer;
    
    /**
     * The spherical volume data.
     */
    private SoVolumeData m_volData;
    
    /**
     * JCheckBox used to enable or disable the undefined value of the voxels.
     */
    private JCheckBox m_undefinedCheckbox;
    
    /**
     * Value of the voxels considered as undefined.
     */
    final byte ARBITRARY_UNDEFINED_VALUE = 0;
    
    /**
     * Function called to start the example.
     */
    public void start() {

        // The scene graph is composed of a separator, whose children
        // can be fully enabled or disabled as a group.
        SoSeparator sceneGraph = new SoSeparator();

        // Add a second separator dedicated to the volume features only,
        // to not change the render of the bbox instead of the volume data.
        SoSeparator volumeSep = new SoSeparator();
        // The bounding box is added to sceneGraph after this separator, so volume settings inside
        // it do not affect the box.
        sceneGraph.addChild(volumeSep);

        // Create the volume data:
        m_volData = CreateVolumeData(100);
        // CreateVolumeData(100) builds a 100^3 cube whose voxels are all 0 or 150.
        volumeSep.addChild(m_volData);

        // Declare "Undefined" voxels, i.e. zeroes in this data set.
        m_volData.undefinedValue.setValue(ARBITRARY_UNDEFINED_VALUE);

        // Create the transfer function for colormap rendering:
        SoTransferFunction transfer = new SoTransferFunction();
        volumeSep.addChild(transfer);
        transfer.predefColorMap.setValue(
                SoTransferFunction.PredefColorMaps.STANDARD);

        // The initial ortho slice (may be displaced by the dragger,
        // which needs it to be in her child list). Note it has
        // default settings for "step" and "interpolation", leaving
        // it to the renderer to adjust relative to image size and
        // shading mode, respectively.
        SoOrthoSlice orthoSlice = new SoOrthoSlice();
        volumeSep.addChild(orthoSlice);
        // Slice 75 lies within the 0..99 range of the 100-voxel axis.
        orthoSlice.sliceNumber.setValue(75);
        orthoSlice.clipping.setValue(true);
        orthoSlice.enableBorder.setValue(true);
        orthoSlice.borderWidth.setValue(3);

        // The interactive dragger:
        SoOrthoSliceDragger orthoSliceDragger = new SoOrthoSliceDragger();
        // The dragger reaches the slice through the path set below, so the slice must stay in this
        // separator's children.
        volumeSep.addChild(orthoSliceDragger);

        // Link dragger and slice:
        SoPath path = new SoPath(orthoSlice);
        orthoSliceDragger.orthoSlicePath.setValue(path);

        // Enable ambient occlusion:
        SoVolumeRenderingQuality volumeRenderingQuality = new SoVolumeRenderingQuality();
        // The quality node comes before SoVolumeRender so that it applies to that render.
        volumeRenderingQuality.ambientOcclusion.setValue(true);
        volumeSep.addChild(volumeRenderingQuality);

        // Volume rendering:
        volumeSep.addChild(new SoVolumeRender());

        // Add a bbox node to the main separator, to be displayed
        // in any case, even when volume rendering gets disabled.
        sceneGraph.addChild(createBBox(m_volData.extent.getValue()));  

        // Create a viewer so that we can view the scene graph
        // that we are building.
        m_viewer = ViewerComponentsFactory.createRenderAreaOrbiter();

        // Display the options panel above the viewer.
        setBackground(Color.white);
        setLayout(new BorderLayout());
        add(buildOptionsPanel(), BorderLayout.NORTH);
        add(m_viewer.getComponent(), BorderLayout.CENTER);

        // Attach the scene graph to the viewer:
        m_viewer.setSceneGraph(sceneGraph);
      
    // Add a gradient background.
    SbColor color = new SbColor(0.99f, 0.99f, 0.99f);
    SoGradientBackground background = new SoGradientBackground();
    background.color0.setValue(color);
    background.color1.setValue(color);
    // Inserted at index 0 so that the background draws before all other children.
    sceneGraph.insertChild(background, 0);
    
        // Customize viewing cube:
        SoViewingCube vc = ((SceneOrbiter)(m_viewer.getSceneInteractor())).getViewingCube();
        vc.opacityMin.setValue(0.0f);
        vc.opacityMax.setValue(0.8f);

        SoFile compass = new SoFile();
        // $OIVJHOME stays an unexpanded variable in the string; the node is given the name as
        // written.
        String compassFileName = "$OIVJHOME/data/examples/ViewingCube/Compass/compass-rgb.iv";
        compass.name.setValue(compassFileName);
        vc.compass.setValue(compass);
      
    m_viewer.getComponent().setPreferredSize(new Dimension(1280, 720));
        // Opaque geometry such as the bounding box is drawn first, then the transparent volume.
        m_viewer.setTransparencyType(SoGLRenderAction.TransparencyTypes.OPAQUE_FIRST);
        m_viewer.setAntialiasingMode(SoSceneManager.AntialiasingModes.AUTO);
        // Antialiasing quality goes from 0.0f (low quality) to 1.0f (high quality/Performance)
        m_viewer.setAntialiasingQuality(1.0f);

        // Called after the scene graph is set so that the camera frames the volume and the box.
        m_viewer.viewAll(new SbViewportRegion());
    }

    
    /**
     * Function that build a panel to change volume data parameters. 
     * Here it only contains a check box that enables or disables the value of voxels considered
     * as undefined in the volume data.
     */
    private JPanel buildOptionsPanel() {
        
    JPanel optionsPanel = new JPanel();
    optionsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
        
    m_undefinedCheckbox = new JCheckBox("Undefined value");
    optionsPanel.add(m_undefinedCheckbox);
    // Selected to match start, where undefinedValue is already set to ARBITRARY_UNDEFINED_VALUE.
    m_undefinedCheckbox.setSelected(true);
    m_undefinedCheckbox.addItemListener(new ItemListener() {
       
        public void itemStateChanged(ItemEvent e) {
        
        if (e.getStateChange() == ItemEvent.SELECTED) {
            // The voxels inside the sphere hold 0, so setting this to 0 marks them as undefined.
            m_volData.undefinedValue.setValue((double)ARBITRARY_UNDEFINED_VALUE);
        } else {
            // NaN matches no byte value, so no voxel is undefined and the inner sphere is rendered
            // too.
            m_volData.undefinedValue.setValue(Double.NaN);
        } 
        }
        
    });
    return optionsPanel;
    }
    

    /**
     * Function called to stop the example.
     */
    public void stop() {
        m_viewer.dispose();
    }
    
    
    /**
     * Main function.
     */
    public static void main(String[] args) {
        new Main().demoMain("UndefinedVoxel");
    }
   

    /**
     * Create a bounding box.
     * Return a separator containing all nodes required to display it.
     */
    private SoSeparator createBBox(SbBox3f bbox) {

        // The box is not pickable:
        SoSeparator bbox_sep = new SoSeparator();

        // Lines 332-350 set state that applies only to the cube inside this separator.
        SoPickStyle pick = new SoPickStyle();
        bbox_sep.addChild(pick);
        pick.style.setValue(SoPickStyle.Styles.UNPICKABLE); 

        // Draw it with lines, lit with base color shading:
        SoDrawStyle dstyle = new SoDrawStyle();
        bbox_sep.addChild(dstyle);
        dstyle.style.setValue(SoDrawStyle.Styles.LINES);
        dstyle.lineWidth.setValue(2);

        // Color it dark gray:
        SoBaseColor bcol = new SoBaseColor();
        bcol.rgb.setValue(new SbVec3f(0.1f, 0.1f, 0.1f));
        bbox_sep.addChild(bcol);

        // No need for lighting:
        SoLightModel lmode = new SoLightModel();
        bbox_sep.addChild(lmode);
        lmode.model.setValue(SoLightModel.Models.BASE_COLOR);

        // Transfer node to box center:
        SoTranslation trans = new SoTranslation();
        bbox_sep.addChild(trans);
        // SoCube is centered on its origin, so it is moved to the box center before drawing.
        trans.translation.setValue(bbox.getCenter());

        // Create a parallelepiped:
        SoCube box = new SoCube();
        bbox_sep.addChild(box);

        // The cube's width, height and depth are the box's full size along x, y and z.
        SbVec3f size = bbox.getSize();

        box.width.setValue(size.getValueAt(0));
        box.height.setValue(size.getValueAt(1));
        box.depth.setValue(size.getValueAt(2));

        // Bounding box is ready:
        return bbox_sep;
    }
    
 
    /**
     * Function that create a spherical data volume, associating the value 0 to voxels inside the sphere defined by the volume data.
     */
    private SoVolumeData CreateVolumeData(int size) {

    // Create a new unsigned byte volume.
    ByteBuffer volBuffer = ByteBuffer.allocateDirect(size * size * size);
    volBuffer.order(ByteOrder.nativeOrder());

    final int SIZE = size;
    final int HALF_SIZE = SIZE / 2;
    // With 100, HALF_SIZE is 50 and RADIUS is 55, so the sphere reaches past the face centers and
    // is clipped by the cube.
    final int RADIUS = (int)((double) SIZE / 1.8);

    // Build the spherical data volume
    for (int x = 0; x < SIZE; x++)
        for (int y = 0; y < SIZE; y++)
        for (int z = 0; z < SIZE; z++) {

            // The sphere equation : ((x-a)*(x-a) + (y-b)*(y-b) + (z-c)*(z-c) < r*r)
            if((x-HALF_SIZE)*(x-HALF_SIZE) + (y-HALF_SIZE)*(y-HALF_SIZE) + (z-HALF_SIZE)*(z-HALF_SIZE) < RADIUS*RADIUS) {

          // Put the ARBITRARY_UNDEFINED_VALUE to voxels inside the sphere.
          volBuffer.put((byte)0);

            } else {

          // Put values > 0 for voxels outside the sphere. They won't be considered
          // as undefined when NaN is assigned to the undefinedValue field.
          volBuffer.put((byte)150);

            }
        }
   
    // Create the volume.
    SoVolumeData volData = new SoVolumeData();
    // No extent is set, so the volume keeps the default extent of the data node; createBBox reads
    // that extent.
    volData.data.setValue(new SbVec3i32(SIZE, SIZE, SIZE),
            new SbDataType(SbDataType.DataTypes.UNSIGNED_BYTE), volBuffer);

    return volData;
    }
    
}
