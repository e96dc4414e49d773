/*
 * Mirrors a native shape-hints element on the scene-graph state by forwarding each call through
 * JNI, passing Java objects as native handles and nulls as Inventor.ZeroHandle. The four nested
 * enums hold integer codes that native code supplies when each enum initializes. Every int coming
 * back from native code is turned into a constant by IntegerValuedEnumHelper.fromIntValue. The
 * static set and get overloads act on whatever element the given state holds, while the protected
 * setElt overloads write into this instance's own native object. The no-argument constructor
 * creates the native object first, then registers the Java class and caches its stack index and
 * element key per class in ElementManager.
 */
package com.calnedor.inventor.elements;

import com.calnedor.internal.ElementManager;
import com.calnedor.internal.NativeTypeMap;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.internal.JniInitializer;
import com.calnedor.inventor.misc.SoState;
import com.calnedor.inventor.nodes.SoNode;

/**
 * Element that stores shape hint information, such as
 * vertex ordering, shape type, face type and winding type.
 */
public class SoShapeHintsElement extends SoElement {

    @Override
    protected void init(SoState state) {
        // Sends this element's handle and the state's handle to native code; a null state does not
        // throw here but is sent as Inventor.ZeroHandle.
        initImpl(getNativeResourceHandle(), state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle);
    }

    private static native void initImpl(long nativeResourceHandle, long stateHandle);

    /**
     * Value indicating the vertex ordering of a shape
     */
    public enum VertexOrderings implements IntegerValuedEnum
    {
        /**
         * Ordering is not known or can not be expressed by ordering (e.g., there
         * is a saddle, or a vertical tangent)
         */
        UNKNOWN_ORDERING(getUNKNOWNORDERING()),

        /**
         * Clockwise ordering
         */
        CLOCKWISE(getCLOCKWISE()),

        /**
         * Counterclockwise ordering
         */
        COUNTERCLOCKWISE(getCOUNTERCLOCKWISE()),

        /**
         * Unknown or as-is
         */
        ORDERING_AS_IS(getORDERINGASIS());

        ;

        /**
         * Stores the code that the constant list got from its native getter; the constants are
         * built in declaration order when the enum class initializes, so each getter runs once per
         * constant.
         */
        VertexOrderings(int value)
        {
            this.value = value;
        }

        /**
         * Native integer code for this constant; this value, not ordinal(), is what crosses the
         * JNI boundary and what valueOf(int) matches against.
         */
        private int value;

        public int getValue() {
            return value;
        }

        /**
         * Reverse lookup from a native code that overloads the built-in valueOf(String);
         * IntegerValuedEnumHelper finds the constant whose getValue() equals the argument, so a
         * code no constant carries is handled by that helper, not here.
         */
        public static VertexOrderings valueOf(int value)
        {
            return IntegerValuedEnumHelper.fromIntValue(VertexOrderings.class, value);
        }

    // Enum Values
        static private int getUNKNOWNORDERING() { JniInitializer.checkInit(); return getUNKNOWNORDERINGNative(); }
    /**
     * Like the getter above, each of these calls JniInitializer.checkInit() before the native
     * read, so no code is fetched from native code until that check has run, even though this
     * happens inside enum initialization.
     */
    static private int getCLOCKWISE() { JniInitializer.checkInit(); return getCLOCKWISENative(); }
    static private int getCOUNTERCLOCKWISE() { JniInitializer.checkInit(); return getCOUNTERCLOCKWISENative(); }
    static private int getORDERINGASIS() { JniInitializer.checkInit(); return getORDERINGASISNative(); }
    static private native int getUNKNOWNORDERINGNative();
    static private native int getCLOCKWISENative();
    static private native int getCOUNTERCLOCKWISENative();
    static private native int getORDERINGASISNative();
    }
    /**
     * Enumeration value indicating the shape type of a shape.
     */
    public enum ShapeTypes implements IntegerValuedEnum
    {
        /**
         * Shape type is not known (e.g., cubic surfaces not necessarily convex)
         */
        UNKNOWN_SHAPE_TYPE(getUNKNOWNSHAPETYPE()),

