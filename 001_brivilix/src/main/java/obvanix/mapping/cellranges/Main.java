/*
 * Builds two sample IJK hexahedron meshes over an 11 by 15 by 17 cell box, one cell-indexed and
 * one vertex-indexed, and shows one of them as an outline, a half-transparent sub-skin and three
 * slabs. The constructor builds both meshes; start() calls buildSceneGraph first, which stores the
 * mesh, color map, scalar set, range and switch nodes in fields that the Swing listeners later
 * change, so those nodes must exist before any listener fires. Sliders built by getPanel write the
 * min and max cell indices of a MoCellRanges node. The combo box swaps the displayed mesh and
 * resets the color map range from the new scalar set.
 */
package obvanix.mapping.cellranges;

import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.nodes.SoLightModel;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoShapeHints;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;
import com.calnedor.obvanix.mapping.nodes.MoCellRanges;
import com.calnedor.obvanix.mapping.nodes.MoDataBinding;
import com.calnedor.obvanix.mapping.nodes.MoMaterial;
import com.calnedor.obvanix.mapping.nodes.MoMesh;
import com.calnedor.obvanix.mapping.nodes.MoMeshOutline;
import com.calnedor.obvanix.mapping.nodes.MoMeshSkin;
import com.calnedor.obvanix.mapping.nodes.MoMeshSlab;
import com.calnedor.obvanix.mapping.nodes.MoPredefinedColorMapping;
import com.calnedor.obvanix.mapping.nodes.MoScalarSetI;
import com.calnedor.obvanix.mapping.nodes.MoScalarSetIjk;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import obvanix.mesh.MbSampleMeshBuilder;
import obvanix.mesh.data.MbScalarSetI;
import obvanix.mesh.data.MbScalarSetIjk;
import obvanix.mesh.volumes.MbHexahedronMeshIjk;
import obvanix.mesh.volumes.MbVertexHexahedronMeshIjk;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {
    
    private static final Dimension SLIDER_TEXT_DIM = new Dimension( 60, 20 );
    /**
     * Cell counts per axis; they size both meshes and the extent, and set the slider bounds,
     * initial range ends and slab positions.
     */
    private static final int NUM_CELL_I = 11;
    private static final int NUM_CELL_J = 15;
    private static final int NUM_CELL_K = 17;
    /**
     * Names used to look up a scalar set on each mesh: this one on the hexahedron mesh, the next
     * one on the vertex hexahedron mesh.
     */
    private static final String SCALARSET_I_NAME = "$Sphere";
    private static final String SCALARSET_IJK_NAME = "$CellId";
    
    public Main() {
	// build the hexahedron IJK and vertex hexahedron IJK meshes
	double[] origin = { 0, 0, 0 };
	double[] extent = { NUM_CELL_I, NUM_CELL_J, NUM_CELL_K };
	MbSampleMeshBuilder meshBuilder = new MbSampleMeshBuilder();

	m_meshHexaIjk = meshBuilder.getHexahedronMeshIjk( NUM_CELL_I, NUM_CELL_J, NUM_CELL_K, origin, extent );
	m_meshVertexHexaIjk = meshBuilder.getVertexHexahedronMeshIjk( NUM_CELL_I, NUM_CELL_J, NUM_CELL_K, origin, extent );	
    }
    
    public void start() {
	SoSeparator rootSep = buildSceneGraph();
	
	m_renderArea = ViewerComponentsFactory.createViewerExaminer();
	m_renderArea.setSceneGraph( rootSep );
	// The sub-skin is drawn with transparency 0.5, so opaque shapes are rendered first and the
	// transparent skin is blended over them.
	m_renderArea.getRenderArea().setTransparencyType(
		SoGLRenderAction.TransparencyTypes.OPAQUE_FIRST
	);
	// Called after setSceneGraph so the camera frames the whole scene that was just set.
	m_renderArea.viewAll();
	
	// Toggles the sub skin display
	final JCheckBox subSkinBox = new JCheckBox( "SubSkin" );
	subSkinBox.addItemListener( new ItemListener() {
	    @Override
	    public void itemStateChanged( ItemEvent e ) {
		if ( subSkinBox.isSelected() ) {
		    m_subskinSwitch.whichChild.setValue( -3 ); // render all children
		}
		else {
		    m_subskinSwitch.whichChild.setValue( -1 ); // render none
		}
	    }
	} );
	// Set after the listener is attached so the change from unselected fires it and switches the
	// sub-skin on; a new SoSwitch renders nothing until whichChild is set.
	subSkinBox.setSelected( true );
	
	final JCheckBox slabBox = new JCheckBox( "Slabs" );
	slabBox.addItemListener( new ItemListener() {
	    @Override
	    public void itemStateChanged( ItemEvent e ) {
		if ( slabBox.isSelected() ) {
		    m_slabSwitch.whichChild.setValue( -3 ); // render all children
		}
		else {
		    m_slabSwitch.whichChild.setValue( -1 ); // render none
		}
	    }
	} );
	// Same as the sub-skin box: firing the listener here makes the three slabs visible at startup.
	slabBox.setSelected( true );
	
	
	JPanel buttonPanel = new JPanel();
	buttonPanel.setLayout( new BoxLayout(buttonPanel, BoxLayout.X_AXIS) );
	buttonPanel.add( subSkinBox );
	buttonPanel.add( slabBox );
	
	// GlobalCellRanges slider
	JPanel globalRangePanel = getPanel( m_globalCellRanges, "Global Range" );
	// InternalCellRanges slider
	JPanel internalRangePanel = getPanel( m_internalCellRanges, "Internal Range" );
	
	JPanel cellRangePanel = new JPanel();
	cellRangePanel.setLayout( new BoxLayout(cellRangePanel, BoxLayout.X_AXIS) );
	cellRangePanel.add( globalRangePanel );
	cellRangePanel.add( internalRangePanel );
	
	// MoMesh type
	JPanel meshTypePanel = new JPanel();
	meshTypePanel.setBorder(
    		new TitledBorder( new EtchedBorder(), "Mesh", TitledBorder.LEADING, TitledBorder.TOP ) );
	meshTypePanel.setLayout( new BorderLayout() );
	
	final String[] meshTypes = new String [] {
		"Hexahedron IJK",
		"Vertex Hexahedron IJK"
	};
	final JComboBox meshTypeBox = new JComboBox<String>( meshTypes );
	// Index 0 matches the hexahedron mesh that buildSceneGraph sets first, and the listener is not
	// yet attached, so no mesh switch runs here.
	meshTypeBox.setSelectedIndex( 0 );
	meshTypePanel.add( meshTypeBox, BorderLayout.CENTER );
	
	meshTypeBox.addActionListener( new ActionListener() {
	    @Override
	    public void actionPerformed( ActionEvent e ) {
		// Index 0 is "Hexahedron IJK" and any other index is "Vertex Hexahedron IJK", following
		// the order of meshTypes.
		if ( meshTypeBox.getSelectedIndex() == 0 ) {
		    m_moMesh.setMesh( m_meshHexaIjk );
		    
		    MbScalarSetI scalarSet = m_meshHexaIjk.getScalarSet( SCALARSET_I_NAME );
		    // The color map range is reset to the new scalar set's extremes so its colors span
		    // that set's values; the fields take floats, hence the casts.
		    m_colMap.minValue.setValue( (float)scalarSet.getMin() );
		    m_colMap.maxValue.setValue( (float)scalarSet.getMax() );

		    // Only the scalar set node that matches the chosen mesh gets a new set; both nodes
		    // stay in the scene.
		    m_moScalarSetI.setScalarSet( scalarSet );
		}
		else {
		    m_moMesh.setMesh( m_meshVertexHexaIjk );
		    
		    MbScalarSetIjk scalarSetIjk = 
			    m_meshVertexHexaIjk.getScalarSetIjk( SCALARSET_IJK_NAME );
		    m_colMap.minValue.setValue( (float)scalarSetIjk.getMin() );
		    m_colMap.maxValue.setValue( (float)scalarSetIjk.getMax() );
		    
		    m_moScalarSetIjk.setScalarSet( scalarSetIjk );
		}
	    }
	});
		
	
	JPanel mainPanel = new JPanel( new BorderLayout() );
	mainPanel.add( buttonPanel, BorderLayout.NORTH );
	mainPanel.add( cellRangePanel, BorderLayout.CENTER );
	mainPanel.add( meshTypePanel, BorderLayout.SOUTH );
	
	
	Component rw = m_renderArea.getComponent();
	rw.setPreferredSize( new Dimension( 600, 500 ) );
	
	setLayout( new BorderLayout() );
	add( rw );
	add( mainPanel, BorderLayout.SOUTH );

    }

    @Override
    public void stop() {
	// Releases the viewer created in start(); stop() assumes start() has run.
	m_renderArea.dispose();
    }
    
    private JPanel getPanel( final MoCellRanges cellRanges, String title ) {
	JPanel panel = new JPanel();
	panel.setBorder( new TitledBorder( 
		new EtchedBorder(), title, TitledBorder.LEADING, TitledBorder.TOP ) );
	panel.setLayout( new GridLayout(0, 1, 0, 0) );
	
	// X I
	final SliderPanel xMinPanel = new SliderPanel( 0, NUM_CELL_I-1, 1 );
	((FlowLayout)xMinPanel.getLayout()).setAlignment( java.awt.FlowLayout.LEFT );
	xMinPanel.addInfoText(  "I min" );
	xMinPanel.setInfoTextSize(  SLIDER_TEXT_DIM );
	
	xMinPanel.addSliderPanelListener(
		new SliderPanel.Listener() {
		    @Override
		    public void stateChanged( float value ) {
			// The float slider value is cut to a whole cell index by the cast to long; min is not
			// checked against max.
			cellRanges.min.set1Value( 0, (long)value );
		    }
		}
	);
	panel.add( xMinPanel );
	
	final SliderPanel xMaxPanel = new SliderPanel( 0, NUM_CELL_I-1, NUM_CELL_I-2 );
	((FlowLayout)xMaxPanel.getLayout()).setAlignment( java.awt.FlowLayout.LEFT );
	xMaxPanel.addInfoText(  "I max" );
	xMaxPanel.setInfoTextSize(  SLIDER_TEXT_DIM );
	xMaxPanel.addSliderPanelListener(
		new SliderPanel.Listener() {
		    @Override
		    public void stateChanged( float value ) {
			cellRanges.max.set1Value( 0, (long)value );
		    }
		}
	);
	panel.add( xMaxPanel );
	
	// Y J
	final SliderPanel yMinPanel = new SliderPanel( 0, NUM_CELL_J-1, 1 );
	((FlowLayout)yMinPanel.getLayout()).setAlignment( java.awt.FlowLayout.LEFT );
	yMinPanel.addInfoText(  "J min" );
	yMinPanel.setInfoTextSize(  SLIDER_TEXT_DIM );
	
	yMinPanel.addSliderPanelListener(
		new SliderPanel.Listener() {
		    @Override
		    public void stateChanged( float value ) {
			// Component 1 of min holds the J lower bound.
			cellRanges.min.set1Value( 1, (long)value );
		    }
		}
	);
	panel.add( yMinPanel );
	
	final SliderPanel yMaxPanel = new SliderPanel( 0, NUM_CELL_J-1, NUM_CELL_J-2 );
	((FlowLayout)yMaxPanel.getLayout()).setAlignment( java.awt.FlowLayout.LEFT );
	yMaxPanel.addInfoText(  "J max" );
	yMaxPanel.setInfoTextSize(  SLIDER_TEXT_DIM );
	yMaxPanel.addSliderPanelListener(
		new SliderPanel.Listener() {
		    @Override
		    public void stateChanged( float value ) {
			// Component 1 of max holds the J upper bound.
			cellRanges.max.set1Value( 1, (long)value );
		    }
		}
	);
	panel.add( yMaxPanel );
	
	// Z K
	final SliderPanel zMinPanel = new SliderPanel( 0, NUM_CELL_K-1, 1 );
	((FlowLayout)zMinPanel.getLayout()).setAlignment( java.awt.FlowLayout.LEFT );
	zMinPanel.addInfoText(  "K min" );
	zMinPanel.setInfoTextSize(  SLIDER_TEXT_DIM );
	
	zMinPanel.addSliderPanelListener(
		new SliderPanel.Listener() {
		    @Override
		    public void stateChanged( float value ) {
			// Component 2 of min holds the K lower bound.
			cellRanges.min.set1Value( 2, (long)value );
		    }
		}
	);
	panel.add( zMinPanel );
	
	final SliderPanel zMaxPanel = new SliderPanel( 0, NUM_CELL_K-1, NUM_CELL_K-2 );
	((FlowLayout)zMaxPanel.getLayout()).setAlignment( java.awt.FlowLayout.LEFT );
	zMaxPanel.addInfoText(  "K max" );
	zMaxPanel.setInfoTextSize(  SLIDER_TEXT_DIM );
	zMaxPanel.addSliderPanelListener(
		new SliderPanel.Listener() {
		    @Override
		    public void stateChanged( float value ) {
			// Component 2 of max holds the K upper bound.
			cellRanges.max.set1Value( 2, (long)value );
		    }
		}
	);
	panel.add( zMaxPanel );
	
	return panel;
    }
    
    /**
     * Creates every scene node and stores the ones the UI needs in fields; the order of children
     * in root decides which state each shape sees.
     */
    private SoSeparator buildSceneGraph() {
	SoShapeHints hints = new SoShapeHints();
	// Sets the winding of the mesh faces as clockwise.
	hints.vertexOrdering.setValue( SoShapeHints.VertexOrderings.CLOCKWISE );
	
	m_moMesh = new MoMesh();
	m_moMesh.setMesh( m_meshHexaIjk );
	
	/* Field data */
	
	MbScalarSetI scalarSet = m_meshHexaIjk.getScalarSet( SCALARSET_I_NAME );
	m_colMap = new MoPredefinedColorMapping();
	m_colMap.minValue.setValue( (float)scalarSet.getMin() );
	m_colMap.maxValue.setValue( (float)scalarSet.getMax() );
	m_colMap.predefColorMap.setValue( MoPredefinedColorMapping.PredefColorMapping.STANDARD );
	
	MoDataBinding dataBinding = new MoDataBinding();
	// Binds the scalar data per node.
	dataBinding.dataBinding.setValue( MoDataBinding.DataBinding.PER_NODE );
	
	m_moScalarSetI = new MoScalarSetI();
	m_moScalarSetI.setScalarSet( scalarSet );
	
	// Left without a scalar set until the vertex hexahedron mesh is picked in the combo box.
	m_moScalarSetIjk = new MoScalarSetIjk();
	
	m_globalCellRanges = new MoCellRanges();
	// The multi-value fields are sized to three entries, one per axis, before set1Value fills them
	// by index.
	m_globalCellRanges.min.setNum( 3 );
	m_globalCellRanges.max.setNum( 3 );
	m_globalCellRanges.min.set1Value( 0, 1 );
	m_globalCellRanges.min.set1Value( 1, 1 );
	m_globalCellRanges.min.set1Value( 2, 1 );
	
	// Upper bounds are count minus two: 9 for I, 13 for J and 15 for K, so with lower bounds of 1
	// the range skips the outer layer of cells.
	m_globalCellRanges.max.set1Value( 0, NUM_CELL_I-2 );
	m_globalCellRanges.max.set1Value( 1, NUM_CELL_J-2 );
	m_globalCellRanges.max.set1Value( 2, NUM_CELL_K-2 );

	m_internalCellRanges = new MoCellRanges();
	m_internalCellRanges.min.setNum( 3 );
	m_internalCellRanges.max.setNum( 3 );
	m_internalCellRanges.min.set1Value( 0, 1 );
	m_internalCellRanges.min.set1Value( 1, 1 );
	m_internalCellRanges.min.set1Value( 2, 1 );
	
	m_internalCellRanges.max.set1Value( 0, NUM_CELL_I-2 );
	m_internalCellRanges.max.set1Value( 1, NUM_CELL_J-2 );
	m_internalCellRanges.max.set1Value( 2, NUM_CELL_K-2 );
	
	SoLightModel lightModel = new SoLightModel();
	// BASE_COLOR turns lighting off so shapes show the mapped colors unshaded.
	lightModel.model.setValue( SoLightModel.Models.BASE_COLOR );
	
	MoMeshOutline outline = new MoMeshOutline();
	outline.colorScalarSetId.setValue( 0 );
	
	/* sub skin plane */
	
	m_subskin = new MoMeshSkin();
	m_subskin.colorScalarSetId.setValue( 0 );
	
	MoMesh mesh = new MoMesh();
	mesh.connectFrom( m_subskin );
	
	m_subskinSwitch = new SoSwitch();
	m_subskinSwitch.addChild( m_subskin);

	MoMeshSlab slabI = new MoMeshSlab();
	slabI.dimension.setValue( com.calnedor.obvanix.mesh.Dimension.I );
	// Integer division puts each slab at a middle cell index: 11/2 is 5, 15/2 is 7 and 17/2 is 8.
	slabI.index.setValue( NUM_CELL_I / 2 );
	
	MoMeshSlab slabJ = new MoMeshSlab();
	slabJ.dimension.setValue( com.calnedor.obvanix.mesh.Dimension.J );
	slabJ.index.setValue( NUM_CELL_J / 2 );
	
	MoMeshSlab slabK = new MoMeshSlab();
	slabK.dimension.setValue( com.calnedor.obvanix.mesh.Dimension.K );
	slabK.index.setValue( NUM_CELL_K / 2 );
	
	m_slabSwitch = new SoSwitch();
	m_slabSwitch.addChild( slabI );
	m_slabSwitch.addChild( slabJ );
	m_slabSwitch.addChild( slabK );
	
	// This material is inserted just before the sub-skin switch, so the half transparency reaches
	// the sub-skin.
	final float transparency = 0.5f;
	final MoMaterial material = new MoMaterial();
	material.transparency.setValue( transparency );
	
	// Assemble scene
	SoSeparator root = new SoSeparator();
	// Hints, mesh, color map, binding, scalar sets and light model come first so every shape after
	// them uses that state.
	root.addChild( hints );
	root.addChild( m_moMesh );
	root.addChild( m_colMap );

	root.addChild( dataBinding );
	root.addChild( m_moScalarSetI );
	root.addChild( m_moScalarSetIjk );
	
	root.addChild( lightModel );
	// The outline comes before both range nodes, so it is not limited by either of them.
	root.addChild( outline );
	// The global range sits after the outline, so the sub-skin and the slabs that follow are
	// limited by it.
	root.addChild( m_globalCellRanges );

	root.addChild( material );
	root.addChild( m_subskinSwitch );
	// A fresh MoMaterial follows the sub-skin so the slabs are not drawn with the half
	// transparency.
	root.addChild( new MoMaterial() );
	
	// Placed after the sub-skin switch, so this range reaches only the slabs.
	root.addChild( m_internalCellRanges );
	
	root.addChild( m_slabSwitch );
	
	return root;
    }
    
    public static void main( String[] args ) {
	Main main = new Main();
	// Starts the example under the given title.
	main.demoMain( "CellRanges demo" );
    }
    
    private IViewerExaminer m_renderArea;
    private MbHexahedronMeshIjk m_meshHexaIjk;
    private MbVertexHexahedronMeshIjk m_meshVertexHexaIjk;
    
    /**
     * Shared with the combo box listener, which swaps the mesh shown by this node.
     */
    private MoMesh m_moMesh;
    private MoPredefinedColorMapping m_colMap;
    private MoScalarSetI m_moScalarSetI;
    private MoScalarSetIjk m_moScalarSetIjk;
    
    /**
     * Held in fields because getPanel binds sliders to each of these nodes.
     */
    private MoCellRanges m_globalCellRanges;
    private MoCellRanges m_internalCellRanges;

    /**
     * Held in fields so the checkbox listeners can show or hide their children.
     */
    private SoSwitch m_subskinSwitch;
    private MoMeshSkin m_subskin;
    
    private SoSwitch m_slabSwitch;
}
