/*
 * Builds a Swing panel of texture and render options for a volume scene, and wires each control to
 * nodes reached through the VolRend passed in. The check boxes toggle the compressed, paletted and
 * shared-palette texture flags on the volume data, and they switch the low-resolution mode on the
 * render node. The combo boxes pick a render style, which drives two switches and the shared
 * material, and a render mode. An interpolation panel selects linear or nearest sampling. Each
 * listener is an inner class that writes straight into the scene, so the panel keeps no copy of
 * the settings.
 */
package velmeto.advanced.volRend;

import com.calnedor.velmeto.nodes.SoVolumeRender;
import com.calnedor.velmeto.nodes.SoVolumeShape;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;

public class TexturePanel extends VolRendPanel{

	private VolRend m_volRend;
	/**
	 * The order matters because RenderStyleListener switches on the selected index, so 0, 1 and 2
	 * map to these labels in turn.
	 */
	private String[] m_renderStyleItems = {"Volume Rendering", 
	                                       "Pre-Integrated Volume Rendering",
	                                       "Volume Skin"};
	/**
	 * Indices 0 to 2 map in order to volume rendering, sum intensity projection and max intensity
	 * projection in RenderModeListener.
	 */
	private String[] m_renderModeItems = {"Alpha",  "Sum", "Max"};
	
