/*
 * Builds the Geometry Control sub-panel, which edits two fields of VolRend's volume render node. A
 * combo box sets the sampling alignment, with positions that match the four alignment constants,
 * and a slider sets the slice count. reset sizes the slider to the data's X dimension and picks a
 * default slice count; it needs the slider to exist already, which jbInit ensures by creating it
 * before the call.
 */
package velmeto.advanced.volRend;

import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;

/**
 * <b>GeomControlPanel</b>
 *  Extends VolRendPanel.<br>
 *     "Geometry Control" sub-panel of VolRend. <br>
 *
 */

public class GeomControlPanel extends VolRendPanel {

    private VolRend m_volRend;                                    
    private SliderPanel m_slices;

    /**
     * Combo labels: their order must match both the node values used to set the starting selection
     * and the cases in SamplingAlignmentListener.
     */
    private static final String[] SAMPLING_ALIGNMENTS = {
        "View aligned", "Data aligned", "Boundary aligned", "Smooth Boundary aligned"
    };

    public GeomControlPanel(VolRend volRend) {

        super("GEOMETRY CONTROL");
        m_volRend = volRend;

        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void  jbInit() throws Exception 
    {
        // setup Sampling Alignment item
        JLabel samplingAlignmentLabel = new JLabel("Sampling Alignment");
        JComboBox<String> combo = new JComboBox<>(SAMPLING_ALIGNMENTS);
        // Sets the starting selection from the node's current alignment value, used directly as a
        // combo index.
        combo.setSelectedIndex(m_volRend.m_volRenderSwitch.m_volRend.samplingAlignment.getValue());
        combo.addActionListener(new SamplingAlignmentListener());
        JPanel panel = new JPanel();
        panel.add(samplingAlignmentLabel);
        panel.add(combo);

        // num slices ControlPanel
        m_slices = new SliderPanel(0,0,0);
        m_slices.addInfoText("Number of Slices");
        m_slices.setInfoTextSize(new Dimension(110,31));
        m_slices.addSliderPanelListener(new SlicesListener());

        // optimal settings depending on size of data
        reset();

        // setup Layout
        SpringLayout layout = new SpringLayout();
        this.setLayout(layout);        
        this.add(panel);
        this.add(m_slices);

        // Only the slider is constrained, 20 pixels below the alignment row; the row itself stays
        // at SpringLayout's default top-left position.
        layout.putConstraint(SpringLayout.NORTH, m_slices,   20,
                SpringLayout.SOUTH, panel);
    }    

    /**
     * Sets the slider maximum to the volume's X size and picks a starting slice count from that
     * size: above 200 it uses 200, above 100 it uses 70, otherwise 0. For example, X = 256 gives
     * max 256 and value 200, and X = 128 gives value 70. X = 64 gives value 0, and then numSlices
     * on the node is left unchanged, so only the slider shows 0.
     */
    public void reset()
    {
        int min= 0;
        int max= m_volRend.m_volData.data.getSize().getX();
        int value;

        // this sets defaults ready for next data set
        if (max > 200) {
            value = 200;
            m_volRend.m_volRenderSwitch.m_volRend.numSlices.setValue(value);
        }
        else if (max > 100) {
            value = 70;
            m_volRend.m_volRenderSwitch.m_volRend.numSlices.setValue(value);
        }
        else
            value = min;

        m_slices.setSliderMax(max);
        m_slices.setSliderValue(value);
    }  

    class SamplingAlignmentListener implements ActionListener {

        public void actionPerformed(ActionEvent e) 
        {
            int index = ((JComboBox<?>)e.getSource()).getSelectedIndex();
            // Indices 0 to 3 follow SAMPLING_ALIGNMENTS order; any other index, such as -1 when
            // nothing is selected, leaves the node unchanged.
            switch (index) {
            case 0: m_volRend.m_volRenderSwitch.m_volRend.samplingAlignment.setValue( 
                    com.calnedor.velmeto.nodes.SoVolumeRender.SamplingAlignments.VIEW_ALIGNED); 
            break;
            case 1: m_volRend.m_volRenderSwitch.m_volRend.samplingAlignment.setValue( 
                    com.calnedor.velmeto.nodes.SoVolumeRender.SamplingAlignments.DATA_ALIGNED); 
            break;
            case 2: m_volRend.m_volRenderSwitch.m_volRend.samplingAlignment.setValue( 
                    com.calnedor.velmeto.nodes.SoVolumeRender.SamplingAlignments.BOUNDARY_ALIGNED);
            break;
            case 3: m_volRend.m_volRenderSwitch.m_volRend.samplingAlignment.setValue( 
                    com.calnedor.velmeto.nodes.SoVolumeRender.SamplingAlignments.SMOOTH_BOUNDARY_ALIGNED);
            break;                
            default:
                break;
            }
        }    
    }

    /*
     * inner class for SlicesListener
     */
    class SlicesListener extends SliderPanel.Listener {

        public void stateChanged(float value) 
        {
            // Truncates the slider's float value toward zero before storing it as the slice count.
            m_volRend.m_volRenderSwitch.m_volRend.numSlices.setValue((int)value);
        }
    }
}
