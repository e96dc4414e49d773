/*
 * Builds a scene of a cube and a sphere after a Y-rotated directional light, a texture unit set to
 * 1 and a switch of three textures. Two timer sensors drive it. One adds 0.05 to the rotation
 * angle every 0.05 s. The other moves the switch to the next texture every second. UserInterface
 * calls animSpot, blinkProjectedTexture and selectProjectedTexure, and stop unschedules both
 * timers before disposing the viewer.
 */
package inventor.advanced.MultiTexturing;

import com.calnedor.inventor.SbTime;
import com.calnedor.inventor.nodes.SoCube;
import com.calnedor.inventor.nodes.SoDirectionalLight;
import com.calnedor.inventor.nodes.SoRotationXYZ;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSphere;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.nodes.SoTexture2;
import com.calnedor.inventor.nodes.SoTextureUnit;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.sensors.SoTimerSensor;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * Shapes lit by a turning spot that projects, on a second texture unit, one of the textures below,
 * or each in turn; UserInterface holds the controls.
 */
public class Main extends Example {

    /** The projected textures, files textures/rgb/NAME.rgb under $OIVJHOME/data. */
    static final String[] ProjectedTextures = {"brick.1", "wood", "sillyFace"};

    private IViewerExaminer myViewer;
    private SoSwitch m_projectedTextures;
    private SoRotationXYZ m_spotRotation;
    private SoTimerSensor m_spotTimer;
    private SoTimerSensor m_blinkTimer;

    public static void main(String[] args) {
        new Main().demoMain("Multi Texturing");
    }

    public void start() {
        myViewer = ViewerComponentsFactory.createViewerExaminer();

        SoSeparator spot = new SoSeparator();
        m_spotRotation = new SoRotationXYZ();
        m_spotRotation.axis.setValue(SoRotationXYZ.AxisType.Y);
        spot.addChild(m_spotRotation);
        spot.addChild(new SoDirectionalLight());

        SoTextureUnit projectorUnit = new SoTextureUnit();
        // The textures placed after this node go to texture unit 1, the second one.
        projectorUnit.unit.setValue(1);
        m_projectedTextures = new SoSwitch();
        for (String name : ProjectedTextures) {
            SoTexture2 texture = new SoTexture2();
            texture.filename.setValue("$OIVJHOME/data/textures/rgb/" + name + ".rgb");
            m_projectedTextures.addChild(texture);
        }
        // The switch starts on the first texture, brick.1.
        m_projectedTextures.whichChild.setValue(0);

        SoTranslation offset = new SoTranslation();
        offset.translation.setValue(3f, 0f, 0f);

        SoSeparator root = new SoSeparator();
        root.addChild(spot);
        root.addChild(projectorUnit);
        root.addChild(m_projectedTextures);
        root.addChild(new SoCube());
        // The translation comes after the cube, so it moves only the sphere, 3 units along X.
        root.addChild(offset);
        root.addChild(new SoSphere());

        // Each tick adds 0.05 to the angle. At a 0.05 s interval that is about 1 radian per
        // second, a full turn in about 6.3 s.
        m_spotTimer = new SoTimerSensor(() -> m_spotRotation.angle.setValue(m_spotRotation.angle.getValue() + 0.05f));
        m_spotTimer.setInterval(new SbTime(0.05));
        // The modulo wraps the index, 2 to 0 with three textures. From SO_SWITCH_NONE (-1) the
        // next tick gives (-1+1)%3 = 0, so blinking restarts at the first texture.
        m_blinkTimer = new SoTimerSensor(() -> m_projectedTextures.whichChild.setValue(
                (m_projectedTextures.whichChild.getValue() + 1) % ProjectedTextures.length));
        m_blinkTimer.setInterval(new SbTime(1.0));
        // the texture box of the interface starts checked
        blinkProjectedTexture(true);

        myViewer.setSceneGraph(root);
        myViewer.viewAll();

        Component c = myViewer.getComponent();
        c.setPreferredSize(new Dimension(600, 500));
        setLayout(new BorderLayout());
        add(new UserInterface(this).getMainPanel(), BorderLayout.WEST);
        add(c, BorderLayout.CENTER);
    }

    public void stop() {
        m_spotTimer.unschedule();
        m_blinkTimer.unschedule();
        myViewer.dispose();
    }

    /**
     * Unscheduling keeps the current angle, so turning the animation back on continues from where
     * the spot stopped.
     */
    void animSpot(boolean on) {
        if (on) {
            m_spotTimer.schedule();
        } else {
            m_spotTimer.unschedule();
        }
    }

    void blinkProjectedTexture(boolean on) {
        if (on) {
            m_blinkTimer.schedule();
        } else {
            m_blinkTimer.unschedule();
        }
    }

    /** Projects texture i, or none for -1. */
    void selectProjectedTexure(int i) {
        // Any negative i hides every texture. While the blink timer is scheduled, its next tick
        // replaces this choice.
        m_projectedTextures.whichChild.setValue(i < 0 ? SoSwitch.SO_SWITCH_NONE : i);
    }
}
