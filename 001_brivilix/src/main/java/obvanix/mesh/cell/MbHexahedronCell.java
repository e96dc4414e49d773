package obvanix.mesh.cell;

import com.calnedor.obvanix.extractors.cell.MxCellExtract;
import com.calnedor.obvanix.extractors.cell.MxHexahedronCellExtract;
import com.calnedor.obvanix.mesh.cell.MiVolumeCell;
import com.calnedor.obvanix.mesh.geometry.MiGeometryI;

/**
 * @class MbHexahedronCell
 * cell which supports the methods defined in MiVolumeCell
 * @see MiVolumeCell
 *
 * This class defines the cell topology of a volume cell with 8 nodes.
 */
public class MbHexahedronCell implements MiVolumeCell {
    /**
     * Each row lists the local node ids of one quadrangular face. The first two rows (bottom
     * 0-1-2-3 and top 4-7-6-5) are wound in opposite directions.
     */
    protected static final int[][]  FACET_NODE={ {0,1,2,3}, {4,7,6,5}, {0,3,7,4}, {1,5,6,2}, {0,4,5,1}, {3,2,6,7} };
    /**
     * Node ids are stored as int, so global indices must fit in an int.
     */
    protected int[]                 m_nodeIds=new int[8];

    /**
     * @function MbHexahedronCell
     * Constructor.
     * @param [in] p0 the index of the first node of the hexahedron cell
     * @param [in] p1 the index of the second node of the hexahedron cell
     * @param [in] p2 the index of the third node of the hexahedron cell
     * @param [in] p3 the index of the fourth node of the hexahedron cell
     * @param [in] p4 the index of the fifth node of the hexahedron cell
     * @param [in] p5 the index of the sixth node of the hexahedron cell
     * @param [in] p6 the index of the seventh node of the hexahedron cell
     * @param [in] p7 the index of the eighth node of the hexahedron cell
     */
    public MbHexahedronCell(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7) {
        m_nodeIds[0] = p0;
        m_nodeIds[1] = p1;
        m_nodeIds[2] = p2;
        m_nodeIds[3] = p3;
        m_nodeIds[4] = p4;
        m_nodeIds[5] = p5;
        m_nodeIds[6] = p6;
        m_nodeIds[7] = p7;
    }

    /**
     * @function getIsosurfTopology
     * Method to get an isosurface topology for a 3D cell. Isosurface topology is made of a set of triangle cells.
     * The isosurface passes through some of the edges of the cell, if they are distinct in term of value.
     * @param case_id the id of the topology for the cell
     * @param intersects the list of edges of the grid (in cell context) which intersects the isosurf (into the cell)
     * @return the set of cells of this isosurface.
     *
     * Why: the cells of a grid is a 3D cell. The isosurface of a grid is a 2D surfacic mesh.
     * to generate an isosurface, one needs to extract isosurface topology of every 3D cell of the grid and merge them all.
    */
    public int[] getIsosurfTopology(int case_id, int[] intersects) {
        return MxHexahedronCellExtract.getIsosurfTopology(case_id, intersects);
    }

    /**
     * Builds an 8-bit case id in which bit n is set when local node n is flagged in dead. The dead
     * array is indexed relative to offset, so it must cover every node id of this cell minus
     * offset.
     */
    public int getMarchingCaseId(boolean[] dead, long offset) {
        int case_id=0;
        // The offset is narrowed to int; it must fit, or the array index will be wrong.
        int offset1 = (int)offset;

        if (dead[m_nodeIds[0]-offset1] )
            case_id |= 1;
        if (dead[m_nodeIds[1]-offset1] )
            case_id |= 2;
        if (dead[m_nodeIds[2]-offset1] )
            case_id |= 4;
        if (dead[m_nodeIds[3]-offset1] )
            case_id |= 8;
        if (dead[m_nodeIds[4]-offset1] )
            case_id |= 16;
        if (dead[m_nodeIds[5]-offset1] )
            case_id |= 32;
        if (dead[m_nodeIds[6]-offset1] )
            case_id |= 64;
        if (dead[m_nodeIds[7]-offset1] )
            case_id |= 128;

        // With all eight nodes flagged, the case is folded to 0, the same as no node flagged, so
        // neither case crosses the surface.
        if (case_id == 255)
            case_id=0;

        return(case_id);
    }

