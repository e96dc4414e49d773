/*
 * Shows a vector field on a mesh of 10 by 10 by 10 cells in a 3D viewer, with a Swing panel whose
 * controls write straight into the nodes of that scene graph. The constructor builds the mesh,
 * start builds the scene graph, then the viewer, then the panel, and stop disposes the viewer.
 * buildSceneGraph stores the nodes the panel edits in fields, so it must run before
 * buildOptionsPanel, which reads their current values to set up its controls. Each listener
 * changes one field of one node. A second mesh is built the first time the mesh combo box asks for
 * it and is swapped into the same mesh node, and an inner filter class hides a block of cells when
 * the filter switch is on.
 */
package obvanix.mapping.vectors;

import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoShapeHints;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;
import com.calnedor.obvanix.mapping.nodes.MoCellFilter;
import com.calnedor.obvanix.mapping.nodes.MoCellRanges;
import com.calnedor.obvanix.mapping.nodes.MoDataBinding;
import com.calnedor.obvanix.mapping.nodes.MoMesh;
import com.calnedor.obvanix.mapping.nodes.MoMeshVector;
import com.calnedor.obvanix.mapping.nodes.MoPredefinedColorMapping;
import com.calnedor.obvanix.mapping.nodes.MoScalarSetI;
import com.calnedor.obvanix.mapping.nodes.MoScalarSetIjk;
import com.calnedor.obvanix.mapping.nodes.MoVec3SetI;
import com.calnedor.obvanix.mapping.nodes.MoVec3SetIjk;
import com.calnedor.obvanix.mesh.cell.MiCellFilterIjk;
import com.calnedor.obvanix.mesh.data.DataBinding;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import obvanix.mapping.MyVec3Set;
import obvanix.mesh.MbSampleMeshBuilder;
import obvanix.mesh.volumes.MbHexahedronMeshIjk;
import obvanix.mesh.volumes.MbVertexHexahedronMeshIjk;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * This example demonstrates how to use the {@link MoMeshVector} node to render a vector field
 * defined on a {@link MbVertexHexahedronMeshIjk Vertex Hexahedron Mesh}.
 * <p>
 * The application enable the user to:
 * <ul>
 * <li> display arrows
 * <li> modify the scale factor which determines the arrows size
 * <li> modify the shift factor which determines arrows location
 * <li> modify the thickness factor which determines arrows thicknesses
 * <li> apply a cell filter to the mesh
 * <li> restrict the rendered cells range using a cell ranges
 * </ul>
 * 
 * @see obvanix.mesh.volumes.MbVertexHexahedronMeshIjk
 * @see com.calnedor.obvanix.mapping.nodes.MoScalarSetI
 * @see com.calnedor.obvanix.mapping.nodes.MoScalarSetIjk
 * @see com.calnedor.obvanix.mapping.nodes.MoCellFilter
 * @see com.calnedor.obvanix.mapping.nodes.MoCellRanges
 */
public class Main extends Example
{

    /******************************************************************************************/
    /*                               Private Constants                                        */
    /******************************************************************************************/

    private static final Dimension SLIDER_TEXT_DIM = new Dimension(60,20);

    private static final int NUM_CELL_I = 10;
    private static final int NUM_CELL_J = 10;
    private static final int NUM_CELL_K = 10;

    /******************************************************************************************/
    /*                                   Private                                              */
    /******************************************************************************************/

    private IViewerExaminer m_renderArea; 

    /**
     * One builder serves both the constructor and, later, the mesh combo box, which asks it for
     * the plain hexahedron mesh on first selection.
     */
    private MbSampleMeshBuilder m_meshBuilder = new MbSampleMeshBuilder();
    /**
     * Both meshes share the single MoMesh node: the vertex mesh is built at once and shown first,
     * while the plain mesh stays null until the combo box picks index 0, after which it is kept
     * and reused.
     */
    private MbVertexHexahedronMeshIjk m_meshVertexHexaIjk;
    private MbHexahedronMeshIjk m_meshHexaIjk;

    /**
     * These nodes are kept in fields because the panel listeners edit them after the scene exists;
     * buildSceneGraph sets them all, so they are null until start has called it.
     */
    private MoMesh m_moMesh;
    private MoPredefinedColorMapping m_colMap;
    private MoMeshVector m_vectors;
    /**
     * Holds the cell filter node as its only child; setting whichChild to -1 or -3 turns filtering
     * off or on without removing the node from the graph.
     */
    private SoSwitch m_cellFilterSwitch;
    /**
     * Holds the I, J, K minimum and maximum cell bounds that the six range sliders edit.
     */
    private MoCellRanges m_cellRanges;
    private MoDataBinding m_moDataBinding;

