package com.calnedor.inventor.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFBitMask;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.internal.JniInitializer;

/**
 * SoCone is derived from the SoShape  class, and it represents a simple cone centered at (0,0,0). The cone's axis is aligned with (0,1,0) and the cone's radius is 1. By default, the cone is centered at the origin, as if an  SoTranslation  node were used to position it. The cone is transformed by the current cumulative transformation. Any geometric node that follows a cone will not be affected by transformations applied to the cone or bindings of properties to the cone.
 */
public class SoCone extends com.calnedor.inventor.nodes.SoShape {

    static native String getClassTypeId();

    /**
     * @exclude
     */
    protected SoCone(Inventor.ConstructorCommand command, long handle){
        super(command, handle);
        // Fields must be initialized before parts, bottomRadius and height are bound to their
        // native fields by name.
        initializeFields();

        // The parts bit mask is tied to PartType, so its values are combinations of the natively
        // supplied part bits.
        parts = ObjectManager.getManagedObjectFor(SoSFBitMask.class, getFieldHandle(getNativeResourceHandle(), "parts"), PartType.class);
        bottomRadius = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "bottomRadius"));
        height = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "height"));
        
    }

    /**
     * Specifies the components that are drawn for the shape.
     */
    public enum PartType implements com.calnedor.inventor.IntegerValuedEnum  {
        
        /**
         * @exclude
         */
        SIDES(getSIDES()),
        
        /**
         * @exclude
         */
        BOTTOM(getBOTTOM()),
        
        /**
         * @exclude
         */
        ALL(getALL());
        
        /**
         * SIDES, BOTTOM and ALL take their values from native code at class load; ALL is its own
         * native value, not a sum computed in Java.
         */
        private PartType(int value){
            this.value = value;
        }
        
        private int value;
        
        public int getValue() {
            return this.value;
        }
        
        public static PartType valueOf(int value) {
            return IntegerValuedEnumHelper.fromIntValue(PartType.class, value);
        }

        private static native int getSIDESNative();
        private static int getSIDES() {
            JniInitializer.checkInit();
            return getSIDESNative();
        }

        private static native int getBOTTOMNative();
        private static int getBOTTOM() {
            JniInitializer.checkInit();
            return getBOTTOMNative();
        }

        private static native int getALLNative();
        private static int getALL() {
            JniInitializer.checkInit();
            return getALLNative();
        }

    }


    /**
     * Mask specifying which components to display.
     */
    final public com.calnedor.inventor.fields.SoSFBitMask<PartType> parts;
    /**
     * Radius at the bottom.
     */
    final public com.calnedor.inventor.fields.SoSFFloat bottomRadius;
    /**
     * Specifies the dimensions along the y-axis.
     */
    final public com.calnedor.inventor.fields.SoSFFloat height;

    private static native long ctorImpl();
    /**
     * Default constructor
     */
    public SoCone() {
        this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
    }

    private static native void addPartImpl(long selfHandle, int part);
    /**
     * Adds/Removes/Tests part
     */
    public void addPart(com.calnedor.inventor.nodes.SoCone.PartType part) {
        // Changes the parts mask through native code; a null part throws NullPointerException
        // here.
        addPartImpl(getNativeResourceHandle(), part.getValue());
    }

    private static native void removePartImpl(long selfHandle, int part);
    /**
     * Adds/Removes/Tests part
     */
    public void removePart(com.calnedor.inventor.nodes.SoCone.PartType part) {
        // Clears the given part in native code; what happens when the part is not set is decided
        // there.
        removePartImpl(getNativeResourceHandle(), part.getValue());
    }

    private static native boolean hasPartImpl(long selfHandle, int part);
    /**
     * Adds/Removes/Tests part
     */
    public boolean hasPart(com.calnedor.inventor.nodes.SoCone.PartType part) {
        // Tests the mask natively, using the integer value of the part rather than its ordinal.
        return hasPartImpl(getNativeResourceHandle(), part.getValue());
    }

}
