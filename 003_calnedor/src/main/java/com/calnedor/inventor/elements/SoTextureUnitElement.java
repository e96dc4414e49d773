/*
 * Tracks the current texture unit by forwarding each call through JNI to a native accumulated
 * element, passing Java objects as handles and nulls as Inventor.ZeroHandle. Static methods query
 * or change the element held by a state. The protected setUnit and setElt act on this instance and
 * also remember the state they were given. Construction follows the same order as the other
 * elements: create the native object, register the class, then cache its stack index and element
 * key per class in ElementManager.
 */
package com.calnedor.inventor.elements;

import com.calnedor.internal.ElementManager;
import com.calnedor.internal.NativeTypeMap;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.misc.SoState;
import com.calnedor.inventor.nodes.SoNode;

/**
 * <tt>SoTextureUnitElement</tt> maintains the current texture unit.
 */
public class SoTextureUnitElement extends SoAccumulatedElement {

    @Override
    protected void init(SoState state) {
        // A null state is sent to native initialization as ZeroHandle.
        initImpl(getNativeResourceHandle(), state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle);
    }

    private static native void initImpl(long nativeResourceHandle, long stateHandle);

/////////////////////////////////////////////////////////////////
/// 
/// Static methods
/// 
/////////////////////////////////////////////////////////////////

    protected SoTextureUnitElement() {
        this(ConstructorCommand.CreateFromInstance, ctorImpl());
        Class c = this.getClass();
        // Registers the class with native code, passing the stack index and element key saved for
        // it earlier.
        int[] results = initCustomClass(getNativeResourceHandle(), this, NativeTypeMap.processCustomClass(c), NativeTypeMap.getNativeTypeName(c), ElementManager.getSavedClassStackIndex(c), ElementManager.getSavedClassElementKey(c));
        // Caches the returned pair per class so later instances of the same class reuse it.
        ElementManager.saveClassStackIndex(c, results[0]);
        ElementManager.saveClassElementKey(c, results[1]);
    }
    private static native long ctorImpl();

    private static native int[] initCustomClass(long nativeResourceHandle, Inventor instance, boolean isCustomClass, String nativeTypeName, int savedStackIndex, int savedElementKey);

    static native String getClassTypeId();

    @Deprecated
    public static int getClassStackIndex() {
        return getClassStackIndexImpl();
    }

    private static native int getClassStackIndexImpl();

    public static int getMaxTextureUnit() {
        // Queries without a state: the null is sent to native code as ZeroHandle.
        return getMaxTextureUnit((SoState)null);
    }

    public static int getMaxTextureUnit(final SoState state) {
        return getMaxTextureUnitImpl(state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle);
    }

    private static native int getMaxTextureUnitImpl(long stateHandle);

    /**
     *Activates the given texture unit (GL_TEXTUREi). Returns whether the unit
     *could be activated.
     */
     public static boolean activateTextureUnit(
        final SoState state,
        final int unit) {
        // The boolean result comes from native code; no range check is made on unit in Java.
        return activateTextureUnitImpl(state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle,
            unit);
    }

    static private native boolean activateTextureUnitImpl(
        long stateHandle,
        int unit);

    /**
     *Sets the texture unit of the current state to <tt>unit</tt>.
     *
     */
     public static void set(
        final SoState state,
        final SoNode node,
        final int unit) {
        // Sets the unit on the element held by the state, tagged with the node; a null node or
        // state becomes ZeroHandle.
        setImpl(state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle,
            node != null ? node.getNativeResourceHandle() : Inventor.ZeroHandle,
            unit);
    }

    static private native void setImpl(
        long stateHandle,
        long nodeHandle,
        int unit);

    /**
     *Get the current texture unit.
     *
     */
     public static int getActiveTextureUnit(
        final SoState state) {
        // Reads the unit from the element held by the state through native code.
        return getActiveTextureUnitImpl(state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle);
    }

    static private native int getActiveTextureUnitImpl(
        long stateHandle);

    /**
     * Last state given to setUnit; it is assigned before the native call.
     */
    private SoState unitState;
    /**
     * Last state given to setElt; assigned the same way.
     */
    private SoState eltState;

/////////////////////////////////////////////////////////////////
/// 
/// Private Static
/// 
/////////////////////////////////////////////////////////////////

    private static native void nativeDerivedClassInit();

    static {
        // Runs the native class setup once, when the class initializes.
        nativeDerivedClassInit();
    }

/////////////////////////////////////////////////////////////////
/// 
/// Methods
/// 
/////////////////////////////////////////////////////////////////

    @Override
    protected SoElement copyMatchInfo() {
        // Converts the native copy's handle into its managed Java SoElement.
        return (SoElement)ObjectManager.getManagedObjectFor(SoElement.class, copyMatchInfoImpl(getNativeResourceHandle()));
    }

    private static native long copyMatchInfoImpl(long nativeResourceHandle);

    @Override
    protected boolean matches(SoElement element) {
        return matchesImpl(getNativeResourceHandle(), element != null ? element.getNativeResourceHandle() : Inventor.ZeroHandle);
    }

    private static native boolean matchesImpl(long nativeResourceHandle, long elementHandle);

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

    protected void setUnit(SoState state, int unit) {
        // The state is stored before the native call, so it is kept even if that call throws.
        this.unitState = state;
        setUnitImpl(getNativeResourceHandle(), state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle, unit);
    }

    private static native void setUnitImpl(long eltHandle, long stateHandle, int unit);

    protected void setElt(SoState state, SoNode node, int unit) {
        // Same order as setUnit: remember the state, then forward state, node and unit for this
        // element.
        this.eltState = state;
        setEltImpl(getNativeResourceHandle(), state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle, node != null ? node.getNativeResourceHandle() : Inventor.ZeroHandle, unit);
    }

    private static native void setEltImpl(long eltHandle, long stateHandle, long nodeHandle, int unit);

/////////////////////////////////////////////////////////////////
/// 
/// Protected
/// 
/////////////////////////////////////////////////////////////////

    protected SoTextureUnitElement(ConstructorCommand command, long handle) {
        // Hands the command and handle to the superclass, then runs initializeFields().
        super(command, handle);
        initializeFields();
    }

    protected SoTextureUnitElement(ConstructorCommand command, String targetType, Object... arguments) {
        super(command, targetType, arguments);
        initializeFields();
    }

}
