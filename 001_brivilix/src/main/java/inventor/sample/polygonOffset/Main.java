package inventor.sample.polygonOffset;

import com.calnedor.inventor.nodes.SoDrawStyle;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoPolygonOffset;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoShapeHints;
import com.calnedor.inventor.nodes.SoSphere;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JPanel;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {
	private IViewerExaminer	myViewer;
	
	public void start() {
		// create the viewer
		myViewer = ViewerComponentsFactory.createViewerExaminer();
		
		SoSphere sphere = new SoSphere();
			
		// create wireframe
		SoDrawStyle wfDS = new SoDrawStyle();
		wfDS.style.setValue(SoDrawStyle.Styles.LINES);
		
		// create surface
		SoDrawStyle surfDS = new SoDrawStyle();
		surfDS.style.setValue(SoDrawStyle.Styles.FILLED);
		
		// configure surface material 
		SoMaterial red = new SoMaterial();
		red.diffuseColor.setValue(1.0f, 0.0f, 0.0f);
		
		// disable backface culling
		SoShapeHints sh = new SoShapeHints();
		sh.shapeType.setValue(SoShapeHints.ShapeTypes.UNKNOWN_SHAPE_TYPE) ;
		
		// wireframe sphere followed by the filled red sphere
		SoSeparator ball1 = new SoSeparator();
		ball1.addChild(sh);
		ball1.addChild(wfDS);
		ball1.addChild(sphere);
		// The red material is added after the wireframe sphere, so only the filled pass is red and
		// the lines keep the default material.
		ball1.addChild(red);
		ball1.addChild(surfDS);
		// The same sphere node is drawn twice in one separator, first as lines and then filled, so
		// both passes produce identical depths and the wire and the faces fight for the same
		// pixels.
		ball1.addChild(sphere);
		
		SoTranslation tr2 = new SoTranslation();
		tr2.translation.setValue(2.5f, 0.0f, 0.0f);

		SoPolygonOffset polyOffset = new SoPolygonOffset();

		// the same ball is drawn twice, the second one with polygon offset
		SoSeparator root = new SoSeparator();
		root.addChild(ball1);
		root.addChild(tr2);
		// The offset node comes after the first ball1 in root, so only the second, translated
		// instance is pushed back. Both entries are the same ball1 node, so any edit to ball1
		// changes both spheres.
		root.addChild(polyOffset);
		root.addChild(ball1);

		// set the SceneGraph into the viewer
		myViewer.setSceneGraph(root);
		myViewer.viewAll();
		

		///////////////
		// now we define two sliders to control the polygon offset parameters (Units and Factor)
		// units
		SliderPanel unitsSlider = new SliderPanel(0, 20000, 1);
		unitsSlider.addInfoText("Unit"); // label of the slider
		unitsSlider.setInfoTextSize(new Dimension(50, 20)); // space reserved for the label
		unitsSlider.setTextFieldColumns(4); // set the number of digits to display
		
		unitsSlider.addSliderPanelListener(new SliderPanel.Listener() {
			public void stateChanged(float newValue) {
				// Each slider writes straight into the offset node's field; the new value shows on
				// the next render.
				polyOffset.units.setValue(newValue);
			}
		});
		
		// factor
		SliderPanel factorSlider = new SliderPanel(0.0f, 5.0f, 1.0f, 2);

		factorSlider.addInfoText("Factor"); // label of the slider
		factorSlider.setInfoTextSize(new Dimension(50, 20)); // space reserved for the label
		factorSlider.setTextFieldColumns(4); // set the number of digits to display
		
		factorSlider.addSliderPanelListener(new SliderPanel.Listener() {
			public void stateChanged(float newValue) {
				polyOffset.factor.setValue(newValue);
			}
		});
		
		// stack the two sliders in one panel
		JPanel panel = new JPanel(new GridLayout(2, 1));
		panel.add(unitsSlider);
		panel.add(factorSlider);
		
		// set up the viewer component and the sliders within the main JPanel (BorderLayout)
		Component viewerComponent = myViewer.getComponent();
		viewerComponent.setName("Polygon Offset");
		viewerComponent.setPreferredSize(new Dimension(600, 500));
		
		setLayout(new BorderLayout());
		add(viewerComponent );
		add(panel, BorderLayout.SOUTH);
		/////////////
		}
		

	public static void main(String[] args) {
		// run the sample
		Main example = new Main();
		example.demoMain("Polygon Offset");
		}
	
	/**
	 * Relies on start() having run; myViewer is only assigned there.
	 */
	public void stop() {
		// dispose the viewer
		myViewer.dispose();
		}
	
	}
