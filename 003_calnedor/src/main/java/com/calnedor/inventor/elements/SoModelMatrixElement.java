/*
 * Binds Java to a native model matrix element and leaves all matrix arithmetic to native code.
 * Static methods take a state, a node and a math value, then pass the value's float array (or
 * null) along with native handles, sending Inventor.ZeroHandle for null. Getters allocate a fresh
 * SbMatrix and let the native call fill its array, so each result is a new object. The protected
 * Elt methods do the same work against this element's own handle for subclasses. The protected
 * no-argument constructor registers such a subclass natively and saves the returned stack index
 * and element key in ElementManager.
 */
package com.calnedor.inventor.elements;

import com.calnedor.internal.ElementManager;
import com.calnedor.internal.NativeTypeMap;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbMatrix;
import com.calnedor.inventor.SbRotation;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.misc.SoState;
import com.calnedor.inventor.nodes.SoNode;

/**
 * Declares no Java fields; every matrix read or change goes through the native handle inherited
 * from SoAccumulatedElement.
 */
public class SoModelMatrixElement extends SoAccumulatedElement {
    protected SoModelMatrixElement(Inventor.ConstructorCommand command, String javaNativeName, Object... nativeData) {
        super(command, javaNativeName, nativeData);

        initializeFields();
    }

    /**
     * Wraps an existing native element by handle and then runs initializeFields.
     */
    protected SoModelMatrixElement(Inventor.ConstructorCommand command, long nHandle) {
        super(command, nHandle);

        initializeFields();
    }

    /**
     * The comparison is done natively; a null element is passed as Inventor.ZeroHandle.
     */
    @Override
    protected boolean matches(SoElement element) {

        return matchesImpl(getNativeResourceHandle(),
            element == null ? Inventor.ZeroHandle : element.getNativeResourceHandle());
    }

    private static native boolean matchesImpl(long nThis,
        long element);

    /**
     * The native copy returns a handle that ObjectManager maps to its managed SoElement wrapper.
     */
    @Override
    protected SoElement copyMatchInfo() {

        return ObjectManager.getManagedObjectFor(SoElement.class,
            copyMatchInfoImpl(getNativeResourceHandle()));
    }

    private static native long copyMatchInfoImpl(long nThis);

