/*
 * Wraps a native slice node and exposes nine of its fields as public final wrappers. The protected
 * constructor binds them by name after initializeFields. The public constructor gets the native
 * handle from ctorImpl and hands it to that constructor. Two nested enums, AxisType for axis and
 * ClippingSides for clippingSide, take their integer codes from native getters when each enum
 * initializes. Each maps native integers back to constants through valueOf(int).
 */
package com.calnedor.velmeto.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.fields.SoSFColor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFInt32;
import com.calnedor.inventor.fields.SoSFUInt32;
import com.calnedor.velmeto.internal.JarInitializer;
import com.calnedor.velmeto.internal.JniInitializer;

public class SoOrthoSlice extends SoSlice {
    /**
     * Each string must equal the native field name, since getFieldHandle looks it up on this
     * node's native handle. sliceNumber is wrapped as SoSFUInt32, while dataSetId uses SoSFInt32.
     */
    protected SoOrthoSlice(ConstructorCommand cmd, long nativeHandle) {
        super(cmd, nativeHandle);
        initializeFields();
        this.dataSetId = (SoSFInt32) ObjectManager.getManagedObjectFor(SoSFInt32.class,
                getFieldHandle(getNativeResourceHandle(), "dataSetId"));
        this.sliceNumber = (SoSFUInt32) ObjectManager.getManagedObjectFor(SoSFUInt32.class,
                getFieldHandle(getNativeResourceHandle(), "sliceNumber"));
        // Both enum fields pass their enum class so that the field wrapper is typed to AxisType or
        // ClippingSides.
        this.axis = (SoSFEnum<AxisType>) ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "axis"), new Class[]{AxisType.class});
        this.clippingSide = (SoSFEnum<ClippingSides>) ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "clippingSide"), new Class[]{ClippingSides.class});
        this.clipping = (SoSFBool) ObjectManager.getManagedObjectFor(SoSFBool.class,
                getFieldHandle(getNativeResourceHandle(), "clipping"));
        this.enableBorder = (SoSFBool) ObjectManager.getManagedObjectFor(SoSFBool.class,
                getFieldHandle(getNativeResourceHandle(), "enableBorder"));
        this.borderColor = (SoSFColor) ObjectManager.getManagedObjectFor(SoSFColor.class,
                getFieldHandle(getNativeResourceHandle(), "borderColor"));
        this.borderWidth = (SoSFFloat) ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "borderWidth"));
        this.enableImage = (SoSFBool) ObjectManager.getManagedObjectFor(SoSFBool.class,
                getFieldHandle(getNativeResourceHandle(), "enableImage"));
    }

    /**
     * ctorImpl runs before the protected constructor, so the native handle exists when the field
     * bindings look up their names.
     */
    public SoOrthoSlice()
    {
        this(ConstructorCommand.CreateInstance,ctorImpl());
    }

    public final SoSFInt32 dataSetId;

    public final SoSFUInt32 sliceNumber;

    public final SoSFEnum<com.calnedor.velmeto.nodes.SoOrthoSlice.AxisType> axis;

    public final SoSFEnum<com.calnedor.velmeto.nodes.SoOrthoSlice.ClippingSides> clippingSide;

    public final SoSFBool clipping;

    public final SoSFBool enableBorder;

    public final SoSFColor borderColor;

    public final SoSFFloat borderWidth;

    public final SoSFBool enableImage;


    /**
     * This enum represents available enumeration values for {@link com.calnedor.velmeto.nodes.SoOrthoSlice#axis}
     */
    public enum AxisType implements IntegerValuedEnum {
        /**
         * Constants are built in declaration order. Each getter calls JniInitializer.checkInit
         * before its native call, so the codes are read only after that check.
         */
        X(getX()),
        Y(getY()),
        Z(getZ()),
        ;

        private static int getZ() {
            JniInitializer.checkInit();
            return getZNative();
        }

        private static int getY() {
            JniInitializer.checkInit();
            return getYNative();
        }

        /**
         * Inverse of getValue: it passes the integer to the shared helper together with this
         * enum's class.
         */
        public static AxisType valueOf(int value) {
            return IntegerValuedEnumHelper.fromIntValue(AxisType.class, value);
        }

        private static int getX() {
            JniInitializer.checkInit();
            return getXNative();
        }

        /**
         * Returns the code that was read from native code, which need not equal ordinal().
         */
        @Override
        public int getValue() {
            return value;
        }

        AxisType(int intValue) {
            this.value = intValue;
        }

        private static native int getZNative();

        private static native int getXNative();

        private static native int getYNative();
        private int value;
    }


    /**
     * This enum represents available enumeration values for {@link com.calnedor.velmeto.nodes.SoOrthoSlice#clippingSide}
     */
    public enum ClippingSides implements IntegerValuedEnum {
        /**
         * As with AxisType, FRONT and BACK get their integer codes from native getters when
         * ClippingSides initializes.
         */
        FRONT(getFRONT()),
        BACK(getBACK()),
        ;

        private static int getBACK() {
            JniInitializer.checkInit();
            return getBACKNative();
        }

        /**
         * Looks up the constant whose native code equals value, using the shared helper.
         */
        public static ClippingSides valueOf(int value) {
            return IntegerValuedEnumHelper.fromIntValue(ClippingSides.class, value);
        }

        @Override
        public int getValue() {
            return value;
        }

        ClippingSides(int intValue) {
            this.value = intValue;
        }

        private static native int getBACKNative();

        private static native int getFRONTNative();

        private static int getFRONT() {
            JniInitializer.checkInit();
            return getFRONTNative();
        }
        private int value;
    }

    static {
        // Runs once at class initialization, before the constructors or native methods of this
        // class are used.
        JarInitializer.checkInit();
    }

    static native String getClassTypeId();

    private static native long ctorImpl();
}
