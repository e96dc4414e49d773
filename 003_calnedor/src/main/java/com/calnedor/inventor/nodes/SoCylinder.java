package com.calnedor.inventor.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFBitMask;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.internal.JniInitializer;

/**
 * SoCylinder is derived from the SoShape  class, and it represents a simple cylinder centered at (0,0,0). The cylinder's axis is aligned with (0,1,0). By default, the cylinder is centered at the origin, as if an  SoTranslation  node were used to position it. The cylinder is transformed by the current cumulative transformation. Any geometric node that follows a cylinder will not be affected by transformations applied to the cylinder or bindings of properties to the cylinder.
 */
public class SoCylinder extends com.calnedor.inventor.nodes.SoShape {

    static native String getClassTypeId();

    /**
     * @exclude
     */
    protected SoCylinder(Inventor.ConstructorCommand command, long handle){
        super(command, handle);
        // Fields must be initialized before parts, radius and height are bound by name.
        initializeFields();

        // The mask is typed by the cylinder's own PartType, which adds TOP; cone part values must
        // not be used here.
        parts = ObjectManager.getManagedObjectFor(SoSFBitMask.class, getFieldHandle(getNativeResourceHandle(), "parts"), PartType.class);
        radius = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "radius"));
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
        TOP(getTOP()),
        
        /**
         * @exclude
         */
        BOTTOM(getBOTTOM()),
        
        /**
         * @exclude
         */
        ALL(getALL());
        
        /**
         * Part values come from native code at class load, so TOP, SIDES and BOTTOM cannot be
         * combined by ordinal.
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

        private static native int getTOPNative();
        private static int getTOP() {
            JniInitializer.checkInit();
            return getTOPNative();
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
     * Specifies the radius of the cylinder.
     */
    final public com.calnedor.inventor.fields.SoSFFloat radius;
    /**
     * Specifies the dimensions along the y-axis.
     */
    final public com.calnedor.inventor.fields.SoSFFloat height;

    private static native long ctorImpl();
    /**
     * Default constructor
     */
    public SoCylinder() {
        this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
    }

    private static native void addPartImpl(long selfHandle, int part);
    /**
     * Adds/Removes/Tests part
     */
    public void addPart(com.calnedor.inventor.nodes.SoCylinder.PartType part) {
        // Adds a part to the native mask; a null part throws NullPointerException before the
        // native call.
        addPartImpl(getNativeResourceHandle(), part.getValue());
    }

    private static native void removePartImpl(long selfHandle, int part);
    /**
     * Adds/Removes/Tests part
     */
    public void removePart(com.calnedor.inventor.nodes.SoCylinder.PartType part) {
        // Removes the given part through native code using its integer value.
        removePartImpl(getNativeResourceHandle(), part.getValue());
    }

    private static native boolean hasPartImpl(long selfHandle, int part);
    /**
     * Adds/Removes/Tests part
     */
    public boolean hasPart(com.calnedor.inventor.nodes.SoCylinder.PartType part) {
        // Tests the mask natively; a null argument throws NullPointerException here.
        return hasPartImpl(getNativeResourceHandle(), part.getValue());
    }

}
