package velmeto.advanced.volRend;

import com.calnedor.inventor.nodes.SoDirectionalLight;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.velmeto.nodes.SoVolumeData;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import util.Example;
import util.ViewerComponentsFactory;
import util.editors.MaterialEditor;

/**
 * VolRend: volume rendering of the file named by the VOLREND_filename property
 * ($OIVJHOME/data/velmeto/SYN_64.VOL by default), with slices. Its window holds, beside the
 * viewer, the tree of its parameter panels (selecting a node shows its panel) and a message area.
 *
 * Scene:
 * <pre>
 * m_root
 *   +-- m_background
 *   +-- SoDirectionalLight (edited by the light editor of the material and lighting panel)
 *   +-- m_volData
 *   +-- m_volBBoxSwitch, m_volAxesSwitch
 *   +-- m_sliceGroup (slice transfer function, ortho and oblique slices, oblique clip plane)
 *   +-- SoSeparator: m_transferFunction, m_material, m_volRenderSwitch
 *   +-- m_infoSep (2D overlay: colour map legend, histogram, text)
 * </pre>
 */
public class VolRend extends Example {

  /** Colour map and opaque ranges (0..255) of the volume, shared by its panel and InfoSep. */
  static int m_minColorMap, m_maxColorMap, m_minOpaqueMap, m_maxOpaqueMap;
  static boolean m_invertTransparency;
  /** The same for the slices. */
  static int m_minSliceColorMap, m_maxSliceColorMap, m_minSliceOpaqueMap, m_maxSliceOpaqueMap;
  static boolean m_invertSliceTransparency;

  static {
    resetRanges();
  }

  SoSeparator m_root;
  SoGradientBackground m_background;
  SoVolumeData m_volData;
  SoTransferFunction m_transferFunction;
  SoTransferFunction m_sliceTransferFunction;
  SoMaterial m_material;
  MaterialEditor m_mtlEditor;
  VolRenderSwitch m_volRenderSwitch;
  VolBBoxSwitch m_volBBoxSwitch;
  VolAxesSwitch m_volAxesSwitch;
  SliceGroup m_sliceGroup;
  InfoSep m_infoSep;
  /** The user colormap file, set by the colormap panel before it asks for the user map. */
  String m_userColorMapName;

  private IViewerExaminer m_viewer;
  private MessageTextPane m_messages;
  private JTree m_tree;
  private DefaultMutableTreeNode m_treeRoot;
  private JPanel m_panelArea;
  private final List<VolRendPanel> m_panels = new ArrayList<>();

  public static void main(String[] args) {
    new VolRend().demoMain("VolRend");
  }

  /** The ranges start full (0..255) and not inverted for each new VolRend. */
  private static void resetRanges() {
    m_minColorMap = m_minOpaqueMap = m_minSliceColorMap = m_minSliceOpaqueMap = 0;
    m_maxColorMap = m_maxOpaqueMap = m_maxSliceColorMap = m_maxSliceOpaqueMap = 255;
    m_invertTransparency = m_invertSliceTransparency = false;
  }

  @Override
  public void start() {
    // The ranges are static and outlive an instance, so a second VolRend in the same JVM starts
    // from full ranges, not from the previous one's.
    resetRanges();
    m_messages = new MessageTextPane();
    m_messages.setEditable(false);
    buildScene();

    m_viewer = ViewerComponentsFactory.createViewerExaminer();
    m_viewer.setSceneGraph(m_root);
    // Called after setSceneGraph, so the camera fits the scene just built.
    m_viewer.viewAll();

    // Builds m_tree and m_panelArea, which the layout below needs.
    buildPanels();
    // The decoration panel refreshes the look and feel of the window holding VolRend: it is made
    // at once when the window is there (the launcher adds VolRend to it before starting it), else
    // when VolRend is put in it (demoMain starts VolRend first).
    JFrame frame = (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, this);
    if (frame != null) {
      addDecorationPanel(frame);
    } else {
      addHierarchyListener(new HierarchyListener() {
        public void hierarchyChanged(HierarchyEvent e) {
          JFrame f = (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, VolRend.this);
          if (f != null) {
            // Removed first, so the decoration panel is added once even though the hierarchy keeps
            // changing.
            removeHierarchyListener(this);
            addDecorationPanel(f);
          }
        }
      });
    }

    JPanel left = new JPanel(new BorderLayout());
    JScrollPane treeScroll = new JScrollPane(m_tree);
    // The left column is 500 wide and 300 + 430 = 730 high, matching the viewer's 700 x 730; the
    // message area spans 500 + 700 = 1200.
    treeScroll.setPreferredSize(new Dimension(500, 300));
    left.add(treeScroll, BorderLayout.NORTH);
    m_panelArea.setPreferredSize(new Dimension(500, 430));
    left.add(m_panelArea, BorderLayout.CENTER);

    Component viewerComponent = m_viewer.getComponent();
    viewerComponent.setPreferredSize(new Dimension(700, 730));
    JScrollPane messages = new JScrollPane(m_messages);
    messages.setPreferredSize(new Dimension(1200, 70));

    setLayout(new BorderLayout());
    add(left, BorderLayout.WEST);
    add(viewerComponent, BorderLayout.CENTER);
    add(messages, BorderLayout.SOUTH);

    // The panels adapt to the data now that the scene holds it (this makes the ortho slices).
    for (VolRendPanel panel : m_panels)
      panel.reset();
    // Written after the panels' reset, once the data has been read.
    m_messages.insertInfoText("Volume: " + m_volData.fileName.getValue() + "\n");
  }

