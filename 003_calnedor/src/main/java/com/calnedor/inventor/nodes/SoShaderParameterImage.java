/*
 * Wraps a native shader parameter node whose fields are a texture node reference, an integer layer
 * and an access mode, added on top of SoShaderParameter. The handle constructor binds the three
 * fields by name, and AccessModes takes its integer codes from native getters when the enum
 * initializes.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFInt32;
import com.calnedor.inventor.fields.SoSFNode;
import com.calnedor.inventor.internal.JniInitializer;

@SuppressWarnings("unused")
public class SoShaderParameterImage extends SoShaderParameter {
    private static native long ctorImpl();

    static native String getClassTypeId();

    // Define named constants for enum values.
    public enum AccessModes implements IntegerValuedEnum {
        /**
         * Values of accessMode. Each code is fetched natively, after checkInit(), during enum
         * initialization rather than taken from its ordinal.
         */
        READ        (getREAD()),
        WRITE       (getWRITE()),
        READ_WRITE  (getREADWRITE());

        private static native int getREADNative();
        private static int getREAD() {
            JniInitializer.checkInit();
            return getREADNative();
        }

        private static native int getWRITENative();
        private static int getWRITE() {
            JniInitializer.checkInit();
            return getWRITENative();
        }

        private static native int getREADWRITENative();
        private static int getREADWRITE() {
            JniInitializer.checkInit();
            return getREADWRITENative();
        }

        private int value;
        AccessModes(int value) {
            this.value = value;
        }

        /**
         * Maps a native integer back to a constant, so valueOf(READ_WRITE.getValue()) returns
         * READ_WRITE.
         */
        public static AccessModes valueOf(int value) {
            return IntegerValuedEnumHelper.fromIntValue(AccessModes.class, value);
        }

        @Override
        public int getValue() {
            return this.value;
        }
    }

    // Local references to fields to avoid JNI calls on repeated
    // field accesses.
    public final SoSFNode texture;
    public final SoSFInt32 layer;
    public final SoSFEnum<AccessModes> accessMode;

    // Constructor taking a native handle.
    protected SoShaderParameterImage(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        // initializeFields() runs before the field lookups that follow.
        initializeFields();
        
        texture = ObjectManager.getManagedObjectFor(
                SoSFNode.class, 
                getFieldHandle(getNativeResourceHandle(), "texture"));

        layer = ObjectManager.getManagedObjectFor(
                SoSFInt32.class,
                getFieldHandle(getNativeResourceHandle(), "layer"));

        // accessMode receives AccessModes.class, which ties its SoSFEnum wrapper to that enum.
        accessMode = ObjectManager.getManagedObjectFor(
                SoSFEnum.class, 
                getFieldHandle(getNativeResourceHandle(), "accessMode"),
                AccessModes.class);
    }

    public SoShaderParameterImage() {
        // Creates the native node through ctorImpl() and binds its fields through the handle
        // constructor with CreateInstance.
        this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
    }
}
