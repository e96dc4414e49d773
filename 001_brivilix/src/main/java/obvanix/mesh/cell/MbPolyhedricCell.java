package obvanix.mesh.cell;

import com.calnedor.obvanix.extractors.cell.MxCellExtract;
import com.calnedor.obvanix.extractors.cell.MxPolyhedronCellExtract;
import com.calnedor.obvanix.mesh.cell.MiVolumeCell;
import com.calnedor.obvanix.mesh.geometry.MiGeometryI;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * @class MbPolyhedricCell
 * cell which supports methods defined in MiVolumeCell 
 * @see MiSurfaceCell MiVolumeCell
 *
 * This class defines the cell topology of a volume cell with any number of faces in a compressed way.
 */
public class MbPolyhedricCell implements MiVolumeCell {
    /**
     * Each row holds local indices into m_nodeIds, not global ids. The field stays null until
     * defineFaces is called, so face queries fail on cells built with the node-only constructors.
     */
    private long[][] 	m_facesList; // the node to node index should follow right hand rule for facet
    private long[]   	m_nodeIds;
    /**
     * Smallest node id, and one past the largest; the range is inclusive at the start and
     * exclusive at the end.
     */
    protected long      m_beginNodeId;
    protected long      m_endNodeId;

    /**
     * Leaves every field unset; assignNodeIndices and defineFaces must be called before the cell
     * is used.
     */
    public MbPolyhedricCell() {

    }

    /**
     * @function MbPolyhedricCell
     * Constructor.
     * @param [in] nodeIds the index of the nodes of the polyhedron
     * @see getNodesIndexOfFacet
     * @see MbTriangleCell DO NOT comply with the right hand rule, the face is correctly oriented.
     * @see MbTetrahedronCell DO NOT comply with the right hand rule, the face is correctly oriented.
     */
    public MbPolyhedricCell(long[] nodeIds) {
        // Faces are not defined here, so getNumFacets and the face methods throw
        // NullPointerException until defineFaces is called.
        assignNodeIndices(nodeIds);
    }

    /**
     * @function MbPolyhedricCell
     * Constructor.
     * @param [in] nodeIds the index of the nodes of the polyhedron
     * @param [in] faces the local indices of nodes for each facet
     * @see getNodesIndexOfFacet
     * @see MbTriangleCell DO NOT comply with the right hand rule, the face is correctly oriented.
     * @see MbTetrahedronCell DO NOT comply with the right hand rule, the face is correctly oriented.
    */
    public MbPolyhedricCell(long[] nodeIds, long[][] faces) {
        assignNodeIndices(nodeIds);
        defineFaces(faces);
    }

    /**
     * @function MbPolyhedricCell
     * Constructor.
     * @param [in] nodeIds the index of the nodes of the polyhedron
     * @param [in] faces the local indices of nodes for each facet
     * @see getNodesIndexOfFacet
     * @see MbTriangleCell DO NOT comply with the right hand rule, the face is correctly oriented.
     * @see MbTetrahedronCell DO NOT comply with the right hand rule, the face is correctly oriented.
     */
    public MbPolyhedricCell(ArrayList<Long> nodeIds, long[][] faces) {
        assignNodeIndices(nodeIds);
        defineFaces(faces);
    }

    /**
    * @function getNumNodes
    * gives the number of nodes to define the cell, depending the type of Cell
    *
    * Why : Each 1D curve can be define with a pair of nodes (usually first and last nodes), a quad with 4 nodes, a hexaedron with 8 nodes, etc.
    */
    @Override
    public int getNumNodes() {
        // Throws NullPointerException if no node indices have been assigned.
        return m_nodeIds.length;
    }

    public long getBeginNodeId() {return m_beginNodeId;}
    public long getEndNodeId() {return m_endNodeId;}

    /**
     * @function assignNodeIndices
     * define the array of the node using the global array of nodes of the mesh, and an array with the
     * indices of desired nodes.
     * @param [in] nodeIds the index of the nodes of the polyhedron
     *
     * Why ? the array is copied because we cannot assume the lifespan of the nodeIds array
     */
    public void assignNodeIndices(long[] nodeIds) {
        // The input is copied so later changes to the caller's array do not affect the cell.
        this.m_nodeIds = new long[nodeIds.length];
        System.arraycopy(nodeIds, 0, this.m_nodeIds, 0, nodeIds.length);
        // Starts at Integer.MAX_VALUE rather than Long.MAX_VALUE, so a node id above that value
        // never lowers it. With an empty array the range stays [MAX_VALUE, 0).
        m_beginNodeId = Integer.MAX_VALUE;
        m_endNodeId = 0;

        for (int i = 0; i < m_nodeIds.length; i++) {
            if (m_nodeIds[i] < m_beginNodeId)
                m_beginNodeId = m_nodeIds[i];
            // The +1 makes the end exclusive: ids {3, 7, 5} give the range [3, 8).
            if (m_nodeIds[i]+1 > m_endNodeId)
                m_endNodeId = m_nodeIds[i]+1;
        }
    }

