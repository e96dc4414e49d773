/*
 * Holds the native per-connection settings: the maximum frame rate, the keep-alive timeout, the
 * frame encoders, and the frame encoding policy. Each getter and setter forwards the handle from
 * the Inventor base to a static native method. Object arguments are passed as their native
 * handles, and a null argument is sent as Inventor.ZeroHandle. Class loading runs JarInitializer,
 * and the nested handle class runs JniInitializer before its native delete.
 */
package com.calnedor.braromex.rendering;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.braromex.rendering.internal.JarInitializer;

/**
 * No public constructor is declared; instances come from Connection.getSettings through
 * ObjectManager.
 */
public class ConnectionSettings extends Inventor {

	/**
	 * Class initializer
	 */
	 static {
		 // Initialize the JAR
		 JarInitializer.checkInit();
		 
	 }

	/**
	 * Nested resource handle class
	 */
	private static final class NativeResourceHandle extends DeletableNativeResourceHandle {

		/**
		 * Class initializer
		 */
		static {
			// Initialize the native shared library (JNI dll or SO)
			com.calnedor.braromex.rendering.internal.JniInitializer.checkInit();
		}

		/**
		 * This is static so the resource can be freed with only the raw handle, through
		 * deleteNativeHandle below.
		 */
		private static native void deleteNativeHandleImpl(long nativeHandle);

		public NativeResourceHandle(Inventor owner, long nativeHandle, ConstructorCommand command) {
			super(owner, nativeHandle, command);
		}

		@Override
		protected void deleteNativeHandle(long nativeHandle) {
			deleteNativeHandleImpl(nativeHandle);
		}
	}

	// Native methods
	private static native void setFrameEncodingPolicyImpl(long nativeHandle, long frameEncodingPolicy);
	/**
	 * Integer settings are read and written as plain ints; the Java side does no range checks.
	 */
	private static native int getMaxFPSImpl(long nativeHandle);
	private static native void setKeepAliveTimeOutImpl(long nativeHandle, int keepAliveTimeOut);
	private static native long getFrameEncodersImpl(long nativeHandle);
	private static native boolean isSupportedEncodersImpl(long nativeHandle, long frameEncoders);
	private static native int getKeepAliveTimeOutImpl(long nativeHandle);
	private static native void setMaxFPSImpl(long nativeHandle, int maxFPS);


	// Public members

	/**
	 * Wraps the given native handle in a handle that can delete the native resource.
	 */
	@Override
	protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand command, long nativeHandle) {
		return new NativeResourceHandle(this, nativeHandle, command);
	}

	/**
	 * Constructor for internal use when adopting an existing native resource.
	 */
	protected ConnectionSettings(ConstructorCommand command, long nativeHandle) {
		super(command, nativeHandle);

		// Initialize the structure member objects
		initializeFields();
	}

	/*
	 * 'Wrapper' methods
	 */

	@Deprecated
	public int getMaxFPS() {
		// These are kept for callers of the frame-rate setting and still forward to native.
		return getMaxFPSImpl(getNativeResourceHandle());
	}

	@Deprecated
	public void setMaxFPS(int nMaxFPS) {
		setMaxFPSImpl(getNativeResourceHandle(), nMaxFPS);
	}

	public FrameEncoders getFrameEncoders() {
		// The encoders handle from native is mapped to a FrameEncoders object by ObjectManager.
		return ObjectManager.getManagedObjectFor(FrameEncoders.class, getFrameEncodersImpl(getNativeResourceHandle()));
	}

	public int getKeepAliveTimeOut() {
		return getKeepAliveTimeOutImpl(getNativeResourceHandle());
	}

	public boolean isSupportedEncoders(FrameEncoders frameEncoders) {
		// A null FrameEncoders is sent as Inventor.ZeroHandle rather than rejected, so the answer
		// for null comes from native.
		return isSupportedEncodersImpl(getNativeResourceHandle(), (frameEncoders != null) ? frameEncoders.getNativeResourceHandle() : Inventor.ZeroHandle );
	}
	
	public void setKeepAliveTimeOut(int nKeepAliveTimeOut) {
		// The value goes to native unchanged, so zero or negative timeouts are not filtered in
		// Java.
		setKeepAliveTimeOutImpl(getNativeResourceHandle(), nKeepAliveTimeOut);
	}
	
	public void setFrameEncodingPolicy(IFrameEncodingPolicy policy) {
		// A null policy is sent as Inventor.ZeroHandle. Only the policy's native handle crosses
		// the boundary, not the Java object.
		setFrameEncodingPolicyImpl(getNativeResourceHandle(), (policy != null) ? policy.getNativeResourceHandle() : Inventor.ZeroHandle);
	}
	

}
