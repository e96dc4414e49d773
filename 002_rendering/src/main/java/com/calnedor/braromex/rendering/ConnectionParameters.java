package com.calnedor.braromex.rendering;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.inventor.Inventor;
import com.calnedor.braromex.rendering.internal.JarInitializer;

/**
 * Read-only Java view of native key/value parameters, reachable both by index and by key.
 */
public class ConnectionParameters extends Inventor {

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
	private static native String getValueImpl(long nativeHandle, int index);
	private static native String getKeyImpl(long nativeHandle, int index);
	private static native int getIndexImpl(long nativeHandle, java.lang.String key);
	private static native String getValueImpl1(long nativeHandle, java.lang.String key);
	private static native int getNumParametersImpl(long nativeHandle);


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
	protected ConnectionParameters(ConstructorCommand command, long nativeHandle) {
		super(command, nativeHandle);

		// Initialize the structure member objects
		initializeFields();
	}

	/*
	 * 'Wrapper' methods
	 */

	public int getNumParameters()
	{
		return getNumParametersImpl(getNativeResourceHandle());
	}

	/**
	 * The index is passed to native code without bounds checking; valid indices are presumably 0
	 * to getNumParameters() - 1.
	 */
	public String getKey(int i)
	{
		return getKeyImpl(getNativeResourceHandle(), i);
	}

	/**
	 * Key lookup is done in native code; what it returns for an unknown or null key is decided
	 * there.
	 */
	public int getIndex(String strKey)
	{
		return getIndexImpl(getNativeResourceHandle(), strKey);
	}

	/**
	 * Reads the value by key; getValue(int) reads it by position instead.
	 */
	public String getValue( String strKey )
	{
		return getValueImpl1(getNativeResourceHandle(), strKey);
	}

	public String getValue(int i)
	{
		return getValueImpl(getNativeResourceHandle(), i);
	}

}
