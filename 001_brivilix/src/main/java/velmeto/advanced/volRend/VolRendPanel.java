package velmeto.advanced.volRend;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Base of the VolRend sub-panels: a panel titled with its name, shown by VolRend when its node of
 * the parameter tree is selected. reset() is called once the volume is in the scene, so that the
 * panel can adapt to the data; panels that do not depend on the data keep this empty one.
 */
public class VolRendPanel extends JPanel {

  public VolRendPanel(String name) {
    // The name given here is the title drawn in the etched border.
    setBorder(new TitledBorder(new EtchedBorder(), name));
  }

  public void reset() {
  }
}
