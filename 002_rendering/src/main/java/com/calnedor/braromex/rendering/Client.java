/*
 * Wraps a native client so Java code can query it, look up its connections and settings, send it
 * messages, and disconnect it. Each public method reads the native handle from the Inventor base
 * class and passes it to a matching static native method. When a native method returns another
 * native object as a long handle, that handle is turned into a Java object through ObjectManager.
 * The sendMessage overloads first convert Java collections into primitive arrays. Loading this
 * class runs JarInitializer, and loading the nested handle class runs JniInitializer before its
 * native delete can be called.
 */
package com.calnedor.braromex.rendering;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.braromex.rendering.internal.JarInitializer;

import java.util.ArrayList;
import java.util.Collection;

/**
 * No public constructor is declared, so a Client can only be built through the protected adopting
 * constructor with an existing native handle.
 */
public class Client extends Inventor {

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
		 * This is static and takes only the raw long, so the handle object can release the native
		 * resource without needing its owning Client.
		 */
		private static native void deleteNativeHandleImpl(long nativeHandle);

		/**
		 * Binds the native handle to the Client that owns it; the ConstructorCommand is passed
		 * straight to the base handle class.
		 */
		public NativeResourceHandle(Inventor owner, long nativeHandle, ConstructorCommand command) {
			super(owner, nativeHandle, command);
		}

		@Override
		protected void deleteNativeHandle(long nativeHandle) {
			// This is the only path in this class to the native delete, and it is reached through
			// the base handle's deletion logic.
			deleteNativeHandleImpl(nativeHandle);
		}
	}

	// Native methods
	private static native int getNumConnectionsImpl(long nativeHandle);
	/**
	 * The Impl1 variants are the byte-array and index overloads of the same-named methods without
	 * the suffix; every native method takes the client handle first.
	 */
	private static native boolean sendMessageImpl1(long nativeHandle, byte[] buffer, long[] excludedConnections);
	private static native long getConnectionImpl1(long nativeHandle, int index);
	private static native void disconnectImpl(long nativeHandle);
	private static native String getEnvironmentImpl(long nativeHandle);
	private static native boolean isVideoStreamingSupportedImpl(long nativeHandle);
	private static native String getApplicationNameImpl(long nativeHandle);
	private static native boolean sendMessageImpl(long nativeHandle, java.lang.String message, long[] excludedConnections);
	private static native long getSettingsImpl(long nativeHandle);
	private static native boolean isConnectedImpl(long nativeHandle);
	private static native boolean isImageStreamingSupportedImpl(long nativeHandle);
	private static native long getConnectionImpl(long nativeHandle, java.lang.String connectionId);
	private static native String getIdImpl(long nativeHandle);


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
	protected Client(ConstructorCommand command, long nativeHandle) {
		super(command, nativeHandle);

		// Initialize the structure member objects
		initializeFields();
	}

	/*
	 * 'Wrapper' methods
	 */


	public boolean sendMessage(String message) {
		// Passing an empty list gives a zero-length exclusion array, so no connection is left out.
		return this.sendMessage(message, new ArrayList<Connection>());
	}


	public boolean sendMessage(Collection<Byte> message) {
		return this.sendMessage(message, new ArrayList<Connection>());
	}


	/**
	 * Used together with getNumConnections to walk the connections; the index goes to native
	 * without any range check on the Java side.
	 */
	public Connection getConnection(int connectionIndex) {
		return ObjectManager
				.getManagedObjectFor(
						Connection.class,
						getConnectionImpl1(getNativeResourceHandle(), connectionIndex));
	}


	/**
	 * Looks up a connection by its string id, such as a value returned by Connection.getId, and
	 * wraps the native result through ObjectManager.
	 */
	public Connection getConnection(String connectionId) {
		return ObjectManager
				.getManagedObjectFor(
						Connection.class,
						getConnectionImpl(getNativeResourceHandle(), connectionId));
	}

	
	public String getId() {
		return getIdImpl(getNativeResourceHandle());
	}

	public boolean isVideoStreamingSupported() {
		return isVideoStreamingSupportedImpl(getNativeResourceHandle());
	}

	public boolean isConnected() {
		return isConnectedImpl(getNativeResourceHandle());
	}

	public String getEnvironment() {
		return getEnvironmentImpl(getNativeResourceHandle());
	}

	public boolean sendMessage(Collection<Byte> message, Collection<Connection> excludedConnections) {

		long[] excludeHandles = null;
		byte[] bMessage = null;
		int i = 0;

		if (message == null) {
			throw new IllegalArgumentException("buffer cannot be null");
		}

		// Copies the boxed bytes into a primitive array the native side can take; for example, a
		// list of 3 Bytes becomes a byte[3]. A null element throws NullPointerException when it is
		// unboxed.
		bMessage = new byte[message.size()];
		i = 0;
		for(byte element : message) {
			bMessage[i++] = element;
		}

		// This check runs after the message has been copied, so when both arguments are null only
		// the message error is reported.
		if (excludedConnections == null) {
			throw new IllegalArgumentException("excludedConnections cannot be null");
		}

		excludeHandles = new long[excludedConnections.size()];

		i = 0;
		for(Connection element : excludedConnections) {
			// A null entry becomes Inventor.ZeroHandle instead of failing, so [c1, null] becomes
			// [handle of c1, ZeroHandle], and the array length always equals the collection size.
			excludeHandles[i++] = (element != null) ? element.getNativeResourceHandle() : Inventor.ZeroHandle;
		}

		return sendMessageImpl1(getNativeResourceHandle(), bMessage, excludeHandles);

	}

	public boolean isImageStreamingSupported() {
		return isImageStreamingSupportedImpl(getNativeResourceHandle());
	}

	/**
	 * Unlike the byte overload, this one does not null-check the message; the String goes to
	 * native unchanged.
	 */
	public boolean sendMessage(String message, Collection<Connection> excludedConnections) {

		long[] excludeHandles = null;
		int i = 0;

		if (excludedConnections == null) {
			throw new IllegalArgumentException("excludedConnections cannot be null");
		}

		excludeHandles = new long[excludedConnections.size()];

		i = 0;
		for(Connection element : excludedConnections) {
			excludeHandles[i++] = (element != null) ? element.getNativeResourceHandle() : Inventor.ZeroHandle;
		}

		return sendMessageImpl(getNativeResourceHandle(), message, excludeHandles);

	}
	
	public int getNumConnections() {
		return getNumConnectionsImpl(getNativeResourceHandle());
	}

	/**
	 * The native call returns a settings handle, and ObjectManager maps it to a ClientSettings
	 * object.
	 */
	public ClientSettings getSettings() {
		return ObjectManager
				.getManagedObjectFor(
						ClientSettings.class,
						getSettingsImpl(getNativeResourceHandle()));
	}
	
	public String getApplicationName() {
		return getApplicationNameImpl(getNativeResourceHandle());
	}
	
	public void disconnect() {
		// The Client object and its handle stay usable after this call; only the native disconnect
		// is run.
		disconnectImpl(getNativeResourceHandle());
	}

}
