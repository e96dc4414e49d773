/*
 * Wraps a native encoding-policy object whose frames per second and frame quality are read from
 * native code on each call. update passes a Connection's handle to native code. The class has no
 * public constructor, and unlike HTTPResponse it uses its deletable nested handle for every
 * constructor command.
 */
package com.calnedor.braromex.rendering;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.inventor.Inventor;
import com.calnedor.braromex.rendering.internal.JarInitializer;
import com.calnedor.braromex.rendering.internal.JniInitializer;

public class IFrameEncodingPolicy extends Inventor {
    static {
        JarInitializer.checkInit();
    }

    /**
     * The only constructor, and it is protected, so callers must already hold a native handle and
     * a command.
     */
    protected IFrameEncodingPolicy(ConstructorCommand command, long nativeResourceHandle) {
        super(command, nativeResourceHandle);
        initializeFields();
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand command,
            long nativeResourceHandle) {
        // Does not branch on the command; every instance gets the deletable nested handle.
        return new IFrameEncodingPolicy.NativeResourceHandle(this, nativeResourceHandle, command);
    }

    public int getFramesPerSecond() {
        return getFramesPerSecondImpl(getNativeResourceHandle());
    }

    private static native int getFramesPerSecondImpl(long instance);

    /**
     * A null connection is not rejected in Java; it is passed to native code as
     * Inventor.ZeroHandle.
     */
    public void update(com.calnedor.braromex.rendering.Connection connection) {
        updateImpl(getNativeResourceHandle(),
                (connection != null) ? connection.getNativeResourceHandle().longValue() : Inventor.ZeroHandle);
    }

    private static native void updateImpl(long instance,
            long connection);

    public float getFrameQuality() {
        return getFrameQualityImpl(getNativeResourceHandle());
    }

    private static native float getFrameQualityImpl(long instance);

    private static final class NativeResourceHandle extends DeletableNativeResourceHandle {
        static {
            JniInitializer.checkInit();
        }

        public NativeResourceHandle(Inventor owner, long nativeResourceHandle, ConstructorCommand command) {
            super(owner, nativeResourceHandle, command);
        }

        @Override
        protected void deleteNativeHandle(long nativeHandle) {
            deleteNativeHandleImpl(nativeHandle);
        }

        private static native void deleteNativeHandleImpl(long nativeResourceHandle);

    }

}
