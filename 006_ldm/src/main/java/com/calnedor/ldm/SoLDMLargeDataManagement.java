/*
 * Wraps a native large-data-management object. A Java instance owns the native object it creates,
 * and reset is the one operation exposed. The public constructor asks native code for a new object
 * and passes its pointer, along with CreateInstance, to the protected constructor. That
 * constructor lets the base class call createHandleForNativeResource, so the pointer is freed
 * later only when this class created it.
 */
package com.calnedor.ldm;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.inventor.Inventor;
import com.calnedor.ldm.internal.JarInitializer;
import com.calnedor.ldm.internal.JniInitializer;

public class SoLDMLargeDataManagement extends Inventor {
	// Nested types
	private static final class NativeResourceHandle extends DeletableNativeResourceHandle {
		public NativeResourceHandle(Inventor ownerInventorObject, long nativeResourceHandle, ConstructorCommand ctorCommand) {
			super(ownerInventorObject, nativeResourceHandle, ctorCommand);
		}
		static {
			JniInitializer.checkInit();
		}
		private static native void deleteNativeHandleImpl(long nativeResourceHandle);
		protected void deleteNativeHandle(long nativeResourceHandle) {
			// Frees the native object through JNI. It is reached only through handles made for
			// CreateInstance.
			deleteNativeHandleImpl(nativeResourceHandle);
		}
	}
	// Native methods
	private static native void resetImpl(long handle);
	private static native long ctorImpl();
	// Methods
	public void reset() {
		// Works on the native object behind this instance's handle. Nothing is held or cached on
		// the Java side.
		resetImpl(getNativeResourceHandle());
	}
	// Static constructor
	static {
		JarInitializer.checkInit();
	}
	// Constructors
	protected SoLDMLargeDataManagement(ConstructorCommand ctorCommand, long nativeConstructorResourceHandle) {
		super(ctorCommand, nativeConstructorResourceHandle);
		// Initialize fields
		initializeFields();
	}
	protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand ctorCommand, long nativeResHandle) {
		// Objects wrapped under any other command belong to native code, so they get a handle that
		// does not use this class's delete routine.
		if(ctorCommand != ConstructorCommand.CreateInstance)
			return new com.calnedor.internal.NativeResourceHandle(this, nativeResHandle, ctorCommand);
		return new NativeResourceHandle(this, nativeResHandle, ctorCommand);
	}
	public SoLDMLargeDataManagement() {
		// The native object is created first, and its pointer then becomes the resource handle
		// owned by this instance.
		this(ConstructorCommand.CreateInstance, ctorImpl());
	}

}
