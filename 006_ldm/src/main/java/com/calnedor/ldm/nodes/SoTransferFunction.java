/*
 * Java wrapper around a native transfer-function node: it binds twelve public fields to native
 * fields by name and exposes color-map helpers that forward to native code. The public constructor
 * gets a handle from ctorImpl, and the protected constructor then resolves each field wrapper
 * through ObjectManager. Two nested enums, PredefColorMaps and ColorMapTypes, get their integers
 * from native getters at enum initialization and type the predefColorMap and colorMapType fields.
 * getPackedColorMap, hasTransparency and loadColormap each pass this node's native handle with
 * their arguments and return the native result. getPackedColorMap also sets the returned buffer's
 * byte order.
 */
package com.calnedor.ldm.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFFloat;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFInt32;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.ldm.internal.JarInitializer;
import com.calnedor.ldm.internal.JniInitializer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SoTransferFunction extends SoNode {

    static {
        // Runs at class initialization, which Java completes before any static native call of this
        // class such as ctorImpl or hasTransparencyImpl.
        JarInitializer.checkInit();
    }



    static native String getClassTypeId();



    /**
     * GREY and GRAY each read their own native getter; if both return the same integer, an int
     * alone cannot tell them apart when passed to valueOf(int).
     */
    public static enum PredefColorMaps implements IntegerValuedEnum {
        NONE(getNONE()),
        GREY(getGREY()),
        GRAY(getGRAY()),
        TEMPERATURE(getTEMPERATURE()),
        PHYSICS(getPHYSICS()),
        STANDARD(getSTANDARD()),
        GLOW(getGLOW()),
        BLUE_RED(getBLUERED()),
        SEISMIC(getSEISMIC()),
        BLUE_WHITE_RED(getBLUEWHITERED()),
        INTENSITY(getINTENSITY()),
        LABEL_256(getLABEL256()),
        VOLREN_RED(getVOLRENRED()),
        VOLREN_GREEN(getVOLRENGREEN()),
        AIRWAY(getAIRWAY()),
        AIRWAY_SURFACES(getAIRWAYSURFACES()),
        INTENSITY_REVERSED(getINTENSITYREVERSED());

        
        private static native int getNONENative();
        /**
         * As in every getter here, checkInit precedes the native read because this enum may
         * initialize without SoTransferFunction's static block having run.
         */
        private static int getNONE() {
            JniInitializer.checkInit();
            return getNONENative();
        }
        
        private static native int getGREYNative();
        private static int getGREY() {
            JniInitializer.checkInit();
            return getGREYNative();
        }
        
        private static native int getGRAYNative();
        private static int getGRAY() {
            JniInitializer.checkInit();
            return getGRAYNative();
        }
        
        private static native int getTEMPERATURENative();
        private static int getTEMPERATURE() {
            JniInitializer.checkInit();
            return getTEMPERATURENative();
        }
        
        private static native int getPHYSICSNative();
        private static int getPHYSICS() {
            JniInitializer.checkInit();
            return getPHYSICSNative();
        }
        
        private static native int getSTANDARDNative();
        private static int getSTANDARD() {
            JniInitializer.checkInit();
            return getSTANDARDNative();
        }
        
        private static native int getGLOWNative();
        private static int getGLOW() {
            JniInitializer.checkInit();
            return getGLOWNative();
        }
        
        private static native int getBLUEREDNative();
        private static int getBLUERED() {
            JniInitializer.checkInit();
            return getBLUEREDNative();
        }
        
        private static native int getSEISMICNative();
        private static int getSEISMIC() {
            JniInitializer.checkInit();
            return getSEISMICNative();
        }
        
        private static native int getBLUEWHITEREDNative();
        private static int getBLUEWHITERED() {
            JniInitializer.checkInit();
            return getBLUEWHITEREDNative();
        }
        
        private static native int getINTENSITYNative();
        private static int getINTENSITY() {
            JniInitializer.checkInit();
            return getINTENSITYNative();
        }
        
        private static native int getLABEL256Native();
        private static int getLABEL256() {
            JniInitializer.checkInit();
            return getLABEL256Native();
        }
        
        private static native int getVOLRENREDNative();
        private static int getVOLRENRED() {
            JniInitializer.checkInit();
            return getVOLRENREDNative();
        }
        
        private static native int getVOLRENGREENNative();
        private static int getVOLRENGREEN() {
            JniInitializer.checkInit();
            return getVOLRENGREENNative();
        }
        
        private static native int getAIRWAYNative();
        private static int getAIRWAY() {
            JniInitializer.checkInit();
            return getAIRWAYNative();
        }
        
        private static native int getAIRWAYSURFACESNative();
        private static int getAIRWAYSURFACES() {
            JniInitializer.checkInit();
            return getAIRWAYSURFACESNative();
        }
        
        private static native int getINTENSITYREVERSEDNative();
        private static int getINTENSITYREVERSED() {
            JniInitializer.checkInit();
            return getINTENSITYREVERSEDNative();
        }
        


        /**
         * Holds the native-supplied integer, not the ordinal.
         */
        private int value;

        PredefColorMaps(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Looks up the constant for a native integer through IntegerValuedEnumHelper; it overloads
         * the compiler-generated valueOf(String).
         */
        public static PredefColorMaps valueOf(int intValue) {
            return (PredefColorMaps) IntegerValuedEnumHelper.fromIntValue(PredefColorMaps.class, intValue);
        }
    }
    /**
     * Constants for the colorMapType field; like PredefColorMaps, they take native-supplied
     * integers, so compare them through getValue() or the constants themselves, never by ordinal.
     */
    public static enum ColorMapTypes implements IntegerValuedEnum {
        ALPHA(getALPHA()),
        LUM_ALPHA(getLUMALPHA()),
        RGBA(getRGBA());

        
        private static native int getALPHANative();
        private static int getALPHA() {
            JniInitializer.checkInit();
            return getALPHANative();
        }
        
        private static native int getLUMALPHANative();
        private static int getLUMALPHA() {
            JniInitializer.checkInit();
            return getLUMALPHANative();
        }
        
        private static native int getRGBANative();
        private static int getRGBA() {
            JniInitializer.checkInit();
            return getRGBANative();
        }
        


        private int value;

        ColorMapTypes(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        public static ColorMapTypes valueOf(int intValue) {
            return (ColorMapTypes) IntegerValuedEnumHelper.fromIntValue(ColorMapTypes.class, intValue);
        }
    }
    /**
     * These twelve fields are each assigned exactly once, in the protected constructor, from the
     * native field named by the matching string literal.
     */
    public final SoSFInt32 transferFunctionId;

    public final SoSFInt32 shift;

    public final SoSFInt32 offset;

    public final SoSFInt32 minValue;

    public final SoSFInt32 maxValue;

    public final SoSFFloat fauxShadingLength;

    public final SoSFFloat fauxShadingStrength;

    public final SoSFFloat fauxShadingDarkenThreshold;

    /**
     * Typed by the PredefColorMaps.class argument given when it is resolved; the generic cast is
     * unchecked.
     */
    public final SoSFEnum<PredefColorMaps> predefColorMap;

    public final SoSFEnum<ColorMapTypes> colorMapType;

    /**
     * colorMap and actualColorMap are multi-valued float fields, wired the same way as the
     * single-valued ones.
     */
    public final SoMFFloat colorMap;

    public final SoMFFloat actualColorMap;



    /**
     * Passes this node's handle and param0 unchanged to native code and returns the buffer it
     * gives back.
     */
    public ByteBuffer getPackedColorMap(int param0) {
        // the native buffer is read in the platform's byte order
        ByteBuffer buffer = this.getPackedColorMapNativ(this.getNativeResourceHandle(), param0);
        // Needed because every ByteBuffer starts big-endian: on a little-endian platform, the
        // bytes 01 00 00 00 read by getInt() would give 16777216 instead of 1.
        buffer.order(ByteOrder.nativeOrder());
        return buffer;
    }
    /**
     * Instance native method that receives the handle explicitly as __this instead of reading it
     * itself.
     */
    private native ByteBuffer getPackedColorMapNativ(long __this, int param0);



    
    private static native long ctorImpl();
    
    /**
     * Same order as for any node here: super, then initializeFields, then one name-based handle
     * lookup per field, with the two enum fields also given their enum class.
     */
    protected SoTransferFunction(Inventor.ConstructorCommand doNotConstruct, long nativeHandle) {
        super(doNotConstruct, nativeHandle);
        initializeFields();
        this.transferFunctionId = (SoSFInt32) ObjectManager.getManagedObjectFor(SoSFInt32.class, this.getFieldHandle(this.getNativeResourceHandle(), "transferFunctionId"));
        this.shift = (SoSFInt32) ObjectManager.getManagedObjectFor(SoSFInt32.class, this.getFieldHandle(this.getNativeResourceHandle(), "shift"));
        this.offset = (SoSFInt32) ObjectManager.getManagedObjectFor(SoSFInt32.class, this.getFieldHandle(this.getNativeResourceHandle(), "offset"));
        this.minValue = (SoSFInt32) ObjectManager.getManagedObjectFor(SoSFInt32.class, this.getFieldHandle(this.getNativeResourceHandle(), "minValue"));
        this.maxValue = (SoSFInt32) ObjectManager.getManagedObjectFor(SoSFInt32.class, this.getFieldHandle(this.getNativeResourceHandle(), "maxValue"));
        this.fauxShadingLength = (SoSFFloat) ObjectManager.getManagedObjectFor(SoSFFloat.class, this.getFieldHandle(this.getNativeResourceHandle(), "fauxShadingLength"));
        this.fauxShadingStrength = (SoSFFloat) ObjectManager.getManagedObjectFor(SoSFFloat.class, this.getFieldHandle(this.getNativeResourceHandle(), "fauxShadingStrength"));
        this.fauxShadingDarkenThreshold = (SoSFFloat) ObjectManager.getManagedObjectFor(SoSFFloat.class, this.getFieldHandle(this.getNativeResourceHandle(), "fauxShadingDarkenThreshold"));
        this.predefColorMap = (SoSFEnum<PredefColorMaps>) ObjectManager.getManagedObjectFor(SoSFEnum.class, this.getFieldHandle(this.getNativeResourceHandle(), "predefColorMap"), PredefColorMaps.class);
        this.colorMapType = (SoSFEnum<ColorMapTypes>) ObjectManager.getManagedObjectFor(SoSFEnum.class, this.getFieldHandle(this.getNativeResourceHandle(), "colorMapType"), ColorMapTypes.class);
        this.colorMap = (SoMFFloat) ObjectManager.getManagedObjectFor(SoMFFloat.class, this.getFieldHandle(this.getNativeResourceHandle(), "colorMap"));
        this.actualColorMap = (SoMFFloat) ObjectManager.getManagedObjectFor(SoMFFloat.class, this.getFieldHandle(this.getNativeResourceHandle(), "actualColorMap"));
    }

    private static native boolean hasTransparencyImpl(long handle);
    /**
     * Each call goes to native code with the current handle; nothing is cached on the Java side.
     */
    public boolean hasTransparency() {
        return SoTransferFunction.hasTransparencyImpl(this.getNativeResourceHandle());
    }

    private static native boolean loadColormapImpl(long handle, String param0);
    /**
     * The string and the handle go to native code unchanged, and the boolean it returns is passed
     * straight back.
     */
    public boolean loadColormap(String param0) {
        return SoTransferFunction.loadColormapImpl(this.getNativeResourceHandle(), param0);
    }

    /**
     * ctorImpl runs before this(...), so the native node exists before the protected constructor
     * looks up any field.
     */
    public SoTransferFunction() {
        this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
    }

}
