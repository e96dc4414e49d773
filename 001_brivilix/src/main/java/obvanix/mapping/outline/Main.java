package obvanix.mapping.outline;

import com.calnedor.inventor.nodes.SoPickStyle;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoShapeHints;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.obvanix.extractors.MiExtractorCallback;
import com.calnedor.obvanix.mapping.nodes.MoCellFilter;
import com.calnedor.obvanix.mapping.nodes.MoDataBinding;
import com.calnedor.obvanix.mapping.nodes.MoDrawStyle;
import com.calnedor.obvanix.mapping.nodes.MoMaterial;
import com.calnedor.obvanix.mapping.nodes.MoMesh;
import com.calnedor.obvanix.mapping.nodes.MoMeshOutline;
import com.calnedor.obvanix.mapping.nodes.MoMeshSkin;
import com.calnedor.obvanix.mapping.nodes.MoMeshSurface;
import com.calnedor.obvanix.mapping.nodes.MoMeshVector;
import com.calnedor.obvanix.mapping.nodes.MoPredefinedColorMapping;
import com.calnedor.obvanix.mapping.nodes.MoScalarSetI;
import com.calnedor.obvanix.mapping.nodes.MoScalarSetIj;
import com.calnedor.obvanix.mapping.nodes.MoScalarSetIjk;
import com.calnedor.obvanix.mapping.nodes.MoVec3SetI;
import com.calnedor.obvanix.mapping.nodes.MoVec3SetIj;
import com.calnedor.obvanix.mapping.nodes.MoVec3SetIjk;
import com.calnedor.obvanix.mesh.cell.MiCellFilterI;
import com.calnedor.obvanix.mesh.cell.MiCellFilterIj;
import com.calnedor.obvanix.mesh.cell.MiCellFilterIjk;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import obvanix.mapping.MyVec3Set;
import obvanix.mesh.MbSampleMeshBuilder;
import obvanix.mesh.data.MbScalarSetI;
import obvanix.mesh.data.MbScalarSetIj;
import obvanix.mesh.data.MbScalarSetIjk;
import obvanix.mesh.surfaces.MbSurfaceMeshCurvilinear;
import obvanix.mesh.surfaces.MbSurfaceMeshQuadrangle;
import obvanix.mesh.volumes.MbVertexHexahedronMeshIjk;
import obvanix.mesh.volumes.MbVolumeMeshHexahedron;
import obvanix.mesh.volumes.MbVolumeMeshTetrahedron;

import util.Example;
import util.ViewerComponentsFactory;

/** Example program illustrating how to build OIV nodes from a sample mesh.
 * Shows how to use MoMesh with the following mesh types:
 * Tetrahedron mesh,
 * Hexahedron mesh,
 * Vertice Hexahedron IJK mesh,
 * Curvilinear Surface mesh,
 * Quadrangle Surface mesh,
 * Displays scalars data,
 * Displays vectors data. */
public class Main extends Example
{
    /**
     * The three cell counts size every sample mesh and also drive the cell filters and the vector
     * set, so changing them moves the filtered block and the vector grid together.
     */
    private static final int NUM_CELL_I = 10;

    private static final int NUM_CELL_J = 5;

    private static final int NUM_CELL_K = 20;

    private IViewerExaminer m_renderArea;

    private MbSampleMeshBuilder m_meshBuilder = new MbSampleMeshBuilder();

    // meshes
    private MbVolumeMeshTetrahedron m_meshTetra;

    private MbVolumeMeshHexahedron m_meshHexa;

    private MbVertexHexahedronMeshIjk m_meshVertexHexaIjk;

    private MbSurfaceMeshCurvilinear m_meshCurvilinear;

    private MbSurfaceMeshQuadrangle m_meshQuadrangle;

    // mapping nodes
    private MoMesh m_moMesh;

    private MoScalarSetI m_moScalarSet;

    private MoScalarSetIj m_moScalarSetIj;

    private MoScalarSetIjk m_moScalarSetIjk;

