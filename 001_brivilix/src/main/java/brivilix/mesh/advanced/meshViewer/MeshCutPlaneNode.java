package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbPlane;
import com.calnedor.inventor.SbRotation;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.draggers.SoDragger;
import com.calnedor.inventor.draggers.SoJackDragger;
import com.calnedor.inventor.misc.callbacks.SoDraggerCB;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.brivilix.data.PoMesh;
import com.calnedor.brivilix.data.PoMeshCrossContour;
import com.calnedor.brivilix.data.PoMeshCrossSection;

/**
 * A cut plane of a 3D mesh: the cross section (shown) and the cross contour (hidden) of the mesh by
 * a plane that a jack dragger places. The plane goes through the dragger's translation, its normal
 * the dragger's local Y axis; it starts through the centre of the mesh's box, normal to Z, and the
 * dragger (hidden) is a tenth of the box's largest side. Under a scalar data set, section and
 * contour are colored by it as m_whichColoringType says. Each cut plane has its own number.
 */
public class MeshCutPlaneNode extends Scalar3DRepresentNode {

    PoMeshCrossSection m_meshCrossSection;
    PoMeshCrossContour m_meshCrossContour;
    // display or hide the whole cut plane
    SoSwitch m_meshCutPlaneSwitch;
    // display or hide the section, the contour, the dragger
    SoSwitch m_crossSectionSwitch;
    SoSwitch m_crossContourSwitch;
    SoSwitch m_cutPlaneDraggerSwitch;
    SoJackDragger m_cutPlaneDragger;
    // coloring type used under a scalar data set
    int m_whichColoringType = PoMesh.ColoringTypes.COLOR_MAPPING.getValue();
    // scale of the dragger
    float m_scaleFactor;

    private final String m_name;
    private final SoNode[] m_inventorNodes;
    private final MeshCutPlanePanel m_panel;
    private DataNode m_parent;

    public MeshCutPlaneNode(SbBox3f boundingBox) {
        // The counter is shared by all cut planes and only ever increases, so a deleted plane's
        // number is never reused.
        m_name = "Cut Plane " + (++DataNode.m_cutPlanesNb);
        SbVec3f center = boundingBox.getCenter();
        float[] size = boundingBox.getSize().array;
        // For example, a box of 2 x 4 x 10 gives a dragger scale of 1.
        m_scaleFactor = Math.max(Math.max(size[0], size[1]), size[2]) / 10f;

        SbPlane plane = new SbPlane(new SbVec3f(0f, 0f, 1f), center);
        m_meshCrossSection = new PoMeshCrossSection();
        m_meshCrossSection.plane.setValue(plane);
        m_meshCrossContour = new PoMeshCrossContour();
        m_meshCrossContour.plane.setValue(plane);

        m_cutPlaneDragger = new SoJackDragger();
        m_cutPlaneDragger.scaleFactor.setValue(m_scaleFactor, m_scaleFactor, m_scaleFactor);
        m_cutPlaneDragger.translation.setValue(center);
        // This turns the dragger's local Y axis onto Z. The callback reads the normal from that
        // axis, so the dragger matches the starting plane.
        m_cutPlaneDragger.rotation.setValue(new SbRotation(new SbVec3f(0f, 1f, 0f), new SbVec3f(0f, 0f, 1f)));
        m_cutPlaneDragger.addValueChangedCallback(new CutPlaneDraggerCB(), null);

        m_cutPlaneDraggerSwitch = new SoSwitch();
        m_cutPlaneDraggerSwitch.addChild(m_cutPlaneDragger);
        // The cut plane starts with the dragger hidden, the section shown and the contour hidden.
        m_cutPlaneDraggerSwitch.whichChild.setValue(SoSwitch.NONE);
        m_crossSectionSwitch = new SoSwitch();
        m_crossSectionSwitch.addChild(m_meshCrossSection);
        m_crossSectionSwitch.whichChild.setValue(SoSwitch.ALL);
        m_crossContourSwitch = new SoSwitch();
        m_crossContourSwitch.addChild(m_meshCrossContour);
        m_crossContourSwitch.whichChild.setValue(SoSwitch.NONE);

        SoSeparator sep = new SoSeparator();
        sep.addChild(m_cutPlaneDraggerSwitch);
        sep.addChild(m_pickSwitch);
        sep.addChild(m_crossSectionSwitch);
        sep.addChild(m_crossContourSwitch);
        m_meshCutPlaneSwitch = new SoSwitch();
        m_meshCutPlaneSwitch.addChild(sep);
        m_meshCutPlaneSwitch.whichChild.setValue(SoSwitch.ALL);

        // Only these three are returned to the callers of addToParent and delete, not the switches
        // or the separator.
        m_inventorNodes = new SoNode[] {m_meshCrossSection, m_meshCrossContour, m_cutPlaneDragger};
        m_panel = new MeshCutPlanePanel(this);
    }

    @Override
    public String toString() {
        return m_name;
    }

    @Override
    public RepresentNodePanel getPanel() {
        return m_panel;
    }

    @Override
    public SoNode[] addToParent(DataNode parentNode, boolean withUndo) {
        m_parent = parentNode;
        // Any parent other than a Scalar3DNode must be a Mesh3DNode, or the cast throws.
        if (parentNode instanceof Scalar3DNode) {
            ((Scalar3DNode) parentNode).addCutPlane(this);
        } else {
            ((Mesh3DNode) parentNode).addCutPlane(this);
        }
        // The choice shows the section's coloring type, which the panel keeps equal to the
        // contour's.
        m_panel.showColoring(m_meshCrossSection.coloringType.getValue());
        // With undo, the node is not added to m_cutPlanesVector again. delete likewise leaves it
        // there when undo is wanted.
        if (!withUndo) {
            m_cutPlanesVector.add(this);
        }
        return m_inventorNodes;
    }

    @Override
    public SoNode[] delete(boolean withUndo) {
        // m_parent is null if delete comes before addToParent.
        if (m_parent instanceof Scalar3DNode) {
            ((Scalar3DNode) m_parent).removeCutPlane(this);
        } else {
            ((Mesh3DNode) m_parent).removeCutPlane(this);
        }
        if (!withUndo) {
            m_cutPlanesVector.remove(this);
        }
        return m_inventorNodes;
    }

    @Override
    public void show(boolean visible) {
        m_meshCutPlaneSwitch.whichChild.setValue(visible ? SoSwitch.ALL : SoSwitch.NONE);
    }

    @Override
    public DataNode getDataNodeParent() {
        return m_parent;
    }

    // moves the plane of the section and contour with the dragger
    class CutPlaneDraggerCB extends SoDraggerCB {
        @Override
        public void invoke(SoDragger dragger) {
            SoJackDragger jack = (SoJackDragger) dragger;
            // The normal is the dragger's local Y axis turned by its rotation. The plane passes
            // through the dragger's translation.
            SbVec3f normal = jack.rotation.getValue().multVec(new SbVec3f(0f, 1f, 0f));
            SbPlane plane = new SbPlane(normal, jack.translation.getValue());
            // The section and the contour always get the same plane.
            m_meshCrossSection.plane.setValue(plane);
            m_meshCrossContour.plane.setValue(plane);
        }
    }
}
