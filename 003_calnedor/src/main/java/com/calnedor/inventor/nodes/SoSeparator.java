/*
 * Wraps a native separator group node, extending SoGroup with caching, culling, fast-editing and
 * render-unit settings that are exposed as field wrappers. Construction always goes through the
 * protected handle constructor, which binds each public field to the native field with the given
 * name. The two public constructors differ only in which native factory produces the handle.
 * Cachings and FastEditings take their integer codes from native getters during enum
 * initialization, while RenderUnitIds uses fixed negative literals.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFInt32;
import com.calnedor.inventor.internal.JniInitializer;

@SuppressWarnings("unused")
public class SoSeparator extends SoGroup {
    private static native long ctorImpl1(int numChildren);
    private static native long ctorImpl();

    static native String getClassTypeId();

    // Define named constants for enum values.
    public enum Cachings implements IntegerValuedEnum {
        /**
         * Cachings is shared by four fields: renderCaching, boundingBoxCaching, renderCulling and
         * pickCulling. Each constant's integer comes from a native getter, so ordinal order says
         * nothing about the native value.
         */
        OFF(getOFF()),
        ON(getON()),
        AUTO(getAUTO());

        private static native int getOFFNative();
        /**
         * checkInit() is called before each native getter, and these getters run while the enum
         * constants are being constructed.
         */
        private static int getOFF() {
            JniInitializer.checkInit();
            return getOFFNative();
        }

        private static native int getONNative();
        private static int getON() {
            JniInitializer.checkInit();
            return getONNative();
        }

        private static native int getAUTONative();
        private static int getAUTO() {
            JniInitializer.checkInit();
            return getAUTONative();
        }
        

        private int value;
        Cachings(int value) {
            this.value = value;
        }

        /**
         * Maps a native integer back to its constant through IntegerValuedEnumHelper, so
         * valueOf(AUTO.getValue()) returns AUTO.
         */
        public static Cachings valueOf(int value) {
            return IntegerValuedEnumHelper.fromIntValue(Cachings.class, value);
        }
        
        @Override
        public int getValue() {
            return this.value;
        }
    }

    /**
     * Uses the same native-lookup scheme as Cachings; these constants are the values of the
     * fastEditing field.
     */
    public enum FastEditings implements IntegerValuedEnum {
         DISABLE        (getDISABLE()),         // Fast editing of nodes is not enabled.
         KEEP_ZBUFFER   (getKEEPZBUFFER()),     // Fast editing is enabled.
                                                // Keep existing Z Buffer.
         CLEAR_ZBUFFER  (getCLEARZBUFFER());   // Fast editing is enabled.
                                                // Clear Z Buffer.
        
        private static native int getDISABLENative();
        private static int getDISABLE() {
            JniInitializer.checkInit();
            return getDISABLENative();
        }

        private static native int getKEEPZBUFFERNative();
        private static int getKEEPZBUFFER() {
            JniInitializer.checkInit();
            return getKEEPZBUFFERNative();
        }

        private static native int getCLEARZBUFFERNative();
        private static int getCLEARZBUFFER() {
            JniInitializer.checkInit();
            return getCLEARZBUFFERNative();
        }
        

        private int value;
        FastEditings(int value) {
            this.value = value;
        }

        public static FastEditings valueOf(int value) {
            return IntegerValuedEnumHelper.fromIntValue(FastEditings.class, value);
        }

        @Override
        public int getValue() {
            return this.value;
        }
    }

    /**
     * Special values for renderUnitId. Unlike the other enums, these are fixed literals (-1, -2
     * and -3) with no native lookup and no valueOf(int). Because renderUnitId is a plain
     * SoSFInt32, pass getValue(); for example, SO_RENDERUNITID_ALL.getValue() gives -3.
     */
    public enum RenderUnitIds implements IntegerValuedEnum {
        SO_RENDERUNITID_NONE        (-1),
        SO_RENDERUNITID_INHERIT     (-2),
        SO_RENDERUNITID_ALL         (-3);

        private int value;
        RenderUnitIds(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return this.value;
        }
    }
    
    // Local references to fields to avoid JNI calls on repeated
    // field accesses.
    public final SoSFEnum<Cachings> boundingBoxCaching;
    public final SoSFEnum<Cachings> renderCulling;
    public final SoSFEnum<Cachings> pickCulling;
    public final SoSFEnum<FastEditings> fastEditing;
    public final SoSFInt32 renderUnitId;

    /**
     * Deprecated but still bound in the constructor, where it is the first field looked up. It
     * uses the same Cachings constants as the other caching fields.
     */
    @Deprecated
    public final SoSFEnum<Cachings> renderCaching;

    // Constructor taking a native handle.
    protected SoSeparator(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        // initializeFields() runs before the field lookups below.
        initializeFields();
        
        renderCaching = ObjectManager.getManagedObjectFor(
                SoSFEnum.class, 
                getFieldHandle(getNativeResourceHandle(), "renderCaching"),
                Cachings.class);

        boundingBoxCaching = ObjectManager.getManagedObjectFor(
                SoSFEnum.class, 
                getFieldHandle(getNativeResourceHandle(), "boundingBoxCaching"),
                Cachings.class);

        renderCulling = ObjectManager.getManagedObjectFor(
                SoSFEnum.class, 
                getFieldHandle(getNativeResourceHandle(), "renderCulling"),
                Cachings.class);

        pickCulling = ObjectManager.getManagedObjectFor(
                SoSFEnum.class, 
                getFieldHandle(getNativeResourceHandle(), "pickCulling"),
                Cachings.class);

        fastEditing = ObjectManager.getManagedObjectFor(
                SoSFEnum.class, 
                getFieldHandle(getNativeResourceHandle(), "fastEditing"),
                FastEditings.class);

        // renderUnitId is a plain integer field, so unlike the enum fields it takes no enum class
        // argument.
        renderUnitId = ObjectManager.getManagedObjectFor(
                SoSFInt32.class, 
                getFieldHandle(getNativeResourceHandle(), "renderUnitId"));
    }

    public SoSeparator() {
        // Creates a native separator with ctorImpl() and binds the fields through the handle
        // constructor.
        this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
    }

    public SoSeparator(int numChildren) {
        // Works like the no-argument constructor, except that numChildren is forwarded to the
        // native factory ctorImpl1.
        this(Inventor.ConstructorCommand.CreateInstance, ctorImpl1(numChildren));
    }
}
