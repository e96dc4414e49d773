/*
 * Volume-renders a data file through a gray-ramp transfer function, draws a red wireframe box
 * around the volume's extent, and overlays two lines of green text under their own orthographic
 * camera. start() builds the scene graph and hands it to an orbiter render area. A keyboard
 * callback node in that graph steps m_volumeRenderMode through five render modes, applies the
 * chosen mode to m_volumeRender and rewrites the first text line with the mode's name. The
 * callback uses fields that start() assigns, so start() must run before any key event arrives;
 * stop() disposes the viewer.
 */
package velmeto.sample.renderModes;

import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbRotation;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.SoSceneManager;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.events.SoKeyboardEvent;
import com.calnedor.inventor.misc.callbacks.SoEventCallbackCB;
import com.calnedor.inventor.nodes.SoBBox;
import com.calnedor.inventor.nodes.SoBaseColor;
import com.calnedor.inventor.nodes.SoCamera;
import com.calnedor.inventor.nodes.SoCube;
import com.calnedor.inventor.nodes.SoDrawStyle;
import com.calnedor.inventor.nodes.SoEventCallback;
import com.calnedor.inventor.nodes.SoFont;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoLightModel;
import com.calnedor.inventor.nodes.SoOrthographicCamera;
import com.calnedor.inventor.nodes.SoPickStyle;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoText2;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.viewercomponents.awt.IRenderAreaInteractive;
import com.calnedor.inventor.viewercomponents.nodes.SceneOrbiter;
import com.calnedor.inventor.viewercomponents.nodes.SoViewingCube;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.velmeto.nodes.SoVolumeData;
import com.calnedor.velmeto.nodes.SoVolumeRender;
import com.calnedor.velmeto.nodes.SoVolumeRenderingQuality;

