package obvanix.mesh.topology;

import java.util.ArrayList;
import java.util.List;

import obvanix.mesh.cell.MbTetrahedronCell;

/**
 * A tetrahedron volume mesh topology.
 */
public class MbTetrahedronCellsSet extends MbTopologyI<MbTetrahedronCell> {

    /**
     * The tetrahedron cells.
     */
    protected List<MbTetrahedronCell> m_cells;

    /**
     * The begin global index of cell nodes.
     */
    protected int m_beginNodeId = 0;

    /**
     * The end global index of cell nodes.
     */
    protected int m_endNodeId = 0;


    public MbTetrahedronCellsSet() {
        m_cells = new ArrayList<>();
    }

    @Override
    public MbTetrahedronCell getCell(long index) {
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
     * Replaces all cells. Indices are read 4 per tetrahedron, and a trailing group shorter than 4 is
     * dropped. With no cells, begin stays Integer.MAX_VALUE and end stays 0; end is exclusive.
     */
    @Override
    protected void assign(NodeIdProvider indices) {
        m_cells.clear();
        m_beginNodeId = Integer.MAX_VALUE;
        m_endNodeId = 0;

        // Integer division drops the rest: 10 ids give 2 tetrahedra, and the last 2 ids are not
        // read.
        int numCells = indices.size() / 4;

        // Reused for every cell; its ints are passed by value to each new cell.
        int[] nodeIds = new int[4];
        int index = 0;
        for (int cellIndex = 0; cellIndex < numCells; ++cellIndex) {
            for (int i = 0; i < 4; ++i) {
                nodeIds[i] = indices.get(index++);
                // End is one past the largest id: ids {0, 1, 2, 3} give begin 0 and end 4.
                if (nodeIds[i] + 1 > m_endNodeId) {
                    m_endNodeId = nodeIds[i] + 1;
                }
                if (nodeIds[i] < m_beginNodeId) {
                    m_beginNodeId = nodeIds[i];
                }
            }
            m_cells.add(new MbTetrahedronCell(nodeIds[0], nodeIds[1], nodeIds[2], nodeIds[3]));
        }
    }
}
