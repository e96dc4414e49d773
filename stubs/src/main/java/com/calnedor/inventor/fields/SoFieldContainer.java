/*
 * Stand-in for the calnedor toolkit's SoFieldContainer (the toolkit's own class cannot be had): an
 * object with named fields. A field's handle is the same for the same container and name; a change
 * of one of its fields touches the container.
 */
package com.calnedor.inventor.fields;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.misc.SoBase;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SoFieldContainer extends SoBase {

    protected SoFieldContainer(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    protected SoFieldContainer(Inventor.ConstructorCommand command, String identification, Object... args) {
        super(command, identification, args);
    }

    /** The handle of this container's field of that name. */
    protected static long getFieldHandle(long containerHandle, String fieldName) {
        long handle = NativeStandIn.field(containerHandle, fieldName);
        NativeStandIn.object(handle).props.put("container", containerHandle);
        return handle;
    }

    /** The field of that name, or null if the container has none. */
    public SoField getField(String fieldName) {
        NativeStandIn.EngineObject o = NativeStandIn.object(getNativeResourceHandle());
        Long handle = o != null ? o.fieldHandle(fieldName) : null;
        return handle != null ? ObjectManager.getManagedObjectFor(SoField.class, handle) : null;
    }

    /** The fields of this container (its public field members). */
    public SoField[] getAllFields() {
        List<SoField> fields = new ArrayList<>();
        for (java.lang.reflect.Field member : getClass().getFields()) {
            if (SoField.class.isAssignableFrom(member.getType()) && !Modifier.isStatic(member.getModifiers())) {
                try {
                    SoField field = (SoField) member.get(this);
                    if (field != null) {
                        fields.add(field);
                    }
                } catch (IllegalAccessException e) {
                    // not a field of this container's
                }
            }
        }
        return fields.toArray(new SoField[0]);
    }

    /**
     * Sets fields from text such as "translation 0 -4 8 rotation 0 0 1 1.57": each field name
     * is followed by its value in its text form (see SoField.set). False if a name is not a field
     * or a value does not fit.
     */
    public boolean set(String fieldDataString) {
        String[] tokens = SoField.tokens(fieldDataString);
        boolean done = true;
        int i = 0;
        while (i < tokens.length) {
            SoField field = getField(tokens[i++]);
            if (field == null) {
                return false;
            }
            int start = i;
            while (i < tokens.length && getField(tokens[i]) == null) {
                i++;
            }
            done &= field.setFromText(Arrays.copyOfRange(tokens, start, i));
        }
        return done;
    }

    /** Called by a field of this container when its value changes. */
    protected void fieldChanged(SoField field) {
        notifyAuditors();
    }
}
