package obvanix.mesh;

import com.calnedor.obvanix.mesh.StorageLayoutIJK;

/**
 * @class MbIjkToI
 * Utility to provide indexes on 1D array from 3D indexes on IJK planes
 * 
 * The indexes are waiting in the following order : generally I, then J, then K (but dynamic)
 */
public class MbIjkToI {
    /**
     * Fixed at construction; update() reads it to choose which axis varies fastest.
     */
    private StorageLayoutIJK m_storageLayout;
    /**
     * Strides for i, j and k. getI sums index times stride, so these must be recomputed by
     * update() whenever a dimension changes.
     */
    private int[] m_factor = new int[3];

    /**
     * @function Constructor
     * @param [in] dimI the number of element along the I axis (generally the first one)
     * @param [in] dimJ the number of element along the j axis (generally the second one)
     * @param [in] dimK the number of element along the k axis (generally the third one)
     * @param [in] storageLayout the storage flag of the data (how the data is made : stored by I, then J and then K, or stored by J, then I and then K, etc.).
     * It is described by StorageLayoutIJK object
     * 
     */
    public MbIjkToI(int dimI, int dimJ, int dimK, StorageLayoutIJK storageLayout) {
        m_storageLayout = storageLayout;
        update(dimI, dimJ, dimK);
    }

    /**
     * @function Constructor
     * Uses the KJI storage layout
     * @param [in] dimI the number of element along the I axis (generally the first one)
     * @param [in] dimJ the number of element along the j axis (generally the second one)
     * @param [in] dimK the number of element along the k axis (generally the third one)
     */
    public MbIjkToI(int dimI, int dimJ, int dimK) {
        this(dimI, dimJ, dimK, StorageLayoutIJK.KJI);
    }

    /**
     * @function getI
     * Generic method aiming to convert 3D index in a 1D one
     * @param [in] i the first index of the loop (generally along the first dimension)
     * @param [in] j the second index of the loop (generally along the second dimension)
     * @param [in] k the third index of the loop (generally along the third dimension)
     * @return the 1D index corresponding to the 3D given indexes
     */
    public long getI(int i, int j, int k) {
        // The arithmetic is done in long, so a grid with more than Integer.MAX_VALUE elements
        // yields the correct index.
        return (long) i * m_factor[0] + (long) j * m_factor[1] + (long) k * m_factor[2];
    }

    /**
     * @function update
     * To change the definition of grid dimensions after the addition of the data
     * @param [in] dimI the number of element along the I axis (generally the first one)
     * @param [in] dimJ the number of element along the j axis (generally the second one)
     * @param [in] dimK the number of element along the k axis (generally the third one)
     */
    public void update(int dimI, int dimJ, int dimK) {
        // The layout name lists the axes from slowest to fastest, and the last axis gets stride 1.
        // For KJI with dims (4,5,6), cell (1,2,3) maps to 1 + 2*4 + 3*20 = 69.
        switch (m_storageLayout) {
        case IJK:
            m_factor[0] = dimJ * dimK;
            m_factor[1] = dimK;
            m_factor[2] = 1;
            break;
        case IKJ:
            m_factor[0] = dimJ * dimK;
            m_factor[1] = 1;
            m_factor[2] = dimJ;
            break;
        case JKI:
            m_factor[0] = 1;
            m_factor[1] = dimI * dimK;
            m_factor[2] = dimI;
            break;
        case JIK:
            m_factor[0] = dimK;
            m_factor[1] = dimI * dimK;
            m_factor[2] = 1;
            break;
        // KIJ makes J the fastest axis, then I, then K. With dims (4,5,6), cell (1,2,3) maps to
        // 1*5 + 2 + 3*20 = 67.
        case KIJ:
            m_factor[0] = dimJ;
            m_factor[1] = 1;
            m_factor[2] = dimI * dimJ;
            break;
        // An UNKNOWN layout falls back to KJI, the same layout the three-argument constructor
        // uses.
        case UNKNOWN:
        case KJI:
            m_factor[0] = 1;
            m_factor[1] = dimI;
            m_factor[2] = dimI * dimJ;
            break;
        }
    }
}
