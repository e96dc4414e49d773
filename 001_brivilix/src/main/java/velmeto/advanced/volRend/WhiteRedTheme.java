/*
 * Overrides four colour getters of the default Metal theme; the theme's public colours are derived
 * from them. The other colours and the fonts come from DefaultMetalTheme.
 */
package velmeto.advanced.volRend;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * Metal theme of DecorationPanel's "White-Red" item: white backgrounds (secondary 3) and red
 * primary colours, from dark (primary 1) to light (primary 3).
 */
public class WhiteRedTheme extends DefaultMetalTheme {

  /**
   * Each colour is made once per theme instance, and as a ColorUIResource it is replaced when
   * another theme is installed, unlike colours set on components directly.
   */
  private final ColorUIResource m_primary1 = new ColorUIResource(0.6f, 0.1f, 0.1f);
  private final ColorUIResource m_primary2 = new ColorUIResource(0.8f, 0.4f, 0.4f);
  private final ColorUIResource m_white = new ColorUIResource(1.0f, 1.0f, 1.0f);
  private final ColorUIResource m_primary3 = new ColorUIResource(1.0f, 0.8f, 0.8f);

  @Override
  public String getName() {
    return "White-Red";
  }

  @Override
  protected ColorUIResource getPrimary1() {
    return m_primary1;
  }

  @Override
  protected ColorUIResource getPrimary2() {
    return m_primary2;
  }

  @Override
  protected ColorUIResource getPrimary3() {
    return m_primary3;
  }

  @Override
  protected ColorUIResource getSecondary3() {
    return m_white;
  }
}
