/*
 * Builds the slab controls for one axis: a Visible check box and index, thickness and gap sliders
 * stacked vertically. Each change becomes a SlabListener call tagged with this panel's axis, with
 * slider values truncated to int before they are passed on. The index and thickness sliders also
 * get the base class mouse handling. That handling reads the listener list through
 * getDownsamplingListeners, so both paths notify the same listeners registered with
 * addSlabListener.
 */
package obvanix.eclipsemeshviz.gui;

import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;
import com.calnedor.obvanix.mesh.Dimension;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Panel to select/adjust a slab along an axis.
 */
public class SlabAxisPanel extends SliderPanelContainer<SlabAxisPanel.SlabListener>
{
    /**
     * Each slab listener also receives the DownsamplingListener calls, so one object handles both
     * slab changes and the start and end of downsampling.
     */
    public interface SlabListener extends DownsamplingListener
    {
        public void slabVisibilityChanged(Dimension axis, boolean visible);
        public void slabPositionChanged(Dimension axis, int position);
        public void slabWidthChanged(Dimension axis, int width);
        public void slabGapChanged(Dimension axis, int width);
    }
    
    public SlabAxisPanel(Dimension axe)
    {
        
        m_axis = axe;
        m_listeners = new ArrayList<SlabAxisPanel.SlabListener>();
        
        // The UI must exist before addListeners runs, because it attaches handlers to the
        // components buildUI creates.
        buildUI();
        addListeners();
        
        // Activate slab by default.
        m_visibleCheckBox.setSelected(true);
        // Selecting the box fires the item listener only if the state actually changes, and no
        // slab listener is registered yet, so the sliders are enabled explicitly here.
        m_slabPosSliderPanel.setEnabled(true);
        m_slabWidthSliderPanel.setEnabled(true);
        m_slabGapSliderPanel.setEnabled(true);
    }
    
    public void addSlabListener(SlabListener listener)
    {
        m_listeners.add(listener);
    }
    
    /**
     * The index slider tops out at max while thickness and gap reach max+1; with max 9 the index
     * maximum is 9 and the other two are 10.
     */
    public void updateSlabMax(int max)
    {
        m_slabPosSliderPanel.setSliderMax(max);
        m_slabWidthSliderPanel.setSliderMax(max+1);
        m_slabGapSliderPanel.setSliderMax(max+1);
    }
    
    /**
     * The gap gets max+1, the same value updateSlabMax sets as its maximum for the same max, and
     * the index gets the middle by integer division: max 9 gives gap 10 and index 4.
     */
    public void setSlabOriginalValues(int max)
    {
        m_slabGapSliderPanel.setSliderValue(max+1);
        m_slabPosSliderPanel.setSliderValue(max/2);
        m_slabPosSliderPanel.setBoxSelected(true);
    }
    
    @Override
    public String toString()
    {
        // The three known axes get labels; any other constant falls back to its enum name.
        switch(m_axis)
        {
            case I: return "I axis";
            case J: return "J axis";
            case K: return "K axis";
        }
        
        return m_axis.name();
    }
    
    private void buildUI()
    {
        m_visibleCheckBox = new JCheckBox("Visible");
        
        JPanel visibilityPanel = new JPanel();
        ((FlowLayout)visibilityPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        visibilityPanel.add(m_visibleCheckBox);
        
        m_slabPosSliderPanel = new SliderPanel(0, 0, 0);
        ((FlowLayout)m_slabPosSliderPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        
        m_slabWidthSliderPanel = new SliderPanel(0, 1, 1);
        ((FlowLayout)m_slabWidthSliderPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        
        m_slabGapSliderPanel = new SliderPanel(1, 1, 1);
        ((FlowLayout)m_slabGapSliderPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        
        m_slabPosSliderPanel.addInfoText("    Index");
        m_slabWidthSliderPanel.addInfoText("Thickness");
        // Only the thickness box starts selected; the base class checks this box before starting
        // downsampling on drag and disables full resolution on press only when it is not selected.
        m_slabWidthSliderPanel.setBoxSelected(true);
        m_slabGapSliderPanel.addInfoText("Gap ");
        
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(visibilityPanel);
        panel.add(m_slabPosSliderPanel);
        panel.add(m_slabWidthSliderPanel);
        panel.add(m_slabGapSliderPanel);
        
        // NORTH keeps the stacked controls at their preferred height at the top of the panel.
        setLayout(new BorderLayout());
        add(panel, BorderLayout.NORTH);
    }
    
    private void addListeners()
    {
        m_visibleCheckBox.addItemListener(new ItemListener()
        {
            
            @Override
            public void itemStateChanged(ItemEvent ev)
            {
                // Listeners are told first, then the three sliders are enabled or disabled to
                // match the box.
                boolean visibility = ev.getStateChange() == ItemEvent.SELECTED;
                for (SlabListener l : m_listeners)
                    l.slabVisibilityChanged(m_axis, visibility);
                
                m_slabPosSliderPanel.setEnabled(visibility);
                m_slabWidthSliderPanel.setEnabled(visibility);
                m_slabGapSliderPanel.setEnabled(visibility);
            }
        });
        
        m_slabPosSliderPanel.addSliderPanelListener(new SliderPanel.Listener()
        {
            
            public void stateChanged(float value)
            {
                for (SlabListener l : m_listeners)
                {
                    // m_sliderDragStart is false only between the first drag on the index or
                    // thickness slider and the mouse release, so startDownsampling is called
                    // before each value change during such a drag and not otherwise.
                    if (m_sliderDragStart) { }
                    else
                        l.startDownsampling();
                        
                    // The cast truncates, so a slider value of 4.9 reaches listeners as 4.
                    l.slabPositionChanged(m_axis, (int)value);
                }
            }
        });
        
        m_slabWidthSliderPanel.addSliderPanelListener(new SliderPanel.Listener()
        {
            
            public void stateChanged(float value)
            {
                for (SlabListener l : m_listeners)
                {
                    if (m_sliderDragStart) { }
                    else
                        l.startDownsampling();
                        
                    l.slabWidthChanged(m_axis, (int)value);
                }
            }
        });
        
        // The gap slider gets no addDownsamplingBehaviours call, so the flag it reads is set only
        // by the other two sliders' mouse handling.
        m_slabGapSliderPanel.addSliderPanelListener(new SliderPanel.Listener()
        {
            
            public void stateChanged(float value)
            {
                for (SlabListener l : m_listeners)
                {
                    if (m_sliderDragStart) { }
                    else
                        l.startDownsampling();
                        
                    l.slabGapChanged(m_axis, (int)value);
                }
            }
        });
        // Only the index and thickness sliders get drag, press and release handling from the base
        // class.
        addDownsamplingBehaviours(m_slabPosSliderPanel);
        addDownsamplingBehaviours(m_slabWidthSliderPanel);
    }
    
    @Override
    protected ArrayList<SlabListener> getDownsamplingListeners()
    {
        // Returns the live list, so listeners added later are also seen by the base class
        // handlers.
        return m_listeners;
    }
    
    // -------------------------------------------------------------------------
    
    private JCheckBox m_visibleCheckBox;
    private SliderPanel m_slabPosSliderPanel;
    private SliderPanel m_slabWidthSliderPanel;
    private SliderPanel m_slabGapSliderPanel;
    
    private Dimension m_axis;
    
    /**
     * Filled by addSlabListener; a listener added twice is notified twice.
     */
    private ArrayList<SlabListener> m_listeners;
}
