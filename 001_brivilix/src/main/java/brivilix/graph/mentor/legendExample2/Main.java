/*
 * Builds a panel with a 3D examiner viewer that plots sin(x), cos(x) and sin(x)*cos(x) over 0 to
 * 4π, with two black axes, a white background and an item legend. start creates the viewer and the
 * legend, axes and curves, and puts all of them under one SoAnnotation root. It then hands that
 * root to the viewer, fits the camera and adds the viewer's component to this panel. stop disposes
 * the viewer, so it relies on start having run first.
 */
package brivilix.graph.mentor.legendExample2;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.nodes.SoAnnotation;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.graph.PoCartesianAxis;
import com.calnedor.brivilix.graph.PoCurve;
import com.calnedor.brivilix.graph.PoItemLegend;
import com.calnedor.brivilix.graph.PoLinearAxis;
import com.calnedor.brivilix.nodes.PoDomain;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

	public static void main(String[] args) {
		new Main().demoMain("Legend Example 2");
	}

	/**
	 * Assigned in start and disposed in stop; it stays null until start runs.
	 */
	private IViewerExaminer myViewer;
	/**
	 * Number of samples in each curve, and also the divisor of the x step.
	 */
	private static final int NUM_POINTS = 50;

	@Override
	public void start() {
		myViewer = ViewerComponentsFactory.createViewerExaminer();
		
		// Names and colors are parallel arrays, so entry i of each forms legend row i. Nothing
		// links a row to a curve: red, green and blue are repeated by hand in each curve's
		// material below.
		String names[] = new String[3];
		names[0] = "sin(x)";
		names[1] = "cos(x)";
		names[2] = "sin(x)*cos(x)";
		
		SbColor[] colors = new SbColor[3];
		colors[0] = new SbColor(1, 0, 0);
		colors[1] = new SbColor(0, 1, 0);
		colors[2] = new SbColor(0, 0, 1);
		
		// The two SbVec2f values place the legend at negative x, left of the 0 to 4π range the
		// curves and axes use.
		PoItemLegend legend = new PoItemLegend(new SbVec2f(-10,7), new SbVec2f(-3,2), names, colors);
		legend.set("backgroundApp.material", "diffuseColor 1 1 1");
		legend.set("backgroundBorderApp.material", "diffuseColor 0 0 0");
		legend.set("boxBorderApp.material", "diffuseColor 0 0 0");
		legend.set("valueTextApp.material", "diffuseColor 0 0 0");
		
		PoLinearAxis linearAxis0 = new PoLinearAxis();
		linearAxis0.set("appearance.material", "diffuseColor 0 0 0");
		linearAxis0.start.setValue(new SbVec3f(0,-1,0));
		linearAxis0.end.setValue((float)Math.PI*4);
		linearAxis0.type.setValue(PoCartesianAxis.Types.XY);
		
		PoLinearAxis linearAxis1 = new PoLinearAxis();
		linearAxis1.set("appearance.material", "diffuseColor 0 0 0");
		linearAxis1.start.setValue(new SbVec3f(0,-1,0));
		linearAxis1.end.setValue(1f);
		linearAxis1.type.setValue(PoCartesianAxis.Types.YX);
		
		//Sinus Curve
		SbVec2f[] sinPointArray = new SbVec2f[NUM_POINTS];
		double sx = 0;
		// The step is 4π/50 ≈ 0.2513, and the cos and product loops reuse it. With 50 samples x
		// runs from 0 to 49·step ≈ 12.315, one step short of the axis end 4π ≈ 12.566.
		double slag = Math.PI*4/NUM_POINTS;
		for(int i = 0; i < sinPointArray.length; i++) {
			sinPointArray[i] = new SbVec2f((float)sx, (float)Math.sin(sx));
			sx += slag;
		}
		
		PoCurve sinCurve = new PoCurve();
		sinCurve.point.setValues(0, sinPointArray);
		sinCurve.set("curvePointApp.material", "diffuseColor [1 0 0]");
		
		//Cosine Curve
		SbVec2f[] cosPointArray = new SbVec2f[NUM_POINTS];		
		double cx = 0;
		for (int i = 0; i < cosPointArray.length; i++) {
			cosPointArray[i] = new SbVec2f((float) cx, (float) Math.cos(cx));
			cx += slag;
		}

		PoCurve cosCurve = new PoCurve();
		cosCurve.point.setValues(0, cosPointArray);
		cosCurve.set("curvePointApp.material", "diffuseColor [0 1 0]");
		
		// Curve multiplication of sin(x)*cos(x)
		SbVec2f[] mulPointArray = new SbVec2f[NUM_POINTS];
		double mx = 0;
		for (int i = 0; i < mulPointArray.length; i++) {
			mulPointArray[i] = new SbVec2f((float)mx, (float)(Math.sin(mx)*Math.cos(mx)));
			mx += slag;
		}

		PoCurve mulCurve = new PoCurve();
		mulCurve.point.setValues(0, mulPointArray);
		mulCurve.set("curvePointApp.material", "diffuseColor [0 0 1]");
		
		PoDomain domain = new PoDomain();
		// This domain covers x from 0 to 4π and y from -1 to 1, which holds all three curves. Both
		// axes start at its lower-left corner (0,-1).
		domain.min.setValue(new SbVec3f(0, -1, 0));
		domain.max.setValue(new SbVec3f((float) Math.PI * 4, 1, 0));
		
		//White GradientBackground
		
		SbColor color = new SbColor(Color.WHITE);

		SoGradientBackground gradientBackground = new SoGradientBackground();
		gradientBackground.color0.setValue(color);
		gradientBackground.color1.setValue(color);
		
		//SceneGraph
		
		SoAnnotation sceneGraph = new SoAnnotation();
		
		// Children are traversed in order, so the domain comes before the axes and curves that
		// follow it, and the background comes first.
		sceneGraph.addChild(gradientBackground);
		sceneGraph.addChild(legend);
		sceneGraph.addChild(domain);
		sceneGraph.addChild(linearAxis0);
		sceneGraph.addChild(linearAxis1);
		sceneGraph.addChild(sinCurve);
		sceneGraph.addChild(cosCurve);
		sceneGraph.addChild(mulCurve);
		
		myViewer.setSceneGraph(sceneGraph);
		// viewAll comes after setSceneGraph so the camera is fitted to the finished graph, legend
		// included.
		myViewer.viewAll();
		
		Component component = myViewer.getComponent();
		component.setPreferredSize(new Dimension(600,500));
		
		setLayout(new BorderLayout());
		add(component);
	}

	@Override
	public void stop() {
		myViewer.dispose();
	}
}
