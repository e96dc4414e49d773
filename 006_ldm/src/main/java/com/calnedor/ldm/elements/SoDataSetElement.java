/*
 * Wraps a native replaced state element that holds the current SoDataSet, optionally set together
 * with a transformation matrix. The static set overloads, one with an SbMatrix and one without,
 * together with getDataSet, act through an SoState. The instance setElt overloads, init, push,
 * copyMatchInfo and matches forward to this element's own handle. Both setElt overloads also store
 * their state in m_state_setElt, the one field this class declares. Wrapper arguments are passed
 * as native handles or ZeroHandle, and matrices as their backing float array or null. Loading the
 * class runs the jar check and native setup, and the no-argument constructor caches the stack
 * index and element key in ElementManager.
 */
package com.calnedor.ldm.elements;

import com.calnedor.internal.ElementManager;
import com.calnedor.internal.NativeTypeMap;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbMatrix;
import com.calnedor.inventor.misc.SoState;
import com.calnedor.ldm.nodes.SoDataSet;

/**
 * This element contains the currently used <i> SoDataSet </i>.
 * 
 */
public class SoDataSetElement extends com.calnedor.inventor.elements.SoReplacedElement {
    private native static long ctorImpl();
    private native static void setEltImpl(long handle, long state, long dataSet);
    private native static void setEltImpl1(long handle, long state, long dataSet, float[] matrix);
    private native static void initImpl(long handle, long state);
    private native static long copyMatchInfoImpl(long handle);
    private native static boolean matchesImpl(long handle, long element);
    private native static void nativeDerivedClassInit();
    private native static int[] initCustomClass(long handle, Inventor objAsSelf, boolean isCustomClass, String purifiedTypeName, int stackIndex, int elementKey);
    native static String getClassTypeId();
    private native static void pushImpl(long handle, long state);
    private native static int getClassStackIndexImpl();
    private native static void setImpl(long state, long node, long dataSet);
    private native static void getDataSetImpl(long state, long[] result);
    private native static void setImpl1(long state, long node, long dataSet, float[] matrix);

    /**
     * Holds the SoState most recently passed to either setElt overload, keeping a Java reference
     * to it.
     */
    private SoState m_state_setElt;
    
    /**
     * Builds the element through the superclass from a name and argument list, then runs
     * initializeFields.
     */
    protected SoDataSetElement(Inventor.ConstructorCommand ctorCommand, String name,Object...args) {
        super(ctorCommand, name, args);
        this.initializeFields();
    }

    /**
     * Wraps the given native handle under ctorCommand, then runs initializeFields.
     */
    protected SoDataSetElement(Inventor.ConstructorCommand ctorCommand, long handle) {
        super(ctorCommand, handle);
        this.initializeFields();
    }

    protected void setElt(SoState state,SoDataSet dataSet,SbMatrix matrix) {
        // The state is stored before the native call, so the field is updated even if that call
        // throws.
        m_state_setElt = state;
        // The matrix travels as its backing array, and a null matrix becomes a null array, unlike
        // the other overload, which sends no matrix at all.
        setEltImpl1(this.getNativeResourceHandle(), state != null ? state.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle, dataSet != null ? dataSet.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle, matrix != null ? matrix.array : null);
    }

    protected void setElt(SoState state,SoDataSet dataSet) {
        m_state_setElt = state;
        // Same as the matrix overload but calls setEltImpl, which takes no matrix.
        setEltImpl(this.getNativeResourceHandle(), state != null ? state.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle, dataSet != null ? dataSet.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle);
    }

    protected void init(com.calnedor.inventor.misc.SoState state) {
        // A null state is sent as ZeroHandle.
        initImpl(this.getNativeResourceHandle(), state != null ? state.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle);
    }

