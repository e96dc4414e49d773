/*
 * Wraps a native replaced state element that holds the current SoDataSetId. The static set and get
 * methods store and read the ID object through an SoState, passing handles, or ZeroHandle for
 * null, and mapping the returned handle back to a managed SoDataSetId through ObjectManager.
 * Loading the class runs the jar check and then native class setup, and the no-argument
 * constructor registers the class and caches its stack index and element key in ElementManager.
 */
package com.calnedor.ldm.elements;

import com.calnedor.internal.ElementManager;
import com.calnedor.internal.NativeTypeMap;
import com.calnedor.inventor.Inventor;
import com.calnedor.ldm.nodes.SoDataSetId;

/**
 * This element contains the ID of the currently used LDM data set in a scene graph.
 * 
 */
public class SoDataSetIdElement extends com.calnedor.inventor.elements.SoReplacedElement {
    private native static long ctorImpl();
    private native static void setImpl(long state, long dataSetId);
    private native static void initImpl(long handle, long state);
    private native static void nativeDerivedClassInit();
    private native static int[] initCustomClass(long handle, Inventor objAsSelf, boolean isCustomClass, String purifiedTypeName, int stackIndex, int elementKey);
    native static String getClassTypeId();
    private native static int getClassStackIndexImpl();
    private native static long getImpl(long state);

    /**
     * Builds the element through the superclass from a name and argument list, then runs
     * initializeFields.
     */
    protected SoDataSetIdElement(Inventor.ConstructorCommand ctorCommand, String name,Object...args) {
        super(ctorCommand, name, args);
        this.initializeFields();
    }

    protected SoDataSetIdElement(Inventor.ConstructorCommand ctorCommand, long handle) {
        super(ctorCommand, handle);
        this.initializeFields();
    }

    protected void init(com.calnedor.inventor.misc.SoState state) {
        // A null state is sent as ZeroHandle.
        initImpl(this.getNativeResourceHandle(), state != null ? state.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle);
    }

    protected SoDataSetIdElement() {
        // The native element must exist before initCustomClass, which takes its handle.
        this(ConstructorCommand.CreateFromInstance, ctorImpl());

        Class thisClass = this.getClass();
        boolean isCustomClass = NativeTypeMap.processCustomClass(thisClass);
        String purifiedTypeName = NativeTypeMap.getNativeTypeName(thisClass);
        // Passes in this class's saved stack index and element key, and receives the pair to
        // cache, with the index at [0] and the key at [1].
        int[] stackIndex_elementKey = initCustomClass(this.getNativeResourceHandle(), (com.calnedor.inventor.Inventor) this, isCustomClass, purifiedTypeName, ElementManager.getSavedClassStackIndex(thisClass), ElementManager.getSavedClassElementKey(thisClass));
        ElementManager.saveClassStackIndex(thisClass, stackIndex_elementKey[0]);
        ElementManager.saveClassElementKey(thisClass, stackIndex_elementKey[1]);
    }

    @Deprecated(since="9.3.0.0")
    public static int getClassStackIndex() {
        // Returns the native value directly, without consulting the ElementManager cache.
        return getClassStackIndexImpl();
    }

    /**
     * Sets the element.
     */
    public static void set(com.calnedor.inventor.misc.SoState state,SoDataSetId dataSetId) {
        // Unlike SoDataSetElement.set, no node is passed, only the state and ID handles, each
        // ZeroHandle when null.
        setImpl(state != null ? state.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle, dataSetId != null ? dataSetId.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle);
    }

    /**
     * Returns the current data set id.
     */
    public static SoDataSetId get(com.calnedor.inventor.misc.SoState state) {
        // The native getImpl returns the handle directly, so no result array is needed before
        // ObjectManager wraps it.
        return (SoDataSetId) com.calnedor.internal.ObjectManager.getManagedObjectFor(SoDataSetId.class, Long.valueOf(getImpl(state != null ? state.getNativeResourceHandle().longValue() : com.calnedor.inventor.Inventor.ZeroHandle)));
    }

    static {

        // The jar check runs before nativeDerivedClassInit, so native class setup follows only
        // after checkInit returns.
        com.calnedor.ldm.internal.JarInitializer.checkInit();
nativeDerivedClassInit();
    }
}
