/*
 * Builds a Swing settings window in which a tree on the left lists setting panels, the selected
 * panel appears on the right, and a resolution panel sits along the bottom. The constructor
 * creates every panel first, then lays out the frame, because the tree nodes and the bottom box
 * hold those panel objects. registerListeners connects the panels to a ScenegraphManager so that
 * user edits flow out to it, and it also registers the downsampling panel to hear back from the
 * manager. meshChanged and propertyChanged go the other way, pushing a mesh's dimensions and data
 * range into the panels.
 */
package obvanix.eclipsemeshviz.gui;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

import obvanix.eclipsemeshviz.pillargrid.PillarGrid;
import obvanix.eclipsemeshviz.wrappers.PillarMesh;

public class EclipseBriviLixFrame extends JFrame implements MeshChangedListener
{
	private JPanel m_contentPane;
	private JPanel m_paramPanel;
	private FilteringPanel m_roiPanel;
	private MeshTypePanel m_meshPanel;
	private GeometryPanel m_geomPanel;
	private FullMeshPanel m_fullMeshPanel;
	private HullPanel m_hullPanel;
	
	private SlabPanel m_slabPanel;
	private GeometrySlicePanel m_geomSlicePanel;
	private IsosurfacePanel m_isosurfacePanel;
	private DownsamplingPanel m_downsamplingPanel;
	private AnimationPanel m_animationPanel;
	private InfoPanel m_infoPanel;
	private DrawStylePanel m_drawStylePanel;

	public EclipseBriviLixFrame() 
	{
		// Nimbus is applied only on systems whose name does not start with "Mac". It is set before
		// any panel is built, so the panels are created under it. If setting it fails, a message
		// is printed and the default look and feel stays.
		if (!System.getProperty("os.name").startsWith("Mac")) 
		{
			for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) 
			{
				if ("Nimbus".equals(info.getName())) 
				{
				    try 
				    {
						UIManager.setLookAndFeel(info.getClassName());
					} catch (Exception e) {
						System.out.println("cannot change look and feel " + e.getMessage());
					}
				}
			}
		}

		// Panels must exist before buildFrame runs. Otherwise the tree nodes would wrap null, and
		// adding the downsampling panel to the bottom box would fail.
		buildSettingsPanels();
		buildFrame();
		// This runs after buildFrame and replaces the DISPOSE_ON_CLOSE set there, so closing the
		// window ends the JVM.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
	
	/**
	 * The manager must implement every listener type passed below. Call this after construction,
	 * once the panels exist.
	 */
	public void registerListeners(ScenegraphManager smgr)
	{
		// add listeners in GUI
		addGeometryListener(smgr);
		addFullMeshListener(smgr);
		addRenderingOptionListener(smgr); // render parameters
		addHullListener(smgr); 
		addSlabListener(smgr);
		addGeometrySliceListener(smgr);
		addROIListener(smgr); // filtering
		addDownsamplingListener(smgr);
		addAnimationListener(smgr);
		addIsosurfaceListener(smgr);
		
		//add listeners in translation
		smgr.addDownsamplingListener(m_downsamplingPanel);
	}
	
	/**
	 * Each add method forwards to a single panel created in the constructor, so the target field
	 * is set by the time these can be called.
	 */
	public void addROIListener(FilteringPanel.FilteringListener listener)
	{
		m_roiPanel.addROIListener(listener);
	}
	
	public void addGeometryListener(GeometryPanel.GeometryListener listener) 
	{
		m_geomPanel.addGeometryListener(listener);
	}
	
	public void addFullMeshListener(FullMeshPanel.FullMeshListener listener) 
	{
		m_fullMeshPanel.addFullMeshListener(listener);
	}
	
	public void addRenderingOptionListener(RenderingOptionListener listener) 
	{
		m_drawStylePanel.addRenderingOptionListener(listener);
	}
	
	public void addHullListener(HullPanel.HullListener listener) 
	{
		m_hullPanel.addHullListener(listener);
	}
	
	public void addSlabListener(SlabAxisPanel.SlabListener listener) 
	{
		m_slabPanel.addSlabListener(listener);
	}
	
	public void addGeometrySliceListener(GeometrySlicePanel.GeometrySliceListener listener) 
	{
		m_geomSlicePanel.addGeometrySliceListener(listener);
	}
	
	public void addDownsamplingListener(DownsamplingListener listener) 
	{
		m_downsamplingPanel.addListener(listener);
	}
	
	public void addAnimationListener(AnimationPanel.AnimationListener listener) 
	{
		m_animationPanel.addListener(listener);
	}
	
