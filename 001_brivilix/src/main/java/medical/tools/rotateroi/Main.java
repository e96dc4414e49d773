package medical.tools.rotateroi;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import util.Example;

/**
 * Rotate ROI: RotateRoiPanel on the 3DHEAD volume, clipped by a region of interest that its
 * transformer dragger moves, turns and scales, with a button that resets it.
 */
public class Main extends Example {

    public static final String EXAMPLE_NAME = "Rotate ROI";
    public static final String DATA = "/medical/data/files/3DHEAD.ldm";

    private static final Logger LOGGER = Logger.getLogger(Main.class.getName());

    private RotateRoiPanel m_panel;

    public static void main(String[] args) {
        new Main().demoMain(EXAMPLE_NAME);
    }

    @Override
    public void start() {
        String dataFile;
        try {
            // getResource returns null when the data is not on the class path, and File(URI)
            // throws for a URI that is not a file; both end in the catch.
            dataFile = new File(Main.class.getResource(DATA).toURI()).toString();
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "Failed to load resources", e);
            // Returns with no panel; stop checks for that.
            return;
        }
        m_panel = new RotateRoiPanel(dataFile);
        m_panel.setPreferredSize(new Dimension(1024, 633));
        setLayout(new BorderLayout());
        add(m_panel);
    }

    @Override
    public void stop() {
        // Null when start could not find the data.
        if (m_panel != null) {
            m_panel.destroy();
        }
    }
}
