package obvanix.mesh.surfaces;

import com.calnedor.obvanix.mesh.MiSurfaceMeshCurvilinear;

import java.util.TreeSet;

import obvanix.mesh.data.MbScalarSetIj;
import obvanix.mesh.data.MbVec3SetIj;
import obvanix.mesh.geometry.MbGeometryIj;
import obvanix.mesh.topology.MbTopologyIj;

/**
 * A curvilinear surface mesh of numCellsI x numCellsJ cells, whose (numCellsI+1) x (numCellsJ+1)
 * nodes are given by their IJ indices, with its IJ scalar and vector sets.
 */
public class MbSurfaceMeshCurvilinear implements MiSurfaceMeshCurvilinear<MbTopologyIj, MbGeometryIj> {

    protected MbTopologyIj m_topology;
    protected MbGeometryIj m_geometry;
    /**
     * TreeSets ordered by name (MbDataSet compares names); the lookups below rely on it.
     */
    protected TreeSet<MbScalarSetIj> m_scalarSets = new TreeSet<>();
    protected TreeSet<MbVec3SetIj> m_vec3Sets = new TreeSet<>();

    /**
     * All nodes are at the origin until setGeometry.
     */
    public MbSurfaceMeshCurvilinear(int numCellsI, int numCellsJ) {
        m_topology = new MbTopologyIj(numCellsI, numCellsJ);
        // The geometry has one node more than cells along each direction: 3 x 2 cells give 4 x 3
        // nodes.
        m_geometry = new MbGeometryIj(numCellsI + 1, numCellsJ + 1);
    }

    @Override
    public MbTopologyIj getTopology() {
        return m_topology;
    }

    @Override
    public MbGeometryIj getGeometry() {
        return m_geometry;
    }

    /**
     * Node (i, j) is at index j * (numCellsI + 1) + i of the arrays, held by reference.
     */
    public void setGeometry(double[] xCoords, double[] yCoords, double[] zCoords) {
        m_geometry.assign(xCoords, yCoords, zCoords);
    }

    public void setDeadCell(int i, int j, boolean dead) {
        m_topology.setDeadFlag(i, j, dead);
    }

    /**
     * Returns false and keeps the held set when one with the same name is already there.
     */
    public boolean addScalarSetIj(MbScalarSetIj scalarSet) {
        // TreeSet.add treats two sets with the same name as equal, so the first set added under a
        // name stays and the new one is not added.
        return m_scalarSets.add(scalarSet);
    }

    public boolean addVec3SetIj(MbVec3SetIj vec3Set) {
        return m_vec3Sets.add(vec3Set);
    }

    /**
     * The set of that name, or null.
     */
    public MbScalarSetIj getScalarSetIj(String name) {
        for (MbScalarSetIj set : m_scalarSets) {
            // Iteration is in ascending name order, so once a name above the one sought is met, no
            // later set can match and the search stops.
            int comp = set.getName().compareTo(name);
            if (comp == 0)
                return set;
            else if (comp > 0)
                return null;
        }
        return null;
    }

    public MbVec3SetIj getVec3SetIj(String name) {
        for (MbVec3SetIj set : m_vec3Sets) {
            // Stops early for the same reason as getScalarSetIj: the names come in ascending
            // order.
            int comp = set.getName().compareTo(name);
            if (comp == 0)
                return set;
            else if (comp > 0)
                return null;
        }
        return null;
    }

    public int getNumScalarSetsIj() {
        return m_scalarSets.size();
    }

    public int getNumVec3SetsIj() {
        return m_vec3Sets.size();
    }
}
