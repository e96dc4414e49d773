/*
 * Java wrapper for a node that reports whether a hardware feature is supported. isSupported is
 * static: it sends the feature's native integer to isSupportedImpl and maps the result back to
 * HW_SupportStatus. The values of both enums are read from native code when each enum initializes.
 * The node itself binds no fields.
 */
package com.calnedor.ldm.nodes;

public class SoHardwareQuery extends com.calnedor.inventor.nodes.SoNode{

    private static native long ctorImpl();
    private static native int isSupportedImpl(int type);

    native static String getClassTypeId();
    
    @SuppressWarnings("deprecation")
    protected SoHardwareQuery(com.calnedor.inventor.Inventor.ConstructorCommand dontCare, long resourceHandle){
        super(dontCare, resourceHandle);
        this.initializeFields();
    }
    /**
     * Constant values come from native getters, so use getValue and valueOf(int) rather than
     * ordinal(). Each getter first calls JniInitializer.checkInit because the nested enum can
     * initialize before SoHardwareQuery's own static block has run.
     */
    public static enum HW_Features implements com.calnedor.inventor.IntegerValuedEnum{
        HW_3DTEXMAP(get3DTEXMAP()),
        HW_TEXCOLORMAP(getTEXCOLORMAP()),
        HW_TEXCOMPRESSION(getTEXCOMPRESSION());

        private int value;
        private static native int getHW3DTEXMAPNative();

        private static int get3DTEXMAP() {
            com.calnedor.ldm.internal.JniInitializer.checkInit();
            return getHW3DTEXMAPNative();
        }

        private static native int getHWTEXCOLORMAPNative();

        private static int getTEXCOLORMAP() {
            com.calnedor.ldm.internal.JniInitializer.checkInit();
            return getHWTEXCOLORMAPNative();
        }

        private static native int getHWTEXCOMPRESSIONNative();

        private static int getTEXCOMPRESSION() {
            com.calnedor.ldm.internal.JniInitializer.checkInit();
            return getHWTEXCOMPRESSIONNative();
        }

        HW_Features(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
        public static HW_Features valueOf(int value){
            return com.calnedor.inventor.IntegerValuedEnumHelper.<HW_Features>fromIntValue(HW_Features.class, value);
        }
    }
    /**
     * This is a three-way result, and UNKNOWN is distinct from NO. Treating everything except YES
     * as unsupported gives a different answer from treating everything except NO as supported.
     */
    public static enum HW_SupportStatus implements com.calnedor.inventor.IntegerValuedEnum{
        NO(getNO()),
        YES(getYES()),
        UNKNOWN(getUNKNOWN());

        private int value;
        private static native int getNONative();

        private static int getNO() {
            com.calnedor.ldm.internal.JniInitializer.checkInit();
            return getNONative();
        }

        private static native int getYESNative();

        private static int getYES() {
            com.calnedor.ldm.internal.JniInitializer.checkInit();
            return getYESNative();
        }

        private static native int getUNKNOWNNative();

        private static int getUNKNOWN() {
            com.calnedor.ldm.internal.JniInitializer.checkInit();
            return getUNKNOWNNative();
        }

        HW_SupportStatus(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
        public static HW_SupportStatus valueOf(int value){
            return com.calnedor.inventor.IntegerValuedEnumHelper.<HW_SupportStatus>fromIntValue(HW_SupportStatus.class, value);
        }
    }

    static{
        com.calnedor.ldm.internal.JarInitializer.checkInit();
    }

    public SoHardwareQuery(){
        this(com.calnedor.inventor.Inventor.ConstructorCommand.CreateInstance, ctorImpl());
    }

    /**
     * Needs no instance. A null type throws NullPointerException in Java before the native call,
     * and the returned integer is mapped back through IntegerValuedEnumHelper.
     */
    public static HW_SupportStatus isSupported(HW_Features type){
        return com.calnedor.inventor.IntegerValuedEnumHelper.<HW_SupportStatus>fromIntValue(HW_SupportStatus.class, isSupportedImpl(type.getValue()));
    }
}