        /**
         * Solid
         */
        SOLID(getSOLID()),

        /**
         * Unknown or as-is
         */
        SHAPE_TYPE_AS_IS(getSHAPETYPEASIS());

        ;

        /**
         * Same pattern as VertexOrderings: the code comes from a native getter at enum
         * initialization and is kept unchanged.
         */
        ShapeTypes(int value)
        {
            this.value = value;
        }

        /**
         * Native code for the shape type; the constant's ordinal has no fixed relation to it.
         */
        private int value;

        public int getValue() {
            return value;
        }

        /**
         * Int-to-constant lookup used when a shape type code has to be turned back into a
         * constant, for example by getDefaultShapeType().
         */
        public static ShapeTypes valueOf(int value)
        {
            return IntegerValuedEnumHelper.fromIntValue(ShapeTypes.class, value);
        }

    // Enum Values
        static private int getUNKNOWNSHAPETYPE() { JniInitializer.checkInit(); return getUNKNOWNSHAPETYPENative(); }
    /**
     * Each getter runs the JNI init check, then reads its code from native code.
     */
    static private int getSOLID() { JniInitializer.checkInit(); return getSOLIDNative(); }
    static private int getSHAPETYPEASIS() { JniInitializer.checkInit(); return getSHAPETYPEASISNative(); }
    static private native int getUNKNOWNSHAPETYPENative();
    static private native int getSOLIDNative();
    static private native int getSHAPETYPEASISNative();
    }
    /**
     * Enumeration value indicating the face type of a shape.
     */
    public enum FaceTypes implements IntegerValuedEnum
    {
        /**
         * Shape is not known to be convex
         */
        UNKNOWN_FACE_TYPE(getUNKNOWNFACETYPE()),

        /**
         * All faces of the shape are convex
         */
        CONVEX(getCONVEX()),

        /**
         * Unknown or as-is
         */
        FACE_TYPE_AS_IS(getFACETYPEASIS());

        ;

        /**
         * Keeps the native face-type code handed over by the getter in the constant list.
         */
        FaceTypes(int value)
        {
            this.value = value;
        }

        /**
         * Native code for the face type, sent to native code by the set and setElt overloads.
         */
        private int value;

        public int getValue() {
            return value;
        }

        /**
         * Maps a native face-type code back to its constant, as getDefaultFaceType() does.
         */
        public static FaceTypes valueOf(int value)
        {
            return IntegerValuedEnumHelper.fromIntValue(FaceTypes.class, value);
        }

    // Enum Values
        static private int getUNKNOWNFACETYPE() { JniInitializer.checkInit(); return getUNKNOWNFACETYPENative(); }
    /**
     * Same check-then-read order as the other enum getters.
     */
    static private int getCONVEX() { JniInitializer.checkInit(); return getCONVEXNative(); }
    static private int getFACETYPEASIS() { JniInitializer.checkInit(); return getFACETYPEASISNative(); }
    static private native int getUNKNOWNFACETYPENative();
    static private native int getCONVEXNative();
    static private native int getFACETYPEASISNative();
    }
    /**
     * Enumeration value indicating the winding type of a shape.
     */
    public enum WindingTypes implements IntegerValuedEnum
    {

        /**
         *
         * No winding specified
         */
        NO_WINDING_TYPE(getNOWINDINGTYPE()),

        /**
         *
         * MODULO 2 Odd winding type
         */
        ODD_TYPE(getODDTYPE()),

        /**
         *
         * Non Zero winding rule
         */
        NON_ZERO_TYPE(getNONZEROTYPE()),

        /**
         *
         * Positive winding rule
         */
        POSITIVE_TYPE(getPOSITIVETYPE()),

