package obvanix.mesh;

/**
 * @class MbIjToI
 * Utility class to provide indexes on 1D array from 2D indexes on IJ planes
 *
 * The indexes are waiting in the following order : I, then J
 */
public class MbIjToI {
    /**
     * Held as a long so that j * m_numI in getI is computed in 64 bits even for large grids.
     */
    private long m_numI;

    /**
     * @function Constructor
     * @param [in] numI the number of elements in the first dimension 
     */
    public MbIjToI(int numI) {
        m_numI = numI;
    }

    /**
     * @function getI
     * Generic function to get a 1D index from 2D indexes
     * @param [in] i the first index of the loop (generally along the first dimension)
     * @param [in] j the second index of the loop (generally along the second dimension)
     * @return the 1D index
     */
    public long getI(long i, long j) {
        return j * m_numI + i;
    }

    /**
     * @function setNumI
     * Specify a dimension of the structured grid
     * @param [in] numI the number of element along the I axis
     */
    public void setNumI(long numI) {
        m_numI = numI;
    }
}