    /**
     * @function getNodesIndexOfFacet
     * Method to get get all node indices of a facet
     * @param [in] f the index of the cell facet of the current volume cell
     * @param [in,out] nodes the node indices of the facet
     * @return the list of node indices of the cell facet
     *
     * Why : We need the list of the nodes indices to be able to merge neighbored cells.
     */
    public long[] getNodesIndexOfFacet(int f, long[] nodes) {
        // A caller's buffer is reused only when it already has exactly 4 entries; otherwise a new
        // array is returned, so callers must use the return value.
        if (nodes == null || nodes.length != 4)
            nodes = new long[4];

        // f must be in [0,6); any other value throws ArrayIndexOutOfBoundsException.
        nodes[0] = m_nodeIds[FACET_NODE[f][0]];
        nodes[1] = m_nodeIds[FACET_NODE[f][1]];
        nodes[2] = m_nodeIds[FACET_NODE[f][2]];
        nodes[3] = m_nodeIds[FACET_NODE[f][3]];

        return(nodes);
    }

    /**
     * @function getFacetCenter
     * Gets the center of a facet INCLUDING its deformation.
     * The absolute coordinates of the cell is done with coord attribute of this class instance.
     * The coordinates of the cell  is done with coord parameter for the nodes list and with normal parameter for the normal front of this facet.
     * @param [in] f the facet for which the center will be computed
     * @param [in] geom the actual coordinates of space node
     * @return the center of the facet
     *
     * Why : we need the center to draw a normal on the facet center.
     */
    public double[] getFacetCenter(int f, MiGeometryI geom){
        // This is the plain average of the 4 face nodes, so for a non-planar face the point may
        // not lie on the surface.
        int[] n=FACET_NODE[f];
        double[] r={0, 0, 0};
        int nnodes = 4;

        for (int i=0; i<nnodes; i++) {
            double[] coord=geom.getCoord(m_nodeIds[n[i]]);
            r[0]+=coord[0];
            r[1]+=coord[1];
            r[2]+=coord[2];
        }

        r[0] /= nnodes;
        r[1] /= nnodes;
        r[2] /= nnodes;

        return(r);
    }

    /**
     * @function getNumFacets
     * get method for the number of facets per cell.
     *
     * Why : by default, 3D surface cell has 6 facets, but some overload exists for non-standard cell, like pyramid, or also hexahedron with non plane facet.
     */
    public int getNumFacets() {
        return(6);
    }

    /**
     * @function getNodeIndex
     * get method of the global index of a particular node of this cell.
     * @param [in] nodeIdx the value of the local index of the node of this cell.
     * @return the node index in the global mesh.
     */
    public long getNodeIndex(int nodeIdx) {
        return (long) m_nodeIds[nodeIdx];
    }

    /**
     * @function getNumNodes
     * get method to get the number of nodes of a 3D surface cell
     *
     * Why : by default, 3D surfacic cell has 4 nodes. But we have to overload this method each time we defined a new 3D surfacic cell type
     */
    public int getNumNodes() {
        return(8);
    }

    /**
     * @function isPointInsideCell
     * Method to know the status (inside the cell ou outside) of a point with respect to this cell
     * @param [in] refPos the space coordinate reference position to know the relative position of it with respect to the current volume cell
     * @param [in] paramPos the parametric space coordinate reference position to know the relative position of it with respect to the current volume cell
     * @retrun a boolean to get the status (inside the cell or not) of the point
     */
    public boolean isPointInsideCell(MiGeometryI geom, double[] refPos, double[] paramPos) {
        return MxHexahedronCellExtract.isPointInsideCell(geom, this, refPos, paramPos);
    }

    /**
     * @function getRelativeSize
     * Method to get a relative size, the longest size of the cell
     * @param [in] coords of nodes of a cell
     * @return the size of the longest edge of the cell
     *
     * Why: This information is used to decide how this cell will perturb its face and cell neighborhood.
     */
    public double getRelativeSize(MiGeometryI geom) {
        return MxHexahedronCellExtract.getLongestEdgeLength(geom, this);
    }

    /**
     * @function getCenter
     * Method to get the center of the cell. Return 3 doubles corresponding of the three coordinaters of the center.
     * @param [in] coords of nodes of a cell
     * @return the center of the cell
     *
     * Why : the center of the cell is used to place the position of the label or the icon representation of this class for 3D rendering.
     */
    public double[] getCenter(MiGeometryI geom) {
        return MxCellExtract.getCenter(geom, this);
    }
}
