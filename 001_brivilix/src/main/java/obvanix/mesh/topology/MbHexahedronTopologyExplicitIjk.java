package obvanix.mesh.topology;

import com.calnedor.obvanix.MxTimeStamp;
import com.calnedor.obvanix.mesh.StorageLayoutIJK;
import com.calnedor.obvanix.mesh.topology.MiHexahedronTopologyExplicitIjk;

/**
 * IJK hexahedra, each given by the indices of its eight nodes. The eight ids of cell (i, j, k) are
 * stored from 8 * (its index under the storage layout) on. A cell not set has node ids 0.
 */
public class MbHexahedronTopologyExplicitIjk extends MbTopologyIjk implements MiHexahedronTopologyExplicitIjk {

    private StorageLayoutIJK m_layout;
    private int[] m_nodeIds;
    private long m_beginNodeId = Integer.MAX_VALUE;
    private long m_endNodeId = 0;

    public MbHexahedronTopologyExplicitIjk(int numCellsI, int numCellsJ, int numCellsK, StorageLayoutIJK layout) {
        super(numCellsI, numCellsJ, numCellsK, layout);
        m_layout = layout;
        // Eight ints per cell: 2 x 3 x 4 cells take 192 entries, all 0 until set.
        m_nodeIds = new int[8 * numCellsI * numCellsJ * numCellsK];
    }

    /**
     * Copies the first eight entries of indices; cells outside the grid are ignored. The node
     * range grows to include them (end exclusive).
     */
    public void setCellNodeIndices(int i, int j, int k, int[] indices) {
        // Out-of-grid indices return before anything is written, so neither the range nor the time
        // stamp changes.
        if (i < 0 || j < 0 || k < 0 || i >= m_numI || j >= m_numJ || k >= m_numK)
            return;
        int offset = 8 * (int) m_adaptor.getI(i, j, k);
        for (int n = 0; n < 8; n++) {
            m_nodeIds[offset + n] = indices[n];
            // The range only widens; overwriting a cell with smaller ids does not shrink it.
            m_beginNodeId = Math.min(m_beginNodeId, indices[n]);
            // The 1L makes the sum a long, so an id of Integer.MAX_VALUE gives an end of 2^31
            // without overflow.
            m_endNodeId = Math.max(m_endNodeId, indices[n] + 1L);
        }
        m_timeStamp = MxTimeStamp.getTimeStamp();
    }

    /**
     * The buffer is reused only when it has exactly 8 entries; use the returned array.
     */
    public long[] getCellNodeIndices(int i, int j, int k, long[] nodes) {
        if (nodes == null || nodes.length != 8)
            nodes = new long[8];
        // The ints are widened to long in the returned array.
        int offset = 8 * (int) m_adaptor.getI(i, j, k);
        for (int n = 0; n < 8; n++)
            nodes[n] = m_nodeIds[offset + n];
        return nodes;
    }

    /**
     * Integer.MAX_VALUE while no cell is set.
     */
    public long getBeginNodeId() {
        return m_beginNodeId;
    }

    public long getEndNodeId() {
        return m_endNodeId;
    }

    public StorageLayoutIJK getStorageLayout() {
        return m_layout;
    }
}
