package obvanix.mapping.surfacecellfilter;

import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoShapeHints;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;
import com.calnedor.obvanix.mapping.nodes.MoCellFilter;
import com.calnedor.obvanix.mapping.nodes.MoCellRanges;
import com.calnedor.obvanix.mapping.nodes.MoMesh;
import com.calnedor.obvanix.mapping.nodes.MoMeshSurface;
import com.calnedor.obvanix.mapping.nodes.MoPredefinedColorMapping;
import com.calnedor.obvanix.mapping.nodes.MoScalarSetI;
import com.calnedor.obvanix.mapping.nodes.MoScalarSetIj;
import com.calnedor.obvanix.mesh.cell.MiCellFilterI;
import com.calnedor.obvanix.mesh.cell.MiCellFilterIj;
import com.calnedor.obvanix.mesh.data.DataBinding;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import obvanix.mesh.MbSampleMeshBuilder;
import obvanix.mesh.data.MbScalarSetI;
import obvanix.mesh.data.MbScalarSetIj;
import obvanix.mesh.surfaces.MbSurfaceMeshCurvilinear;
import obvanix.mesh.surfaces.MbSurfaceMeshQuadrangle;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * Surface mesh mapping example: demonstrate cell filtering and range.
 */
public class Main extends Example
{
  private final static int NUM_CELL_I = 10;
  private final static int NUM_CELL_J = 5;
  private final static String SCALARSET_PER_NODE_NAME = "$ScalarSetX";
  private final static String SCALARSET_PER_CELL_NAME = "$CellId";
  private final static Dimension SLIDER_TEXT_DIM = new Dimension(50, 20);

  private IViewerExaminer m_renderArea; /** 3D data viewer */

  private MbSurfaceMeshQuadrangle m_meshSurfaceQuadrangle; /** Quadrangle surface mesh */
  private MbSurfaceMeshCurvilinear m_meshSurfaceCurvilinear; /** Curvilinear surface mesh */
  
  private CellFilterI m_cellFilterI; /** Surface cell filter I */
  private CellFilterIj   m_cellFilterIj; /** Surface cell filter Ij */
  
  private MoCellFilter m_moCellFilterI;  /** Surface cell filter I node*/
  private MoCellFilter m_moCellFilterIj; /** Surface cell filter Ij node*/

  private MoPredefinedColorMapping m_colMapI; /** I-scalarset color palette */
  private MoPredefinedColorMapping m_colMapIj; /** Ij-scalarset color palette */
  
  private MoScalarSetI   m_moScalarSetI; /** I-scalarset node */
  private MoScalarSetIj  m_moScalarSetIj; /** Ij-scalarset node */  

  private MoCellRanges m_moCellRangesI; /** Surface cell range I node*/
  private MoCellRanges m_moCellRangesIj; /** Surface cell range Ij node*/


  /**
   * Build the Quadrangle and Curvilinear surface meshes.
   */
  public Main()
  {
    MbSampleMeshBuilder meshBuilder = new MbSampleMeshBuilder();

    m_meshSurfaceQuadrangle = meshBuilder.getSurfaceMeshQuadrangle(NUM_CELL_I, NUM_CELL_J,
    		new double[] {0.0, 0.0, 0.0},
        new double[] {10.0, 0.0, 0.0},
        new double[] {0.0, 20.0, 0.0},
        null);

    // The curvilinear mesh starts at x = 110, which places it beside the quadrangle mesh instead
    // of on top of it.
    m_meshSurfaceCurvilinear = meshBuilder.getSurfaceMeshCurvilinear(NUM_CELL_I, NUM_CELL_J,
    		new double[] {110.0, 0.0, 0.0},
        new double[] {10.0, 0.0, 0.0},
        new double[] {0.0, 20.0, 0.0});

    m_cellFilterI = new CellFilterI();
    m_cellFilterIj = new CellFilterIj();
  }


