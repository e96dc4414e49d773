/*
 * Shows a volume in an AWT panel, clipped by a box that the user moves, scales and rotates with a
 * transformer dragger, plus a button that puts the box back where it started. The constructor lays
 * out the controls, builds the scene graph, then gives the scene to an interactive render area and
 * frames the camera. buildSceneGraph works out the starting box from the volume's voxel dimensions
 * and stores it, with the dragger, in fields that the reset handler reads later. An SoTransform
 * connected to the dragger's fields places a cube inside a volume clipping group, so dragging
 * reshapes the clip region, while a red wireframe of the full data extent sits outside the clipped
 * branch.
 */
package medical.tools.rotateroi;

import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbRotation;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.draggers.SoTransformerDragger;
import com.calnedor.inventor.nodes.SoCamera;
import com.calnedor.inventor.nodes.SoComplexity;
import com.calnedor.inventor.nodes.SoCube;
import com.calnedor.inventor.nodes.SoDrawStyle;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoInteractiveComplexity;
import com.calnedor.inventor.nodes.SoLightModel;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoPickStyle;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoTransform;
import com.calnedor.inventor.viewercomponents.awt.IRenderAreaInteractive;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.medical.helpers.MedicalHelper;
import com.calnedor.velmeto.nodes.SoVolumeClippingGroup;
import com.calnedor.velmeto.nodes.SoVolumeData;
import com.calnedor.velmeto.nodes.SoVolumeRender;
import com.calnedor.velmeto.nodes.SoVolumeRenderingQuality;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileNotFoundException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import util.ViewerComponentsFactory;

/**
 * Main class showing the scene graph and handling the user interaction. 
 */
public class RotateRoiPanel extends Panel
{
  private static final Logger LOGGER = Logger.getLogger(RotateRoiPanel.class.getName());

  // 3D view.
  private IRenderAreaInteractive m_renderArea;
  /**
   * Holds the render area's component, which the constructor adds only after initializeUI has
   * created this panel.
   */
  private JPanel m_renderAreaPanel;
  private JButton m_resetRoiButton;

  /** The ROI Dragger */  
  private SoTransformerDragger m_dragger;

  /** The initial ROI box, before being rotated. Used to reset the ROI. */
  private SbBox3f m_initialRoiBox;
  
  /**
   * initializeUI must run first because it creates m_renderAreaPanel, used by the last line;
   * buildSceneGraph sets m_dragger and m_initialRoiBox, which the reset button handler needs
   * before any click.
   */
  public RotateRoiPanel(String dataFileName)
  {
    initializeUI();
    
    // Create the scene graph
    SoSeparator root = buildSceneGraph(dataFileName);
    
    // Create the render area which displays the root node
    m_renderArea = ViewerComponentsFactory.createRenderAreaInteractive();
    m_renderArea.setSceneGraph(root);
    SoCamera camera = m_renderArea.getSceneInteractor().getCamera();
    // Near and far distances are set after viewAll, so the fixed values 0.1 and 200 are the ones
    // kept.
    camera.viewAll(root, new SbViewportRegion((short)1024, (short)633));
    camera.nearDistance.setValue(0.1f);
    camera.farDistance.setValue(200f);
    m_renderAreaPanel.add(m_renderArea.getComponent());
  }
  