	public void addIsosurfaceListener(IsosurfacePanel.IsosurfaceMeshListener listener)
	{
		m_isosurfacePanel.addIsosurfaceListener(listener);
	}

	@Override
	public void meshChanged(PillarMesh<PillarGrid> mesh) 
	{
		// Slab limits are the last index, one below the dimension. For example, getDimI() = 10
		// gives a slab maximum of 9.
		m_slabPanel.xSlab.updateSlabMax(mesh.getDimI()-1);
		m_slabPanel.ySlab.updateSlabMax(mesh.getDimJ()-1);
		m_slabPanel.zSlab.updateSlabMax(mesh.getDimK()-1);
		
		// Resetting the slabs' original values happens only for a new mesh, not in
		// propertyChanged.
		m_slabPanel.xSlab.setSlabOriginalValues(mesh.getDimI()-1);
		m_slabPanel.ySlab.setSlabOriginalValues(mesh.getDimJ()-1);
		m_slabPanel.zSlab.setSlabOriginalValues(mesh.getDimK()-1);
		
		// The filtering region, by contrast, receives the full extent 0 to dim, for example 0 to
		// 10 when getDimI() is 10.
		m_roiPanel.updateROI(0, mesh.getDimI(), 0, mesh.getDimJ(), 0, mesh.getDimK());
		// The data set's min and max are narrowed to float for both the filtering and isosurface
		// panels.
		m_roiPanel.updateDataRange((float) mesh.getDataSet().getMin(), (float) mesh.getDataSet().getMax());
		m_isosurfacePanel.updateDataRange((float) mesh.getDataSet().getMin(), (float) mesh.getDataSet().getMax());
		
		m_geomSlicePanel.update();
		
		// The info panel and the mesh type combo box are refreshed only when the mesh itself
		// changes.
		m_infoPanel.meshChanged(mesh);
		m_meshPanel.updateComboBox();
	}

	@Override
	public void propertyChanged(PillarMesh<PillarGrid> mesh) 
	{
		m_slabPanel.xSlab.updateSlabMax(mesh.getDimI()-1);
		m_slabPanel.ySlab.updateSlabMax(mesh.getDimJ()-1);
		m_slabPanel.zSlab.updateSlabMax(mesh.getDimK()-1);
		
		m_roiPanel.updateROI(0, mesh.getDimI(), 0, mesh.getDimJ(), 0, mesh.getDimK());
		m_roiPanel.updateDataRange((float) mesh.getDataSet().getMin(), (float) mesh.getDataSet().getMax());
		m_isosurfacePanel.updateDataRange((float) mesh.getDataSet().getMin(), (float) mesh.getDataSet().getMax());
		m_geomSlicePanel.update();
	}

