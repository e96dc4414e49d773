/*
 * Wraps a native render-to-texture property node: the Java object holds a native handle, and its
 * public fields are wrappers bound to the native node's fields by name during construction. Two
 * nested enums carry integer codes that are read from native getters when each enum class
 * initializes, so their Java ordinals and native values are independent. The render action and
 * sharing context setters store the Java object and pass only its native handle on, using
 * Inventor.ZeroHandle for null. The render action getter instead asks the native side and wraps
 * whatever handle comes back.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.devices.SoGLContext;
import com.calnedor.inventor.fields.SoMFNode;
import com.calnedor.inventor.fields.SoMFPath;
import com.calnedor.inventor.fields.SoSFColor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFTrigger;
import com.calnedor.inventor.fields.SoSFVec2s;
import com.calnedor.inventor.internal.JniInitializer;

@SuppressWarnings("unused")
public class SoRenderToTextureProperty extends SoNode{
    /**
     * Creates a new native instance and returns its handle; in this file only the public
     * no-argument constructor calls it.
     */
    private static native long ctorImpl();

    private static native void setGLRenderActionImpl(long nativeHandle, long renderActionHandle);

    private static native void setContextForSharingImpl(long nativeHandle, long contextHandle);

    private static native long getGLRenderActionImpl(long nativeHandle);

    static native String getClassTypeId();

    // Local references to fields to avoid JNI calls on repeated
    // field accesses.
    public final SoMFNode node;
    public final SoMFPath path;
    public final SoSFEnum<UpdatePolicies> updatePolicy;
    public final SoSFColor backgroundColor;
    public final SoSFVec2s size;
    public final SoSFEnum<Components> component;
    public final SoSFTrigger trigger;


    /**
     * Values stored in updatePolicy. Each constant's integer comes from a native getter rather
     * than from its ordinal, so compare with getValue(), not ordinal().
     */
    public enum UpdatePolicies implements IntegerValuedEnum {
        EACH_FRAME  (getEACHFRAME()),    /* update each frame */
        WHEN_NEEDED (getWHENNEEDED()),   /* update when needed */
        ON_TRIGGER  (getONTRIGGER());    /* update when trigger is touched */


        private static native int getEACHFRAMENative();
        /**
         * Each getter calls JniInitializer.checkInit() before its native method. These getters run
         * while the enum constants are being constructed, so the check happens as part of
         * initializing UpdatePolicies.
         */
        private static int getEACHFRAME(){
            JniInitializer.checkInit();
            return getEACHFRAMENative();
        }
        
        private static native int getWHENNEEDEDNative();
        private static int getWHENNEEDED(){
            JniInitializer.checkInit();
            return getWHENNEEDEDNative();
        }

        private static native int getONTRIGGERNative();
        private static int getONTRIGGER(){
            JniInitializer.checkInit();
            return getONTRIGGERNative();
        }

        private int value;
        UpdatePolicies(int value) {
            this.value = value;
        }

        /**
         * Maps a native integer back to a constant through IntegerValuedEnumHelper, so
         * valueOf(EACH_FRAME.getValue()) yields EACH_FRAME. This overloads the compiler-generated
         * valueOf(String) and does not replace it.
         */
        public static UpdatePolicies valueOf(int value){
            return IntegerValuedEnumHelper.fromIntValue(UpdatePolicies.class,value);
        }
        @Override
        public int  getValue() {
            return this.value;
        }
    }
    
    /**
     * Values for the component field. They are built the same way as UpdatePolicies: the four
     * integers are fetched natively, after checkInit(), when the enum is first initialized.
     */
    public enum Components implements IntegerValuedEnum {
        RGB                 (getRGB()),                 /* RGB components */
        RGB_TRANSPARENCY    (getRGBTRANSPARENCY()),     /* RGB + transparency */
        RGB_ALPHA           (getRGBALPHA()),            /* RGB + alpha */
        DEPTH               (getDEPTH());               /* Depth component */

        private static native int getRGBNative();
        private static int getRGB(){
            JniInitializer.checkInit();
            return getRGBNative();
        }

        private static native int getRGBTRANSPARENCYNative();
        private static int getRGBTRANSPARENCY(){
            JniInitializer.checkInit();
            return getRGBTRANSPARENCYNative();
        }

        private static native int getRGBALPHANative();
        private static int getRGBALPHA(){
            JniInitializer.checkInit();
            return getRGBALPHANative();
        }

        private static native int getDEPTHNative();
        private static int getDEPTH(){
            JniInitializer.checkInit();
            return getDEPTHNative();
        }

        private int value;
        Components(int value) {
            this.value = value;
        }

        public static Components valueOf(int value){
            return IntegerValuedEnumHelper.fromIntValue(Components.class,value);
        }

        @Override
        public int getValue() {
            return this.value;
        }
    }

    // Keeps a reference to the last set GLRenderAction.
    private SoGLRenderAction glRenderAction;

    // Keeps a reference to the last set context for sharing.
    private SoGLContext contextForSharing;

    /**
     * Stores the Java context first, then passes its handle, or Inventor.ZeroHandle when it is
     * null, to the native node. Holding it in the field keeps the passed SoGLContext reachable for
     * as long as this node is.
     */
    @Deprecated
    public void setContextForSharing(SoGLContext contextForSharing) {
        this.contextForSharing = contextForSharing;
        setContextForSharingImpl(getNativeResourceHandle(),
                contextForSharing != null ? 
                        contextForSharing.getNativeResourceHandle() : Inventor.ZeroHandle);
    }
    
    /**
     * Reads the current action from the native node, not from the glRenderAction field, so the
     * result reflects native-side state. The returned handle is turned back into a Java object
     * through ObjectManager.
     */
    public SoGLRenderAction getGLRenderAction() {
        long nativeHandle = getGLRenderActionImpl(getNativeResourceHandle());
        return ObjectManager.getManagedObjectFor(SoGLRenderAction.class, nativeHandle);
    }

    /**
     * Uses the same pattern as setContextForSharing: it remembers the Java action, then hands its
     * handle, or Inventor.ZeroHandle for null, to native code.
     */
    public void setGLRenderAction(SoGLRenderAction glRenderAction) {
        this.glRenderAction = glRenderAction;
        setGLRenderActionImpl(getNativeResourceHandle(),
                glRenderAction != null ? 
                        glRenderAction.getNativeResourceHandle() : Inventor.ZeroHandle);
    }

    // Constructor taking a native handle.
    protected SoRenderToTextureProperty(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        // initializeFields() runs before any getFieldHandle lookup in this constructor.
        initializeFields();
        
        // Each public field is bound by the name string given here, not by the Java field name.
        // Renaming a Java field therefore leaves the binding unchanged, while changing a string
        // changes which native field is used.
        node = ObjectManager.getManagedObjectFor(
                SoMFNode.class, 
                getFieldHandle(getNativeResourceHandle(), "node"));

        path = ObjectManager.getManagedObjectFor(
                SoMFPath.class,
                getFieldHandle(getNativeResourceHandle(), "path"));

        // Enum fields also receive the enum class, which ties this SoSFEnum wrapper to the
        // UpdatePolicies constants.
        updatePolicy = ObjectManager.getManagedObjectFor(
                SoSFEnum.class, 
                getFieldHandle(getNativeResourceHandle(), "updatePolicy"),
                UpdatePolicies.class);

        backgroundColor = ObjectManager.getManagedObjectFor(
                SoSFColor.class, 
                getFieldHandle(getNativeResourceHandle(), "backgroundColor"));

        size = ObjectManager.getManagedObjectFor(
                SoSFVec2s.class, 
                getFieldHandle(getNativeResourceHandle(), "size"));

        component = ObjectManager.getManagedObjectFor(
                SoSFEnum.class, 
                getFieldHandle(getNativeResourceHandle(), "component"),
                Components.class);

        trigger = ObjectManager.getManagedObjectFor(
                SoSFTrigger.class,
                getFieldHandle(getNativeResourceHandle(), "trigger"));
    }

    public SoRenderToTextureProperty() {
        // Creates the native node first through ctorImpl(), then runs the handle constructor with
        // CreateInstance so every field wrapper is bound to the new instance.
        this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
    }
}