  /**
   * Update color palette with new scalarset
   */
  private void setColorScalarSet(MbScalarSetI scalarSetI)
  {
    // Define new scalarset to display
    m_moScalarSetI.setScalarSet(scalarSetI);

    // Adapt min/max if scalarset was changed
    m_colMapI.minValue.setValue((float)scalarSetI.getMin());
    // Min and max are reset from each new set because node values and cell ids span different
    // ranges. Keeping the old bounds would saturate or compress the colors.
    m_colMapI.maxValue.setValue((float)scalarSetI.getMax());
  }

  /**
   * Update color palette with new scalarset
   */
  private void setColorScalarSet(MbScalarSetIj scalarSetIj)
  {
    // Define new scalarset to display
    m_moScalarSetIj.setScalarSet(scalarSetIj);

    // Adapt min/max if scalarset was changed
    m_colMapIj.minValue.setValue((float)scalarSetIj.getMin());
    m_colMapIj.maxValue.setValue((float)scalarSetIj.getMax());
  }

  
  /**
   * Build the scene graph used for viewing, with one branch for the
   * Quadrangle surface mesh and one for the Curvilinear surface mesh.
   */
  private SoSeparator buildSceneGraph()
  {
    SoShapeHints hints = new SoShapeHints();
    hints.vertexOrdering.setValue(SoShapeHints.VertexOrderings.CLOCKWISE);

    
    //
    // Quadrangle surface part
    //
    
    MoMesh moMeshQuadrangle = new MoMesh();
    moMeshQuadrangle.setMesh(m_meshSurfaceQuadrangle);

    m_colMapI = new MoPredefinedColorMapping();
    m_colMapI.predefColorMap.setValue(MoPredefinedColorMapping.PredefColorMapping.STANDARD);
    m_moScalarSetI = new MoScalarSetI();
    // The color map and scalar set nodes must already exist, because setColorScalarSet writes into
    // both.
    setColorScalarSet(m_meshSurfaceQuadrangle.getScalarSet(SCALARSET_PER_NODE_NAME));

    m_moCellFilterI = new MoCellFilter();
    m_moCellFilterI.setCellFilter(m_cellFilterI);

    m_moCellRangesI = new MoCellRanges();

    MoMeshSurface moMeshSurfaceQuadrangle = new MoMeshSurface();
    // Index 0 refers to the scalar set node added to this branch. Each branch has its own, because
    // the separators keep them apart.
    moMeshSurfaceQuadrangle.colorScalarSetId.setValue(0);

    // Add surface representation for scalar set display
    SoSeparator splQuadrangle = new SoSeparator();
    // Child order matters. The mesh, color map, scalar set, filter and range must all come before
    // the MoMeshSurface that draws with them, or they will not apply to it.
    splQuadrangle.addChild(moMeshQuadrangle);
    splQuadrangle.addChild(m_colMapI);
    splQuadrangle.addChild(m_moScalarSetI);
    splQuadrangle.addChild(m_moCellFilterI);
    splQuadrangle.addChild(m_moCellRangesI);
    splQuadrangle.addChild(moMeshSurfaceQuadrangle);


    //
    // Curvilinear surface part
    //
    
    MoMesh moMeshCurvilinear = new MoMesh();
    moMeshCurvilinear.setMesh(m_meshSurfaceCurvilinear);

    m_colMapIj = new MoPredefinedColorMapping();
    m_colMapIj.predefColorMap.setValue(MoPredefinedColorMapping.PredefColorMapping.STANDARD);
    m_moScalarSetIj = new MoScalarSetIj();
    setColorScalarSet(m_meshSurfaceCurvilinear.getScalarSetIj(SCALARSET_PER_NODE_NAME));

    m_moCellFilterIj = new MoCellFilter();
    m_moCellFilterIj.setCellFilter(m_cellFilterIj);

    // Sets initial cell I and J range
    m_moCellRangesIj = new MoCellRanges();
    m_moCellRangesIj.min.set1Value(0, 0L);
    m_moCellRangesIj.min.set1Value(1, 0L);
    m_moCellRangesIj.max.set1Value(0, NUM_CELL_I-1);
    m_moCellRangesIj.max.set1Value(1, NUM_CELL_J-1);

    MoMeshSurface moMeshSurfaceCurvilinear = new MoMeshSurface();
    moMeshSurfaceCurvilinear.colorScalarSetId.setValue(0);

    // Add surface representation for scalar set display
    SoSeparator splCurvilinear = new SoSeparator();
    splCurvilinear.addChild(moMeshCurvilinear);
    splCurvilinear.addChild(m_colMapIj);
    splCurvilinear.addChild(m_moScalarSetIj);
    splCurvilinear.addChild(m_moCellFilterIj);
    splCurvilinear.addChild(m_moCellRangesIj);
    splCurvilinear.addChild(moMeshSurfaceCurvilinear);

    
    // Add both quadrangle and curvilinear meshes 
    SoSeparator spl = new SoSeparator();
    // The hints come before both branches so that both meshes inherit the clockwise vertex
    // ordering.
    spl.addChild(hints);                
    spl.addChild(splQuadrangle);
    spl.addChild(splCurvilinear);

    return spl;
  }

  
  /**
   * Build a customized GUI that looks like java examples.
   */
  private JPanel buildUI()
  {
    //
    // Dataset selection panel
    //

    JPanel uiDatasetPanel = new JPanel();
    uiDatasetPanel.setBorder(
        new TitledBorder(new EtchedBorder(), "Dataset", TitledBorder.LEADING,
            TitledBorder.TOP, null, null));
    uiDatasetPanel.setLayout(new GridBagLayout());

    // Scalarset per node
    final JRadioButton nodeScalarsetBind = new JRadioButton("binded PER NODE");
    GridBagConstraints gbcScalarsetBinding1 = new GridBagConstraints();
    gbcScalarsetBinding1.gridx = 0;
    gbcScalarsetBinding1.gridy = 0;
    uiDatasetPanel.add(nodeScalarsetBind, gbcScalarsetBinding1);
    nodeScalarsetBind.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        // For both quadrangle and curvilinear meshes
        MbScalarSetI scalarSetI = m_meshSurfaceQuadrangle.getScalarSet(SCALARSET_PER_NODE_NAME);
        setColorScalarSet(scalarSetI);

        MbScalarSetIj scalarSetIj = m_meshSurfaceCurvilinear.getScalarSetIj(SCALARSET_PER_NODE_NAME);
        setColorScalarSet(scalarSetIj);
      }
    });

    // Scalarset per cell
    final JRadioButton cellScalarsetBind = new JRadioButton("binded PER CELL");
    GridBagConstraints gbcScalarsetBinding2 = new GridBagConstraints();
    gbcScalarsetBinding2.weighty = 1;
    gbcScalarsetBinding2.anchor = GridBagConstraints.WEST;
    gbcScalarsetBinding2.weightx = 1;
    gbcScalarsetBinding2.gridx = 1;
    gbcScalarsetBinding2.gridy = 0;
    uiDatasetPanel.add(cellScalarsetBind, gbcScalarsetBinding2);
    cellScalarsetBind.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        // For both quadrangle and curvilinear meshes
        MbScalarSetI scalarSetI = m_meshSurfaceQuadrangle.getScalarSet(SCALARSET_PER_CELL_NAME);
        setColorScalarSet(scalarSetI);

        MbScalarSetIj scalarSetIj = m_meshSurfaceCurvilinear.getScalarSetIj(SCALARSET_PER_CELL_NAME);
        setColorScalarSet(scalarSetIj);
      }
    });

    ButtonGroup iScalarsetBindGroup = new ButtonGroup();
    iScalarsetBindGroup.add(nodeScalarsetBind);
    iScalarsetBindGroup.add(cellScalarsetBind);

    // The initial radio selection follows the binding of the set that is actually loaded. The
    // node-bound set is loaded first, so PER NODE starts selected.
    if (  (m_moScalarSetI.getScalarSet() != null) &&
          (m_moScalarSetI.getScalarSet().getBinding() == DataBinding.PER_NODE)) 
    {
      nodeScalarsetBind.setSelected(true);
    }
    else
    {
      cellScalarsetBind.setSelected(true);
    }

    //
    // Cell filter panel
    //

    JPanel uiFilterPanel = new JPanel();
    uiFilterPanel.setBorder(new TitledBorder(new EtchedBorder(),
        "Cell filter", TitledBorder.LEADING, TitledBorder.TOP, null,
        null));
    uiFilterPanel.setLayout(new GridBagLayout());

    final JCheckBox cellFilterCheckBox = new JCheckBox("Cell filter");
    GridBagConstraints gbc_cellFilterCheckBox = new GridBagConstraints();
    gbc_cellFilterCheckBox.anchor = GridBagConstraints.WEST;
    gbc_cellFilterCheckBox.gridx = 0;
    gbc_cellFilterCheckBox.gridy = 0;
    gbc_cellFilterCheckBox.insets = new Insets(0, 0, 0, 15);
    uiFilterPanel.add(cellFilterCheckBox, gbc_cellFilterCheckBox);
    cellFilterCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (cellFilterCheckBox.isSelected()) {
          // The same filter instances are reattached, so any m_v shift from earlier "Modify"
          // clicks is kept. reset() below clears the node's filter, which shows every cell again.
          m_moCellFilterI.setCellFilter(m_cellFilterI);
          m_moCellFilterIj.setCellFilter(m_cellFilterIj);
        }
        else {
          m_moCellFilterI.reset();
          m_moCellFilterIj.reset();
        }
      }
    });

    // The checkbox reflects the node's state. The filter is attached in buildSceneGraph, so it
    // starts checked.
    if (m_moCellFilterI.getCellFilter() != null) {
      cellFilterCheckBox.setSelected(true);
    }
    
    JButton uiCellFilterButton = new JButton("Modify");
    GridBagConstraints gbc_ModifyFilterButton = new GridBagConstraints();
    gbc_ModifyFilterButton.anchor = GridBagConstraints.WEST;
    gbc_ModifyFilterButton.weightx = 1.0;
    gbc_ModifyFilterButton.gridx = 1;
    gbc_ModifyFilterButton.gridy = 0;
    uiFilterPanel.add(uiCellFilterButton, gbc_ModifyFilterButton);
    uiCellFilterButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Apply filter modification
        m_cellFilterI.touch();  
        m_cellFilterIj.touch();  

        // External cell filter modification should touch() cell filter node
        // to update filter condition.
        m_moCellFilterI.touch();  
        m_moCellFilterIj.touch();  
      }
    });
    
    
    //
    // Cell range panel
    //

    JPanel uiCellRangeI = new JPanel();
    uiCellRangeI.setBorder(new TitledBorder(new EtchedBorder(),
        "Cell range I", TitledBorder.LEADING, TitledBorder.TOP, null,
        null));
    uiCellRangeI.setLayout(new GridLayout(0,1,0,0));

    // Add panels to slide UI on the surface mesh
    int initValIMin = 0;
    if (m_moCellRangesI.min.getNum() > 0) {
      initValIMin = (int)(m_moCellRangesI.min.getValueAt(0));
    }
    // The slider span 0..50 exceeds the 10 x 5 = 50 cells, whose ids run from 0 to 49. A value of
    // 50 therefore includes every cell.
    SliderPanel uiCri1 = new SliderPanel(0, 50, initValIMin);
    FlowLayout cri1Layout= (FlowLayout)uiCri1.getLayout() ;
    cri1Layout.setAlignment(FlowLayout.LEFT);
    uiCri1.addInfoText("I min");
    uiCri1.setInfoTextSize(SLIDER_TEXT_DIM);
    uiCellRangeI.add(uiCri1);
    
    uiCri1.addSliderPanelListener(new SliderPanel.Listener() {
      public void stateChanged(float value) {
        // Only index 0 is written, so the quadrangle range is one-dimensional over cell ids. The
        // float slider value is truncated to a whole id.
        m_moCellRangesI.min.set1Value(0, (long) value);
      }
    });

    
    int initValIMax = 50;
    if (m_moCellRangesI.max.getNum() > 0) {
      initValIMax = (int)(m_moCellRangesI.max.getValueAt(0));
    }
    SliderPanel uiCri2 = new SliderPanel(0, 50, initValIMax);
    FlowLayout cri2Layout= (FlowLayout)uiCri2.getLayout();
    cri2Layout.setAlignment(FlowLayout.LEFT);
    uiCri2.addInfoText("I max");
    uiCri2.setInfoTextSize(SLIDER_TEXT_DIM);
    uiCellRangeI.add(uiCri2);
    
    uiCri2.addSliderPanelListener(new SliderPanel.Listener() {
      public void stateChanged(float value) {
        m_moCellRangesI.max.set1Value(0, (long) value);
      }
    });
    
    
    //
    // UI part for cell range IJ on curvilinear mesh
    //
     
    JPanel uiCellRangeIj = new JPanel();
    uiCellRangeIj.setBorder(new TitledBorder(new EtchedBorder(),
      "Cell range IJ", TitledBorder.LEADING, TitledBorder.TOP, null,
      null));
    uiCellRangeIj.setLayout(new GridLayout(0,2,0,0));

    // I range part
    
    int initValIjMin = 0;
    if (m_moCellRangesIj.min.getNum() > 0) {
      initValIjMin = (int)(m_moCellRangesIj.min.getValueAt(0));
    }
    SliderPanel uiCrI1 = new SliderPanel(0, NUM_CELL_I-1, initValIjMin);
    FlowLayout criLayout1 = (FlowLayout)uiCrI1.getLayout();
    criLayout1.setAlignment(FlowLayout.LEFT);
    uiCrI1.addInfoText("I min");
    uiCrI1.setInfoTextSize(SLIDER_TEXT_DIM);
    uiCellRangeIj.add(uiCrI1);
    
    uiCrI1.addSliderPanelListener(new SliderPanel.Listener() {
      public void stateChanged(float value) {
        m_moCellRangesIj.min.set1Value(0, (long) value);
      }
    });

    
    int initValIjMax = NUM_CELL_I-1;
    if (m_moCellRangesIj.max.getNum() > 0) {
      initValIjMax = (int)(m_moCellRangesIj.max.getValueAt(0));
    }
    SliderPanel uiCrI2 = new SliderPanel(0, NUM_CELL_I-1, initValIjMax);
    FlowLayout criLayout2 = (FlowLayout)uiCrI2.getLayout();
    criLayout2.setAlignment(FlowLayout.LEFT);
    uiCrI2.addInfoText("I max");
    uiCrI2.setInfoTextSize(SLIDER_TEXT_DIM);
    uiCellRangeIj.add(uiCrI2);
    
    uiCrI2.addSliderPanelListener(new SliderPanel.Listener() {
      public void stateChanged(float value) {
        m_moCellRangesIj.max.set1Value(0, (long) value);
      }
    });

    // J range part
    
    int initValJMin = 0;
    if (m_moCellRangesIj.min.getNum() > 1) {
      initValJMin = (int)(m_moCellRangesIj.min.getValueAt(1));
    }
    SliderPanel uiCrJ1 = new SliderPanel(0, NUM_CELL_J-1, initValJMin);
    FlowLayout criLayout3 = (FlowLayout)uiCrJ1.getLayout();
    criLayout3.setAlignment(FlowLayout.LEFT);
    uiCrJ1.addInfoText("J min");
    uiCrJ1.setInfoTextSize(SLIDER_TEXT_DIM);
    uiCellRangeIj.add(uiCrJ1);
    
    uiCrJ1.addSliderPanelListener(new SliderPanel.Listener() {
      public void stateChanged(float value) {
        m_moCellRangesIj.min.set1Value(1, (long) value);
      }
    });

    
    int initValJMax = NUM_CELL_J-1;
    if (m_moCellRangesIj.max.getNum() > 1) {
      initValJMax = (int)(m_moCellRangesIj.max.getValueAt(1));
    }
    SliderPanel uiCrJ2 = new SliderPanel(0, NUM_CELL_J-1, initValJMax);
    FlowLayout criLayout4 = (FlowLayout)uiCrJ2.getLayout();
    criLayout4.setAlignment(FlowLayout.LEFT);
    uiCrJ2.addInfoText("J max");
    uiCrJ2.setInfoTextSize(SLIDER_TEXT_DIM);
    uiCellRangeIj.add(uiCrJ2);
    
    uiCrJ2.addSliderPanelListener(new SliderPanel.Listener() {
      public void stateChanged(float value) {
        m_moCellRangesIj.max.set1Value(1, (long) value);
      }
    });

    //
    // Main UI panel gathering all sub panels
    //
    
    JPanel uipgl2 = new JPanel();
    uipgl2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED, null, null));
    uipgl2.setLayout(new GridLayout(0, 1, 0, 0));
    
    uipgl2.add(uiDatasetPanel);
    uipgl2.add(uiFilterPanel);
    uipgl2.add(uiCellRangeI);
    uipgl2.add(uiCellRangeIj);

    return uipgl2;
  }


  /**
   * Builds the scene and the UI of the example.
   */
  @Override
  public void start()
  {
    SoSeparator scene = buildSceneGraph();
    m_renderArea = ViewerComponentsFactory.createViewerExaminer();
    m_renderArea.setSceneGraph(scene);
    // This is called after setSceneGraph so the camera frames both meshes.
    m_renderArea.viewAll();

    // The scene must be built first, because buildUI reads node fields that buildSceneGraph
    // creates.
    JPanel uiPanel = buildUI();

    Component rendererViewer = m_renderArea.getComponent();
    rendererViewer.setPreferredSize(new Dimension(600, 500));
    setLayout(new BorderLayout());
    add(rendererViewer);
    add(uiPanel, BorderLayout.SOUTH);
  }

  @Override
  public void stop()
  {
    m_renderArea.dispose();
  }

  public static void main(String[] args)
  {
    new Main().demoMain("Surface CellFilter Example");
  }


  /**
   * Simple surface mesh cell filter
   * <tt>
   * Used to skip drawing of cells whose id, shifted by m_v, is a multiple of 3.
   * Filtered cell logic depends on the field m_v
   * </tt>
   * 
   */
  class CellFilterI implements MiCellFilterI
  {
    private int m_v; /** v used to generate non-uniform filter condition */
    private int m_ts; /** time stamp used by node to detect external change */

    /** 
     * Check filter condition 
     */
    public boolean acceptCell(long cellId) 
    {
      // Cells are dropped when (cellId + m_v) is divisible by 3, so one in every three cells is
      // hidden. With m_v = 0, ids 0, 3, 6 and so on are hidden. After one touch() m_v is 1, and
      // ids 2, 5, 8 are hidden instead.
      if ((cellId + m_v) % 3 == 0) {
        return false; // Cell must not be drawn
      }
      else {
        return true; // Cell can be drawn
      }
    }
    
    /** 
     * Modify filter condition (called after an external filter condition change)
     * Then the cell filter node must be touched to be updated by nodekit.
     */
    public void touch() { m_v++; m_ts++; }
    
    /** 
     * A unique change time stamp return to inventor used to detect 
     * external modification.
     */
    public long getTimeStamp(){ return m_ts; }
  }

  /**
   * Simple curvilinear mesh cell filter
   * <tt>
   * Used to skip drawing of cells having both cellId.I AND cellId.J,
   * shifted by m_v, multiple of 3.
   * Filtered cell logic depends on the field m_v
   * </tt>
   * 
   */
  class CellFilterIj implements MiCellFilterIj
  {
    private int m_v; /** v used to generate non-uniform filter condition */
    private int m_ts; /** time stamp used by node to detect external change */

    /** 
     * Check filter condition 
     */
    public boolean acceptCell(long cellIdI, long cellIdJ)
    {
      if ((cellIdI + m_v) % 3 == 0 && (cellIdJ + m_v) % 3 == 0) {
        return false;
      }
      else {
        return true; 
      }
    }

    /** 
     * Modify filter condition (called after an external filter condition change)
     * Then the cell filter node must be touched to be updated by nodekit.
     */
    public void touch() { m_v++; m_ts++; }
  
    /** 
     * A unique change time stamp return to inventor used to detect 
     * external modification.
     */
    public long getTimeStamp(){ return m_ts; }
  }
}
