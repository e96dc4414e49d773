/*
 * Shows a grouped histogram in a viewer that uses plane navigation. The histogram has eight
 * categories with three heights each, taken from one flat array of values. A domain node and a
 * text attribute node are set up first, then the histogram, and all three go under one separator
 * that becomes the viewer's scene graph. The viewer's canvas is then added to this component. stop
 * disposes of the viewer that start created.
 */
package brivilix.graph.advanced.multipleHistogram;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.brivilix.graph.PoHistogram;
import com.calnedor.brivilix.graph.PoMultipleHistogram;
import com.calnedor.brivilix.nodes.PoDomain;
import com.calnedor.brivilix.nodes.PoMiscTextAttr;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {
	private IViewerExaminer myViewer;
	public static void main(String[] args) 
	{ 
		new Main().demoMain("Multiple Histogram");
	}
	public void start() {

		myViewer = ViewerComponentsFactory.createViewerExaminer();
		myViewer.getRenderArea().setNavigationMode(SceneExaminer.NavigationMode.PLANE);

		String categoryNames[] = {"JAN","FEB","MAR","APR","MAY","JUNE","JULY","AUG"};
		String heightNames [] = {"EAU","GAZ","EDF"};
		// Twenty-four values, which is the 8 category names times the 3 height names; a change to
		// either name array needs a matching length here.
		float values[] = {5.0f,4.1f,3.3f,7.0f,2.8f,1.3f,4.0f,2.0f,3.0f,3.0f,2.0f,1.2f,
				6.0f,3.1f,1.5f,5.0f,3.2f,2.5f,4.0f,2.2f,5.8f,3.0f,5.1f,1.9f};
		SbColor stdColor[] = {new SbColor(0.0f,0.0f,1.0f),
				new SbColor(1.0f,0.0f,0.0f),
				new SbColor(0.0f,0.7f,0.0f)};

		PoDomain domain = new PoDomain();
		domain.min.setValue(0.0f,0.0f,0.0f);
		// The domain runs from 0 to 10 in x and y, and z is 0 at both ends, so it is flat.
		domain.max.setValue(10.0f,10.0f,0);

		PoMiscTextAttr textAttr = new PoMiscTextAttr();	
		textAttr.fontName.setValue("Courier New");

		// The counts 8 and 3 given here must agree with the lengths of categoryNames and
		// heightNames.
		PoMultipleHistogram mHistogram = new PoMultipleHistogram(new SbVec2f(-3f,0.0f),
				13,
				PoHistogram.Types.X,
				8,
				3,
				values,
				categoryNames,
				heightNames);

		// These set strings edit the materials of named parts: value and name texts are white, sum
		// texts are dark red.
		mHistogram.set("valueTextApp.material", "diffuseColor 1 1 1");
		mHistogram.set("nameTextApp.material", "diffuseColor 1 1 1");
		mHistogram.set("sumTextApp.material", "diffuseColor 0.8 0 0");
		mHistogram.valuePath.setValue(PoHistogram.TextPaths.PATH_UP);

		// Three colors are written from index 0, one for each height name.
		mHistogram.color.setValues(0, stdColor);
		mHistogram.valueFontSize.setValue(0.05f);
		mHistogram.nameFontSize.setValue(0.07f);
		mHistogram.sumFontSize.setValue(0.05f);


		// The domain and text attribute come before the histogram under this separator, so
		// Inventor traversal applies them to it.
		SoSeparator root = new SoSeparator();
		root.addChild(domain);
		root.addChild(textAttr);
		root.addChild(mHistogram);
		myViewer.setSceneGraph(root);
		// viewAll comes after setSceneGraph so the camera frames the new graph.
		myViewer.viewAll();

		Component canvas = myViewer.getComponent();
		canvas.setPreferredSize(new Dimension(600,500));

		setLayout(new BorderLayout());
		add(canvas);
	}
	public void stop()
	{
		// This relies on start having assigned myViewer.
		myViewer.dispose();
	}
}
