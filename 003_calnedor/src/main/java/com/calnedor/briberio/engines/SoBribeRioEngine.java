/*
 * Wraps a native engine object for Java callers: each instance holds a native resource handle, and
 * every public method forwards that handle to a static native method. The constructor creates
 * three event fields, onBegin, onEnd and onProgress. Each is an SbEventHandler subclass whose add
 * hook registers the Java handler object with the native engine and stores the returned native id
 * in m_nativeEventHandler; its remove hook hands that id back. EventArg carries a progress value
 * and the source engine, which is mapped back to its managed Java wrapper through ObjectManager.
 * The enums read their integer values from native getters when their class is first initialized.
 */
package com.calnedor.briberio.engines;

import com.calnedor.briberio.internal.JarInitializer;
import com.calnedor.briberio.internal.JniInitializer;
import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbEventArg;
import com.calnedor.inventor.SbEventHandler;
import com.calnedor.inventor.engines.SoEngine;

public class SoBribeRioEngine extends SoEngine {
    static native String getClassTypeId();
    static { JarInitializer.checkInit(); }
    
    /**
     * Java view of a native event argument; getProgress and getSource read through the native
     * handle on each call, so nothing is cached in Java fields.
     */
    public static class EventArg extends Inventor implements SbEventArg {
        private native static long ctorImpl(long engineHandle, float progress);
        private native static float getProgressImpl(long handle);
        private native static long getEngineImpl(long handle);
        private native static void setValueImpl(long handle, long eventArgHandle);
        private native static long getSourceImpl(long handle);
        
        static { JarInitializer.checkInit(); }
        
        /**
         * Deletable handle whose deleteNativeHandle override supplies the native release call,
         * deleteNativeHandleImpl, for argument objects this wrapper created itself.
         */
        private final static class NativeResourceHandle extends DeletableNativeResourceHandle {
            private native static void deleteNativeHandleImpl(long handle);
            
            static { JniInitializer.checkInit(); }
            
            public NativeResourceHandle(Inventor parent, long handle, ConstructorCommand ctorCommand) {
                super(parent, handle, ctorCommand);
            }
            protected void deleteNativeHandle(long handle) {
                deleteNativeHandleImpl(handle);
            }
        }
        
        /**
         * Ownership follows the constructor command: only CreateInstance gets the deletable handle
         * above. Any other command wraps the pre-existing native object in the generic
         * com.calnedor.internal.NativeResourceHandle, which is not the class that calls
         * deleteNativeHandleImpl.
         */
        protected AbstractNativeResourceHandle createHandleForNativeResource(
            ConstructorCommand ctorCommand, long preExistingHandle)
        {
            if (ctorCommand == ConstructorCommand.CreateInstance)
                return new NativeResourceHandle(this, preExistingHandle, ctorCommand);
            else
                return new com.calnedor.internal.NativeResourceHandle(this, preExistingHandle, ctorCommand);
        }
        
        /**
         * Shared by the public constructor and by code that wraps an existing native handle;
         * initializeFields runs only after the base class has received the handle.
         */
        protected EventArg(ConstructorCommand ctorCommand, long handle) {
            super(ctorCommand, handle);
            initializeFields();
        }
        
        /**
         * A null engine does not throw here: it is passed to the native constructor as
         * Inventor.ZeroHandle, together with the given progress value.
         */
        public EventArg(SoBribeRioEngine engine, float progress) {
            this(  ConstructorCommand.CreateInstance, 
                    ctorImpl(engine!=null?engine.getNativeResourceHandle():Inventor.ZeroHandle, progress));
        }
        
        public float getProgress() {
            return getProgressImpl(this.getNativeResourceHandle());
        }
        
        /**
         * Copies the native state of arg into this argument; arg must not be null, because its
         * handle is read without a check.
         */
        public void setValue(EventArg arg) {
            setValueImpl(this.getNativeResourceHandle(), arg.getNativeResourceHandle());
        }
        
