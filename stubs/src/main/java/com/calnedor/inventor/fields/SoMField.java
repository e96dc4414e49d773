/*
 * Stand-in for the calnedor toolkit's SoMField (the toolkit's own class cannot be had): a field of
 * several values, held in Java as a list. The toolkit's own multiple-value fields keep their
 * values in the engine; the on... hooks keep the count of values here.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SoMField extends SoField {

    private final List<Object> values = new ArrayList<>();

    protected SoMField(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    protected SoMField(SoFieldContainer container, String name) {
        super(container, name);
    }

    public int getNum() {
        return read().size();
    }

    public void setNum(int num) {
        resize(num);
        valueChanged();
    }

    public void deleteValues(int start, int num) {
        int end = num < 0 ? values.size() : Math.min(values.size(), start + num);
        if (start < end) {
            values.subList(start, end).clear();
        }
        valueChanged();
    }

    public void deleteValues(int start) {
        deleteValues(start, -1);
    }

    /** The values: the connected source's while connected, else the ones set. */
    protected List<Object> read() {
        Object source = sourceValue();
        if (source instanceof List) {
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) source;
            return list;
        }
        return source != null ? Collections.singletonList(source) : values;
    }

    protected Object readAt(int index) {
        List<Object> list = read();
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    protected void write1(int index, Object value) {
        resize(Math.max(values.size(), index + 1));
        values.set(index, value);
        valueChanged();
    }

    protected void writeAll(int start, List<?> newValues) {
        resize(Math.max(values.size(), start + newValues.size()));
        for (int i = 0; i < newValues.size(); i++) {
            values.set(start + i, newValues.get(i));
        }
        valueChanged();
    }

    /** Replaces all values by one. */
    protected void writeOne(Object value) {
        values.clear();
        values.add(value);
        valueChanged();
    }

    private void resize(int num) {
        while (values.size() < num) {
            values.add(null);
        }
        while (values.size() > num) {
            values.remove(values.size() - 1);
        }
    }

    protected void onSetValue() {
        resize(1);
    }

    protected void onSet1Value(int index) {
        resize(Math.max(values.size(), index + 1));
    }

    protected void onSetValues(int start, int num) {
        resize(Math.max(values.size(), start + num));
    }

    protected int onSetValuesBuffer(java.nio.Buffer buffer) {
        int num = buffer.capacity();
        resize(num);
        return num;
    }

    /**
     * Sets the values from their text form, one set1Value per value, each value taking as many
     * words as that set1Value has parameters after the index ("[1 0 0, 0 1 0]": two colours).
     */
    @Override
    protected boolean setFromText(String[] texts) {
        for (Method m : textSetters("set1Value", 1)) {
            int per = m.getParameterCount() - 1;
            if (m.getParameterTypes()[0] != int.class || texts.length % per != 0) {
                continue;
            }
            List<Object[]> args = new ArrayList<>();
            for (int i = 0; i < texts.length && args.size() * per == i; i += per) {
                Object[] value = textArgs(m.getParameterTypes(), 1, texts, i);
                if (value != null) {
                    value[0] = args.size();
                    args.add(value);
                }
            }
            if (args.size() * per == texts.length) {
                try {
                    deleteValues(0);
                    for (Object[] value : args) {
                        m.invoke(this, value);
                    }
                    return true;
                } catch (ReflectiveOperationException e) {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    protected void keepValue(Object sourceValue) {
        values.clear();
        if (sourceValue instanceof List) {
            values.addAll((List<?>) sourceValue);
        } else {
            values.add(sourceValue);
        }
    }

    @Override
    protected Object valueObject() {
        return new ArrayList<>(read());
    }
}
