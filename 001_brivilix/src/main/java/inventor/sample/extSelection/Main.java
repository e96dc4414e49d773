/*
 * Builds a scene of four colored shapes under an extended selection node, with a side panel that
 * switches selection policy, lasso type and lasso policy, and arrow keys that scale the selected
 * shapes. start creates the viewer, sets up the selection root, hooks a keyboard callback and a
 * halo highlight render action, then lays out the viewer and the panel. The selectionRoot field is
 * shared by every item listener, and each listener writes one of the same three fields that start
 * sets, so each checkbox group's default must match its starting value. The key callback gets the
 * root back as user data and walks each selected path to find the transform it scales.
 */
package inventor.sample.extSelection;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SoPath;
import com.calnedor.inventor.actions.SoHaloHighlightRenderAction;
import com.calnedor.inventor.events.SoEvent;
import com.calnedor.inventor.events.SoKeyboardEvent;
import com.calnedor.inventor.misc.callbacks.SoEventCallbackCB;
import com.calnedor.inventor.misc.callbacks.SoSelectionClassCB;
import com.calnedor.inventor.nodes.SoCone;
import com.calnedor.inventor.nodes.SoCube;
import com.calnedor.inventor.nodes.SoCylinder;
import com.calnedor.inventor.nodes.SoEventCallback;
import com.calnedor.inventor.nodes.SoExtSelection;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSelection;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSphere;
import com.calnedor.inventor.nodes.SoTransform;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example
{

	private IViewerExaminer  m_viewer;
	/**
	 * Set in start and cleared in stop; the item listeners read it between those calls.
	 */
	SoExtSelection selectionRoot;
	
	public static void main(String[] args)
    {
 		Main me = new Main();
		me.demoMain("Extension Selection");
    }

    public void start() 
    {
		// Create a viewer.
		m_viewer = ViewerComponentsFactory.createViewerExaminer();
		
		// Construct the root selection node
		selectionRoot = new SoExtSelection();
		
		selectionRoot.useFastEditing(true);
		
		// Modify some of the default settings
		selectionRoot.lassoWidth.setValue(1.0f);
		selectionRoot.lassoColor.setValue(new SbColor(0.0f, 1.0f, 0.0f));
		// The cast is needed because the int literal 0xE0E0 (57568) is above Short.MAX_VALUE
		// (32767); narrowing keeps the same 16 bits and makes the short negative.
		selectionRoot.lassoPattern.setValue((short) 0xE0E0);
		selectionRoot.animateLasso.setValue(true);		
		// These three starting values match the checkboxes created with state true: "single",
		// "nolasso" and "Part".
		selectionRoot.policy.setValue(SoSelection.Policies.SINGLE);
		selectionRoot.lassoType.setValue(SoExtSelection.LassoTypes.NOLASSO);
		selectionRoot.lassoPolicy.setValue(SoExtSelection.LassoPolicies.PART);
		
		// Setup a selection callback
		selectionRoot.addChangeCallback(new SoSelectionClassCB(){ public void invoke(SoSelection selection)
		{
			// A redraw is scheduled on every selection change so the halo highlight follows the
			// new selection.
			m_viewer.getRenderArea().scheduleRedraw();
		}});
		  
		// Setup an event callback to scale selected objects
		SoEventCallback eventRoot = new SoEventCallback();
		// The event type is given as a class name string. selectionRoot is passed as user data,
		// and MyKeyPressCB reads it back from userData and casts it to SoSelection.
		eventRoot.addEventCallback("com.calnedor.inventor.events.SoKeyboardEvent",new MyKeyPressCB(),selectionRoot);
		
		///////////////////////////////////////////////////////
		// Now build the graph
		///////////////////////////////////////////////////////

		//sphere: translated, red
		SoTransform transTranslate = new SoTransform();
		transTranslate.translation.setValue(2.0f,2.0f,0.0f);
		SoMaterial redMat = new SoMaterial();
		redMat.diffuseColor.setValue(1.0f, 0.0f, 0.0f);
		SoSeparator sphereRoot = new SoSeparator();
		// The transform must stay child 0 of each shape separator, because myScaleSelection casts
		// child 0 of the nearest separator to SoTransform. The same holds for the cone, cylinder
		// and cube below.
		sphereRoot.addChild(transTranslate);
		sphereRoot.addChild(redMat);
		sphereRoot.addChild(new SoSphere());
		
		//cone: translated, green
		SoSeparator coneRoot = new SoSeparator();
		SoTransform coneTranslate  = new SoTransform();
		coneTranslate.translation.setValue(2.0f,-2.0f,0.0f);
		SoMaterial greenMat = new SoMaterial();
		greenMat.diffuseColor.setValue(0.0f, 1.0f, 0.0f);
		coneRoot.addChild(coneTranslate);
		coneRoot.addChild(greenMat);
		coneRoot.addChild(new SoCone());

		//cylinder: translated, blue
		SoSeparator cylRoot = new SoSeparator();
		SoTransform cylTranslate = new SoTransform();
		cylTranslate.translation.setValue(-2.0f,-2.0f,0.0f);
		SoMaterial blueMat = new SoMaterial();
		blueMat.diffuseColor.setValue(0.0f,0.0f,1.0f);
		cylRoot.addChild(cylTranslate);
		cylRoot.addChild(blueMat);
		cylRoot.addChild(new SoCylinder());
		 
		//cube: translated, yellow
		SoSeparator cubeRoot = new SoSeparator();
		SoTransform cubeTranslate = new SoTransform();
		cubeTranslate.translation.setValue(-2.0f,2.0f,0.0f);
		SoMaterial yellowMat = new SoMaterial();
		yellowMat.diffuseColor.setValue(1.0f,1.0f,0.0f);
		cubeRoot.addChild(cubeTranslate);
		cubeRoot.addChild(yellowMat);
		cubeRoot.addChild(new SoCube());
		
		//build the graph
		selectionRoot.addChild(eventRoot);
		// eventRoot is added before the shapes, so the key callback sits inside the selection
		// node's subtree.
		selectionRoot.addChild(sphereRoot);
		selectionRoot.addChild(coneRoot);
		selectionRoot.addChild(cylRoot);
		selectionRoot.addChild(cubeRoot);

		// This replaces the render area's render action, so selected shapes are drawn with a halo
		// of the width, smoothing and color set here.
		SoHaloHighlightRenderAction ra = new SoHaloHighlightRenderAction();
		ra.setHaloWidth(7);
		ra.setHaloSmoothFactor(0.75f);
		ra.setHaloColor(new SbColor(1.0f, 1.0f, 0.8f));
		m_viewer.getRenderArea().setGLRenderAction(ra);
	
		
		// tell the viewer that this is the root of the
		// graph to display.
		m_viewer.setSceneGraph(selectionRoot);

		// position the camera
		m_viewer.viewAll();

		// Selection policy group
		Label selectionPolicyLabel = new Label("Selection policy");
		selectionPolicyLabel.setForeground(Color.red);
		CheckboxGroup selectionPolicyGroup = new CheckboxGroup();
		// Boxes in one CheckboxGroup act as radio buttons: selecting one clears the others in the
		// group.
		Checkbox selectionPolicySingle = new Checkbox("single",selectionPolicyGroup,true);
		Checkbox selectionPolicyToggle = new Checkbox("toggle",selectionPolicyGroup,false);
		Checkbox selectionPolicyShift = new Checkbox("shift",selectionPolicyGroup,false);
	
		selectionPolicySingle.addItemListener(new SingleSelectionPolicy());
		selectionPolicyToggle.addItemListener(new ToggleSelectionPolicy());
		selectionPolicyShift.addItemListener(new ShiftSelectionPolicy());
		
		// Selection type group
		Label selectionTypeLabel = new Label("Selection type");
		selectionTypeLabel.setForeground(Color.red);
		CheckboxGroup selectionTypeGroup = new CheckboxGroup();
		Checkbox selectionTypeNolasso = new Checkbox("nolasso",selectionTypeGroup,true);
		Checkbox selectionTypeLasso = new Checkbox("lasso",selectionTypeGroup,false);
		Checkbox selectionTypeRectangle = new Checkbox("rectangle",selectionTypeGroup,false);
		
		selectionTypeNolasso.addItemListener(new NolassoSelectionType());
		selectionTypeLasso.addItemListener(new LassoSelectionType());
		selectionTypeRectangle.addItemListener(new RectangleSelectionType());
		
		
		// Lasso policy group
		Label lassoPolicyLabel = new Label("Lasso policy");
		lassoPolicyLabel.setForeground(Color.red);
		CheckboxGroup lassoPolicyGroup = new CheckboxGroup();
		Checkbox lassoPolicyFull_BBox = new Checkbox("Full Bounding Box",lassoPolicyGroup,false);
		Checkbox lassoPolicyPart_BBox = new Checkbox("Part Bounding Box",lassoPolicyGroup,false);
		Checkbox lassoPolicyFull = new Checkbox("Full",lassoPolicyGroup,false);
		Checkbox lassoPolicyPart = new Checkbox("Part",lassoPolicyGroup,true);
		
		lassoPolicyFull_BBox.addItemListener(	new FullBboxLassoPolicy());
		lassoPolicyPart_BBox.addItemListener( new PartBboxLassoPolicy());
		lassoPolicyFull.addItemListener( new FullLassoPolicy());
		lassoPolicyPart.addItemListener(new PartLassoPolicy());
		
                // GridLayout(0,1) gives one column with as many rows as needed. The empty labels
                // added below act as spacers between the three groups.
                Panel pl = new Panel(new GridLayout(0,1));
                pl.add(selectionPolicyLabel);
                pl.add(selectionPolicySingle);
                pl.add(selectionPolicyToggle);
                pl.add(selectionPolicyShift);		
 		pl.add(new Label(""));
                pl.add(selectionTypeLabel);
                pl.add(selectionTypeNolasso);
                pl.add(selectionTypeLasso);
                pl.add(selectionTypeRectangle);		
		pl.add(new Label(""));
		pl.add(lassoPolicyLabel);
		pl.add(lassoPolicyFull_BBox);
		pl.add(lassoPolicyPart_BBox);
		pl.add(lassoPolicyFull);
		pl.add(lassoPolicyPart);
		
		// Set up the viewer window
		Component viewerComponent = m_viewer.getComponent();
    	viewerComponent.setName("Selection List");
		viewerComponent.setPreferredSize(new Dimension(600,500));
		setLayout(new BorderLayout());
		setBackground(Color.white);
		setForeground(Color.black);
		add(viewerComponent);
		add(pl,BorderLayout.WEST);
	}
	
	  	
	/**
	 * The field is cleared before the viewer is disposed. Any listener that fires after this would
	 * find selectionRoot null.
	 */
	public void stop()
	{
		selectionRoot = null;
		m_viewer.dispose();
	}

	// Client callback.
	class MyKeyPressCB extends SoEventCallbackCB
	{
		
	        /**
	         * Up arrow scales by 1.1 and down arrow by 1/1.1, so one press of each brings a scale
	         * of 1 back to 1, give or take float rounding. setHandled marks the event as consumed.
	         * Other keys are left unhandled.
	         */
	        public void  invoke(SoEventCallback node)
		{
	           // This local hides the outer selectionRoot field. Its value comes from the user
	           // data passed at registration.
	           SoSelection selectionRoot = (SoSelection)userData;
	           SoEvent event = node.getEvent();
	           if (SoKeyboardEvent.isKeyPressEvent(event, SoKeyboardEvent.Keys.UP_ARROW))
		   {
	              // Scale up the selected object.
	              myScaleSelection(selectionRoot, 1.1f);
	              node.setHandled();
	           }
	           else if (SoKeyboardEvent.isKeyPressEvent(event, SoKeyboardEvent.Keys.DOWN_ARROW))
		   {
	              // scale down the selected object.
	              myScaleSelection(selectionRoot, 1.0f/1.1f);
	              node.setHandled();
	           }
	        }
		
	        /**
	         * Each selected path is walked from its tail toward the root until the first separator
	         * is found. The transform taken from that separator then has its scaleFactor
	         * multiplied by scaleFactor. If nothing is selected, the outer loop does not run and
	         * nothing changes.
	         */
	        void myScaleSelection(SoSelection selectionRoot, float scaleFactor)
		{
	           SbVec3f sf = new SbVec3f();
	           SoTransform trans = null;
		   for( int i=0; i < selectionRoot.getNumSelected(); i++ )
		   {
	              SoPath path = selectionRoot.getPath(i);
	              for( int j=0; j < path.regular.getLength(); j++ )
		      {
	                 // With j = 0 the node is the tail, which is the picked shape. For the path
	                 // selectionRoot → sphereRoot → SoSphere, j = 0 gives the sphere and j = 1
	                 // gives sphereRoot, so the loop stops at the shape's own separator.
	                 SoNode node = path.regular.getNodeFromTail(j);
	                 if (node instanceof SoSeparator)
	                 {
	                    SoSeparator sep = (SoSeparator)node;
	                    trans =  (SoTransform)sep.getChild( 0);
	                    break;
	                 }
	              }
	              // Example: a scale of (1,1,1) becomes (1.1,1.1,1.1) after one up arrow and
	              // (1.21,1.21,1.21) after two. The scaled vector is written back through
	              // setValue.
	              sf = trans.scaleFactor.getValue();
	              sf.multiply(scaleFactor);
	              trans.scaleFactor.setValue(sf);
	           }
	        }
	}

	class SingleSelectionPolicy implements ItemListener
	{
		public void itemStateChanged(ItemEvent e) {
			// The value is set without checking the event's state change, so any item event on
			// this box applies SINGLE.
			selectionRoot.policy.setValue(SoSelection.Policies.SINGLE);
		}
	}


	class ToggleSelectionPolicy implements ItemListener
	{
		public void itemStateChanged(ItemEvent e) {
			// With TOGGLE, a pick flips the picked object in or out of the selection instead of
			// replacing it.
			selectionRoot.policy.setValue(SoSelection.Policies.TOGGLE);
		}
	}

	class ShiftSelectionPolicy implements ItemListener
	{
		public void itemStateChanged(ItemEvent e) {
			// SHIFT selects the value named by the box's "shift" label.
			selectionRoot.policy.setValue(SoSelection.Policies.SHIFT);
		}
	}

	// Selection type.
	class NolassoSelectionType implements ItemListener
	{
		public void itemStateChanged(ItemEvent e) {
			// NOLASSO is the same value set in start, matching this box's initial true state.
			selectionRoot.lassoType.setValue(SoExtSelection.LassoTypes.NOLASSO);
		}
	}

	class LassoSelectionType implements ItemListener
	{
		public void itemStateChanged(ItemEvent e) {
			// Each listener in this group writes only lassoType and leaves lassoPolicy unchanged.
			selectionRoot.lassoType.setValue(SoExtSelection.LassoTypes.LASSO);
		}
	}

	class RectangleSelectionType implements ItemListener
	{
		public void itemStateChanged(ItemEvent e) {
			// RECTANGLE is one of three lasso types offered, one per box in selectionTypeGroup.
			selectionRoot.lassoType.setValue(SoExtSelection.LassoTypes.RECTANGLE);
		}
	}

	// Lasso policy.
	class FullBboxLassoPolicy implements ItemListener
	{
		public void itemStateChanged(ItemEvent e) {
			// The four lasso policy listeners share this one-field pattern. Each one writes
			// lassoPolicy only, which affects lasso and rectangle selection.
			selectionRoot.lassoPolicy.setValue(SoExtSelection.LassoPolicies.FULL_BBOX);
		}
	}

	class PartBboxLassoPolicy implements ItemListener
	{
		public void itemStateChanged(ItemEvent e) {
			// PART_BBOX is the value named by the "Part Bounding Box" box.
			selectionRoot.lassoPolicy.setValue(SoExtSelection.LassoPolicies.PART_BBOX);
		}
	}

	class FullLassoPolicy implements ItemListener
	{
		public void itemStateChanged(ItemEvent e) {
			// FULL is the value named by the "Full" box.
			selectionRoot.lassoPolicy.setValue(SoExtSelection.LassoPolicies.FULL);
		}
	}

	class PartLassoPolicy implements ItemListener
	{
		public void itemStateChanged(ItemEvent e) {
			// PART is also the starting value set in start, matching this box's initial true
			// state.
			selectionRoot.lassoPolicy.setValue(SoExtSelection.LassoPolicies.PART);
		}
	}
	
}
