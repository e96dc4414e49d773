package obvanix.eclipsemeshviz.gui;

import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * Abstract class to regroup the behaviour of handling multiple slider panels.
 */
public abstract class SliderPanelContainer<T extends DownsamplingListener> extends JPanel
{
    /**
     * true means no drag is in progress; it is false from the first qualifying drag event until
     * the mouse is released.
     */
    protected SliderPanelContainer()
    {
        m_sliderDragStart = true;
    }
    
    protected abstract ArrayList<T> getDownsamplingListeners();
    
    protected void addDownsamplingBehaviours(final SliderPanel slider)
    {
        MouseMotionAdapter dragMML = new MouseMotionAdapter()
        {
            @Override
            public void mouseDragged(MouseEvent me)
            {
                // Only the first drag event of a gesture starts downsampling, and only when the
                // slider is enabled and its box is selected.
                if (m_sliderDragStart && slider.isEnabled() && slider.isSliderBoxSelected())
                {
                    for (T l : getDownsamplingListeners())
                        l.startDownsampling();
                    
                    // Flag to be false to know that we are now in the start of dragging.
                    m_sliderDragStart = false;
                }
            }
        };
        
        slider.addSliderMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseReleased(MouseEvent me)
            {
                // The click on the slider ended. If we were moving the slider position, we start the full-resolution computation.
                if ( ! m_sliderDragStart)
                {
                    for (T l : getDownsamplingListeners())
                        l.finishDownsampling();
                    
                    // Reset so the next press and drag is treated as a new gesture.
                    m_sliderDragStart = true;
                }
                else
                {
                    // If it was only a press with no motion, we force the downsampling.
                    for (T l : getDownsamplingListeners())
                    {
                        // A click with no drag still gets a complete start and finish pair, so
                        // listeners always end in full-resolution state.
                        l.startDownsampling();
                        l.finishDownsampling();
                    }
                }
            }
            
            @Override
            public void mousePressed(MouseEvent me)
            {
                // The slider value was not already selected, we send a disabling of the full-resolution mode.
                if (m_sliderDragStart && !slider.isSliderBoxSelected())
                {
                    // A press while the box is unselected only turns off full resolution; the drag
                    // handler will not start downsampling in that state.
                    for (T l : getDownsamplingListeners())
                        l.disableFullResolution();
                }
            }
        });
        
        slider.addSliderMouseMotionListener(dragMML);
    }
    
    protected boolean m_sliderDragStart;
}