import java.awt.BorderLayout;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {
    private IRenderAreaInteractive m_viewer;
    private SoVolumeRender m_volumeRender;
    /**
     * Index in 0..4 of the current render mode; its starting value 0 matches the mode start() sets
     * on m_volumeRender.
     */
    int m_volumeRenderMode = 0;
    SoText2 m_helpText;
    
    public void start() {
        SoSeparator root = new SoSeparator();
        
        SbColor bg = new SbColor(0,.1f,.1f);
        SoGradientBackground back = new SoGradientBackground();
        // Both gradient colors are the same, so the background is a flat dark teal.
        back.color0.setValue(bg);
        back.color1.setValue(bg);
        root.addChild(back);

        SoEventCallback ecb = new SoEventCallback();
        // Keyboard events that reach the scene graph run KeyEventHandler.invoke.
        ecb.addEventCallback(SoKeyboardEvent.class, new KeyEventHandler());
       	root.addChild(ecb);

        SoSeparator volumeSep = new SoSeparator();
        root.addChild(volumeSep);

        SoVolumeData vd = new SoVolumeData(); 
        vd.fileName.setValue("$OIVJHOME/data/VelmeTo/ENGINE.VOL");

        SoTransferFunction tf = new SoTransferFunction();
        tf.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.INTENSITY);
        // This assignment replaces the INTENSITY one above; with NONE the transfer function takes
        // its colors from colorMap, filled below.
        tf.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.NONE);
        // Gray ramp, RGBA per entry
        float[] colorValues = new float[256*4];
        // Each entry i gets R=G=B=A=i/255, so entry 0 is fully transparent black and entry 128 is
        // about 0.502 in all four channels: brighter samples are also more opaque.
        for(int i=0; i<256; i++) {
            float v =  i/(float)255;
            colorValues[i*4+0] = v; 
            colorValues[i*4+1] = v; 
            colorValues[i*4+2] = v; 
            colorValues[i*4+3] = v; 
        }
        tf.colorMap.setValues(0, colorValues);

        SoVolumeRenderingQuality vrq = new SoVolumeRenderingQuality();
        vrq.interpolateOnMove.setValue(true);
        vrq.deferredLighting.setValue(false);


        m_volumeRender = new SoVolumeRender();
		m_volumeRender.renderMode.setValue(SoVolumeRender.RenderModes.MAX_INTENSITY_DIFFERENCE_ACCUMULATION);
        m_volumeRender.samplingAlignment.setValue(SoVolumeRender.SamplingAlignments.VIEW_ALIGNED);
		
		// The quality node, data and transfer function come before the SoVolumeRender inside this
		// separator, so they are already in the traversal state when the volume is rendered.
		volumeSep.addChild(vrq);

        volumeSep.addChild(vd);
        volumeSep.addChild(tf);
        volumeSep.addChild(m_volumeRender);

        // The extent is read once here and sizes the outline box; later changes to the volume's
        // extent do not move the box.
        SbBox3f box = vd.extent.getValue();
        SoSeparator bboxSep = createBBox(box);
        root.addChild(bboxSep);

        SoSeparator textSep = new SoSeparator();
        root.addChild(textSep);

        SoBBox bbox = new SoBBox();
        // NO_BOUNDING_BOX keeps the text out of bounding-box computations, so viewAll frames only
        // the volume and its outline.
        bbox.mode.setValue(SoBBox.Modes.NO_BOUNDING_BOX);
        textSep.addChild(bbox);

        SoOrthographicCamera cam = new SoOrthographicCamera();
        textSep.addChild(cam);
        // LEAVE_ALONE keeps this camera from adjusting its view to the viewport's aspect ratio, so
        // the text offset below stays in the same place relative to this camera's view.
        cam.viewportMapping.setValue(SoCamera.ViewportMappings.LEAVE_ALONE);

        SoBaseColor bcol = new SoBaseColor();
        textSep.addChild(bcol);
        bcol.rgb.set1Value(0, new SbColor(0, 0.9f, 0));

        SoTranslation text2Translation = new SoTranslation();
        textSep.addChild(text2Translation);
        text2Translation.translation.setValue(new SbVec3f(0,-0.88f, 0));

        SoFont font = new SoFont();
        textSep.addChild(font);
        font.size.setValue(15);
        font.name.setValue("Arial:Bold");
        font.renderStyle.setValue(SoFont.RenderStyles.TEXTURE);

        m_helpText = new SoText2();
        m_helpText.justification.setValue(SoText2.Justifications.CENTER);
        textSep.addChild(m_helpText);
        m_helpText.string.setNum(2);
        m_helpText.string.set1Value(0, ((SoVolumeRender.RenderModes)m_volumeRender.renderMode.getValue(SoVolumeRender.RenderModes.class)).toString());
        m_helpText.string.set1Value(1, "Use Up or Down Arrow to switch the renderMode");

        m_viewer = ViewerComponentsFactory.createRenderAreaOrbiter();
        setLayout(new BorderLayout());
        add(m_viewer.getComponent(), BorderLayout.CENTER);
        m_viewer.setSceneGraph(root);
        // The cast relies on the factory's render area using a SceneOrbiter as its interactor.
        SceneOrbiter sceneOrbiter = (SceneOrbiter)m_viewer.getSceneInteractor();
        sceneOrbiter.getViewingCube().edgeStyle.setValue(SoViewingCube.EdgeStyles.CORNER);
        m_viewer.getComponent().setPreferredSize(new Dimension(800, 600));
        m_viewer.setTransparencyType(SoGLRenderAction.TransparencyTypes.OPAQUE_FIRST);
        m_viewer.setAntialiasingMode(SoSceneManager.AntialiasingModes.AUTO);
        m_viewer.setAntialiasingQuality(1);
        // The camera orientation is a 0.5 rad rotation about -X combined with a -2.4 rad rotation
        // about Y.
        SbRotation camRot = new SbRotation(new SbVec3f(-1, 0, 0), 0.5f);
        camRot.multiply(new SbRotation(new SbVec3f(0, 1, 0), -2.4f));
        m_viewer.getSceneInteractor().getCamera().orientation.setValue(camRot);
        // Called after the scene graph is set, so the camera frames the volume and its outline.
        m_viewer.viewAll(new SbViewportRegion());
    }

    public void stop() {
        m_viewer.dispose();
    }

    public static void main(String[] args) {
        new Main().demoMain("RenderModes");
    }

    /**
     * Builds an unlit, unpickable red outline of the box: a cube the size of the box, moved to the
     * box's center and drawn as 2-pixel lines.
     */
    private SoSeparator createBBox(SbBox3f box) 		{
        SoSeparator bboxSep = new SoSeparator();
        SoPickStyle pickStyle = new SoPickStyle();
        bboxSep.addChild(pickStyle);
        // The outline is unpickable, so picks are not taken by the wireframe cube.
        pickStyle.style.setValue(SoPickStyle.Styles.UNPICKABLE);
        SoDrawStyle drawStyle = new SoDrawStyle();
        bboxSep.addChild(drawStyle);
        drawStyle.style.setValue(SoDrawStyle.Styles.LINES);
        drawStyle.lineWidth.setValue(2);
        SoBaseColor bcol = new SoBaseColor();
        bcol.rgb.setValue(new SbVec3f(1, 0, 0));
        bboxSep.addChild(bcol);
        SoLightModel light = new SoLightModel();
        bboxSep.addChild(light);
        // BASE_COLOR turns lighting off, so the lines stay pure red whatever their orientation.
        light.model.setValue(SoLightModel.Models.BASE_COLOR);

        SoTranslation translation = new SoTranslation();
        bboxSep.addChild(translation);
        translation.translation.setValue(box.getCenter());
        SoCube cube = new SoCube();
        SbVec3f size = box.getSize();
        cube.width.setValue(size.getValueAt(0));
        cube.height.setValue(size.getValueAt(1));
        cube.depth.setValue(size.getValueAt(2));
        bboxSep.addChild(cube);
        return bboxSep;
    }

    class KeyEventHandler extends SoEventCallbackCB {
	    /**
	     * Keys other than Up and Down return early, so neither the mode nor the text changes for
	     * them.
	     */
	    public void invoke(SoEventCallback node) {
	    	SoKeyboardEvent e = (SoKeyboardEvent)node.getEvent();
	    
            if (SoKeyboardEvent.isKeyPressEvent(e, SoKeyboardEvent.Keys.UP_ARROW)) {
                m_volumeRenderMode++;
            } else if (SoKeyboardEvent.isKeyPressEvent(e, SoKeyboardEvent.Keys.DOWN_ARROW)) {
                m_volumeRenderMode--;
            } else {
                return;
            }
            // Wraps the index in both directions: Down at 0 gives -1, which becomes 4; Up at 4
            // gives 5, and 5 % 5 is 0.
            if (m_volumeRenderMode < 0) m_volumeRenderMode = 4;
            m_volumeRenderMode = m_volumeRenderMode % 5;
            // Each index maps to one render mode, and index 0 is the mode start() sets.
            if (m_volumeRenderMode == 0) {
                m_volumeRender.renderMode.setValue(SoVolumeRender.RenderModes.MAX_INTENSITY_DIFFERENCE_ACCUMULATION);
            } else if (m_volumeRenderMode == 1) {
                m_volumeRender.renderMode.setValue(SoVolumeRender.RenderModes.INTENSITY_DIFFERENCE_ACCUMULATION);
            } else if (m_volumeRenderMode == 2) {
                m_volumeRender.renderMode.setValue(SoVolumeRender.RenderModes.MAX_GRADIENT_DIFFERENCE_ACCUMULATION);
            } else if (m_volumeRenderMode == 3) {
                m_volumeRender.renderMode.setValue(SoVolumeRender.RenderModes.GRADIENT_DIFFERENCE_ACCUMULATION);
            } else if (m_volumeRenderMode == 4) {
                m_volumeRender.renderMode.setValue(SoVolumeRender.RenderModes.VOLUME_RENDERING);
            }
            // Reads the mode back from the field, so the label always shows the mode the renderer
            // now uses.
            m_helpText.string.set1Value(0, ((SoVolumeRender.RenderModes)m_volumeRender.renderMode.getValue(SoVolumeRender.RenderModes.class)).toString());
	    }
    }

}
