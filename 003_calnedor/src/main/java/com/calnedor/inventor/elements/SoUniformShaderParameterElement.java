/*
 * Collects uniform shader parameters on a native accumulated element through JNI. add places a
 * parameter on the element of the given state, getInstance returns that element as a managed Java
 * object, and push and pop forward the state's save and restore steps. Every Java object is passed
 * as its native handle, with null sent as Inventor.ZeroHandle. The no-argument constructor creates
 * the native element, then registers the runtime class and caches its stack index and element key
 * per class in ElementManager.
 */
package com.calnedor.inventor.elements;

import com.calnedor.internal.ElementManager;
import com.calnedor.internal.NativeTypeMap;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFNode;
import com.calnedor.inventor.misc.SoState;
import com.calnedor.inventor.nodes.SoShaderParameter;

/**
 * A shader parameter element that is uniform
 */
public class SoUniformShaderParameterElement extends SoAccumulatedElement {

    @Override
    protected void init(SoState state) {
        // A null state reaches native initialization as ZeroHandle.
        initImpl(getNativeResourceHandle(), state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle);
    }

    private static native void initImpl(long nativeResourceHandle, long stateHandle);

/////////////////////////////////////////////////////////////////
/// 
/// Static methods
/// 
/////////////////////////////////////////////////////////////////

    public static void add(SoState state, SoShaderParameter parameter)
    {
        // A null parameter or state is forwarded as ZeroHandle instead of being rejected in Java.
        addImpl(state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle, parameter != null ? parameter.getNativeResourceHandle() : Inventor.ZeroHandle);
    }

    private static native void addImpl(long nativeResourceHandle, long parameterHandle);

    public static SoUniformShaderParameterElement getInstance(SoState state)
    {
        // Native code finds the element for the state and returns its handle; ObjectManager then
        // gives back the Java object managed for that handle, cast to this class.
        return (SoUniformShaderParameterElement)ObjectManager.getManagedObjectFor(SoUniformShaderParameterElement.class, getInstanceImpl(state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle));
    }

    private static native long getInstanceImpl(long nativeResourceHandle);

/////////////////////////////////////////////////////////////////
/// 
/// Private Static
/// 
/////////////////////////////////////////////////////////////////

    private static native void nativeDerivedClassInit();

    static {
        // Native class setup runs once, when the class initializes.
        nativeDerivedClassInit();
    }

/////////////////////////////////////////////////////////////////
/// 
/// Methods
/// 
/////////////////////////////////////////////////////////////////

    @Override
    public void push(SoState state) {
        // Pushes this element onto the state in native code.
        pushImpl(getNativeResourceHandle(), state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle);
    }

    private static native void pushImpl(long nativeResourceHandle, long stateHandle);

    @Override
    public void pop(SoState state, SoElement fromElement) {
        // Passes this element, the state and the element being popped from; a null state or
        // element becomes ZeroHandle.
        popImpl(getNativeResourceHandle(), state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle, fromElement != null ? fromElement.getNativeResourceHandle() : Inventor.ZeroHandle);
    }

    private static native void popImpl(long nativeResourceHandle, long stateHandle, long fromHandle);

/////////////////////////////////////////////////////////////////
/// 
/// Protected
/// 
/////////////////////////////////////////////////////////////////

    protected SoUniformShaderParameterElement(ConstructorCommand command, long handle) {
        // Both protected constructors run initializeFields() after the superclass constructor
        // returns.
        super(command, handle);
        initializeFields();
    }

    protected SoUniformShaderParameterElement(ConstructorCommand command, String targetType, Object... arguments) {
        super(command, targetType, arguments);
        initializeFields();
    }

    protected SoUniformShaderParameterElement() {
        // The native element must exist before getNativeResourceHandle() is used for the
        // registration below.
        this(ConstructorCommand.CreateFromInstance, ctorImpl());
        Class c = this.getClass();
        // Registers the runtime class, passing any stack index and element key saved for it
        // earlier.
        int[] results = initCustomClass(getNativeResourceHandle(), this, NativeTypeMap.processCustomClass(c), NativeTypeMap.getNativeTypeName(c), ElementManager.getSavedClassStackIndex(c), ElementManager.getSavedClassElementKey(c));
        // The per-class cache keeps results[0] as the stack index and results[1] as the element
        // key for the next instance.
        ElementManager.saveClassStackIndex(c, results[0]);
        ElementManager.saveClassElementKey(c, results[1]);
    }

    private static native long ctorImpl();

    private static native int[] initCustomClass(long nativeResourceHandle, Inventor instance, boolean isCustomClass, String nativeTypeName, int savedStackIndex, int savedElementKey);

    static native String getClassTypeId();

    @Deprecated
    public static int getClassStackIndex() {
        // Deprecated, but still forwards to the native stack index query.
        return getClassStackIndexImpl();
    }

    private static native int getClassStackIndexImpl();

    @Deprecated
    public static void add(SoState state, SoShaderParameter parameter, SoMFNode childNodes)
    {
        // Deprecated form that also passes the handle of a multi-node field; a null in any of the
        // three arguments becomes ZeroHandle.
        addImpl1(state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle, parameter != null ? parameter.getNativeResourceHandle() : Inventor.ZeroHandle, childNodes != null ? childNodes.getNativeResourceHandle() : Inventor.ZeroHandle);
    }

    private static native void addImpl1(long nativeResourceHandle, long parameterHandle, long childNodesHandle);

}
