/*
 * A level function that ignores i and j and always returns the constant given at construction,
 * which is therefore also its minimum and maximum.
 */
package obvanix.eclipsemeshviz.pillargrid;

class ConstantFctor implements LevelFunctor
{

    public ConstantFctor(float cst)
    {
        m_cst = cst;
    }
    

    public float apply(float i, float j)
    {
        return m_cst;
    }
    
    public float getMin()
    {
        return m_cst;
    }
    
    public float getMax()
    {
        return m_cst;
    }
    
    // -------------------------------------------------------------------------
    
    private float m_cst;
}
