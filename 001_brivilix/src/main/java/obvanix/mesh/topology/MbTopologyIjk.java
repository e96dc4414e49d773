package obvanix.mesh.topology;

import com.calnedor.obvanix.MxTimeStamp;
import com.calnedor.obvanix.mesh.StorageLayoutIJK;
import com.calnedor.obvanix.mesh.topology.MiTopologyIjk;

import java.util.BitSet;

import obvanix.mesh.MbIjkToI;

/**
 * A "regular" topology with IJK-cell indexing.
 */
public class MbTopologyIjk extends MbTopology implements MiTopologyIjk {

    /**
     * I, J, K - to linear index.
     */
    protected MbIjkToI m_adaptor;

    /**
     * The number of cells in the I-direction.
     */
    protected int m_numI;

    /**
     * The number of cells in the J-direction.
     */
    protected int m_numJ;

    /**
     * The number of cells in the K-direction.
     */
    protected int m_numK;

    /**
     * Do we have any dead cells?
     */
    protected boolean m_hasDeadCells;

    /**
     * Cell count is numCellsI * numCellsJ * numCellsK, computed in int. The layout decides how (i,
     * j, k) maps to the bit index. All cells start alive.
     */
    public MbTopologyIjk(int numCellsI, int numCellsJ, int numCellsK,
            StorageLayoutIJK layout) {
        m_adaptor = new MbIjkToI(numCellsI, numCellsJ, numCellsK, layout);
        m_numI = numCellsI;
        m_numJ = numCellsJ;
        m_numK = numCellsK;
        m_deadCells = new BitSet(m_numI * m_numJ * m_numK);

        m_hasDeadCells = false;
    }

    /**
     * Returns the held adaptor itself, so callers share the same index mapping.
     */
    public MbIjkToI getAdaptor() {
        return m_adaptor;
    }

    public int getNumCellsI() {
        return m_numI;
    }

    public int getNumCellsJ() {
        return m_numJ;
    }

    public int getNumCellsK() {
        return m_numK;
    }

    /**
     * Do we have any dead cells?
     */
    public boolean hasDeadCells() {
        return m_hasDeadCells;
    }

    /**
     * No range check here; the mapped index is narrowed to int.
     */
    public boolean isDead(int i, int j, int k) {
        int index = (int) m_adaptor.getI(i, j, k);
        return m_deadCells.get(index);
    }

    /**
     * Coordinates at or above a count are ignored without error.
     */
    public void setDeadFlag(int i, int j, int k, boolean dead) {
        if (i < m_numI && j < m_numJ && k < m_numK) {
            int index = (int) m_adaptor.getI(i, j, k);
            m_deadCells.set(index, dead);

            // Stays true once set; reviving a cell does not clear it. The time stamp bump tells
            // dependents the topology changed.
            m_hasDeadCells |= dead;
            m_timeStamp = MxTimeStamp.getTimeStamp();
        }
    }
}
