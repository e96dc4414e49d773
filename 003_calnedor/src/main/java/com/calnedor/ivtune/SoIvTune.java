/*
 * Java binding for a native tuning tool: static methods start, poll, stop and query the tool's
 * session, and instances wrap a native object through a handle. Loading the class runs
 * JarInitializer, which loads the native libraries and initializes the native side before any
 * native method here is reached. The three start overloads accept a scene root, a scene manager or
 * a render area, and each maps to its own native entry point. A null argument becomes ZeroHandle
 * rather than a dereference. Handle creation depends on the constructor command: only
 * CreateInstance gets the nested handle class, whose delete goes to this library's native code.
 */
package com.calnedor.ivtune;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SoSceneManager;
import com.calnedor.inventor.events.SoKeyboardEvent;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.viewercomponents.SoRenderAreaCore;
import com.calnedor.ivtune.internal.JarInitializer;
import com.calnedor.ivtune.internal.JniInitializer;

public class SoIvTune extends Inventor
{

    /**
     * Handle type given to instances built with CreateInstance; its deletion calls this library's
     * deleteNativeHandleImpl.
     */
    private final static class NativeResourceHandle extends DeletableNativeResourceHandle
    {
        /**
         * Forces the native libraries to load before deleteNativeHandleImpl can be linked, even if
         * this nested class is initialized first.
         */
        static
        {
            JniInitializer.checkInit();
        }

        @Override
        protected void deleteNativeHandle(final long pNativeHandle)
        {
            deleteNativeHandleImpl(pNativeHandle);
        }

        private static native void deleteNativeHandleImpl(long pNativeHandle);

        public NativeResourceHandle(final Inventor pOwner, final long pNativeHandle, final ConstructorCommand pCommand)
        {
            super(pOwner, pNativeHandle, pCommand);
        }

    }

    /**
     * Runs once per class loader, before any static native method of this class can execute; it
     * triggers library loading and native initialization.
     */
    static
    {
        JarInitializer.checkInit();
    }

    protected SoIvTune(ConstructorCommand pCommand, long pNativeHandle)
    {
        super(pCommand, pNativeHandle);
        initializeFields();
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand pCommand, long pNativeResourceHandle)
    {
        // Only handles created by this class own and delete the native object
        if (pCommand != ConstructorCommand.CreateInstance)
        return new com.calnedor.internal.NativeResourceHandle(this, pNativeResourceHandle, pCommand);

        return new NativeResourceHandle(this, pNativeResourceHandle, pCommand);
    }

    @Deprecated
    public static void setInstance(final int pArgc, final String [] pArgv, final SoNode pRoot, final boolean pAutoManageSceneManager)
    {
        // A null root is sent as ZeroHandle, so the native side gets a zero handle instead of this
        // call throwing.
        setInstanceImpl(pArgc, pArgv, pRoot != null ? pRoot.getNativeResourceHandle():ZeroHandle, pAutoManageSceneManager);
    }

    @Deprecated
    public static void setInstance(final int pArgc, final String [] pArgv, final SoNode pRoot)
    {
        // Shorthand that leaves automatic scene manager handling off.
        setInstance(pArgc, pArgv, pRoot, false);
    }

    @Deprecated
    public static boolean isInstance()
    {
        return isInstanceImpl();
    }

    public static boolean isRunning()
    {
        return isRunningImpl();
    }

    private static native void startImpl1(final long pRoot);

    /**
     * Returns whatever the native event pump reports; no further processing happens in Java.
     */
    public static boolean processEvents()
    {
        return processEventsImpl();
    }

    private static native boolean processEventsImpl();

    public static void stop()
    {
        stopImpl();
    }

    @Deprecated
    public static void start(final SoSceneManager pManager)
    {
        // Deprecated route: it hands a scene manager's handle to startImpl2, with null passed on
        // as ZeroHandle.
        startImpl2(pManager != null ? pManager.getNativeResourceHandle() : ZeroHandle);
    }

    public static void start(final SoRenderAreaCore pViewer)
    {
        // A null render area is passed on as ZeroHandle to startImpl.
        startImpl(pViewer != null ? pViewer.getNativeResourceHandle() : ZeroHandle);
    }

    public static void start(final SoNode pRoot)
    {
        // Starts from a scene root through startImpl1; null is sent as ZeroHandle.
        startImpl1(pRoot != null ? pRoot.getNativeResourceHandle() : ZeroHandle);
    }

    public static void setShortcutValue(final SoKeyboardEvent.Keys pValue)
    {
        // Only the key's integer value crosses to native code; a null key throws
        // NullPointerException here, before any native call.
        setShortcutValueImpl(pValue.getValue());
    }

    private static native void setShortcutValueImpl(final int pValue);

    public static SoKeyboardEvent.Keys getShortcutValue()
    {
        // Maps the native integer back to a key constant through IntegerValuedEnumHelper, the
        // inverse of the conversion in setShortcutValue.
        return IntegerValuedEnumHelper.fromIntValue(SoKeyboardEvent.Keys.class, getShortcutValueImpl());
    }

    private static native void startImpl2(final long pManager);

    public void setValue(final SoIvTune pValue)
    {
        // Passes both native handles so the native side copies from pValue into this object; a
        // null pValue throws NullPointerException before the native call.
        setValueImpl(this.getNativeResourceHandle(), pValue.getNativeResourceHandle());
    }

    private static native void setInstanceImpl(final int pArgc, final String [] pArgv, final long pRoot, final boolean pAutoManageSceneManager);

    private static native int getShortcutValueImpl();

    private static native void setValueImpl(final long pThis, final long pValue);

    private static native boolean isInstanceImpl();

    private static native boolean isRunningImpl();

    private static native void startImpl(final long pParentWidget);

    private static native void stopImpl();
}
