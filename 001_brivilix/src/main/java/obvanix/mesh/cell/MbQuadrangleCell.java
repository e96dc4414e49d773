package obvanix.mesh.cell;

import com.calnedor.obvanix.extractors.cell.MxCellExtract;
import com.calnedor.obvanix.extractors.cell.MxQuadrangleCellExtract;
import com.calnedor.obvanix.mesh.cell.MiSurfaceCell;
import com.calnedor.obvanix.mesh.geometry.MiGeometryI;

/**
 *
 *
 * @class MbQuadrangleCell
 * surface cell which supports the methods defined in MiSurfaceCell class
 * @see MiSurfaceCell
 *
 * This class defines the cell topology of a 2D surface cell with 4 nodes.
 */
public class MbQuadrangleCell implements MiSurfaceCell {
    // node indices of the cell
    private int[] m_nodeIds = new int[4];

    /**
     * @function MbQuadrangleCell
     * Constructor.
     * @param n0 the index of the first node of the quadrangle cell
     * @param n1 the index of the second node of the quadrangle cell
     * @param n2 the index of the third node of the quadrangle cell
     * @param n3 the index of the fourth node of the quadrangle cell
    */
    public MbQuadrangleCell(int n0, int  n1, int  n2, int  n3) {
        // Node ids are stored as int, so global indices must fit in an int.
        m_nodeIds[0] = n0;
        m_nodeIds[1] = n1;
        m_nodeIds[2] = n2;
        m_nodeIds[3] = n3;
    }

    /**
     * @function getNumNodes
     * get method to get the number of nodes of the cell
     */
    public int getNumNodes() { return (4); }

    /**
     * @function getNodeIndex
     * Method to get a global node index of this cell thanks to an internal cell node index.
     * @param nodIdx the local index of the node of this cell
     * @return the global indices of the node into the mesh
     */
    public long getNodeIndex(int nodIdx) {
        return (long) m_nodeIds[nodIdx];
    }

    /**
     * @function getRelativeSize
     * Method to get a relative size, the longest side of the cell
     * @param [in] coords of nodes of a cell
     * @return the size of the longest edge of the cell
     *
     * Why: This information is used to decide how this cell will perturb its face and cell neighborhood.
     */
    public double getRelativeSize(MiGeometryI geom) {
        return MxQuadrangleCellExtract.getLongestEdgeLength(geom, this);
    }

    /**
     * @function isPointInsideCell
     * Method to know the status (inside the cell ou outside) of a point with respect to this cell
     * @param [in] refPos the space coordinate reference position to know the relative position of it with respect to the current cell
     * @param [in] paramPos the parametric space coordinate reference position to know the relative position of it with respect to the current cell
     * @retrun a boolean to get the status (inside the cell or not) of the point
     */
    public boolean isPointInsideCell(MiGeometryI geom, double[] refPos, double[] paramPos) {
        return MxQuadrangleCellExtract.isPointInsideCell(geom, this, refPos, paramPos);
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
