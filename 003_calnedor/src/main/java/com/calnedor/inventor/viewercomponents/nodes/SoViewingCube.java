/*
 * Wraps a native scene-graph node so that Java code can read and set its fields. The public
 * constructor asks native code for a new instance, and the protected one adopts an existing
 * handle. Either way, the constructor then binds each public field object to the native field of
 * the same name by fetching that field's handle and wrapping it through ObjectManager. Two nested
 * enums take their integer values from native code when each enum class is initialized. Their
 * valueOf(int) maps a native integer back to a constant.
 */
package com.calnedor.inventor.viewercomponents.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Axis;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFColor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFilePathString;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFNode;
import com.calnedor.inventor.fields.SoSFVec2f;
import com.calnedor.inventor.internal.JniInitializer;
import com.calnedor.inventor.nodes.SoNode;

public class SoViewingCube extends SoNode {
    public SoViewingCube() {
        // ctorImpl runs before the delegated constructor, so the native node exists by the time
        // the base class receives its handle and the command.
        this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
    }

    /**
     * Subclasses and wrapping code use this constructor to attach to a native node they already
     * hold. The command tells the base class how to treat that handle.
     */
    protected SoViewingCube(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);

        // This call runs after super has stored the native handle and before any field lookup
        // below.
        initializeFields();

