/*
 * Java wrapper for a node that combines several source data buffers into one destination buffer.
 * Two paths exist. compose with SoBufferObject arguments turns the wrappers into native handles
 * and calls composeImpl. notifyCompose takes raw dimensions and ByteBuffers, switches them to
 * native byte order and passes them to the overridable compose, whose base version does nothing.
 * The dataType, numSigBits, rgbaMode, preDefCompositor and convert fields are bound to native
 * fields by name, and both enums take their integer values from native code.
 */
package com.calnedor.ldm.nodes;

public class SoDataCompositor extends com.calnedor.inventor.nodes.SoNode{
    /**
     * Does nothing in this class, so a subclass supplies the combining logic by overriding it. It
     * receives the sources, buffers and formats arrays exactly as notifyCompose got them.
     */
    public void compose(com.calnedor.inventor.SbVec3i32 compositorSize, int[] compositorSources, java.nio.ByteBuffer[] sources, int[] internalFormats, java.nio.ByteBuffer compositorDest) {}
    /**
     * Private and not called by the shown Java code. It looks up the Java object for the instance
     * handle through ObjectManager, packs width, height and depth into an SbVec3i32 and dispatches
     * to compose, so a subclass override gets the call. A null sourceBuffers array, or a null
     * element in it, throws NullPointerException in the loop before compose runs.
     */
    private static void notifyCompose(long instance, int width, int height, int depth, int[] sources, java.nio.ByteBuffer[] sourceBuffers, int[] internalFormats, java.nio.ByteBuffer destBuffer){
        // Fix buffers endianness
        for(java.nio.ByteBuffer buffer : sourceBuffers){
            // A ByteBuffer starts in big-endian order. Native order makes getShort, getInt and
            // getFloat read values as the platform stores them. For example, on a little-endian
            // machine the bytes 01 00 read as short 1 rather than 256.
            buffer.order(java.nio.ByteOrder.nativeOrder());
        }
        destBuffer.order(java.nio.ByteOrder.nativeOrder());
        
        SoDataCompositor obj = com.calnedor.internal.ObjectManager.<SoDataCompositor>getManagedObjectFor(SoDataCompositor.class, instance);
        obj.compose(new com.calnedor.inventor.SbVec3i32(width, height, depth), sources, sourceBuffers, internalFormats, destBuffer);
    }

    private static native long ctorImpl();
    private static native int getNumSigBitsImpl(long nativeResourceHandle);
    private static native int getDataSizeImpl(long nativeResourceHandle);
    private static native void composeImpl(long nativeResourceHandle, int type, int[] compositorSize, int[] sources, long[] sourcesBuffers, long destBuffer);
    private static native int getDataTypeImpl(long nativeResourceHandle);
    private static native boolean isDataSignedImpl(int typeNativeValue);

    native static String getClassTypeId();
    
