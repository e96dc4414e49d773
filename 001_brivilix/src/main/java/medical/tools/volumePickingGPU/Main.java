package medical.tools.volumePickingGPU;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.SoPickedPoint;
import com.calnedor.inventor.errors.SoError;
import com.calnedor.inventor.events.SoLocation2Event;
import com.calnedor.inventor.events.SoMouseButtonEvent;
import com.calnedor.inventor.misc.callbacks.SoEventCallbackCB;
import com.calnedor.inventor.nodes.SoCamera;
import com.calnedor.inventor.nodes.SoEventCallback;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoText2;
import com.calnedor.inventor.viewercomponents.awt.IRenderAreaExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.ldm.nodes.SoDataRange;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.medical.helpers.MedicalHelper;
import com.calnedor.medical.nodes.TextBox;
import com.calnedor.velmeto.details.SoVolumeDetail;
import com.calnedor.velmeto.details.SoVolumeRenderDetail;
import com.calnedor.velmeto.nodes.SoVolumeData;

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
 * This example describes how to use the mouse to interact to move over a
 * 3DHEAD image to display colors under the mouse. It makes use of the 
 * "Voxelized Rendering" mode which displays each voxel as a small cube 
 * for accurate picking.
 *  <P> The example is organized in four steps:
 * <OL>
 *  <LI>build the scene graph, by reading an existing .iv file
 *  <LI>attach the volume data to the scene graph
 *  <LI>register the callback functions
 *  <LI>display the scene
 * </OL>
 */
public class Main extends Example
{
  /** Resource paths */
  public static final String INFO = "/medical/tools/volumePickingGPU/info.iv";
  public static final String SCENE_GRAPH = "/medical/tools/volumePickingGPU/simpleVolumeRender.iv";
  public static final String EXAMPLE_NAME = "Volume Picking GPU";
  public static final String DATA = "/medical/data/files/3DHEAD.ldm";
  
  private static final Logger LOGGER = Logger.getLogger(Main.class.getName());

  /** The scene graph root */
  private SoSeparator _root;
  /** The text node displaying the picked voxel information */
  private SoText2 _infoText;
  /** The material node which is changed according to the voxel color */
  private SoMaterial _materialVoxel;
  /** Indicates if a mouse button is pressed */
  private boolean _mousePressed;
  
  /** Resource files */
  private static String _infoFile;
  private static String _sceneGraphFile;
  private static String _dataFile;

  // 3D view
  private IRenderAreaExaminer m_renderArea;

  public static void main(String[] args)
  {
    new Main().demoMain(EXAMPLE_NAME);
  }

  @Override
  public void start()
  {
    try
    {
      // Unlike the other two paths, this one goes through getPath(), so the info file path comes
      // from the URI's decoded path.
      _infoFile = new File(Main.class.getResource(INFO).toURI().getPath()).toString();
      _sceneGraphFile = new File(Main.class.getResource(SCENE_GRAPH).toURI()).toString();
      _dataFile = new File(Main.class.getResource(DATA).toURI()).toString();
    }
    catch (Exception ex)
    {
      LOGGER.log(Level.SEVERE, "Failed to load resources", ex);
      // On failure the method returns before any scene or render area is built, so stop() finds
      // the render area null and skips it.
      return;
    }
    
    // Step 1: build the scene graph
    buildSceneGraph();

    // Create the IRenderAreaExaminer component (i.e. the 3D View)
    m_renderArea = ViewerComponentsFactory.createRenderAreaExaminer();
    m_renderArea.setSceneGraph(_root);
    // Selection mode passes mouse events to the scene, so the event callback here receives clicks
    // and moves instead of the camera handling them.
    m_renderArea.getSceneInteractor().setInteractionMode(SceneExaminer.InteractionMode.SELECTION);
		
    final SoCamera camera = m_renderArea.getSceneInteractor().getCameraInteractor().getCamera();
    camera.position.setValue(-0.41f, 0.01f, 0.62f);
    camera.orientation.setValue(new SbVec3f(-0.72f, -0.62f, -0.3f), 0.29f);
    camera.focalDistance.setValue(1.0f);
    camera.nearDistance.setValue(0.1f);
    // Saved after the pose above, so a camera reset returns to this view.
    this.m_renderArea.saveCamera();

    // Display the component.
    Component c = m_renderArea.getComponent();
    c.setPreferredSize(new Dimension(1024, 633));
    setLayout(new BorderLayout());
    add(c);
  }
  