	public TexturePanel(VolRend volRend) {
		super("TEXTURE");
		// This must be assigned before jbInit, because RenderStyleListener's field initializer
		// reads m_volRend.m_material when jbInit creates it.
		m_volRend = volRend;
		// A failure in jbInit is only printed, leaving the panel with whatever controls were added
		// before it.
		try{
			jbInit();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

    private void jbInit() throws Exception {	
    	
    	// Each listener is attached after its box is built with an initial state, so Swing fires
    	// no event for that state; the scene fields keep their own values until the user first
    	// toggles a box.
    	JCheckBox compressedBox = new JCheckBox("Compressed",true);
    	compressedBox.addItemListener(new CompressedListener());
    	JCheckBox palettedBox = new JCheckBox("Paletted",true);
    	palettedBox.addItemListener(new PalettedListener());
    	JCheckBox sharedBox = new JCheckBox("Shared",true);
    	sharedBox.addItemListener(new SharedListener());
    	JCheckBox lowResModeBox = new JCheckBox("LowResMode", false);
    	lowResModeBox.addItemListener(new LowResModeListener());
	    // Four rows with one box each, 10 pixels apart.
	    GridLayout checkGrid = new GridLayout(4, 1);
	    checkGrid.setVgap(10);
		JPanel checkPanel = new JPanel(checkGrid);
	    checkPanel.add(compressedBox);
	    checkPanel.add(palettedBox);
	    checkPanel.add(sharedBox);
	    checkPanel.add(lowResModeBox);
	    
	    final Dimension BOX_DIM = new Dimension(100, 20);
	    final Dimension COMBO_DIM = new Dimension(150, 20);
		JLabel styleLabel  = new JLabel("Render Style");
	    styleLabel.setPreferredSize(BOX_DIM);
		JComboBox styleBox = new JComboBox(m_renderStyleItems);
		styleBox.setPreferredSize(COMBO_DIM);
		styleBox.addActionListener(new RenderStyleListener());
		JPanel renderStylePanel = new JPanel();
		renderStylePanel.add(styleLabel);
		renderStylePanel.add(styleBox);
		
		JLabel modeLabel = new JLabel("Render Mode");
		modeLabel.setPreferredSize(BOX_DIM);
		JComboBox modeBox = new JComboBox(m_renderModeItems);
		modeBox.setPreferredSize(COMBO_DIM);
		modeBox.addActionListener(new RenderModeListener());
		JPanel renderModePanel = new JPanel();
		renderModePanel.add(modeLabel);
		renderModePanel.add(modeBox);
		
		InterpolationPanel interpolationPanel = new InterpolationPanel();
		interpolationPanel.setPreferredSize(new Dimension(263,60));
		interpolationPanel.addLinearInterpolationListener(new InterpolationListener());
		
		// Only the NORTH edges are constrained, stacking the three rows 20, 15 and 20 pixels below
		// the item above; horizontal placement is left to SpringLayout's default.
		SpringLayout springLayout = new SpringLayout();
		JPanel BottomPanel = new JPanel(springLayout);
		BottomPanel.add(renderStylePanel);
		BottomPanel.add(renderModePanel);
		BottomPanel.add(interpolationPanel);
		springLayout.putConstraint(SpringLayout.NORTH, renderStylePanel, 20, SpringLayout.NORTH, BottomPanel);
		springLayout.putConstraint(SpringLayout.NORTH, renderModePanel, 15, SpringLayout.SOUTH, renderStylePanel);
		springLayout.putConstraint(SpringLayout.NORTH, interpolationPanel, 20, SpringLayout.SOUTH, renderModePanel);
		
		this.setLayout(new BorderLayout());
		this.add(checkPanel, BorderLayout.NORTH);
		this.add(BottomPanel,BorderLayout.CENTER);
    }
		
    /**
     * Writes true on SELECTED and false on DESELECTED; the paletted and shared listeners below
     * follow the same pattern for their own fields.
     */
    class CompressedListener implements ItemListener{
    	public void itemStateChanged(ItemEvent e) {		
			boolean next = (e.getStateChange()==ItemEvent.SELECTED);
			m_volRend.m_volData.useCompressedTexture.setValue(next);
		}
    }
    
	class PalettedListener implements ItemListener{
		public void itemStateChanged(ItemEvent e) {		
			boolean next = (e.getStateChange()==ItemEvent.SELECTED);
			m_volRend.m_volData.usePalettedTexture.setValue(next);
		}
	}
	
    class SharedListener implements ItemListener{
		public void itemStateChanged(ItemEvent e) {		
			boolean next = (e.getStateChange()==ItemEvent.SELECTED);
			m_volRend.m_volData.useSharedPalettedTexture.setValue(next);
		}
    }
    
    /**
     * Every toggle, on or off, first sets the low-resolution scale to 10, then picks
     * DECREASE_SCREEN_RESOLUTION when checked and DECREASE_NONE when cleared.
     */
    class LowResModeListener implements ItemListener{
		public void itemStateChanged(ItemEvent event) {
			m_volRend.m_volRenderSwitch.m_volRend.lowScreenResolutionScale.setValue(10);
			m_volRend.m_volRenderSwitch.m_volRend.lowResMode.setValue((event.getStateChange()==ItemEvent.SELECTED)?SoVolumeRender.LowResModes.DECREASE_SCREEN_RESOLUTION:SoVolumeRender.LowResModes.DECREASE_NONE);
		}
    }
        
    /**
     * Writes the same interpolation to both the render node and the skin node, so both sample
     * alike whichever one the style switches show; checked gives LINEAR and cleared gives NEAREST.
     */
    class InterpolationListener implements ItemListener{
    	public void itemStateChanged(ItemEvent event) {
    		boolean selected = (event.getStateChange()==ItemEvent.SELECTED);
        	if(selected){
        		m_volRend.m_volRenderSwitch.m_volRend.interpolation.setValue(SoVolumeShape.Interpolations.LINEAR);
        		m_volRend.m_volRenderSwitch.m_volSkin.interpolation.setValue(SoVolumeShape.Interpolations.LINEAR);
        	}
        	else{
        		m_volRend.m_volRenderSwitch.m_volRend.interpolation.setValue(SoVolumeShape.Interpolations.NEAREST);
        		m_volRend.m_volRenderSwitch.m_volSkin.interpolation.setValue(SoVolumeShape.Interpolations.NEAREST);
        	}
		}
    }
    
    class RenderStyleListener implements ActionListener{
    	/**
    	 * Captured once, when jbInit builds this listener, so styles 0 and 1 restore the
    	 * transparency the material had at panel creation, undoing the 0 that style 2 writes.
    	 */
    	private float transparency = m_volRend.m_material.transparency.getValueAt(0);
    	
		public void actionPerformed(ActionEvent event) {
			int index = ((JComboBox)event.getSource()).getSelectedIndex();
			// Styles 0 and 1 differ only in the quality switch: -1 selects no child, while 0
			// enables the quality node with pre-integration on; both show skin-switch child 0 with
			// white diffuse and no emission. Style 2 shows skin child 1 with half-grey diffuse and
			// emissive colours and full opacity. Any other index, such as -1 for no selection,
			// changes nothing.
			switch(index){
			case 0:
				m_volRend.m_volRenderSwitch.m_volRendQualitySwitch.whichChild.setValue(-1);
				m_volRend.m_volRenderSwitch.m_volSkinSwitch.whichChild.setValue(0);
				m_volRend.m_material.diffuseColor.setValue(1.0f,1.0f,1.0f);
				m_volRend.m_material.emissiveColor.setValue(0.0f,0.0f,0.0f);
				m_volRend.m_material.transparency.setValue(transparency);
				break;				
			case 1:
				m_volRend.m_volRenderSwitch.m_volRendQualitySwitch.whichChild.setValue(0);
				m_volRend.m_volRenderSwitch.m_volRendQuality.preIntegrated.setValue(true);
				m_volRend.m_volRenderSwitch.m_volSkinSwitch.whichChild.setValue(0);
				m_volRend.m_material.diffuseColor.setValue(1.0f,1.0f,1.0f);
				m_volRend.m_material.emissiveColor.setValue(0.0f,0.0f,0.0f);
				m_volRend.m_material.transparency.setValue(transparency);
				break;
			case 2:
				m_volRend.m_volRenderSwitch.m_volRendQualitySwitch.whichChild.setValue(-1);
				m_volRend.m_volRenderSwitch.m_volSkinSwitch.whichChild.setValue(1);
				m_volRend.m_material.diffuseColor.setValue(0.5f,0.5f,0.5f);
				m_volRend.m_material.emissiveColor.setValue(0.5f,0.5f,0.5f);
				m_volRend.m_material.transparency.setValue(0f);
				break;
			}
		}
    }
    
	class RenderModeListener implements ActionListener{
		public void actionPerformed(ActionEvent event) {
			// The event source is cast to JComboBox, so this listener may only be added to a combo
			// box.
			int index = ((JComboBox)event.getSource()).getSelectedIndex();
			switch(index){
			case 0:
				m_volRend.m_volRenderSwitch.m_volRend.renderMode.setValue(SoVolumeRender.RenderModes.VOLUME_RENDERING);
				break;
			case 1:
				m_volRend.m_volRenderSwitch.m_volRend.renderMode.setValue(SoVolumeRender.RenderModes.SUM_INTENSITY_PROJECTION);
				break;
			case 2:
				m_volRend.m_volRenderSwitch.m_volRend.renderMode.setValue(SoVolumeRender.RenderModes.MAX_INTENSITY_PROJECTION);
				break;
			}
		}
    }
}