    /**
     * Only translation.array reaches the native side; a null vector sends a null array.
     */
    public static void translateBy(SoState state,
        SoNode node,
        SbVec3f translation) {

        translateByImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            node == null ? Inventor.ZeroHandle : node.getNativeResourceHandle(),
            translation == null ? null : translation.array);
    }

    private static native void translateByImpl(long state,
        long node,
        float[] translation);

    /**
     * Passes the rotation's backing float array, or null, with the state and node handles.
     */
    public static void rotateBy(SoState state,
        SoNode node,
        SbRotation rotation) {

        rotateByImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            node == null ? Inventor.ZeroHandle : node.getNativeResourceHandle(),
            rotation == null ? null : rotation.array);
    }

    private static native void rotateByImpl(long state,
        long node,
        float[] rotation);

    public static void scaleBy(SoState state,
        SoNode node,
        SbVec3f scaleFactor) {

        scaleByImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            node == null ? Inventor.ZeroHandle : node.getNativeResourceHandle(),
            scaleFactor == null ? null : scaleFactor.array);
    }

    private static native void scaleByImpl(long state,
        long node,
        float[] scaleFactor);

    /**
     * The matrix travels as its backing float array, and no arithmetic happens in Java.
     */
    public static void mult(SoState state,
        SoNode node,
        SbMatrix matrix) {

        multImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            node == null ? Inventor.ZeroHandle : node.getNativeResourceHandle(),
            matrix == null ? null : matrix.array);
    }

    private static native void multImpl(long state,
        long node,
        float[] matrix);

    public static void makeIdentity(SoState state,
        SoNode node) {

        makeIdentityImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            node == null ? Inventor.ZeroHandle : node.getNativeResourceHandle());
    }

    private static native void makeIdentityImpl(long state,
        long node);

    /**
     * multLeft is forwarded unchanged with the matrix's float array.
     */
    public static void set(SoState state,
        SoNode node,
        SbMatrix matrix,
        boolean multLeft) {

        setImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            node == null ? Inventor.ZeroHandle : node.getNativeResourceHandle(),
            matrix == null ? null : matrix.array,
            multLeft);
    }

    private static native void setImpl(long state,
        long node,
        float[] matrix,
        boolean multLeft);

    /**
     * Shorthand for set with multLeft true.
     */
    public static void set(SoState state,
        SoNode node,
        SbMatrix matrix) {

        set(state,
            node,
            matrix,
            true);
    }

    /**
     * Defaults multLeft to true, matching the static three-argument set.
     */
    protected void setElt(SbMatrix matrix) {

        setElt(matrix,
            true);
    }

    /**
     * Returns a new SbMatrix whose array the native call fills from the state, so each call yields
     * a separate object.
     */
    public static SbMatrix getCombinedCullMatrix(SoState state) {

        SbMatrix a = new SbMatrix();
        getCombinedCullMatrixImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            a.array);
        return a;
    }

    private static native void getCombinedCullMatrixImpl(long state,
        float[] a);

    /**
     * Sends the matrix array, or null, with the state and node handles.
     */
    public static void setCullMatrix(SoState state,
        SoNode node,
        SbMatrix matrix) {

        setCullMatrixImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            node == null ? Inventor.ZeroHandle : node.getNativeResourceHandle(),
            matrix == null ? null : matrix.array);
    }

    private static native void setCullMatrixImpl(long state,
        long node,
        float[] matrix);

    /**
     * Instance form of popMatrix, acting on this element's handle with the given matrix array.
     */
    protected void popMatrixElt(SbMatrix matrix) {

        popMatrixEltImpl(getNativeResourceHandle(),
            matrix == null ? null : matrix.array);
    }

    private static native void popMatrixEltImpl(long nThis,
        float[] matrix);

    /**
     * popToMatrix is passed as its float array; a null matrix sends null.
     */
    public static void popMatrix(SoState state,
        SbMatrix popToMatrix) {

        popMatrixImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            popToMatrix == null ? null : popToMatrix.array);
    }

    private static native void popMatrixImpl(long state,
        float[] popToMatrix);

    /**
     * Allocates a new SbMatrix and lets the native getter write the state's matrix into it.
     */
    public static SbMatrix get(SoState state) {

        SbMatrix a = new SbMatrix();
        getImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            a.array);
        return a;
    }

    private static native void getImpl(long state,
        float[] a);

    /**
     * Returns a fresh SbMatrix filled through this element's handle; pushMatrix does the same from
     * a state.
     */
    protected SbMatrix pushMatrixElt() {

        SbMatrix a = new SbMatrix();
        pushMatrixEltImpl(getNativeResourceHandle(),
            a.array);
        return a;
    }

    private static native void pushMatrixEltImpl(long nThis,
        float[] a);

    public static SbMatrix pushMatrix(SoState state) {

        SbMatrix a = new SbMatrix();
        pushMatrixImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            a.array);
        return a;
    }

    private static native void pushMatrixImpl(long state,
        float[] a);

    /**
     * The Elt methods from here on act on this element itself, passing each value's array or null
     * with its handle.
     */
    protected void scaleEltBy(SbVec3f scaleFactor) {

        scaleEltByImpl(getNativeResourceHandle(),
            scaleFactor == null ? null : scaleFactor.array);
    }

    private static native void scaleEltByImpl(long nThis,
        float[] scaleFactor);

    protected void rotateEltBy(SbRotation rotation) {

        rotateEltByImpl(getNativeResourceHandle(),
            rotation == null ? null : rotation.array);
    }

    private static native void rotateEltByImpl(long nThis,
        float[] rotation);

    protected void translateEltBy(SbVec3f translation) {

        translateEltByImpl(getNativeResourceHandle(),
            translation == null ? null : translation.array);
    }

    private static native void translateEltByImpl(long nThis,
        float[] translation);

    protected void makeEltIdentity() {

        makeEltIdentityImpl(getNativeResourceHandle());
    }

    private static native void makeEltIdentityImpl(long nThis);

    /**
     * The one-argument setElt reaches this setter with multLeft true.
     */
    protected void setElt(SbMatrix a,
        boolean multLeft) {

        setEltImpl(getNativeResourceHandle(),
            a == null ? null : a.array,
            multLeft);
    }

    private static native void setEltImpl(long nThis,
        float[] a,
        boolean multLeft);

    /**
     * Passes a.array, or null, with this element's handle.
     */
    protected void multElt(SbMatrix a) {

        multEltImpl(getNativeResourceHandle(),
            a == null ? null : a.array);
    }

    private static native void multEltImpl(long nThis,
        float[] a);

    /**
     * Package-level native accessor for the class type identifier.
     */
    static native String getClassTypeId();

    /**
     * Forwards to the native push with this element's handle and the state's handle, a null state
     * becoming Inventor.ZeroHandle.
     */
    @Override
    public void push(SoState state) {

        pushImpl(getNativeResourceHandle(),
            state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle());
    }

    private static native void pushImpl(long nThis,
        long state);

    /**
     * Reads the stack index natively on each call; subclasses registered by the constructor keep
     * theirs in ElementManager.
     */
    @Deprecated
    public static int getClassStackIndex() {

        return getClassStackIndexImpl();
    }

    private static native int getClassStackIndexImpl();

    /**
     * ctorImpl runs first through this(...), giving a native handle that initCustomClass can then
     * use.
     */
    protected SoModelMatrixElement() {
        this(Inventor.ConstructorCommand.CreateFromInstance, ctorImpl());

        // Register this Java class as a custom element type on the native side
        Class elementType = this.getClass();
        // Passes the class's previously saved stack index and element key; the returned pair is
        // stored back in ElementManager in the same order.
        int[] properties = initCustomClass(getNativeResourceHandle(),
            this,
            NativeTypeMap.processCustomClass(elementType),
            NativeTypeMap.getNativeTypeName(elementType),
            ElementManager.getSavedClassStackIndex(elementType),
            ElementManager.getSavedClassElementKey(elementType));

        // Stay in sync with the C side knowledge of our stack / key.
        ElementManager.saveClassStackIndex(elementType, properties[0]);
        ElementManager.saveClassElementKey(elementType, properties[1]);
    }

    private static native int[] initCustomClass(long parentHandle, Inventor inventorInstance, boolean useWrapper, String className, int modelPropertyStackKey, int modelPropertyElementKey);

    private static native long ctorImpl();

    /**
     * Forwards init with this element's handle and the state's handle.
     */
    @Override
    protected void init(SoState state) {

        initImpl(getNativeResourceHandle(),
            state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle());
    }

    private static native void initImpl(long nThis,
        long state);

    private static native void nativeDerivedClassInit();

    static {
        // Runs once on class load, before any instance is built or any static method runs.
        nativeDerivedClassInit();
    }
}
