/*
 * Builds quadrangle cells from a flat array of four node ids per cell, tracks the lowest id and
 * one past the highest across all cells, and keeps one dead flag per cell in the inherited bit
 * set. Each assign discards the previous state and renews the inherited time stamp.
 */
package obvanix.mesh.topology;

import com.calnedor.obvanix.MxTimeStamp;
import com.calnedor.obvanix.mesh.topology.MiSurfaceTopologyExplicitI;

import java.util.ArrayList;
import java.util.List;

import obvanix.mesh.cell.MbQuadrangleCell;

/**
 * A quadrangle surface mesh topology, built from a flat list of node ids, four per cell.
 */
public class MbQuadrangleCellsSet extends MbTopology implements MiSurfaceTopologyExplicitI<MbQuadrangleCell> {

    protected List<MbQuadrangleCell> m_cells = new ArrayList<>();

    protected int m_beginNodeId = 0;

    protected int m_endNodeId = 0;

    protected boolean m_hasDeadCells = false;

    public MbQuadrangleCell getCell(long index) {
        return m_cells.get((int) index);
    }

    public long getBeginNodeId() {
        return m_beginNodeId;
    }

    public long getEndNodeId() {
        return m_endNodeId;
    }

    public long getNumCells() {
        return m_cells.size();
    }

    /**
     * Replaces all cells. A trailing group shorter than four ids is dropped; with no cells, begin
     * stays Integer.MAX_VALUE and end 0; end is exclusive.
     */
    public void assign(int[] nodeIndices) {
        m_cells.clear();
        m_beginNodeId = Integer.MAX_VALUE;
        m_endNodeId = 0;
        // With 10 ids, cells start at c = 0 and c = 4; ids 8 and 9 are dropped.
        for (int c = 0; c + 4 <= nodeIndices.length; c += 4) {
            for (int i = 0; i < 4; i++) {
                m_beginNodeId = Math.min(m_beginNodeId, nodeIndices[c + i]);
                // Adding 1 makes end exclusive: ids 3, 7, 5, 9 give begin 3 and end 10.
                m_endNodeId = Math.max(m_endNodeId, nodeIndices[c + i] + 1);
            }
            m_cells.add(new MbQuadrangleCell(nodeIndices[c], nodeIndices[c + 1], nodeIndices[c + 2], nodeIndices[c + 3]));
        }
        m_timeStamp = MxTimeStamp.getTimeStamp();
    }

    public void assignDeadFlags(boolean[] deadFlags) {
        // Clearing first means no flag from an earlier call survives; cells past the array's end
        // stay alive.
        m_deadCells.clear();
        m_hasDeadCells = false;
        for (int i = 0; i < deadFlags.length; i++) {
            if (deadFlags[i]) {
                m_deadCells.set(i);
                m_hasDeadCells = true;
            }
        }
        m_timeStamp = MxTimeStamp.getTimeStamp();
    }

    public boolean isDead(long index) {
        // BitSet.get returns false for an index past its highest set bit.
        return m_deadCells.get((int) index);
    }

    public boolean hasDeadCells() {
        return m_hasDeadCells;
    }
}
