/*
 * Builds the control panel for one ortho slice of VolRend's slice group. Every listener looks up
 * the slice or its switch by index in the group's arrays at the moment it runs, so it sees the
 * node once it exists and otherwise does nothing. resetPanel brings the axis chooser and the slice
 * number slider back in line with the slice. It is called after an axis change, and may also be
 * called from outside the panel.
 */
package velmeto.advanced.volRend;

import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;
import com.calnedor.velmeto.nodes.SoOrthoSlice;
import com.calnedor.velmeto.nodes.SoVolumeShape;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel of ortho slice number num (from 1) of VolRend's SliceGroup: visibility, axis, slice
 * number, clipping, dragger and interpolation. The panel may exist before its slice does (the
 * slices are made when VolRend resets its panels); until then its controls change nothing.
 */
public class OrthoSlicePanel extends VolRendPanel {

  private static final String[] AXES = {"X", "Y", "Z"};

  /**
   * Zero-based position of this slice in each of the slice group's arrays.
   */
  private final int m_index;
  private final VolRend m_volRend;
  private final OnOffButtonPanel m_visibility = new OnOffButtonPanel("Visibility", true);
  private final JComboBox<String> m_axis = new JComboBox<>(AXES);
  /**
   * The range starts as 0..0 and is widened by resetPanel once the slice and its data size are
   * known.
   */
  private final SliderPanel m_sliceNumber = new SliderPanel(0, 0, 0);

  public OrthoSlicePanel(int num, VolRend volRend) {
    super("ORTHO SLICE " + num);
    m_index = num - 1;
    m_volRend = volRend;

    m_visibility.addOnItemListener(e -> setSwitch(visibilitySwitch(), e.getStateChange() == ItemEvent.SELECTED));

    m_axis.addActionListener(e -> {
      SoOrthoSlice slice = slice();
      if (slice != null) {
        // The chooser's index is used as the AxisType ordinal, the same mapping resetPanel reads
        // back.
        slice.axis.setValue(SoOrthoSlice.AxisType.values()[m_axis.getSelectedIndex()]);
        // A new axis can have a different voxel count, so the slider range is rebuilt around the
        // slice's current number.
        resetPanel(slice.sliceNumber.getValue());
      }
    });
    JPanel axisPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    axisPanel.add(new JLabel("Axis"));
    axisPanel.add(m_axis);

    m_sliceNumber.addInfoText("Slice Number");
    m_sliceNumber.setInfoTextSize(new Dimension(110, 31));
    m_sliceNumber.addSliderPanelListener(new SliderPanel.Listener() {
      public void stateChanged(float value) {
        SoOrthoSlice slice = slice();
        // The slider's float value is truncated to a whole slice index.
        if (slice != null)
          slice.sliceNumber.setValue((int) value);
      }
    });

    OnOffButtonPanel clipping = new OnOffButtonPanel("Clipping", false);
    clipping.addOnItemListener(e -> {
      SoOrthoSlice slice = slice();
      if (slice != null)
        slice.clipping.setValue(e.getStateChange() == ItemEvent.SELECTED);
    });

    // This box and the Visibility control start on without reading their switches' current state.
    JCheckBox dragger = new JCheckBox("Dragger", true);
    dragger.addItemListener(e -> setSwitch(draggerSwitch(), e.getStateChange() == ItemEvent.SELECTED));

    InterpolationPanel interpolation = new InterpolationPanel();
    interpolation.addLinearInterpolationListener(e -> {
      SoOrthoSlice slice = slice();
      if (slice != null)
        slice.interpolation.setValue(e.getStateChange() == ItemEvent.SELECTED
                ? SoVolumeShape.Interpolations.LINEAR : SoVolumeShape.Interpolations.NEAREST);
    });

    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    add(m_visibility);
    add(axisPanel);
    add(m_sliceNumber);
    add(clipping);
    add(dragger);
    add(interpolation);
  }

  /** Shows or hides the slice and sets the Visibility box to match. */
  public void setSliceVisible(boolean visible) {
    m_visibility.setOn(visible);
    setSwitch(visibilitySwitch(), visible);
  }

  /**
   * Shows the slice's axis, and a slice number range of the data's size along that axis, at
   * sliceNumber.
   */
  public void resetPanel(int sliceNumber) {
    SoOrthoSlice slice = slice();
    if (slice == null)
      return;
    int axis = slice.axis.getValue(SoOrthoSlice.AxisType.class).ordinal();
    // setSelectedIndex fires the axis listener, which calls resetPanel again; the check lets that
    // second call pass without changing the selection again.
    if (m_axis.getSelectedIndex() != axis)
      m_axis.setSelectedIndex(axis);
    // The maximum is the last voxel index, so 64 voxels along the axis give 0..63; a size of zero
    // is clamped to a maximum of 0.
    m_sliceNumber.setSliderMax(Math.max(0, m_volRend.m_volData.data.getSize().getValueAt(axis) - 1));
    m_sliceNumber.setSliderValue(sliceNumber);
  }

  private SoOrthoSlice slice() {
    SoOrthoSlice[] slices = m_volRend.m_sliceGroup.m_orthoTab;
    // An index past the array's end means the slice does not exist yet; the null return turns each
    // control into a no-op.
    return m_index < slices.length ? slices[m_index] : null;
  }

  private SoSwitch visibilitySwitch() {
    SoSwitch[] switches = m_volRend.m_sliceGroup.m_orthoSwitchTab;
    return m_index < switches.length ? switches[m_index] : null;
  }

  private SoSwitch draggerSwitch() {
    SoSwitch[] switches = m_volRend.m_sliceGroup.m_orthoDraggerSwitchTab;
    return m_index < switches.length ? switches[m_index] : null;
  }

  /**
   * A null switch is skipped. Otherwise "on" shows all of the switch's children and "off" shows
   * none.
   */
  private static void setSwitch(SoSwitch s, boolean on) {
    if (s != null)
      s.whichChild.setValue(on ? SoSwitch.SO_SWITCH_ALL : SoSwitch.SO_SWITCH_NONE);
  }
}
