package obvanix.eclipsemeshviz.pillargrid;

/**
 * Builds sample pillar grids: vertical pillars on a regular xy lattice (spacing dx, dy), horizons
 * whose depth is a cos*sin surface plus k times the layer thickness, a fault that moves every cell
 * with a*i + b < j down by an amplitude, porosity varying with i, j and k, and an inactive corner of
 * the top layer.
 *
 * The depth of level k of a cell at pillar (pi, pj) is TOP_DEPTH + AMPLITUDE * cos(0.1 pi) *
 * sin(0.1 pj) + k * THICKNESS, plus FAULT_AMPLITUDE when the cell (i, j) has i + dimJ/2 < j.
 */
public class PillarGridBuilder
{
    public static final float DX = 100;
    public static final float DY = 100;
    public static final float TOP_DEPTH = 1000;
    public static final float AMPLITUDE = 50;
    public static final float THICKNESS = 10;
    public static final float FAULT_AMPLITUDE = 30;
    
    /**
     * An EGrid (two horizontal faces per layer) of that size.
     */
    public static PillarEGrid buildEGrid(int dimI, int dimJ, int dimK)
    {
        PillarEGrid grid = new PillarEGrid();
        fill(grid, dimI, dimJ, dimK);
        return grid;
    }
    
    /**
     * The same grid stored pillar by pillar.
     */
    public static PillarGridJIK buildJIKGrid(int dimI, int dimJ, int dimK)
    {
        PillarGridJIK grid = new PillarGridJIK();
        fill(grid, dimI, dimJ, dimK);
        return grid;
    }
    
    /**
     * The depth of level k (0 to dimK) of cell (i, j) at its corner (gi, gj).
     */
    public static float getDepth(int dimJ, int i, int j, int k, int gi, int gj)
    {
        LevelFunctor top = new CosSinFctor(0.1f, AMPLITUDE, 0.1f, 1, TOP_DEPTH);
        LevelFunctor layer = new ConstantFctor(THICKNESS);
        CrackFunctor fault = new LinearCrackFctor(1, dimJ / 2f, FAULT_AMPLITUDE);
        // The top surface is sampled at the pillar (i + gi, j + gj) but the fault at the cell (i,
        // j). So the four corners of a cell shift together, and two cells across the fault get
        // different depths on a shared pillar.
        return top.apply(i + gi, j + gj) + k * layer.apply(i, j) + fault.apply(i, j);
    }
    
    /**
     * 0.1 + 0.01 * ((i + 2j + 3k) mod 20): from 0.1 to 0.29.
     */
    public static float getPorosity(int i, int j, int k)
    {
        // Example: (3, 4, 5) gives 3 + 8 + 15 = 26, and 26 mod 20 = 6, so the porosity is 0.16.
        return 0.1f + 0.01f * ((i + 2*j + 3*k) % 20);
    }
    
    /**
     * The cells of the top layer with i < dimI/5 and j < dimJ/5 are inactive.
     */
    public static boolean isActive(int dimI, int dimJ, int i, int j, int k)
    {
        // When dimI or dimJ is below 5 the bound is 0, and every cell is active.
        return !(k == 0 && i < dimI / 5 && j < dimJ / 5);
    }
    
    private static void fill(PillarGrid grid, int dimI, int dimJ, int dimK)
    {
        grid.setDim(dimI, dimJ, dimK);
        // By the depth formula above, no corner lies below TOP_DEPTH + AMPLITUDE + dimK*THICKNESS
        // + FAULT_AMPLITUDE, and the pillars end one THICKNESS deeper. Example: dimK = 5 gives
        // 1000 + 50 + 60 + 30 = 1140.
        float bottom = TOP_DEPTH + AMPLITUDE + (dimK + 1) * THICKNESS + FAULT_AMPLITUDE;
        // There are (dimI+1) x (dimJ+1) vertical pillars, each running from depth 0 down to bottom
        // at x = pi*DX, y = pj*DY.
        for (int pj = 0; pj <= dimJ; pj++)
            for (int pi = 0; pi <= dimI; pi++)
                grid.setPillar(pi, pj, pi * DX, pj * DY, 0, pi * DX, pj * DY, bottom);
        
        for (int k = 0; k < dimK; k++)
            for (int j = 0; j < dimJ; j++)
                for (int i = 0; i < dimI; i++)
                {
                    grid.setPorosity(i, j, k, getPorosity(i, j, k));
                    grid.setValid(i, j, k, isActive(dimI, dimJ, i, j, k));
                    for (int gj = 0; gj < 2; gj++)
                        for (int gi = 0; gi < 2; gi++)
                        {
                            float top = getDepth(dimJ, i, j, k, gi, gj);
                            // In a PillarGridJIK, level k+1 is written here as this layer's bottom
                            // and written again, on the next k, as the next layer's top. Both
                            // writes come from getDepth with the same arguments, so they agree.
                            float bot = getDepth(dimJ, i, j, k + 1, gi, gj);
                            // Only PillarEGrid and PillarGridJIK are handled; any other PillarGrid
                            // fails on the cast below.
                            if (grid instanceof PillarEGrid)
                            {
                                grid.m_zcorn[eGridZCornId(grid, i, j, k, gi, gj, 0)] = top;
                                grid.m_zcorn[eGridZCornId(grid, i, j, k, gi, gj, 1)] = bot;
                            }
                            else
                            {
                                ((PillarGridJIK) grid).setCornerDepth(i, j, k, gi, gj, top);
                                ((PillarGridJIK) grid).setCornerDepth(i, j, k + 1, gi, gj, bot);
                            }
                        }
                }
    }
    
    /**
     * The EGrid ZCORN index of corner (gi, gj) of cell (i, j, k) on its top (face 0) or bottom
     * (face 1): layers one after the other, each with its top face then its bottom face, each face
     * as 2*dimJ rows of 2*dimI depths.
     */
    static int eGridZCornId(PillarGrid grid, int i, int j, int k, int gi, int gj, int face)
    {
        // Example: take a 2 x 2 EGrid with two faces per layer, so m_4DimIDimJ is 16 and m_2DimI
        // is 4. Corner (1, 1) of cell (1, 1, 0) on face 1 is then (0 + 1) * 16 + 3 * 4 + 3 = 31.
        return (grid.m_numHFacesAtKLevel * k + face) * grid.m_4DimIDimJ + (2*j + gj) * grid.m_2DimI + 2*i + gi;
    }
}
