/*
 * Stores a corner-point grid in flat arrays: pillar lines in m_coord (two points, six floats, per
 * pillar), depths in m_zcorn, and porosity and activity per cell. setDim must be called first,
 * because it sizes and allocates every array. A z-corner index is layer*4*dimI*dimJ + row*2*dimI +
 * column, where each cell owns two rows and two columns per face layer and each k level spans
 * m_numHFacesAtKLevel layers. The accessors and computePillarVertex all build or decode this same
 * index.
 */
package obvanix.eclipsemeshviz.pillargrid;

import java.util.Arrays;

/**
 * As for standard EGrid format.
 * The order of the z-cornerpoint on pillar is as follows: first z-cornerpoints for all cells
 * with K = 1, sorted by increasing J and I, followed by z-cornerpoints for all cells with
 * K = 2, and so on.
 */
public class PillarEGrid extends PillarGrid
{   
    @Override
    public float getProperty(int i, int j, int k)
    {
        return getDepth(i, j, k);
    }
    
    public float getDepth(int i, int j, int k)
    {
        // Picks the first face layer of level k and the cell's low-i, low-j corner; with dimI 3,
        // dimJ 2 and k 0, cell (1,1) gives 2*1*6 + 2 = 14.
        int delta = (m_numHFacesAtKLevel * k)*m_4DimIDimJ + 2*j*m_2DimI + 2*i;
        return m_zcorn[delta];        
    }
    
    public float getPorosity(int i, int j, int k)
    {
        // Porosity holds one value per cell, ordered by k, then j, then i.
        return m_poro[m_dimIxJ*k + m_dimI*j + i];
    }
    
    public int getNextUpperCellFaceZCornId(int cellZcornId)
    {
        // Moves a whole k level; getNextUpperFaceZCornId moves one face layer, which is the same
        // step when m_numHFacesAtKLevel is 1.
        return cellZcornId + m_numHFacesAtKLevel*m_4DimIDimJ;
    }
    
    public int getNextUpperFaceZCornId(int cellZcornId)
    {
        return cellZcornId + m_4DimIDimJ;
    }

    
    public void setDim(int i, int j, int k)
    {
        m_dimI = i;
        m_dimJ = j;
        m_dimK = k;
        m_dimIxJ = m_dimI * m_dimJ;
        m_2DimI = 2 * m_dimI;
        m_4DimIDimJ = 2 * m_2DimI * m_dimJ;
        
        // With m_numHFacesAtKLevel 2 this gives 2*k face layers, two per level; with 1 it gives
        // k+1 shared layers. For 3 by 2 by 4 cells that is 2*24*4 = 192 or 24*5 = 120 entries.
        m_numZcorns = m_numHFacesAtKLevel * m_4DimIDimJ * (k-m_numHFacesAtKLevel+2);
        
        // Pillars sit at the (dimI+1)*(dimJ+1) cell corners, and each holds two xyz points.
        m_coord = new float[ 3*2*(m_dimI+1)*(m_dimJ+1) ];
        Arrays.fill(m_coord, 0);
        m_actnum = new boolean[ m_dimIxJ * k ];
        Arrays.fill(m_actnum, true);
        m_zcorn = new float[ (int)m_numZcorns ];
        Arrays.fill(m_zcorn, 0);
        m_poro = new float[ m_dimIxJ*k ];
        Arrays.fill(m_poro, 0);
    }
    

    public double[] computePillarVertex(int zCornId)
    {
        // Decodes the getDepth layout: with dimI 3 and dimJ 2, index 14 gives row 2, so j 1 and gj
        // 0, and column 2, so i 1 and gi 0; pillar (i+gi, j+gj) = (1,1) starts at m_coord offset
        // 6*(1*4+1) = 30.
        int offset = zCornId % m_4DimIDimJ;
        int i,j,gi,gj;
        gj = offset/m_2DimI;
        //j
        j=gj/2;
        gj=gj%2;
        offset=offset%m_2DimI;
        //i
        i=offset/2;
        gi=offset%2;
        
        //Take the data
        offset = 3*2*( (j+gj)*(m_dimI+1) + (i+gi));
        float[] point = new float[6];
        point[0] = m_coord[offset++];
        point[1] = m_coord[offset++];
        point[2] = m_coord[offset++];
        point[3] = m_coord[offset++];
        point[4] = m_coord[offset++];
        point[5] = m_coord[offset];
        double[] vertex = new double[3];
        // generatePillarVertex receives the pillar's two points and this z-corner value and writes
        // the result into vertex.
        generatePillarVertex(point, m_zcorn[zCornId], vertex);

        return vertex;
    }
    