        /**
         *
         * Negative winding rule
         */
        NEGATIVE_TYPE(getNEGATIVETYPE()),

        /**
         *
         * Absolute winding number greater than or equal to two
         */
        ABS_GEQ_TWO_TYPE(getABSGEQTWOTYPE()),

        ;
        /**
         * The getters are declared in a different order from the constants (NON_ZERO before ODD);
         * this has no effect, because each constant names its own getter and no code relies on
         * ordinal() or declaration order.
         */
        private static native int getNOWINDINGTYPENative();
        private static int getNOWINDINGTYPE() { JniInitializer.checkInit(); return getNOWINDINGTYPENative(); }
        private static native int getNONZEROTYPENative();
        private static int getNONZEROTYPE() { JniInitializer.checkInit(); return getNONZEROTYPENative(); }
        private static native int getODDTYPENative();
        private static int getODDTYPE() { JniInitializer.checkInit(); return getODDTYPENative(); }
        private static native int getPOSITIVETYPENative();
        private static int getPOSITIVETYPE() { JniInitializer.checkInit(); return getPOSITIVETYPENative(); }
        private static native int getNEGATIVETYPENative();
        private static int getNEGATIVETYPE() { JniInitializer.checkInit(); return getNEGATIVETYPENative(); }
        private static native int getABSGEQTWOTYPENative();
        private static int getABSGEQTWOTYPE() { JniInitializer.checkInit(); return getABSGEQTWOTYPENative(); }

        /**
         * Native winding code; get(SoState) and getDefaultWindingType() turn it back into a
         * constant through the helper.
         */
        private int value;

        public int getValue() {
            return value;
        }

        /**
         * Reverse lookup from a native winding code to its constant.
         */
        public static WindingTypes valueOf(int value)
        {
           return IntegerValuedEnumHelper.fromIntValue(WindingTypes.class, value);
        }

        /**
         * Private like every enum constructor; it only stores the code from the matching native
         * getter.
         */
        private WindingTypes(int value)
        {
            this.value = value;
        }
    }


/////////////////////////////////////////////////////////////////
/// 
/// Static methods
/// 
/////////////////////////////////////////////////////////////////

    protected SoShapeHintsElement() {
        // The native element is created first, so getNativeResourceHandle() is valid for the
        // registration below; the chained constructor also runs initializeFields() before this
        // body continues.
        this(ConstructorCommand.CreateFromInstance, ctorImpl());
        Class c = this.getClass();
        // Registers the runtime class with native code, passing whether it is a custom subclass,
        // its native type name, and any stack index and element key saved earlier for that same
        // class.
        int[] results = initCustomClass(getNativeResourceHandle(), this, NativeTypeMap.processCustomClass(c), NativeTypeMap.getNativeTypeName(c), ElementManager.getSavedClassStackIndex(c), ElementManager.getSavedClassElementKey(c));
        // The returned pair is stored per class, results[0] as the stack index and results[1] as
        // the element key, so the next instance of the same class passes them back to
        // initCustomClass.
        ElementManager.saveClassStackIndex(c, results[0]);
        ElementManager.saveClassElementKey(c, results[1]);
    }
    private static native long ctorImpl();

    private static native int[] initCustomClass(long nativeResourceHandle, Inventor instance, boolean isCustomClass, String nativeTypeName, int savedStackIndex, int savedElementKey);

    static native String getClassTypeId();

    @Deprecated
    public static int getClassStackIndex() {
        // Deprecated, but still forwards unchanged to the native stack index query.
        return getClassStackIndexImpl();
    }

    private static native int getClassStackIndexImpl();

    public static void set(SoState state, SoNode node, WindingTypes type) {
        // Sets only the winding type for the given node; a null type throws NullPointerException
        // at type.getValue() before any native call, while a null state or node becomes
        // ZeroHandle.
        setImpl5(state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle, node != null ? node.getNativeResourceHandle() : Inventor.ZeroHandle, type.getValue());
    }

