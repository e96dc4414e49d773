/*
 * Maps grid coordinates i, j to a level bounded by getMin and getMax.
 */
package obvanix.eclipsemeshviz.pillargrid;

interface LevelFunctor
{
    public float apply(float i, float j);
    public float getMin();
    public float getMax();
}
