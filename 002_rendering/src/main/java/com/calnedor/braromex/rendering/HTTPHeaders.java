/*
 * Wraps a native collection of HTTP header name/value pairs. Each method passes this object's
 * handle and its arguments to a matching static native function. Lookups work by name (exists,
 * getValue, remove) or by position (getNameAt, count). Whether a wrapper releases its native
 * object depends on the command it was built with.
 */
package com.calnedor.braromex.rendering;

public class HTTPHeaders extends com.calnedor.inventor.Inventor implements Cloneable {

	static {
		com.calnedor.braromex.rendering.internal.JarInitializer.checkInit();
	}

	private static final class NativeResourceHandle extends com.calnedor.internal.DeletableNativeResourceHandle {

		static {
			com.calnedor.braromex.rendering.internal.JniInitializer.checkInit();	
		}

		public NativeResourceHandle(com.calnedor.inventor.Inventor inventor, long nativeHandle, com.calnedor.inventor.Inventor.ConstructorCommand command) {
			super(inventor, nativeHandle, command);
		}

		protected void deleteNativeHandle(long nativeHandle) {
			deleteNativeHandleImpl(nativeHandle);
		}

		private static native void deleteNativeHandleImpl(long handle);

	}

	private static native boolean existsImpl(
		long nativeHandle,
		String name
	);

	private static native String getNameAtImpl(
		long nativeHandle,
		long position
	);

	private static native String getValueImpl(
		long nativeHandle,
		String name
	);


	private static native void addImpl(
		long nativeHandle,
		String name,
		String value
	);

	private static native void removeImpl(
		long nativeHandle,
		String name
	);

	private static native void clearImpl(
		long nativeHandle
	);

	private static native long countImpl(
		long nativeHandle
	);


	private static native long ctorImpl(
	);

	private static native long ctorImpl1(
		long nativeHandle
	);

	protected HTTPHeaders(ConstructorCommand constructorCommand, long nativeHandle) {
		super(constructorCommand, nativeHandle);
		this.initializeFields();
	} 

	/**
	 * Only objects made with CreateInstance get the handle that calls deleteNativeHandleImpl, and
	 * every public constructor here uses CreateInstance. Any other command gets
	 * com.calnedor.internal.NativeResourceHandle instead, so this wrapper does not delete that
	 * native object through deleteNativeHandleImpl.
	 */
	protected com.calnedor.internal.AbstractNativeResourceHandle createHandleForNativeResource(com.calnedor.inventor.Inventor.ConstructorCommand constructorCommand, long nativeHandle) {
		switch(constructorCommand) 
		{
			case CreateInstance :
				return new NativeResourceHandle(this, nativeHandle, constructorCommand);
			default :
				return new com.calnedor.internal.NativeResourceHandle(this, nativeHandle, constructorCommand);
		}
	}

	public Object clone() {
		return new HTTPHeaders(this);
	} 
	
	public boolean exists(String name) {
		return existsImpl(
			this.getNativeResourceHandle(), 
			name
		);
	}

	/**
	 * position is a long, the same type that count() returns. No range check happens on the Java
	 * side.
	 */
	public String getNameAt(long position) {
		return getNameAtImpl(
			this.getNativeResourceHandle(), 
			position
		);
	}

	public String getValue(String name) {
		return getValueImpl(
			this.getNativeResourceHandle(), 
			name
		);
	}


	/**
	 * Name and value go to native code unchanged, with no null or duplicate-name check in Java.
	 */
	public void add(String name, String value) {
		addImpl(
			this.getNativeResourceHandle(), 
			name, 
			value
		);
	}

	public void remove(String name) {
		removeImpl(
			this.getNativeResourceHandle(), 
			name
		);
	}

	public void clear() {
		clearImpl(
			this.getNativeResourceHandle()				
		);
	}

	public long count() {
		return countImpl(
			this.getNativeResourceHandle()				
		);
	}

	public HTTPHeaders() {
		this(com.calnedor.inventor.Inventor.ConstructorCommand.CreateInstance, 
			ctorImpl()
		);
	}

 	 
	/**
	 * A null template passes ZeroHandle to ctorImpl1 instead of being dereferenced.
	 */
	public HTTPHeaders(HTTPHeaders template) {		
		this(com.calnedor.inventor.Inventor.ConstructorCommand.CreateInstance, 
			ctorImpl1(
				template != null ? template.getNativeResourceHandle().longValue() : ZeroHandle
			)
		);
	}


}