    @SuppressWarnings("deprecation")
    protected SoDataCompositor(com.calnedor.inventor.Inventor.ConstructorCommand dontCare, long resourceHandle){
        super(dontCare, resourceHandle);
        this.initializeFields();
        dataType = com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.fields.SoSFEnum.class, getFieldHandle(this.getNativeResourceHandle(), "dataType"), DataTypes.class);
        numSigBits = com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.fields.SoSFShort.class, getFieldHandle(this.getNativeResourceHandle(), "numSigBits"));
        rgbaMode = com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.fields.SoSFBool.class, getFieldHandle(this.getNativeResourceHandle(), "rgbaMode"));
        preDefCompositor = com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.fields.SoSFEnum.class, getFieldHandle(this.getNativeResourceHandle(), "preDefCompositor"), PreDefCompositors.class);
        convert = com.calnedor.internal.ObjectManager.getManagedObjectFor(com.calnedor.inventor.fields.SoSFBool.class, getFieldHandle(this.getNativeResourceHandle(), "convert"));
    }

    /**
     * Each constant's integer comes from a native getter when the enum initializes, so values need
     * not match ordinal(). Convert with getValue and valueOf(int), not with ordinal().
     */
    public enum DataTypes implements com.calnedor.inventor.IntegerValuedEnum{
        UNSIGNED_BYTE(getUNSIGNEDBYTE()),
        UNSIGNED_SHORT(getUNSIGNEDSHORT()),
        UNSIGNED_INT32(getUNSIGNEDINT32()),
        SIGNED_BYTE(getSIGNEDBYTE()),
        SIGNED_SHORT(getSIGNEDSHORT()),
        SIGNED_INT32(getSIGNEDINT32()),
        FLOAT(getFLOAT());

        private int value;

        private static native int getUNSIGNEDBYTENative();
        /**
         * Calls the empty JniInitializer.checkInit first so the libraries are loaded before the
         * native getter runs. A nested enum initializes independently of SoDataCompositor, so the
         * outer class's static block may not have run yet.
         */
        private static int getUNSIGNEDBYTE(){
            com.calnedor.ldm.internal.JniInitializer.checkInit();
            return getUNSIGNEDBYTENative();
        }

        private static native int getUNSIGNEDSHORTNative();
        private static int getUNSIGNEDSHORT(){
            com.calnedor.ldm.internal.JniInitializer.checkInit();
            return getUNSIGNEDSHORTNative();
        }

        private static native int getUNSIGNEDINT32Native();
        private static int getUNSIGNEDINT32(){
            com.calnedor.ldm.internal.JniInitializer.checkInit();
            return getUNSIGNEDINT32Native();
        }

        private static native int getSIGNEDBYTENative();        
        private static int getSIGNEDBYTE(){
            com.calnedor.ldm.internal.JniInitializer.checkInit();
            return getSIGNEDBYTENative();
        }
        private static native int getSIGNEDSHORTNative();
        private static int getSIGNEDSHORT(){
            com.calnedor.ldm.internal.JniInitializer.checkInit();
            return getSIGNEDSHORTNative();
        }
        private static native int getSIGNEDINT32Native();
        private static int getSIGNEDINT32(){
            com.calnedor.ldm.internal.JniInitializer.checkInit();
            return getSIGNEDINT32Native();
        }
        private static native int getFLOATNative();
        private static int getFLOAT(){
            com.calnedor.ldm.internal.JniInitializer.checkInit();
            return getFLOATNative();
        }


        DataTypes(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Overloads the built-in valueOf(String) and maps a native integer back to its constant
         * through IntegerValuedEnumHelper.
         */
        public static DataTypes valueOf(int value){
            return com.calnedor.inventor.IntegerValuedEnumHelper.<DataTypes>fromIntValue(DataTypes.class, value);
        }
    }
    public final com.calnedor.inventor.fields.SoSFEnum<DataTypes> dataType;
    public final com.calnedor.inventor.fields.SoSFShort numSigBits;
    public final com.calnedor.inventor.fields.SoSFBool rgbaMode;
    /**
     * Uses the same native-valued pattern as DataTypes: each getter loads the libraries through
     * JniInitializer before reading its integer, and valueOf(int) reverses getValue.
     */
    public enum PreDefCompositors implements com.calnedor.inventor.IntegerValuedEnum{
        NONE(getNONE()),
        MINUS(getMINUS()),
        ADD(getADD()),
        MULTIPLY(getMULTIPLY());
        private int value;
        private static native int getNONENative();
        private static int getNONE(){
            com.calnedor.ldm.internal.JniInitializer.checkInit();
            return getNONENative();
        }
        private static native int getMINUSNative();
        private static int getMINUS(){
            com.calnedor.ldm.internal.JniInitializer.checkInit();
            return getMINUSNative();
        }
        private static native int getADDNative();
        private static int getADD(){
            com.calnedor.ldm.internal.JniInitializer.checkInit();
            return getADDNative();
        }
        private static native int getMULTIPLYNative();
        private static int getMULTIPLY(){
            com.calnedor.ldm.internal.JniInitializer.checkInit();
            return getMULTIPLYNative();
        }
        PreDefCompositors(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
        public static PreDefCompositors valueOf(int value){
            return com.calnedor.inventor.IntegerValuedEnumHelper.<PreDefCompositors>fromIntValue(PreDefCompositors.class, value);
        }
    }
    public final com.calnedor.inventor.fields.SoSFEnum<PreDefCompositors> preDefCompositor;
    public final com.calnedor.inventor.fields.SoSFBool convert;

    static{
        com.calnedor.ldm.internal.JarInitializer.checkInit();
    }

    public SoDataCompositor(){
        this(com.calnedor.inventor.Inventor.ConstructorCommand.CreateInstance, ctorImpl());
    }

    /**
     * Static and needs no node instance. It passes the enum's native integer, so a null type
     * throws NullPointerException in Java before any native call.
     */
    public static boolean isDataSigned(DataTypes type) {
        return isDataSignedImpl(type.getValue());
    }

    public int getNumSigBits(){
        return getNumSigBitsImpl(this.getNativeResourceHandle());
    }

    /**
     * Converts the native integer back to a DataTypes constant the same way valueOf(int) does.
     */
    public DataTypes getDataType(){
        return com.calnedor.inventor.IntegerValuedEnumHelper.<DataTypes>fromIntValue(DataTypes.class, getDataTypeImpl(this.getNativeResourceHandle()));
    }

    public int getDataSize(){
        return getDataSizeImpl(this.getNativeResourceHandle());
    }

    /**
     * Builds one native handle per entry of sources, sending null entries as ZeroHandle and a null
     * array as null; compositorSize is sent as its backing array. type is passed to composeImpl
     * and also sets the length of the int array that goes in the sources position and is returned.
     * For example, type 3 yields a 3-element array, while a negative type throws
     * NegativeArraySizeException before the native call.
     */
    public int[] compose(int type, com.calnedor.inventor.SbVec3i32 compositorSize, com.calnedor.inventor.devices.SoBufferObject[] sources, com.calnedor.inventor.devices.SoBufferObject compositorDest) {
        int[] sourceBuffers = new int[type];
        long[] sourceBufferHandles = null;
        if (sources != null){
            sourceBufferHandles = new long[sources.length];
            for(int i = 0; i < sources.length; i++){
                sourceBufferHandles[i] = sources[i] != null ? sources[i].getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle;
            }
        }

        composeImpl(this.getNativeResourceHandle(), type, compositorSize != null ? compositorSize.array : null, sourceBuffers, sourceBufferHandles, compositorDest != null ? compositorDest.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
        return sourceBuffers;
    }
}
