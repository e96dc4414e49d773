/*
 * Wraps a native group node and keeps a Java list of its child wrappers beside the native child
 * list. Each public mutator first updates childList through a private on* helper, then calls a
 * static native method with raw handles, passing ZeroHandle for a null node. Reads such as
 * getNumChildren, getChild and findChild go to the native side and never consult childList. The
 * index-taking helpers resolve the index through getChild, so they must run while the native list
 * still holds the old child there.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFBool;

import java.util.ArrayList;

public class SoGroup extends SoNode {
	static native String getClassTypeId();

    /**
     * Holds strong Java references to the child wrappers, so they stay reachable for as long as
     * the group is; entries are matched by native handle, not by Java identity.
     */
    protected ArrayList<com.calnedor.inventor.nodes.SoNode> childList = new ArrayList<com.calnedor.inventor.nodes.SoNode>();

    public int getNumChildren() {
        return getNumChildrenImpl(getNativeResourceHandle());
    }
    /**
     * Returns the position of the first entry whose native handle equals p's, or -1 for a null or
     * absent p. Because handles are compared, a different wrapper of the same native node still
     * matches: with entry handles [10, 20, 10] and p's handle 10 the result is 0, so only the
     * first duplicate is ever affected.
     */
    private int getLocalChildIndex(com.calnedor.inventor.nodes.SoNode p) {
        if (p == null) {
            return -1;
        }

        int i = 0;
        long h = p.getNativeResourceHandle();
        for (com.calnedor.inventor.nodes.SoNode n : childList) {
            if (n.getNativeResourceHandle() == h) {
                return i;
            }
            i++;
        }

        return -1;
    }

    private void onRemoveAllChildren() {
        childList.clear();
    }

    /**
     * Fetches the wrapper at the native index before the native removal runs; after
     * removeChildImpl that index would name whichever node slid into it.
     */
    private void onRemoveChild(int index) {
        com.calnedor.inventor.nodes.SoNode n = getChild(index);
        onRemoveChild(n);
    }

    private void onRemoveChild(com.calnedor.inventor.nodes.SoNode child) {
        int index = getLocalChildIndex(child);
        if (index >= 0) {
            childList.remove(index);
        }
    }

    private void onReplaceChild(int index, com.calnedor.inventor.nodes.SoNode newChild) {
        com.calnedor.inventor.nodes.SoNode n = getChild(index);
        onReplaceChild(n, newChild);
    }

    /**
     * When oldChild is not in the mirror, childList stays unchanged while the caller still
     * performs the native replacement.
     */
    private void onReplaceChild(com.calnedor.inventor.nodes.SoNode oldChild, com.calnedor.inventor.nodes.SoNode newChild) {
        int index = getLocalChildIndex(oldChild);
        if (index >= 0) {
            childList.set(index, newChild);
        }
    }

    private void onAddChild(com.calnedor.inventor.nodes.SoNode child) {
        childList.add(child);
    }

    private void onInsertChild(com.calnedor.inventor.nodes.SoNode child, int index) {
        childList.add(child);
    }

    /**
     * getNumChildren is read once, at loop start. Removing from the top leaves every lower index
     * valid, and getChild runs before removeChild so c is the node just detached. The superclass
     * cleanup runs only after all children are gone.
     */
    @Override
    protected void preMortenClean() {
    	// Detach children from last to first, disposing those that allow it.
        for (int i = getNumChildren() - 1; i >= 0; --i) {
            com.calnedor.inventor.nodes.SoNode c = getChild(i);
            removeChild(i);
            if (c.isDisposable()) {
            	c.dispose();
            }
        }
        super.preMortenClean();
    }

    /**
     * Every public constructor chains here; the final boundingBoxIgnoring wrapper is looked up by
     * field name after initializeFields, so each construction path sets it.
     */
    protected SoGroup(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        initializeFields();

        boundingBoxIgnoring = ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(this.getNativeResourceHandle(),"boundingBoxIgnoring"));
    }

    public final SoSFBool boundingBoxIgnoring;

    public SoGroup() {
        this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
    }

    public SoGroup(int chunkNumber) {
        this(Inventor.ConstructorCommand.CreateInstance, ctorImpl1(chunkNumber));
    }

    public void replaceChild(com.calnedor.inventor.nodes.SoNode oldChild, com.calnedor.inventor.nodes.SoNode newChild) {
        onReplaceChild(oldChild, newChild);
        replaceChildImpl1(getNativeResourceHandle(), oldChild != null ? oldChild.getNativeResourceHandle() : ZeroHandle, newChild != null ? newChild.getNativeResourceHandle() : ZeroHandle);
    }

    public com.calnedor.inventor.nodes.SoNode getChild(int i) {
        return ObjectManager.getManagedObjectFor(SoNode.class, getChildImpl(getNativeResourceHandle(), i));
    }

    public int findChild(com.calnedor.inventor.nodes.SoNode target) {
        return findChildImpl(getNativeResourceHandle(), target != null ? target.getNativeResourceHandle() : ZeroHandle);
    }

    public void replaceChild(int index, com.calnedor.inventor.nodes.SoNode newChild) {
        onReplaceChild(index, newChild);
        replaceChildImpl(getNativeResourceHandle(), index, newChild != null ? newChild.getNativeResourceHandle() : ZeroHandle);
    }

    public void removeAllChildren() {
        onRemoveAllChildren();
        removeAllChildrenImpl(getNativeResourceHandle());
    }

    /**
     * A null child finds no mirror entry (getLocalChildIndex returns -1), so only the native call
     * runs, with ZeroHandle.
     */
    public void removeChild(SoNode child) {
        onRemoveChild(child);
        removeChildImpl1(getNativeResourceHandle(), child != null ? child.getNativeResourceHandle() : ZeroHandle);
    }

    public void addChild(SoNode child) {
        onAddChild(child);
        addChildImpl(getNativeResourceHandle(), child != null ? child.getNativeResourceHandle() : ZeroHandle);
    }

    public void insertChild(SoNode child, int index) {
        onInsertChild(child, index);
        insertChildImpl(getNativeResourceHandle(), child != null ? child.getNativeResourceHandle() : ZeroHandle, index);
    }

    public void removeChild(int index) {
        onRemoveChild(index);
        removeChildImpl(getNativeResourceHandle(), index);
    }

    /**
     * Each native entry point takes the group's own handle first, except the two constructors,
     * which return the handle of a newly created native node.
     */
    private static native long ctorImpl();
    private static native int getNumChildrenImpl(long nativeHandle);
    private static native void removeAllChildrenImpl(long nativeHandle);
    private static native void removeChildImpl(long nativeHandle, int index);
    private static native void removeChildImpl1(long nativeHandle, long childHandle);
    private static native void addChildImpl(long nativeHandle, long childHandle);
    private static native void insertChildImpl(long nativeHandle, long childHandle, int index);
    private static native long ctorImpl1(int chunkNumber);
    private static native void replaceChildImpl1(long nativeHandle, long oldChildHandle, long newChildHandle);
    private static native long getChildImpl(long nativeHandle, int index);
    private static native int findChildImpl(long nativeHandle, long targetHandle);
    private static native void replaceChildImpl(long nativeHandle, int index, long newChildHandle);
}
