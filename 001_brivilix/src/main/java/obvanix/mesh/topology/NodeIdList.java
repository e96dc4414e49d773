/*
 * Serves node indices from a wrapped Integer list; get unboxes each entry, so a null entry throws
 * NullPointerException.
 */
package obvanix.mesh.topology;

import java.util.List;

class NodeIdList extends NodeIdProvider {
    private List<Integer> m_nodeIdList;

    public NodeIdList(List<Integer> m_nodeIds) {
        m_nodeIdList = m_nodeIds;
    }

    @Override
    public int get(int i) {
        return m_nodeIdList.get(i);
    }

    @Override
    public int size() {
        return m_nodeIdList.size();
    }
}
