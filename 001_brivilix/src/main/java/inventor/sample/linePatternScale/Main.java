package inventor.sample.linePatternScale;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.nodes.SoCoordinate3;
import com.calnedor.inventor.nodes.SoDrawStyle;
import com.calnedor.inventor.nodes.SoLineSet;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * This example illustrates how to use Open Inventor classes
 * to draw lines with different line styles by setting different
 * pattern scale factor values.
 * <p>
 * Here are some calls made on each Java class:
 * <pre>
 *   AWT applet or Java application
 *      ViewerComponentsFactory.createViewerExaminer
 *      SoDrawStyle()
 *          SoDrawStyle.linePattern.setValue
 *          SoDrawStyle.linePatternScaleFactor.setValue
 *      SoMaterial()
 *          SoMaterial.diffuseColor.setValue
 *      SoCoordinate3.point.setValues
 *      SoLineSet
 *      IViewerExaminer.setSceneGraph
 * </pre>
 */
public class Main extends Example {

    private IViewerExaminer myViewer;

    public static void main(String[] args) {
	new Main().demoMain("SoDrawStyle line pattern scale factor");
	}

    /**
     * Every line uses these two points, from x=0 to x=10. The lines are placed apart only by the
     * translations added between them in start().
     */
    static float vertices[][] = {{0,0,0},{10,0,0}};

    SoSeparator makeLine(SbColor color,
			      short linePattern,
			      int linePatternScaleFactor ) {

	SoDrawStyle ds = new SoDrawStyle();
	ds.linePattern.setValue(linePattern);
	ds.linePatternScaleFactor.setValue(linePatternScaleFactor);
    
	SoMaterial mtl = new SoMaterial();
	mtl.diffuseColor.setValue(color);

	SoCoordinate3 vtx = new SoCoordinate3();
	vtx.point.setValues(0, vertices);

	SoLineSet lineSet = new SoLineSet();

	// A separator keeps this draw style and material from reaching the lines added after it.
	SoSeparator cube = new SoSeparator(); 
	cube.addChild(ds); 
	cube.addChild(mtl);
	cube.addChild(vtx);
	cube.addChild(lineSet);

	return cube;
	}

    @Override
    public void start() {
	myViewer = ViewerComponentsFactory.createViewerExaminer();

	// Make the plane viewer
	myViewer.getRenderArea().setNavigationMode( 
		SceneExaminer.NavigationMode.PLANE );

	SoTranslation move = new SoTranslation();
	SbVec3f t = new SbVec3f( 0, -1, 0 );
	move.translation.setValue( t );

	SoSeparator root = new SoSeparator();

	// The bit patterns are written as int because 0xF222 is above Short.MAX_VALUE; the (short)
	// casts below keep the same 16 bits and only change the sign.
	int galaxy = 0x1111;    // 0001000100010001
	int dash = 0xF222;  // 1111001000100010

	// Red and green use the same pattern at scale 2 and 4, and cyan and white use another at 1 and
	// 3, so each pair differs only in scale factor.
	root.addChild(makeLine(new SbColor(1,0,0), (short)dash, 2));
	// The same translation node is added three times. Translations outside the separators add up,
	// so the lines sit at y = 0, -1, -2 and -3.
	root.addChild(move);
	root.addChild(makeLine(new SbColor(0,1,0), (short)dash, 4));
	root.addChild(move);
	root.addChild(makeLine(new SbColor(0,1,1), (short)galaxy, 1));
	root.addChild(move);
	root.addChild(makeLine(new SbColor(1,1,1), (short)galaxy, 3));

	myViewer.setSceneGraph(root);
	myViewer.viewAll();

	// Add the viewer component to the layout.
	Component component = myViewer.getComponent();
	component.setPreferredSize(new Dimension(600, 500));
	setLayout(new BorderLayout());
	add(component);
	}

    @Override
    public void stop() {
	myViewer.dispose();
	}

}
