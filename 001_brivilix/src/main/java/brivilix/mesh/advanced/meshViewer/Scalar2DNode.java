package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoPolygonOffset;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.brivilix.data.PoMesh;

public class Scalar2DNode extends ScalarNode {

    private MeshViewer m_meshViewer;

    /**
     * whichDataset must be a valid child index of m_dataSwitch. The group is deep-copied so that
     * this node owns its own mapping and iso-values.
     */
    public Scalar2DNode(MeshViewer meshView, String name, int whichDataset) {
        super();
        m_name = name;
        m_whichDataset = whichDataset;

        m_meshViewer = meshView;
        // copy the corresponding group containing the non linear data mapping
        // module and its iso-values list
        m_dataGroup = (SoGroup) m_meshViewer.m_dataSwitch.getChild(whichDataset).copy();

        // insert a polygon offset ahead of the data group
        m_scalarSep = new SoSeparator();
        // The polygon offset precedes all 2D representations, which keeps filled faces from
        // z-fighting with lines drawn over them.
        SoPolygonOffset pOffset = new SoPolygonOffset();
        m_scalarSep.addChild(pOffset);
        m_scalarSep.addChild(m_dataGroup);
        // A domain, when present, comes after the data group, so representations appended later
        // are affected by it.
        if (meshView.m_domain != null) {
            // add the domain that has been attached to the mesh view
            m_scalarSep.addChild(m_meshViewer.m_domain);
        }
        // append it to the 3D scene
        m_meshViewer.m_scene3D.addChild(m_scalarSep);
    }

    /**
     * Both the contour's iso-values switch and its values index are set to this node's dataset.
     */
    public void addMeshContouring(MeshContouringNode meshContouringNode) {

        // attach to the data mapping corresponding to the current dataset
        meshContouringNode.m_isoValuesSwitch.whichChild.setValue(m_whichDataset);
        meshContouringNode.m_meshContouring.valuesIndex.setValue(m_whichDataset);

        m_scalarSep.addChild(meshContouringNode.m_meshContouringSwitch);
    }

    public void removeMeshContouring(MeshContouringNode meshContouringNode) {
        m_scalarSep.removeChild(meshContouringNode.m_meshContouringSwitch);
    }

    public void addMeshLines(MeshLinesNode meshLinesNode) {
        // indicate what is the corresponding dataset to be used for coloring
        meshLinesNode.m_meshLines.valuesIndex.setValue(m_whichDataset);
        // set the coloring type to indicated that the mesh need to be
        // colored using the input data mapping node
        meshLinesNode.m_meshLines.coloringType.setValue(PoMesh.ColoringTypes.COLOR_MAPPING);
        m_scalarSep.addChild(meshLinesNode.m_meshLinesSwitch);
    }

    public void removeMeshLines(MeshLinesNode meshLinesNode) {
        m_scalarSep.removeChild(meshLinesNode.m_meshLinesSwitch);
    }

    public void addMeshFilled(MeshFilledNode meshFilledNode) {

        meshFilledNode.m_meshFilled.valuesIndex.setValue(m_whichDataset);
        // Unlike lines, the coloring type here comes from the filled node's own setting.
        meshFilledNode.m_meshFilled.coloringType.setValue(meshFilledNode.m_whichColoringType);

        m_scalarSep.addChild(meshFilledNode.m_meshFilledSwitch);
    }

    public void removeMeshFilled(MeshFilledNode meshFilledNode) {
        m_scalarSep.removeChild(meshFilledNode.m_meshFilledSwitch);
    }
}
