package velmeto.advanced.volRend;

/**
 * User object of a node of VolRend's parameter tree: the tree shows its name, and selecting the
 * node shows its panel.
 */
public class ParamNode {

  private final String m_name;
  private final VolRendPanel m_panel;

  public ParamNode(String name, VolRendPanel panel) {
    m_name = name;
    m_panel = panel;
  }

  public VolRendPanel getPanel() {
    return m_panel;
  }

  /**
   * JTree shows this as the node's label.
   */
  @Override
  public String toString() {
    return m_name;
  }
}