    private MoVec3SetIj m_moVec3SetIj;

    private MoVec3SetIjk m_moVec3SetIjk;

    private MoPredefinedColorMapping m_colMap;

    private SoSwitch m_filterSwitch;

    private SoSwitch m_displaySwitch;

    private SoSwitch m_vectorSwitch;

    private MoMeshVector m_moVector;

    private MoCellFilter m_moCellFilter;

    /** Constructor. */
    public Main()
    {
	// create a sample data
	double[] o = { 0.0, 0.0, 0.0 };
	double[] e = { 10.0, 5.0, 20.0 };
	// Only the hexahedron mesh is built up front because buildSceneGraph reads its scalar set to
	// seed the color mapping. The others stay null until first selected.
	m_meshHexa = m_meshBuilder.getMeshHexahedron(NUM_CELL_I,
						     NUM_CELL_J,
						     NUM_CELL_K, o, e);
	// other meshes will be created on demand
	m_meshTetra = null;
	m_meshVertexHexaIjk = null;
	m_meshCurvilinear = null;
	m_meshQuadrangle = null;
    }

    public void start()
    {
	// build scene graph
	SoSeparator root = buildSceneGraph();

	// create render area
	m_renderArea = ViewerComponentsFactory.createViewerExaminer();
	m_renderArea.setSceneGraph(root);
	m_renderArea.viewAll();

	// create UI components
	String[] tabStr = { "Tetrahedron",
			    "Hexahedron",
			    "Vertex Hexahedron IJK",
			    "Curvilinear Surface",
			    "Quadrangle" };

	final JComboBox meshBox = new JComboBox(tabStr);
	final JCheckBox filterBox = new JCheckBox("Cell filter");
	filterBox.addItemListener(new java.awt.event.ItemListener () {
		public void itemStateChanged(java.awt.event.ItemEvent event)
		    {
			// We have to set the whichChild field of the filter
			// switch node. -3 (all children) to enable the
			// feature, -1 (no child) to disable.
			if (filterBox.isSelected())
			    m_filterSwitch.whichChild
				.setValue(-3);
			else
			    m_filterSwitch.whichChild
				.setValue(-1);
		    }
	    });

	final JCheckBox skinBox = new JCheckBox("Display skin/surface");
	skinBox.addItemListener(new java.awt.event.ItemListener () {
		public void itemStateChanged(java.awt.event.ItemEvent event)
		    {
			if (skinBox.isSelected())
			    {
				// Entries above index 2 are surface meshes. Child 1 of the display switch is the
				// surface node and child 0 the skin node, so the combo order and the switch's
				// child order must stay in step.
				if (meshBox.getSelectedIndex() > 2)
				    { // 2D
					m_displaySwitch.whichChild
					    .setValue(1);
				    }
				else
				    { // 3D
					m_displaySwitch.whichChild
					    .setValue(0);
				    }
			    }
			else
			    m_displaySwitch.whichChild
				.setValue(-1);

		    }
	    });
	// Selecting here fires the listener once, and the listener needs m_displaySwitch, so this must
	// run after buildSceneGraph. The combo box still reports index 0 at this point, so the skin
	// (child 0) is shown, which suits the initial hexahedron mesh.
	skinBox.setSelected(true);

	final JCheckBox vectorBox = new JCheckBox("Display vectors");
	vectorBox.addItemListener(new java.awt.event.ItemListener () {
		public void itemStateChanged(java.awt.event.ItemEvent event)
		    {
			if (vectorBox.isSelected())
			    m_vectorSwitch.whichChild
				.setValue(-3);
			else
			    m_vectorSwitch.whichChild
				.setValue(-1);
		    }
	    });

	JPanel topPanel = new JPanel();
	topPanel.setLayout(new BoxLayout(topPanel,BoxLayout.X_AXIS));
	topPanel.add(filterBox);
	topPanel.add(skinBox);
	topPanel.add(vectorBox);

	JLabel meshLabel = new JLabel("Mesh       ");
	// Set before the action listener is attached so no switch event fires; the scene graph already
	// shows the hexahedron mesh.
	meshBox.setSelectedIndex(1);
	meshBox.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent event)
		    {
			// Each case refreshes the shared mapping nodes (scalar set, color range, vector scale,
			// cell filter) before handing the mesh to m_moMesh. Case numbers must match the order
			// of tabStr.
			switch (meshBox.getSelectedIndex())
			    {
			    case 0:
				// tetrahedron
				if (m_meshTetra == null)
				    {
					double[] o = { 0.0, 0.0, 0.0 };
					double[] e = { 10, 5, 20 };
					// Built once on first selection and reused afterwards.
					m_meshTetra =
					    m_meshBuilder
					    .getMeshTetrahedron(NUM_CELL_I,
								NUM_CELL_J,
								NUM_CELL_K,
								o, e);
				    }

				// scalar test
				MbScalarSetI tss = m_meshTetra
				    .getScalarSet("$ScalarSetX");
				m_moScalarSet.setScalarSet(tss);
				// The color range is taken from the new scalar set each time because one color
				// mapping node serves every mesh.
				m_colMap.minValue.setValue((float)tss.getMin());
				m_colMap.maxValue.setValue((float)tss.getMax());

				// vector test
				m_moVector.scaleFactor.setValue(1.0f);

				// No cell filter is provided for the tetrahedron mesh, so the filter is forced off
				// and the box disabled. The box keeps its checked state, and the next mesh that
				// supports filtering switches the filter back on from that state.
				m_filterSwitch.whichChild
				    .setValue(-1);
				filterBox.setEnabled(false);
				if (skinBox.isSelected())
				    m_displaySwitch.whichChild.setValue(0);

				m_moMesh.setMesh(m_meshTetra);
				break;
			    case 1:
				// hexahedron
				MbScalarSetI hss = m_meshHexa
				    .getScalarSet("$ScalarSetX");
				m_moScalarSet.setScalarSet(hss);
				m_colMap.minValue.setValue((float)hss.getMin());
				m_colMap.maxValue.setValue((float)hss.getMax());

				m_moVector.scaleFactor.setValue(1.0f);

				// A new filter matching the mesh's cell addressing is installed on each switch:
				// id-based for the hexahedron and quadrangle meshes, (i, j, k) for the vertex
				// hexahedron mesh, (i, j) for the curvilinear one.
				m_moCellFilter
				    .setCellFilter(new CellFilterI());
				if (filterBox.isSelected())
				    m_filterSwitch.whichChild
					.setValue(-3);
				filterBox.setEnabled(true);
				if (skinBox.isSelected())
				    m_displaySwitch.whichChild
					.setValue(0);

				m_moMesh.setMesh(m_meshHexa);
				break;

			    case 2:
				// vertex hexahedron ijk mesh
				if (m_meshVertexHexaIjk == null)
				    {
					double[] o = { 0.0, 0.0, 0.0 };
					double[] e = { 10, 5, 20 };
					m_meshVertexHexaIjk = m_meshBuilder
					    .getVertexHexahedronMeshIjk(NUM_CELL_I,
									NUM_CELL_J,
									NUM_CELL_K,
									o, e);
				    }

				MbScalarSetIjk vhss = m_meshVertexHexaIjk
				    .getScalarSetIjk("$CellId");
				m_moScalarSetIjk.setScalarSet(vhss);
				m_colMap
				    .minValue.setValue((float)vhss.getMin());
				m_colMap
				    .maxValue.setValue((float)vhss.getMax());

				m_moVec3SetIjk.setVec3Set(m_meshVertexHexaIjk
				    .getVec3SetIjk("$CellCenter"));

				// The vector scale is set per mesh and must be reset on every switch, since
				// m_moVector is shared by all of them.
				m_moVector.scaleFactor.setValue(0.1f);

				m_moCellFilter
				    .setCellFilter(new CellFilterIjk());
				if (filterBox.isSelected())
				    m_filterSwitch.whichChild
					.setValue(-3);
				filterBox.setEnabled(true);
				if (skinBox.isSelected())
				    m_displaySwitch.whichChild
					.setValue(0);

				m_moMesh.setMesh(m_meshVertexHexaIjk);
				break;
			    case 3:
				// curvilinear surface mesh
				if (m_meshCurvilinear == null)
				    {
					double[] fcv =
					    { 0.0, 0.0, 0.0 };
					double[] cx =
					    { 1.0, 0.0, 0.0 };
					double[] cy =
					    { 0.0, 1.0, 0.0 };
					m_meshCurvilinear
					    = m_meshBuilder
					    .getSurfaceMeshCurvilinear(NUM_CELL_I,
								       NUM_CELL_J,
								       fcv,
								       cx,
								       cy);
				    }

				MbScalarSetIj ll = m_meshCurvilinear
				    .getScalarSetIj("$ScalarSetX");
				m_moScalarSetIj.setScalarSet(ll);
				m_colMap.minValue.setValue((float)ll.getMin());
				m_colMap.maxValue.setValue((float)ll.getMax());

				m_moCellFilter
				    .setCellFilter(new CellFilterIj());
				if (filterBox.isSelected())
				    m_filterSwitch.whichChild
					.setValue(-3);
				filterBox.setEnabled(true);
				m_moVec3SetIj.setVec3Set(
				    m_meshCurvilinear.getVec3SetIj("$MyGeometry")); // 2D vec3SetIj
				m_moVector.scaleFactor.setValue(0.3f);
				if (skinBox.isSelected())
				    m_displaySwitch.whichChild
					.setValue(1);

				m_moMesh.setMesh(m_meshCurvilinear);
				break;
			    case 4:
				// quadrangle surface mesh
				if (m_meshQuadrangle == null)
				    {
					double[] fc =
					    { 0.0, 0.0, 0.0 };
					double[] cxc =
					    { 1.0, 0.0, 0.0 };
					double[] cyc =
					    { 0.0, 1.0, 0.0 };
					m_meshQuadrangle = m_meshBuilder
					    .getSurfaceMeshQuadrangle(NUM_CELL_I,
								      NUM_CELL_J,
								      fc,
								      cxc,
								      cyc,
								      null);
				    }

				MbScalarSetI qss = m_meshQuadrangle
				    .getScalarSet("$ScalarSetX");
				m_moScalarSet.setScalarSet(qss);
				m_colMap.minValue.setValue((float)qss.getMin());
				m_colMap.maxValue.setValue((float)qss.getMax());

				m_moCellFilter
				    .setCellFilter(new CellFilterI());
				if (filterBox.isSelected())
				    m_filterSwitch.whichChild
					.setValue(-3);
				filterBox.setEnabled(true);
				m_moVector.scaleFactor.setValue(1.0f);
				if (skinBox.isSelected())
				    m_displaySwitch.whichChild
					.setValue(1);
				    
				m_moMesh.setMesh(m_meshQuadrangle);
				break;
			    }
		    }
	    });

	JPanel leftPanel = new JPanel();
	leftPanel.setLayout(new BoxLayout(leftPanel,BoxLayout.X_AXIS));
	leftPanel.add(meshLabel);
	leftPanel.add(meshBox);

	JPanel bottomPanel = new JPanel(new BorderLayout());
	bottomPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED, null, null));
	bottomPanel.add(topPanel, BorderLayout.NORTH);
	bottomPanel.add(leftPanel, BorderLayout.CENTER);

	Component viewControl = m_renderArea.getComponent();
	viewControl.setPreferredSize(new Dimension(600, 500));
	setLayout(new BorderLayout());
	add(viewControl);
	add(bottomPanel, BorderLayout.SOUTH);
    }

    /**
     * Assumes start has run; otherwise m_renderArea is null.
     */
    public void stop()
    {
	m_renderArea.dispose();
    }
        
    /**
     * @return root node of the scene graph 
     */
    private SoSeparator buildSceneGraph()
    {
	// force clock wise order for mesh rendering
	// the first face of a cell must be clock wise to be displayed
	// since the extractor returns the edge list of all the faces
	// for a cell in a specific order: clock wise for the first face
	// and counterclockwise for all the others faces.
	// no backface culling
	SoShapeHints shapeHints = new SoShapeHints();
	shapeHints.vertexOrdering
	    .setValue(SoShapeHints.VertexOrderings.CLOCKWISE);

	// mesh node
	m_moMesh= new MoMesh();
	m_moMesh.setMesh(m_meshHexa);

	// cell filter
	// The cell filter is invalidated and notified if a mesh has changed
	// and if the timestamp of the moCellFilter node has changed.
	// If a mesh has not changed and you update your cell filter when
	// the application is idle, you also have it increase the valid
	// timestamp value.
	m_filterSwitch = new SoSwitch();
	m_filterSwitch.whichChild.setValue(-1); // off
	m_moCellFilter = new MoCellFilter();
	// Installed while the switch is off, so the filter has no effect until the check box turns it
	// on.
	m_moCellFilter.setCellFilter(new CellFilterI());

	// color mapping
	// The color mapping responsible for visual feedback of the scalar
	// data on the mesh. You just have to attach a moColorMapping node
	// to the scene graph. The mesh extractor get the min/mav values of
	// the color mapping node and automatically uses them.
	MbScalarSetI ss = m_meshHexa.getScalarSet("$ScalarSetX");
	m_colMap = new MoPredefinedColorMapping();
	m_colMap.minValue.setValue((float)ss.getMin());
	m_colMap.maxValue.setValue((float)ss.getMax());
	m_colMap.predefColorMap
	    .setValue(MoPredefinedColorMapping.PredefColorMapping.STANDARD);

	// scalar set
	// The scalar data is declared via one or more moScalarSet nodes.
	// Only one node is used for each scalar set type. Each scalar data
	// used by the mesh must be mapped to a scalarSet id via the moDataBinding
	// node. The order in wich the scalarSet nodes are attached to the scene
	// graph is not important.
	// The scalarSetId works like that:
	// * if the -1 value is set: use the last declared scalar set.
	// * if the -2 value is set: don't use any scalarSet.
	m_moScalarSet = new MoScalarSetI();
	m_moScalarSet.setScalarSet(ss);
	m_moScalarSetIj = new MoScalarSetIj();
	m_moScalarSetIjk = new MoScalarSetIjk();

	// data binding
	// set the correspondence between the scalar set id ang the location
	// where the data will be rendered. To access the information got to
	// the moMeshSurface node.
	// additional informations can be set like one values per... nodes,
	// edges, faces,...
	MoDataBinding db = new MoDataBinding();
	db.dataBinding
	    .setValue(MoDataBinding.DataBinding.PER_NODE);

	// draw style
	// set the aspect attributes manually
	MoDrawStyle ds = new MoDrawStyle();
	ds.displayFaces.setValue(false);
	ds.displayEdges.setValue(true);

	// material
	// set line color
	MoMaterial m = new MoMaterial();
	m.lineColoring.setValue(MoMaterial.ColoringType.COLOR);
	m.lineColor.setValue(0.8f, 0.8f, 0.8f);

	// pick style
	// make the mesh unpickable
	SoPickStyle ps = new SoPickStyle();
	ps.style.setValue(SoPickStyle.Styles.UNPICKABLE);

	// display skin and/or surface
	// The mesh can display two types of surfaces:
	// * surface: which is composite of active elements face.
	// * skin: which is composite of all elements board faces.
	// if an activity function is attached to the mesh
	// only the active elements, and their associated data will be displayed
	// on the skin/surface.
	// if a moCellFilter is also attached to the mesh, only the filtered
	// elements will be displayed
	// * skin:
	MoMeshSkin facesSkinMesh = new MoMeshSkin();
	facesSkinMesh.colorScalarSetId.setValue(-1); // use last
	// * surface:
	MoMeshSurface surfaceMesh = new MoMeshSurface();
	surfaceMesh.colorScalarSetId.setValue(-1); // use last

	m_displaySwitch = new SoSwitch();
	m_displaySwitch.addChild(facesSkinMesh);
	m_displaySwitch.addChild(surfaceMesh);
	m_displaySwitch.whichChild.setValue(-1);

	// The separator keeps the draw style, material and pick style local to the skin/surface, so
	// the outline and vectors added after it are unaffected.
	SoSeparator sep_2D = new SoSeparator();
	sep_2D.addChild(ds);
	sep_2D.addChild(m);
	sep_2D.addChild(ps);
	sep_2D.addChild(m_displaySwitch);

	// mesh outline
	// The MoMeshOutline node references a moMesh node (default is create
	// its own extractor; need to be explicitly connected to the moMesh's
	// extractor). It produces a mesh (1D or 0D) where each point element is
	// associated to a node of the original input mesh. Mapping nodes
	// (color mapping, scalarSet, dataBinding) can be attached to it, but
	// the node data set values don't match the values attached to the
	// original mesh.
	// An extractor callback (abstract class interface) can be implemented.
	// This callback gets call before and after the computation of any output.
	MoMeshOutline moMeshOutline = new MoMeshOutline();
	moMeshOutline.setExtractorCallback(new MyExtractorCallback());
	MoMesh moMeshOutlineMesh = new MoMesh();
	// The second MoMesh takes the outline's output as its mesh.
	moMeshOutlineMesh.connectFrom(moMeshOutline);

	// vector
	// To have vector 3d rendered on the mesh, it is necessary to have an
	// instance of MbVec3Set like MyVec3Set, or MbVec3SetI like
	// MyVec3SetI.
	MyVec3Set mbVec3Set = new MyVec3Set(NUM_CELL_I, NUM_CELL_J, NUM_CELL_K);
	MoVec3SetI mo_Vector = new MoVec3SetI();
	mo_Vector.setVec3Set(mbVec3Set);
	m_moVec3SetIj = new MoVec3SetIj();
	m_moVec3SetIjk = new MoVec3SetIjk();
	m_vectorSwitch = new SoSwitch();

	m_moVector = new MoMeshVector();
	m_moVector.vectorSetId.setValue(0);
	m_moVector.thicknessFactor.setValue(0.5f);
	m_moVector.colorScalarSetId.setValue(-1);

	// Order matters because Open Inventor passes state on to later siblings. The mesh, cell
	// filter, color mapping, scalar sets and data binding must precede the nodes that render from
	// them, and the vector sets must precede m_vectorSwitch.
	SoSeparator root = new SoSeparator();
        m_filterSwitch.addChild(m_moCellFilter);
	m_vectorSwitch.addChild(m_moVector);
	// root child
	root.addChild(shapeHints);
	root.addChild(m_moMesh);
	root.addChild(m_filterSwitch);
	root.addChild(m_colMap);
	root.addChild(m_moScalarSet);
	root.addChild(m_moScalarSetIj);
	root.addChild(m_moScalarSetIjk);
	root.addChild(db);
	root.addChild(sep_2D);
	root.addChild(moMeshOutline);
	root.addChild(moMeshOutlineMesh);
	root.addChild(mo_Vector);
	root.addChild(m_moVec3SetIj);
	root.addChild(m_moVec3SetIjk);
	root.addChild(m_vectorSwitch);
	
	return root;
    }

    /**
     * Method to launch the example.
     * @param args optional arguments for main, not used...
     */
    public static void main(String[] args)
    {
	new Main().demoMain("Outline Example");
    }
    
    /** Callback class to the mesh outline extractor. */
    class MyExtractorCallback implements MiExtractorCallback
    {
	/** Constructor, default. */
	MyExtractorCallback ()
	{
	}
	/**
	 * Callback method executed at the start of the extraction
	 * @param computeMesh true if mesh geometry is going to be computed
	 * @param computeDataSets true if data values are going to be computed
	 */
	public void beginCallback(boolean first,
				  boolean computeMesh,
				  boolean computeDataSets)
	{
	    // The first flag is not looked at; only the mesh and data set flags decide what is
	    // printed.
	    if (computeMesh)
		System.out.println ("outline computation started ...");
	    if (computeDataSets)
		System.out.println ("dataset computation started ...");

	}

	/**
	 * Callback method executed at the end of the extraction
	 * @param computeMesh true if mesh geometry has been computed
	 * @param computeDataSets true if data values have been computed
	 */
	public void endCallback(boolean first,
				boolean computeMesh,
				boolean computeDataSets)
	{
	    if (computeMesh)
		System.out.println ("outline computation finished ...");
	    if (computeDataSets)
		System.out.println ("dataset computation finished ...");
	}
    }

    // cell filter permit to exclude the specified cell from the mesh
    // rendering.
    // it apply a filter certain cell
    class CellFilterI implements MiCellFilterI
    {
	CellFilterI () {}
	/**
	 * Decodes the id with i varying fastest, then j, in layers of NUM_CELL_I * NUM_CELL_J cells,
	 * and rejects the same block of cells in every layer. The int cast truncates ids beyond the
	 * int range.
	 */
	public boolean acceptCell(long cellId)
	{
	    // to filter 3 i columns and 2 j columns.
	    int ij = ((int) cellId) % (NUM_CELL_I * NUM_CELL_J);
	    int j = ij / NUM_CELL_I;
	    int i = ij % NUM_CELL_I;
	    
	    // With 10 by 5 cells, incI is about 3.33 and incJ about 1.67, so i in 4..6 and j in 2..3
	    // are rejected. For example id 74 gives 74 % 50 = 24, so j = 2 and i = 4, which is
	    // rejected; id 123 gives 23, so j = 2 and i = 3, which is accepted.
	    double incI = NUM_CELL_I / 3.0;
	    double incJ = NUM_CELL_J / 3.0;
	    if (incI < i && i <= 2.0 * incI &&
		incJ < j && j <= 2.0 * incJ)
		return false;
	    return true;
	}
	/**
	 * The constant timestamp tells the mapping this filter never changes. If acceptCell's result
	 * were altered at run time, the timestamp would have to increase or the change would not be
	 * seen.
	 */
	public long getTimeStamp()
	{
	    return 0;
	}
    }

    class CellFilterIjk implements MiCellFilterIjk
    {
	CellFilterIjk () {}
	public boolean acceptCell (int i, int j, int k)
	{
	    double incI = NUM_CELL_I / 3.0;
	    double incJ = NUM_CELL_J / 3.0;
	    // Same i/j block as CellFilterI, but only for k above NUM_CELL_K / 2.0 = 10.0, so layers
	    // 11..19 are cut and the lower half stays whole.
	    if (incI < i && i <= 2.0 * incI &&
		incJ < j && j <= 2.0 * incJ &&
		k > NUM_CELL_K / 2.0)
		return false;
	    return true;
	}
	public long getTimeStamp ()
	{
	    return 0;
	}
    }

    class CellFilterIj implements MiCellFilterIj
    {
	CellFilterIj () {}
	/**
	 * Same i/j block as CellFilterI (i in 4..6, j in 2..3 with the default counts), with no layer
	 * index on a surface.
	 */
	public boolean acceptCell (long i, long j)
	{
	    double incI = NUM_CELL_I / 3.0;
	    double incJ = NUM_CELL_J / 3.0;

	    if (incI < i && i <= 2.0 * incI &&
		incJ < j && j <= 2.0 * incJ)
		return false;
	    return true;
	}
	public long getTimeStamp ()
	{
	    return 0;
	}
    }
}
