/*
 * Wraps a native state element that holds an SoDataCompositor, forwarding every operation to a
 * static native function. Each Java wrapper argument is passed as its native handle, or ZeroHandle
 * when null. Each returned handle is turned back into a managed Java object through ObjectManager.
 * The static set and get methods work on an SoState, while setElt and init work on this element's
 * own handle. Loading the class runs the jar check and then native class setup, and the
 * no-argument constructor registers the class and caches its stack index and element key in
 * ElementManager.
 */
package com.calnedor.ldm.elements;

import com.calnedor.internal.ElementManager;
import com.calnedor.internal.NativeTypeMap;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.misc.SoState;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.ldm.nodes.SoDataCompositor;

public class SoDataCompositorElement extends com.calnedor.inventor.elements.SoReplacedElement {
    private native static long ctorImpl();
    private native static void setEltImpl(long handle, long compositor);
    private native static void initImpl(long handle, long state);
    private native static void nativeDerivedClassInit();
    private native static int[] initCustomClass(long handle, Inventor objAsSelf, boolean isCustomClass, String purifiedTypeName, int stackIndex, int elementKey);
    native static String getClassTypeId();
    private native static int getClassStackIndexImpl();
    private native static void getDefaultImpl(long[] result);
    private native static void setImpl(long state, long node, long compositor);
    private native static void getImpl(long state, long[] result);

    /**
     * Builds the element through the superclass from a name and argument list, then runs
     * initializeFields.
     */
    protected SoDataCompositorElement(Inventor.ConstructorCommand ctorCommand, String name,Object...args) {
        super(ctorCommand, name, args);
        this.initializeFields();
    }

    /**
     * Wraps the given native handle under ctorCommand, then runs initializeFields.
     */
    protected SoDataCompositorElement(Inventor.ConstructorCommand ctorCommand, long handle) {
        super(ctorCommand, handle);
        this.initializeFields();
    }

    protected void setElt(SoDataCompositor compositor) {
        // A null compositor is sent as ZeroHandle, so the call reaches the native side instead of
        // failing on getNativeResourceHandle.
        setEltImpl(this.getNativeResourceHandle(), compositor != null ? compositor.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle);
    }

    protected SoDataCompositorElement() {
        // The native element is created first because initCustomClass below needs its handle.
        this(ConstructorCommand.CreateFromInstance, ctorImpl());

        Class thisClass = this.getClass();
        boolean isCustomClass = NativeTypeMap.processCustomClass(thisClass);
        String purifiedTypeName = NativeTypeMap.getNativeTypeName(thisClass);
        // The stack index and element key already saved for this class are passed in, and the
        // native side returns the pair to keep, with the index at [0] and the key at [1].
        int[] stackIndex_elementKey = initCustomClass(this.getNativeResourceHandle(), (com.calnedor.inventor.Inventor) this, isCustomClass, purifiedTypeName, ElementManager.getSavedClassStackIndex(thisClass), ElementManager.getSavedClassElementKey(thisClass));
        // Once these are saved, the next instance of the same class passes the same values back
        // into initCustomClass.
        ElementManager.saveClassStackIndex(thisClass, stackIndex_elementKey[0]);
        ElementManager.saveClassElementKey(thisClass, stackIndex_elementKey[1]);
    }

    protected void init(SoState state) {
        initImpl(this.getNativeResourceHandle(), state != null ? state.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle);
    }

    @Deprecated(since="9.3.0.0")
    public static int getClassStackIndex() {
        return getClassStackIndexImpl();
    }

    public static void set(SoState state, SoNode node,SoDataCompositor compositor) {
        setImpl(state != null ? state.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle, node != null ? node.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle, compositor != null ? compositor.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle);
    }

    public static SoDataCompositor get(SoState state) {
        long[] resultHandle = new long[1];
        // The native call writes the result handle into the one-element array, and ObjectManager
        // maps that handle to its managed SoDataCompositor.
        getImpl(state != null ? state.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle, resultHandle);
        return (SoDataCompositor) com.calnedor.internal.ObjectManager.getManagedObjectFor(SoDataCompositor.class, Long.valueOf(resultHandle[0]));
    }

    public static SoDataCompositor getDefault() {
        long[] resultHandle = new long[1];
        // The default is read the same way as get, through a one-element array that the native
        // call fills.
        getDefaultImpl(resultHandle);
        return (SoDataCompositor) com.calnedor.internal.ObjectManager.getManagedObjectFor(SoDataCompositor.class, Long.valueOf(resultHandle[0]));
    }

    static {

        // The jar check comes first, so nativeDerivedClassInit is reached only after checkInit
        // returns.
        com.calnedor.ldm.internal.JarInitializer.checkInit();
nativeDerivedClassInit();
    }
}
