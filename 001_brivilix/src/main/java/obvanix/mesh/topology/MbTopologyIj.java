package obvanix.mesh.topology;

import com.calnedor.obvanix.MxTimeStamp;
import com.calnedor.obvanix.mesh.topology.MiTopologyIj;

import java.util.BitSet;

import obvanix.mesh.MbIjToI;

/**
 * A "regular" topology with IJ-cell indexing.
 */
public class MbTopologyIj extends MbTopology implements MiTopologyIj {

    /**
     * I, J to linear index.
     */
    protected MbIjToI m_adaptor;

    /**
     * The number of cells in the I-direction.
     */
    protected int m_numI;

    /**
     * The number of cells in the J-direction.
     */
    protected int m_numJ;

    /**
     * Do we have any dead cells?
     */
    protected boolean m_hasDeadCells;


    /**
     * Cell count is numCellsI * numCellsJ, computed in int. Every cell starts alive because a new
     * BitSet is all clear.
     */
    public MbTopologyIj(int numCellsI, int numCellsJ) {
        m_adaptor = new MbIjToI(numCellsI);
        m_numI = numCellsI;
        m_numJ = numCellsJ;
        m_timeStamp = MxTimeStamp.getTimeStamp();
        m_deadCells = new BitSet(m_numI * m_numJ);

        m_hasDeadCells = false;
    }

    public long getNumCellsI() {
        return m_numI;
    }

    public long getNumCellsJ() {
        return m_numJ;
    }

    /**
     * Do we have any dead cells?
     */
    public boolean hasDeadCells() {
        return m_hasDeadCells;
    }

    /**
     * No range check is made here; the mapped linear index must fit in an int.
     */
    public boolean isDead(long i, long j) {
        long index = m_adaptor.getI(i, j);
        return m_deadCells.get((int) index);
    }

    /**
     * Indices at or above the cell counts are ignored without error. The time stamp changes only
     * when a flag is written.
     */
    public void setDeadFlag(long i, long j, boolean dead) {
        if (i < m_numI && j < m_numJ) {
            long index = m_adaptor.getI(i, j);
            m_deadCells.set((int) index, dead);

            // Once any cell is marked dead this stays true, even if that cell is later revived.
            m_hasDeadCells |= dead;
            m_timeStamp = MxTimeStamp.getTimeStamp();
        }
    }

}