    /** 
     * Creates the mesh (between 0 and 10 in each dimension)
     */
    public Main() {

        // Opposite corners of the mesh domain; the mesh combo box builds the plain mesh with the
        // same values, so both meshes cover the same box.
        double[] origin = { 0, 0, 0 };
        double[] end    = { 10, 10, 10 };

        /** 
         * Creates a vertex hexahedron mesh.
         */
        m_meshVertexHexaIjk = m_meshBuilder.getVertexHexahedronMeshIjk(NUM_CELL_I, NUM_CELL_J, NUM_CELL_K, origin, end);
        m_meshHexaIjk       = null; // Build only if needed
    }

    /**
     * Order matters: buildSceneGraph fills the node fields that buildOptionsPanel reads for its
     * starting values, so the panel is built last.
     */
    @Override
    public void start() {
        /**
         * Builds an example scene graph, and passes it to
         * a viewer Component for display. 
         */
        SoSeparator root = buildSceneGraph();

        /**
         * Uses a ViewerComponentsFactory to create the viewer Component
         */

        /** Create a viewer for the scene graph. */
        m_renderArea = ViewerComponentsFactory.createViewerExaminer(); 
        m_renderArea.setSceneGraph(root);
        // Called after the scene graph is attached so the camera is fitted to the mesh.
        m_renderArea.viewAll();
        
        Component vwrComp = m_renderArea.getComponent();
        // Only a preferred size; the surrounding layout may still resize the viewer.
        vwrComp.setPreferredSize(new Dimension(600,500));
        setLayout(new BorderLayout());
        // Added without a constraint, the viewer goes to CENTER of the BorderLayout and takes the
        // spare space, leaving SOUTH for the options panel.
        add(vwrComp);

        add(buildOptionsPanel(), BorderLayout.SOUTH);
    }

    @Override
    public void stop() {
        // Releases the viewer that start created and stored in m_renderArea.
        m_renderArea.dispose();
    }

    /******************************************************************************************/
    /*                                Creates the scene graph                                 */
    /******************************************************************************************/

