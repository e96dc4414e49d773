package velmeto.advanced.volRend;

import java.awt.FlowLayout;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Titled panel with one "Linear" check box. It starts checked, as the shapes it drives start with
 * linear interpolation; listeners see SELECTED for linear and DESELECTED for nearest.
 */
public class InterpolationPanel extends JPanel {

  private final JCheckBox m_linearBox = new JCheckBox("Linear", true);

  public InterpolationPanel() {
    setLayout(new FlowLayout(FlowLayout.LEFT));
    setBorder(new TitledBorder(new EtchedBorder(), "Interpolation"));
    add(m_linearBox);
  }

  /**
   * Item listeners fire only on changes of state, so the initial checked state is never reported.
   */
  public void addLinearInterpolationListener(ItemListener listener) {
    m_linearBox.addItemListener(listener);
  }
}
