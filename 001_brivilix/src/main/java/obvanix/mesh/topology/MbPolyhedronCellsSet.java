package obvanix.mesh.topology;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import obvanix.mesh.cell.MbPolyhedricCell;

/**
 * A polyhedron volume mesh topology: a list of polyhedra, each with its own faces.
 */
public class MbPolyhedronCellsSet extends MbTopologyI<MbPolyhedricCell> {

    protected List<MbPolyhedricCell> m_cells = new ArrayList<>();

    protected long m_beginNodeId = 0;

    protected long m_endNodeId = 0;

    @Override
    public MbPolyhedricCell getCell(long index) {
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
     * Replaces all cells by these (kept, not copied). The node range is the union of theirs.
     */
    public void assign(MbPolyhedricCell... cells) {
        // The list is new, so the caller's array is not kept; the cell objects themselves are
        // shared.
        m_cells = new ArrayList<>(Arrays.asList(cells));
        updateNodeRange();
    }

    /**
     * Replaces all cells, built from a list of faces. Face f has faceSize[f] nodes, which are the
     * next faceSize[f] entries of indices (faces are stored one after the other). Cell c is made
     * of the faces listed in nodesPerFace.get(c): an id f >= 0 is face f as stored, an id -f-1 is
     * face f with its node order reversed. The cell's nodes are the distinct nodes of its faces,
     * in the order they are met. Only the first numberOfCells lists are read.
     */
    public void assign(int[] indices, int[] faceSize, List<ArrayList<Integer>> nodesPerFace, int numberOfCells) {
        // Prefix sums of the face sizes: sizes {3, 4, 3} give starts {0, 3, 7, 10}; the last entry
        // is the total.
        int[] faceStart = new int[faceSize.length + 1];
        for (int f = 0; f < faceSize.length; f++) {
            faceStart[f + 1] = faceStart[f] + faceSize[f];
        }
        List<MbPolyhedricCell> cells = new ArrayList<>();
        // Reads as many cells as both numberOfCells and the list allow.
        for (int c = 0; c < numberOfCells && c < nodesPerFace.size(); c++) {
            List<Integer> faceIds = nodesPerFace.get(c);
            // Insertion order is kept, so a node's local id is its position in the cell's node
            // list.
            Map<Long, Long> localIds = new LinkedHashMap<>();
            long[][] faces = new long[faceIds.size()][];
            for (int n = 0; n < faceIds.size(); n++) {
                int id = faceIds.get(n);
                boolean reversed = id < 0;
                // The -id - 1 form lets face 0 be reversed too: -1 is face 0 reversed, -2 is face
                // 1 reversed.
                int f = reversed ? -id - 1 : id;
                faces[n] = new long[faceSize[f]];
                for (int v = 0; v < faceSize[f]; v++) {
                    // A reversed face of four nodes reads its entries 3, 2, 1, 0.
                    long node = indices[faceStart[f] + (reversed ? faceSize[f] - 1 - v : v)];
                    Long local = localIds.get(node);
                    if (local == null) {
                        local = (long) localIds.size();
                        localIds.put(node, local);
                    }
                    // Faces hold local ids into the cell's node list, not global node ids.
                    faces[n][v] = local;
                }
            }
            cells.add(new MbPolyhedricCell(new ArrayList<>(localIds.keySet()), faces));
        }
        m_cells = cells;
        updateNodeRange();
    }

    /**
     * Not used: polyhedra are not given by a fixed number of node ids per cell.
     */
    @Override
    protected void assign(NodeIdProvider indices) {
        throw new UnsupportedOperationException("polyhedra need their faces");
    }

    private void updateNodeRange() {
        // With no cells, begin stays Integer.MAX_VALUE and end stays 0.
        m_beginNodeId = Integer.MAX_VALUE;
        m_endNodeId = 0;
        for (MbPolyhedricCell cell : m_cells) {
            m_beginNodeId = Math.min(m_beginNodeId, cell.getBeginNodeId());
            m_endNodeId = Math.max(m_endNodeId, cell.getEndNodeId());
        }
        // Both public assign methods end here, so each renews the time stamp.
        m_timeStamp = com.calnedor.obvanix.MxTimeStamp.getTimeStamp();
    }
}
