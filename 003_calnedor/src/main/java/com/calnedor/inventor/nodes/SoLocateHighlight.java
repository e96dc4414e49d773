/*
 * Wraps a native locate-highlight separator, exposing its color, style and mode fields as Java
 * field objects and its native style and mode constants as Java enums. Each enum constant takes
 * its integer from a native getter when its enum class initializes. The constructor passes the
 * enum class to the two SoSFEnum wrappers, so their values map to Styles and Modes.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.fields.SoSFColor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.internal.JniInitializer;

/**
 * Separator that highlights its children. The highlight color is given by the color field, the highlight
 * style (EMISSIVE or EMISSIVE_DIFFUSE) by the style field, and when to highlight (AUTO, ON or OFF) by the
 * mode field.
 */
public class SoLocateHighlight extends SoSeparator {

    /**
     * Each constant's value comes from a native getter during enum initialization; checkInit runs
     * first in each getter so the native library is ready before the native call.
     */
    public enum Modes implements IntegerValuedEnum
    {
        AUTO(getAUTO()),
        ON(getON()),
        OFF(getOFF());
        
        Modes(int v) { value = v;}
        
        private static int getOFF() {
            JniInitializer.checkInit();
            return getOFFNative();
        }
        private static native int getOFFNative();
        private static int getON() {
            JniInitializer.checkInit();
            return getONNative();
        }
        private static native int getONNative();
        private static int getAUTO() {
            JniInitializer.checkInit();
            return getAUTONative();
        }
        private static native int getAUTONative();
        
        /**
         * Overloads the built-in valueOf(String) and maps a native integer back to a constant
         * through IntegerValuedEnumHelper, so the int that getAUTO returned yields AUTO.
         */
        public static Modes valueOf(int intValue)
        {
            return IntegerValuedEnumHelper.fromIntValue(Modes.class, intValue);
        }

        @Override 
        public int getValue() { return value;} 
        private int value;
    };

    /**
     * Built the same way as Modes, with two constants fetched from native getters.
     */
    public enum Styles implements IntegerValuedEnum
    {
        EMISSIVE(getEMISSIVE()),
        EMISSIVE_DIFFUSE(getEMISSIVEDIFFUSE());
        
        Styles(int v) { value = v;}
        
        private static int getEMISSIVEDIFFUSE() {
            JniInitializer.checkInit();
            return getEMISSIVEDIFFUSENative();
        }
        private static native int getEMISSIVEDIFFUSENative();
        private static int getEMISSIVE() {
            JniInitializer.checkInit();
            return getEMISSIVENative();
        }
        private static native int getEMISSIVENative();
        
        public static Styles valueOf(int intValue)
        {
            return IntegerValuedEnumHelper.fromIntValue(Styles.class, intValue);
        }

        @Override 
        public int getValue() { return value;} 
        private int value;

    };
    
    protected SoLocateHighlight(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        initializeFields();

        color = ObjectManager.getManagedObjectFor(SoSFColor.class, getFieldHandle(this.getNativeResourceHandle(),"color"));
        // Passing the enum class lets this wrapper convert between native integers and Styles
        // constants; mode below does the same with Modes.
        style = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(this.getNativeResourceHandle(),"style"), Styles.class);
        mode = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(this.getNativeResourceHandle(),"mode"), Modes.class);
    }

    public final SoSFColor color;

    public final SoSFEnum<Styles> style;

    public final SoSFEnum<Modes> mode;

    static native String getClassTypeId();

    /**
     * Static, so it acts on the given render action rather than on a node instance; a null action
     * is sent as ZeroHandle.
     */
    @Deprecated
    public static void turnOffCurrentHighlight(SoGLRenderAction action) {
        turnOffCurrentHighlightImpl(action != null ? action.getNativeResourceHandle() : ZeroHandle);
    }

    public SoLocateHighlight() {
        this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
    }

    private static native long ctorImpl();
    private static native void turnOffCurrentHighlightImpl(long actionHandle);
}
