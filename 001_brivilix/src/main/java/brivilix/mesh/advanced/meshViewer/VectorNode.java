package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.nodes.SoSeparator;

/**
 * A vector set of the mesh in the navigation tree. Its representations go under m_vectorSep,
 * appended to the 3D scene after the viewer's shared module data mapping, which colors them by the
 * length of the vectors. It stands for no scalar data set, so the legend is hidden while it is
 * selected.
 */
public abstract class VectorNode extends DataNode {

    protected String m_name;
    protected int m_whichVecset;
    protected SoSeparator m_vectorSep;

    protected VectorNode(MeshViewer meshViewer, String name, int whichVecset) {
        m_name = name;
        m_whichVecset = whichVecset;
        m_vectorSep = new SoSeparator();
        // The mapping goes first, so it applies to every representation added later under this
        // separator.
        m_vectorSep.addChild(meshViewer.m_moduleDataMapping);
        // The separator joins the scene once, here; removing a representation only removes it from
        // the separator.
        meshViewer.m_scene3D.addChild(m_vectorSep);
    }

    @Override
    public String toString() {
        return m_name + " (vector)";
    }

    @Override
    public int getWhichDataset() {
        // A vector set stands for no scalar data set.
        return -1;
    }

    /** The stream's six representations follow this node's vector set. */
    public void addStream(MeshStreamNode streamNode) {
        // All six get the same vector set, so whichever representation is shown draws this node's
        // vectors.
        streamNode.m_meshStreamLines.vecsIndex.setValue(m_whichVecset);
        streamNode.m_meshStreamPoint.vecsIndex.setValue(m_whichVecset);
        streamNode.m_meshStreamSphere.vecsIndex.setValue(m_whichVecset);
        streamNode.m_meshStreamLineParticle.vecsIndex.setValue(m_whichVecset);
        streamNode.m_meshStreamTadpole.vecsIndex.setValue(m_whichVecset);
        streamNode.m_meshStreamSurface.vecsIndex.setValue(m_whichVecset);
        m_vectorSep.addChild(streamNode.m_meshStreamSep);
    }

    public void removeStream(MeshStreamNode streamNode) {
        m_vectorSep.removeChild(streamNode.m_meshStreamSep);
    }
}