    /** 
     * Sets up a scene graph for presenting vector data on an hexahedron mesh.
     */
    private SoSeparator buildSceneGraph() {        

        SoShapeHints shapeHints = new SoShapeHints();
        shapeHints.vertexOrdering.setValue(SoShapeHints.VertexOrderings.CLOCKWISE);

        m_moMesh = new MoMesh();
        // The mesh node starts with the vertex mesh; the combo box later swaps meshes through this
        // same node, so the rest of the graph stays as it is.
        m_moMesh.setMesh(m_meshVertexHexaIjk);

        m_moDataBinding = new MoDataBinding();
        // PER_CELL is the starting binding, and the data binding combo box picks its first entry
        // from this value's enum name.
        m_moDataBinding.dataBinding.setValue(MoDataBinding.DataBinding.PER_CELL);
        
        MyVec3Set.Magnitude magn_per_node, magn_per_cell;
        MyVec3Set vec3Set_per_node, vec3Set_per_cell;

        // Two vector sets over the same cell counts, one with a value per node and one per cell;
        // each then gets an inner Magnitude scalar set.
        vec3Set_per_node = new MyVec3Set(NUM_CELL_I, NUM_CELL_J, NUM_CELL_K, DataBinding.PER_NODE);
        vec3Set_per_node.setName("MyVec3Set_per_node");
        // Magnitude is an inner class of MyVec3Set, so it is created through its owning instance
        // with the qualified new and is tied to that set.
        magn_per_node = vec3Set_per_node.new Magnitude();

        vec3Set_per_cell = new MyVec3Set(NUM_CELL_I, NUM_CELL_J, NUM_CELL_K, DataBinding.PER_CELL);
        vec3Set_per_cell.setName("MyVec3SetI_per_cell");
        magn_per_cell = vec3Set_per_cell.new Magnitude();

        MoVec3SetI moVec3SetI = new MoVec3SetI();
        // The per node set goes into MoVec3SetI and the per cell set into MoVec3SetIjk; both stay
        // in the graph together, so changing the data binding needs no change to these nodes.
        moVec3SetI.setVec3Set(vec3Set_per_node);
    
        MoVec3SetIjk moVec3SetIjk = new MoVec3SetIjk();
        moVec3SetIjk.setVec3Set(vec3Set_per_cell); 
                
        MoScalarSetI moScalarSetI = new  MoScalarSetI();
        moScalarSetI.setScalarSet(magn_per_node);
        MoScalarSetIjk moScalarSetIjk = new MoScalarSetIjk();
        moScalarSetIjk.setScalarSet(magn_per_cell);

        /** 
         * Calculates a PredefinedColorMapping using the minimum and maximum
         * values from the per cell magnitude.
         */
        m_colMap = new MoPredefinedColorMapping();
        // Min and max come from the per cell magnitudes, cast from double to float; they are set
        // once here and not recomputed when the binding or mesh changes.
        m_colMap.minValue.setValue((float) magn_per_cell.getMin());
        m_colMap.maxValue.setValue((float) magn_per_cell.getMax());
        m_colMap.predefColorMap.setValue(MoPredefinedColorMapping.PredefColorMapping.STANDARD);

        m_cellRanges = new MoCellRanges();
        // setValues writes the three longs from index 0, so indices 0, 1 and 2 hold I, J and K,
        // the same indices the range sliders read and write; 0 to 9 on each axis covers every
        // cell.
        m_cellRanges.min.setValues(0, new long[] { 0, 0, 0 });
        m_cellRanges.max.setValues(0, new long[] { NUM_CELL_I - 1, NUM_CELL_J - 1, NUM_CELL_K - 1 });
        
        MoCellFilter cellFilter = new MoCellFilter();
        cellFilter.setCellFilter(new CellFilterIjk());

        m_cellFilterSwitch = new SoSwitch();
        m_cellFilterSwitch.addChild(cellFilter);
        m_cellFilterSwitch.whichChild.setValue(-1); // no child: no filter by default

        m_vectors = new MoMeshVector();
        m_vectors.vectorSetId.setValue(0); 
        m_vectors.colorScalarSetId.setValue(0); 
        // These starting values also decide the slider ranges in buildOptionsPanel: scale 1 gives
        // a 0 to 2 slider, shift 0 is the top of -1 to 0, thickness 0.5 is the middle of 0 to 1.
        m_vectors.scaleFactor.setValue(1.0f);
        m_vectors.shiftFactor.setValue(0f);
        m_vectors.thicknessFactor.setValue(0.5f);

        // assemble the scene graph
        SoSeparator root = new SoSeparator();
        // The separator traverses its children in order, so the mesh, binding, data sets, cell
        // range, filter switch and color map all come before the MoMeshVector node added last,
        // which draws with them.
        root.addChild(m_moMesh);
        root.addChild(m_moDataBinding);
        root.addChild(moVec3SetI);
        root.addChild(moVec3SetIjk);
        root.addChild(moScalarSetI);
        root.addChild(moScalarSetIjk); 
        root.addChild(m_cellRanges);
        root.addChild(m_cellFilterSwitch);
        root.addChild(m_colMap);
        root.addChild(m_vectors);

        return root;
    }

    /******************************************************************************************/
    /*                                Create the options panel                                */
    /******************************************************************************************/

