package obvanix.eclipsemeshviz.pillargrid;

import java.util.Arrays;

/**
 * A pillar grid whose corner depths are stored pillar by pillar: for pillar (pi, pj), j slowest,
 * then i, and for each level k from 0 (top of the first layer) to dimK (bottom of the last), the
 * depths of the four cells around the pillar, in the order cell (pi, pj), (pi-1, pj), (pi-1, pj-1),
 * (pi, pj-1). A cell outside the grid has depth NO_CORNER. A layer's bottom is the next layer's top,
 * so there is one horizontal face per level.
 */
public class PillarGridJIK extends PillarGrid
{
    public PillarGridJIK()
    {
        // Layers share their levels, so there is one horizontal face per level, not two as in an
        // EGrid.
        m_numHFacesAtKLevel = 1;
    }
    
    /**
     * The id of the first of the four depths of pillar (pi, pj) at level k.
     */
    public int getZCornId(int pi, int pj, int k)
    {
        // Example: with dimI = 2 and dimK = 3, pillar (1, 1) at level 2 gives ((1*3 + 1)*4 + 2)*4
        // = 72.
        return ((pj*(m_dimI+1) + pi)*(m_dimK+1) + k)*4;
    }
    
    /**
     * Copies the four depths of pillar (i, j) at level k into zcorns and returns the id of the
     * first one (the others follow it).
     */
    public int getPillarZCorns(int i, int j, int k, float[] zcorns)
    {
        // zcorns must hold at least four floats.
        int id = getZCornId(i, j, k);
        zcorns[0] = m_zcorn[id];
        zcorns[1] = m_zcorn[id+1];
        zcorns[2] = m_zcorn[id+2];
        zcorns[3] = m_zcorn[id+3];
        return id;
    }
    
    /**
     * Sets the depth of corner (gi, gj) of cell (i, j) at level k (the top of layer k, or the
     * bottom of layer k-1).
     */
    public void setCornerDepth(int i, int j, int k, int gi, int gj, float z)
    {
        // From the pillar, the cell is at slot 0 (gi=0, gj=0), 1 (gi=1, gj=0), 2 (1, 1) or 3 (0, 1).
        int slot = gj == 0 ? gi : 3 - gi;
        // Corner (gi, gj) lies on pillar (i + gi, j + gj), which reaches dimI or dimJ on the last
        // cells.
        m_zcorn[getZCornId(i + gi, j + gj, k) + slot] = z;
    }
    
    /**
     * The depth of the top of cell (i, j, k) at its corner (0, 0).
     */
    @Override
    public float getProperty(int i, int j, int k)
    {
        return m_zcorn[getZCornId(i, j, k)];
    }
    
    @Override
    public float getPorosity(int i, int j, int k)
    {
        // i runs fastest, then j, then k. Example: (1, 2, 3) in a 4 x 5 grid is 3*20 + 2*4 + 1 =
        // 69.
        return m_poro[m_dimIxJ*k + m_dimI*j + i];
    }
    
    @Override
    public int getNextUpperCellFaceZCornId(int cellZcornId)
    {
        // Each level holds four depths per pillar, so 4 ids on is the same slot at level k+1.
        return cellZcornId + 4;
    }
    
    @Override
    public int getNextUpperFaceZCornId(int cellZcornId)
    {
        return cellZcornId + 4;
    }
    
    @Override
    public void setDim(int i, int j, int k)
    {
        m_dimI = i;
        m_dimJ = j;
        m_dimK = k;
        m_dimIxJ = m_dimI * m_dimJ;
        m_2DimI = 2 * m_dimI;
        m_4DimIDimJ = 2 * m_2DimI * m_dimJ;
        // Example: 10 x 10 x 5 cells give 4 * 11 * 11 * 6 = 2904 depths.
        m_numZcorns = 4L * (m_dimI+1) * (m_dimJ+1) * (m_dimK+1);
        
        m_coord = new float[ 3*2*(m_dimI+1)*(m_dimJ+1) ];
        m_actnum = new boolean[ m_dimIxJ * k ];
        Arrays.fill(m_actnum, true);
        m_zcorn = new float[ (int)m_numZcorns ];
        // Slots for cells outside the grid, on the border pillars, are never set and keep
        // NO_CORNER.
        Arrays.fill(m_zcorn, NO_CORNER);
        m_poro = new float[ m_dimIxJ * k ];
    }
    
    @Override
    public double[] computePillarVertex(int zCornId)
    {
        // Each pillar owns 4*(dimK+1) consecutive ids, so the division gives its index. Example:
        // with dimK = 3, id 72 / 16 = 4. m_coord keeps six floats per pillar.
        int pillar = zCornId / (4*(m_dimK+1));
        int offset = 6*pillar;
        float[] point = new float[6];
        System.arraycopy(m_coord, offset, point, 0, 6);
        double[] vertex = new double[3];
        generatePillarVertex(point, m_zcorn[zCornId], vertex);
        return vertex;
    }
}
