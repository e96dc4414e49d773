/*
 * Builds a two-slider panel for volume texturing that writes straight into the large-data resource
 * parameters of the volume passed to the constructor. Changing one slider writes its parameter,
 * then reads the other parameter back so its slider shows the value that is current after the
 * change. The volume is kept in a field and is used only by the listeners.
 */
package velmeto.advanced.volRend;

import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;
import com.calnedor.velmeto.nodes.SoVolumeData;

import java.awt.Dimension;

import javax.swing.SpringLayout;

/**	This panel is for VolumeTexturing.
 */
public class VolTextControlPanel extends VolRendPanel
{
	private SliderPanel m_numTexturesMb;
	private SliderPanel m_textureLoadRate;
	private SoVolumeData m_volData;


	public VolTextControlPanel(SoVolumeData  volData )
	{
		super("CONTROL PARAMETERS FOR VOLUME TEXTURING");
		m_volData = volData;
		// If building the panel throws, the stack trace is printed and construction still
		// completes, so the panel may be left with no sliders.
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{

		Dimension fSize = new Dimension(105, 31);
		// This slider writes maxTexMemory, and its listener takes the value in megabytes.
		m_numTexturesMb = new SliderPanel(1, 128, 48);
		m_numTexturesMb.addInfoText("Amount in MB");
		m_numTexturesMb.setInfoTextSize(fSize);
		m_numTexturesMb.addSliderPanelListener
		(new NumTexturesMbListener()); 

		m_textureLoadRate = new SliderPanel(0, 64, 1);
		m_textureLoadRate.addInfoText("Texture Load Rate");
		m_textureLoadRate.setInfoTextSize(fSize);
		m_textureLoadRate.addSliderPanelListener 
		(new TextureLoadRateListener());

		SpringLayout springLayout = new SpringLayout();
		this.setLayout(springLayout);
		this.add(m_numTexturesMb);
		this.add(m_textureLoadRate);
		// The first slider sits 5 pixels below the top of the panel, and the second sits 10 pixels
		// below the bottom of the first.
		springLayout.putConstraint(SpringLayout.NORTH, m_numTexturesMb, 5, 
				SpringLayout.NORTH, this);
		springLayout.putConstraint(SpringLayout.NORTH, m_textureLoadRate, 10, 
				SpringLayout.SOUTH, m_numTexturesMb);

	}

	/**
	 *	Resets the maxTexMemory and updates the load rate slider panel
	 */
	class NumTexturesMbListener extends SliderPanel.Listener
	{
		public void stateChanged(float currValue)
		{
			// Changes the maximum texture memory
			m_volData.ldmResourceParameters.getValue().maxTexMemory.setValue( (int)currValue );
			// The value is cast to int, so a slider value of 47.8 is stored as 47.
			m_textureLoadRate.setSliderValue(m_volData.ldmResourceParameters.getValue().tex3LoadRate.getValue());

		}
	}


	/**
	 *	Resets the tex3LoadRate and updates the memory slider panel
	 */
	class TextureLoadRateListener extends SliderPanel.Listener
	{
		public void stateChanged(float currValue)
		{
			m_volData.ldmResourceParameters.getValue().tex3LoadRate.setValue( (int)currValue);
			// This reads maxTexMemory back, so the memory slider shows the stored value rather
			// than whatever it showed before.
			m_numTexturesMb.setSliderValue(m_volData.ldmResourceParameters.getValue().maxTexMemory.getValue());
		}
	}
}
