/*
 * Stand-in for the calnedor toolkit's SoDragger (the toolkit's own class cannot be had): the base
 * of the node kits that the user drags with the mouse. Dragging starts from a pick, and picking
 * finds nothing here, so a dragger holds its fields and the motion callbacks never run; the
 * value-changed callbacks run, while enabled, on each change of the dragger's own fields.
 */
package com.calnedor.inventor.draggers;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoField;
import com.calnedor.inventor.misc.callbacks.SoDraggerCB;
import com.calnedor.inventor.nodekits.SoInteractionKit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SoDragger extends SoInteractionKit {

    private List<SoDraggerCB> valueChangedCallbacks;
    private boolean valueChangedEnabled = true;

    protected SoDragger(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    /** The callback would run while the user drags the dragger: never here, nothing is picked. */
    public void addMotionCallback(SoDraggerCB callback, Object userData) {
    }

    /** The callback runs when a field of the dragger changes. */
    public void addValueChangedCallback(SoDraggerCB callback, Object userData) {
        if (valueChangedCallbacks == null) {
            valueChangedCallbacks = new CopyOnWriteArrayList<>();
        }
        valueChangedCallbacks.add(callback);
    }

    /** Enables or disables the value-changed callbacks; returns whether they were enabled. */
    public boolean enableValueChangedCallbacks(boolean flag) {
        boolean old = valueChangedEnabled;
        valueChangedEnabled = flag;
        return old;
    }

    @Override
    protected void fieldChanged(SoField field) {
        super.fieldChanged(field);
        if (field == boundingBoxIgnoring || field == renderCaching || field == boundingBoxCaching
                || field == renderCulling || field == pickCulling) {
            return;
        }
        if (valueChangedEnabled && valueChangedCallbacks != null) {
            for (SoDraggerCB callback : valueChangedCallbacks) {
                callback.invoke(this);
            }
        }
    }
}
