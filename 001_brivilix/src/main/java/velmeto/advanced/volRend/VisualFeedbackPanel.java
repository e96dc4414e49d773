/*
 * Builds a panel of seven check boxes, each toggling one global LDM visual-feedback parameter
 * through SoLDMGlobalResourceParameters. The parameters are global rather than fields on the node,
 * so every listener also touches the volume data node given to the constructor. This marks the
 * node as changed, so the scene picks up the new setting. The boxes sit in a 4 by 2 grid at the
 * top of a BorderLayout.
 */
package velmeto.advanced.volRend;

import com.calnedor.ldm.SoLDMGlobalResourceParameters;
import com.calnedor.velmeto.nodes.SoVolumeData;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class VisualFeedbackPanel extends VolRendPanel{

	private SoVolumeData m_volData;
	
	public VisualFeedbackPanel(SoVolumeData volData) {
		super("VISUAL FEEDBACK");
		m_volData = volData;
		
		// Exceptions from jbInit are only printed, leaving whatever part of the panel was already
		// added.
		try{
			jbInit();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

    private void jbInit() throws Exception {	

    	// The initial checked states are never sent to the globals, because each listener is
    	// attached after its box is built and Swing fires no event for that state; the globals
    	// keep their own values until the first toggle.
    	JCheckBox drawTilesBox = new JCheckBox("Draw Tiles",true);
    	drawTilesBox.addItemListener(new ItemListener(){
    		public void itemStateChanged(ItemEvent e) {		
    			boolean next = (e.getStateChange()==ItemEvent.SELECTED);
    			SoLDMGlobalResourceParameters.setVisualFeedbackParam(SoLDMGlobalResourceParameters.VisualFeedbackParams.DRAW_TILES, next);
    			// touch flags the node as modified, which the global setting alone would not do,
    			// since it lives outside the node's fields.
    			m_volData.touch();
    		}
    	});

    	JCheckBox slicesBox = new JCheckBox("Slices Tex",true);
    	slicesBox.addItemListener(new ItemListener(){
    		public void itemStateChanged(ItemEvent e) {		
    			boolean next = (e.getStateChange()==ItemEvent.SELECTED);
    			SoLDMGlobalResourceParameters.setVisualFeedbackParam(SoLDMGlobalResourceParameters.VisualFeedbackParams.DRAW_SLICES_TEX, next);
    			m_volData.touch();
    		}
    	});

    	JCheckBox fakeBox = new JCheckBox("Fake Data",false);
    	fakeBox.addItemListener(new ItemListener(){
    		public void itemStateChanged(ItemEvent e) {		
    			boolean next = (e.getStateChange()==ItemEvent.SELECTED);
    			SoLDMGlobalResourceParameters.setVisualFeedbackParam(SoLDMGlobalResourceParameters.VisualFeedbackParams.USE_FAKE_DATA, next);
    			m_volData.touch();
    		}
    	});

    	JCheckBox loadUnloadBox = new JCheckBox("Load / Unload Tiles",false);
    	loadUnloadBox.addItemListener(new ItemListener(){
    		public void itemStateChanged(ItemEvent e) {		
    			boolean next = (e.getStateChange()==ItemEvent.SELECTED);
    			SoLDMGlobalResourceParameters.setVisualFeedbackParam(SoLDMGlobalResourceParameters.VisualFeedbackParams.SHOW_LOAD_UNLOAD_TILES, next);
    			m_volData.touch();
    		}
    	});

    	// This label drives DRAW_TILE_OUTLINE.
    	JCheckBox textureOutlineBox = new JCheckBox("Texture Front Outline",false);
    	textureOutlineBox.addItemListener(new ItemListener(){
    		public void itemStateChanged(ItemEvent e) {		
    			boolean next = (e.getStateChange()==ItemEvent.SELECTED);
    			SoLDMGlobalResourceParameters.setVisualFeedbackParam(SoLDMGlobalResourceParameters.VisualFeedbackParams.DRAW_TILE_OUTLINE, next);
    			m_volData.touch();
    		}
    	});
    	
    	// This label drives DRAW_TOPOLOGY.
    	JCheckBox dataOutlineBox = new JCheckBox("Data Front Outline",false);
    	dataOutlineBox.addItemListener(new ItemListener(){
    		public void itemStateChanged(ItemEvent e) {		
    			boolean next = (e.getStateChange()==ItemEvent.SELECTED);
    			SoLDMGlobalResourceParameters.setVisualFeedbackParam(SoLDMGlobalResourceParameters.VisualFeedbackParams.DRAW_TOPOLOGY, next);
    			m_volData.touch();
    		}
    	});
    	
    	JCheckBox valuationOutlineBox = new JCheckBox("Valuation Outline",false);
    	valuationOutlineBox.addItemListener(new ItemListener(){
    		public void itemStateChanged(ItemEvent e) {		
    			boolean next = (e.getStateChange()==ItemEvent.SELECTED);
    			SoLDMGlobalResourceParameters.setVisualFeedbackParam(SoLDMGlobalResourceParameters.VisualFeedbackParams.SHOW_TILES_VALUATED, next);
    			m_volData.touch();
    		}
    	});

	    // GridLayout fills row by row, so the rows read Draw Tiles and Texture Front Outline,
	    // Slices Tex and Data Front Outline, Fake Data and Valuation Outline, and finally Load /
	    // Unload Tiles beside an empty cell.
	    GridLayout infoGrid = new GridLayout(4, 2);
	    infoGrid.setVgap(10);
		JPanel infoPanel = new JPanel(infoGrid);
	    infoPanel.add(drawTilesBox);
	    infoPanel.add(textureOutlineBox);
	    infoPanel.add(slicesBox);
	    infoPanel.add(dataOutlineBox);
	    infoPanel.add(fakeBox);
	    infoPanel.add(valuationOutlineBox);
	    infoPanel.add(loadUnloadBox);
		
		this.setLayout(new BorderLayout());
		this.add(infoPanel, BorderLayout.NORTH);
    }
}
