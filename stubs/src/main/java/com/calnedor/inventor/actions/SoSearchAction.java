/*
 * Stand-in for the calnedor toolkit's SoSearchAction (the toolkit's own class cannot be had): the
 * action that searches a scene for nodes by class, name or identity. Applied to a node, it walks
 * that node and, depth first, the children of groups, and keeps the path from the head to each
 * node that meets every criterion set (with none set, every node does): the first, the last or
 * all of them, as the interest says. The stand-in does not know which children a switch would
 * skip, so it always searches all of them.
 */
package com.calnedor.inventor.actions;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SoPath;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class SoSearchAction extends SoAction {

    public enum Interests implements IntegerValuedEnum {
        FIRST, LAST, ALL;

        @Override
        public int getValue() {
            return ordinal();
        }
    }

    private Class<? extends Inventor> nodeClass;
    private boolean derivedIncluded = true;
    private String name;
    private SoNode node;
    private Interests interest = Interests.FIRST;
    private boolean searchingAll;
    private final List<SoPath> paths = new ArrayList<>();

    public SoSearchAction() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoSearchAction.class));
    }

    protected SoSearchAction(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public void setNodeClass(Class<? extends Inventor> nodeClass) {
        setNodeClass(nodeClass, true);
    }

    public void setNodeClass(Class<? extends Inventor> nodeClass, boolean derivedIncluded) {
        this.nodeClass = nodeClass;
        this.derivedIncluded = derivedIncluded;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNode(SoNode node) {
        this.node = node;
    }

    public void setInterest(Interests interest) {
        this.interest = interest;
    }

    /** Whether to search the children that switches and the like would not traverse. */
    public void setSearchingAll(boolean searchingAll) {
        this.searchingAll = searchingAll;
    }

    @Override
    public void apply(SoNode root) {
        paths.clear();
        if (root != null) {
            search(new ArrayList<>(), root);
        }
    }

    /** The path found (for interest ALL, the first one), or null. */
    public SoPath getPath() {
        return paths.isEmpty() ? null : paths.get(0);
    }

    /** The paths found. */
    public Vector<SoPath> getPaths() {
        return new Vector<>(paths);
    }

    /** Visits n below the nodes of chain; true when the search is over. */
    private boolean search(List<SoNode> chain, SoNode n) {
        chain.add(n);
        if (matches(n)) {
            SoPath path = new SoPath(chain.get(0));
            for (int i = 1; i < chain.size(); i++) {
                path.append(chain.get(i));
            }
            if (interest != Interests.ALL) {
                paths.clear();
            }
            paths.add(path);
            if (interest == Interests.FIRST) {
                return true;
            }
        }
        if (n instanceof SoGroup) {
            SoGroup group = (SoGroup) n;
            for (int i = 0; i < group.getNumChildren(); i++) {
                SoNode child = group.getChild(i);
                if (child != null && search(chain, child)) {
                    return true;
                }
            }
        }
        chain.remove(chain.size() - 1);
        return false;
    }

    private boolean matches(SoNode n) {
        if (node != null && n != node) {
            return false;
        }
        if (nodeClass != null && !(derivedIncluded ? nodeClass.isInstance(n) : nodeClass == n.getClass())) {
            return false;
        }
        return name == null || name.equals(n.getName());
    }
}