        // Every lookup reads the node's own handle from getNativeResourceHandle, so it depends on
        // super having set that handle first. The name string passed to getFieldHandle must match
        // the native field's name exactly. Each final field is assigned only here.
        sceneCamera = ObjectManager.getManagedObjectFor(SoSFNode.class, Long.valueOf(getFieldHandle(getNativeResourceHandle().longValue(), "sceneCamera")));
        size = ObjectManager.getManagedObjectFor(SoSFVec2f.class, Long.valueOf(getFieldHandle(getNativeResourceHandle().longValue(), "size")));
        // Enum-typed fields also receive the enum class, which gives SoSFEnum the constant type
        // that the generic field declarations below name.
        position = ObjectManager.getManagedObjectFor(SoSFEnum.class, Long.valueOf(getFieldHandle(getNativeResourceHandle().longValue(), "position")), PositionInViewports.class);
        edgeStyle = ObjectManager.getManagedObjectFor(SoSFEnum.class, Long.valueOf(getFieldHandle(getNativeResourceHandle().longValue(), "edgeStyle")), EdgeStyles.class);
        selectionColor = ObjectManager.getManagedObjectFor(SoSFColor.class, Long.valueOf(getFieldHandle(getNativeResourceHandle().longValue(), "selectionColor")));
        faceColor = ObjectManager.getManagedObjectFor(SoSFColor.class, Long.valueOf(getFieldHandle(getNativeResourceHandle().longValue(), "faceColor")));
        edgeColor = ObjectManager.getManagedObjectFor(SoSFColor.class, Long.valueOf(getFieldHandle(getNativeResourceHandle().longValue(), "edgeColor")));
        cornerColor = ObjectManager.getManagedObjectFor(SoSFColor.class, Long.valueOf(getFieldHandle(getNativeResourceHandle().longValue(), "cornerColor")));
        facePosX = ObjectManager.getManagedObjectFor(SoSFFilePathString.class, Long.valueOf(getFieldHandle(getNativeResourceHandle().longValue(), "facePosX")));
        faceNegX = ObjectManager.getManagedObjectFor(SoSFFilePathString.class, Long.valueOf(getFieldHandle(getNativeResourceHandle().longValue(), "faceNegX")));
        facePosY = ObjectManager.getManagedObjectFor(SoSFFilePathString.class, Long.valueOf(getFieldHandle(getNativeResourceHandle().longValue(), "facePosY")));
        faceNegY = ObjectManager.getManagedObjectFor(SoSFFilePathString.class, Long.valueOf(getFieldHandle(getNativeResourceHandle().longValue(), "faceNegY")));
        facePosZ = ObjectManager.getManagedObjectFor(SoSFFilePathString.class, Long.valueOf(getFieldHandle(getNativeResourceHandle().longValue(), "facePosZ")));
        faceNegZ = ObjectManager.getManagedObjectFor(SoSFFilePathString.class, Long.valueOf(getFieldHandle(getNativeResourceHandle().longValue(), "faceNegZ")));
        edgeSize = ObjectManager.getManagedObjectFor(SoSFFloat.class, Long.valueOf(getFieldHandle(getNativeResourceHandle().longValue(), "edgeSize")));
        animationDuration = ObjectManager.getManagedObjectFor(SoSFFloat.class, Long.valueOf(getFieldHandle(getNativeResourceHandle().longValue(), "animationDuration")));
        // Unlike position and edgeStyle, upAxis uses the shared Axis enum instead of a nested one.
        upAxis = ObjectManager.getManagedObjectFor(SoSFEnum.class, Long.valueOf(getFieldHandle(getNativeResourceHandle().longValue(), "upAxis")), Axis.class);
        opacityMin = ObjectManager.getManagedObjectFor(SoSFFloat.class, Long.valueOf(getFieldHandle(getNativeResourceHandle().longValue(), "opacityMin")));
        opacityMax = ObjectManager.getManagedObjectFor(SoSFFloat.class, Long.valueOf(getFieldHandle(getNativeResourceHandle().longValue(), "opacityMax")));
        compass = ObjectManager.getManagedObjectFor(SoSFNode.class, Long.valueOf(getFieldHandle(getNativeResourceHandle().longValue(), "compass")));
    }

    /**
     * Returns the handle of a newly created native node, which the public constructor passes on as
     * nativeHandle.
     */
    private static native long ctorImpl();

    /**
     * Package-private native query for this node's type id string.
     */
    static native String getClassTypeId();

    /**
     * Constant values are not fixed in Java. Each constant is built from a static getter that
     * calls JniInitializer.checkInit before its native query, so the native layer is ready before
     * any value is read during enum initialization.
     */
    public static enum PositionInViewports implements IntegerValuedEnum {
        TOP_RIGHT(getTOPRIGHT()),
        TOP_LEFT(getTOPLEFT()),
        BOTTOM_RIGHT(getBOTTOMRIGHT()),
        BOTTOM_LEFT(getBOTTOMLEFT());

        private static native int getBOTTOMLEFTNative();

        private static int getBOTTOMRIGHT() {
            JniInitializer.checkInit();
            return getBOTTOMRIGHTNative();
        }

        PositionInViewports(int value) {
            this.value = value;
        }

        private static int getBOTTOMLEFT() {
            JniInitializer.checkInit();
            return getBOTTOMLEFTNative();
        }

        private static native int getBOTTOMRIGHTNative();

        private static int getTOPRIGHT() {
            JniInitializer.checkInit();
            return getTOPRIGHTNative();
        }

        private static native int getTOPRIGHTNative();

        private static int getTOPLEFT() {
            JniInitializer.checkInit();
            return getTOPLEFTNative();
        }

        private static native int getTOPLEFTNative();

        /**
         * Overloads the compiler-generated valueOf(String) and maps a native integer to a constant
         * by delegating to IntegerValuedEnumHelper.fromIntValue.
         */
        public static PositionInViewports valueOf(int value) {
            return IntegerValuedEnumHelper.fromIntValue(PositionInViewports.class, value);
        }

        /**
         * Set once by the enum constructor from the native query, and returned by getValue for the
         * integer side of the IntegerValuedEnum contract.
         */
        private int value;

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * Follows the same pattern as PositionInViewports, with three constants whose values come from
     * native getters guarded by checkInit.
     */
    public static enum EdgeStyles implements IntegerValuedEnum {
        FLAT(getFLAT()),
        ROUND(getROUND()),
        CORNER(getCORNER());

        private static native int getCORNERNative();

        private static int getCORNER() {
            JniInitializer.checkInit();
            return getCORNERNative();
        }

        EdgeStyles(int value) {
            this.value = value;
        }

        private static int getROUND() {
            JniInitializer.checkInit();
            return getROUNDNative();
        }

        private static native int getFLATNative();

        private static int getFLAT() {
            JniInitializer.checkInit();
            return getFLATNative();
        }

        private static native int getROUNDNative();

        /**
         * Converts a native integer to an EdgeStyles constant through the same helper that
         * PositionInViewports uses.
         */
        public static EdgeStyles valueOf(int value) {
            return IntegerValuedEnumHelper.fromIntValue(EdgeStyles.class, value);
        }

        private int value;

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * Like every public field below, this is a Java view of a native field, bound once in the
     * constructor; reads and writes go through the wrapper object.
     */
    public final SoSFNode sceneCamera;

    public final SoSFVec2f size;

    /**
     * Typed with the nested enum that the constructor passes to ObjectManager for this field.
     */
    public final SoSFEnum<PositionInViewports> position;

    public final SoSFEnum<EdgeStyles> edgeStyle;

    public final SoSFColor selectionColor;

    public final SoSFColor faceColor;

    public final SoSFColor edgeColor;

    public final SoSFColor cornerColor;

    /**
     * The six SoSFFilePathString fields hold one path each, named by axis (X, Y, Z) and sign (Pos,
     * Neg).
     */
    public final SoSFFilePathString facePosX;

    public final SoSFFilePathString faceNegX;

    public final SoSFFilePathString facePosY;

    public final SoSFFilePathString faceNegY;

    public final SoSFFilePathString facePosZ;

    public final SoSFFilePathString faceNegZ;

    public final SoSFFloat edgeSize;

    public final SoSFFloat animationDuration;

    /**
     * Typed with Axis, matching the enum class passed in the constructor.
     */
    public final SoSFEnum<Axis> upAxis;

    public final SoSFFloat opacityMin;

    public final SoSFFloat opacityMax;

    /**
     * Node-valued like sceneCamera and bound the same way, through an SoSFNode wrapper.
     */
    public final SoSFNode compass;
}
