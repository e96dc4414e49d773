/*
 * Java wrapper around a native region-of-interest node: the public constructor gets a fresh native
 * handle from ctorImpl, and the protected constructor binds each public field to the native field
 * whose name matches a string literal. When SoROI is initialized, its static block runs
 * JarInitializer.checkInit before any of its native methods can be entered. The nested FlagsType
 * enum gets the integer for each of its constants from a native getter, each guarded by
 * JniInitializer.checkInit. The flags field is a bitmask typed by FlagsType, and its constants
 * carry those native-supplied integers rather than Java ordinals.
 */
package com.calnedor.ldm.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFBitMask;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.fields.SoSFBox3i32;
import com.calnedor.inventor.fields.SoSFInt32;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.ldm.internal.JarInitializer;
import com.calnedor.ldm.internal.JniInitializer;

public class SoROI extends SoNode {

    static {
        // Runs once at class initialization, which Java completes before ctorImpl or any other
        // static native method of SoROI can be invoked.
        JarInitializer.checkInit();
    }



    /**
     * Static and package-visible, so it needs no instance and is reachable only from this package.
     */
    static native String getClassTypeId();







    /**
     * Every constant's integer is read from native code while FlagsType initializes, so values
     * depend on the loaded native library and must not be assumed to equal ordinal() or any fixed
     * bit.
     */
    public static enum FlagsType implements IntegerValuedEnum {
        ENABLE_X0(getENABLEX0()),
        ENABLE_Y0(getENABLEY0()),
        ENABLE_Z0(getENABLEZ0()),
        INVERT_0(getINVERT0()),
        ENABLE_X1(getENABLEX1()),
        ENABLE_Y1(getENABLEY1()),
        ENABLE_Z1(getENABLEZ1()),
        INVERT_1(getINVERT1()),
        ENABLE_X2(getENABLEX2()),
        ENABLE_Y2(getENABLEY2()),
        ENABLE_Z2(getENABLEZ2()),
        INVERT_2(getINVERT2()),
        OR_SELECT(getORSELECT()),
        INVERT_OUTPUT(getINVERTOUTPUT()),
        SUB_VOLUME(getSUBVOLUME()),
        EXCLUSION_BOX(getEXCLUSIONBOX()),
        CROSS(getCROSS()),
        CROSS_INVERT(getCROSSINVERT()),
        FENCE(getFENCE()),
        FENCE_INVERT(getFENCEINVERT());

        
        private static native int getENABLEX0Native();
        /**
         * The same pattern holds for every getter below: checkInit precedes the native read
         * because FlagsType can initialize on its own, without SoROI's static block having run,
         * for example when code first touches SoROI.FlagsType.CROSS.
         */
        private static int getENABLEX0() {
            JniInitializer.checkInit();
            return getENABLEX0Native();
        }
        
        private static native int getENABLEY0Native();
        private static int getENABLEY0() {
            JniInitializer.checkInit();
            return getENABLEY0Native();
        }
        
        private static native int getENABLEZ0Native();
        private static int getENABLEZ0() {
            JniInitializer.checkInit();
            return getENABLEZ0Native();
        }
        
        private static native int getINVERT0Native();
        private static int getINVERT0() {
            JniInitializer.checkInit();
            return getINVERT0Native();
        }
        
        private static native int getENABLEX1Native();
        private static int getENABLEX1() {
            JniInitializer.checkInit();
            return getENABLEX1Native();
        }
        
        private static native int getENABLEY1Native();
        private static int getENABLEY1() {
            JniInitializer.checkInit();
            return getENABLEY1Native();
        }
        
        private static native int getENABLEZ1Native();
        private static int getENABLEZ1() {
            JniInitializer.checkInit();
            return getENABLEZ1Native();
        }
        
        private static native int getINVERT1Native();
        private static int getINVERT1() {
            JniInitializer.checkInit();
            return getINVERT1Native();
        }
        
        private static native int getENABLEX2Native();
        private static int getENABLEX2() {
            JniInitializer.checkInit();
            return getENABLEX2Native();
        }
        
        private static native int getENABLEY2Native();
        private static int getENABLEY2() {
            JniInitializer.checkInit();
            return getENABLEY2Native();
        }
        