    private static native void setImpl5(long stateHandle, long nodeHandle, int type);

    public static WindingTypes get(SoState state) {
        // One-slot out array: the native call writes the current winding code into results[0],
        // which is then mapped back to a WindingTypes constant.
        int[] results = new int[1];
        getImpl1(state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle, results);
        return IntegerValuedEnumHelper.fromIntValue(WindingTypes.class, results[0]);
    }

    private static native void getImpl1(long stateHandle, int[] result);

    public static void set(SoState state, SoNode node, VertexOrderings vertexOrdering, ShapeTypes shapeType, FaceTypes faceType) {
        // Sends the three hints for the given node as native codes; any null enum argument fails
        // here with NullPointerException.
        setImpl4(state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle, node != null ? node.getNativeResourceHandle() : Inventor.ZeroHandle, vertexOrdering.getValue(), shapeType.getValue(), faceType.getValue());
    }

    private static native void setImpl4(long stateHandle, long nodeHandle, int vertexOrdering, int shapeType, int faceType);

    public static boolean isVBOUsed(SoState state) {
        // The answer comes straight from native code for the element on this state; a null state
        // is sent as ZeroHandle.
        return isVBOUsedImpl(state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle);
    }

    private static native boolean isVBOUsedImpl(long stateHandle);

    public static void set(SoState state, SoNode node, boolean hasTextureCoordinate) {
        // Sets only the texture-coordinate flag, tied to the given node.
        setImpl6(state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle, node != null ? node.getNativeResourceHandle() : Inventor.ZeroHandle, hasTextureCoordinate);
    }

    private static native void setImpl6(long stateHandle, long nodeHandle, boolean hasTextureCoordinate);

    public static void set(SoState state, boolean vbo) {
        // Sets only the VBO flag, with no node argument.
        setImpl2(state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle, vbo);
    }

    private static native void setImpl2(long stateHandle, boolean vbo);

    public static void set(SoState state, WindingTypes type) {
        // Winding-only set without a node; this version calls setImpl1, the node version calls
        // setImpl5.
        setImpl1(state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle, type.getValue());
    }

    private static native void setImpl1(long stateHandle, int type);

    public static ShapeTypes getDefaultShapeType() {
        // Each default getter reads a native int and converts it with the same helper that get()
        // uses.
        return IntegerValuedEnumHelper.fromIntValue(ShapeTypes.class, getDefaultShapeTypeImpl());
    }

    private static native int getDefaultShapeTypeImpl();

    public static FaceTypes getDefaultFaceType() {
        return IntegerValuedEnumHelper.fromIntValue(FaceTypes.class, getDefaultFaceTypeImpl());
    }

    private static native int getDefaultFaceTypeImpl();

    public static VertexOrderings getDefaultVertexOrdering() {
        return IntegerValuedEnumHelper.fromIntValue(VertexOrderings.class, getDefaultVertexOrderingImpl());
    }

    private static native int getDefaultVertexOrderingImpl();

    public static boolean getDefaultVBOUsage() {
        // The default VBO flag is a boolean from native code, so no enum conversion is needed.
        return getDefaultVBOUsageImpl();
    }

    private static native boolean getDefaultVBOUsageImpl();

    public static WindingTypes getDefaultWindingType() {
        return IntegerValuedEnumHelper.fromIntValue(WindingTypes.class, getDefaultWindingTypeImpl());
    }

    private static native int getDefaultWindingTypeImpl();

    public static void set(SoState state, VertexOrderings vertexOrdering, ShapeTypes shapeType, FaceTypes faceType, WindingTypes windingType, boolean hasTextureCoordinate) {
        // Sets all five hints in one native call, with no node; all four enum arguments must be
        // non-null.
        setImpl3(state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle, vertexOrdering.getValue(), shapeType.getValue(), faceType.getValue(), windingType.getValue(), hasTextureCoordinate);
    }

