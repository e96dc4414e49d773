package inventor.sample.wellBore;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.nodes.SoCube;
import com.calnedor.inventor.nodes.SoDrawStyle;
import com.calnedor.inventor.nodes.SoExtrusion;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoLightModel;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoMaterialBinding;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoShapeHints;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {
	private IViewerExaminer myViewer;
	
	public void start() {
		// create the viewer
		myViewer = ViewerComponentsFactory.createViewerExaminer();
		// Set before either extrusion is built below.
		SoPreferences.setValue("OIV_EXTRUSION_EPSILON", "0.99") ;
		
		final String packageName = this.getClass().getPackage().getName();
		final String relativeDataPath = packageName.replace('.', File.separatorChar) + File.separatorChar;
		final String dataPath = SoPreferences.getValue("OIVJHOME") + File.separator + "examples" + File.separator + relativeDataPath;
		WellBore dataSet0 = WellBore.createFromFile(dataPath + "data/data0.txt");
		WellBore dataSet1 = WellBore.createFromFile(dataPath + "data/data1.txt");
		ColorMap cols = ColorMap.createFromFile(dataPath + "data/colormap.txt");
		// A missing file or colormap ends the program, with exit status 0.
		if (dataSet0 == null || dataSet1 == null || cols == null) {
			System.err.println("Exiting -- unable to load data or colormap");
			System.exit(0);
			}

		// Init the DataSet1 Data1 as a copy of Data0
		dataSet1.setData1(new float[dataSet1.getNumPoints()]);
		for (int i = 0; i < dataSet1.getNumPoints(); i++) {
			dataSet1.setData1(i, dataSet1.getData0(i));
			}

		SoSeparator root = new SoSeparator();

		// Gradient background
		SoGradientBackground bg = new SoGradientBackground();
		bg.color0.setValue((float) (193.f / 256.), (float) (218.f / 256.), (float) (255.f / 256.));
		bg.color1.setValue(0, (float) (53.f / 256.), 0.5f);
		root.addChild(bg);

		float width = 300;
		float height = 455;
		float depth = 91;

		// Translate the box so that one of its corners lies at the origin
		SoTranslation trans = new SoTranslation();
		// SoCube is centered on the origin, so shifting by half of each size makes the box span
		// 0..300, 0..455, 0..91.
		trans.translation.setValue((width/2), (height/2), (depth/2));

		// Draw the box as a wireframe
		SoDrawStyle wfDS = new SoDrawStyle();
		wfDS.style.setValue(SoDrawStyle.Styles.LINES);

		// base color lighting: we just want the bounding box to be seen as wireframe
		SoLightModel lm = new SoLightModel();
		lm.model.setValue(SoLightModel.Models.BASE_COLOR);

		// Declare the box shape,centered on the origin
		SoCube bbox = new SoCube();
		bbox.width.setValue(width);
		bbox.height.setValue(height);
		bbox.depth.setValue(depth);

		// Assemble everything together and show the box
		SoSeparator sep = new SoSeparator();
		sep.addChild(trans);
		sep.addChild(wfDS);
		sep.addChild(lm);
		sep.addChild(bbox);
		root.addChild(sep);

		// Extrusion parameters
		int nsides = 12;

		float low0 = 125;
		float high0 = 200;

		root.addChild(makeExtrusion(dataSet0, cols, nsides, low0, high0, 8));
		// Both wells share the 125..200 color range. dataSet0 has no data1, so it gets a constant
		// scale of 8. dataSet1 is scaled per point by its data0 copy times 0.08. For example, a
		// value of 150 gives scale 12, which is a radius of 6 on the 0.5-radius cross-section.
		root.addChild(makeExtrusion(dataSet1, cols, nsides, low0, high0, (float) .08));

		// set the SceneGraph into the viewer
		myViewer.setSceneGraph(root);
		myViewer.viewAll();

		// get the viewer component and set it into this JPanel with a BorderLayout
		Component c = myViewer.getComponent();
		c.setPreferredSize(new Dimension(600, 500));
		setLayout(new BorderLayout());
		add(c);
	}
		
	/**
	 * Builds a separator holding the shape hints, optional per-vertex colors and the extrusion
	 * along ds's points. scale multiplies data1 when it is present; otherwise it is the constant
	 * cross-section scale. nsides below 2 is raised to 2.
	 */
	SoSeparator makeExtrusion(WellBore ds, ColorMap cols, int nsides, float low, float high, float scale) {
		SoSeparator extSep = new SoSeparator();

		SoShapeHints hints = new SoShapeHints();

		hints.vertexOrdering.setValue(SoShapeHints.VertexOrderings.COUNTERCLOCKWISE);
		hints.shapeType.setValue(SoShapeHints.ShapeTypes.SOLID);
		// 1.4959965 rad is about 85.7 degrees. Edges whose faces meet at a smaller angle are
		// shaded smooth.
		hints.creaseAngle.setValue(1.4959965f);

		extSep.addChild(hints);

		// define a cross-section for the extrusion
		SoExtrusion body = new SoExtrusion();

		// define a regular polygon with n sides as a cross-section
		if (nsides < 2)
			nsides = 2; // minimum 2 points (a line)
		float angle = 0.0f;
		float angleIncr = (float) (Math.PI * 2 / nsides);
		float epsilon = 0.000001f; // Number below which we consider 0
		// Holds nsides + 1 points. The last one repeats the first point (0, 0.5), at angle 0, so
		// the outline is closed. With 12 sides that is 13 points, 30 degrees apart.
		body.crossSection.setNum(nsides + 1);
		for (int i = 0; i < nsides; i++) {
			float x = (float) (0.5 * Math.sin(angle));
			float y = (float) (0.5 * Math.cos(angle));
			// Snaps rounding residue of sin/cos, such as sin(pi) ≈ 1e-16, to an exact 0.
			if (Math.abs(x) < epsilon)
				x = 0;
			if (Math.abs(y) < epsilon)
				y = 0;
			body.crossSection.set1Value(i, new SbVec2f(x, y));
			angle += angleIncr;
		}
		body.crossSection.set1Value(nsides, new SbVec2f(0, 0.5f));
		
		// set up the spine for the extrusion
		body.spine.setValues(0, ds.getPoints());
		// That's it! SoExtrusion handles all the work from here

		int nPoints = ds.getNumPoints();
		// If we have data, do the colors
		if (ds.getData0().length != 0 && cols != null) {
			SoMaterialBinding mbind = new SoMaterialBinding();
			// One color per spine point, matching the nPoints colors set below.
			mbind.value.setValue(SoMaterialBinding.Bindings.PER_VERTEX);

			SoMaterial mat = new SoMaterial();
			mat.diffuseColor.setNum(nPoints);

			SbColor tmpCol;
			int nColors = cols.getNColors();
			for (int i = 0; i < nPoints; i++) {
				float data = (float) ds.getData0(i);
				if (data <= low) {
					tmpCol = cols.getColors(0);
				} else if (data >= high) {
					tmpCol = cols.getColors(cols.getNColors() - 1);
				} else {
					// Linear position within (low, high), rounded to the nearest color. With 64
					// colors and range 125..200, data 162.5 gives 0.5 + 63 * 0.5 = 32, which
					// truncates to index 32.
					tmpCol = cols.getColors((int) (.5 + (nColors - 1) * ((data - low) / (high - low))));
				}
				mat.diffuseColor.set1Value(i, tmpCol);
			}
			extSep.addChild(mbind);
			extSep.addChild(mat);
		}

		// If we have radius data, do the scales
		if (ds.getData1() != null) {
			// set the scale factor as a multiplication of the data
			body.scale.setNum(ds.getNumPoints());
			for (int i = 0; i < ds.getNumPoints(); i++) {
				float radius = ds.getData1(i) * scale;
				body.scale.set1Value(i, new SbVec2f(radius, radius));
				}
			} 
		else {
			// Default constant scaling
			body.scale.setValue(new SbVec2f(scale, scale));
		}

		// Add the extrusion to the separator and return its sep as root
		extSep.addChild(body);

		return extSep;
	}

	public void stop() {
		// dispose the viewer
		myViewer.dispose();
	}
	
	public static void main(String[] args) {
		// run the sample
		Main example = new Main();
		example.demoMain("Well bore");
		}
	}
