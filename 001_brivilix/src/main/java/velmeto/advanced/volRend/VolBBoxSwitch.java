/*
 * Builds a white wire cube that cannot be picked and is drawn without lighting, and keeps it
 * matched to the volume's extent. The constructor builds the nodes under one separator, reads the
 * show flag and fits the cube once; update() must be called again whenever the extent changes.
 */
package velmeto.advanced.volRend;

import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.nodes.SoBaseColor;
import com.calnedor.inventor.nodes.SoCube;
import com.calnedor.inventor.nodes.SoDrawStyle;
import com.calnedor.inventor.nodes.SoLightModel;
import com.calnedor.inventor.nodes.SoPickStyle;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.velmeto.nodes.SoVolumeData;

/**
 * Switch holding a white wire box around the volume's extent; it is shown only when
 * VOLREND_showBBox is true (the default). update() fits it to the current extent.
 */
public class VolBBoxSwitch extends SoSwitch {

  private final SoVolumeData m_volData;
  /**
   * SoCube is centred on the origin, so update() puts the extent's centre in this translation to
   * move the cube there.
   */
  private final SoTranslation m_center = new SoTranslation();
  private final SoCube m_cube = new SoCube();
  boolean m_showBBox;

  public VolBBoxSwitch(SoVolumeData volData) {
    m_volData = volData;
    setName("VolBBoxSwitch");

    // Pick actions ignore the box, so clicks reach the volume and slices inside it.
    SoPickStyle pickStyle = new SoPickStyle();
    pickStyle.style.setValue(SoPickStyle.Styles.UNPICKABLE);
    SoLightModel lightModel = new SoLightModel();
    lightModel.model.setValue(SoLightModel.Models.BASE_COLOR);
    SoDrawStyle drawStyle = new SoDrawStyle();
    drawStyle.style.setValue(SoDrawStyle.Styles.LINES);
    SoBaseColor color = new SoBaseColor();
    color.rgb.setValue(new SbColor(1f, 1f, 1f));

    // The separator keeps the pick, light, draw style and colour settings from reaching nodes
    // after this switch.
    SoSeparator sep = new SoSeparator();
    sep.addChild(pickStyle);
    sep.addChild(lightModel);
    sep.addChild(drawStyle);
    sep.addChild(color);
    sep.addChild(m_center);
    sep.addChild(m_cube);
    addChild(sep);

    // Boolean.valueOf is true only for "true", in any letter case, so any other value, such as
    // "yes" or "1", hides the box.
    m_showBBox = Boolean.valueOf(System.getProperty("VOLREND_showBBox", "true")).booleanValue();
    whichChild.setValue(m_showBBox ? SO_SWITCH_ALL : SO_SWITCH_NONE);
    update();
  }

  /** Centres the box on the extent and gives it the extent's size. */
  public void update() {
    SbBox3f extent = m_volData.extent.getValue();
    float[] size = extent.getSize().getValue();
    m_center.translation.setValue(extent.getCenter());
    // For an extent from (0,0,0) to (64,32,16) the cube becomes 64 by 32 by 16, centred on
    // (32,16,8).
    m_cube.width.setValue(size[0]);
    m_cube.height.setValue(size[1]);
    m_cube.depth.setValue(size[2]);
  }
}
