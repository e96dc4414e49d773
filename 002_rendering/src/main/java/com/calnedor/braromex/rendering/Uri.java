package com.calnedor.braromex.rendering;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.inventor.Inventor;
import com.calnedor.braromex.rendering.internal.JarInitializer;
import com.calnedor.braromex.rendering.internal.JniInitializer;

/**
	The Uri class represents Uniform Resource Identifiers that are strings of characters used to identify a name or resource on the engine.
*/
public class Uri extends Inventor implements Cloneable {
	private static native long ctorImpl1(long uri);

	/**
	 * Copy constructor of Uri object
	 * @param uri Uri to copy
	 */
	public Uri(com.calnedor.braromex.rendering.Uri uri) {
		// A null Uri is sent to native code as the zero handle.
		this(Inventor.ConstructorCommand.CreateInstance, ctorImpl1(uri != null ? uri.getNativeResourceHandle() : Inventor.ZeroHandle));
	}

	private static native long ctorImpl(String uri);

	/**
	 * Constructor of Uri object
	 * @param uri URI to associate to new Uri
	 */
	public Uri(String uri) {
		this(Inventor.ConstructorCommand.CreateInstance, ctorImpl(uri));
	}

	private static native boolean isAbsoluteImpl(long handle);
	/**
	Returns true if this URI specifies an absolute path
	@return true if this URI specifies an absolute path
	*/
	public boolean isAbsolute() {
				return isAbsoluteImpl(getNativeResourceHandle());
	}

	private static native String getAuthorityImpl(long handle);
	
	/**
	Returns the authority (host and port) of the URI
	@return the authority (host and port) of the URI
	*/
	public String getAuthority() {
				return getAuthorityImpl(getNativeResourceHandle());
	}

	private static native String getPortImpl(long handle);

	/**
	Returns the port of the URI
	@return the port of the URI
	*/
	public String getPort() {
				return getPortImpl(getNativeResourceHandle());
	}

	private static native String getPathImpl(long handle);
	/**
	Returns the path of the URI 
	@return the path of the URI
	*/
	public String getPath() {
				return getPathImpl(getNativeResourceHandle());
	}

	private static native String getQueryImpl(long handle);

	/**
	Returns the query of the URI
	@return the query of the URI
	*/
	public String getQuery() {
				return getQueryImpl(getNativeResourceHandle());
	}

	private static native String getPathAndQueryImpl(long handle);
	/**
	Returns the path and query of the URI
	@return the path and query of the URI
	*/
	public String getPathAndQuery() {
				return getPathAndQueryImpl(getNativeResourceHandle());
	}

	private static native String getSchemeImpl(long handle);

	/**
	Returns the scheme of the URI
	@return the scheme of the URI
	*/
	public String getScheme() {
				return getSchemeImpl(getNativeResourceHandle());
	}

	static {
		// The jar must be initialised before any Uri native method is called.
		JarInitializer.checkInit();
	}

	protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command, long handle) {
		// Only a Uri created by this class owns and deletes its native object; for any other
		// command the plain handle is used, so nothing is deleted when it goes away.
		if (command != Inventor.ConstructorCommand.CreateInstance)
			return new com.calnedor.internal.NativeResourceHandle(this, handle, command);
		else
			return new com.calnedor.braromex.rendering.Uri.NativeResourceHandle(this, handle, command);

	}

	private static final class NativeResourceHandle extends DeletableNativeResourceHandle {

		public NativeResourceHandle(Inventor holder, long ptr, Inventor.ConstructorCommand command) {
			super(holder, ptr, command);
		}

		private static native void deleteNativeHandleImpl(long resourceHandle);

		protected void deleteNativeHandle(long resourceHandle) {
			deleteNativeHandleImpl(resourceHandle);
		}

		static {
			JniInitializer.checkInit();
		}
	}

	/**
	 * Used to return a copy of the Uri.
	 * @return a new Uri
	 */
	@Override
	public Object clone() {

		// The clone wraps a new native copy, so it owns its own native object and is never shared
		// with this Uri.
		return new Uri(this);
	}

	/**
	The Internal constructor
	*/
	protected Uri(Inventor.ConstructorCommand command, long ptr) {
		super(command, ptr);
		initializeFields();
	}

}
