package obvanix.mesh.topology;

import java.util.ArrayList;
import java.util.List;

import obvanix.mesh.cell.MbWedgeCell;

/**
 * A wedge volume mesh topology.
 */
public class MbWedgeCellsSet extends MbTopologyI<MbWedgeCell> {

    /**
     * The wedge cells.
     */
    protected List<MbWedgeCell> m_cells;

    /**
     * The begin global index of cell nodes.
     */
    protected int m_beginNodeId = 0;

    /**
     * The end global index of cell nodes.
     */
    protected int m_endNodeId = 0;


    public MbWedgeCellsSet() {
        m_cells = new ArrayList<>();
    }

    @Override
    public MbWedgeCell getCell(long index) {
        return m_cells.get((int) index);
    }

    /**
     * Returns index of the start node in node indices
     */
    public long getBeginNodeId() {
        return m_beginNodeId;
    }


    /**
     * Returns index of the end node in node indices
     */
    public long getEndNodeId() {
        return m_endNodeId;
    }


    /**
     * Returns the number of cells.
     */
    public long getNumCells() {
        return m_cells.size();
    }


    /**
     * Replaces all cells. Indices are read six per wedge, and a trailing group shorter than six is
     * dropped: 14 indices give 2 cells.
     */
    @Override
    protected void assign(NodeIdProvider indices) {
        m_cells.clear();

        // Begin starts at the largest int so the first id lowers it. With no cells, begin stays
        // Integer.MAX_VALUE and end stays 0.
        m_beginNodeId = Integer.MAX_VALUE;
        m_endNodeId = 0;

        int numCells = indices.size() / 6;

        int[] nodeIds = new int[6];
        int index = 0;
        for (int cellIndex = 0; cellIndex < numCells; ++cellIndex) {
            for (int i = 0; i < 6; ++i) {
                nodeIds[i] = indices.get(index++);

                // End is exclusive: ids 3 to 8 give begin 3 and end 9.
                if (nodeIds[i] + 1 > m_endNodeId) {
                    m_endNodeId = nodeIds[i] + 1;
                }
                if (nodeIds[i] < m_beginNodeId) {
                    m_beginNodeId = nodeIds[i];
                }
            }

            // The ids are passed by value, so refilling nodeIds for the next wedge leaves this one
            // unchanged.
            m_cells.add(new MbWedgeCell(nodeIds[0], nodeIds[1], nodeIds[2], nodeIds[3], nodeIds[4], nodeIds[5]));
        }
    }
}
