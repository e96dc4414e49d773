/*
 * Plots sin(x), cos(x) and sin(x)*cos(x) over [0, 4*PI) on a white background, with two linear
 * axes, a PoDomain of the same bounds and a legend that pairs each curve name with its color. Each
 * curve is built from an array of 50 sampled points. The legend's name and color arrays must line
 * up index by index with the curve colors set below. start builds the scene and installs it; stop
 * disposes the viewer that start created.
 */
package brivilix.graph.mentor.legendExample1;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.nodes.SoAnnotation;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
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

	private static final int NUM_POINTS = 50;
	private IViewerExaminer myViewer;

	static public void main(String[] args) {
		new Main().demoMain("Legend Example 1");
	}

	public void start() {
		myViewer = ViewerComponentsFactory.createViewerExaminer();
		myViewer.getRenderArea().setNavigationMode(
				SceneExaminer.NavigationMode.PLANE);

		// Names and colors are parallel arrays of equal length, and entry i of each describes one
		// legend row.
		String[] namesLegend = new String[3];

		namesLegend[0] = "sin(x)";
		namesLegend[1] = "cos(x)";
		namesLegend[2] = "sin(x)*cos(x)";

		SbColor[] colorsLegend = new SbColor[3];

		// Red, green and blue match the curvePointApp colors of curveSin, curveCos and
		// curveSinCos, in the same order as the names.
		colorsLegend[0] = new SbColor(1f, 0f, 0f);
		colorsLegend[1] = new SbColor(0f, 1f, 0f);
		colorsLegend[2] = new SbColor(0f, 0f, 1f);

		PoItemLegend legend = new PoItemLegend(new SbVec2f(-10f, 7f),
				new SbVec2f(-3f, 2f), namesLegend, colorsLegend);
		
		// Legend text, borders and axes are all black, so they need the white legend fill and
		// white background to stay visible.
		legend.set("backgroundApp.material", "diffuseColor 1 1 1");
		legend.set("backgroundBorderApp.material", "diffuseColor 0 0 0");
		legend.set("boxBorderApp.material", "diffuseColor 0 0 0");
		
		legend.set("valueTextApp.material", "diffuseColor 0 0 0");

		PoLinearAxis xAxis = new PoLinearAxis();
		xAxis.set("appearance.material", "diffuseColor 0 0 0");
		// Both axes start at (0, -1, 0), the lower-left corner of the plotted range.
		xAxis.start.setValue(new SbVec3f(0f, -1f, 0f));
		// The x axis runs to 4*PI, about 12.57, which covers every sampled argument.
		xAxis.end.setValue((float) Math.PI * 4);
		xAxis.type.setValue(PoCartesianAxis.Types.XY);


		PoLinearAxis yAxis = new PoLinearAxis();
		yAxis.set("appearance.material", "diffuseColor 0 0 0");
		yAxis.start.setValue(new SbVec3f(0f, -1f, 0f));
		// y from -1 to 1 holds the full range of sin and cos. The product sin*cos stays between
		// -0.5 and 0.5.
		yAxis.end.setValue(1f);
		yAxis.type.setValue(PoCartesianAxis.Types.YX);

		
		
		
		// Sample each function over [0, 4*PI) with NUM_POINTS steps
		SbVec2f[] sinVal = new SbVec2f[NUM_POINTS];
		int j = 0;
		double curArg = 0;
		while (j < NUM_POINTS) {
			sinVal[j] = new SbVec2f((float) curArg,
					(float) Math.sin(curArg));
			j++;
			// The step is 4*PI/50, about 0.2513, so the last sample, at j = 49, falls near 12.32
			// and 4*PI itself is never sampled.
			curArg += 4 * Math.PI / (float) NUM_POINTS;
		}
		
		PoCurve curveSin = new PoCurve();
		// This stores all 50 samples in the curve's point field, starting at index 0.
		curveSin.point.setValues(0, sinVal);
		curveSin.set("curvePointApp.material", "diffuseColor [1 0 0]");
		
		
		
		SbVec2f[] cosVal = new SbVec2f[NUM_POINTS];
		j = 0;
		curArg = 0;
		while (j < NUM_POINTS) {
			cosVal[j] = new SbVec2f((float) curArg,
					(float) Math.cos(curArg));
			j++;
			// The cos and product loops reset j and curArg first, so all three curves share the
			// same x values.
			curArg += 4 * Math.PI / (float) NUM_POINTS;
		}
		
		PoCurve curveCos = new PoCurve();
		curveCos.point.setValues(0, cosVal);
		curveCos.set("curvePointApp.material", "diffuseColor [0 1 0]");
		
		
		
		SbVec2f[] sinCosVal = new SbVec2f[NUM_POINTS];
		j = 0;
		curArg = 0;
		while (j < NUM_POINTS) {
			sinCosVal[j] = new SbVec2f((float) curArg,
					(float) (Math.sin(curArg) * Math.cos(curArg)));
			j++;
			curArg += 4 * Math.PI / (float) NUM_POINTS;
		}
		
		PoCurve curveSinCos = new PoCurve();
		curveSinCos.point.setValues(0, sinCosVal);
		curveSinCos.set("curvePointApp.material", "diffuseColor [0 0 1]");
		

		
		PoDomain domain = new PoDomain();
		domain.min.setValue(new SbVec3f(0f, -1f, 0f));
		// min and max repeat the axes' range, x from 0 to 4*PI and y from -1 to 1, with zero
		// depth.
		domain.max.setValue(new SbVec3f((float) Math.PI * 4, 1f, 0f));
		SbColor background = new SbColor(Color.WHITE);
		SoGradientBackground backgroundNode = new SoGradientBackground();
		backgroundNode.color0.setValue(background);
		// Equal top and bottom colors turn the gradient into a flat white.
		backgroundNode.color1.setValue(background);
		
		SoAnnotation separator = new SoAnnotation();
		// The background node is the first child, so it is traversed before the legend, axes and
		// curves.
		separator.addChild(backgroundNode);
		separator.addChild(legend);
		separator.addChild(domain);
		separator.addChild(xAxis);
		separator.addChild(yAxis);
		separator.addChild(curveSin);
		separator.addChild(curveCos);
		separator.addChild(curveSinCos);

		myViewer.setSceneGraph(separator);

		myViewer.viewAll();

		Component viewerComponent = myViewer.getComponent();
		viewerComponent.setPreferredSize(new Dimension(600, 500));

		setLayout(new BorderLayout());
		add(viewerComponent);
	}

	public void stop() {
		myViewer.dispose();
	}
}
