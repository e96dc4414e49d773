/*
 * Shows a volume scene read from a folder built from the package name, and lets the user draw a
 * polygon on screen. When a polygon is finished, each point is ray-picked into the scene and the
 * hits form a face set. The volume data is then edited along that surface, using the slider's
 * thickness and the value read under the first hit that yields one. Each edit gets an id from the
 * volume data, and the ids are kept on two stacks so the Undo and Redo buttons reverse and reapply
 * edits newest first. A combo box chooses which child of the renderer switch is shown, which
 * decides what kind of detail a pick returns. start looks up nodes by name in the loaded scene,
 * and only GeneratedShapes is null-checked before use.
 */
package velmeto.sample.editingPicking;

import com.calnedor.inventor.SbEventListener;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.SoPickedPoint;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.actions.SoHandleEventAction;
import com.calnedor.inventor.actions.SoRayPickAction;
import com.calnedor.inventor.details.SoDetail;
import com.calnedor.inventor.drawers.SoPolyLineScreenDrawer;
import com.calnedor.inventor.drawers.SoPolygonScreenDrawer;
import com.calnedor.inventor.errors.SoError;
import com.calnedor.inventor.nodes.SoFaceSet;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.nodes.SoVertexProperty;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;
import com.calnedor.velmeto.details.SoSliceDetail;
import com.calnedor.velmeto.details.SoVolumeDetail;
import com.calnedor.velmeto.nodes.SoVolumeData;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayDeque;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example
{
	private IViewerExaminer myViewer ;
	private SoSeparator m_root ;
	private SoSwitch m_generatedShapes ;
	private SoVolumeData m_dataSet ;
	/**
	 * Holds the slider value (1 to 10). It is read only when an edit is made, so moving the slider
	 * does not change earlier edits.
	 */
	private float m_thickness ;
	
	/**
	 * Both are used as stacks of edit ids. Undo moves the newest id from m_editions to
	 * m_undoneEditions, and redo moves it back. A new edit clears m_undoneEditions.
	 */
	private ArrayDeque<Integer> m_editions ;
	private ArrayDeque<Integer> m_undoneEditions ;

	public void start() 
	{
		// Create a viewer
		myViewer = ViewerComponentsFactory.createViewerExaminer() ;
		
		m_thickness = 1 ;
		m_editions = new ArrayDeque<Integer>() ;
		m_undoneEditions = new ArrayDeque<Integer>() ;
		
		m_root = new SoSeparator() ;
		
		// Builds the data folder from the package name. For example,
		// velmeto.sample.editingPicking becomes velmeto/sample/editingPicking under
		// OIVJHOME/examples.
		String demoPackage = getClass().getPackage().getName() ;
		demoPackage = demoPackage.replace('.', File.separatorChar) ;
		// The folder path ends with a separator, so the file name is appended directly.
		String fld = SoPreferences.getValue("OIVJHOME") + File.separator +
			"examples" + File.separator +
			demoPackage + File.separator ;
        SoNode dataRoot = readSceneGraph(fld+"scene.iv") ;
        
        m_root.addChild(dataRoot) ;
	
        // These names must be assigned inside the scene file that was just read.
        m_dataSet = (SoVolumeData)SoNode.getByName("EditedDataSet") ;
		m_generatedShapes = (SoSwitch)SoNode.getByName("GeneratedShapes") ;
		final SoSwitch rendererSwitch = (SoSwitch)SoNode.getByName("RendererSwitch") ;
		
		SoPolygonScreenDrawer lineDrawer = (SoPolygonScreenDrawer)SoNode.getByName("ScreenDrawer") ;

		// All picking and editing happens in this listener when the user completes a polygon.
		lineDrawer.onFinish.addEventListener(new LineDrawerListener());
		
		myViewer.setSceneGraph(m_root) ;
		myViewer.viewAll();

		JPanel panel = new JPanel() ;
		panel.setLayout(new GridBagLayout()) ;
		
		JButton undoBtn = new JButton("Undo") ;
		undoBtn.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				// ArrayDeque.pop throws on an empty deque, so the empty case posts an error
				// instead.
				if (m_editions.isEmpty()) {
					SoError.post("Nothing to undo.");
				}
				else {
					// push and pop both work at the head, so undo is last-in-first-out: edits 1, 2
					// and 3 are undone as 3, 2, 1.
					int id = m_editions.pop() ;
					m_dataSet.undoEditing(id);
					m_undoneEditions.push(id) ;
				}				
			}
		}) ;
		GridBagConstraints gbc_undoBtn = new GridBagConstraints();
		gbc_undoBtn.anchor = GridBagConstraints.WEST;
		gbc_undoBtn.insets = new Insets(0, 0, 5, 5);
		gbc_undoBtn.gridx = 0;
		gbc_undoBtn.gridy = 0;
		panel.add(undoBtn, gbc_undoBtn);
		
		JButton redoBtn = new JButton("Redo") ;
		redoBtn.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				if (m_undoneEditions.isEmpty()) {
					SoError.post("Nothing to redo.");
				}
				else {
					int id = m_undoneEditions.pop() ;					
					m_dataSet.redoEditing(id) ;
					m_editions.push(id);
				}
				
			}
		}) ;
		GridBagConstraints gbc_redoBtn = new GridBagConstraints();
		gbc_redoBtn.anchor = GridBagConstraints.WEST;
		gbc_redoBtn.insets = new Insets(0, 0, 5, 5);
		gbc_redoBtn.gridx = 0;
		gbc_redoBtn.gridy = 1;
		panel.add(redoBtn, gbc_redoBtn);
		
		
		// Combo entry i is the name of switch child i, so the selected index can be written
		// straight into whichChild.
		String[] choices = new String[rendererSwitch.getNumChildren()] ;
		for (int i=0; i < choices.length; i++)
			choices[i] = rendererSwitch.getChild(i).getName() ;
		
		final JComboBox pickedDetailComboBox = new JComboBox(choices);
		pickedDetailComboBox.addActionListener (new ActionListener () {
			public void actionPerformed(ActionEvent e) {	        	
				rendererSwitch.whichChild.setValue(pickedDetailComboBox.getSelectedIndex()) ;
			}
		});

		JPanel pickedDetailPanel = new JPanel();  
		pickedDetailPanel.add(new JLabel("Show "));
		pickedDetailPanel.add(pickedDetailComboBox);
		GridBagConstraints gbc_pickedDetailPanel = new GridBagConstraints();
		gbc_pickedDetailPanel.anchor = GridBagConstraints.WEST;
		gbc_pickedDetailPanel.insets = new Insets(0, 0, 5, 5);
		gbc_pickedDetailPanel.gridx = 1;
		gbc_pickedDetailPanel.gridy = 1;
		panel.add(pickedDetailPanel, gbc_pickedDetailPanel);
		
		// Range 1 to 10, starting at m_thickness so the slider and the field agree.
		SliderPanel sliderThickness = new SliderPanel(1.0f, 10.0f, m_thickness, 1) ;
		sliderThickness.addInfoText("Thickness : ") ;
		sliderThickness.setSliderSize(new Dimension(200,20));
		sliderThickness.addSliderPanelListener(new SliderPanel.Listener() {
			
			public void stateChanged(float e) {
				m_thickness = e ;
				
			}
		});
		GridBagConstraints gbc_sliderThickness = new GridBagConstraints();
		gbc_sliderThickness.anchor = GridBagConstraints.WEST;
		gbc_sliderThickness.insets = new Insets(0, 0, 5, 5);
		gbc_sliderThickness.gridx = 1;
		gbc_sliderThickness.gridy = 0;
		panel.add(sliderThickness, gbc_sliderThickness);

		Component viewerComponent = myViewer.getComponent() ;
		viewerComponent.setPreferredSize(new Dimension(600,500)) ;
		setLayout ( new BorderLayout() ) ;
		add (viewerComponent) ;
		add(panel, BorderLayout.SOUTH) ;
	}
	
	public void stop() 
	{
		myViewer.dispose() ;
	}	
	
	private static SoNode readSceneGraph(String filename)
	{
		SoInput in = new SoInput();
		if (!in.openFile(filename)) {
			System.err.println("Cannot open file " + filename);
			return null;
		}
		SoSeparator root = SoDB.readAll(in);
		if (root == null) {
			System.err.println("Problem reading file");
			in.closeFile();
			return null;
		}
		in.closeFile();
		return root;
	}


	public static void main(String[] args)
	{
		Main me = new Main() ;
		me.demoMain("Editing Picking") ;
	}
	
	class LineDrawerListener implements SbEventListener<SoPolyLineScreenDrawer.EventArg> {

		
		public void onEvent(SoPolyLineScreenDrawer.EventArg eventArg) {
			
			SoPolyLineScreenDrawer n = (SoPolyLineScreenDrawer)eventArg.getSource() ;
			SoHandleEventAction action = (SoHandleEventAction)eventArg.getAction() ;
			
			SoVertexProperty vp = new SoVertexProperty() ;
			SoFaceSet fs = new SoFaceSet() ;
			fs.vertexProperty.setValue(vp) ;
			
			// Stays NaN until a hit yields a value. After that, later hits skip the detail lookup.
			double value = Double.NaN ;
			int len = n.point.getNum() ;
			for (int i=0; i < len ; i++) {
				SbVec2f p2f = (SbVec2f)n.point.getValueAt(i) ;
				SoRayPickAction rpa = new SoRayPickAction(action.getViewportRegion()) ;
				// The mapping treats drawer points as lying in -1..1 and turns them into 0..1, for
				// example (-1,-1) to (0,0), (0,0) to (0.5,0.5) and (1,1) to (1,1).
				rpa.setNormalizedPoint(new SbVec2f((p2f.getX()+1.0f)*0.5f, (p2f.getY()+1.0f)*0.5f)) ;
				
				rpa.setSceneManager(action.getSceneManager()) ;
				// The pick uses the event action's viewport and scene manager and runs against the
				// render area's scene interactor.
				rpa.apply(myViewer.getRenderArea().getSceneInteractor());
				
				SoPickedPoint pp = rpa.getPickedPoint() ;
				// A point that misses is skipped, so the face can have fewer vertices than were
				// drawn.
				if (pp == null) {
					SoError.post("Polygon point "+i+" is not on dataset. Skip it.") ;
				} else {
					// Appending at index getNum grows the vertex list in drawing order.
					vp.vertex.set1Value(vp.vertex.getNum(), pp.getPoint()) ;

					if (Double.isNaN(value)) {
						SoDetail det = pp.getDetail() ;
						if (det instanceof SoVolumeDetail) {
							SoVolumeDetail.TransparentDoubleValue val = ((SoVolumeDetail)det).getFirstNonTransparentDoubleValue() ;
							// A volume detail with no non-transparent value leaves value at NaN,
							// so the next hit tries again.
							if (val != null)
								value = val.value ;
						} else if (det instanceof SoSliceDetail) {
							value = ((SoSliceDetail)det).getValueD() ;
						} else {
							// Any other detail type aborts the whole edit: the drawing is cleared
							// and no data is changed.
							SoError.post("Cannot retrieve value of clicked point using current rendering mode.") ;
							n.clear() ;
							
							action.setHandled() ;
							return;
						}
					}
				}
			}
			
			// Three vertices are needed for a face. For example, if 4 points are drawn and 2 miss,
			// only 2 vertices remain and the polygon is rejected.
			if (vp.vertex.getNum() < 3) {
				SoError.post("Polygon needs at least 3 points") ;				
				n.clear() ;
				action.setHandled() ;
				return ;
			}
			
			// A single face that uses every collected vertex.
			fs.numVertices.set1Value(0, vp.vertex.getNum()) ;

			// The id returned by startEditing is the one that finishEditing, undoEditing and
			// redoEditing all use.
			int id = m_dataSet.startEditing() ;
			m_dataSet.editSurfaceShape(fs, m_thickness, value) ;
			m_dataSet.finishEditing(id) ;				
			
			// A new edit also empties the redo stack, so edits undone before it can no longer be
			// redone.
			m_editions.push(id) ;
			m_undoneEditions.clear() ;
			
			// Undo does not remove the face set from this switch; only the data edit is reverted.
			if (m_generatedShapes != null)
				m_generatedShapes.addChild(fs) ;
			
			// Clearing the drawer starts the next polygon empty, and the event is marked handled.
			n.clear() ;
			 action.setHandled() ;
			
		}
	}
}//class Main