        /**
         * Maps the native engine pointer back to its Java wrapper through ObjectManager. getSource
         * does the same lookup but uses a separate native getter.
         */
        @Deprecated()
        public SoBribeRioEngine getEngine() {
            return (SoBribeRioEngine)ObjectManager.getManagedObjectFor(SoBribeRioEngine.class, getEngineImpl(getNativeResourceHandle()));
        }
        
        /**
         * Implements the SbEventArg source accessor, with the return type narrowed to
         * SoBribeRioEngine.
         */
        @Override
        public SoBribeRioEngine getSource() {
            return (SoBribeRioEngine)ObjectManager.getManagedObjectFor(SoBribeRioEngine.class, getSourceImpl(getNativeResourceHandle()));
        }
    }
    
    /**
     * Final public event, assigned once in the constructor; callers subscribe through it and
     * receive EventArg instances.
     */
    public final SbEventHandler<EventArg> onBegin;
    private static native boolean      removeOnBeginEventHandler(long handle, long handlerHandle);
    private static native long         addOnBeginEventHandler(long handle, OnBeginEventHandler sbEventHandlerHandle, String sbEventArgTypeId);
    /**
     * Non-static inner class, so it can reach the enclosing engine's handle through
     * SoBribeRioEngine.this. The fully qualified Java class name of EventArg is sent as the type
     * id. Removal passes back the id kept in m_nativeEventHandler, so it depends on an earlier
     * addNativeEventHandler. The assert only checks the result when assertions are enabled.
     */
    private class OnBeginEventHandler extends SbEventHandler<EventArg> {
        protected void addNativeEventHandler() {
            String typeId = EventArg.class.getName();
            m_nativeEventHandler = addOnBeginEventHandler(SoBribeRioEngine.this.getNativeResourceHandle(), this, typeId);
        }
        protected void removeNativeEventHandler() {
            boolean handlerRemoved = removeOnBeginEventHandler(SoBribeRioEngine.this.getNativeResourceHandle(), m_nativeEventHandler);
            assert handlerRemoved;
        }
    }

    
    /**
     * The three event fields are final, so they have to be assigned here. Their handler classes
     * read this engine's handle only when a handler is added or removed, not while they are being
     * built.
     */
    protected SoBribeRioEngine(ConstructorCommand ctorCommand, long handle) {
        super(ctorCommand, handle);
        initializeFields();
        onBegin = new OnBeginEventHandler();
        onEnd = new OnEndEventHandler();
        onProgress = new OnProgressEventHandler();
    }
    
    
    /**
     * Each evaluation-control method below passes this engine's handle to the matching native
     * method and adds no Java-side state or checks.
     */
    private static native boolean    isEvaluatingImpl(long handle);
    private static native void       abortEvaluateImpl(long handle);
    private static native void       waitEvaluateImpl(long handle);
    private static native void       startEvaluateImpl(long handle);
    
    public boolean isEvaluating() {
        return isEvaluatingImpl(this.getNativeResourceHandle());
    }
    public void abortEvaluate() {
        abortEvaluateImpl(this.getNativeResourceHandle());
    }
    
    public void waitEvaluate() {
        waitEvaluateImpl(this.getNativeResourceHandle());
    }
    
    public void startEvaluate() {
        startEvaluateImpl(this.getNativeResourceHandle());
    }
    
    // enumerations
    public enum ComputeModes implements IntegerValuedEnum {
        
        /**
         * Enum constants get their int values during class initialization. Each getter calls
         * JniInitializer.checkInit before its native call so that the native side is set up first.
         */
        MODE_2D(getMODE2D()),
        
        MODE_3D(getMODE3D()),
        
        MODE_AUTO(getMODEAUTO());
        
        private int value;
        
        private static native int getMODE2DNative(); 
        private static int getMODE2D(){
            JniInitializer.checkInit();
            return getMODE2DNative(); 
        }
        
        private static native int getMODE3DNative(); 
        private static int getMODE3D(){
            JniInitializer.checkInit();
            return getMODE3DNative(); 
        }
        
