package obvanix.eclipsemeshviz;

import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import obvanix.eclipsemeshviz.gui.EclipseBriviLixFrame;
import obvanix.eclipsemeshviz.gui.ScenegraphManager;
import obvanix.eclipsemeshviz.scenegraph.OivSceneGraph;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * The eclipse mesh demo: a pillar grid mesh shown with its hull, slabs, slice, isosurface, filters
 * and low-resolution version (OivSceneGraph), driven by the settings window (EclipseBriviLixFrame)
 * through a ScenegraphManager.
 */
public class Main extends Example
{
	private OivSceneGraph m_sceneGraph;
	private ScenegraphManager m_manager;
	private EclipseBriviLixFrame m_frame;
	private IViewerExaminer m_renderArea;

	@Override
	public void start()
	{
		m_sceneGraph = new OivSceneGraph();
		m_manager = new ScenegraphManager(m_sceneGraph);

		m_frame = new EclipseBriviLixFrame();
		// Closing the settings window closes only it; the demo ends with its main window.
		m_frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// Settings go from the frame to the manager; mesh changes go back from the manager to the
		// frame.
		m_frame.registerListeners(m_manager);
		m_manager.addMeshChangedListener(m_frame);
		// Comes after both listeners are registered; moved earlier, the frame would miss any
		// notice this call sends.
		m_manager.setMeshType(0);

		m_renderArea = ViewerComponentsFactory.createViewerExaminer();
		m_renderArea.setSceneGraph(m_sceneGraph.getRoot());
		// Called after setSceneGraph so that the camera frames the scene.
		m_renderArea.viewAll();

		Component component = m_renderArea.getComponent();
		component.setPreferredSize(new Dimension(800, 600));
		setLayout(new BorderLayout());
		add(component);

		// The settings window goes to the right of the demo's window once that one is shown.
		addHierarchyListener(new HierarchyListener()
		{
			@Override
			public void hierarchyChanged(HierarchyEvent e)
			{
				Window window = SwingUtilities.getWindowAncestor(Main.this);
				// Runs on every change of showing, so the settings window is placed again each
				// time the demo is shown. A disposed settings window is left alone.
				if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing() && window != null
						&& m_frame.isDisplayable())
				{
					// Flush against the demo window's right edge, tops aligned: x is the window's
					// x plus its width.
					m_frame.setLocation(window.getX() + window.getWidth(), window.getY());
					m_frame.toFront();
				}
			}
		});
		m_frame.setVisible(true);
	}

	@Override
	public void stop()
	{
		// Disposing the frame also closes the settings window if it is still open.
		m_frame.dispose();
		m_renderArea.dispose();
	}

	public static void main(String[] args)
	{
		new Main().demoMain("Eclipse Mesh Viz");
	}
}
