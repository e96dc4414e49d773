/*
 * Shows two plots in one plane-navigation view: a red sine curve with two axes over x from 0 to 13
 * and y from -1 to 1, and a 13-bar histogram with its own domain and a third vertical axis. start
 * builds the sine part first and measures its bounding box. One value of that box fixes the x
 * position of the third axis. Then a second domain, a translation, that axis and the histogram are
 * appended in that order, so the later nodes pick up the new domain and the offset. stop disposes
 * the viewer.
 */
package brivilix.graph.mentor.multipleAxisExample;

import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.actions.SoGetBoundingBoxAction;
import com.calnedor.inventor.nodes.SoAnnotation;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.brivilix.graph.PoCartesianAxis;
import com.calnedor.brivilix.graph.PoCurve;
import com.calnedor.brivilix.graph.PoLinearAxis;
import com.calnedor.brivilix.graph.PoSingleHistogram;
import com.calnedor.brivilix.nodes.PoDomain;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

	public static void main(String[] args) {
		new Main().demoMain("Multiple Axis Example");
	}

	/**
	 * Set in start and disposed in stop.
	 */
	private IViewerExaminer myViewer;
	private static final int NUM_POINTS = 50;

	@Override
	public void start() {
		myViewer = ViewerComponentsFactory.createViewerExaminer();
		myViewer.getRenderArea().setNavigationMode(SceneExaminer.NavigationMode.PLANE);
		PoLinearAxis linearAxis0 = new PoLinearAxis();
		linearAxis0.set("appearance.material", "diffuseColor 0 0 0");
		linearAxis0.start.setValue(new SbVec3f(0,-1,0));
		linearAxis0.end.setValue(13f);
		linearAxis0.type.setValue(PoCartesianAxis.Types.XY);
		
		PoLinearAxis linearAxis1 = new PoLinearAxis();
		linearAxis1.start.setValue(new SbVec3f(0,-1,0));
		linearAxis1.set("appearance.material", "diffuseColor 0 0 0");
		linearAxis1.end.setValue(1f);
		linearAxis1.type.setValue(PoCartesianAxis.Types.YX);
		
		//Sinus Curve
		PoCurve sinCurve = new PoCurve();
		SbVec2f[] sinPoints = new SbVec2f[NUM_POINTS];
		double x = 0;
		// The step is 4π/50 ≈ 0.2513, so the last sample is at x ≈ 12.315. That is short of the
		// axis and domain end of 13, which is sized for the histogram instead.
		double lag = Math.PI*4/NUM_POINTS;
		for(int i = 0; i < sinPoints.length; i++) {
			sinPoints[i] = new SbVec2f((float)x, (float)Math.sin(x));
			x += lag;
		}

		sinCurve.point.setValues(0, sinPoints);
		sinCurve.set("curvePointApp.material", "diffuseColor [1 0 0]");
		
		PoDomain domain = new PoDomain();

		domain.min.setValue(new SbVec3f(0, -1, 0));
		// The width of 13 matches the histogram's start 0 and end 13, so both plots share the same
		// x span.
		domain.max.setValue(new SbVec3f(13, 1, 0));
		
		//White GradientBackground
		
		SbColor color = new SbColor(Color.WHITE);

		SoGradientBackground gradientBackground = new SoGradientBackground();
		gradientBackground.color0.setValue(color);
		gradientBackground.color1.setValue(color);
		
		//SceneGraph
		
		SoAnnotation sceneGraph = new SoAnnotation();
		
		sceneGraph.addChild(gradientBackground);
		sceneGraph.addChild(domain);
		sceneGraph.addChild(linearAxis0);
		sceneGraph.addChild(linearAxis1);
		sceneGraph.addChild(sinCurve);
		
		// This box covers only the five children added so far. The histogram part does not exist
		// yet, so the measurement is unaffected by it.
		SoGetBoundingBoxAction boundAction = new SoGetBoundingBoxAction(new SbViewportRegion((short) 1000, (short) 1000));
		boundAction.apply(sceneGraph);
		SbBox3f box = boundAction.getBoundingBox();
		
		// Only the first entry of the bounds array is used. It becomes the x where the third axis
		// starts.
		float sceneWidth = box.getBounds()[0];
		
		PoSingleHistogram hist = new PoSingleHistogram();
		hist.start.setValue(0, 0);
		hist.end.setValue(13);
		// There are 13 values spread from start 0 to end 13. Their minimum -10 and maximum 20 are
		// exactly the y range of domain1 and the third axis.
		float[] values = new float[] { 1, 10, 12, 3, -5, 15, 10, 7, -2, -10, 20, 3, 5 };
		hist.value.setValues(0, values);
		hist.set("appearance.material", "diffuseColor 0 0 0");
		
		PoLinearAxis linearAxis2 = new PoLinearAxis();
		// This vertical axis runs from y = -10 up to end 20, matching the histogram's value range.
		linearAxis2.start.setValue(new SbVec3f(sceneWidth,-10,0));
		linearAxis2.set("appearance.material", "diffuseColor 0 0 0");
		linearAxis2.end.setValue(20);
		linearAxis2.type.setValue(PoCartesianAxis.Types.YX);	
		
		PoDomain domain1 = new PoDomain();
		domain1.min.setValue(new SbVec3f(0, -10, 0));
		domain1.max.setValue(new SbVec3f(13, 20, 0));
		
		// Appended after sinCurve, so the sine curve and first two axes keep the first domain.
		// domain1 governs only the axis and histogram that follow it.
		sceneGraph.addChild(domain1);
		// Vertical offset applied to the histogram and its axis
		SoTranslation trans = new SoTranslation();
		trans.translation.setValue(0, -2.1666665f, 0);
		// Only siblings added after the translation, linearAxis2 and hist, are shifted. domain1
		// and the sine part come earlier and are not moved.
		sceneGraph.addChild(trans);
		sceneGraph.addChild(linearAxis2);
		sceneGraph.addChild(hist);

		
		
		
		myViewer.setSceneGraph(sceneGraph);
		myViewer.viewAll();
		
		Component component = myViewer.getComponent();
		component.setPreferredSize(new Dimension(600,500));
		
		setLayout(new BorderLayout());
		add(component);
	}

	@Override
	public void stop() {
		// Uses the viewer created in start; calling this before start would hit a null field.
		myViewer.dispose();
	}
}