        private static native int getMODEAUTONative(); 
        private static int getMODEAUTO(){
            JniInitializer.checkInit();
            return getMODEAUTONative(); 
        }
        
        private ComputeModes(int intValue) { this.value = intValue; }
        
        /**
         * Overloads the built-in valueOf(String) and finds the constant whose getValue equals v
         * through IntegerValuedEnumHelper; that helper decides the result for an int that matches
         * no constant.
         */
        public static ComputeModes valueOf(int v) {
            return (ComputeModes)IntegerValuedEnumHelper.fromIntValue(ComputeModes.class, v);
        }
        
        @Override public int getValue() { return value; }
    }
    
    
    // enumerations
    public enum Neighborhood3ds implements IntegerValuedEnum {
        
        /**
         * Uses the same native-valued pattern as ComputeModes: the three values are read once,
         * when this enum is first initialized.
         */
        CONNECTIVITY_6(getCONNECTIVITY6()),
        
        CONNECTIVITY_18(getCONNECTIVITY18()),
        
        CONNECTIVITY_26(getCONNECTIVITY26());
        
        private int value;
        
        private static native int getCONNECTIVITY6Native(); 
        private static int getCONNECTIVITY6(){
            JniInitializer.checkInit();
            return getCONNECTIVITY6Native(); 
        }
        
        private static native int getCONNECTIVITY18Native(); 
        private static int getCONNECTIVITY18(){
            JniInitializer.checkInit();
            return getCONNECTIVITY18Native(); 
        }
        
        private static native int getCONNECTIVITY26Native(); 
        private static int getCONNECTIVITY26(){
            JniInitializer.checkInit();
            return getCONNECTIVITY26Native(); 
        }
        
        private Neighborhood3ds(int intValue) { this.value = intValue; }
        
        public static Neighborhood3ds valueOf(int v) {
            return (Neighborhood3ds)IntegerValuedEnumHelper.fromIntValue(Neighborhood3ds.class, v);
        }
        
        @Override public int getValue() { return value; }
    }
    
    
    /**
     * Registered and removed in the same way as onBegin, but through the native onEnd add and
     * remove calls declared below.
     */
    public final SbEventHandler<EventArg> onEnd;
    private class OnEndEventHandler extends SbEventHandler<EventArg> {
        protected void addNativeEventHandler() {
            String typeId = EventArg.class.getName();
            m_nativeEventHandler = addOnEndEventHandler(SoBribeRioEngine.this.getNativeResourceHandle(), this, typeId);
        }
        protected void removeNativeEventHandler() {
            boolean handlerRemoved = removeOnEndEventHandler(SoBribeRioEngine.this.getNativeResourceHandle(), m_nativeEventHandler);
            assert handlerRemoved;
        }
    }
    private static native boolean      removeOnEndEventHandler(long handle, long handlerHandle);
    private static native long         addOnEndEventHandler(long handle, OnEndEventHandler sbEventHandlerHandle, String sbEventArgTypeId);
    
    
    
    /**
     * Registered in the same way as onBegin, but through the native onProgress calls; its EventArg
     * carries the progress value.
     */
    public final SbEventHandler<EventArg> onProgress;
    private class OnProgressEventHandler extends SbEventHandler<EventArg> {
        protected void addNativeEventHandler() {
            String typeId = EventArg.class.getName();
            m_nativeEventHandler = addOnProgressEventHandler(SoBribeRioEngine.this.getNativeResourceHandle(), this, typeId);
        }
        protected void removeNativeEventHandler() {
            boolean handlerRemoved = removeOnProgressEventHandler(SoBribeRioEngine.this.getNativeResourceHandle(), m_nativeEventHandler);
            assert handlerRemoved;
        }
    }
    private static native boolean      removeOnProgressEventHandler(long handle, long handlerHandle);
    private static native long         addOnProgressEventHandler(long handle, OnProgressEventHandler sbEventHandlerHandle, String sbEventArgTypeId);
    
}
