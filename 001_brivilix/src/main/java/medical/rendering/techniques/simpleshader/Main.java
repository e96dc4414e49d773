package medical.rendering.techniques.simpleshader;

import java.awt.BorderLayout;
import java.awt.Dimension;

import util.Example;

/**
 * Simple Shader: SimpleShaderPanel, a volume drawn through its own fragment shader (the inline
 * one, which inverts the colours of the transfer function).
 */
public class Main extends Example {

    public static final String EXAMPLE_NAME = "Simple Shader";

    private SimpleShaderPanel m_panel;

    public static void main(String[] args) {
        new Main().demoMain(EXAMPLE_NAME);
    }

    @Override
    public void start() {
        // No shader file: the panel uses its inline shader program.
        m_panel = new SimpleShaderPanel(null);
        m_panel.setPreferredSize(new Dimension(1024, 633));
        setLayout(new BorderLayout());
        add(m_panel);
    }

    @Override
    public void stop() {
        // Valid only after start, which creates the panel.
        m_panel.destroy();
    }
}
