/*
 * Abstract Java wrapper for a native node that carries offscreen volume-rendering fields. Its
 * constructor binds seven public field wrappers to native fields by name. Each query method passes
 * this node's native handle, plus an optional state or scene-manager handle, to a static native
 * call. Vector and box results come back in new Java objects whose backing arrays the native call
 * fills. ComponentsType provides the integer codes for the components field, read from native code
 * when the enum initializes.
 */
package com.calnedor.velmeto.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbBox3d;
import com.calnedor.inventor.SbBox3i32;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.SoSceneManager;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFMatrix;
import com.calnedor.inventor.fields.SoSFNode;
import com.calnedor.inventor.fields.SoSFVec3i32;
import com.calnedor.inventor.misc.SoState;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.velmeto.internal.JarInitializer;
import com.calnedor.velmeto.internal.JniInitializer;

public abstract class SoOffscreenVolumeRender extends SoNode {
    /**
     * Each field string must match the native field name exactly. The components wrapper is also
     * given ComponentsType.class so its values are read as that enum.
     */
    protected SoOffscreenVolumeRender(ConstructorCommand cmd, long nativeHandle) {
        super(cmd, nativeHandle);
        initializeFields();
        this.volumerenderSceneGraph = (SoSFNode) ObjectManager.getManagedObjectFor(SoSFNode.class,
                getFieldHandle(getNativeResourceHandle(), "volumerenderSceneGraph"));
        this.bboxSceneGraph = (SoSFNode) ObjectManager.getManagedObjectFor(SoSFNode.class,
                getFieldHandle(getNativeResourceHandle(), "bboxSceneGraph"));
        this.boxSize = (SoSFVec3i32) ObjectManager.getManagedObjectFor(SoSFVec3i32.class,
                getFieldHandle(getNativeResourceHandle(), "boxSize"));
        this.trigger = (SoSFBool) ObjectManager.getManagedObjectFor(SoSFBool.class,
                getFieldHandle(getNativeResourceHandle(), "trigger"));
        this.opacityThreshold = (SoSFFloat) ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "opacityThreshold"));
        this.components = (SoSFEnum<ComponentsType>) ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "components"), new Class[]{ComponentsType.class});
        this.dataSpaceMatrix = (SoSFMatrix) ObjectManager.getManagedObjectFor(SoSFMatrix.class,
                getFieldHandle(getNativeResourceHandle(), "dataSpaceMatrix"));
    }

    public SbVec3i32 getMaxBoxSize()
    {
        return getMaxBoxSize(null);
    }

    /**
     * A null state becomes Inventor.ZeroHandle, and the no-argument overload passes null. The
     * result is a new SbVec3i32 whose array the native call fills, so each caller gets its own
     * vector.
     */
    public SbVec3i32 getMaxBoxSize(SoState state)
    {
        long stateHandle = Inventor.ZeroHandle;
        if (state != null)
        {
            stateHandle = state.getNativeResourceHandle();
        }

        SbVec3i32 ret = new SbVec3i32();
        getMaxBoxSizeImpl(this.getNativeResourceHandle(), stateHandle, ret.array);

        return ret;
    }

    /**
     * A null manager is sent to native code as Inventor.ZeroHandle, and the native boolean result
     * is returned unchanged.
     */
    public boolean synchronousExtraction(SoSceneManager manager)
    {
        long managerHandle = Inventor.ZeroHandle;
        if (manager != null)
        {
            managerHandle = manager.getNativeResourceHandle();
        }

        return synchronousExtractionImpl(this.getNativeResourceHandle(), managerHandle);
    }

    /**
     * Passes the integer box's backing array, or null when box3i is null. Returns a new SbBox3d
     * whose double array the native call writes.
     */
    public SbBox3d ijkToXyzBox(SbBox3i32 box3i)
    {
        SbBox3d box3d = new SbBox3d();
        ijkToXyzBoxImpl(this.getNativeResourceHandle(), (box3i != null) ? box3i.array : null, box3d.array);

        return box3d;
    }

    public final SoSFNode volumerenderSceneGraph;

    public final SoSFNode bboxSceneGraph;

    public final SoSFVec3i32 boxSize;

    public final SoSFBool trigger;

    public final SoSFFloat opacityThreshold;

    public final SoSFEnum<com.calnedor.velmeto.nodes.SoOffscreenVolumeRender.ComponentsType> components;

    public final SoSFMatrix dataSpaceMatrix;


    /**
     * This enum represents available enumeration values for {@link com.calnedor.velmeto.nodes.SoOffscreenVolumeRender#components}
     */
    public enum ComponentsType implements IntegerValuedEnum {
        /**
         * Integer codes come from native code as the enum initializes, after
         * JniInitializer.checkInit has run, so getValue may differ from ordinal().
         */
        ALPHA(getALPHA()),
        RGBA(getRGBA()),
        ;

        private static int getRGBA() {
            JniInitializer.checkInit();
            return getRGBANative();
        }

        /**
         * Reverse of getValue: it resolves a native integer to its constant through the shared
         * helper.
         */
        public static ComponentsType valueOf(int value) {
            return IntegerValuedEnumHelper.fromIntValue(ComponentsType.class, value);
        }

        private static native int getRGBANative();

        private static int getALPHA() {
            JniInitializer.checkInit();
            return getALPHANative();
        }

        @Override
        public int getValue() {
            return value;
        }

        ComponentsType(int intValue) {
            this.value = intValue;
        }

        private static native int getALPHANative();
        private int value;
    }

    static {
        // Runs when the class is first initialized, before any of its static native methods can be
        // called.
        JarInitializer.checkInit();
    }

    static native String getClassTypeId();

    private static native void ijkToXyzBoxImpl(long jInstance, int[] box3i, double[] box3d);

    private static native void getMaxBoxSizeImpl(long jInstance, long stateHandle, int[] res);

    private static native boolean synchronousExtractionImpl(long jInstance, long managerHandle);
}