  /* GUI definition */
  private void initializeUI()
  {
    // Horizontal layout containing the 3D view and the control panel
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

    // 3D view
    m_renderAreaPanel = new JPanel();
    m_renderAreaPanel.setLayout(new BorderLayout());
    m_renderAreaPanel.setPreferredSize(new Dimension(0, 0));
    add(m_renderAreaPanel);

    JPanel controlLayoutPanel = new JPanel();
    add(controlLayoutPanel);
    
    JPanel controlPanel = new JPanel();
    m_resetRoiButton = new JButton("Reset ROI");
    m_resetRoiButton.setFocusPainted(false);
    controlPanel.add(m_resetRoiButton);
      
    controlLayoutPanel.setLayout(new BoxLayout(controlLayoutPanel, BoxLayout.Y_AXIS));
    controlLayoutPanel.add(controlPanel);

    // reset ROI button
    m_resetRoiButton.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(MouseEvent event)
      {
        // Restores the dragger to the starting box: scale back to half-size, rotation cleared to
        // identity, and translation back to the box center; the connected clip transform follows
        // on its own.
        SbVec3f center = m_initialRoiBox.getCenter();
        SbVec3f size = m_initialRoiBox.getSize();
        SbVec3f halfSize = size.over(2.0f);
        m_dragger.scaleFactor.setValue(halfSize);
        m_dragger.rotation.setValue(SbRotation.identity());
        m_dragger.translation.setValue(center);
      }
    });
  }

  /**
   * Build the whole scene graph. 
   */
  public SoSeparator buildSceneGraph(String dataFileName)
  {
    SoSeparator root = new SoSeparator();
    root.setName("root");
    
    SoSeparator scene = new SoSeparator();
    scene.setName("scene");
    root.addChild(scene);
    
    // Logo
    SoNode logoNode = null;
    try
    {
      logoNode = MedicalHelper.getExampleLogoNode();
    }
    catch (FileNotFoundException e)
    {
      LOGGER.log(Level.SEVERE, "Failed to load logo", e);
    }
    scene.addChild(logoNode);

    SoSeparator data = new SoSeparator();
    data.setName("data");
    scene.addChild(data);
    
    // Interactive complexity
    SoInteractiveComplexity ic = new SoInteractiveComplexity();
    // While the user interacts, complexity drops to 0.25 with LINEAR interpolation, and it returns
    // to 0.5 with CUBIC once interaction stops; a refinement delay of 0 makes that switch back at
    // once.
    ic.fieldSettings.set1Value(0, "SoComplexity value 0.25 0.5");
    ic.fieldSettings.set1Value(1, "SoVolumeRender interpolation LINEAR CUBIC");
    ic.refinementDelay.setValue(0.0f);
    data.addChild(ic);
    
    // Weak overload of SoComplexity (rendering of dragger)
    SoComplexity complexity = new SoComplexity();
    // Gives the interactive complexity settings a complexity node to drive, which affects how the
    // dragger is drawn below it.
    data.addChild(complexity);
    
    // Volume data
    SoVolumeData volumeData = new SoVolumeData();
    volumeData.fileName.setValue(dataFileName);
    data.addChild(volumeData);
    
    // A plain group, not a separator, so the clipping set by the clipping group inside it still
    // applies to the SoVolumeRender added later under data; the dragger sits in its own separator
    // so its state does not leak out.
    SoGroup rotGroup = new SoGroup();
    rotGroup.setName("rotated_roi");
    data.addChild(rotGroup);
    
    SoSeparator draggerSep = new SoSeparator();
    draggerSep.setName("roi_dragger");
    rotGroup.addChild(draggerSep);
    
    // Dragger
    m_initialRoiBox = makeRoiBox(volumeData);
    SbVec3f center = m_initialRoiBox.getCenter();
    SbVec3f size = m_initialRoiBox.getSize();
    
    // Both the dragger's geometry and a default SoCube span -1 to 1 on each axis, so scaling by
    // half the box size makes them match the box; for a box 100 units wide the scale is 50.
    SbVec3f halfSize = size.over(2.0f);
    m_dragger = new SoTransformerDragger();
    m_dragger.translation.setValue(center);
    m_dragger.scaleFactor.setValue(halfSize);
    draggerSep.addChild(m_dragger);
        
    // VelmeTo stuff
    SoVolumeClippingGroup volumeGeometry = new SoVolumeClippingGroup();
    volumeGeometry.setName("roi_geometry");
    rotGroup.addChild(volumeGeometry);
    
    SoTransform transform = new SoTransform();
    // These connections keep the clip cube in step with every dragger move, scale and rotation.
    transform.scaleFactor.connectFrom(m_dragger.scaleFactor);
    transform.rotation.connectFrom(m_dragger.rotation);
    transform.translation.connectFrom(m_dragger.translation);
    volumeGeometry.addChild(transform);
    
    SoCube cube = new SoCube();
    volumeGeometry.addChild(cube);
    
    SoTransferFunction transferFunction = new SoTransferFunction();
    transferFunction.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.STANDARD);
    transferFunction.minValue.setValue(69);
    data.addChild(transferFunction);
    
    SoVolumeRenderingQuality volumeQuality = new SoVolumeRenderingQuality();
    volumeQuality.interpolateOnMove.setValue(true);
    volumeQuality.preIntegrated.setValue(true);
    volumeQuality.deferredLighting.setValue(true);
    volumeQuality.surfaceScalarExponent.setValue(5.0f);
    data.addChild(volumeQuality);
    
    SoVolumeRender volumeRender = new SoVolumeRender();
    // The number of slices is computed automatically
    volumeRender.numSlicesControl.setValue(SoVolumeRender.NumSlicesControls.AUTOMATIC);
    // If it falls back to low quality mode, the resolution is reduced by 2
    volumeRender.lowScreenResolutionScale.setValue(2);
    // The sampling is boundary aligned 
    volumeRender.samplingAlignment.setValue(SoVolumeRender.SamplingAlignments.BOUNDARY_ALIGNED);      
    data.addChild(volumeRender);
    
    // Display the whole data boundaries (not only the ROI). 
    // Not in the same part of the scene graph as the volume, in order not to clip it
    SoSeparator boundaries = getCube(volumeData.extent.getValue());
    boundaries.setName("data_boundaries");
    scene.addChild(boundaries);
    
    return root;
  }
  
  /**
   * Make the ROI box at the center of the volume data.
   */
  private SbBox3f makeRoiBox(SoVolumeData volumeData)
  {
    // The box is a slab around the X center and spans all of Y and Z. With dimX = 100: margin =
    // 20, offset = 40, so X indices run from 40 to 99 - 40 = 59.
    SbVec3i32 volumeSize = volumeData.data.getSize();

    SbVec3i32 minVolIdx = new SbVec3i32(0, 0, 0);
    SbVec3i32 maxVolIdx = volumeSize.minus(new SbVec3i32(1, 1, 1));
    
    int dimX = volumeSize.getValueAt(0);
    int margin = dimX / 5;
    int offset = (dimX - margin) / 2;

    SbVec3i32 minRoiIdx = minVolIdx.plus(new SbVec3i32(offset, 0, 0));
    SbVec3i32 maxRoiIdx = maxVolIdx.minus(new SbVec3i32(offset, 0, 0));

    SbVec3f minRoiPos = new SbVec3f(minRoiIdx.getValueAt(0), minRoiIdx.getValueAt(1), minRoiIdx.getValueAt(2));
    SbVec3f maxRoiPos = new SbVec3f(maxRoiIdx.getValueAt(0), maxRoiIdx.getValueAt(1), maxRoiIdx.getValueAt(2));

    SbBox3f voxelBox = new SbBox3f(minRoiPos, maxRoiPos);
    // Converts the voxel-index box into the volume's XYZ coordinates, the space used by the
    // dragger and clip cube.
    return volumeData.voxelToXYZ(voxelBox);
  }
  
  /**
   * Build a Red cube surrounding the whole volume data.
   */
  private SoSeparator getCube(SbBox3f volExtent)
  {
    // Base-color lighting keeps the red unshaded, and the LINES style draws it as a wireframe.
    SoLightModel lightModel = new SoLightModel();
    lightModel.model.setValue(SoLightModel.Models.BASE_COLOR);
    
    SoDrawStyle drawStyle = new SoDrawStyle();
    drawStyle.style.setValue(SoDrawStyle.Styles.LINES);
    
    SoMaterial material = new SoMaterial();
    material.diffuseColor.setValue(1, 0, 0);
    
    SoCube cube = new SoCube();
    cube.width.setValue(volExtent.getSize().getX());
    cube.height.setValue(volExtent.getSize().getY());
    cube.depth.setValue(volExtent.getSize().getZ());
    
    SoTransform transform = new SoTransform();
    // SoCube is centered on its origin, so it is moved to the extent's center to line up with the
    // data.
    transform.translation.setValue(volExtent.getCenter());

    SoPickStyle pickStyle = new SoPickStyle();
    // Unpickable so the outline never takes picks meant for the dragger inside it.
    pickStyle.style.setValue(SoPickStyle.Styles.UNPICKABLE);
    
    SoSeparator sep = new SoSeparator();
    sep.addChild(material);
    sep.addChild(pickStyle);
    sep.addChild(lightModel);
    sep.addChild(drawStyle);
    sep.addChild(transform);
    sep.addChild(cube);
    return sep;
  }

  /**
   * Release resources.
   */
  public void destroy()
  {
    // Releases the render area created in the constructor.
    m_renderArea.dispose();
  }
}
