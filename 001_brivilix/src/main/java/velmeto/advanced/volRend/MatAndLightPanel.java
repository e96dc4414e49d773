/*
 * Builds the material and lighting controls for the volume rendering: a lighting check box, a
 * global alpha slider, and buttons that open a material editor and a directional light editor. The
 * constructor first searches the scene graph under m_root for a directional light and attaches the
 * headlight editor to the path found, then builds the widgets. Each inner listener class writes
 * straight into nodes and editors reached through the shared m_volRend reference, so this panel
 * keeps no state of its own beyond that reference.
 */
package velmeto.advanced.volRend;

import com.calnedor.inventor.SoPath;
import com.calnedor.inventor.actions.SoSearchAction;
import com.calnedor.inventor.nodes.SoDirectionalLight;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.Border;

public class MatAndLightPanel extends VolRendPanel {

  /**
   * Shared owner of the scene nodes and editors that every listener below changes.
   */
  private VolRend m_volRend;

  public MatAndLightPanel(VolRend volRend) {
    super("MATERIAL AND LIGHTING");
    m_volRend = volRend;

    // Make the light editor apply to the light.
    // Find the light first by traversing the graph.
    SoSearchAction mySearchAction = new SoSearchAction();
    // The search matches by node class; getPath yields the path to a matching light, or null when
    // the graph under m_root has none.
    mySearchAction.setNodeClass(SoDirectionalLight.class);
    mySearchAction.apply(m_volRend.m_root);
    SoPath fullPath = mySearchAction.getPath();
    // Without a light the headlight editor stays unattached, but its button still opens it.
    if (fullPath != null) {
      m_volRend.m_volRenderSwitch.m_headlightEd.attach(fullPath);
    }

    // Failures while building widgets are printed and swallowed, so the panel can end up partly
    // built rather than the constructor throwing.
    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    JCheckBox lightingCb = new JCheckBox("Lighting", false);
    lightingCb.addItemListener(new LightingListener());

    // Float.parseFloat accepts the trailing f suffix, so the slider spans 0 to 1 and starts at
    // 0.3.
    SliderPanel sliderPanel = new SliderPanel(0, 1, Float.parseFloat("0.3f"), 3);
    sliderPanel.addInfoText("Global alpha");
    sliderPanel.setInfoTextSize(new Dimension(110, 31));
    sliderPanel.addSliderPanelListener(new AlphaListener());

    // Bevel type 0 is a raised bevel, shared by both editor buttons.
    Border b = BorderFactory.createBevelBorder(0, Color.white, Color.white,
            new Color(103, 101, 98), new Color(148, 145, 140));
    Dimension buttonSize = new Dimension(180, 30);
    JButton mtlEdButton = new JButton("Material Editor");
    mtlEdButton.setBorder(b);
    mtlEdButton.setPreferredSize(buttonSize);
    mtlEdButton.addMouseListener(new MaterialEditorListener());
    JButton lightEdButton = new JButton("Directional Light Editor");
    lightEdButton.setBorder(b);
    lightEdButton.setPreferredSize(buttonSize);
    lightEdButton.addMouseListener(new LightEditorListener());

    // Slider sits 30 px below the panel top; both buttons sit 35 px below the slider. With the 180
    // px preferred width, the light button starts at 5 + 180 + 54 = 239 px from the left edge.
    SpringLayout layout = new SpringLayout();
    JPanel panel = new JPanel(layout);
    panel.add(sliderPanel);
    panel.add(mtlEdButton);
    panel.add(lightEdButton);

    layout.putConstraint(SpringLayout.NORTH, sliderPanel, 30,
            SpringLayout.NORTH, panel);
    layout.putConstraint(SpringLayout.NORTH, mtlEdButton, 35,
            SpringLayout.SOUTH, sliderPanel);
    layout.putConstraint(SpringLayout.WEST, mtlEdButton, 5,
            SpringLayout.WEST, panel);
    layout.putConstraint(SpringLayout.NORTH, lightEdButton, 35,
            SpringLayout.SOUTH, sliderPanel);
    layout.putConstraint(SpringLayout.WEST, lightEdButton, 54,
            SpringLayout.EAST, mtlEdButton);

    // Check box spans the top edge and the spring panel fills the rest.
    setLayout(new BorderLayout());
    add(lightingCb, BorderLayout.NORTH);
    add(panel, BorderLayout.CENTER);
  }

  /**
   * Keeps the quality switch and the lighting flag in step: checking picks child 0 and turns
   * lighting on, unchecking sets the switch to -1 and turns lighting off. The box starts unchecked
   * and is wired after construction, so nothing here runs until the user toggles it.
   */
  class LightingListener implements ItemListener {
    public void itemStateChanged(ItemEvent e) {
      if (e.getStateChange() == ItemEvent.SELECTED) {
        m_volRend.m_volRenderSwitch.m_volRendQualitySwitch.whichChild.setValue(0);
        m_volRend.m_volRenderSwitch.m_volRendQuality.lighting.setValue(true);
      } else {
        m_volRend.m_volRenderSwitch.m_volRendQualitySwitch.whichChild.setValue(-1);
        m_volRend.m_volRenderSwitch.m_volRendQuality.lighting.setValue(false);
      }
    }
  }

  /**
   * Converts slider opacity to transparency: slider 0.3 gives transparency 1 - 0.3 = 0.7, slider 1
   * gives 0.
   */
  class AlphaListener extends SliderPanel.Listener {
    public void stateChanged(float alpha) {
      m_volRend.m_material.transparency.setValue(1 - alpha);
    }
  }

  /**
   * Opens the editor on mouse press rather than on a button action event.
   */
  class MaterialEditorListener extends MouseAdapter {
    public void mousePressed(MouseEvent e) {
      m_volRend.m_mtlEditor.setVisible(true);
    }
  }

  class LightEditorListener extends MouseAdapter {
    public void mousePressed(MouseEvent e) {
      m_volRend.m_volRenderSwitch.m_headlightEd.setVisible(true);
    }
  }
}
