/*
 * Stand-in for the calnedor toolkit's PoBase (the toolkit's own class cannot be had): the base of
 * the graph node kits (axes, charts, legends, histograms). The engine builds their geometry from
 * their fields; here they hold their fields, and keep their appearance parts by name:
 * set("appearance.material", "diffuseColor 1 0 0") makes the part (an SoMaterial for a name whose
 * last word is material, an SoDrawStyle for drawStyle, an SoFont for font) and sets its fields
 * from that text. The engine rebuilds a kit's parts after a change of its fields; here the
 * post-rebuild callbacks run after each change of one of its fields.
 */
package com.calnedor.brivilix.graph;

import com.calnedor.brivilix.misc.callbacks.PoRebuildCB;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoField;
import com.calnedor.inventor.nodekits.SoBaseKit;
import com.calnedor.inventor.nodes.SoNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class PoBase extends SoBaseKit {

    private final Map<String, SoNode> parts = new HashMap<>();
    private final List<PoRebuildCB> postRebuildCallbacks = new CopyOnWriteArrayList<>();

    protected PoBase(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    /** Sets the fields of the part from their text form; false if a field or value does not fit. */
    @Override
    public boolean set(String partName, String parameters) {
        SoNode part = getPart(partName, true);
        return part != null && part.set(parameters);
    }

    @Override
    public boolean setPart(String partName, SoNode node) {
        if (node == null) {
            parts.remove(partName);
        } else {
            parts.put(partName, node);
        }
        notifyAuditors();
        return true;
    }

    /** The part; when it is missing and makeIfNeeded, a new node of the kind its last word names. */
    @Override
    public SoNode getPart(String partName, boolean makeIfNeeded) {
        SoNode part = parts.get(partName);
        if (part == null && makeIfNeeded) {
            String kind = partName.substring(partName.lastIndexOf('.') + 1);
            try {
                Class<?> type = Class.forName("com.calnedor.inventor.nodes.So"
                        + Character.toUpperCase(kind.charAt(0)) + kind.substring(1));
                part = (SoNode) type.getConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException | StringIndexOutOfBoundsException e) {
                return null;
            }
            setPart(partName, part);
        }
        return part;
    }

    public void addPostRebuildCallback(PoRebuildCB callback, Object userData) {
        postRebuildCallbacks.add(callback);
    }

    @Override
    protected void fieldChanged(SoField field) {
        super.fieldChanged(field);
        // null while the kit's own fields are made, before this class's are
        if (postRebuildCallbacks != null) {
            for (PoRebuildCB callback : postRebuildCallbacks) {
                callback.invoke(this);
            }
        }
    }
}
