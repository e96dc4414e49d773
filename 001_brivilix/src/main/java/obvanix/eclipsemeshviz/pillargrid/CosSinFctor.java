package obvanix.eclipsemeshviz.pillargrid;

class CosSinFctor implements LevelFunctor
{
    /**
     * cos functor(i, j) * sin functor(j, i) + cst
     * @param cosAlpha first parameter of the cos functor
     * @param cosBeta second parameter of the cos functor
     * @param sinAlpha first parameter of the sin functor
     * @param sinBeta second parameter of the sin functor
     * @param cst constant value
     */
    public CosSinFctor(float cosAlpha, float cosBeta, float sinAlpha, float sinBeta, float cst)
    {
        m_cst = cst;
        m_sinor = new SinFctor(sinAlpha, sinBeta, 0);
        m_cosor = new CosFctor(cosAlpha, cosBeta, 0);
    }
    

    /**
     * The sine functor gets its arguments swapped, so it varies with j while the cosine varies
     * with i.
     */
    public float apply(float i, float j)
    {
        return m_cosor.apply(i, j) * m_sinor.apply(j, i) + m_cst;
    }
    
    public float getMin()
    {
        // Smallest of the products of the interval ends. With amplitudes 2 and 3, the
        // product lies in -6..6 and this gives -6.
        float sMin = m_sinor.getMin(), sMax = m_sinor.getMax();
        float cMin = m_cosor.getMin(), cMax = m_cosor.getMax();
        return Math.min(Math.min(sMin * cMin, sMin * cMax), Math.min(sMax * cMin, sMax * cMax)) + m_cst;
    }
    
    public float getMax()
    {
        return m_sinor.getMax() * m_cosor.getMax() + m_cst;
    }
    
    // -------------------------------------------------------------------------
    
    private float m_cst;
    private SinFctor m_sinor;
    private CosFctor m_cosor;
}
