/*
 * Exposes a native material element to Java as a thin binding. Every public or overridden method
 * turns its wrapper arguments into native handles or primitive arrays, sending Inventor.ZeroHandle
 * for a null state, node or element, and forwards to a private static native counterpart. Setters
 * take a state, a node and the values, and compute array lengths here to pass alongside. Getters
 * return primitives, wrap a returned handle through ObjectManager, or build a fresh SbColor or
 * buffer view around data the native call supplies. The protected no-argument constructor
 * registers a Java subclass as a custom element type and keeps ElementManager's saved stack index
 * and element key in step with the native reply, while class loading runs nativeDerivedClassInit
 * and the nested Masks enum reads its values from native getters.
 */
package com.calnedor.inventor.elements;

import com.calnedor.internal.ElementManager;
import com.calnedor.internal.NativeTypeMap;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.devices.SoCpuBufferObject;
import com.calnedor.inventor.internal.JniInitializer;
import com.calnedor.inventor.misc.SoState;
import com.calnedor.inventor.nodes.SoNode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

/**
 * Declares no fields of its own; every read or change of material data goes through the native
 * handle held by the superclass.
 */
public class SoMaterialElement extends SoReplacedElement {
    /**
     * Builds the wrapper through the superclass from a name and creation data, then runs
     * initializeFields after the superclass constructor has finished.
     */
    protected SoMaterialElement(Inventor.ConstructorCommand command, String javaNativeName, Object... nativeData) {
        super(command, javaNativeName, nativeData);

        initializeFields();
    }

    /**
     * Wraps an existing native element identified by nHandle, then runs initializeFields as the
     * other constructor does.
     */
    protected SoMaterialElement(Inventor.ConstructorCommand command, long nHandle) {
        super(command, nHandle);

        initializeFields();
    }

    /**
     * Passes this element's handle and the state's handle to the native init; a null state is sent
     * as Inventor.ZeroHandle instead of failing here.
     */
    @Override
    protected void init(SoState state) {

        initImpl(getNativeResourceHandle(),
            state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle());
    }

    private static native void initImpl(long nThis,
        long state);

    /**
     * The comparison happens natively between the two handles, so the result depends only on
     * native data; a null element arrives there as Inventor.ZeroHandle.
     */
    @Override
    protected boolean matches(SoElement element) {

        return matchesImpl(getNativeResourceHandle(),
            element == null ? Inventor.ZeroHandle : element.getNativeResourceHandle());
    }

    private static native boolean matchesImpl(long nThis,
        long element);

    /**
     * The native copy comes back as a raw handle, which ObjectManager turns into the SoElement
     * wrapper returned to the caller.
     */
    @Override
    protected SoElement copyMatchInfo() {

        return ObjectManager.getManagedObjectFor(SoElement.class,
            copyMatchInfoImpl(getNativeResourceHandle()));
    }

    private static native long copyMatchInfoImpl(long nThis);

