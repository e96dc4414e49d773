package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.nodes.SoSeparator;

/**
 * Root of the navigation tree: the mesh itself. Its subclasses (Mesh2DNode, Mesh3DNode) put the
 * representations attached to it under m_meshSep, which they append to the 3D scene. It stands for
 * no data set, so the legend is hidden while it is selected.
 */
public abstract class MeshNode extends DataNode {

    protected SoSeparator m_meshSep;

    /**
     * -1 means no data set. showLegend hides the legend when the selection resolves to it.
     */
    @Override
    public int getWhichDataset() {
        return -1;
    }
}
