/*
 * Titled panel with mutually exclusive On and Off check boxes and room for extra panels beside
 * them. A ButtonGroup ties the two boxes, so only the On box needs listeners: it reports SELECTED
 * when turned on and DESELECTED when Off is chosen.
 */
package velmeto.advanced.volRend;

import java.awt.BorderLayout;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class OnOffButtonPanel extends JPanel {

  private JCheckBox m_onBox;
  private JCheckBox m_offBox;
  private JPanel m_panel;

  public OnOffButtonPanel(String name, boolean state) {
    m_onBox = new JCheckBox("On", state);
    m_offBox = new JCheckBox("Off", !state);
    ButtonGroup bg = new ButtonGroup();
    bg.add(m_onBox);
    bg.add(m_offBox);

    m_panel = new JPanel();
    m_panel.add(m_onBox);
    m_panel.add(m_offBox);

    setLayout(new BorderLayout());
    add(m_panel, BorderLayout.WEST);
    setBorder(new TitledBorder(new EtchedBorder(), name));
  }

  public void addPanel(JPanel panel) {
    m_panel.add(panel);
  }

  /**
   * Both boxes are set, because a ButtonGroup ignores setSelected(false) on its selected member;
   * selecting the opposite box is what clears it.
   */
  public void setOn(boolean state) {
    m_onBox.setSelected(state);
    m_offBox.setSelected(!state);
  }

  /**
   * Listeners receive the On box's events only.
   */
  public void addOnItemListener(ItemListener l) {
    m_onBox.addItemListener(l);
  }

}
