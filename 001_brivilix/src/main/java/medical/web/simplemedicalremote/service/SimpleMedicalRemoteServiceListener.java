/*
 * Builds the scene for a render area as soon as the area is created. It registers a listener and
 * the default touch recognizers, then reads the scene file whose path was given to the
 * constructor. The loaded nodes and a logo go under one examiner root, which becomes the scene
 * graph and is framed to fit the viewport.
 */
package medical.web.simplemedicalremote.service;

import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.medical.helpers.MedicalHelper;
import com.calnedor.braromex.rendering.RenderArea;
import com.calnedor.braromex.rendering.RenderAreaListener;
import com.calnedor.braromex.rendering.ServiceListener;

import java.io.FileNotFoundException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The service must have a class implementing ServiceListener that generates the
 * scene graph for the render area. This class does this.
 */
public class SimpleMedicalRemoteServiceListener extends ServiceListener {

    private static final Logger LOGGER = Logger.getLogger(SimpleMedicalRemoteServiceListener.class.getName());
    private final String m_ivFilePath;

    public SimpleMedicalRemoteServiceListener(String ivFilePath) {
        m_ivFilePath = ivFilePath;
    }

    @Override
    public void onInstantiatedRenderArea(RenderArea renderArea) {
        renderArea.addListener(new RenderAreaListener());
        renderArea.getTouchManager().addDefaultRecognizers();

        SceneExaminer sceneRoot = new SceneExaminer();
        SoInput input = new SoInput();
        // If the file cannot be opened, no scene graph is set and only an error is logged.
        if (input.openFile(m_ivFilePath)) {
            sceneRoot.addChild(SoDB.readAll(input));
            try {
                // A missing logo is logged but does not stop the loaded scene from being shown.
                sceneRoot.addChild(MedicalHelper.getExampleLogoNode());
            } catch (FileNotFoundException ex) {
                LOGGER.log(Level.SEVERE, "Failed to load logo", ex);
            }

            renderArea.getSceneManager().setSceneGraph(sceneRoot);

            // This runs after the scene graph is set, so the camera frames everything under the
            // root in the current viewport.
            sceneRoot.viewAll(renderArea.getSceneManager().getViewportRegion());
        } else {
            LOGGER.log(Level.SEVERE, "Failed to load file: " + m_ivFilePath);
        }
    }
}
