/*
 * Stand-in for the calnedor toolkit's SoSelection (the toolkit's own class cannot be had): a
 * separator that keeps a list of selected paths. select, deselect and toggle change the list and
 * call the selection or deselection callbacks with the path, then the change callbacks with the
 * node. Picking finds nothing in the stand-in engine, so a click selects nothing and the pick
 * filter is never called.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SoPath;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.misc.callbacks.SoSelectionClassCB;
import com.calnedor.inventor.misc.callbacks.SoSelectionPathCB;
import com.calnedor.inventor.misc.callbacks.SoSelectionPickCB;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SoSelection extends SoSeparator {

    public enum Policies implements IntegerValuedEnum {
        SINGLE, TOGGLE, SHIFT;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<Policies> policy;

    private final List<SoPath> selected = new ArrayList<>();
    private final List<SoSelectionPathCB> selectionCallbacks = new CopyOnWriteArrayList<>();
    private final List<SoSelectionPathCB> deselectionCallbacks = new CopyOnWriteArrayList<>();
    private final List<SoSelectionClassCB> changeCallbacks = new CopyOnWriteArrayList<>();
    private SoSelectionPickCB pickFilter;

    @SuppressWarnings("unchecked")
    protected SoSelection(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        policy = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "policy"), Policies.class);
    }

    public SoSelection() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoSelection.class));
        policy.setValue(Policies.SHIFT);
    }

    public void addSelectionCallback(SoSelectionPathCB callback) {
        selectionCallbacks.add(callback);
    }

    public void addDeselectionCallback(SoSelectionPathCB callback) {
        deselectionCallbacks.add(callback);
    }

    public void addChangeCallback(SoSelectionClassCB callback) {
        changeCallbacks.add(callback);
    }

    /** The filter a picked point would go through before being selected. */
    public void setPickFilterCallback(SoSelectionPickCB callback) {
        pickFilter = callback;
    }

    public int getNumSelected() {
        return selected.size();
    }

    public SoPath getPath(int index) {
        return selected.get(index);
    }

    /** Adds the path to the selection unless it is there already. */
    public void select(SoPath path) {
        if (path == null || indexOf(path) >= 0) {
            return;
        }
        selected.add(path);
        for (SoSelectionPathCB callback : selectionCallbacks) {
            callback.invoke(path);
        }
        changed();
    }

    /** Removes the path (or the selected path with the same nodes) from the selection. */
    public void deselect(SoPath path) {
        int index = path != null ? indexOf(path) : -1;
        if (index < 0) {
            return;
        }
        SoPath removed = selected.remove(index);
        for (SoSelectionPathCB callback : deselectionCallbacks) {
            callback.invoke(removed);
        }
        changed();
    }

    public void toggle(SoPath path) {
        if (path != null && indexOf(path) >= 0) {
            deselect(path);
        } else {
            select(path);
        }
    }

    private void changed() {
        for (SoSelectionClassCB callback : changeCallbacks) {
            callback.invoke(this);
        }
    }

    /** The index of the selected path with the same nodes as that path, or -1. */
    private int indexOf(SoPath path) {
        for (int i = 0; i < selected.size(); i++) {
            SoPath p = selected.get(i);
            if (p == path) {
                return i;
            }
            int length = p.regular.getLength();
            if (length != path.regular.getLength()) {
                continue;
            }
            int n = 0;
            while (n < length && p.regular.getNode(n).getNativeResourceHandle()
                    .equals(path.regular.getNode(n).getNativeResourceHandle())) {
                n++;
            }
            if (n == length) {
                return i;
            }
        }
        return -1;
    }
}