    /**
     * Panel giving control over the data mapping process:
     *
     * <ul>
     * <li> Display arrow check box: control whether or not to display the arrows
     * <li> Scale factor: Controls the arrows length
     * <li> Shift factor: Adds a shift factor to the arrows length
     * <li> thickness factor: Weights the arrow thicknesses by the given factor
     * <li> Cell filter: Check box to apply a cell filter
     * <li> cell ranges: set the valid cell range (i.e. the one which will be rendered)
     * </ul> 
     */
    private JPanel buildOptionsPanel()
    {

        // panel containing the different options
        JPanel optionsPanel = new JPanel();
        // GridLayout with zero rows and one column stacks any number of option rows, 10 pixels
        // apart.
        optionsPanel.setBorder(new TitledBorder(new EtchedBorder(), "Vectors", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        optionsPanel.setLayout(new GridLayout(0, 1, 0, 10));

        // Draw arrow button
        final JPanel checkboxPanel = new JPanel();
        checkboxPanel.setLayout(new BorderLayout());
        final JCheckBox arrowsCheckbox = new JCheckBox("Display arrows");
        // The box is set from the node before its listener is added, so this starting setSelected
        // does not write back to the node.
        arrowsCheckbox.setSelected(m_vectors.arrow.getValue());
        arrowsCheckbox.addItemListener(
            new ItemListener() {
                public void itemStateChanged (ItemEvent e) {
                    m_vectors.arrow.setValue(arrowsCheckbox.isSelected());
                }
            });
        checkboxPanel.add(arrowsCheckbox, BorderLayout.WEST);

        final JPanel dataBindingPanel = new JPanel();
        dataBindingPanel.setLayout(new BorderLayout());
        dataBindingPanel.add(new JLabel("    Data binding: "), BorderLayout.WEST);
        // These strings must equal the enum names: the starting selection below matches by name(),
        // and the listener maps indices 0, 1, 2 to AUTO, PER_CELL, PER_NODE.
        String [] dataBindingString= { "AUTO" , "PER_CELL" , "PER_NODE" };
        final JComboBox dataBindingCombo = new JComboBox(dataBindingString);
        // With PER_CELL set in buildSceneGraph this selects index 1; a name missing from the array
        // would leave the first entry selected, since an uneditable combo box ignores unknown
        // items.
        dataBindingCombo.setSelectedItem(m_moDataBinding.dataBinding.getValue(MoDataBinding.DataBinding.class).name());
        dataBindingCombo.addActionListener (
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Any other index, such as -1 when nothing is selected, matches no case and
                    // leaves the node unchanged.
                    switch(dataBindingCombo.getSelectedIndex()){
                    case 0 :
                        m_moDataBinding.dataBinding.setValue(MoDataBinding.DataBinding.AUTO);
                        break;
                    case 1 :
                        m_moDataBinding.dataBinding.setValue(MoDataBinding.DataBinding.PER_CELL);
                        break;
                    case 2:
                        m_moDataBinding.dataBinding.setValue(MoDataBinding.DataBinding.PER_NODE);
                    }
                }
            }
            );
        dataBindingPanel.add(dataBindingCombo);
        checkboxPanel.add(dataBindingPanel, BorderLayout.CENTER);
        optionsPanel.add(checkboxPanel);

        float scaleFactor = m_vectors.scaleFactor.getValue();
        // The range runs from 0 to twice the starting scale: with 1.0 from buildSceneGraph that is
        // 0 to 2 with the thumb at 1.
        SliderPanel scaleFactorPanel = new SliderPanel(0, scaleFactor * 2, scaleFactor, 2);
        ((FlowLayout) scaleFactorPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        scaleFactorPanel.addInfoText("Scale factor");
        scaleFactorPanel.addSliderPanelListener(
            new SliderPanel.Listener() {
                public void stateChanged(float val) {
                    m_vectors.scaleFactor.setValue(val);
                }
            }
            );
        optionsPanel.add(scaleFactorPanel);

        float shiftFactor = m_vectors.shiftFactor.getValue();
        // The shift range is fixed at -1 to 0 whatever the starting shift; the starting 0 puts the
        // thumb at the top end.
        SliderPanel shiftFactorPanel = new SliderPanel(-1, 0, shiftFactor , 2);
        ((FlowLayout) shiftFactorPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        shiftFactorPanel.addInfoText("Shift factor");
        shiftFactorPanel.addSliderPanelListener(
            new SliderPanel.Listener() {
                public void stateChanged(float val) {
                    m_vectors.shiftFactor.setValue(val);
                }
            }
            );
        optionsPanel.add(shiftFactorPanel);

        float thicknessFactor = m_vectors.thicknessFactor.getValue();
        // The thickness range is fixed at 0 to 1, and the starting 0.5 sits in the middle.
        SliderPanel thicknessFactorPanel = new SliderPanel(0, 1, thicknessFactor , 2);
        ((FlowLayout) thicknessFactorPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        thicknessFactorPanel.addInfoText("Thickness factor");
        thicknessFactorPanel.addSliderPanelListener(
            new SliderPanel.Listener() {
                public void stateChanged(float val) {
                    m_vectors.thicknessFactor.setValue(val);
                }
            }
            );
        optionsPanel.add(thicknessFactorPanel);

        // panel controlling the cell filter and cell ranges
        JPanel cellFilterPanel = new JPanel();
        cellFilterPanel.setBorder(new TitledBorder(new EtchedBorder(), "Cell range and filter", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        // One column with no gaps: one row for the filter check box, then one row per range
        // slider.
        cellFilterPanel.setLayout(new GridLayout(0, 1, 0, 0));

        // Cell filter check box. The filter itself is defined in the CellFilterIjk::acceptCell method
        JCheckBox useFilterCheckbox = new JCheckBox("Cell filter");
        // Checked only if the switch already traverses all its children; it starts at -1, so the
        // box starts unchecked.
        useFilterCheckbox.setSelected(m_cellFilterSwitch.whichChild.getValue() == -3);
        // A final alias lets the anonymous listener below refer to the check box.
        final JCheckBox ucb = useFilterCheckbox;
        ucb.addItemListener(
            new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    // -3 traverses all children, -1 none
                    if (ucb.isSelected()==true){
                        m_cellFilterSwitch.whichChild.setValue(-3);
                    } else{
                        m_cellFilterSwitch.whichChild.setValue(-1);
                    }
                }
            });        
        cellFilterPanel.add(ucb);

        // Cell ranges, (limits rendering to one subset of the mesh):
        // Minimum cell i
        SliderPanel cellRangeMinIPanel = new SliderPanel(0, NUM_CELL_I - 1, (int) m_cellRanges.min.getValueAt(0));
        ((FlowLayout) cellRangeMinIPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        cellRangeMinIPanel.addInfoText("I min");
        // All six range sliders share SLIDER_TEXT_DIM, 60 by 20, for their labels.
        cellRangeMinIPanel.setInfoTextSize(SLIDER_TEXT_DIM);
        cellRangeMinIPanel.addSliderPanelListener(
            new SliderPanel.Listener() {
                public void stateChanged(float val) {
                    m_cellRanges.min.set1Value(0, (long) val);
                }
            }
            );
        cellFilterPanel.add(cellRangeMinIPanel);

        // Maximum cell i
        SliderPanel cellRangeMaxIPanel = new SliderPanel(0, NUM_CELL_I - 1, (int) m_cellRanges.max.getValueAt(0));
        ((FlowLayout) cellRangeMaxIPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        cellRangeMaxIPanel.addInfoText("I max");
        cellRangeMaxIPanel.setInfoTextSize(SLIDER_TEXT_DIM);
        cellRangeMaxIPanel.addSliderPanelListener(
            new SliderPanel.Listener() {
                public void stateChanged(float val) {
                    // Writes element 0 of max; each slider changes only its own bound,
                    // independently of the matching min slider.
                    m_cellRanges.max.set1Value(0, (long) val);
                }
            }
            );
        cellFilterPanel.add(cellRangeMaxIPanel);

        // Minimum cell j
        SliderPanel cellRangeMinJPanel = new SliderPanel(0, NUM_CELL_J - 1, (int) m_cellRanges.min.getValueAt(1));
        ((FlowLayout) cellRangeMinJPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        cellRangeMinJPanel.addInfoText("J min");
        cellRangeMinJPanel.setInfoTextSize(SLIDER_TEXT_DIM);
        cellRangeMinJPanel.addSliderPanelListener(
            new SliderPanel.Listener() {
                public void stateChanged(float val) {
                    // Index 1 is J, the same position setValues filled in buildSceneGraph.
                    m_cellRanges.min.set1Value(1, (long) val);
                }
            }
            );
        cellFilterPanel.add(cellRangeMinJPanel);

        // Maximum cell j
        SliderPanel cellRangeMaxJPanel = new SliderPanel(0, NUM_CELL_J - 1, (int) m_cellRanges.max.getValueAt(1));
        ((FlowLayout) cellRangeMaxJPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        cellRangeMaxJPanel.addInfoText("J max");
        cellRangeMaxJPanel.setInfoTextSize(SLIDER_TEXT_DIM);
        cellRangeMaxJPanel.addSliderPanelListener(
            new SliderPanel.Listener() {
                public void stateChanged(float val) {
                    m_cellRanges.max.set1Value(1, (long) val);
                }
            }
            );
        cellFilterPanel.add(cellRangeMaxJPanel);

        // Minimum cell k
        SliderPanel cellRangeMinKPanel = new SliderPanel(0, NUM_CELL_K - 1, (int) m_cellRanges.min.getValueAt(2));
        ((FlowLayout) cellRangeMinKPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        cellRangeMinKPanel.addInfoText("K min");
        cellRangeMinKPanel.setInfoTextSize(SLIDER_TEXT_DIM);
        cellRangeMinKPanel.addSliderPanelListener(
            new SliderPanel.Listener() {
                public void stateChanged(float val) {
                    // Index 2 is K.
                    m_cellRanges.min.set1Value(2, (long) val);
                }
            }
            );
        cellFilterPanel.add(cellRangeMinKPanel);

        // Maximum cell k
        SliderPanel cellRangeMaxKPanel = new SliderPanel(0, NUM_CELL_K - 1, (int) m_cellRanges.max.getValueAt(2));
        ((FlowLayout) cellRangeMaxKPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        cellRangeMaxKPanel.addInfoText("K max");
        cellRangeMaxKPanel.setInfoTextSize(SLIDER_TEXT_DIM);
        cellRangeMaxKPanel.addSliderPanelListener(
            new SliderPanel.Listener() {
                public void stateChanged(float val) {
                    m_cellRanges.max.set1Value(2, (long) val);
                }
            }
            );          
        cellFilterPanel.add(cellRangeMaxKPanel);

        // Panel to change the selected mesh
        JPanel meshPanel = new JPanel();
        meshPanel.setBorder(new TitledBorder(new EtchedBorder(), "Mesh", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        meshPanel.setLayout(new BorderLayout());
        // Order matters: the listener treats index 0 as the plain hexahedron mesh and index 1 as
        // the vertex mesh.
        String [] meshNames = { "Hexahedron IJK" , "Vertex Hexahedron IJK" };
        final JComboBox meshCombo = new JComboBox(meshNames);
        // Index 1 matches the vertex mesh set in buildSceneGraph; since the listener is added
        // afterwards, no event runs for this starting choice.
        meshCombo.setSelectedIndex(1);
        meshPanel.add(meshCombo, BorderLayout.CENTER);
        meshCombo.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                switch(meshCombo.getSelectedIndex()) {

                case 0 :
                    // Built on the first selection and kept in the field, so later switches back
                    // to index 0 reuse it.
                    if (m_meshHexaIjk == null) {
                        double[] originMin = { 0, 0, 0 };
                        double[] originEnd    = { 10, 10, 10 };
                        // The same 10 cells per axis and the same corners as the vertex mesh, so
                        // its cell counts match those the data sets were built with.
                        m_meshHexaIjk = m_meshBuilder.getHexahedronMeshIjk(10, 10, 10, originMin, originEnd);
                    } 
                    // Only the mesh node changes; data sets, ranges, filter and color map keep
                    // their current settings.
                    m_moMesh.setMesh(m_meshHexaIjk);
                    break;
                case 1 :
                    m_moMesh.setMesh(m_meshVertexHexaIjk);
                    break;
                }
            }
        });

        // Options and mesh choice stack on the left and the cell panel fills the rest; start
        // places this whole panel below the viewer.
        JPanel topleftPanel = new JPanel(new BorderLayout());
        topleftPanel.add(optionsPanel, BorderLayout.CENTER);
        topleftPanel.add(meshPanel, BorderLayout.SOUTH);

        JPanel top = new JPanel(new BorderLayout());
        top.add(topleftPanel, BorderLayout.WEST);
        top.add(cellFilterPanel, BorderLayout.CENTER);
        return top;
    }

    /******************************************************************************************/
    /*                                   Main method                                          */
    /******************************************************************************************/

    public static void main (String[] args){
        // The constructor builds the vertex mesh before demoMain runs, and demoMain is given the
        // title text.
        new Main().demoMain("Vectors Example");
    }

    /******************************************************************************************/
    /*                             Cell Filter implementation method                          */
    /******************************************************************************************/

    /**
     * An implementation of the MiCellFilterIjk interface. Returns "false" if the ijk
     * indices are within a specific range, and "true" otherwise.
     */
    class CellFilterIjk implements MiCellFilterIjk
    {
        public boolean acceptCell(int cellI, int cellJ, int cellK) {
            // Dividing by 3.0 keeps the fraction, so the bounds are 3.333... and 6.666... rather
            // than whole numbers.
            double domainJumpI = NUM_CELL_I / 3.0;
            double domainJumpJ = NUM_CELL_J / 3.0;
            
            if ( (  domainJumpI < cellI && cellI <= (2 * domainJumpI)  ) &&
                 (  domainJumpJ < cellJ && cellJ <= (2 * domainJumpJ)  ) ) {
                return false;
            }

            return true;
        }
        /**
         * Returns a constant 0; acceptCell depends only on its indices and the constants, so its
         * answers never change over time.
         */
        public  long getTimeStamp() { return 0L;};
    }
    
}