        private static native int getENABLEZ2Native();
        private static int getENABLEZ2() {
            JniInitializer.checkInit();
            return getENABLEZ2Native();
        }
        
        private static native int getINVERT2Native();
        private static int getINVERT2() {
            JniInitializer.checkInit();
            return getINVERT2Native();
        }
        
        private static native int getORSELECTNative();
        private static int getORSELECT() {
            JniInitializer.checkInit();
            return getORSELECTNative();
        }
        
        private static native int getINVERTOUTPUTNative();
        private static int getINVERTOUTPUT() {
            JniInitializer.checkInit();
            return getINVERTOUTPUTNative();
        }
        
        private static native int getSUBVOLUMENative();
        private static int getSUBVOLUME() {
            JniInitializer.checkInit();
            return getSUBVOLUMENative();
        }
        
        private static native int getEXCLUSIONBOXNative();
        private static int getEXCLUSIONBOX() {
            JniInitializer.checkInit();
            return getEXCLUSIONBOXNative();
        }
        
        private static native int getCROSSNative();
        private static int getCROSS() {
            JniInitializer.checkInit();
            return getCROSSNative();
        }
        
        private static native int getCROSSINVERTNative();
        private static int getCROSSINVERT() {
            JniInitializer.checkInit();
            return getCROSSINVERTNative();
        }
        
        private static native int getFENCENative();
        private static int getFENCE() {
            JniInitializer.checkInit();
            return getFENCENative();
        }
        
        private static native int getFENCEINVERTNative();
        private static int getFENCEINVERT() {
            JniInitializer.checkInit();
            return getFENCEINVERTNative();
        }
        


        /**
         * Set once from the native getter; this is the integer exchanged with native code,
         * distinct from ordinal().
         */
        private int value;

        FlagsType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Looks up the constant for a native integer through IntegerValuedEnumHelper; this
         * overloads, rather than replaces, the compiler-generated valueOf(String).
         */
        public static FlagsType valueOf(int intValue) {
            return (FlagsType) IntegerValuedEnumHelper.fromIntValue(FlagsType.class, intValue);
        }
    }
    /**
     * Each of these five fields is bound in the protected constructor to the native field named by
     * the string literal there, so renaming a Java field does not change which native field it
     * wraps.
     */
    public final SoSFInt32 dataSetId;

    public final SoSFBox3i32 box;

    /**
     * Given FlagsType.class when it is resolved, so the bitmask knows its enum type; the cast to
     * SoSFBitMask<FlagsType> is unchecked.
     */
    public final SoSFBitMask<FlagsType> flags;

    public final SoSFBox3i32 subVolume;

    public final SoSFBool relative;




    
    private static native long ctorImpl();
    
    /**
     * Shared by creation and wrapping: SoNode gets the command and handle first, initializeFields
     * runs next, and only then are field handles fetched through getNativeResourceHandle(), so
     * every lookup uses the handle present after those two steps.
     */
    protected SoROI(Inventor.ConstructorCommand doNotConstruct, long nativeHandle) {
        super(doNotConstruct, nativeHandle);
        initializeFields();
        this.dataSetId = (SoSFInt32) ObjectManager.getManagedObjectFor(SoSFInt32.class, this.getFieldHandle(this.getNativeResourceHandle(), "dataSetId"));
        this.box = (SoSFBox3i32) ObjectManager.getManagedObjectFor(SoSFBox3i32.class, this.getFieldHandle(this.getNativeResourceHandle(), "box"));
        this.flags = (SoSFBitMask<FlagsType>) ObjectManager.getManagedObjectFor(SoSFBitMask.class, this.getFieldHandle(this.getNativeResourceHandle(), "flags"), FlagsType.class);
        this.subVolume = (SoSFBox3i32) ObjectManager.getManagedObjectFor(SoSFBox3i32.class, this.getFieldHandle(this.getNativeResourceHandle(), "subVolume"));
        this.relative = (SoSFBool) ObjectManager.getManagedObjectFor(SoSFBool.class, this.getFieldHandle(this.getNativeResourceHandle(), "relative"));
    }

    /**
     * ctorImpl is evaluated as an argument before this(...) runs, so the native node exists before
     * any field lookup and is passed with CreateInstance.
     */
    public SoROI() {
        this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
    }

}
