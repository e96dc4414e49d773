/*
 * Stand-in for the calnedor toolkit's SoField (the toolkit's own class cannot be had). A field
 * holds its value in Java; connected from another field or from an engine output, it reads its
 * value there. A change is passed on to the fields connected from it, to its auditors (sensors)
 * and to its container.
 */
package com.calnedor.inventor.fields;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.NativeResourceHandle;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.engines.SoEngineOutput;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SoField extends Inventor {

    public enum FieldTypes implements IntegerValuedEnum {
        HIDDEN_FIELD, FIELD, EVENTIN_FIELD, EVENTOUT_FIELD, EXPOSED_FIELD;

        public int getValue() {
            return ordinal();
        }
    }

    private final List<Runnable> auditors = new CopyOnWriteArrayList<>();
    private final Runnable sourceAuditor = this::sourceChanged;
    private SoField connectedField;
    private SoEngineOutput connectedOutput;
    private boolean connectionEnabled = true;
    private boolean ignored = false;
    private boolean notifying = false;

    protected SoField(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    /** For the fields of a container of the application's own. */
    protected SoField(SoFieldContainer container, String name) {
        this(Inventor.ConstructorCommand.CreateInstance,
                SoFieldContainer.getFieldHandle(container.getNativeResourceHandle(), name));
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command,
            long handle) {
        return new NativeResourceHandle(this, handle, command);
    }

    public boolean connectFrom(SoField field) {
        disconnect();
        connectedField = field;
        field.addAuditor(sourceAuditor);
        valueChanged();
        return true;
    }

    public boolean connectFrom(SoEngineOutput output) {
        disconnect();
        connectedOutput = output;
        output.addAuditor(sourceAuditor);
        valueChanged();
        return true;
    }

    /** Disconnects; the field keeps the value it had from its source. */
    public void disconnect() {
        Object last = isConnected() ? sourceValue() : null;
        if (last != null) {
            keepValue(last);
        }
        if (connectedField != null) {
            connectedField.removeAuditor(sourceAuditor);
        }
        if (connectedOutput != null) {
            connectedOutput.removeAuditor(sourceAuditor);
        }
        connectedField = null;
        connectedOutput = null;
    }

    public boolean isConnected() {
        return connectedField != null || connectedOutput != null;
    }

    public boolean isConnectedFromField() {
        return connectedField != null;
    }

    public boolean isConnectedFromEngine() {
        return connectedOutput != null;
    }

    public SoField getConnectedField() {
        return connectedField;
    }

    public void enableConnection(boolean flag) {
        connectionEnabled = flag;
    }

    public boolean isConnectionEnabled() {
        return connectionEnabled;
    }

    public void setIgnored(boolean ignore) {
        ignored = ignore;
    }

    public boolean isIgnored() {
        return ignored;
    }

    public void touch() {
        valueChanged();
    }

    /** The container of this field, or null. */
    public SoFieldContainer getContainer() {
        NativeStandIn.EngineObject o = NativeStandIn.object(getNativeResourceHandle());
        Object container = o != null ? o.props.get("container") : null;
        return container instanceof Long
                ? ObjectManager.getManagedObjectFor(SoFieldContainer.class, (Long) container) : null;
    }

    /** Stand-in plumbing: called on each change of this field. */
    public void addAuditor(Runnable auditor) {
        auditors.add(auditor);
    }

    public void removeAuditor(Runnable auditor) {
        auditors.remove(auditor);
    }

    /**
     * The value of the connected source while a connection is enabled, else null. In a cycle of
     * connections (fields connected both ways), each field holds its own value: see sourceChanged.
     */
    protected Object sourceValue() {
        if (!connectionEnabled || inCycle()) {
            return null;
        }
        if (connectedField != null) {
            return connectedField.valueObject();
        }
        return connectedOutput != null ? connectedOutput.getValue() : null;
    }

    /**
     * Sets the value from its text form, as in a scene file ("1 0 0", "[ 0, 1, 2 ]", "LINES",
     * "0xF0F0", "name"); false if it can't be read.
     */
    public boolean set(String valueString) {
        return setFromText(tokens(valueString));
    }

    /**
     * The words of a field text: quoted strings (with their quotes) and the words between blanks,
     * commas, brackets, braces, parentheses and bars.
     */
    static String[] tokens(String text) {
        List<String> tokens = new ArrayList<>();
        Matcher m = TOKEN.matcher(text);
        while (m.find()) {
            tokens.add(m.group());
        }
        return tokens.toArray(new String[0]);
    }

    private static final Pattern TOKEN = Pattern.compile("\"[^\"]*\"|[^\\s,\\[\\]{}()|\"]+");

    /** Sets the value from its text form: the words of a setValue taking as many numbers or strings. */
    protected boolean setFromText(String[] values) {
        for (Method m : textSetters("setValue", 0)) {
            Object[] args = m.getParameterCount() == values.length
                    ? textArgs(m.getParameterTypes(), 0, values, 0) : null;
            if (args != null) {
                try {
                    m.invoke(this, args);
                    return true;
                } catch (ReflectiveOperationException e) {
                    // not this overload
                }
            }
        }
        return false;
    }

    /**
     * This field's public methods of that name whose parameters after the first ones are numbers,
     * booleans or strings, those taking strings last.
     */
    protected List<Method> textSetters(String name, int first) {
        List<Method> setters = new ArrayList<>();
        for (Method m : getClass().getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            boolean fits = m.getName().equals(name) && types.length > first;
            for (int i = first; fits && i < types.length; i++) {
                fits = types[i].isPrimitive() || types[i] == String.class;
            }
            if (fits) {
                setters.add(m);
            }
        }
        setters.sort(Comparator.comparing(m -> List.of(m.getParameterTypes()).contains(String.class)));
        return setters;
    }

    /**
     * The words from index start read as the parameters of types from index first on, or null if
     * one does not read as its type (or too few words are left).
     */
    protected static Object[] textArgs(Class<?>[] types, int first, String[] words, int start) {
        Object[] args = new Object[types.length];
        try {
            for (int i = first; i < types.length; i++) {
                String word = words[start + i - first].replaceAll("^\"|\"$", "");
                if (types[i] == String.class) {
                    args[i] = word;
                } else if (types[i] == float.class) {
                    args[i] = Float.parseFloat(word);
                } else if (types[i] == double.class) {
                    args[i] = Double.parseDouble(word);
                } else if (types[i] == boolean.class) {
                    args[i] = word.equalsIgnoreCase("TRUE") || word.equals("1");
                    if (!(Boolean) args[i] && !word.equalsIgnoreCase("FALSE") && !word.equals("0")) {
                        return null;
                    }
                } else {
                    // integers, in decimal or hex (0xF0F0), kept in the bits of the parameter's type
                    long v = Long.decode(word);
                    args[i] = types[i] == long.class ? (Object) v : types[i] == int.class ? (Object) (int) v
                            : types[i] == short.class ? (Object) (short) v : types[i] == byte.class ? (Object) (byte) v
                            : null;
                    if (args[i] == null) {
                        return null;
                    }
                }
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return null;
        }
        return args;
    }

    /** Stores a value read from the source, without notifying. */
    protected abstract void keepValue(Object value);

    /** This field's value as an object: one value, or the list of a multiple-value field. */
    protected abstract Object valueObject();

    /** Whether following the connections from this field comes back to it. */
    private boolean inCycle() {
        SoField f = connectedField;
        for (int i = 0; f != null && i < 64; i++, f = f.connectedField) {
            if (f == this) {
                return true;
            }
        }
        return false;
    }

    /** The source changed: in a cycle of connections, this field takes the source's value. */
    private void sourceChanged() {
        if (connectionEnabled && inCycle()) {
            keepValue(connectedField.valueObject());
        }
        valueChanged();
    }

    /** Passes a change on to the auditors and to the container, once around a connection cycle. */
    protected void valueChanged() {
        if (notifying) {
            return;
        }
        notifying = true;
        try {
            for (Runnable auditor : auditors) {
                auditor.run();
            }
            SoFieldContainer container = getContainer();
            if (container != null) {
                container.fieldChanged(this);
            }
        } finally {
            notifying = false;
        }
    }
}