    /**
     * Sends the SbColor objects themselves as an Object array, with num taken from its length:
     * three colors give num 3, and a null array gives num 0 with a null array. Unlike setSpecular,
     * the colors are not unpacked to float arrays here.
     */
    public static void setDiffuse(SoState state,
        SoNode node,
        SbColor[] col) {

        setDiffuseImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            node == null ? Inventor.ZeroHandle : node.getNativeResourceHandle(),
            col == null ? 0 : col.length,
            col);
    }

    private static native void setDiffuseImpl(long state,
        long node,
        int num,
        Object[] col);

    /**
     * Each float is one transparency entry and num is trans.length, so an empty array and a null
     * array both send num 0, the null case with no array at all.
     */
    public static void setTransparency(SoState state,
        SoNode node,
        float[] trans) {

        setTransparencyImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            node == null ? Inventor.ZeroHandle : node.getNativeResourceHandle(),
            trans == null ? 0 : trans.length,
            trans);
    }

    private static native void setTransparencyImpl(long state,
        long node,
        int num,
        float[] trans);

    /**
     * Only the backing float array of col is passed, with no length; a null color sends a null
     * array.
     */
    public static void setSpecular(SoState state,
        SoNode node,
        SbColor col) {

        setSpecularImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            node == null ? Inventor.ZeroHandle : node.getNativeResourceHandle(),
            col == null ? null : col.array);
    }

    private static native void setSpecularImpl(long state,
        long node,
        float[] col);

    /**
     * The shininess value is forwarded unchanged, with no range check on the Java side.
     */
    public static void setShininess(SoState state,
        SoNode node,
        float s) {

        setShininessImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            node == null ? Inventor.ZeroHandle : node.getNativeResourceHandle(),
            s);
    }

    private static native void setShininessImpl(long state,
        long node,
        float s);

    /**
     * Same pattern as setSpecular: the color's float array, or null, goes to the native setter.
     */
    public static void setAmbient(SoState state,
        SoNode node,
        SbColor col) {

        setAmbientImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            node == null ? Inventor.ZeroHandle : node.getNativeResourceHandle(),
            col == null ? null : col.array);
    }

    private static native void setAmbientImpl(long state,
        long node,
        float[] col);

    /**
     * Follows setAmbient, passing col.array or null for the emissive color.
     */
    public static void setEmissive(SoState state,
        SoNode node,
        SbColor col) {

        setEmissiveImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            node == null ? Inventor.ZeroHandle : node.getNativeResourceHandle(),
            col == null ? null : col.array);
    }

    private static native void setEmissiveImpl(long state,
        long node,
        float[] col);

    /**
     * numIndices comes from the array length, so five indices send 5; a null array sends 0 and
     * null.
     */
    public static void setColorIndices(SoState state,
        SoNode node,
        int[] indices) {

        setColorIndicesImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            node == null ? Inventor.ZeroHandle : node.getNativeResourceHandle(),
            indices == null ? 0 : indices.length,
            indices);
    }

    private static native void setColorIndicesImpl(long state,
        long node,
        int numIndices,
        int[] indices);

    /**
     * Forwards the int array as given with its length as num; the Java side does not interpret the
     * packed values.
     */
    public static void setPacked(SoState state,
        SoNode node,
        int[] colors) {

        setPackedImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            node == null ? Inventor.ZeroHandle : node.getNativeResourceHandle(),
            colors == null ? 0 : colors.length,
            colors);
    }

    private static native void setPackedImpl(long state,
        long node,
        int num,
        int[] colors);

    /**
     * The boolean is forwarded unchanged alongside the state and node handles.
     */
    public static void setColorMaterial(SoState state,
        SoNode node,
        boolean onOff) {

        setColorMaterialImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            node == null ? Inventor.ZeroHandle : node.getNativeResourceHandle(),
            onOff);
    }

    private static native void setColorMaterialImpl(long state,
        long node,
        boolean onOff);

    /**
     * The native call returns a buffer handle that ObjectManager maps to an SoCpuBufferObject
     * wrapper.
     */
    public static SoCpuBufferObject getPackedColors(SoState state) {

        return ObjectManager.getManagedObjectFor(SoCpuBufferObject.class,
            getPackedColorsImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle()));
    }

    private static native long getPackedColorsImpl(long state);

    /**
     * index is forwarded without any Java-side bounds check.
     */
    public static float getTransparency(SoState state,
        int index) {

        return getTransparencyImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            index);
    }

    private static native float getTransparencyImpl(long state,
        int index);

    public static float getShininess(SoState state) {

        return getShininessImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle());
    }

    private static native float getShininessImpl(long state);

    public static boolean isTransparent(SoState state) {

        return isTransparentImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle());
    }

    private static native boolean isTransparentImpl(long state);

    public static boolean getColorMaterial(SoState state) {

        return getColorMaterialImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle());
    }

    private static native boolean getColorMaterialImpl(long state);

    public static float getDefaultShininess() {

        return getDefaultShininessImpl();
    }

    private static native float getDefaultShininessImpl();

    /**
     * Returns the count as a long for the given state, whereas the instance getNumDiffuse below
     * returns an int read through this element's own handle.
     */
    public static long getNumDiffuse(SoState state) {

        return getNumDiffuseImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle());
    }

    private static native long getNumDiffuseImpl(long state);

    public static int getDefaultColorIndex() {

        return getDefaultColorIndexImpl();
    }

    private static native int getDefaultColorIndexImpl();

    public static long getNumColorIndices(SoState state) {

        return getNumColorIndicesImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle());
    }

    private static native long getNumColorIndicesImpl(long state);

    public static float getDefaultTransparency() {

        return getDefaultTransparencyImpl();
    }

    private static native float getDefaultTransparencyImpl();

    public static int getNumTransparencies(SoState state) {

        return getNumTransparenciesImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle());
    }

    private static native int getNumTransparenciesImpl(long state);

    /**
     * Reads the count from this element's handle instead of from a state, through a separate
     * native method.
     */
    public int getNumDiffuse() {

        return getNumDiffuseImpl1(getNativeResourceHandle());
    }

    private static native int getNumDiffuseImpl1(long nThis);

    /**
     * The int array is returned exactly as the native method produced it.
     */
    public static int[] getColorIndices(SoState state) {

        return getColorIndicesImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle());
    }

    private static native int[] getColorIndicesImpl(long state);

    public int getNumColorIndices() {

        return getNumColorIndicesImpl1(getNativeResourceHandle());
    }

    private static native int getNumColorIndicesImpl1(long nThis);

    /**
     * Unlike getColorIndices, returns an IntBuffer view over a ByteBuffer from the native method
     * rather than an int array.
     */
    public static IntBuffer getDirectColorIndices(SoState state) {

        // View the native index buffer as read-only ints in native byte order
        ByteBuffer data = (ByteBuffer) getDirectColorIndicesImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle());
        // asIntBuffer fixes the byte order at the moment the view is made, so the order must be
        // set first; otherwise a big-endian buffer on a little-endian machine would yield each int
        // with its bytes reversed.
        if (data.order() != ByteOrder.nativeOrder()) {
            // order() changes the order of this same buffer and returns it, so the reassignment
            // keeps the same object.
            data = data.order(ByteOrder.nativeOrder());
        }

        // The read-only view stops writes through the returned IntBuffer; int i maps to four bytes
        // starting at 4 times i from the buffer's position, so int 2 reads bytes 8 to 11.
        IntBuffer result = data.asIntBuffer().asReadOnlyBuffer();
        return result;
    }

    private static native Object getDirectColorIndicesImpl(long state);

    /**
     * index is passed through as is, with no Java-side range handling.
     */
    public static int getColorIndex(SoState state,
        int index) {

        return getColorIndexImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            index);
    }

    private static native int getColorIndexImpl(long state,
        int index);

    /**
     * Allocates a new SbColor on every call and lets the native method write the color at index
     * into its array, so a caller can keep or change the result without touching the one returned
     * by a later call.
     */
    public static SbColor getDiffuse(SoState state,
        int index) {

        SbColor c = new SbColor();
        getDiffuseImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            index,
            c.array);
        return c;
    }

    private static native void getDiffuseImpl(long state,
        int index,
        float[] col);

    public static float getDefaultAmbientIntensity() {

        return getDefaultAmbientIntensityImpl();
    }

    private static native float getDefaultAmbientIntensityImpl();

    /**
     * Same fill-in pattern as getDiffuse, without an index; getAmbient and getEmissive below work
     * the same way.
     */
    public static SbColor getSpecular(SoState state) {

        SbColor c = new SbColor();
        getSpecularImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            c.array);
        return c;
    }

    private static native void getSpecularImpl(long state,
        float[] col);

    public static SbColor getAmbient(SoState state) {

        SbColor c = new SbColor();
        getAmbientImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            c.array);
        return c;
    }

    private static native void getAmbientImpl(long state,
        float[] col);

    public static SbColor getEmissive(SoState state) {

        SbColor c = new SbColor();
        getEmissiveImpl(state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            c.array);
        return c;
    }

    private static native void getEmissiveImpl(long state,
        float[] col);

    /**
     * Native accessor for the class type identifier, returned as a String and visible only within
     * the package.
     */
    static native String getClassTypeId();

    /**
     * Forwards both handles to the native push; a null state becomes Inventor.ZeroHandle.
     */
    @Override
    public void push(SoState state) {

        pushImpl(getNativeResourceHandle(),
            state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle());
    }

    private static native void pushImpl(long nThis,
        long state);

    /**
     * prevTopElement is also passed by handle, with null mapped to Inventor.ZeroHandle.
     */
    @Override
    public void pop(SoState state,
        SoElement prevTopElement) {

        popImpl(getNativeResourceHandle(),
            state == null ? Inventor.ZeroHandle : state.getNativeResourceHandle(),
            prevTopElement == null ? Inventor.ZeroHandle : prevTopElement.getNativeResourceHandle());
    }

    private static native void popImpl(long nThis,
        long state,
        long prevTopElement);

    /**
     * Returns a new SbColor filled by the native default; the three getDefault color methods below
     * follow the same steps.
     */
    public static SbColor getDefaultDiffuse() {

        SbColor c = new SbColor();
        getDefaultDiffuseImpl(c.array);
        return c;
    }

    private static native void getDefaultDiffuseImpl(float[] col);

    public static SbColor getDefaultEmissive() {

        SbColor c = new SbColor();
        getDefaultEmissiveImpl(c.array);
        return c;
    }

    private static native void getDefaultEmissiveImpl(float[] col);

    public static SbColor getDefaultAmbient() {

        SbColor c = new SbColor();
        getDefaultAmbientImpl(c.array);
        return c;
    }

    private static native void getDefaultAmbientImpl(float[] col);

    public static SbColor getDefaultSpecular() {

        SbColor c = new SbColor();
        getDefaultSpecularImpl(c.array);
        return c;
    }

    private static native void getDefaultSpecularImpl(float[] col);

    /**
     * Reads the stack index from the native side on each call; the constructor instead records
     * per-class values in ElementManager.
     */
    @Deprecated
    public static int getClassStackIndex() {

        return getClassStackIndexImpl();
    }

    private static native int getClassStackIndexImpl();

    /**
     * Used when a Java subclass is instantiated. ctorImpl creates the native object inside
     * this(...) first, so a handle exists before registration calls getNativeResourceHandle.
     */
    protected SoMaterialElement() {
        this(Inventor.ConstructorCommand.CreateFromInstance, ctorImpl());

        // Register this Java class as a custom element type on the native side
        Class elementType = this.getClass();
        // Sends along the stack index and element key saved by any earlier construction of the
        // same class; the native reply is an int array whose first entry is stored as the stack
        // index and second as the element key.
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

    /**
     * Creates the native object and returns its handle for the delegating constructor.
     */
    private static native long ctorImpl();

    /**
     * Registers the subclass natively using NativeTypeMap's wrapper flag and type name, and
     * returns the two-entry properties array.
     */
    private static native int[] initCustomClass(long parentHandle, Inventor inventorInstance, boolean useWrapper, String className, int modelPropertyStackKey, int modelPropertyElementKey);

    private static native void nativeDerivedClassInit();

    static {
        // Runs once when the class is loaded, before any constructor or static method of this
        // class can execute.
        nativeDerivedClassInit();
    }

    /**
     * Each constant takes its int value from the native side while the enum class initializes, so
     * the values are whatever the native library reports at that moment.
     */
    public static enum Masks implements IntegerValuedEnum {
        COLOR_MATERIAL_MASK(getCOLORMATERIALMASK())
    ,        DIFFUSE_MASK(getDIFFUSEMASK())
    ,        AMBIENT_MASK(getAMBIENTMASK())
    ,        EMISSIVE_MASK(getEMISSIVEMASK())
    ,        SPECULAR_MASK(getSPECULARMASK())
    ,        SHININESS_MASK(getSHININESSMASK())
    ,        TRANSPARENCY_MASK(getTRANSPARENCYMASK())
    ,        ALL_MASK(getALLMASK())
    ;

        /**
         * Each getter calls JniInitializer.checkInit before its native read, because Masks can be
         * initialized on its own, apart from the outer class's static block.
         */
        private static int getSHININESSMASK() { JniInitializer.checkInit(); return getSHININESSMASKNative(); }
        private static native int getSHININESSMASKNative();
        private static int getSPECULARMASK() { JniInitializer.checkInit(); return getSPECULARMASKNative(); }
        private static native int getSPECULARMASKNative();
        private static int getALLMASK() { JniInitializer.checkInit(); return getALLMASKNative(); }
        private static native int getALLMASKNative();
        private static int getTRANSPARENCYMASK() { JniInitializer.checkInit(); return getTRANSPARENCYMASKNative(); }
        private static native int getTRANSPARENCYMASKNative();
        private static int getDIFFUSEMASK() { JniInitializer.checkInit(); return getDIFFUSEMASKNative(); }
        private static native int getDIFFUSEMASKNative();
        private static int getCOLORMATERIALMASK() { JniInitializer.checkInit(); return getCOLORMATERIALMASKNative(); }
        private static native int getCOLORMATERIALMASKNative();
        private static int getEMISSIVEMASK() { JniInitializer.checkInit(); return getEMISSIVEMASKNative(); }
        private static native int getEMISSIVEMASKNative();
        private static int getAMBIENTMASK() { JniInitializer.checkInit(); return getAMBIENTMASKNative(); }
        private static native int getAMBIENTMASKNative();

        /**
         * Looks up the constant whose getValue equals toFind through IntegerValuedEnumHelper; this
         * int overload sits beside the String valueOf that every enum has.
         */
        public static Masks valueOf(int toFind) { return IntegerValuedEnumHelper.fromIntValue(Masks.class, toFind); }

        /**
         * Native mask value for the constant, set once by the constructor.
         */
        private int value;

        private Masks(int val) { value = val; }

        @Override
        public int getValue() { return value; }
    }
}
