/*
 * Wraps a native accumulated state element that holds the current SoDataRange. The static set and
 * get methods write and read it through an SoState, and a second get looks up a range by a short
 * index. The instance methods push, init, setElt, copyMatchInfo and matches forward to this
 * element's own native handle. Arguments are passed as native handles, or ZeroHandle when null,
 * and each returned handle is mapped back to a managed Java object through ObjectManager. Loading
 * the class runs the jar check and then native class setup, and the no-argument constructor
 * registers the class and caches its stack index and element key in ElementManager.
 */
package com.calnedor.ldm.elements;

import com.calnedor.internal.ElementManager;
import com.calnedor.internal.NativeTypeMap;
import com.calnedor.inventor.Inventor;
import com.calnedor.ldm.nodes.SoDataRange;

/**
 * The SoDataRangeElement class defines a state element for storing the current SoDataRange.
 * 
 */
public class SoDataRangeElement extends com.calnedor.inventor.elements.SoAccumulatedElement {
    private native static long ctorImpl();
    private native static void setEltImpl(long handle, long range);
    private native static void pushImpl(long handle, long state);
    private native static long copyMatchInfoImpl(long handle);
    private native static boolean matchesImpl(long handle, long element);
    private native static void initImpl(long handle, long state);
    private native static void nativeDerivedClassInit();
    private native static int[] initCustomClass(long handle, Inventor objAsSelf, boolean isCustomClass, String purifiedTypeName, int stackIndex, int elementKey);
    native static String getClassTypeId();
    private native static void getDefaultImpl(long[] result);
    private native static int getClassStackIndexImpl();
    private native static void setImpl(long state, long node, long range);
    private native static void getImpl(long state, long[] result);
    private native static long getImpl1(long state, short index);

    /**
     * Builds the element through the superclass from a name and argument list, then runs
     * initializeFields.
     */
    protected SoDataRangeElement(Inventor.ConstructorCommand ctorCommand, String name,Object...args) {
        super(ctorCommand, name, args);
        this.initializeFields();
    }

    /**
     * Wraps the given native handle under ctorCommand, then runs initializeFields.
     */
    protected SoDataRangeElement(Inventor.ConstructorCommand ctorCommand, long handle) {
        super(ctorCommand, handle);
        this.initializeFields();
    }

    protected void setElt(SoDataRange range) {
        // A null range is sent as ZeroHandle rather than dereferenced.
        setEltImpl(this.getNativeResourceHandle(), range != null ? range.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle);
    }

    /**
     * Pushes a new instance of the class onto the state stack.
     */
    public void push(com.calnedor.inventor.misc.SoState state) {
        // The native push gets this element's handle and the state's handle, with ZeroHandle
        // standing for a null state.
        pushImpl(this.getNativeResourceHandle(), state != null ? state.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle);
    }

    protected SoDataRangeElement() {
        // The native element must exist before initCustomClass, which takes its handle.
        this(ConstructorCommand.CreateFromInstance, ctorImpl());

        Class thisClass = this.getClass();
        boolean isCustomClass = NativeTypeMap.processCustomClass(thisClass);
        String purifiedTypeName = NativeTypeMap.getNativeTypeName(thisClass);
        // Passes in the stack index and element key saved for this class, and gets back the pair
        // to keep, with the index at [0] and the key at [1].
        int[] stackIndex_elementKey = initCustomClass(this.getNativeResourceHandle(), (com.calnedor.inventor.Inventor) this, isCustomClass, purifiedTypeName, ElementManager.getSavedClassStackIndex(thisClass), ElementManager.getSavedClassElementKey(thisClass));
        // Caching the returned values means later instances of this class send them back into
        // initCustomClass.
        ElementManager.saveClassStackIndex(thisClass, stackIndex_elementKey[0]);
        ElementManager.saveClassElementKey(thisClass, stackIndex_elementKey[1]);
    }

    protected com.calnedor.inventor.elements.SoElement copyMatchInfo() {
        // The native side returns a raw handle, which ObjectManager resolves to a managed object
        // requested as SoElement.
        return (com.calnedor.inventor.elements.SoElement) com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.elements.SoElement.class, Long.valueOf(copyMatchInfoImpl(this.getNativeResourceHandle())));
    }

    protected boolean matches(com.calnedor.inventor.elements.SoElement element) {
        // The other element is compared by its native handle, and a null element is sent as
        // ZeroHandle.
        return matchesImpl(this.getNativeResourceHandle(), element != null ? element.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle);
    }

    protected void init(com.calnedor.inventor.misc.SoState state) {
        initImpl(this.getNativeResourceHandle(), state != null ? state.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle);
    }

    public static SoDataRange getDefault() {
        long[] resultHandle = new long[1];
        // The native call fills the one-element array with the default range's handle before it is
        // wrapped.
        getDefaultImpl(resultHandle);
        return (SoDataRange) com.calnedor.internal.ObjectManager.getManagedObjectFor(SoDataRange.class, Long.valueOf(resultHandle[0]));
    }

    /**
     * Returns the current data range.
     */
    public static SoDataRange get(com.calnedor.inventor.misc.SoState state) {
        long[] resultHandle = new long[1];
        // Reads the current range handle from the state into the array, then maps it to its
        // managed SoDataRange.
        getImpl(state != null ? state.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle, resultHandle);
        return (SoDataRange) com.calnedor.internal.ObjectManager.getManagedObjectFor(SoDataRange.class, Long.valueOf(resultHandle[0]));
    }

    /**
     * Returns the stack index of this class.
     */
    @Deprecated(since="9.3.0.0")
    public static int getClassStackIndex() {
        // The value comes straight from the native side, not from the ElementManager cache that
        // the constructor fills.
        return getClassStackIndexImpl();
    }

    /**
     * Sets the element.
     */
    public static void set(com.calnedor.inventor.misc.SoState state, com.calnedor.inventor.nodes.SoNode node,SoDataRange range) {
        // Each of the state, node and range is sent as ZeroHandle when null.
        setImpl(state != null ? state.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle, node != null ? node.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle, range != null ? range.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle);
    }

    /**
     * Returns the data range stored for the given index.
     */
    public static SoDataRange get(com.calnedor.inventor.misc.SoState state,short index) {
        // Unlike get(state), getImpl1 returns the handle directly instead of filling an array, and
        // the index is passed through unchanged.
        return (SoDataRange) com.calnedor.internal.ObjectManager.getManagedObjectFor(SoDataRange.class, Long.valueOf(getImpl1(state != null ? state.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle, index)));
    }

    static {

        // The jar check runs before nativeDerivedClassInit, so native class setup follows only
        // after checkInit returns.
        com.calnedor.ldm.internal.JarInitializer.checkInit();
nativeDerivedClassInit();
    }
}
