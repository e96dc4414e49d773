package com.calnedor.inventor.io.cad;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.io.cad.internal.JarInitializer;
import com.calnedor.inventor.io.cad.internal.JniInitializer;

/**
 * Gives access to the product name and version of the CAD file format module.
 *
 * @see SoCADInputReader, SoCADInputReaderParameters
 */
public class SoCADFileFormat extends Inventor {

	private static final class NativeResourceHandle extends
			DeletableNativeResourceHandle {
		static {
			// Forces the native libraries to load before any native method of this class can run,
			// including the delete called when a handle is released.
			JniInitializer.checkInit();
		}

		private static native void deleteNativeHandleImpl(long handle);

		/*
		 * internal method, do not use, do not overload
		 * (non-Javadoc)
		 * @see com.calnedor.internal.DeletableNativeResourceHandle#deleteNativeHandle(long)
		 */
		@Override	protected void deleteNativeHandle(long handle) {
			deleteNativeHandleImpl(handle);
		}

		public NativeResourceHandle(Inventor inventor, long handle, ConstructorCommand command) {
			super(inventor, handle, command);
		}

	}

	/*
	 * internal method, do not use, do not overload
	 * (non-Javadoc)
	 * @see com.calnedor.inventor.Inventor#createHandleForNativeResource(com.calnedor.inventor.Inventor.ConstructorCommand, long)
	 */
	@Override	protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand command, long handle) {
		// Only instances created here own their native object; handles wrapping existing objects
		// use the generic handle, so this delete is never called for them.
		if (command != ConstructorCommand.CreateInstance)
			return new com.calnedor.internal.NativeResourceHandle(this, handle, command);
		return new NativeResourceHandle(this, handle, command);
	}


	
	/**
	 * Used both for new instances and for wrapping native objects that already exist; the command
	 * tells which case applies.
	 */
	protected SoCADFileFormat(ConstructorCommand command, long handle) {
		super(command, handle);
		initializeFields();
	}

	/**
	 * Returns the product name.
	 */
	public static String getProductName() {
		// Static call; the library is loaded by the static initializer of this class before the
		// first call.
		return getProductNameImpl();
	}

	private native static String getProductNameImpl();

	/**
	 * Returns the version.
	 */
	public static String getVersion() {
		return getVersionImpl();
	}

	private native static String getVersionImpl();

	static {
		// Call JarInitializer to perform initializations
		JarInitializer.checkInit();
	}
}
