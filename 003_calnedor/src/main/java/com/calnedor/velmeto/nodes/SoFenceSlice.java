/*
 * Wraps a native scene node in Java and binds three of its fields as public final wrappers. The
 * public constructor gets a native handle from ctorImpl and passes it to the protected
 * constructor. That constructor runs initializeFields and then binds dataSetId, points and axis to
 * the native fields with the same names. AxisType supplies the integer codes for axis, each read
 * from native code when the enum initializes. isSupported asks native code whether the node can be
 * used, optionally for a given state.
 */
package com.calnedor.velmeto.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFVec2f;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFInt32;
import com.calnedor.inventor.misc.SoState;
import com.calnedor.velmeto.internal.JarInitializer;
import com.calnedor.velmeto.internal.JniInitializer;

public class SoFenceSlice extends SoSlice {
    /**
     * Each field handle is looked up by string on this node's native handle, so every name here
     * must match the native field name exactly. The axis wrapper also receives AxisType.class so
     * that its values are read as that enum.
     */
    protected SoFenceSlice(ConstructorCommand cmd, long nativeHandle) {
        super(cmd, nativeHandle);
        initializeFields();
        this.dataSetId = (SoSFInt32) ObjectManager.getManagedObjectFor(SoSFInt32.class,
                getFieldHandle(getNativeResourceHandle(), "dataSetId"));
        this.points = (SoMFVec2f) ObjectManager.getManagedObjectFor(SoMFVec2f.class,
                getFieldHandle(getNativeResourceHandle(), "points"));
        this.axis = (SoSFEnum<AxisType>) ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "axis"), new Class[]{AxisType.class});
    }

    public static boolean isSupported() {
        return isSupported(null);
    }

    /**
     * A null state is sent to native code as Inventor.ZeroHandle, and the no-argument overload
     * depends on this by passing null.
     */
    public static boolean isSupported(SoState state)
    {
        long stateHandle = Inventor.ZeroHandle;
        if (state != null)
        {
            stateHandle = state.getNativeResourceHandle();
        }

        return isSupportedImpl(stateHandle);
    }


    public SoFenceSlice()
    {
        this(ConstructorCommand.CreateInstance,ctorImpl());
    }

    public final SoSFInt32 dataSetId;

    public final SoMFVec2f points;

    public final SoSFEnum<com.calnedor.velmeto.nodes.SoFenceSlice.AxisType> axis;


    /**
     * This enum represents available enumeration values for {@link com.calnedor.velmeto.nodes.SoFenceSlice#axis}
     */
    public enum AxisType implements IntegerValuedEnum {
        /**
         * Each constant's integer comes from native code when the enum class initializes, so
         * getValue need not equal ordinal().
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
         * Maps a native integer back to its constant through the shared helper; it is the reverse
         * of getValue.
         */
        public static AxisType valueOf(int value) {
            return IntegerValuedEnumHelper.fromIntValue(AxisType.class, value);
        }

        private static int getX() {
            JniInitializer.checkInit();
            return getXNative();
        }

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

    static {
        JarInitializer.checkInit();
    }

    static native String getClassTypeId();

    private static native long ctorImpl();

    private static native boolean isSupportedImpl(long sbStatehandle);
}
