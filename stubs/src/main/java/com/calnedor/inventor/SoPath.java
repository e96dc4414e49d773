/*
 * Stand-in for the calnedor toolkit's SoPath (the toolkit's own class cannot be had): a chain of
 * nodes from a head node down to a tail node, each a child of the one before. The nodes are kept
 * as the children handles of the path's engine object, so the engine side sees the same path; a
 * node's index is its place among the children of the node before it.
 */
package com.calnedor.inventor;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.misc.SoBase;
import com.calnedor.inventor.nodes.SoNode;

import java.util.ArrayList;
import java.util.List;

public class SoPath extends SoBase {

    /** The path as the application sees it: every node, from the head to the tail. */
    public class Regular {

        public void append(SoNode node) {
            handles().add(node.getNativeResourceHandle());
        }

        /** Appends the child of the tail at that index. */
        public void append(int childIndex) {
            List<Long> nodes = handles();
            NativeStandIn.EngineObject tail = nodes.isEmpty() ? null : NativeStandIn.object(nodes.get(nodes.size() - 1));
            if (tail == null || childIndex < 0 || childIndex >= tail.children.size()) {
                throw new IllegalArgumentException("The tail of the path has no child " + childIndex);
            }
            nodes.add(tail.children.get(childIndex));
        }

        public int getLength() {
            return handles().size();
        }

        public SoNode getNode(int i) {
            return ObjectManager.getManagedObjectFor(SoNode.class, handles().get(i).longValue());
        }

        public SoNode getNodeFromTail(int i) {
            return getNode(getLength() - 1 - i);
        }

        public SoNode getTail() {
            return getLength() > 0 ? getNodeFromTail(0) : null;
        }

        /** The index of node i among the children of node i - 1; -1 for the head. */
        public int getIndex(int i) {
            List<Long> nodes = handles();
            if (i <= 0 || i >= nodes.size()) {
                return -1;
            }
            NativeStandIn.EngineObject parent = NativeStandIn.object(nodes.get(i - 1));
            return parent != null ? parent.children.indexOf(nodes.get(i)) : -1;
        }

        public int getIndexFromTail(int i) {
            return getIndex(getLength() - 1 - i);
        }

        public boolean containsNode(SoNode node) {
            return node != null && handles().contains(node.getNativeResourceHandle());
        }

        /** A new path of numNodes nodes from index start; numNodes 0 goes to the tail. */
        public SoPath copy(int start, int numNodes) {
            List<Long> nodes = handles();
            int end = numNodes <= 0 ? nodes.size() : Math.min(nodes.size(), start + numNodes);
            SoPath path = new SoPath();
            path.handles().addAll(nodes.subList(Math.max(0, start), end));
            return path;
        }
    }

    public final Regular regular = new Regular();

    protected SoPath(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    private SoPath() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoPath.class));
    }

    /** A path that holds only its head node. */
    public SoPath(SoNode head) {
        this();
        regular.append(head);
    }

    /** Appends a child of the tail, as regular.append does. */
    public void append(SoNode node) {
        regular.append(node);
    }

    private List<Long> handles() {
        NativeStandIn.EngineObject o = NativeStandIn.object(getNativeResourceHandle());
        return o != null ? o.children : new ArrayList<>();
    }
}