    private static native void setImpl3(long stateHandle, int vertexOrdering, int shapeType, int faceType, int windingType, boolean hasTextureCoordinate);

    public static void set(SoState state, VertexOrderings vertexOrdering, ShapeTypes shapeType, FaceTypes faceType) {
        // Three-hint form without a node; winding and texture-coordinate handling are not passed.
        setImpl(state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle, vertexOrdering.getValue(), shapeType.getValue(), faceType.getValue());
    }

    private static native void setImpl(long stateHandle, int vertexOrdering, int shapeType, int faceType);

/////////////////////////////////////////////////////////////////
/// 
/// Private Static
/// 
/////////////////////////////////////////////////////////////////

    private static native void nativeDerivedClassInit();

    static {
        // Runs once when the class initializes, which happens before any instance is built or any
        // static method here is called.
        nativeDerivedClassInit();
    }

/////////////////////////////////////////////////////////////////
/// 
/// Methods
/// 
/////////////////////////////////////////////////////////////////

    @Override
    protected SoElement copyMatchInfo() {
        // Native code returns a handle, and ObjectManager gives back the Java SoElement managed
        // for it, so callers receive a Java object rather than a raw handle.
        return (SoElement)ObjectManager.getManagedObjectFor(SoElement.class, copyMatchInfoImpl(getNativeResourceHandle()));
    }

    private static native long copyMatchInfoImpl(long nativeResourceHandle);

    @Override
    protected boolean matches(SoElement element) {
        // A null element is sent as ZeroHandle and the match result comes from native code.
        return matchesImpl(getNativeResourceHandle(), element != null ? element.getNativeResourceHandle() : Inventor.ZeroHandle);
    }

    private static native boolean matchesImpl(long nativeResourceHandle, long elementHandle);

    @Override
    public void push(SoState state) {
        // Pushes this element onto the given state in native code.
        pushImpl(getNativeResourceHandle(), state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle);
    }

    private static native void pushImpl(long nativeResourceHandle, long stateHandle);

    protected void setElt(VertexOrderings vertexOrdering, ShapeTypes shapeType, FaceTypes faceType, WindingTypes windingType, boolean textureCoordinateHandling) {
        // Writes all five hints straight into this element's own native object instead of finding
        // the element through a state.
        setEltImpl2(getNativeResourceHandle(), vertexOrdering.getValue(), shapeType.getValue(), faceType.getValue(), windingType.getValue(), textureCoordinateHandling);
    }

    private static native void setEltImpl2(long eltHandle, int vertexOrdering, int shapeType, int faceType, int windingType, boolean textureCoordinateHandling);

    protected void setElt(VertexOrderings vertexOrdering, ShapeTypes shapeType, FaceTypes faceType) {
        // Three-hint write into this element; winding and texture handling are not passed.
        setEltImpl(getNativeResourceHandle(), vertexOrdering.getValue(), shapeType.getValue(), faceType.getValue());
    }

    private static native void setEltImpl(long eltHandle, int vertexOrdering, int shapeType, int faceType);

    protected void setElt(WindingTypes windingType) {
        // Winding-only write into this element's native object.
        setEltImpl1(getNativeResourceHandle(), windingType.getValue());
    }

    private static native void setEltImpl1(long eltHandle, int windingType);

/////////////////////////////////////////////////////////////////
/// 
/// Protected
/// 
/////////////////////////////////////////////////////////////////

    protected SoShapeHintsElement(ConstructorCommand command, long handle) {
        // Both protected constructors run initializeFields() only after the superclass constructor
        // has taken the command and the handle or arguments.
        super(command, handle);
        initializeFields();
    }

    protected SoShapeHintsElement(ConstructorCommand command, String targetType, Object... arguments) {
        super(command, targetType, arguments);
        initializeFields();
    }

}
