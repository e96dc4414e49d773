/*
 * Draws the loaded model with four corner labels whose offsets are given in pixels and stay put as
 * the window is resized. Each label separator gets its own orthographic camera from
 * addPixelSpaceCamera, preceded by a callback node. On each traversal the callback reads the
 * viewport size and, only when it has changed, rescales and moves that camera so one world unit is
 * one pixel. The invert flags pick which window edges the label's origin lies on, and a
 * PixelCameraInfo carries camera, flags and last viewport between traversals.
 */
package inventor.sample.annotation2D_2;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec2i32;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.actions.SoAction;
import com.calnedor.inventor.elements.SoViewportRegionElement;
import com.calnedor.inventor.misc.SoState;
import com.calnedor.inventor.nodes.SoCallback;
import com.calnedor.inventor.nodes.SoCamera;
import com.calnedor.inventor.nodes.SoFont;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoOrthographicCamera;
import com.calnedor.inventor.nodes.SoResetTransform;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoText2;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

    private IViewerExaminer myViewer;

    /**
     * The callback is added before the camera so that, during traversal, it sets the camera's
     * height, aspect ratio and position before the camera itself is applied. LEAVE_ALONE stops the
     * viewport from stretching the computed view volume, and with the camera later placed at z =
     * 2, near 1 and far 3 keep geometry between z = 1 and z = -1 visible.
     */
    void addPixelSpaceCamera(SoGroup root, boolean m_invertX, boolean m_invertY) {
        SoOrthographicCamera cam = new SoOrthographicCamera();
        cam.viewportMapping.setValue(SoCamera.ViewportMappings.LEAVE_ALONE);
        cam.nearDistance.setValue(1F);
        cam.farDistance.setValue(3F);

        PixelCameraInfo info = new PixelCameraInfo();
        info.m_camera = cam;
        info.m_invertX = m_invertX;
        info.m_invertY = m_invertY;

        SoCallback cb = new SoCallback();
        cb.setCallback(new PixelCameraCB(info));

        root.addChild(cb);
        root.addChild(cam);
    }

    @Override
    public void start() {
        myViewer = ViewerComponentsFactory.createViewerExaminer();

        SoSeparator root = new SoSeparator();
        root.addChild(readSceneGraph("$OIVJHOME/data/models/spongetri4.iv"));


        SoFont annotFont = new SoFont();
        SoMaterial annotMat = new SoMaterial();

        annotFont.name.setValue("Arial");
        annotFont.size.setValue(20F);
        annotFont.renderStyle.setValue(SoFont.RenderStyles.TEXTURE);
        annotMat.diffuseColor.setValue(new SbColor(1F, 1F, 1F));


        // The font and material go in before the label groups, so all four labels inherit them.
        SoSeparator annotGroup = new SoSeparator();
        root.addChild(annotGroup);
        annotGroup.addChild(annotFont);
        annotGroup.addChild(annotMat);




        SoSeparator upperLeftGroup = new SoSeparator();
        // Inverting only Y puts the origin at the top-left corner with y negative downward, so the
        // translation below puts the text baseline 5 pixels right of the left edge and 20 pixels
        // under the top, room for the 20-point font.
        addPixelSpaceCamera(upperLeftGroup, false, true);

        SoTranslation upperLeftTransl = new SoTranslation();
        upperLeftTransl.translation.setValue(new SbVec3f(5.0F, -20.0F, 0.0F));
        upperLeftGroup.addChild(upperLeftTransl);

        SoText2 upperLeftText = new SoText2();
        upperLeftText.string.setValue("Upper Left");
        upperLeftGroup.addChild(upperLeftText);

        annotGroup.addChild(upperLeftGroup);



        SoSeparator lowerLeftGroup = new SoSeparator();
        addPixelSpaceCamera(lowerLeftGroup, false, false);

        SoTranslation lowerLeftTransl = new SoTranslation();
        lowerLeftTransl.translation.setValue(new SbVec3f(5.0F, 5.0F, 0.0F));
        lowerLeftGroup.addChild(lowerLeftTransl);

        SoText2 lowerLeftText = new SoText2();
        lowerLeftText.string.setValue("Lower Left");
        lowerLeftGroup.addChild(lowerLeftText);

        annotGroup.addChild(lowerLeftGroup);




        SoSeparator lowerRightGroup = new SoSeparator();
        // Inverting X moves the origin to the right edge, so x = -5 with right justification ends
        // the text 5 pixels inside that edge.
        addPixelSpaceCamera(lowerRightGroup, true, false);

        SoTranslation lowerRightTransl = new SoTranslation();
        lowerRightTransl.translation.setValue(new SbVec3f(-5.0F, 5.0F, 0.0F));
        lowerRightGroup.addChild(lowerRightTransl);

        SoText2 lowerRightText = new SoText2();
        lowerRightText.string.setValue("Lower Right");
        lowerRightText.justification.setValue(SoText2.Justifications.RIGHT);
        lowerRightGroup.addChild(lowerRightText);

        annotGroup.addChild(lowerRightGroup);



        SoSeparator upperRightGroup = new SoSeparator();
        addPixelSpaceCamera(upperRightGroup, true, true);

        SoTranslation upperRightTransl = new SoTranslation();
        upperRightTransl.translation.setValue(new SbVec3f(-5.0F, -20.0F, 0.0F));
        upperRightGroup.addChild(upperRightTransl);

        SoText2 upperRightText = new SoText2();
        upperRightText.string.setValue("Upper Right");
        upperRightText.justification.setValue(SoText2.Justifications.RIGHT);
        upperRightGroup.addChild(upperRightText);

        annotGroup.addChild(upperRightGroup);



        // Last in the annotation group, so the pixel-sized label geometry is reset out of the
        // bounds that viewAll fits to the model.
        SoResetTransform rt=new SoResetTransform();
        rt.whatToReset.setValue(SoResetTransform.ResetTypes.BBOX);
        annotGroup.addChild(rt);



        myViewer.setSceneGraph(root);
        myViewer.viewAll();

        // get the AWT component for this viewer and add it to this container
        Component myViewerComp = myViewer.getComponent();
        myViewerComp.setPreferredSize(new Dimension(600, 500));
        setLayout(new BorderLayout());
        add(myViewerComp);
    }

    @Override
    public void stop() {
        myViewer.dispose();
    }

    private static SoSeparator readSceneGraph(String fileName) {
        SoSeparator root;

        final SoInput in = new SoInput();
        if (!in.openFile(fileName)) {
            System.err.println("Cannot open file " + fileName);
            return null;
        }

        root = SoDB.readAll(in);
        if (root == null) {
            System.err.println("Problem reading file");
            in.closeFile();
            return null;
        }
        in.closeFile();
        return root;

    }

    public static void main(String[] args) {
        Example viewerExample = new Main();
        viewerExample.demoMain("2D Annotation");
    }

    public class PixelCameraCB implements SoCallback.CB {

        private final PixelCameraInfo m_info;

        public PixelCameraCB(PixelCameraInfo m_info) {
            this.m_info = m_info;
        }

        @Override
        public void invoke(SoAction action) {
            SoState state = action.getState();
            if (state == null) {
                return;
            }

            SbVec2i32 vvps = SoViewportRegionElement.get(state).getViewportSizePixelsi32();

            // An unchanged window returns here at once; m_lastViewport starts at 0 by 0, so the
            // first traversal with a real viewport configures the camera.
            if (vvps.equals(m_info.m_lastViewport)) {
                return;
            }

            m_info.m_lastViewport.setValue(vvps);

            int[] vps = vvps.getValue();
            int vp_wp = vps[0];
            int vp_hp = vps[1];
            float ratio = (float) vp_wp / (float) vp_hp;

            // Configure the camera so it translates 1 unit in X and Y to make 1 pixel
            SoOrthographicCamera cam = m_info.m_camera;

            // Notification is off while the three fields change, so edits made during traversal do
            // not mark the scene as modified; it is turned back on after.
            cam.enableNotify(false);

            cam.height.setValue(vp_hp);
            cam.aspectRatio.setValue(ratio);

            // A height equal to the pixel height and an aspect ratio of width over height make the
            // view volume as many units wide and high as the viewport. Centring at half of size
            // minus one puts pixel centres on whole numbers: for a 600 by 500 viewport x = 299.5,
            // so the view spans -0.5 to 599.5 and pixel 0 sits at x = 0. Negating gives -599.5 to
            // 0.5, with 0 at the opposite edge.
            float x = 0.5F * (vp_wp - 1);
            float y = 0.5F * (vp_hp - 1);
            
            if (m_info.m_invertX) {
                x = -x;
            }
            if (m_info.m_invertY) {
                y = -y;
            }
            
            SbVec3f camPos = new SbVec3f(x, y, 2);
            
            cam.position.setValue(camPos);
            cam.enableNotify(true);

        }
    }

    /**
     * Per-camera state: addPixelSpaceCamera fills in the camera and flags, and PixelCameraCB
     * updates m_lastViewport each time the viewport size changes.
     */
    class PixelCameraInfo {
        public SoOrthographicCamera m_camera = new SoOrthographicCamera();
        public boolean m_invertX = false;
        public boolean m_invertY = false;
        public SbVec2i32 m_lastViewport = new SbVec2i32(0, 0);
    }


}
