/*
 * Stand-in for the calnedor toolkit's SoTransformManip (the toolkit's own class cannot be had): a
 * transform node that the user edits with a dragger (picking finds nothing here, so its fields
 * only hold the values set). replaceNode puts it in the place of the transform at the tail of a
 * path, taking that transform's values; replaceManip puts a plain transform back with the manip's.
 */
package com.calnedor.inventor.manips;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SoPath;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoTransform;

import java.util.List;

public class SoTransformManip extends SoTransform {

    protected SoTransformManip(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoTransformManip() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoTransformManip.class));
        scaleFactor.setValue(1f, 1f, 1f);
    }

    /**
     * Replaces the transform at the tail of the path, in its parent group and in the path, by this
     * manip, which takes its values. False if the tail is not a transform in a group.
     */
    public boolean replaceNode(SoPath path) {
        SoNode tail = path != null ? path.regular.getTail() : null;
        if (!(tail instanceof SoTransform) || !swap(path, this)) {
            return false;
        }
        copyValues((SoTransform) tail, this);
        return true;
    }

    /**
     * Replaces this manip at the tail of the path, in its parent group and in the path, by the
     * given transform (a new one if null), which takes the manip's values. False if the tail of the
     * path is not this manip in a group.
     */
    public boolean replaceManip(SoPath path, SoTransform newOne) {
        if (path == null || path.regular.getTail() != this) {
            return false;
        }
        SoTransform transform = newOne != null ? newOne : new SoTransform();
        if (!swap(path, transform)) {
            return false;
        }
        copyValues(this, transform);
        return true;
    }

    /** Puts node in the place of the path's tail, in the tail's parent group and in the path. */
    private static boolean swap(SoPath path, SoNode node) {
        int length = path.regular.getLength();
        SoNode parent = length >= 2 ? path.regular.getNodeFromTail(1) : null;
        int index = path.regular.getIndexFromTail(0);
        if (!(parent instanceof SoGroup) || index < 0) {
            return false;
        }
        ((SoGroup) parent).replaceChild(index, node);
        NativeStandIn.EngineObject p = NativeStandIn.object(path.getNativeResourceHandle());
        synchronized (NativeStandIn.class) {
            List<Long> nodes = p.children;
            nodes.set(nodes.size() - 1, node.getNativeResourceHandle());
        }
        return true;
    }

    private static void copyValues(SoTransform from, SoTransform to) {
        to.translation.setValue(from.translation.getValue());
        to.rotation.setValue(from.rotation.getValue());
        to.scaleFactor.setValue(from.scaleFactor.getValue());
        to.center.setValue(from.center.getValue());
    }
}
