/*
 * A crack function that returns the amplitude where j lies strictly above a*i + b, and 0
 * elsewhere.
 */
package obvanix.eclipsemeshviz.pillargrid;

class LinearCrackFctor implements CrackFunctor
{
    /**
     * ai + b < j ==> crack (displacement by amplitude)
     */
    public LinearCrackFctor(float a, float b, float amplitude)
    {
        m_a = a;
        m_b = b;
        m_offset = amplitude;
    }
    

    public float apply(int i, int j)
    {
        // With a 1 and b 2, i 3 gives 5: j 6 yields the amplitude, j 5 yields 0.
        return m_a*i + m_b < j ? m_offset : 0;
    }
    
    // -------------------------------------------------------------------------
    
    private float m_a;
    private float m_b;
    private float m_offset;
}
