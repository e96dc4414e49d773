/*
 * Wraps a native XML tag so Java code can read its name and text, test whether it exists, copy a
 * value from another tag, and walk the tree by first child and next sibling. Every accessor passes
 * this object's native handle to a static native method. Navigation results come back as new
 * SbXmlTag wrappers made through ObjectManager with CreateInstance. Static initializers run the
 * jar and JNI checks before any native call.
 */
package com.calnedor.ldm.xml;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.ldm.internal.JarInitializer;
import com.calnedor.ldm.internal.JniInitializer;

public class SbXmlTag extends Inventor {
	static {
		JarInitializer.checkInit();
	}
	
	private static final class NativeResourceHandle extends DeletableNativeResourceHandle {
		static {
			// Runs the JNI check when this nested class loads, before its native delete can be
			// reached.
			JniInitializer.checkInit();
		}
		private static native void deleteNativeHandleImpl(long nativeResourceHandle);
		public NativeResourceHandle(Inventor managedObject, long nativeResourceHandle, ConstructorCommand constructorCommand) { super(managedObject, nativeResourceHandle, constructorCommand); }
		@Override protected void deleteNativeHandle(long nativeResourceHandle) { deleteNativeHandleImpl(nativeResourceHandle); }
	}
	private static native String getTextImpl(long handle);
	private static native long getNextSiblingTagImpl(long handle);
	private static native long getFirstChildTagImpl(long handle);
	private static native void setValueImpl(long handle, long luValueHandle);
	private static native String getNameImpl(long handle);
	private static native boolean existImpl(long handle);
	

	@Override protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand constrCommand, long nativeResourceHandle) {
		// Only CreateInstance handles get the nested class, whose delete calls
		// deleteNativeHandleImpl; any other command gets the general handle class from the
		// internal package.
		return constrCommand != ConstructorCommand.CreateInstance ? new com.calnedor.internal.NativeResourceHandle(this, nativeResourceHandle, constrCommand) : new NativeResourceHandle(this, nativeResourceHandle, constrCommand);
	}

	protected SbXmlTag(ConstructorCommand constrCommand, long nativeResourceHandle) {
		super(constrCommand, nativeResourceHandle);
		initializeFields();
	}
	
	public void setValue(SbXmlTag tag) {
		// A null tag throws NullPointerException here, before the native call.
		setValueImpl(getNativeResourceHandle(), tag.getNativeResourceHandle());
	}
	
	public String getName() {
		return getNameImpl(getNativeResourceHandle());
	}
	
	public SbXmlTag getFirstChildTag() {
		// CreateInstance makes the new wrapper's handle the deletable nested kind.
		return (SbXmlTag) ObjectManager.createManagedObject(SbXmlTag.class, getFirstChildTagImpl(getNativeResourceHandle()), ConstructorCommand.CreateInstance);
	}
	public SbXmlTag getNextSiblingTag() {
		return (SbXmlTag) ObjectManager.createManagedObject(SbXmlTag.class, getNextSiblingTagImpl(getNativeResourceHandle()), ConstructorCommand.CreateInstance);
	}
	public String getText() {
		return getTextImpl(getNativeResourceHandle());
	}
	public boolean exist() {
		return existImpl(getNativeResourceHandle());
	}
}