  private void buildScene() {
    m_root = new SoSeparator();
    m_root.setName("VolRendRoot");
    m_background = new SoGradientBackground();

    m_volData = new SoVolumeData();
    m_volData.fileName.setValue(System.getProperty("VOLREND_filename", "$OIVJHOME/data/velmeto/SYN_64.VOL"));

    m_transferFunction = new SoTransferFunction();
    m_sliceTransferFunction = new SoTransferFunction();
    // Transparency 0.7 is the global alpha of 0.3 that the material and lighting panel starts at.
    m_material = new SoMaterial();
    m_material.transparency.setValue(0.7f);
    m_mtlEditor = new MaterialEditor();
    m_mtlEditor.attach(m_material);

    m_volRenderSwitch = new VolRenderSwitch(m_volData);
    m_volBBoxSwitch = new VolBBoxSwitch(m_volData);
    m_volAxesSwitch = new VolAxesSwitch(m_volData);
    m_volAxesSwitch.update();
    m_sliceGroup = new SliceGroup(m_volData, m_sliceTransferFunction);
    // Made before the doCmapChange calls below, which rebuild its histogram legend.
    m_infoSep = new InfoSep(m_volData, m_transferFunction, m_sliceTransferFunction);

    SoSeparator volumeSep = new SoSeparator();
    volumeSep.addChild(m_transferFunction);
    volumeSep.addChild(m_material);
    volumeSep.addChild(m_volRenderSwitch);

    m_root.addChild(m_background);
    m_root.addChild(new SoDirectionalLight());
    // The volume data comes before the box, axes, slices and volume rendering, so that all of them
    // traverse it.
    m_root.addChild(m_volData);
    m_root.addChild(m_volBBoxSwitch);
    m_root.addChild(m_volAxesSwitch);
    // The slice group is a group, not a separator, so its transfer function also reaches
    // volumeSep, where m_transferFunction replaces it; volumeSep keeps the volume's function and
    // material from reaching m_infoSep.
    m_root.addChild(m_sliceGroup);
    m_root.addChild(volumeSep);
    m_root.addChild(m_infoSep);

    // Both maps start as the colormap choosers' first item.
    doCmapChange(0, m_transferFunction);
    doCmapChange(0, m_sliceTransferFunction);
  }

