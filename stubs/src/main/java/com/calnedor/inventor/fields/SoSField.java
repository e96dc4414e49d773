/*
 * Stand-in for the calnedor toolkit's SoSField (the toolkit's own class cannot be had): a field
 * of one value, held in Java. Its subclasses convert the value to their own type.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;

import java.util.List;

public abstract class SoSField extends SoField {

    private Object value;

    protected SoSField(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    protected SoSField(SoFieldContainer container, String name) {
        super(container, name);
    }

    /** The value: the connected source's while connected, else the one set. */
    protected Object read() {
        Object source = sourceValue();
        if (source instanceof List) {
            List<?> list = (List<?>) source;
            source = list.isEmpty() ? null : list.get(0);
        }
        return source != null ? source : value;
    }

    protected void write(Object newValue) {
        value = newValue;
        valueChanged();
    }

    @Override
    protected void keepValue(Object sourceValue) {
        value = sourceValue instanceof List ? (((List<?>) sourceValue).isEmpty() ? null : ((List<?>) sourceValue).get(0))
                : sourceValue;
    }

    @Override
    protected Object valueObject() {
        return read();
    }
}
