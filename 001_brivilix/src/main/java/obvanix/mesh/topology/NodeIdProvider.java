/*
 * Lets cell-set assign code read node indices the same way from either an Integer list or an int
 * array.
 */
package obvanix.mesh.topology;

import java.util.List;

public abstract class NodeIdProvider {
    public static NodeIdProvider getInstance(List<Integer> nodeIds) {
        return new NodeIdList(nodeIds);
    }

    public static NodeIdProvider getInstance(int[] nodeIds) {
        return new NodeIdArray(nodeIds);
    }

    public abstract int get(int i);

    public abstract int size();
}