  @Override
  public void stop()
  {
    if (m_renderArea != null)
    {
      m_renderArea.dispose();
    }
  }

	/**
	 * Call this method to create the scene graph
	 * <BR> This method builds the Event callbacks and attach
	 * data objects to the scene graph.
	 */
	private void buildSceneGraph()
	{
		_root = new SoSeparator();

		// An event callback will catch mouse events (move, pressed/release right/left)
    SoEventCallback ev = new SoEventCallback();
		// Button events set or clear the pressed flag; move events update the display only while a
		// button is held.
		ev.addEventCallback(SoMouseButtonEvent.class, new MyMousePressCB());
		ev.addEventCallback(SoLocation2Event.class, new MyMouseMoveCB());
	  _root.addChild(ev);
	
    // The scene used in this example is in the sceneGraph file 
	  SoSeparator sceneNode = MedicalHelper.readFile(_sceneGraphFile);
	  if (sceneNode == null)
	  {
	      // Without a scene file the root has only the event callback, and the info, logo and
	      // status box are never added.
	      return;
	  }   
    
    SoVolumeData volumeData = (SoVolumeData) MedicalHelper.find(sceneNode, SoVolumeData.class);
    if (volumeData == null)
    {
      SoError.post("SoVolumeData node not found");
    }
    else
    {
      // This can also be done in the .iv file
      volumeData.fileName.setValue(_dataFile);
    }
    
    _root.addChild(sceneNode);

	  // The short description of the example is in the info file 
    _root.addChild(displayInfo(_infoFile));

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
    _root.addChild(logoNode);
    
    // Log box
    TextBox statusBox = new TextBox();
    statusBox.position.setValue(new SbVec3f(0, -0.99f, 0));
    statusBox.alignmentH.setValue(TextBox.AlignmentH.CENTER);
    statusBox.alignmentV.setValue(TextBox.AlignmentV.BOTTOM);
    String str = "\"Voxelized rendering\" displays each voxel as a cube for accurate selection.";
    statusBox.addLine(str);
    str = "Click or Press-and-drag to interactively display voxel properties.";
    statusBox.addLine(str);
    _root.addChild(statusBox);
	}
	
	/**
	 * This method reads the info file and looks up the voxel material and info text nodes
	 */
	SoSeparator displayInfo(String inputInfoFile)
	{	
    SoSeparator infoNode = MedicalHelper.readFile(inputInfoFile);
    if (infoNode == null)
    {
      return null;
    }
		// Looked up by the name VOXELMAT, so the info file must name its swatch material that way.
		_materialVoxel = (SoMaterial) MedicalHelper.find(infoNode, SoMaterial.class, "VOXELMAT");
		if (_materialVoxel == null)
		{
		  SoError.post("SoMaterial node not found");
		}

		_infoText = (SoText2) MedicalHelper.find(infoNode, SoText2.class);
		if (_infoText == null)
		{
		  SoError.post("SoText2 node not found");
		}
		
		return infoNode;
	}
	
