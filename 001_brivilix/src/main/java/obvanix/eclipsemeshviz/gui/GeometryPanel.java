/*
 * Offers one slider for the z scale and forwards each slider change to the registered geometry
 * listeners. The slider also gets the base class's downsampling behaviours, and the same listener
 * list serves as the downsampling listeners.
 */
package obvanix.eclipsemeshviz.gui;

import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;

/**
 * Geometry settings: the scale applied to z (1 by default, from 0.1 to 10).
 */
public class GeometryPanel extends SliderPanelContainer<GeometryPanel.GeometryListener>
{
	public interface GeometryListener extends DownsamplingListener
	{
		void zScaleChanged(float zScale);
	}

	private ArrayList<GeometryListener> m_listeners = new ArrayList<GeometryListener>();
	private SliderPanel m_zScaleSliderPanel;

	public GeometryPanel()
	{
		m_zScaleSliderPanel = new SliderPanel(0.1f, 10f, 1f, 2);
		((FlowLayout) m_zScaleSliderPanel.getLayout()).setAlignment(FlowLayout.LEFT);
		m_zScaleSliderPanel.addInfoText("Z scale");
		m_zScaleSliderPanel.addSliderPanelListener(new SliderPanel.Listener()
		{
			@Override
			public void stateChanged(float value)
			{
				// For each listener, startDownsampling comes first unless m_sliderDragStart is
				// set, and then the new scale follows, e.g. 2.5.
				for (GeometryListener l : m_listeners)
				{
					if (!m_sliderDragStart)
						l.startDownsampling();
					l.zScaleChanged(value);
				}
			}
		});
		addDownsamplingBehaviours(m_zScaleSliderPanel);
		setLayout(new BorderLayout());
		add(m_zScaleSliderPanel, BorderLayout.NORTH);
	}

	public void addGeometryListener(GeometryListener listener)
	{
		m_listeners.add(listener);
	}

	@Override
	protected ArrayList<GeometryListener> getDownsamplingListeners()
	{
		// Returns the list itself, so listeners added after construction are included.
		return m_listeners;
	}

	@Override
	public String toString()
	{
		return "Geometry";
	}
}
