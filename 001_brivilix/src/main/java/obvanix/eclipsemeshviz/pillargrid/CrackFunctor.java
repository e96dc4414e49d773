package obvanix.eclipsemeshviz.pillargrid;

interface CrackFunctor
{
    /**
     * Give the starting level. Result can be negative. In case of no fault at i,j, result is 0.
     */
    public float apply(int i, int j);
    
}