  private void buildPanels() {
    m_treeRoot = new DefaultMutableTreeNode("VolRend");
    m_tree = new JTree(new DefaultTreeModel(m_treeRoot));
    m_panelArea = new JPanel(new BorderLayout());

    addPanel(m_treeRoot, "Volume Colormap", new VolumeColormapPanel(this));
    addPanel(m_treeRoot, "Texture", new TexturePanel(this));
    addPanel(m_treeRoot, "Geometry Control", new GeomControlPanel(this));
    addPanel(m_treeRoot, "Material and Lighting", new MatAndLightPanel(this));
    // The ortho slices panel adds one node per slice under its own node.
    DefaultMutableTreeNode orthoSlicesNode = new DefaultMutableTreeNode();
    m_treeRoot.add(orthoSlicesNode);
    MainOrthoSlicesPanel orthoSlicesPanel = new MainOrthoSlicesPanel(this, m_tree, orthoSlicesNode);
    orthoSlicesNode.setUserObject(new ParamNode("Ortho Slices", orthoSlicesPanel));
    m_panels.add(orthoSlicesPanel);
    addPanel(m_treeRoot, "Oblique Slice", new ObliqueSlicePanel(m_sliceGroup));
    DefaultMutableTreeNode ldmNode = new DefaultMutableTreeNode("LDM");
    m_treeRoot.add(ldmNode);
    addPanel(ldmNode, "Options", new LDMOptionsPanel(m_volData));
    addPanel(ldmNode, "Main Memory", new MemControlPanel(m_volData));
    addPanel(ldmNode, "Volume Texturing", new VolTextControlPanel(m_volData));
    addPanel(ldmNode, "Visual Feedback", new VisualFeedbackPanel(m_volData));

    ((DefaultTreeModel) m_tree.getModel()).reload();
    m_tree.addTreeSelectionListener(e -> {
      Object node = m_tree.getLastSelectedPathComponent();
      // A node without a ParamNode, such as "LDM", shows nothing and leaves the previous panel in
      // place.
      if (node instanceof DefaultMutableTreeNode
              && ((DefaultMutableTreeNode) node).getUserObject() instanceof ParamNode)
        showPanel(((ParamNode) ((DefaultMutableTreeNode) node).getUserObject()).getPanel());
    });
    // getRowCount grows as rows expand, so the loop also reaches the nested LDM nodes.
    for (int i = 0; i < m_tree.getRowCount(); i++)
      m_tree.expandRow(i);
    // Selecting the first node fires the listener above, so a panel is shown from the start.
    m_tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) m_treeRoot.getFirstChild()).getPath()));
  }

  private void addPanel(DefaultMutableTreeNode parent, String name, VolRendPanel panel) {
    parent.add(new DefaultMutableTreeNode(new ParamNode(name, panel)));
    m_panels.add(panel);
  }

  private void addDecorationPanel(JFrame frame) {
    DecorationPanel panel = new DecorationPanel(this, frame);
    ((DefaultTreeModel) m_tree.getModel()).insertNodeInto(
            new DefaultMutableTreeNode(new ParamNode("Decoration", panel)), m_treeRoot, 0);
    m_panels.add(panel);
  }

  private void showPanel(VolRendPanel panel) {
    // revalidate and repaint are needed after removeAll and add, or the old panel stays on screen.
    m_panelArea.removeAll();
    m_panelArea.add(panel, BorderLayout.CENTER);
    m_panelArea.revalidate();
    m_panelArea.repaint();
  }

  /**
   * Gives tf the colour map of the colormap choosers' item index: a predefined map or, for the
   * last item, the user colormap file m_userColorMapName as an RGBA colorMap. Then applies the
   * opaque range of tf's channel (the slices' for m_sliceTransferFunction, else the volume's) and
   * rebuilds the histogram legend. A user file that cannot be read leaves the map as it was and
   * says so in the message area.
   */
  void doCmapChange(int index, SoTransferFunction tf) {
    // Any index from PREDEF_COLOR_MAPS.length up selects the user map.
    if (index < ColormapPanel.PREDEF_COLOR_MAPS.length) {
      tf.predefColorMap.setValue(ColormapPanel.PREDEF_COLOR_MAPS[index]);
    } else {
      UserColorMap userMap = new UserColorMap(m_userColorMapName);
      // An unreadable file returns before the opaque range and legend, so both stay as they were.
      if (userMap.m_numEntries == 0) {
        m_messages.insertErrorText("Cannot read the color map file " + m_userColorMapName + "\n");
        return;
      }
      // NONE makes the transfer function use colorMap instead of a predefined map.
      tf.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.NONE);
      tf.colorMapType.setValue(SoTransferFunction.ColorMapTypes.RGBA);
      tf.colorMap.setValues(0, userMap.m_values);
      m_messages.insertInfoText("Color map: " + m_userColorMapName + "\n");
    }
    // Compared by identity: any other function is treated as the volume's.
    if (tf == m_sliceTransferFunction) {
      updateOpaqueRegion(tf, m_minSliceOpaqueMap, m_maxSliceOpaqueMap, m_invertSliceTransparency);
      m_infoSep.createHistoLegend(1);
    } else {
      updateOpaqueRegion(tf, m_minOpaqueMap, m_maxOpaqueMap, m_invertTransparency);
      m_infoSep.createHistoLegend(0);
    }
  }

  /**
   * Makes transparent the entries of tf's actual colour map (RGBA) outside [minOpaque, maxOpaque],
   * or inside it when invert is set, as InfoSep's histogram hides them; the other entries keep
   * their alpha. For example 0..255 not inverted leaves a 256-entry map as it is, and 10..20
   * inverted clears the alpha of entries 10 to 20.
   */
  void updateOpaqueRegion(SoTransferFunction tf, int minOpaque, int maxOpaque, boolean invert) {
    // The actual map, after the predefined or user map above has been applied; finishEditing must
    // follow for the change to take effect.
    FloatBuffer map = tf.actualColorMap.startEditing();
    // Four floats per RGBA entry: a capacity of 1024 gives 256 entries.
    int entries = map.capacity() / 4;
    for (int i = 0; i < entries; i++) {
      boolean inside = minOpaque <= i && i <= maxOpaque;
      // Cleared when inside and inverted, or outside and not inverted; this method only ever
      // lowers alpha to 0, never raises it.
      if (inside == invert)
        map.put(4 * i + 3, 0f);
    }
    tf.actualColorMap.finishEditing();
  }

  @Override
  public void stop() {
    m_viewer.dispose();
    m_mtlEditor.dispose();
    m_volRenderSwitch.m_headlightEd.dispose();
  }
}
