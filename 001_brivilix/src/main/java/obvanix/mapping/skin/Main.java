package obvanix.mapping.skin;

import com.calnedor.inventor.nodes.SoLightModel;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoShapeHints;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;
import com.calnedor.obvanix.mapping.nodes.MoCellFilter;
import com.calnedor.obvanix.mapping.nodes.MoCellRanges;
import com.calnedor.obvanix.mapping.nodes.MoDataBinding;
import com.calnedor.obvanix.mapping.nodes.MoDrawStyle;
import com.calnedor.obvanix.mapping.nodes.MoMesh;
import com.calnedor.obvanix.mapping.nodes.MoMeshSkin;
import com.calnedor.obvanix.mapping.nodes.MoPredefinedColorMapping;
import com.calnedor.obvanix.mapping.nodes.MoScalarSetI;
import com.calnedor.obvanix.mapping.nodes.MoScalarSetIjk;
import com.calnedor.obvanix.mesh.cell.MiCellFilterI;
import com.calnedor.obvanix.mesh.cell.MiCellFilterIjk;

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
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import obvanix.mesh.MbSampleMeshBuilder;
import obvanix.mesh.data.MbScalarSetI;
import obvanix.mesh.data.MbScalarSetIjk;
import obvanix.mesh.volumes.MbHexahedronMeshIjk;
import obvanix.mesh.volumes.MbVertexHexahedronMeshIjk;
import obvanix.mesh.volumes.MbVolumeMeshHexahedron;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * Example to demonstrate MoMeshSkin for skinning and MoCellRanges for spatial subsetting. 
 */
public class Main extends Example {

    // Slider panel info text dimension
    private static final Dimension SLIDER_TEXT_DIM = new Dimension(60, 20);  
    
    // The number of cells in each dimension
    private static final int NUM_CELL_I = 11;
    private static final int NUM_CELL_J = 15;
    private static final int NUM_CELL_K = 17;
    
    // The name of the scalar set
    private static final String SCALARSET_I_NAME = "$Sphere"; 
    
    // The name of the ijk scalar set
    private static final String SCALARSET_IJK_NAME = "$CellId";
    
    // The meshes
    private MbVolumeMeshHexahedron      m_meshHexa;
    private MbHexahedronMeshIjk         m_meshHexaIjk;
    private MbVertexHexahedronMeshIjk   m_meshVertexHexaIjk;
    
    // The scene graph nodes    
    private MoMesh                      m_moMesh;
    private MoPredefinedColorMapping    m_colMap;
    private MoScalarSetI                m_moScalarSetI;
    private MoScalarSetIjk              m_moScalarSetIjk;
    private MoCellRanges                m_cellRanges;
    private MoMeshSkin                  m_subskin;
    private SoSwitch                    m_filterSwitch;
    private MoCellFilter                m_moCellFilter;
    
    // The example specific cell filter (and its counterpart for structured meshes) 
    private CellFilterI                 m_cellFilterI;      
    private CellFilterIjk               m_cellFilterIjk;
    
    private IViewerExaminer             m_renderArea;
    
    public Main() {
        double origin[] = { 0, 0, 0 };
        double size[] = { NUM_CELL_I, NUM_CELL_J, NUM_CELL_K };
        
        MbSampleMeshBuilder meshBuilder = new MbSampleMeshBuilder();
        m_meshHexa = meshBuilder.getMeshHexahedron(NUM_CELL_I, NUM_CELL_J, NUM_CELL_K, origin, 
                size);  
        m_meshHexaIjk = meshBuilder.getHexahedronMeshIjk(NUM_CELL_I, NUM_CELL_J, NUM_CELL_K, origin, 
                size);
        m_meshVertexHexaIjk = meshBuilder.getVertexHexahedronMeshIjk(NUM_CELL_I, NUM_CELL_J, NUM_CELL_K, origin, 
                size);

        m_cellFilterI = new CellFilterI();
        m_cellFilterIjk = new CellFilterIjk();
    }