	/**
	 * Update information displayed on mouse press or mouse move (if pressed)
	 */
	void updateInfo(SoPickedPoint pp)
	{
		if (pp == null)
		{
			return;
		}
		
		// A detail is returned if the point has been picked on a VolumeRender object
	  SoVolumeRenderDetail detail = (SoVolumeRenderDetail)pp.getDetail();
	  if (detail != null)
	  {	  
		  // Get the color and index of the picked point 
      SoVolumeDetail.TransparentLongValue firstNonTransparentValue = detail.getFirstNonTransparentValue();
      SbVec3i32 pos    = firstNonTransparentValue.pos;
      SbVec3f objPos = firstNonTransparentValue.objPos;
      long value = firstNonTransparentValue.value;
      
		  // Both lookups only post an error when missing; execution continues and the colour map
		  // and range are used below.
		  SoTransferFunction transferFunction = (SoTransferFunction) MedicalHelper.find(_root, SoTransferFunction.class);
		  if (transferFunction == null)
		  {
		    SoError.post("SoTransferFunction node not found");
		  }
		 
      SoDataRange dataRange = (SoDataRange) MedicalHelper.find(_root, SoDataRange.class);
		  if (dataRange == null)
		  {
		    SoError.post("SoDataRange node not found");
		  }
		  
		  // Get the colormap
		  float[] colorMap = transferFunction.actualColorMap.getValues(0);
		  // The colour map holds RGBA floats, four per entry.
		  int sizeMap = colorMap.length / 4;
		  
		  // Color index corresponding to the intensity of the sample point picked
		  int index = (int) Math.abs((value - dataRange.min.getValue()) * 
		                             sizeMap / (dataRange.max.getValue() - dataRange.min.getValue()));
		  // Only the upper end is clamped; abs above already keeps the index from going negative.
		  if (index > (sizeMap-1))
		  {
		    index = sizeMap-1;
		  }

		  float r = colorMap[index * 4];
      float g = colorMap[index * 4 + 1];
      float b = colorMap[index * 4 + 2];
      float a = colorMap[index * 4 + 3];
		  
		  // Change the box color
			_materialVoxel.diffuseColor.set1Value(0, new SbColor(r, g, b));

			// Update the text
			_infoText.string.set1Value(0, "Position IJK : " + pos.getX() + " , " + pos.getY() + " , " + pos.getZ());
			_infoText.string.set1Value(1, "Position XYZ: " + objPos.getX() + " , " + objPos.getY() + " , " + objPos.getZ());
			_infoText.string.set1Value(2, "RGBA            : " + r + " , " + g + " , " + b + " , " + a);
		}
		else
    // Update the text when no-volumeRender object has been picked
		{
			// With no volume hit, the swatch turns white and the text lines keep only their
			// labels.
			_materialVoxel.diffuseColor.set1Value(0, 1, 1, 1);
			_infoText.string.set1Value(0, "Position IJK : ");
			_infoText.string.set1Value(1, "Position XYZ: ");
			_infoText.string.set1Value(2, "RGBA            : ");
		}
	}

	// Call the updateInfo method if a mouse button is  
	// pressed and the pointer moved over the volumeRender object.
	private class MyMouseMoveCB extends SoEventCallbackCB
	{   
	  public void invoke(SoEventCallback eventCallback)
	  {
	    // Moves with no button held are handled but change nothing, so hovering does not update
	    // the display.
	    if (_mousePressed)
	    {
	    	updateInfo(eventCallback.getPickedPoint());
	    }
	    
	    // Marking the event handled stops later nodes from also processing it.
	    eventCallback.setHandled();	    
	  }
	}

  // The action performed when a mouse button is pressed and released.
	// Change the display on the screen with updateInfo method when it is pressed. 
  private class MyMousePressCB extends SoEventCallbackCB
  {
    public void invoke(SoEventCallback eventCallback)
    {
      SoMouseButtonEvent mouseEvent = (SoMouseButtonEvent) eventCallback.getEvent();
      // Press checks any button, so either button starts tracking; the release of any button stops
      // it.
      if (SoMouseButtonEvent.isButtonPressEvent(mouseEvent, mouseEvent.getButton()))
      {
        _mousePressed = true;
        updateInfo(eventCallback.getPickedPoint());
      }
      else if (SoMouseButtonEvent.isButtonReleaseEvent(mouseEvent, mouseEvent.getButton()))
      {
        _mousePressed = false;
      }
      
      eventCallback.setHandled();
    }
  }
}
