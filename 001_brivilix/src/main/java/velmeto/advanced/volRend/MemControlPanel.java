/*
 * Shows two sliders that write straight into the volume data's resource parameters: maximum main
 * memory (1 to 512, starting at 256) and load notification rate (1 to 100, starting at 50). Each
 * listener fetches the parameter object afresh on every change and truncates the float slider
 * value to int.
 */
package velmeto.advanced.volRend;

import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;
import com.calnedor.velmeto.nodes.SoVolumeData;

import java.awt.Dimension;

import javax.swing.SpringLayout;

public class MemControlPanel extends VolRendPanel {

  private SliderPanel m_mainMemoryMb;
  /**
   * Volume node whose resource parameters both listeners modify; it must be non-null before either
   * slider moves.
   */
  private SoVolumeData m_volData;

  public MemControlPanel(SoVolumeData volData) {
    super("MAIN MEMORY CONTROL PARAMETERS");
    m_volData = volData;
    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    Dimension infoTextSize = new Dimension(105, 31);

    m_mainMemoryMb = new SliderPanel(1, 512, 256);
    m_mainMemoryMb.addInfoText("Amount in MB");
    m_mainMemoryMb.setInfoTextSize(infoTextSize);
    m_mainMemoryMb.addSliderPanelListener(new MainMemoryMbListener());

    SliderPanel notifyRate = new SliderPanel(1, 100, 50);
    notifyRate.addInfoText("Notification Rate");
    notifyRate.setInfoTextSize(infoTextSize);
    notifyRate.addSliderPanelListener(new NotifyRateListener());

    SpringLayout layout = new SpringLayout();
    setLayout(layout);
    add(m_mainMemoryMb);
    add(notifyRate);
    // The memory slider sits 5 px below the panel top and the rate slider 10 px below the memory
    // slider.
    layout.putConstraint(SpringLayout.NORTH, m_mainMemoryMb, 5,
            SpringLayout.NORTH, this);
    layout.putConstraint(SpringLayout.NORTH, notifyRate, 10,
            SpringLayout.SOUTH, m_mainMemoryMb);
  }

  class MainMemoryMbListener extends SliderPanel.Listener {
    public void stateChanged(float value) {
      // The cast truncates, so 255.9 becomes 255.
      m_volData.ldmResourceParameters.getValue().maxMainMemory.setValue( (int) value);
    }
  }

  class NotifyRateListener extends SliderPanel.Listener {
    public void stateChanged(float value) {
      m_volData.ldmResourceParameters.getValue().
              loadNotificationRate.setValue( (int) value);
    }
  }

}
