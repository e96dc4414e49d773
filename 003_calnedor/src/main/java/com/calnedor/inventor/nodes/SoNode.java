/*
 * Base Java wrapper for native scene-graph nodes: it holds a native handle and forwards its
 * operations to native functions, passing ZeroHandle for any null node or action argument and
 * turning returned native nodes into Java wrappers through ObjectManager. The static initializer
 * calls nativeDerivedClassInit once when the class initializes, before any subclass constructor
 * can run. The handle-taking constructor wraps an existing native node, while the no-argument
 * constructor creates a fresh native node and registers the Java subclass with the native side.
 * RenderModes mirrors native rendering-mode constants fetched at enum initialization.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeTypeMap;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.actions.SoAction;
import com.calnedor.inventor.actions.SoCallbackAction;
import com.calnedor.inventor.actions.SoDistributeAction;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.actions.SoGetBoundingBoxAction;
import com.calnedor.inventor.actions.SoGetMatrixAction;
import com.calnedor.inventor.actions.SoGetPrimitiveCountAction;
import com.calnedor.inventor.actions.SoHandleEventAction;
import com.calnedor.inventor.actions.SoPickAction;
import com.calnedor.inventor.actions.SoRayPickAction;
import com.calnedor.inventor.actions.SoSearchAction;
import com.calnedor.inventor.actions.SoWriteAction;
import com.calnedor.inventor.fields.SoFieldContainer;
import com.calnedor.inventor.internal.JniInitializer;

public class SoNode extends SoFieldContainer {

    /**
     * Constant values are read from native getters during enum initialization, each after
     * JniInitializer.checkInit; valueOf(int) maps a native result back to its constant.
     */
    public enum RenderModes implements IntegerValuedEnum
    {
        OIV_UNKNOWN_RENDERING_MODE(getOIVUNKNOWNRENDERINGMODE()),
        OIV_CALNEDOR_RENDERING(getOIVOPENINVENTORRENDERING()),
        OIV_OPENGL_COMPATIBILITY_RENDERING(getOIVOPENGLCOMPATIBILITYRENDERING()),
        OIV_OPENGL_CORE_RENDERING(getOIVOPENGLCORERENDERING());

        private static int getOIVUNKNOWNRENDERINGMODE() {
            JniInitializer.checkInit();
            return getOIVUNKNOWNRENDERINGMODENative();
        }

        private static native int getOIVUNKNOWNRENDERINGMODENative();

        private static int getOIVOPENINVENTORRENDERING() {
            JniInitializer.checkInit();
            return getOIVOPENINVENTORRENDERINGNative();
        }

        private static native int getOIVOPENINVENTORRENDERINGNative();

        private static int getOIVOPENGLCOMPATIBILITYRENDERING() {
            JniInitializer.checkInit();
            return getOIVOPENGLCOMPATIBILITYRENDERINGNative();
        }

        private static native int getOIVOPENGLCOMPATIBILITYRENDERINGNative();

        private static int getOIVOPENGLCORERENDERING() {
            JniInitializer.checkInit();
            return getOIVOPENGLCORERENDERINGNative();
        }

        private static native int getOIVOPENGLCORERENDERINGNative();

        RenderModes(int v) {
            value = v;
        }

        @Override
        public int getValue() {
            return value;
        }

        public static RenderModes valueOf(int intValue) {
            return IntegerValuedEnumHelper.fromIntValue(RenderModes.class, intValue);
        }

        private int value;
    }

    private native int getRenderEngineModeImpl(long nativeHandle);

    /**
     * Asks the native node for its render mode as an integer and maps it through
     * RenderModes.valueOf.
     */
    public RenderModes getRenderEngineMode() {
        return RenderModes.valueOf(getRenderEngineModeImpl(getNativeResourceHandle()));
    }

    /**
     * Shorthand for copy(false), copying without field connections.
     */
    public SoNode copy() {
        return copy(false);
    }

    private static native void getPrimitiveCountImpl(long nativeHandle, long actionHandle);

    private static native void distributeImpl(long nativeHandle, long actionHandle);

    private static native void GLRenderBelowPathImpl(long nativeHandle, long actionHandle);

    private static native void searchImpl(long nativeHandle, long actionHandle);

    private static native void internalAddChildImpl(long nativeHandle, long childHandle);

    private static native void writeImpl(long nativeHandle, long actionHandle);

    private static native void grabEventsCleanupImpl(long nativeHandle);

    private static native int getRenderUnitIDImpl(long nativeHandle);

    private static native long ctorImpl();

    private static native void GLRenderInPathImpl(long nativeHandle, long actionHandle);

    private static native void GLRenderOffPathImpl(long nativeHandle, long actionHandle);

    private static native void grabEventsSetupImpl(long nativeHandle);

    /**
     * The next-action-method index functions take no node handle, so the index they read and
     * change is not tied to any node instance.
     */
    private static native void setNextActionMethodIndexImpl(int index);

    private static native void doActionImpl(long nativeHandle, long actionHandle);

    private static native void GLRenderImpl(long nativeHandle, long actionHandle);

    private static native int getNextActionMethodIndexImpl();

    private static native void incNextActionMethodIndexImpl();

    private static native long getAlternateRepImpl(long nativeHandle, long actionHandle);

    private static native void handleEventImpl(long nativeHandle, long actionHandle);

    private static native void pickImpl(long nativeHandle, long actionHandle);

    private static native void rayPickImpl(long nativeHandle, long actionHandle);

    private static native void callbackImpl(long nativeHandle, long actionHandle);

    private static native void getBoundingBoxImpl(long nativeHandle, long actionHandle);

    private static native void getMatrixImpl(long nativeHandle, long actionHandle);

    private static native boolean isBoundingBoxIgnoringImpl(long nativeHandle);

    private static native void setOverrideImpl(long nativeHandle, boolean state);

    /**
     * Receives the Java node object itself together with the managed flag and native type name
     * that the no-argument constructor computes.
     */
    private static native void initCustomClass(long nativeHandle, Inventor inventor, boolean isAppManaged, String tdName);

    private static native void initCustomRenderEngineMode(long nativeHandle);

    private static native void nativeDerivedClassInit();

    private static native long getByNameImpl(String name);

    private static native void touchImpl(long nativeHandle);

    private static native long copyImpl(long nativeHandle, boolean copyConnections);

    private static native boolean isOverrideImpl(long nativeHandle);

    private static native boolean affectsStateImpl(long nativeHandle);

    static {
        nativeDerivedClassInit();
    }

    static native String getClassTypeId();

    /**
     * Forwards command, identification and args unchanged to SoFieldContainer, then initializes
     * fields.
     */
    protected SoNode(Inventor.ConstructorCommand command, String identification, Object... args) {
        super(command, identification, args);
        initializeFields();
    }

    /**
     * Wraps an already created native node handle; SoGroup's constructor chains through here.
     */
    protected SoNode(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        initializeFields();
    }

    /**
     * Reads the shared next-action-method index; incNextActionMethodIndex and
     * setNextActionMethodIndex below change the same value.
     */
    protected static int getNextActionMethodIndex() {
        return getNextActionMethodIndexImpl();
    }

    /**
     * First creates the native node through ctorImpl and the handle constructor, then registers
     * the runtime class. getClass returns the concrete subclass, so NativeTypeMap computes the
     * managed flag and native type name for that subclass rather than for SoNode. The render
     * engine mode is set up only after that registration, on the same handle.
     */
    protected SoNode() {
        this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
        Class<?> cls = getClass();
        initCustomClass(getNativeResourceHandle(), this, NativeTypeMap.processCustomClass(cls), NativeTypeMap.getNativeTypeName(cls));
        initCustomRenderEngineMode(getNativeResourceHandle());
    }

    protected static void incNextActionMethodIndex() {
        incNextActionMethodIndexImpl();
    }

    /**
     * Attaches a child on the native side only; unlike SoGroup.addChild, nothing is recorded in a
     * Java child list.
     */
    protected void internalAddChild(SoNode newChild) {
        internalAddChildImpl(getNativeResourceHandle(), newChild != null ? newChild.getNativeResourceHandle() : ZeroHandle);
    }

    protected static void setNextActionMethodIndex(int index) {
        setNextActionMethodIndexImpl(index);
    }

    public void distribute(SoDistributeAction action) {
        distributeImpl(getNativeResourceHandle(), action != null ? action.getNativeResourceHandle() : ZeroHandle);
    }

    public void setOverride(boolean state) {
        setOverrideImpl(getNativeResourceHandle(), state);
    }

    public boolean isOverride() {
        return isOverrideImpl(getNativeResourceHandle());
    }

    /**
     * The native copy yields a new handle, which ObjectManager turns into a Java wrapper typed as
     * SoNode.
     */
    public SoNode copy(boolean copyConnections) {
        return ObjectManager.getManagedObjectFor(SoNode.class, copyImpl(getNativeResourceHandle(), copyConnections));
    }

    public boolean affectsState() {
        return affectsStateImpl(getNativeResourceHandle());
    }

    public void getPrimitiveCount(SoGetPrimitiveCountAction action) {
        getPrimitiveCountImpl(getNativeResourceHandle(), action != null ? action.getNativeResourceHandle() : ZeroHandle);
    }

    public void search(SoSearchAction action) {
        searchImpl(getNativeResourceHandle(), action != null ? action.getNativeResourceHandle() : ZeroHandle);
    }

    public void rayPick(SoRayPickAction action) {
        rayPickImpl(getNativeResourceHandle(), action != null ? action.getNativeResourceHandle() : ZeroHandle);
    }

    public void pick(SoPickAction action) {
        pickImpl(getNativeResourceHandle(), action != null ? action.getNativeResourceHandle() : ZeroHandle);
    }

    public void handleEvent(SoHandleEventAction ha) {
        handleEventImpl(getNativeResourceHandle(), ha != null ? ha.getNativeResourceHandle() : ZeroHandle);
    }

    /**
     * Static lookup by name; the string goes to native code as given and the returned handle is
     * wrapped through ObjectManager.
     */
    public static SoNode getByName(String name) {
        return ObjectManager.getManagedObjectFor(SoNode.class, getByNameImpl(name));
    }

    public void write(SoWriteAction action) {
        writeImpl(getNativeResourceHandle(), action != null ? action.getNativeResourceHandle() : ZeroHandle);
    }

    public void grabEventsSetup() {
        grabEventsSetupImpl(getNativeResourceHandle());
    }

    public boolean isBoundingBoxIgnoring() {
        return isBoundingBoxIgnoringImpl(getNativeResourceHandle());
    }

    public void GLRenderOffPath(SoGLRenderAction action) {
        GLRenderOffPathImpl(getNativeResourceHandle(), action != null ? action.getNativeResourceHandle() : ZeroHandle);
    }

    /**
     * Accepts any SoAction subtype; the native side receives only the action's handle.
     */
    public void doAction(SoAction action) {
        doActionImpl(getNativeResourceHandle(), action != null ? action.getNativeResourceHandle() : ZeroHandle);
    }

    public int getRenderUnitID() {
        return getRenderUnitIDImpl(getNativeResourceHandle());
    }

    public void GLRender(SoGLRenderAction action) {
        GLRenderImpl(getNativeResourceHandle(), action != null ? action.getNativeResourceHandle() : ZeroHandle);
    }

    public void callback(SoCallbackAction action) {
        callbackImpl(getNativeResourceHandle(), action != null ? action.getNativeResourceHandle() : ZeroHandle);
    }

    public void grabEventsCleanup() {
        grabEventsCleanupImpl(getNativeResourceHandle());
    }

    public void getMatrix(SoGetMatrixAction action) {
        getMatrixImpl(getNativeResourceHandle(), action != null ? action.getNativeResourceHandle() : ZeroHandle);
    }

    /**
     * Overrides the SoFieldContainer version so touching goes straight to the native node.
     */
    @Override
    public void touch() {
        touchImpl(getNativeResourceHandle());
    }

    /**
     * The in-path, below-path and off-path render variants all forward the same way, with the
     * action's handle or ZeroHandle.
     */
    public void GLRenderBelowPath(SoGLRenderAction action) {
        GLRenderBelowPathImpl(getNativeResourceHandle(), action != null ? action.getNativeResourceHandle() : ZeroHandle);
    }

    /**
     * Wraps whatever node the native side reports as the alternate representation for this action
     * through ObjectManager; a null action is sent as ZeroHandle.
     */
    public SoNode getAlternateRep(SoAction action) {
        return ObjectManager.getManagedObjectFor(SoNode.class, getAlternateRepImpl(getNativeResourceHandle(), action != null ? action.getNativeResourceHandle() : ZeroHandle));
    }

    public void getBoundingBox(SoGetBoundingBoxAction action) {
        getBoundingBoxImpl(getNativeResourceHandle(), action != null ? action.getNativeResourceHandle() : ZeroHandle);
    }

    public void GLRenderInPath(SoGLRenderAction action) {
        GLRenderInPathImpl(getNativeResourceHandle(), action != null ? action.getNativeResourceHandle() : ZeroHandle);
    }
}
