/*
 * Compute shader scheduling node whose public fields are Java views over native fields. The
 * protected constructor looks up each native field by name and wraps it through ObjectManager. The
 * Policies enum gets its int constants from the native library when the enum class is first
 * initialized, and the policy field reads and writes those constants.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFTrigger;
import com.calnedor.inventor.fields.SoSFVec3i32;
import com.calnedor.inventor.internal.JniInitializer;

/**
 * A node to schedule Compute Shaders
 */
public class SoComputeShaderScheduler extends com.calnedor.inventor.nodes.SoNode {

    static native String getClassTypeId();

    /**
     * @exclude
     */
    protected SoComputeShaderScheduler(Inventor.ConstructorCommand command, long handle){
        super(command, handle);
        initializeFields();

        // Lookups use this node's native handle, so they must come after super() and
        // initializeFields. Each name string must match the native field name exactly.
        numWorkGroups = ObjectManager.getManagedObjectFor(SoSFVec3i32.class, getFieldHandle(getNativeResourceHandle(), "numWorkGroups"));
        // Passing Policies.class lets this enum field convert between native ints and Policies
        // constants.
        policy = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "policy"), Policies.class);
        trigger = ObjectManager.getManagedObjectFor(SoSFTrigger.class, getFieldHandle(getNativeResourceHandle(), "trigger"));
        
    }

    /**
     * Update Policy
     */
    public enum Policies implements com.calnedor.inventor.IntegerValuedEnum  {
        
        /**
         * @exclude
         */
        EACH_FRAME(getEACHFRAME()),
        
        /**
         * @exclude
         */
        ON_TRIGGER(getONTRIGGER());
        
        private Policies(int value){
            this.value = value;
        }
        
        /**
         * Set once per constant, from the native value fetched while the enum is built.
         */
        private int value;
        
        public int getValue() {
            return this.value;
        }
        
        /**
         * Maps a native int back to its constant through the shared helper; getValue() goes the
         * other way.
         */
        public static Policies valueOf(int value) {
            return IntegerValuedEnumHelper.fromIntValue(Policies.class, value);
        }

        private static native int getEACHFRAMENative();
        private static int getEACHFRAME() {
            // checkInit comes before the native call because this getter runs during enum constant
            // initialization, the first time Policies is touched.
            JniInitializer.checkInit();
            return getEACHFRAMENative();
        }

        private static native int getONTRIGGERNative();
        private static int getONTRIGGER() {
            JniInitializer.checkInit();
            return getONTRIGGERNative();
        }

    }


    /**
     * Number of work groups to launch : X/Y/Z.
     */
    final public com.calnedor.inventor.fields.SoSFVec3i32 numWorkGroups;
    /**
     * Computation scheduling policy.
     */
    final public com.calnedor.inventor.fields.SoSFEnum<Policies> policy;
    /**
     * Trigger to launch computation.
     */
    final public com.calnedor.inventor.fields.SoSFTrigger trigger;

    private static native long ctorImpl();
    /**
     * Constructor: create default.
     */
    public SoComputeShaderScheduler() {
        // ctorImpl allocates the native scheduler, whose handle is then wrapped by the protected
        // constructor.
        this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
    }

}
