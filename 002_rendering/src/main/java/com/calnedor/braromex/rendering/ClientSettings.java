package com.calnedor.braromex.rendering;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.inventor.Inventor;
import com.calnedor.braromex.rendering.internal.JarInitializer;

/**
 * Java view of native client settings; it reaches bandwidth only through the native handle and
 * keeps no Java-side copy.
 */
public class ClientSettings extends Inventor {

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
	private static native int getBandwidthImpl(long nativeHandle);
	/**
	 * The bandwidth value goes to native code with no range check here, so zero or negative values
	 * are passed through unchanged.
	 */
	private static native void setBandwidthImpl(long nativeHandle, int bandwidth);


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
	protected ClientSettings(ConstructorCommand command, long nativeHandle) {
		super(command, nativeHandle);

		// Initialize the structure member objects
		initializeFields();
	}

	/*
	 * 'Wrapper' methods
	 */
	
	public int getBandwidth() {
		return getBandwidthImpl(getNativeResourceHandle());
	}
	
	/**
	 * Writes straight to the native settings; the next getBandwidth call reads it back from native
	 * code.
	 */
	public void setBandwidth(int nBandwidth) {
		setBandwidthImpl(getNativeResourceHandle(), nBandwidth);
	}

}
