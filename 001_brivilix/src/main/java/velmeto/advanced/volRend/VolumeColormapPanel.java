/*
 * Hooks the inherited colormap controls to a VolRend so that each user change updates its transfer
 * function. The range and opacity sliders write static fields on VolRend, which every instance
 * shares. Each slider refuses a value that would cross its opposite bound, and otherwise calls
 * updateMap, which pushes all the current values into the transfer function and redraws the
 * histogram legend.
 */
package velmeto.advanced.volRend;

import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 *  Volume TransferFunction panel
 *
 */
public class VolumeColormapPanel extends ColormapPanel
{
	private VolRend       m_volRend;

	/*-------------------------------------------------*/
	public VolumeColormapPanel( VolRend volRend)
	{
		super( "VOLUME COLORMAP",0 );
		m_volRend = volRend;


		m_colormapChooser.addComboBoxListener(new VolCmapComboBoxListener());

		m_colormapMin.addSliderPanelListener(new ColormapMinSliderListener());
		m_colormapMax.addSliderPanelListener(new ColormapMaxSliderListener());

		m_opaqueMin.addSliderPanelListener(new OpaqueMinSliderListener());
		m_opaqueMax.addSliderPanelListener(new OpaqueMaxSliderListener());

		m_invert.addItemListener( new InvertListener());
	}


	/**
	 * Update VolRend
	 */
	private void updateMap()
	{
		// The static min and max bounds are copied into the transfer function, and touch then
		// marks it as changed.
		m_volRend.m_transferFunction.minValue.setValue ( VolRend.m_minColorMap);
		m_volRend.m_transferFunction.maxValue.setValue ( VolRend.m_maxColorMap);
		m_volRend.m_transferFunction.touch  ( );
		// This runs after minValue and maxValue are set, so the opaque region is worked out
		// against the new colormap range.
		m_volRend.updateOpaqueRegion ( m_volRend.m_transferFunction, 
				VolRend.m_minOpaqueMap, 
				VolRend.m_maxOpaqueMap,
				VolRend.m_invertTransparency  );
		m_volRend.m_infoSep.createHistoLegend(0);
	}

	/**
	 * Installs the colormap requested by the combo box. When the last
	 * item is selected, the user colormap file name is stored first.
	 *
	 */
	class VolCmapComboBoxListener implements ChooserComboBoxListener 
	{ 
		public void itemSelectedChanged( int index )
		{
			// The last combo entry stands for a user file. Its absolute path is stored before
			// doCmapChange runs, so that call can use the new name.
			if( index == m_comboBoxItems.length-1)
			{
				m_volRend.m_userColorMapName = m_colormapChooser.
					getUserFile().getAbsolutePath();
			}
			m_volRend.doCmapChange( index, m_volRend.m_transferFunction );
		}
	}

	/*-------------------------------------------------*/
	class ColormapMinSliderListener extends SliderPanel.Listener 
	{ 
		public void stateChanged(float currValue)
		{
			// A value is rejected only when it is strictly greater than the max, so min equal to
			// max is allowed. For example, with max 200, a min of 250 only prints an error and
			// leaves both bounds and the map as they were.
			if( currValue > VolRend.m_maxColorMap ) System.err.println("Colormap Max < Colormap Min : impossible");
			else {
				// The float slider value is truncated, so 12.9 becomes 12.
				VolRend.m_minColorMap = (int)currValue;
				updateMap();
			}
		}
	}

	class ColormapMaxSliderListener extends  SliderPanel.Listener 
	{ 
		public void stateChanged(float currValue)
		{
			// This mirrors the min check: a max below the current min is refused and nothing is
			// updated.
			if( currValue < VolRend.m_minColorMap ) System.err.println("Colormap Max < Colormap Min : impossible"); 
			else {
				VolRend.m_maxColorMap = (int)currValue;
				updateMap();
			}
		}
	}

	class OpaqueMinSliderListener extends  SliderPanel.Listener 
	{ 
		public void stateChanged(float currValue)
		{
			// The opaque bounds follow the same rule, and a rejected value leaves the transfer
			// function untouched.
			if( currValue >   VolRend.m_maxOpaqueMap) System.err.println("Opaque Max < Opaque Min : impossible"); 
			else {
				VolRend.m_minOpaqueMap = (int)currValue;
				updateMap();
			}
		}
	}

	class OpaqueMaxSliderListener extends SliderPanel.Listener 
	{
		public void  stateChanged(float currValue)
		{
			if( currValue  <  VolRend.m_minOpaqueMap ) System.err.println("Opaque Max < Opaque Min : impossible\n");
			else {
				VolRend.m_maxOpaqueMap = (int)currValue;
				updateMap();
			}
		}
	}

	class InvertListener implements ItemListener 
	{ public void itemStateChanged(ItemEvent event)
		{
			// SELECTED sets the flag to true, and any other state change, such as DESELECTED, sets
			// it to false. The map is then rebuilt with the new flag.
			VolRend.m_invertTransparency =  ( event.getStateChange()  ==ItemEvent.SELECTED) ? true:false ;
			updateMap();
		}
	}
}
