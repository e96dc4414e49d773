/*
 * Builds a scene of ten points drawn both as a connected line and as per-vertex colored markers,
 * plus an AWT panel on the west side for choosing the marker. A static block registers three
 * bitmap markers at indices 90 to 92 before any instance exists. The checkboxes and the size and
 * style choices all go through setMarker, which builds a marker type name, looks up its index,
 * applies it to markerSet and echoes it in the text field. The remembered name, size, style and
 * useStyle let each listener change one setting while keeping the others. start must build the
 * scene before the panel, because building the panel calls setMarker, which writes to markerSet.
 */
package inventor.sample.markerSet;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec2s;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.nodes.SoCoordinate3;
import com.calnedor.inventor.nodes.SoLineSet;
import com.calnedor.inventor.nodes.SoMarkerSet;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoMaterialBinding;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * This example demonstrates use of SoMarkerSet. Markers are
 * symbols drawn at each vertex of the coordinate list.
 * Besides the predefined markers, this example also shows how to
 * define your own markers from bitmaps and register them with Open Inventor.
 * <p>
 * Here are some calls made on each Java class:
 * <pre>
 *   AWT applet or Java application
 *      ViewerComponentsFactory.createViewerExaminer
 *      SoCoordinate3.point.setValues
 *      SoMaterial()
 *          SoMaterial.diffuseColor.setValues
 *      SoMarkerSet.addMarker
 *      IViewerExaminer.setSceneGraph
 * </pre>
 */
public class Main extends Example {

	//
	// Fields
	//

	private IViewerExaminer viewer;
	/**
	 * Indexed by the size choice position: 0, 1 and 2 match the items 5, 7 and 9, so size 9 adds
	 * "_9_9".
	 */
	private static String[] markerSizeSuffix = {"_5_5", "_7_7", "_9_9"};
	/**
	 * Indexed by the style choice position and appended only for names from the second checkbox
	 * column. For example, CIRCLE with FILLED and size 9 gives "CIRCLE_FILLED_9_9".
	 */
	private static String[] markerStyleSuffix = {"_LINE", "_FILLED"};
	/**
	 * Created in makeInventorGraphic; every listener ends by writing its markerIndex field.
	 */
	private SoMarkerSet markerSet;
	/**
	 * The last name, size index, style index and style flag that resolved to a real marker. They
	 * change only after a successful lookup, so a failed name leaves them as they were.
	 */
	private String markerName;
	private int markerSize;
	private int markerStyle;
	private boolean useStyle;
	/**
	 * Shows the index chosen through the checkboxes and also accepts a typed index.
	 */
	private TextField fieldMarkerIndex;
	/**
	 * Kept as a field so setMarker can enable it only while a styled name is selected.
	 */
	private Choice choiceMarkerStyle;

	//
	// Private Data
	//

	static Color UIBackgroundColor = new Color(0.5803922f, 0.68235296f, 0.827451f);
	static Color UIForegroundColor = Color.blue;
	static Color UIMarginColor = new Color(0.0f, 0.0f, 0.5f);

	/**
	 * Ten vertices, shared by the line set and the marker set.
	 */
	static SbVec3f[] markersCoords = { new SbVec3f(0.5f, 0.5f, 0.0f),
					   new SbVec3f(1.5f, 3.8f, 0.0f),
					   new SbVec3f(1.8f, 1.2f, 0.0f),
					   new SbVec3f(2.4f, 1.9f, 0.0f),
					   new SbVec3f(3.2f, 6.3f, 0.0f),
					   new SbVec3f(4.5f, 7.2f, 0.0f),
					   new SbVec3f(6.3f, 9.3f, 0.0f),
					   new SbVec3f(6.9f, 7.2f, 0.0f),
					   new SbVec3f(8.0f, 6.0f, 0.0f),
					   new SbVec3f(8.5f, 6.3f, 0.0f) };
	/**
	 * Paired one to one with markersCoords by the PER_VERTEX binding, so both arrays must keep the
	 * same length.
	 */
	static SbColor[] markersColors = { new SbColor(1.0f, 0.0f, 0.0f),
					   new SbColor(0.0f, 1.0f, 0.0f),
					   new SbColor(0.0f, 0.0f, 1.0f),
					   new SbColor(1.0f, 1.0f, 1.0f),
					   new SbColor(1.0f, 1.0f, 0.0f),
					   new SbColor(1.0f, 0.0f, 1.0f),
					   new SbColor(0.0f, 1.0f, 1.0f),
					   new SbColor(1.0f, 0.0f, 0.0f),
					   new SbColor(0.0f, 1.0f, 0.0f),
					   new SbColor(0.0f, 0.0f, 1.0f) };