     /**
     * @function assignNodeIndices
     * define the array of the node using the global array of nodes of the mesh, and an array with the
     * indices of desired nodes.
     * @param [in] nodeIds the index of the nodes of the Polyhedron
     */
    public void assignNodeIndices(ArrayList<Long> nodeIds) {
        // Same as the array version; null elements in the list throw on unboxing.
        this.m_nodeIds = new long[nodeIds.size()];
        m_beginNodeId = Integer.MAX_VALUE;
        m_endNodeId = 0;
        for (int i = 0 ; i < this.m_nodeIds.length; i++) {
            this.m_nodeIds[i] = nodeIds.get(i);
            if (m_nodeIds[i] < m_beginNodeId)
                m_beginNodeId = m_nodeIds[i];
            if (m_nodeIds[i]+1 > m_endNodeId)
                m_endNodeId = m_nodeIds[i]+1;
        }
    }

    /**
     * @function defineFaces
     * define the array for each facet of the polyhedra. Each facet is expressed with a set of node index refering to the nodeIds of this class.
     * @param facetNode the local node indices of each facet
     */
    public void defineFaces(long[][] facetNode) {
        // Each face row is copied so the cell does not share arrays with the caller.
        int numFaces = facetNode.length;
        this.m_facesList = new long[numFaces][];
        for (int i = 0 ; i < numFaces ; i++)
            this.m_facesList[i] = Arrays.copyOf(facetNode[i], facetNode[i].length);
    }

    /**
     * @function getNodeIndex
     * Method to get a global node index of this cell thanks to an internal cell node index.
     * @param [in] localIndices of the node of this cell
     * @return the global indices of the node into the mesh
     */
    @Override
    public long getNodeIndex(int nodeLocalIdx) {
        return m_nodeIds[nodeLocalIdx];
    }

    /**
     * @function getNumFacets
     * get method for the number of facets per cell.
     *
     * Why : by default, 3D surface cell has 6 facets, but some overload exists for non-standard cell, like pyramid, or also hexahedron with non plane facet.
     */
    public int getNumFacets() {
        return this.m_facesList.length;
    }

    /**
     * @function getNodesIndexOfFacet
     * Method to get get all node indices of a facet
     * @param [in] f the index of the cell facet of the current volume cell
     * @param [in,out] nodes the global node indices of the facet
     * @return the list of node indices of the cell facet
     *
     * Why : We need the list of the nodes indices to be able to merge neighbored cells.
     */
    public long[] getNodesIndexOfFacet(int f, long[] nodes) {
        // f must be in [0, number of faces).
        long[] faceNodeIds = this.m_facesList[f];

        int nNodes = faceNodeIds.length;
        // A caller's buffer is reused only when its length equals this face's node count;
        // otherwise a new array is returned.
        if (nodes == null || nodes.length != nNodes)
            nodes = new long[nNodes];

        for (int i = 0; i < nNodes ; i++) {
            // The stored local index is narrowed to int to index m_nodeIds.
            nodes[i] = this.m_nodeIds[(int)faceNodeIds[i]];
        }
        return(nodes);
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
    public int[] getIsosurfTopology(int case_id, int[] intersects){
        // Returns null rather than a topology, so callers must handle null for polyhedra.
        return null;
    }

    /**
     * @function getMarchingCaseId
     */
    public int getMarchingCaseId(boolean[] dead, long offset){
        // Always reports case 0 whatever the dead flags are.
        return(0);
    }

    /**
     * @function getFacetCenter
     * Gets the center of a facet INCLUDING its deformation.
     * The absolute coordinates of the cell is done with coord attribute of this class instance.
     * The coordinates of the cell is done with coord parameter for the nodes list and with normal parameter for the normal front of this facet.
     * @param [in] f the facet for which the center will be computed
     * @param [in] geom the actual coordinates of space node
     * @return the center of the facet
     *
     * Why : we need the center to draw a normal on the facet center.
     */
    public double[] getFacetCenter(int f, MiGeometryI geom) {
        long[] faceNodeIds = this.m_facesList[f];
        double[] r = {0, 0, 0};
        // An empty face gives 0/0, so the center comes out as NaN.
        int nbNodeFacet = faceNodeIds.length;

        for (int i = 0 ; i < nbNodeFacet ; i++) {
            double[] nCoords = geom.getCoord(m_nodeIds[(int)faceNodeIds[i]]);
            r[0] += nCoords[0];
            r[1] += nCoords[1];
            r[2] += nCoords[2];
        }

        r[0] /= nbNodeFacet;
        r[1] /= nbNodeFacet;
        r[2] /= nbNodeFacet;

        return(r);
    }

    /**
     * @function isPointInsideCell
     * Method to know the status (inside the cell ou outside) of a point with respect to this cell
     * @param [in] refPos the space coordinate reference position to know the relative position of it with respect to the current volume cell
     * @param [in] paramPos the parametric space coordinate reference position to know the relative position of it with respect to the current volume cell
     * @retrun a boolean to get the status (inside the cell or not) of the point
     */
    @Override
    public boolean isPointInsideCell(MiGeometryI geom, double[] refPos, double[] paramPos) {
        return MxPolyhedronCellExtract.isPointInsideCell(geom, this, refPos, paramPos);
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

    /**
     * A constant 1 is returned regardless of the cell's geometry.
     */
    public double getRelativeSize(MiGeometryI geom) {
        // TODO Compute the longest length for polyhedron
        return 1.;
    }
}