    protected com.calnedor.inventor.elements.SoElement copyMatchInfo() {
        // The native side returns a raw handle, which ObjectManager resolves to a managed object
        // requested as SoElement.
        return (com.calnedor.inventor.elements.SoElement) com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.elements.SoElement.class, Long.valueOf(copyMatchInfoImpl(this.getNativeResourceHandle())));
    }

    protected boolean matches(com.calnedor.inventor.elements.SoElement element) {
        // Compares against the other element's native handle, with ZeroHandle standing for null.
        return matchesImpl(this.getNativeResourceHandle(), element != null ? element.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle);
    }

    protected SoDataSetElement() {
        // Creates the native element first, because initCustomClass below takes its handle.
        this(ConstructorCommand.CreateFromInstance, ctorImpl());

        Class thisClass = this.getClass();
        boolean isCustomClass = NativeTypeMap.processCustomClass(thisClass);
        String purifiedTypeName = NativeTypeMap.getNativeTypeName(thisClass);
        // Passes in the saved stack index and element key for this class, and receives the pair to
        // keep, with the index at [0] and the key at [1].
        int[] stackIndex_elementKey = initCustomClass(this.getNativeResourceHandle(), (com.calnedor.inventor.Inventor) this, isCustomClass, purifiedTypeName, ElementManager.getSavedClassStackIndex(thisClass), ElementManager.getSavedClassElementKey(thisClass));
        // With both values cached, the next instance of the same class sends them back into
        // initCustomClass.
        ElementManager.saveClassStackIndex(thisClass, stackIndex_elementKey[0]);
        ElementManager.saveClassElementKey(thisClass, stackIndex_elementKey[1]);
    }

    /**
     * Pushes a new instance of the class onto the state stack.
     */
    public void push(com.calnedor.inventor.misc.SoState state) {
        // Forwards this element's handle and the state's handle, or ZeroHandle for a null state,
        // to the native push.
        pushImpl(this.getNativeResourceHandle(), state != null ? state.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle);
    }

    @Deprecated(since="9.3.0.0")
    public static int getClassStackIndex() {
        // The value is read from the native side, not from the ElementManager cache that the
        // constructor fills.
        return getClassStackIndexImpl();
    }

    /**
     * Sets the current data set on the state.
     * @param state The state being changed.
     * @param node The node setting the element.
     * @param dataSet The dataset that is set.
     */
    public static void set(SoState state, com.calnedor.inventor.nodes.SoNode node,SoDataSet dataSet) {
        // Each of the state, node and data set is sent as ZeroHandle when null.
        setImpl(state != null ? state.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle, node != null ? node.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle, dataSet != null ? dataSet.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle);
    }

    /**
     * Same as SoDataSetElement::set, but also takes a transformation matrix as input.
     * @param state The state being changed.
     * @param node The node setting the element.
     * @param dataSet The dataset that is set.
     * @param matrix Corresponding transformation matrix
     */
    public static void set(SoState state,com.calnedor.inventor.nodes.SoNode node,SoDataSet dataSet,SbMatrix matrix) {
        // Differs from the three-argument set only in calling setImpl1 and sending the matrix's
        // float array, or null for a null matrix.
        setImpl1(state != null ? state.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle, node != null ? node.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle, dataSet != null ? dataSet.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle, matrix != null ? matrix.array : null);
    }

    /**
     * Static method that returns the current data set on the state.
     * @param state The state being worked on.
     * @return The current data set.
     */
    public static SoDataSet getDataSet(SoState state) {
        long[] resultHandle = new long[1];
        // The native call writes the data set handle into the one-element array, and ObjectManager
        // then maps it to its managed SoDataSet.
        getDataSetImpl(state != null ? state.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle, resultHandle);
        return (SoDataSet) com.calnedor.internal.ObjectManager.getManagedObjectFor(SoDataSet.class, Long.valueOf(resultHandle[0]));
    }

    static {

        // The jar check runs before nativeDerivedClassInit, so native class setup begins only
        // after checkInit returns.
        com.calnedor.ldm.internal.JarInitializer.checkInit();
nativeDerivedClassInit();
    }
}
