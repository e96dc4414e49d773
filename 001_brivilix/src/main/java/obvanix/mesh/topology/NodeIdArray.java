/*
 * Serves node indices straight from a wrapped int array; the array is kept by reference, not
 * copied.
 */
package obvanix.mesh.topology;

class NodeIdArray extends NodeIdProvider {
    private int[] m_nodeIdArray;

    public NodeIdArray(int[] m_nodeIdArray) {
        this.m_nodeIdArray = m_nodeIdArray;
    }

    @Override
    public int get(int i) {
        return m_nodeIdArray[i];
    }

    @Override
    public int size() {
        return m_nodeIdArray.length;
    }
}