	//
	// Bitmaps of the user-defined markers: one bit per pixel,
	// each row padded to a whole number of bytes.
	//
	static byte[] arrowBits = {
	    0x00, (byte)0xff, (byte)0xff, 0x01, 0x00,
	    0x00, (byte)0xff, (byte)0xff, 0x01, 0x00,
	    0x00, (byte)0xff, (byte)0xff, 0x01, 0x00,
	    0x00, (byte)0xff, (byte)0xff, 0x01, 0x00,
	    0x00, (byte)0xff, (byte)0xff, 0x01, 0x00,
	    0x00, (byte)0xff, (byte)0xff, 0x01, 0x00,
	    0x00, (byte)0xff, (byte)0xff, 0x01, 0x00,
	    0x00, (byte)0xff, (byte)0xff, 0x01, 0x00,
	    0x00, (byte)0xff, (byte)0xff, 0x01, 0x00,
	    0x00, (byte)0xff, (byte)0xff, 0x01, 0x00,
	    0x00, (byte)0xff, (byte)0xff, 0x01, 0x00,
	    0x00, (byte)0xff, (byte)0xff, 0x01, 0x00,
	    0x00, (byte)0xff, (byte)0xff, 0x01, 0x00,
	    0x00, (byte)0xff, (byte)0xff, 0x01, 0x00,
	    0x00, (byte)0xff, (byte)0xff, 0x01, 0x00,
	    0x00, (byte)0xff, (byte)0xff, 0x01, 0x00,
	    0x00, (byte)0xff, (byte)0xff, 0x01, 0x00,
	    0x00, (byte)0xff, (byte)0xff, 0x01, 0x00,
	    0x00, (byte)0xff, (byte)0xff, 0x01, 0x00,
	    0x00, (byte)0xff, (byte)0xff, 0x01, 0x00,
	    0x00, (byte)0xff, (byte)0xff, 0x01, 0x00,
	    0x00, (byte)0xff, (byte)0xff, 0x01, 0x00,
	    (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, 0x01,
	    (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, 0x01,
	    (byte)0xfe, (byte)0xff, (byte)0xff, (byte)0xff, 0x00,
	    (byte)0xf8, (byte)0xff, (byte)0xff, 0x3f, 0x00,
	    (byte)0xe0, (byte)0xff, (byte)0xff, 0x0f, 0x00,
	    (byte)0xc0, (byte)0xff, (byte)0xff, 0x03, 0x00,
	    0x00, (byte)0xff, (byte)0xff, 0x01, 0x00,
	    0x00, (byte)0xfc, 0x7f, 0x00, 0x00,
	    0x00, (byte)0xf8, 0x1f, 0x00, 0x00,
	    0x00, (byte)0xe0, 0x07, 0x00, 0x00,
	    0x00, (byte)0x80, 0x01, 0x00, 0x00};

	/**
	 * A 17 pixel width needs 3 bytes per row, and 17 rows give 51 bytes, matching the 17x17 size
	 * registered at index 90.
	 */
	static byte[] targetBits = {
	    (byte)0xe0, 0x0f, 0,
	    0x18, 0x31, 0,
	    0x04, 0x41, 0,
	    (byte)0xc2, (byte)0x87, 0,
	    0x22, (byte)0x89, 0,
	    0x11, 0x11, 1,
	    0x09, 0x21, 1,
	    0x09, 0x21, 1,
	    (byte)0xff, (byte)0xff, 1,
	    0x09, 0x21, 1,
	    0x09, 0x21, 1,
	    0x11, 0x11, 1,
	    0x22, (byte)0x89, 0,
	    (byte)0xc2, (byte)0x87, 0,
	    0x04, 0x41, 0,
	    0x18, 0x31, 0,
	    (byte)0xe0, 0x0f, 0
	};

	/**
	 * Registered as 21 by 11: 3 bytes per row times 11 rows gives the 33 bytes listed here.
	 */
	static byte[] tgsBits = {
	    (byte)0xff, (byte)0xff, 0x1f, 0,
	    0, 0, 0x1f, 0x1f,
	    0x1f, 0x04, 0x11, 0x11,
	    0x04, 0x01, 0x01, 0x04,
	    (byte)0x1d, 0x1f, 0x04, 0x11,
	    0x10, 0x04, 0x11, 0x11,
	    0x04, 0x1f, 0x1f, 0,
	    0, 0, (byte)0xff, (byte)0xff,
	    0x1f
	};

	//
	// Register the user-defined markers at indices 90 to 92.
	//
	static {
	    // Runs once when the class loads, before main, so indices 90 to 92 exist before the user
	    // can type them.
	    SoMarkerSet.addMarker( 90, new SbVec2s((short)17, (short)17), targetBits, true, true );
	    // 33 pixels round up to 5 bytes per row, and 33 rows give the 165 bytes of arrowBits.
	    SoMarkerSet.addMarker( 91, new SbVec2s((short)33, (short)33), arrowBits, true, true );
	    SoMarkerSet.addMarker( 92, new SbVec2s((short)21, (short)11),tgsBits, true, true );
	}

    public static void main(String[] args) {
	new Main().demoMain("MarkerSet");
	}

    @Override
    public void start() {
	// The scene comes first because makeUserInterface calls setMarker, which needs markerSet.
	viewer = makeInventorGraphic();

	// Add the viewer component and the user interface to the layout.
	Component component = viewer.getComponent();
	component.setPreferredSize(new Dimension(600, 500));
	setLayout(new BorderLayout());
	add(component); 
	// The viewer fills the center of the BorderLayout and the controls take the west edge.
	add(makeUserInterface(), BorderLayout.WEST);
	}

    @Override
    public void stop() {
	viewer.dispose();
	}

    /**
     * Create the Inventor graphic objects.
     */
    IViewerExaminer makeInventorGraphic() {

	// The next line initializes embedded AWT Component by creating 
	// requested CalneDor AWT viewer
	IViewerExaminer viewer = ViewerComponentsFactory.createViewerExaminer();

    	SoCoordinate3 vertices = new SoCoordinate3();
	vertices.point.setValues(0, markersCoords);

	markerSet = new SoMarkerSet();

	// Placed after the line set, so the per-vertex binding and colors affect only the marker set,
	// which follows in traversal order.
	SoMaterialBinding mtlBind = new SoMaterialBinding();
	mtlBind.value.setValue(SoMaterialBinding.Bindings.PER_VERTEX);

	SoMaterial material = new SoMaterial();
	material.diffuseColor.setValues(0, markersColors );

	SoSeparator root = new SoSeparator();
	root.addChild(vertices);
	root.addChild(new SoLineSet());
	root.addChild(mtlBind);
	root.addChild(material);
	root.addChild(markerSet);

	viewer.setSceneGraph(root);
	viewer.viewAll();
	return viewer;
	}

    Panel makeUserInterface() {
	final GridBagLayout layout = new GridBagLayout();
	
	// One constraints object is reused for every control. Switching gridwidth between 1 and
	// REMAINDER puts two controls on each row.
	GridBagConstraints constraints = new GridBagConstraints();
	constraints.anchor = GridBagConstraints.WEST;
	constraints.insets.bottom = 10;
	constraints.insets.top = 10;
	constraints.insets.left = 10;
	constraints.insets.right = 10;

	// Draws a one-pixel outline inset by margin. For a width of 200 the rectangle starts at x=1
	// and is 198 wide, ending on pixel column 199.
	Panel panel = new Panel(layout) {
	    @Override
	    public void paint(Graphics graphics) {
		Dimension size = getSize();
		graphics.setColor(UIForegroundColor);
		int margin = 1;
		
		graphics.drawRect(margin,
				  margin, 
				  size.width - 2*margin,
				  size.height - 2*margin);
	    }
	};

	panel.setBackground(UIBackgroundColor);

	// The range covers the predefined markers and the three registered at 90 to 92.
	Label title = new Label("Marker index (0-92)");
	title.setForeground(UIForegroundColor);
	layout.setConstraints(title, constraints);
	panel.add(title);

	fieldMarkerIndex = new TextField( "", 3 );
	fieldMarkerIndex.addTextListener( new MarkerIndexListener() );
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	layout.setConstraints(fieldMarkerIndex, constraints);
	panel.add(fieldMarkerIndex);

	title = new Label("Marker size");
	title.setForeground(UIForegroundColor);
	constraints.gridwidth = 1;
	layout.setConstraints(title, constraints);
	panel.add(title);

	// The item order must match markerSizeSuffix, since the selected position is used as the
	// suffix index.
	Choice choiceMarkerSize = new Choice();
	choiceMarkerSize.addItem("5");
	choiceMarkerSize.addItem("7");
	choiceMarkerSize.addItem("9");
	choiceMarkerSize.addItemListener(new SizeListener());
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	layout.setConstraints(choiceMarkerSize, constraints);
	panel.add(choiceMarkerSize);

	title = new Label("Marker style");
	title.setForeground(UIForegroundColor);
	constraints.gridwidth = 1;
	layout.setConstraints(title, constraints);
	panel.add(title);

	// The item order must match markerStyleSuffix for the same reason.
	choiceMarkerStyle = new Choice();
	choiceMarkerStyle.addItem("LINE");
	choiceMarkerStyle.addItem("FILLED");
	choiceMarkerStyle.addItemListener(new StyleListener());
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	layout.setConstraints(choiceMarkerStyle, constraints);
	panel.add(choiceMarkerStyle);

	// Names used without a style suffix; each has a NameListener.
	String markers0[] = {"CROSS",
			     "PLUS",
			     "MINUS",
			     "SLASH",
			     "BACKSLASH",
			     "BAR",
			     "STAR",
			     "Y",
			     "LIGHTNING",
			     "WELL"};

	// Names that take a style suffix; each has a NameStyleListener. The loop reads this array with
	// indices bounded by markers0.length, so both arrays need the same length.
	String markers1[] = {"CIRCLE",
			     "SQUARE",
			     "DIAMOND",
			     "TRIANGLE",
			     "RHOMBUS",
			     "HOURGLASS",
			     "SATELLITE",
			     "PINE_TREE",
			     "CAUTION",
			     "SHIP"};

	// Only the first checkbox, CROSS, starts selected, because state turns false after it. The
	// shared group makes the boxes act as radio buttons.
	boolean state = true;
	CheckboxGroup cbg = new CheckboxGroup();
	for (int i = 0; i < markers0.length; i++) {
	        Checkbox c0 = new Checkbox( markers0[i], cbg, state);
	        c0.addItemListener( new NameListener() );
		constraints.gridwidth = 1;
	        layout.setConstraints (c0, constraints);
	        panel.add(c0 );
		state = false;
	        Checkbox c1 = new Checkbox( markers1[i], cbg, state);
	        c1.addItemListener( new NameStyleListener() );
		constraints.gridwidth = GridBagConstraints.REMAINDER;
	        layout.setConstraints (c1, constraints);
	        panel.add(c1);
	        }
	choiceMarkerSize.select(0);
	choiceMarkerStyle.select(0);
	// Brings the scene and the text field in line with the initial selection: CROSS at size index
	// 0 resolves "CROSS_5_5".
	setMarker( markers0[0], false, 0, 0 );

	// An empty label with weighty 1 takes the spare vertical space, which keeps the controls at
	// the top.
	title = new Label();
	constraints.weighty = 1;
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	layout.setConstraints (title, constraints);
	panel.add(title);

	return panel;
	}
    private void setMarker(
	    String newName,
	    boolean newStyle,
	    int newStyleIndex,
	    int newSizeIndex ) {
	try {
	    String	String;
	    if ( newStyle )
		String = newName + markerStyleSuffix[newStyleIndex] + markerSizeSuffix[newSizeIndex];
	    else
		String = newName + markerSizeSuffix[newSizeIndex];
	    // valueOf throws for a name with no matching constant. The catch below then drops the
	    // change, and because the field updates come after this lookup, the remembered state stays
	    // unchanged.
	    int markerIndex = SoMarkerSet.MarkerTypes.valueOf( String ).getValue();
	    markerSet.markerIndex.setValue( markerIndex );
	    fieldMarkerIndex.setText( Integer.toString( markerIndex ));
	    markerName = newName;
	    markerSize = newSizeIndex;
	    markerStyle = newStyleIndex;
	    useStyle = newStyle;
	    // Style applies only to second-column names, so the style choice is disabled otherwise.
	    choiceMarkerStyle.setEnabled( useStyle );
	    }
	catch ( Exception e ) {
	    }
	}
    /**
     * Sets the index directly from the typed text. Text that does not parse, such as an empty
     * field, is ignored. The remembered name is not changed, so the next size or style change goes
     * back to a name-based marker.
     */
    class MarkerIndexListener implements TextListener {
	@Override
	public void textValueChanged(TextEvent e) {
	    TextField source = (TextField)e.getSource();
	    try {
		int i = Integer.parseInt( source.getText() ) ;
		markerSet.markerIndex.setValue( i );
		}
	    catch ( NumberFormatException ex ) {
		}
	    }
	}
    /**
     * Keeps the current name and style and changes only the size.
     */
    class SizeListener implements ItemListener {
	@Override
	public void itemStateChanged(ItemEvent e) {
	    Choice source = (Choice)e.getSource();
	    setMarker(
		    markerName,
		    useStyle,
		    markerStyle,
		    source.getSelectedIndex() );
	    }
	}
    /**
     * Passes the remembered style even though it is not applied, so it still holds when a styled
     * name is picked later.
     */
    class NameListener implements ItemListener {
	@Override
	public void itemStateChanged(ItemEvent i) {
	    Checkbox source = (Checkbox)i.getSource();
	    setMarker(
		    source.getLabel(),
		    false,
		    markerStyle,
		    markerSize );
	    }
	}
    /**
     * Same as NameListener, but asks for the style suffix.
     */
    class NameStyleListener implements ItemListener {
	@Override
	public void itemStateChanged(ItemEvent i) {
	    Checkbox source = (Checkbox)i.getSource();
	    setMarker(
		    source.getLabel(),
		    true,
		    markerStyle,
		    markerSize );
	    }
	}
    /**
     * Changes only the style, which has an effect only while useStyle is true.
     */
    class StyleListener implements ItemListener {
	@Override
	public void itemStateChanged(ItemEvent e) {
	    Choice source = (Choice)e.getSource();
	    setMarker(
		    markerName,
		    useStyle,
		    source.getSelectedIndex(),
		    markerSize );
	    }
	}
}