	private void buildFrame()
	{
		setBounds(50, 50, 800, 500);
		setTitle("Eclipse BriviLix Example");
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		m_contentPane = new JPanel();
		m_contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		m_contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(m_contentPane);
		
		JSplitPane splitPane = new JSplitPane();
		// The tree side receives 25% of any extra width when the frame is resized.
		splitPane.setResizeWeight(0.25);
		m_contentPane.add(splitPane, BorderLayout.CENTER);
		
		JScrollPane scrollPane = new JScrollPane();
		splitPane.setRightComponent(scrollPane);
		
		// The selected panel is placed in NORTH so it keeps its preferred height instead of
		// stretching.
		m_paramPanel = new JPanel(new BorderLayout());
		scrollPane.setViewportView(m_paramPanel);
		
		JScrollPane scrollPane_1 = new JScrollPane();
		splitPane.setLeftComponent(scrollPane_1);
		
		// The tree is built only after m_paramPanel is inside the scroll pane. Selecting the first
		// row in makeTree runs the listener, which calls m_paramPanel.getParent().
		JTree paramTree = makeTree();
		scrollPane_1.setViewportView(paramTree);
		
		JPanel bottomPanel = new JPanel();
		m_contentPane.add(bottomPanel, BorderLayout.SOUTH);
		bottomPanel.setLayout(new BorderLayout(0, 0));
		
		JPanel panel_13 = new JPanel();
		panel_13.setBorder(new TitledBorder(null, "Resolution", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panel_13.add(m_downsamplingPanel, BorderLayout.CENTER);
		
		bottomPanel.add(panel_13, BorderLayout.NORTH);
	}
	
	private JTree makeTree()
	{
		// meshNode is skipped if m_meshPanel is null. When called from the constructor,
		// buildSettingsPanels has already set it.
		DefaultMutableTreeNode meshNode = null;
		if (m_meshPanel != null) meshNode = new DefaultMutableTreeNode(m_meshPanel);
		
		DefaultMutableTreeNode geometryNode = new DefaultMutableTreeNode(m_geomPanel);
		DefaultMutableTreeNode fullMeshNode = new DefaultMutableTreeNode(m_fullMeshPanel);
		DefaultMutableTreeNode hullNode = new DefaultMutableTreeNode(m_hullPanel);
		DefaultMutableTreeNode slabNode = new DefaultMutableTreeNode(m_slabPanel);
		DefaultMutableTreeNode slicesNode = new DefaultMutableTreeNode(m_geomSlicePanel);
		DefaultMutableTreeNode isosurfaceNode = new DefaultMutableTreeNode(m_isosurfacePanel);
	
		geometryNode.add(fullMeshNode);
		geometryNode.add(hullNode);
		geometryNode.add(slabNode);
		geometryNode.add(slicesNode);
		geometryNode.add(isosurfaceNode);
		
		DefaultMutableTreeNode roiNode = new DefaultMutableTreeNode(m_roiPanel);
		DefaultMutableTreeNode animationNode = new DefaultMutableTreeNode(m_animationPanel);
		DefaultMutableTreeNode drawStyleNode = new DefaultMutableTreeNode(m_drawStylePanel);
		DefaultMutableTreeNode infoNode = new DefaultMutableTreeNode(m_infoPanel);
		
		// The root holds no panel and is hidden by setRootVisible(false), so its children appear
		// as top-level rows.
		DefaultMutableTreeNode top = new DefaultMutableTreeNode();
		if (meshNode != null) top.add(meshNode);
		top.add(geometryNode);
		top.add(roiNode);
		top.add(animationNode);
		top.add(drawStyleNode);
		top.add(infoNode);
		
		final JTree paramTree = new JTree(top);
		paramTree.setShowsRootHandles(true);
		paramTree.setRootVisible(false);
		
		//remove default icon
		DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
		renderer.setLeafIcon(null);
		renderer.setOpenIcon(null);
		renderer.setClosedIcon(null);
		paramTree.setCellRenderer(renderer);
		
		paramTree.addTreeSelectionListener(new TreeSelectionListener()
		{
			@Override
			public void valueChanged(TreeSelectionEvent e)
			{
				// A node wrapping a JPanel swaps that panel into the right side. A node with
				// another object that has children instead selects its first child, which fires
				// this listener again for that child.
				TreePath path = e.getPath();
			    DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
			    Object uo = node.getUserObject();
			    
			    if (uo instanceof JPanel)
			    {
			    	JPanel panel = (JPanel) uo;
			    	m_paramPanel.removeAll();
			    	m_paramPanel.add(panel, BorderLayout.NORTH);
			    }

			    else if (!node.isLeaf())
			    {
			      DefaultMutableTreeNode firstLeaf = (DefaultMutableTreeNode) node.getFirstChild();
			      TreePath leafPath = new TreePath(firstLeaf.getPath());
			      paramTree.setSelectionPath(leafPath);
			    }
			    
			    // The parent, the scroll pane's viewport, must be revalidated and repainted after
			    // removeAll/add, or the old panel stays on screen.
			    m_paramPanel.getParent().validate();
			    m_paramPanel.getParent().repaint();
			}
		});
		
		// show all
		for (int i = 0; i < paramTree.getRowCount(); i++)
		{
		     paramTree.expandRow(i);
		}
		
		// This runs after the listener is added, so row 0 (the mesh node, since the root is
		// hidden) is shown on the right at startup.
		paramTree.setSelectionRow(0);	
		return paramTree;
	}
	
	/**
	 * This creates exactly one instance of each panel. The tree and listener methods rely on these
	 * fields being set.
	 */
	private void buildSettingsPanels()
	{
		m_meshPanel = new MeshTypePanel();
		m_geomPanel = new GeometryPanel();
		m_fullMeshPanel = new FullMeshPanel();
		m_hullPanel = new HullPanel();
		m_isosurfacePanel = new IsosurfacePanel();
		m_geomSlicePanel = new GeometrySlicePanel();
		m_roiPanel = new FilteringPanel();
		m_downsamplingPanel = new DownsamplingPanel();
		m_animationPanel = new AnimationPanel();
		m_infoPanel = new InfoPanel();
		m_slabPanel = new SlabPanel();
		m_drawStylePanel = new DrawStylePanel();
	}
}
