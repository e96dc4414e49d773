package obvanix.eclipsemeshviz.pillargrid;

class SinFctor implements LevelFunctor
{
    /**
     * beta * sin(alpha * i) + cst
     * @param alpha factor applied to i
     * @param beta amplitude
     * @param cst constant value
     */
    public SinFctor(float alpha, float beta, float cst)
    {
        m_cst = cst;
        m_alpha = alpha;
        m_beta = beta;
    }
    

    /**
     * Math.sin takes radians, so alpha = 0.1 gives a period of 2π/0.1, about 62.8 in i. The double
     * result is narrowed to float.
     */
    public float apply(float i, float j)
    {
        // Only i is used; j is ignored.
        return (float)(m_beta * Math.sin(m_alpha * i) + m_cst);
    }
    
    /**
     * Range is cst ± beta, which holds for beta >= 0; a negative beta swaps min and max.
     */
    public float getMin()
    {
        return -m_beta + m_cst;
    }
    
    public float getMax()
    {
        return m_beta + m_cst;
    }
    
    // -------------------------------------------------------------------------
    
    private float m_cst;
    private float m_alpha;
    private float m_beta;
}
