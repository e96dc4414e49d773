package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoSeparator;

class Scalar3DNode extends ScalarNode {

    private MeshViewer m_meshViewer;
    // number of level surfaces attached to this node
    public int m_levelSurfIndex;

    /**
     * The deep copy of the dataset's group gives this node an independent mapping. whichDataset
     * must be a valid child index of m_dataSwitch.
     */
    public Scalar3DNode(MeshViewer meshView, String name, int whichDataset) {
        super();
        m_name = name;
        m_whichDataset = whichDataset;
        m_meshViewer = meshView;

        // copy the corresponding group containing the non linear data mapping
        // module and its iso-values list
        m_levelSurfIndex = 0;
        m_dataGroup = (SoGroup) m_meshViewer.m_dataSwitch.getChild(whichDataset).copy();

        m_scalarSep = new SoSeparator();
        m_scalarSep.addChild(m_dataGroup);

        // append it to the 3D scene
        m_meshViewer.m_scene3D.addChild(m_scalarSep);
    }

    public void addCutPlane(MeshCutPlaneNode meshCutPlaneNode) {
        // set the coloring type properly
        meshCutPlaneNode.m_meshCrossSection.coloringType.setValue(
                meshCutPlaneNode.m_whichColoringType);
        meshCutPlaneNode.m_meshCrossContour.coloringType.setValue(
                meshCutPlaneNode.m_whichColoringType);

        // indicate the current data set to display
        meshCutPlaneNode.m_meshCrossSection.valuesIndex.setValue(m_whichDataset);
        meshCutPlaneNode.m_meshCrossContour.valuesIndex.setValue(m_whichDataset);

        // insert the mesh cut plane components right after the data group
        m_scalarSep.insertChild(meshCutPlaneNode.m_meshCutPlaneSwitch, 1);
    }

    public void removeCutPlane(MeshCutPlaneNode meshCutPlaneNode) {
        m_scalarSep.removeChild(meshCutPlaneNode.m_meshCutPlaneSwitch);
    }

    public void addMeshSkin(MeshSkinNode meshSkinNode) {
        // set the type of coloring propertyly
        meshSkinNode.m_meshSkin.coloringType.setValue(meshSkinNode.m_whichColoringType);
        // need to know the corresponding dataset information
        meshSkinNode.m_meshSkin.valuesIndex.setValue(m_whichDataset);
        m_scalarSep.addChild(meshSkinNode.m_meshSkinSep);
    }

    public void removeMeshSkin(MeshSkinNode meshSkinNode) {
        m_scalarSep.removeChild(meshSkinNode.m_meshSkinSep);
    }

    /**
     * m_levelSurfIndex counts level surfaces currently attached. Add and remove must be called in
     * pairs to keep it accurate.
     */
    public void addMeshLevelSurf(MeshLevelSurfNode meshLevelSurfNode) {
        // set the type of coloring propertyly
        meshLevelSurfNode.m_meshLevelSurf.coloringType.setValue(
                meshLevelSurfNode.m_whichColoringType);
        // need to know the corresponding dataset information
        meshLevelSurfNode.m_meshLevelSurf.valuesIndex.setValue(m_whichDataset);
        m_scalarSep.addChild(meshLevelSurfNode.m_meshLevelSurfSwitch);
        m_levelSurfIndex++;
    }

    public void removeMeshLevelSurf(MeshLevelSurfNode meshLevelSurfNode) {
        m_scalarSep.removeChild(meshLevelSurfNode.m_meshLevelSurfSwitch);
        // The count is decremented even when the switch was not a child.
        m_levelSurfIndex--;
    }

    public void addMeshSkeleton(MeshSkeletonNode meshSkeletonNode) {
        m_scalarSep.addChild(meshSkeletonNode.m_meshSkeletonSep);
    }

    public void removeMeshSkeleton(MeshSkeletonNode meshSkeletonNode) {
        m_scalarSep.removeChild(meshSkeletonNode.m_meshSkeletonSep);
    }
}
