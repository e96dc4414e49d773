/*
 * Java side of a native accumulated state element that holds uniform-grid clipping nodes. Static
 * set, get and getAll read and write the element in an SoState by native handle. Instance push,
 * pop, setElt and init forward this element's handle together with the state's. Every wrapper
 * turns a null argument into ZeroHandle rather than throwing. The protected no-argument
 * constructor builds the native element, then registers the runtime class natively and stores the
 * returned stack index and element key per class in ElementManager, so later instances of that
 * class pass them back.
 */
package com.calnedor.velmeto.elements;

import com.calnedor.internal.ElementManager;
import com.calnedor.internal.NativeTypeMap;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.elements.SoAccumulatedElement;
import com.calnedor.inventor.elements.SoElement;
import com.calnedor.inventor.misc.SoState;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.velmeto.internal.JarInitializer;
import com.calnedor.velmeto.nodes.SoUniformGridClipping;

import java.util.ArrayList;

/**
 * This element contains current Uniform space Clipping.
 */
public class SoUniformGridClippingElement extends SoAccumulatedElement {

    private static native void setImpl(long currentState, long newClipping);

    /**
     * This function stores a new SoUniformGridClipping to the state.
     * 
     * @param currentState Current render state 
     * @param newClipping Node implementing newer clipping
     */
    public static void set(SoState currentState, SoNode newClipping) {

        // There is no null check: a missing state or node is sent as ZeroHandle instead of raising
        // an exception.
        setImpl(currentState != null ? currentState.getNativeResourceHandle() : Inventor.ZeroHandle 
                , newClipping != null ? newClipping.getNativeResourceHandle() : Inventor.ZeroHandle );
    }

    private static native void getImpl(long currentState, long[] elementAndResult);

    /**
     * This function gets the SoUniformGridClipping from a SoState.
     * 
     * @param currentState Current render state 
     * @return Currently active clipping node
     */
    public static SoUniformGridClipping get(SoState currentState) {

        // One-slot out array: native code writes the clipping node's handle into result[0], which
        // is then mapped to a managed SoUniformGridClipping.
        long[] result = new long[1];
        
        getImpl(currentState != null ? currentState.getNativeResourceHandle() : Inventor.ZeroHandle, result);
        
        return (SoUniformGridClipping) ObjectManager.getManagedObjectFor(SoUniformGridClipping.class, result[0]);
    }

    private static native long ctorImpl();

    static {
        // Order matters here: checkInit runs before nativeDerivedClassInit, the first native call
        // this class makes.
        JarInitializer.checkInit();
        nativeDerivedClassInit();
    }

    private static native void nativeDerivedClassInit();

    /**
     * @return Stack index
     */
    @Deprecated
    public static int getClassStackIndex() {
        return getClassStackIndexImpl();
    }

    private static native int getClassStackIndexImpl();

    private static native int[] initCustomClass(long object, Inventor obj, boolean isCustomClass, String nativeTypeName,
            int savedClassStackIndex, int savedClassElementKey);

    static native String getClassTypeId();

    protected SoUniformGridClippingElement(Inventor.ConstructorCommand arg0, String id, Object... args) {
        super(arg0, id, args);
        initializeFields();
    }

    protected SoUniformGridClippingElement(Inventor.ConstructorCommand arg0, long arg1) {
        super(arg0, arg1);
        initializeFields();
    }

    protected SoUniformGridClippingElement() {
        // Pairs CreateFromInstance with a fresh native handle from ctorImpl.
        this(Inventor.ConstructorCommand.CreateFromInstance, ctorImpl());

        // getClass gives the runtime class, so a subclass is registered and saved under its own
        // entry rather than this class's.
        final Class<? extends SoUniformGridClippingElement> elementClass = getClass();

        // Sends the stack index and element key saved earlier for this class and gets back a
        // two-slot array. Slot 0 is the stack index and slot 1 the element key, and both are saved
        // for the next instance of the same class.
        int[] result = initCustomClass(getNativeResourceHandle(), this, NativeTypeMap.processCustomClass(elementClass),
                NativeTypeMap.getNativeTypeName(elementClass), ElementManager.getSavedClassStackIndex(elementClass),
                ElementManager.getSavedClassElementKey(elementClass));
        ElementManager.saveClassStackIndex(elementClass, result[0]);
        ElementManager.saveClassElementKey(elementClass, result[1]);
    }

    private static native void pushImpl(long object, long state);

    /**
     * @param state Current render state
     */
    public void push(SoState state) {
        pushImpl(getNativeResourceHandle(),
                state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle);
    }

    private static native void popImpl(long object, long state, long prevTopElement);

    /**
     * @param state Current render state
     * @param prevTopElement Previous element
     */
    public void pop(SoState state, SoElement prevTopElement) {
        // prevTopElement may be null and is then sent as ZeroHandle, alongside the state.
        popImpl(getNativeResourceHandle(),
                state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle,
                prevTopElement != null ? prevTopElement.getNativeResourceHandle() : Inventor.ZeroHandle);
    }

    private static native void setEltImpl(long object, long node);

    /**
     * Sets this element in node.
     * 
     * @param node Node to modify
     */
    protected void setElt(SoNode node) {

        setEltImpl(getNativeResourceHandle(),
                node != null ? node.getNativeResourceHandle() : Inventor.ZeroHandle);
    }

    private static native void initImpl(long object, long state);

    /**
     * Initializes the element.
     * 
     * @param state Current render state
     */
    protected void init(SoState state) {
        initImpl(getNativeResourceHandle(),
                state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle);
    }

    private static native long[] getAllImpl(long state);

    /**
     * @return All clipping nodes in the state, or null if there are none
     * 
     * @param state Current render state
     */
    public static ArrayList<SoUniformGridClipping> getAll(SoState state) {
        
        // A null or empty native result gives null, not an empty list. Otherwise each handle is
        // mapped to its managed node, in native order.
        long[] result = getAllImpl(state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle);
        if( null == result || result.length == 0){
            return null;
        }
        
        final ArrayList<SoUniformGridClipping> list = new ArrayList<>( result.length );
        for (long id : result) {
            // Each handle is resolved with getManagedObjectFor, the same lookup get uses for its
            // single result.
            list.add( (SoUniformGridClipping) ObjectManager.getManagedObjectFor(SoUniformGridClipping.class, id) );
        }
        
        return list;
    }
}
