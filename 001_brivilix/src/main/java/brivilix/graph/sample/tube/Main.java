/*
 * Draws a smoothed tube chart through 14 irregularly spaced points, with a 2D linear axis pair, a
 * third axis and a bounding domain. x gives the mesh geometry, y is stored as value set 0 and v as
 * value set 1. The domain, text attribute, mesh hints and profile nodes go into the separator
 * before the tube and axes, so traversal applies them to those later nodes. start creates the
 * viewer and stop disposes it.
 */
package brivilix.graph.sample.tube;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.graph.PoCartesianAxis;
import com.calnedor.brivilix.graph.PoChart;
import com.calnedor.brivilix.graph.PoGroup2Axis;
import com.calnedor.brivilix.graph.PoLinearAxis;
import com.calnedor.brivilix.graph.PoTube;
import com.calnedor.brivilix.nodes.PoDomain;
import com.calnedor.brivilix.nodes.PoEllipticProfile;
import com.calnedor.brivilix.nodes.PoIrregularMesh1D;
import com.calnedor.brivilix.nodes.PoMesh1DHints;
import com.calnedor.brivilix.nodes.PoMiscTextAttr;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

	private IViewerExaminer myViewer;

	@Override
	public void start() {

		// x, y and v must have the same length (14 here), since x.length sets the mesh size and y
		// and v are per-point value sets.
		float[] x = new float[] { 0.5f, 1.5f, 1.8f, 2.4f, 3.2f, 4.5f, 6.3f,
				6.9f, 8.0f, 8.5f, 9.0f, 9.5f, 9.8f, 10.0f };
		float[] y = new float[] { 9.0f, 7.0f, 6.5f, 6.0f, 5.0f, 5.5f, 6.0f,
				7.7f, 6.8f, 6.0f, 5.5f, 4.5f, 3.5f, 2.5f };
		// v repeats 1, 3, 5 and feeds value set 1, which the tube's thickness index points at.
		float[] v = new float[] { 1f, 3f, 5f, 1f, 3f, 5f, 1f, 3f, 5f, 1f, 3f,
				5f, 1f, 3f };
		SbColor[] colors = new SbColor[] { new SbColor(1, 0, 0),
				new SbColor(0, 1, 0), new SbColor(0, 0, 1) };
		myViewer = ViewerComponentsFactory.createViewerExaminer();

		PoDomain domain = new PoDomain();
		// A domain of 0..10 in x and y encloses the data (x from 0.5 to 10, y from 2.5 to 9) and
		// matches the axis box built below.
		domain.min.setValue(0, 0, -1);
		domain.max.setValue(10, 10, 1);

		PoMiscTextAttr misc = new PoMiscTextAttr();
		misc.fontName.setValue("Courier New");

		SoSeparator irr1DGroupGroup = new SoSeparator();

		PoIrregularMesh1D irr1D = new PoIrregularMesh1D();
		irr1D.setGeometry(x.length, x);
		irr1D.addValuesSet(0, y);
		irr1D.addValuesSet(1, v);

		PoMesh1DHints mesh1DHints = new PoMesh1DHints();
		mesh1DHints.geomInterpretation
				.setValue(PoMesh1DHints.GeomInterpretations.SMOOTH);

		SoMaterial material = new SoMaterial();
		// Three colors are stored from index 0: red, green and blue.
		material.diffuseColor.setValues(0, colors);
		PoEllipticProfile profile = new PoEllipticProfile();
		// Radii of 0.15 and 0.025 give a flat cross-section six times wider than it is tall.
		profile.xRadius.setValue(0.15f);
		profile.yRadius.setValue(0.025f);

		PoTube tube = new PoTube();
		tube.material.setValue(material);
		tube.colorBinding.setValue(PoChart.ColorBindings.PER_VERTEX);
		tube.thicknessFactor.setValue(0.5f);
		// Index 1 is the same slot under which v was added, and 0.5 is the factor applied with it.
		tube.thicknessIndex.setValue(1);

		// Both linear axes run from (0,0) to (10,10), the same x and y extent as the domain.
		PoGroup2Axis group2Axis = new PoGroup2Axis(new SbVec2f(0, 0),
				new SbVec2f(10, 10), PoGroup2Axis.AxisTypes.LINEAR,
				PoGroup2Axis.AxisTypes.LINEAR, "X-Axis", "Y-Axis");
		// This axis starts at (0,0,-1), which is the domain's minimum corner, so its z starts at
		// the domain's lower bound of -1.
		PoLinearAxis xzLinear = new PoLinearAxis(new SbVec3f(0, 0, -1), 1,
				PoCartesianAxis.Types.ZY);

		irr1DGroupGroup.addChild(irr1D);
		irr1DGroupGroup.addChild(domain);
		irr1DGroupGroup.addChild(misc);
		irr1DGroupGroup.addChild(mesh1DHints);
		irr1DGroupGroup.addChild(profile);
		irr1DGroupGroup.addChild(tube);
		irr1DGroupGroup.addChild(xzLinear);
		irr1DGroupGroup.addChild(group2Axis);

		myViewer.setSceneGraph(irr1DGroupGroup);
		myViewer.viewAll();

		Component viewerComponent = myViewer.getComponent();
		viewerComponent.setPreferredSize(new Dimension(600, 500));
		setLayout(new BorderLayout());
		add(viewerComponent);
	}

	@Override
	public void stop() {
		// Needs start to have run first, since myViewer is only assigned there.
		myViewer.dispose();
	}

	/**
	 * -> Main method.
	 */
	public static void main(String argv[]) {
		Main demo = new Main();
		demo.demoMain("Tube");
	}
}
