/*
 * Draws one polar logarithmic axis with a title and grid over a flat domain from -2 to 2 in x and
 * y, then places the viewer in the example panel. The domain and font nodes come before the axis
 * in the separator so traversal applies them to it. stop() disposes of the viewer that start()
 * created.
 */
package brivilix.graph.sample.polarLogAxis;

import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.brivilix.graph.PoAxis;
import com.calnedor.brivilix.graph.PoPolarLogAxis;
import com.calnedor.brivilix.nodes.PoDomain;
import com.calnedor.brivilix.nodes.PoMiscTextAttr;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

	private IViewerExaminer myViewer;

	public Main() {
		super();
	}

	public void start() {

		myViewer = ViewerComponentsFactory.createViewerExaminer();
		// PLANE navigation matches the domain, whose min and max z are both 0.
		myViewer.getRenderArea().setNavigationMode(SceneExaminer.NavigationMode.PLANE);
		PoDomain domain = new PoDomain();
		domain.min.setValue(-2.0f, -2.0f, 0.0f);
		domain.max.setValue( 2.0f,  2.0f, 0.0f);
		
		PoMiscTextAttr miscTextAttr = new PoMiscTextAttr();
		miscTextAttr.fontName.setValue("Courier New");
		
		PoPolarLogAxis axis = new PoPolarLogAxis(0.0f, 0.0f, 2.0f, 0.75f);

		axis.titleVisibility.setValue(PoAxis.Visibilities.VISIBILITY_ON);
		axis.titlePosition.setValue(PoAxis.TitlePositions.TITLE_END);
		axis.titleString.setValue("X-Axis");
		 
		axis.gridVisibility.setValue(PoAxis.Visibilities.VISIBILITY_ON);
		// The grid lengths differ by side: 2.3 on the graduation side and 1.5 on the other side.
		axis.gridLengthGradSide.setValue(2.3f);
		axis.gridLengthGradOtherSide.setValue(1.5f);
		
		SoSeparator root = new SoSeparator();
		root.addChild(domain);
		root.addChild(miscTextAttr);
		root.addChild(axis);
		
		myViewer.setSceneGraph(root);
		myViewer.viewAll();

		Component comp = (Component) myViewer.getComponent();
		comp.setPreferredSize(new Dimension(600, 500));
		this.setLayout(new BorderLayout());
		this.add(comp);

	}

	public void stop() {
		// Throws a NullPointerException if start() has not set myViewer.
		myViewer.dispose();
	}

	public static void main(String[] args) {
		new Main().demoMain("Polar Log Axis");
	}
}
