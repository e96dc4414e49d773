package obvanix.eclipsemeshviz.pillargrid;

/**
 * A corner-point (pillar) grid of dimI x dimJ x dimK cells. Each of the (dimI+1) x (dimJ+1)
 * pillars is a line given by two points (m_coord: x, y, z of its top point then of its bottom
 * point); each cell corner lies on a pillar, at the depth z stored for it in m_zcorn. The cells on
 * either side of a fault have different depths at the same pillar. The subclasses store the
 * depths in their own order. Cell data (activity, porosity) is stored with i varying fastest, then
 * j, then k.
 */
public abstract class PillarGrid
{
    /**
     * The depth at which a corner that does not exist (a neighbour cell outside the grid) is
     * reported.
     */
    public static final float NO_CORNER = -999;

    public int getDimI()
    {
        return m_dimI;
    }
    
    public int getDimJ()
    {
        return m_dimJ;
    }
    
    public int getDimK()
    {
        return m_dimK;
    }
    
    /**
     * The number of stored corner depths, which is also the number of node ids of the grid.
     */
    public long getNumZCorns()
    {
        return m_numZcorns;
    }
    
    /**
     * Horizontal faces stored per cell layer: 2 when each layer has its own top and bottom (the
     * EGrid layout), 1 when a layer's bottom is the next layer's top.
     */
    public int getNumHFacesAtKLevel()
    {
        return m_numHFacesAtKLevel;
    }
    
    /**
     * Whether the cell is active (ACTNUM); inactive cells are the mesh's dead cells.
     */
    public boolean isValid(int i, int j, int k)
    {
        // i varies fastest: with dimI 10 and m_dimIxJ 200, cell (3, 4, 5) is at 200*5 + 10*4 + 3 =
        // 1043.
        return m_actnum[m_dimIxJ*k + m_dimI*j + i];
    }
    
    public void setValid(int i, int j, int k, boolean valid)
    {
        m_actnum[m_dimIxJ*k + m_dimI*j + i] = valid;
    }
    
    /**
     * Counted on each call.
     */
    public long getNumNonActiveCells()
    {
        long count = 0;
        for (boolean active : m_actnum)
            if (!active) count++;
        return count;
    }
    
    public void setPorosity(int i, int j, int k, float porosity)
    {
        m_poro[m_dimIxJ*k + m_dimI*j + i] = porosity;
    }
    
    /**
     * The pillar (pi, pj) from its top point (x1, y1, z1) to its bottom point (x2, y2, z2).
     */
    public void setPillar(int pi, int pj, float x1, float y1, float z1, float x2, float y2, float z2)
    {
        // Six floats per pillar and dimI+1 pillars per row, pi fastest: with dimI 10, pillar (2,
        // 1) starts at 6*(11 + 2) = 78.
        int offset = 6*(pj*(m_dimI+1) + pi);
        m_coord[offset] = x1;
        m_coord[offset+1] = y1;
        m_coord[offset+2] = z1;
        m_coord[offset+3] = x2;
        m_coord[offset+4] = y2;
        m_coord[offset+5] = z2;
    }
    
    /**
     * Depths [min, max] of the existing corners, and the x and y ranges of the pillars' end points:
     * {xMin, yMin, zMin, xMax, yMax, zMax}.
     */
    public double[] getBoundingBox()
    {
        double[] b = { Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY,
                       Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY };
        // Steps of 3 take both the top and the bottom point of every pillar.
        for (int p = 0; p < m_coord.length; p += 3)
        {
            b[0] = Math.min(b[0], m_coord[p]);
            b[3] = Math.max(b[3], m_coord[p]);
            b[1] = Math.min(b[1], m_coord[p+1]);
            b[4] = Math.max(b[4], m_coord[p+1]);
        }
        for (float z : m_zcorn)
        {
            // Corners at NO_CORNER are skipped; with no depths left, zMin stays +infinity and zMax
            // -infinity.
            if (z == NO_CORNER) continue;
            b[2] = Math.min(b[2], z);
            b[5] = Math.max(b[5], z);
        }
        return b;
    }
    
    /**
     * The value shown for the cell.
     */
    public abstract float getProperty(int i, int j, int k);
    
    public abstract float getPorosity(int i, int j, int k);
    
    /**
     * Sizes the grid and allocates its arrays (all cells active, all values 0).
     */
    public abstract void setDim(int i, int j, int k);
    
    /**
     * The point of corner zCornId: on its pillar, at its depth.
     */
    public abstract double[] computePillarVertex(int zCornId);
    
    /**
     * The same corner on the face of the next cell layer (k+1).
     */
    public abstract int getNextUpperCellFaceZCornId(int cellZcornId);
    
    /**
     * The same corner on the next stored horizontal face.
     */
    public abstract int getNextUpperFaceZCornId(int cellZcornId);
    
    /**
     * The point at depth z on the pillar given by point = {x1, y1, z1, x2, y2, z2}: linear along
     * the pillar, so a vertical pillar (x1 = x2, y1 = y2) gives (x1, y1, z). A pillar with z1 = z2
     * gives its top x and y.
     */
    protected void generatePillarVertex(float[] point, float z, double[] vertex)
    {
        double dz = point[5] - point[2];
        // With top z 1000, bottom z 1100 and z 1025, t is 0.25: a quarter of the way from the top
        // x, y to the bottom x, y.
        double t = dz != 0 ? (z - point[2]) / dz : 0;
        vertex[0] = point[0] + t * (point[3] - point[0]);
        vertex[1] = point[1] + t * (point[4] - point[1]);
        vertex[2] = z;
    }
    
    // -------------------------------------------------------------------------
    
    protected int m_dimI;
    protected int m_dimJ;
    protected int m_dimK;
    protected int m_dimIxJ;
    protected int m_2DimI;
    protected int m_4DimIDimJ;
    protected int m_numHFacesAtKLevel = 2;
    protected long m_numZcorns;
    /**
     * Empty until setDim, so before sizing getBoundingBox gives infinite bounds and
     * getNumNonActiveCells gives 0.
     */
    protected float[] m_coord = new float[0];
    protected boolean[] m_actnum = new boolean[0];
    protected float[] m_zcorn = new float[0];
    protected float[] m_poro = new float[0];
}