    public void getPillarZCorns(int i, int j, int startK, float[] zcorns, int[] indices)
    {
        getPillarZCornsNoHorizontalFaults(i, j, startK, zcorns, indices);
    }
    
    
    /**
     * Fills eight slots, four for startK and four for the next pass, which lowers startK by one
     * but delta by only one face layer; a pass whose startK is outside 0..dimK-1 leaves its slots
     * at -999.
     */
    private void getPillarZCornsHorizontalFaults(int i, int j, int startK, float[] zcorns, int[] indices)
    {
        int offset = 0;
        int delta = (m_numHFacesAtKLevel * startK)*m_4DimIDimJ + 2*j*m_2DimI + 2*i;
        
        for (int k = 0 ; k < 2 ; k++)
        {
            zcorns[offset+3] = -999;
            zcorns[offset+2] = -999;
            zcorns[offset+1] = -999;
            zcorns[offset] = -999;
            
            if (startK >= 0 && startK < m_dimK)
            {
                if (j < m_dimJ)
                {
                    if (i < m_dimI)
                    {
                        indices[offset] = delta;
                        zcorns[offset] = m_zcorn[delta];
                    }
                    if (i > 0)
                    {
                        indices[offset+1] = delta-1;
                        zcorns[offset+1] = m_zcorn[delta-1];
                    }
                }
                if (j > 0)
                {
                    if (i > 0)
                    {
                        indices[offset+2] = delta-m_2DimI-1;
                        zcorns[offset+2] = m_zcorn[indices[offset+2]];
                    }
                    if (i < m_dimI)
                    {
                        indices[offset+3] = delta-m_2DimI;
                        zcorns[offset+3] = m_zcorn[indices[offset+3]];
                    }
                }
                
            }
            offset += 4;
            --startK;
            delta -= m_4DimIDimJ;
        }
    }
    
    private void getPillarZCornsNoHorizontalFaults(int i, int j, int startK, float[] zcorns, int[] indices)
    {
        int offset = 0;
        int delta = (m_numHFacesAtKLevel * startK)*m_4DimIDimJ + 2*j*m_2DimI + 2*i;
        
        // -999 marks a slot whose cell lies outside the grid, and its indices entry is left
        // unchanged; callers must pass arrays of at least four entries.
        zcorns[offset+3] = -999;
        zcorns[offset+2] = -999;
        zcorns[offset+1] = -999;
        zcorns[offset] = -999;
        
        // The top level reuses the upper face of the last cell layer.
        if (startK == m_dimK && m_numHFacesAtKLevel == 2)
        {
            // With two layers per level, the array holds 2*dimK layers, so without this step delta
            // would point one layer past the last.
            delta -= m_4DimIDimJ;
        }
        
        // Slot 0 is cell (i, j), slot 1 cell (i-1, j), slot 2 cell (i-1, j-1) and slot 3 cell (i,
        // j-1), each at its corner on this pillar; pillar i runs 0..dimI, so the tests drop cells
        // beyond the grid edges.
        if (j < m_dimJ)
        {
            if (i < m_dimI)
            {
                indices[offset] = delta;
                zcorns[offset] = m_zcorn[delta];
            }
            if (i > 0)
            {
                indices[offset+1] = delta-1;
                zcorns[offset+1] = m_zcorn[delta-1];
            }
        }
        if (j > 0)
        {
            if (i > 0)
            {
                indices[offset+2] = delta-m_2DimI-1;
                zcorns[offset+2] = m_zcorn[indices[offset+2]];
            }
            if (i < m_dimI)
            {
                indices[offset+3] = delta-m_2DimI;
                zcorns[offset+3] = m_zcorn[indices[offset+3]];
            }
        }
    }
    
}
