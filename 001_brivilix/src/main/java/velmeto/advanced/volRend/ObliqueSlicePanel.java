/*
 * Builds the controls for an oblique slice held by a SliceGroup: check boxes for visibility,
 * clipping and dragger display, an interpolation toggle and an alpha-type combo box. Every
 * listener writes directly into the slice, clip plane or switch nodes of m_sliceGroup, so the
 * widgets and those nodes stay in step only through user events. The widgets are wired after their
 * initial states are set, so none of the starting values is pushed into the scene; the nodes keep
 * whatever the slice group gave them until the user changes a control. reset unchecks the dragger
 * box, which fires its listener and hides the dragger.
 */
package velmeto.advanced.volRend;

import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.velmeto.nodes.SoSlice;
import com.calnedor.velmeto.nodes.SoVolumeShape;

import java.awt.BorderLayout;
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

public class ObliqueSlicePanel extends VolRendPanel {

  private JCheckBox m_draggerBox;
  private SliceGroup m_sliceGroup;
  /**
   * Order matters: AlphaTypeListener maps selected index 0, 1 and 2 to binary, as-is and opaque
   * alpha use, in this order.
   */
  private String[] m_alphaTypeItems = {"Binary", "As Is", "Opaque"};

  public ObliqueSlicePanel(SliceGroup sliceGroup) {
    super("OBLIQUE SLICE");
    m_sliceGroup = sliceGroup;
    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    JCheckBox visibleBox = new JCheckBox("Visible");
    visibleBox.addItemListener(new VisibleListener());

    JCheckBox clippingBox = new JCheckBox("Clipping");
    clippingBox.addItemListener(new ClippingListener());

    m_draggerBox = new JCheckBox("Dragger", true);
    m_draggerBox.addItemListener(new DraggerVisibilityListener());

    // The three check boxes fill the first three of four rows, with 10 px between rows.
    GridLayout layout = new GridLayout(4, 1);
    layout.setVgap(10);
    JPanel p = new JPanel(layout);
    p.add(visibleBox);
    p.add(clippingBox);
    p.add(m_draggerBox);

    InterpolationPanel interpolationPanel = new InterpolationPanel();
    interpolationPanel.addLinearInterpolationListener(new InterpolationListener());

    JLabel alphaTypeLabel = new JLabel("Alpha Type");
    JComboBox alphaTypeBox = new JComboBox(m_alphaTypeItems);
    alphaTypeBox.addActionListener(new AlphaTypeListener());

    SpringLayout sp = new SpringLayout();
    JPanel alphaTypePanel = new JPanel(sp);
    alphaTypePanel.add(alphaTypeLabel);
    alphaTypePanel.add(alphaTypeBox);
    // The label sits 3 px lower than the combo box, both anchored to the panel top.
    sp.putConstraint(SpringLayout.NORTH, alphaTypeLabel, 33, SpringLayout.NORTH, alphaTypePanel);
    sp.putConstraint(SpringLayout.WEST, alphaTypeLabel, 5, SpringLayout.WEST, alphaTypePanel);
    sp.putConstraint(SpringLayout.NORTH, alphaTypeBox, 30, SpringLayout.NORTH, alphaTypePanel);
    sp.putConstraint(SpringLayout.WEST, alphaTypeBox, 25, SpringLayout.EAST, alphaTypeLabel);

    JPanel interpolationAlphaPanel = new JPanel(new BorderLayout());
    interpolationAlphaPanel.add(interpolationPanel, BorderLayout.NORTH);
    interpolationAlphaPanel.add(alphaTypePanel, BorderLayout.CENTER);

    setLayout(new BorderLayout());
    add(p, BorderLayout.NORTH);
    add(interpolationAlphaPanel, BorderLayout.CENTER);
  }

  /**
   * Unchecking fires DESELECTED only if the box was checked, which hides the dragger; an already
   * unchecked box produces no event.
   */
  public void reset() {
    m_draggerBox.setSelected(false);
  }

  /**
   * Shows all switch children when checked and none when unchecked.
   */
  class VisibleListener implements ItemListener {
    public void itemStateChanged(ItemEvent e) {
      if (e.getStateChange() == ItemEvent.SELECTED)
        m_sliceGroup.m_volRenderObliSliceSwitch.whichChild.setValue(
                SoSwitch.WhichChild.SO_SWITCH_ALL.getValue());
      else
        m_sliceGroup.m_volRenderObliSliceSwitch.whichChild.setValue(
                SoSwitch.WhichChild.SO_SWITCH_NONE.getValue());
    }
  }

  /**
   * The interpolation panel's check box chooses linear when selected and nearest otherwise.
   */
  class InterpolationListener implements ItemListener {
    public void itemStateChanged(ItemEvent e) {
      if (e.getStateChange() == ItemEvent.SELECTED)
        m_sliceGroup.m_obliSlice.interpolation.setValue(SoVolumeShape.Interpolations.LINEAR);
      else
        m_sliceGroup.m_obliSlice.interpolation.setValue(SoVolumeShape.Interpolations.NEAREST);
    }
  }

  /**
   * Passes the check state straight to the clip plane's on field.
   */
  class ClippingListener implements ItemListener {
    public void itemStateChanged(ItemEvent e) {
      m_sliceGroup.m_obliClipPlane.on.setValue((e.getStateChange() == ItemEvent.SELECTED));
    }
  }

  class DraggerVisibilityListener implements ItemListener {
    public void itemStateChanged(ItemEvent e) {
      if (e.getStateChange() == ItemEvent.SELECTED)
        m_sliceGroup.m_draggerObliSwitch.whichChild.setValue(SoSwitch.WhichChild.SO_SWITCH_ALL.getValue());
      else
        m_sliceGroup.m_draggerObliSwitch.whichChild.setValue(SoSwitch.WhichChild.SO_SWITCH_NONE.getValue());
    }
  }

  /**
   * Fires on every selection, even when the user picks the current item again, which just resets
   * the same alpha use; indexes outside 0 to 2 change nothing.
   */
  class AlphaTypeListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      JComboBox jcb = (JComboBox) e.getSource();
      switch (jcb.getSelectedIndex()) {
        case 0:
          m_sliceGroup.m_obliSlice.alphaUse.setValue(SoSlice.AlphaUses.ALPHA_BINARY);
          break;
        case 1:
          m_sliceGroup.m_obliSlice.alphaUse.setValue(SoSlice.AlphaUses.ALPHA_AS_IS);
          break;
        case 2:
          m_sliceGroup.m_obliSlice.alphaUse.setValue(SoSlice.AlphaUses.ALPHA_OPAQUE);
          break;
      }
    }
  }

}
