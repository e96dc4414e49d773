/*
 * Shows an IJK hexahedron mesh through a vertex interface, sharing its topology and wrapping it in
 * a hexahedron geometry.
 */
package obvanix.mesh.volumes;

import com.calnedor.obvanix.mesh.MiVolumeMeshVertexHexahedronIjk;
import com.calnedor.obvanix.mesh.geometry.MiGeometryHexahedronIjk;
import com.calnedor.obvanix.mesh.topology.MiTopologyIjk;

import obvanix.mesh.geometry.MbGeometryHexahedronIjk;

public class MbVertexHexahedronMeshIjk extends MbMeshIjk implements
        MiVolumeMeshVertexHexahedronIjk<MiTopologyIjk, MiGeometryHexahedronIjk> {

    private MiTopologyIjk m_topology;
    private MbGeometryHexahedronIjk m_geometry;

    /**
     * The topology is taken by reference, so dead flags set later on the source mesh show here,
     * but that mesh's data sets do not: this object starts with its own empty ones.
     */
    public MbVertexHexahedronMeshIjk(MbHexahedronMeshIjk hexahedronMeshIjk) {
        m_topology = hexahedronMeshIjk.getTopology();
        m_geometry = new MbGeometryHexahedronIjk(hexahedronMeshIjk);
    }

    @Override
    public MiTopologyIjk getTopology() {
        return m_topology;
    }

    @Override
    public MiGeometryHexahedronIjk getGeometry() {
        return m_geometry;
    }

    public void touch(){
        m_geometry.touch();
    }

}
