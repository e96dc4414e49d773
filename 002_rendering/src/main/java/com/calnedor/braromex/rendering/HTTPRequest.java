/*
 * Wraps a native HTTP request. Getters pass this object's handle to static native functions and
 * return either plain values or wrappers for the request's headers and URI. Four constructors map
 * onto four native ctor functions: empty, copy, method/URI/version, and the same with headers.
 * setValue hands another request's handle to setValueImpl, and toArray builds a Java array of new
 * requests whose handles go to native code together with a native array.
 */
package com.calnedor.braromex.rendering;

public class HTTPRequest extends com.calnedor.inventor.Inventor implements Cloneable {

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

	private static native long getHeadersImpl(
		long nativeHandle
	);


	private static native long getURIImpl(
		long nativeHandle
	);

	private static native int getVersionMajorImpl(
		long nativeHandle
	);

	private static native int getVersionMinorImpl(
		long nativeHandle
	);


	private static native long getContentLengthImpl(
		long nativeHandle
	);

	private static native String getVersionImpl(
		long nativeHandle
	);

	private static native String getMethodImpl(
		long nativeHandle
	);

	private static native String getHostImpl(
		long nativeHandle
	);

	private static native String getContentTypeImpl(
		long nativeHandle
	);


	private static native void setValueImpl(
		long nativeHandle,
		long request
	);


	private static native long ctorImpl(
	);

	private static native long ctorImpl1(
		String method,
		String uri,
		int versionMajor,
		int versionMinor
	);

	private static native long ctorImpl2(
		String method,
		String uri,
		int versionMajor,
		int versionMinor,
		long headers
	);

	private static native long ctorImpl3(
		long nativeHandle
	);

	protected HTTPRequest(ConstructorCommand constructorCommand, long nativeHandle) {
		super(constructorCommand, nativeHandle);
		this.initializeFields();
	} 

	protected com.calnedor.internal.AbstractNativeResourceHandle createHandleForNativeResource(com.calnedor.inventor.Inventor.ConstructorCommand constructorCommand, long nativeHandle) {
		return new NativeResourceHandle(this, nativeHandle, constructorCommand);
	}

	public Object clone() {
		return new HTTPRequest(this);
	} 
	
	/**
	 * getHeadersImpl returns a raw native pointer, and ObjectManager.getManagedObjectFor turns it
	 * into an HTTPHeaders wrapper. getURI below follows the same path.
	 */
	public HTTPHeaders getHeaders(
	) {
		return (HTTPHeaders)com.calnedor.internal.ObjectManager.getManagedObjectFor(
			HTTPHeaders.class, 
			getHeadersImpl(
				this.getNativeResourceHandle()				
			)
		);
	}

	public Uri getURI(
	) {
		return (Uri)com.calnedor.internal.ObjectManager.getManagedObjectFor(
			Uri.class, 
			getURIImpl(
				this.getNativeResourceHandle()				
			)
		);
	}

	/**
	 * Major and minor are read by separate native calls, while getVersion returns the version as a
	 * string from a third call.
	 */
	public int getVersionMajor(
	) {
		return getVersionMajorImpl(
			this.getNativeResourceHandle()				
		);
	}

	public int getVersionMinor(
	) {
		return getVersionMinorImpl(
			this.getNativeResourceHandle()				
		);
	}

	public long getContentLength(
	) {
		return getContentLengthImpl(
			this.getNativeResourceHandle()				
		);
	}

	public String getVersion(
	) {
		return getVersionImpl(
			this.getNativeResourceHandle()				
		);
	}

	public String getMethod(
	) {
		return getMethodImpl(
			this.getNativeResourceHandle()				
		);
	}

	public String getHost(
	) {
		return getHostImpl(
			this.getNativeResourceHandle()				
		);
	}

	public String getContentType(
	) {
		return getContentTypeImpl(
			this.getNativeResourceHandle()				
		);
	}

	/**
	 * Both handles go to native code, and a null request throws NullPointerException before
	 * setValueImpl is called.
	 */
	public void setValue(HTTPRequest request) {
		setValueImpl(
			this.getNativeResourceHandle(), 
			request.getNativeResourceHandle()
		);
	}



	public HTTPRequest() {
		this(com.calnedor.inventor.Inventor.ConstructorCommand.CreateInstance, 
			ctorImpl()
		);
	}

 	 
	public HTTPRequest(HTTPRequest template) {		
		this(com.calnedor.inventor.Inventor.ConstructorCommand.CreateInstance, 
			ctorImpl3(
				template != null ? template.getNativeResourceHandle().longValue() : ZeroHandle
			)
		);
	}


	public HTTPRequest(String method, String uri, int versionMajor, int versionMinor) {		
		this(com.calnedor.inventor.Inventor.ConstructorCommand.CreateInstance, 
			ctorImpl1(
				method, 
				uri, 
				versionMajor, 
				versionMinor
			)
		);
	}


	/**
	 * A null headers argument passes ZeroHandle in its place. The headers object itself is not
	 * stored by this wrapper.
	 */
	public HTTPRequest(String method, String uri, int versionMajor, int versionMinor, HTTPHeaders headers) {		
		this(com.calnedor.inventor.Inventor.ConstructorCommand.CreateInstance, 
			ctorImpl2(
				method, 
				uri, 
				versionMajor, 
				versionMinor, 
				headers != null ? headers.getNativeResourceHandle().longValue() : ZeroHandle
			)
		);
	}

	/**
	 * Allocates arrayLength fresh requests with the default constructor, collects their handles in
	 * the same order, then passes them with i_nativeArray to toArrayImpl. The returned array holds
	 * those same wrappers, so whatever toArrayImpl does to their native objects is what callers
	 * see. For example, arrayLength 3 makes three wrappers, and nativeArray holds their three
	 * handles at indexes 0 to 2.
	 */
	public static HTTPRequest[] toArray(long i_nativeArray, long arrayLength) {
		// The cast to int truncates lengths above Integer.MAX_VALUE, and a negative length throws
		// NegativeArraySizeException here.
		HTTPRequest[] managedArray = new HTTPRequest[(int)arrayLength];
		long[] nativeArray = new long[(int)arrayLength];
		for(long i = 0; i < arrayLength; ++i) {
			managedArray[(int)i] = new HTTPRequest();
			// The handle is unboxed into the long array and is the same value that the other
			// methods pass to native code.
			nativeArray[(int)i] = managedArray[(int)i].getNativeResourceHandle();
		}
		toArrayImpl(i_nativeArray, nativeArray);
		return managedArray;
	}
	private static native void toArrayImpl(long i_nativeArray, long[] managedArray);
}