    @Override
    public void start() {
        // Build the scene graph
        SoSeparator scene = buildSceneGraph();
                
        m_renderArea = ViewerComponentsFactory.createViewerExaminer();
        m_renderArea.setSceneGraph(scene);
        m_renderArea.viewAll();
        
        // JCheckBox for cell filter
        final JCheckBox filterBox = new JCheckBox("Cell filter");
        filterBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent event) {
                if (filterBox.isSelected()) {
                    // -3 is the switch value for traversing all children, which turns on the
                    // MoCellFilter. -1 traverses none.
                    m_filterSwitch.whichChild.setValue(-3);
                }
                else {
                    m_filterSwitch.whichChild.setValue(-1);
                }
            }
        });

        // JPanel for cell range
        JPanel rangePanel = new JPanel();
        rangePanel.setBorder(new TitledBorder(new EtchedBorder(), "Cell range", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        rangePanel.setLayout(new GridLayout(0, 1, 0, 0));
        
        // I min
        final SliderPanel iMinSliderPanel = new SliderPanel(0, NUM_CELL_I*NUM_CELL_J*NUM_CELL_K-1, 
                (int)m_cellRanges.min.getValueAt(0));    
        ((FlowLayout)iMinSliderPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        iMinSliderPanel.addInfoText("I min");
        iMinSliderPanel.setInfoTextSize(SLIDER_TEXT_DIM);
        iMinSliderPanel.addSliderPanelListener(new SliderPanel.Listener() {
            @Override
            public void stateChanged(float newValue) {
                // The float slider value is truncated to a whole cell index.
                m_cellRanges.min.set1Value(0, (long)newValue);
            }
        });
        rangePanel.add(iMinSliderPanel);
        
        // I max
        final SliderPanel iMaxSliderPanel = new SliderPanel(0, NUM_CELL_I*NUM_CELL_J*NUM_CELL_K-1, 
                (int)m_cellRanges.max.getValueAt(0));    
        ((FlowLayout)iMaxSliderPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        iMaxSliderPanel.addInfoText("I max");
        iMaxSliderPanel.setInfoTextSize(SLIDER_TEXT_DIM);
        iMaxSliderPanel.addSliderPanelListener(new SliderPanel.Listener() {
            @Override
            public void stateChanged(float newValue) {
                m_cellRanges.max.set1Value(0, (long)newValue);
            }
        });
        rangePanel.add(iMaxSliderPanel);

        // J min
        final SliderPanel jMinSliderPanel = new SliderPanel(0, NUM_CELL_J-1, 1);    
        // Initially, disable it as it is not supported for unstructured grids.
        ((FlowLayout)jMinSliderPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        jMinSliderPanel.addInfoText("J min");
        jMinSliderPanel.setInfoTextSize(SLIDER_TEXT_DIM);
        jMinSliderPanel.addSliderPanelListener(new SliderPanel.Listener() {
            @Override
            public void stateChanged(float newValue) {
                m_cellRanges.min.set1Value(1, (long)newValue);
            }
        });
        // This is kept disabled until an IJK mesh is selected. In unstructured mode the range
        // fields hold only index 0.
        jMinSliderPanel.setEnabled(false);
        rangePanel.add(jMinSliderPanel);
        
        // J max
        final SliderPanel jMaxSliderPanel = new SliderPanel(0, NUM_CELL_J-1, 13);    
        // Initially, disable it as it is not supported for unstructured grids.
        ((FlowLayout)jMaxSliderPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        jMaxSliderPanel.addInfoText("J max");
        jMaxSliderPanel.setInfoTextSize(SLIDER_TEXT_DIM);
        jMaxSliderPanel.addSliderPanelListener(new SliderPanel.Listener() {
            @Override
            public void stateChanged(float newValue) {
                m_cellRanges.max.set1Value(1, (long)newValue);
            }
        });
        jMaxSliderPanel.setEnabled(false);
        rangePanel.add(jMaxSliderPanel);

        // K min
        final SliderPanel kMinSliderPanel = new SliderPanel(0, NUM_CELL_K-1, 1);    
        // Initially, disable it as it is not supported for unstructured grids.
        ((FlowLayout)kMinSliderPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        kMinSliderPanel.addInfoText("K min");
        kMinSliderPanel.setInfoTextSize(SLIDER_TEXT_DIM);
        kMinSliderPanel.addSliderPanelListener(new SliderPanel.Listener() {
            @Override
            public void stateChanged(float newValue) {
                m_cellRanges.min.set1Value(2, (long)newValue);
            }
        });
        kMinSliderPanel.setEnabled(false);
        rangePanel.add(kMinSliderPanel);
        
        // K max
        final SliderPanel kMaxSliderPanel = new SliderPanel(0, NUM_CELL_K-1, 15);    
        // Initially, disable it as it is not supported for unstructured grids.
        ((FlowLayout)kMaxSliderPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        kMaxSliderPanel.addInfoText("K max");
        kMaxSliderPanel.setInfoTextSize(SLIDER_TEXT_DIM);
        kMaxSliderPanel.addSliderPanelListener(new SliderPanel.Listener() {
            @Override
            public void stateChanged(float newValue) {
                m_cellRanges.max.set1Value(2, (long)newValue);
            }
        });
        kMaxSliderPanel.setEnabled(false);
        rangePanel.add(kMaxSliderPanel);
        
        // JPanel for mesh
        JPanel meshPanel = new JPanel();
        meshPanel.setBorder(new TitledBorder(new EtchedBorder(), "Mesh", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        meshPanel.setLayout(new BorderLayout());
        
        // Combo box for selecting mesh
        String [] meshNames = {"Hexahedron", "Hexahedron IJK", "Vertex Hexahedron IJK"};
        final JComboBox meshBox = new JComboBox<>(meshNames);
        meshBox.setSelectedIndex(0);
        meshBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                int itemIndex = meshBox.getSelectedIndex();
                if (itemIndex == 0) {
                    // Sets the unstructured hexahedron mesh
                    m_moMesh.setMesh(m_meshHexa);
                    // Sets the scalar set and the corresponding color mapping range 
                    MbScalarSetI moScalarSetI = m_meshHexa.getScalarSet(SCALARSET_I_NAME);              
                    // The color range is reset to the new scalar set's own min and max each time
                    // the mesh changes.
                    m_colMap.minValue.setValue((float)moScalarSetI.getMin());
                    m_colMap.maxValue.setValue((float)moScalarSetI.getMax());
                    m_moScalarSetI.setScalarSet(moScalarSetI);
                    // Sets the cell filter 
                    m_moCellFilter.setCellFilter(m_cellFilterI);
                    // Update the range nodes and the sliders for ease of toggling between cell filter I and Ijk
                    m_cellRanges.min.setNum(1);
                    m_cellRanges.max.setNum(1);
                    iMinSliderPanel.setSliderMax(NUM_CELL_I*NUM_CELL_J*NUM_CELL_K-1);
                    // 165 starts the range at the second K layer, matching the initial range set
                    // in buildSceneGraph.
                    updateMinValue(0, NUM_CELL_I*NUM_CELL_J);
                    iMaxSliderPanel.setSliderMax(NUM_CELL_I*NUM_CELL_J*NUM_CELL_K-1);
                    // 11*15*16-1 = 2639 ends the range before the last K layer, matching the
                    // initial max.
                    updateMaxValue(0, NUM_CELL_I*NUM_CELL_J*(NUM_CELL_K-1)-1);
                    // Disable j,k min/max sliders
                    jMinSliderPanel.setEnabled(false);
                    jMaxSliderPanel.setEnabled(false);
                    kMinSliderPanel.setEnabled(false);
                    kMaxSliderPanel.setEnabled(false);
                }
                else if (itemIndex == 1 || itemIndex == 2) {
                    // Sets the structured hexahedron mesh
                    if (itemIndex == 1) {
                        m_moMesh.setMesh(m_meshHexaIjk); 
                        // Sets the scalar set and the corresponding color mapping range
                        MbScalarSetI moScalarSetI = m_meshHexaIjk.getScalarSet(SCALARSET_I_NAME); 
                        m_colMap.minValue.setValue((float)moScalarSetI.getMin());
                        m_colMap.maxValue.setValue((float)moScalarSetI.getMax());
                        m_moScalarSetI.setScalarSet(moScalarSetI);
                    }
                    else {
                        m_moMesh.setMesh(m_meshVertexHexaIjk);
                        // Sets the scalar set and the corresponding color mapping range
                        MbScalarSetIjk moScalarSetIjk = m_meshVertexHexaIjk.getScalarSetIjk(SCALARSET_IJK_NAME); 
                        m_colMap.minValue.setValue((float)moScalarSetIjk.getMin());
                        m_colMap.maxValue.setValue((float)moScalarSetIjk.getMax());
                        m_moScalarSetIjk.setScalarSet(moScalarSetIjk);
                    }
                    // Sets the cell filter 
                    m_moCellFilter.setCellFilter(m_cellFilterIjk);
                    // Update the range nodes and the sliders for ease of toggling between cell filter I and Ijk
                    m_cellRanges.min.setNum(3);
                    m_cellRanges.max.setNum(3);
                    iMinSliderPanel.setSliderMax(NUM_CELL_I-1);
                    // The defaults 1 and N-2 trim one layer of cells from each side in every
                    // direction.
                    updateMinValue(0, 1);
                    iMaxSliderPanel.setSliderMax(NUM_CELL_I-1);
                    updateMaxValue(0, NUM_CELL_I-2);
                    // Enable j,k min/max sliders
                    jMinSliderPanel.setEnabled(true);
                    updateMinValue(1, 1);
                    jMaxSliderPanel.setEnabled(true);
                    updateMaxValue(1, NUM_CELL_J-2);
                    kMinSliderPanel.setEnabled(true);
                    updateMinValue(2, 1);
                    kMaxSliderPanel.setEnabled(true);
                    updateMaxValue(2, NUM_CELL_K-2);
                }
            }
            // Update min slider and the corresponding range node
            private void updateMinValue(int index, int value) {
                switch (index) {
                case 0:
                    // When the slider already holds the value, the range field is written
                    // directly. This does not rely on setSliderValue notifying the listener for an
                    // unchanged value. Otherwise, setting the slider goes through its listener,
                    // which updates the range.
                    if (iMinSliderPanel.getSliderValue() == value)
                        m_cellRanges.min.set1Value(0, value);
                    else 
                        iMinSliderPanel.setSliderValue(value);
                    break;
                case 1:
                    if (jMinSliderPanel.getSliderValue() == value)
                        m_cellRanges.min.set1Value(1, value);
                    else
                        jMinSliderPanel.setSliderValue(value);
                    break;
                case 2:
                    if (kMinSliderPanel.getSliderValue() == value)
                        m_cellRanges.min.set1Value(2, value);
                    else 
                        kMinSliderPanel.setSliderValue(value);
                    break;
                default:
                }
            }
            // Update max slider and the corresponding range node
            private void updateMaxValue(int index, int value) {
                switch (index) {
                case 0:
                    // This follows the same rule as updateMinValue: a direct write when the value
                    // is unchanged, and through the slider listener otherwise.
                    if (iMaxSliderPanel.getSliderValue() == value)
                        m_cellRanges.max.set1Value(0, value);
                    else 
                        iMaxSliderPanel.setSliderValue(value);
                    break;
                case 1:
                    if (jMaxSliderPanel.getSliderValue() == value)
                        m_cellRanges.max.set1Value(1, value);
                    else
                        jMaxSliderPanel.setSliderValue(value);
                    break;
                case 2:
                    if (kMaxSliderPanel.getSliderValue() == value)
                        m_cellRanges.max.set1Value(2, value);
                    else 
                        kMaxSliderPanel.setSliderValue(value);
                    break;
                default:
                }
            }
        });
        meshPanel.add(meshBox, BorderLayout.CENTER);

        JPanel menuPanel = new JPanel(new BorderLayout());
        menuPanel.add(filterBox, BorderLayout.NORTH);
        menuPanel.add(rangePanel, BorderLayout.CENTER);
        menuPanel.add(meshPanel, BorderLayout.SOUTH);
        
        // Add the UI components to this panel
        Component comp = m_renderArea.getComponent();
        comp.setPreferredSize(new Dimension(600, 500));
        setLayout(new BorderLayout());
        add(comp);
        add(menuPanel, BorderLayout.SOUTH);    
        
    }

    @Override
    public void stop() {
        // The viewer created in start is released here, so stop must only be called after start.
        m_renderArea.dispose();
    }

    /**
     * Builds the scene graph 
     * @return the root scene graph node.
     */
    private SoSeparator buildSceneGraph() {
        // Add in a shape hints node with clockwise vertex ordering
        SoShapeHints shapeHints = new SoShapeHints();
        shapeHints.vertexOrdering.setValue(SoShapeHints.VertexOrderings.CLOCKWISE);

        // Create a MoMesh representing the data structure. 
        m_moMesh = new MoMesh();
        m_moMesh.setMesh(m_meshHexa);
        
        // Create a MoPredefinedColorMapping for the color mapping range.
        MbScalarSetI moScalarSetI = m_meshHexa.getScalarSet(SCALARSET_I_NAME);
        m_colMap = new MoPredefinedColorMapping();
        m_colMap.minValue.setValue((float)moScalarSetI.getMin());
        m_colMap.maxValue.setValue((float)moScalarSetI.getMax());
        m_colMap.predefColorMap.setValue(MoPredefinedColorMapping.PredefColorMapping.STANDARD);
        
        // Create a MoDataBinding to specify per-node interpolation.
        MoDataBinding dataBinding = new MoDataBinding();
        dataBinding.dataBinding.setValue(MoDataBinding.DataBinding.PER_NODE);
        
        // Create a MoScalarSetI for the values used to compute colors
        m_moScalarSetI = new MoScalarSetI();
        m_moScalarSetI.setScalarSet(moScalarSetI);
        
        // This node stays empty until the vertex IJK mesh is selected, which sets its scalar set.
        m_moScalarSetIjk = new MoScalarSetIjk();
        
        // Create a cell range node for rendering consecutive cells
        m_cellRanges = new MoCellRanges();
        
        // Disable lighting
        SoLightModel lightModel = new SoLightModel();
        lightModel.model.setValue(SoLightModel.Models.BASE_COLOR);

        // Create a switch node to turn cell filter on/off
        m_filterSwitch = new SoSwitch();
        // The switch starts with no child traversed, so the filter starts off, matching the
        // unchecked box.
        m_filterSwitch.whichChild.setValue(-1);
        
        // Create a MoCellFilter for custom topology subsetting
        m_moCellFilter = new MoCellFilter();
        m_moCellFilter.setCellFilter(m_cellFilterI);
        m_filterSwitch.addChild(m_moCellFilter);
        
        // Create a MoDrawStyle to render the skin edges 
        MoDrawStyle drawStyle = new MoDrawStyle();
        drawStyle.displayFaces.setValue(false);
        drawStyle.displayEdges.setValue(true);
        
        // Create a MoMeshSkin for skinning
        MoMeshSkin meshSkin = new MoMeshSkin();
        // Both skins color from the scalar set at index 0.
        meshSkin.colorScalarSetId.setValue(0);
        
        // Create a new branch for skinning
        SoSeparator skinBranch = new SoSeparator();
        // The draw style sits inside the skin separator, so only the full skin shows edges without
        // faces. The subskin keeps default faces.
        skinBranch.addChild(drawStyle);
        skinBranch.addChild(meshSkin);
        
        // Create another MoMeshSkin for subskin 
        m_subskin = new MoMeshSkin();
        // 165 is NUM_CELL_I*NUM_CELL_J*1 (11*15), the first cell of the second K layer, so the
        // subskin initially skips layer k=0. The mesh box applies the same value when switching
        // back to the unstructured mesh.
        m_cellRanges.min.set1Value(0, 165);
        // 2639 is 11*15*16-1, the last cell of layer k=15, so layer k=16 is skipped too. This must
        // stay in step with the updateMaxValue(0, ...) call for index 0 in the mesh combo box.
        m_cellRanges.max.set1Value(0, 2639);
        m_subskin.colorScalarSetId.setValue(0);
        
        // Connect a separate mesh node to the subskin output
        MoMesh dummyMesh = new MoMesh();
        // This MoMesh takes the subskin's extracted output. It is not added to the scene graph.
        dummyMesh.connectFrom(m_subskin);
            
        // Create a new branch for overlay
        SoSeparator subskinBranch = new SoSeparator();
        // The separator confines MoCellRanges to the subskin. The full skin branch is not
        // restricted by it.
        subskinBranch.addChild(m_cellRanges);
        subskinBranch.addChild(m_subskin);
        
        // Combine the above nodes in a root scene graph node
        SoSeparator root = new SoSeparator();
        // Order matters: mesh, color mapping, binding, scalar sets, lighting and the filter switch
        // must precede both skin branches so that both inherit them.
        root.addChild(shapeHints);
        root.addChild(m_moMesh);
        root.addChild(m_colMap);
        root.addChild(dataBinding);
        root.addChild(m_moScalarSetI);
        root.addChild(m_moScalarSetIjk);
        root.addChild(lightModel);
        // The switch is placed before both skins, so when it is enabled the filter hides cells in
        // the full skin and the subskin alike.
        root.addChild(m_filterSwitch);
        root.addChild(skinBranch);
        root.addChild(subskinBranch);
              
        return root;
    }
    
    public static void main(String[] args){
        new Main().demoMain("Skin demo");
    }
    
    // MiCellFilter implementation rejecting the cells inside a box in the I,J index space.
    class CellFilterIjk implements MiCellFilterIjk { 
        @Override
        public boolean acceptCell(int i, int j, int k) {
            double minI = (double)NUM_CELL_I/(double)3;
            double maxI = (double)NUM_CELL_I*(double)2/(double)3;
            double minJ = (double)NUM_CELL_J/(double)3;
            double maxJ = (double)NUM_CELL_J*(double)2/(double)3;
            if (minI < i && i <= maxI && minJ < j && j <= maxJ) {
                return false;
            }
            return true;
        }
        // Always returns a constant time stamp.
        public long getTimeStamp() {
            // The value never changes, so the filter reports that its result never changes. If the
            // bounds ever become adjustable, this must change along with them.
            return 0;
        }
    }
    
    class CellFilterI implements MiCellFilterI {
        public boolean acceptCell(long cellId) {
            // The largest id is 11*15*17-1=2804, so narrowing to int loses nothing for these
            // sizes.
            int num = (int)cellId;
            
            int j = num % (NUM_CELL_I*NUM_CELL_J)/NUM_CELL_I;
            // Within the layer, the remainder by NUM_CELL_I gives I. For id 200, i=35%11=2.
            int i = (num % (NUM_CELL_I*NUM_CELL_J)) % NUM_CELL_I;
            
            double minI = (double)NUM_CELL_I/(double)3;
            double maxI = (double)NUM_CELL_I*(double)2/(double)3;
            double minJ = (double)NUM_CELL_J/(double)3;
            double maxJ = (double)NUM_CELL_J*(double)2/(double)3;
            
            // This is the same test as in CellFilterIjk, so both mesh kinds hide the same column
            // of cells. The test ignores K, so the column runs through every layer.
            if (minI < i && i <= maxI && minJ < j && j <= maxJ) {
                return false;
            }
            return true;
        }

        // Always returns a constant time stamp.
        public long getTimeStamp() {
            return 0;
        }
    }
}
