package com.calnedor.braromex.rendering;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.inventor.Inventor;
import com.calnedor.braromex.rendering.internal.JarInitializer;
import com.calnedor.braromex.rendering.internal.JniInitializer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
class managing callbacks given to{@link com.calnedor.braromex.rendering.EngineService} implementation.<br />
$keywords:callback,event<br />
*/
public class ServiceListener extends Inventor {
	private static native long ctorImpl();
	private static native long ctorImplCustom();

	/**
	constructor
	*/
	public ServiceListener() {
		this(Inventor.ConstructorCommand.CreateInstance, "ctorImpl");
	}

	private static native void onConnectedClientImpl(long handle, String login, long perf);

	/**
	A callback that is invoked when a new client is connected to the EngineService.
	@param login the login of the new client (not the real user)
	@param perf the instance of NetworkPerformance allowing access to the performance and Activity Statistics of the client
	*/
	public void onConnectedClient(String login, NetworkPerformance perf) {
		// A null argument reaches native code as the zero handle, so native code must accept it;
		// the same mapping is used by every callback below.
		onConnectedClientImpl(getNativeResourceHandle(), login, perf != null ? perf.getNativeResourceHandle() : Inventor.ZeroHandle);
	}

	private static native void onDisconnectedClientImpl(long handle, String login);

	/**
	A callback that is invoked when a client is disconnected.
	@param login the login of the disconnected client
	*/
	public void onDisconnectedClient(String login) {
		onDisconnectedClientImpl(getNativeResourceHandle(), login);
	}

	private static native void onInitializedClientImpl(long handle, long client, long perf);

	/**
	A callback that is invoked when the parameters of a new client are initialized.
	@param client the connected client
	@param perf the instance of NetworkPerformance allowing access to the performance and Activity Statistics of the client
	*/
	public void onInitializedClient(Client client, NetworkPerformance perf) {
		onInitializedClientImpl(getNativeResourceHandle(), client != null ? client.getNativeResourceHandle() : Inventor.ZeroHandle, perf != null ? perf.getNativeResourceHandle() : Inventor.ZeroHandle);
	}

	private static native void onInstantiatedRenderAreaImpl(long handle, long ra);

	/**
	A callback that is invoked when a new RenderArea is instantiated.
	@param ra the instantiated RenderArea
	*/
	public void onInstantiatedRenderArea(RenderArea ra) {
		onInstantiatedRenderAreaImpl(getNativeResourceHandle(), ra != null ? ra.getNativeResourceHandle() : Inventor.ZeroHandle);
	}

	private static native void onDisposingRenderAreaImpl(long handle, long ra);

	/**
	A callback that is invoked when a RenderArea is being disposed.
	@param ra the RenderArea being disposed
	*/
	public void onDisposingRenderArea(RenderArea ra) {
		onDisposingRenderAreaImpl(getNativeResourceHandle(), ra != null ? ra.getNativeResourceHandle() : Inventor.ZeroHandle);
	}

	private static native boolean onPendingCreateRenderAreaImpl(long handle, String ip_address, int[] display_resolution, long hardware, long client, long connection_info);

	/**
	A callback that is invoked when a RenderArea is requested to be created.
	@param ip_address the ip address of the RenderArea to connect to
	@param display_resolution the resolution for which the RenderArea is to be set, at least two values
	@param hardware the RenderAreaHardware information associated to the RenderArea
	@param client the Client that is to be granted access to the RenderArea
	@param connection_info the Connection Parameters specifying encryption options if needed
	@return true to allow the creation of the new RenderArea,
			or false otherwise
	*/
	public boolean onPendingCreateRenderArea(String ip_address, int[] display_resolution, RenderAreaHardware hardware, Client client, ConnectionParameters connection_info) {
		// Native code reads at least two ints from display_resolution, so a null or short array is
		// rejected here before crossing JNI.
		if (null == display_resolution)
			throw new IllegalArgumentException("size must be a non null argument");
		if (display_resolution.length < 2)
			throw new IllegalArgumentException("incorrect size for size argument");

		return onPendingCreateRenderAreaImpl(getNativeResourceHandle(), ip_address, display_resolution, hardware != null ? hardware.getNativeResourceHandle() : Inventor.ZeroHandle, client != null ? client.getNativeResourceHandle() : Inventor.ZeroHandle, connection_info != null ? connection_info.getNativeResourceHandle() : Inventor.ZeroHandle);
	}

	private static native boolean onPendingShareRenderAreaImpl(long handle, long ra, long client, long connection_info);

	/**
	A callback that is invoked when a Client asks to connect to an existing RenderArea.
	@param render_arera the RenderArea that is to be connected to by the Client
	@param client the Client that is to be granted access to the RenderArea
	@param connection_info the Connection Parameters specifying encryption options if needed
	@return true to grant access to the RenderArea,
			or false otherwise
	*/
	public boolean onPendingShareRenderArea(RenderArea render_arera, Client client, ConnectionParameters connection_info) {
		return onPendingShareRenderAreaImpl(getNativeResourceHandle(), render_arera != null ? render_arera.getNativeResourceHandle() : Inventor.ZeroHandle, client != null ? client.getNativeResourceHandle() : Inventor.ZeroHandle, connection_info != null ? connection_info.getNativeResourceHandle() : Inventor.ZeroHandle);
	}

	private static native void onDisposedRenderAreaImpl(long handle, String ip_address);

	/**
	A callback that is invoked when a RenderArea has been disposed.
	@param ip_address the identifier of the disposed RenderArea
	*/
	public void onDisposedRenderArea(String ip_address) {
		onDisposedRenderAreaImpl(getNativeResourceHandle(), ip_address);
	}

	private static native String onRequestedPrivateKeyPassphraseImpl(long handle);

	/**
	A callback that is invoked when the service needs to decrypt its private key.<br>
	When secured connection is enabled using SSL file containing its certificate and its private key must be loaded. If the private key file is encrypted the service requires a passphrase to decrypt it.
	@return the passphrase used to encrypt the private key
	*/
	public String onRequestedPrivateKeyPassphrase() {
		return onRequestedPrivateKeyPassphraseImpl(getNativeResourceHandle());
	}

	private static native void onMissingLicenseImpl(long handle, String license_name, long connection_info);

	/**
	A callback that is invoked when missing a license to proceed to the RenderArea connection.
	@param license_name the requested license name
	@param connection_info the ConnectionParameters the client has specified
	*/
	@Deprecated
	public void onMissingLicense(String license_name, ConnectionParameters connection_info) {
		onMissingLicenseImpl(getNativeResourceHandle(), license_name, connection_info != null ? connection_info.getNativeResourceHandle() : Inventor.ZeroHandle);
	}

	private static native void onHTTPRequestImpl(long handle, long req, long response);

	/**
	A callback that is invoked when receiving a http request on the webservice port.<br>
	@param req the http request contains the document asked the method, etc..
	@return the http response, to specify the result
	*/
	public HTTPResponse onHTTPRequest(HTTPRequest req) {
		// The response is built here and filled in by native code through its handle, so callers
		// always get a non-null object back.
		HTTPResponse response = new HTTPResponse();
		onHTTPRequestImpl(getNativeResourceHandle(), req != null ? req.getNativeResourceHandle() : Inventor.ZeroHandle, response.getNativeResourceHandle());
		return response;
	}

	static {
		JniInitializer.checkInit();
		nativeDerivedClassInitCustom();
		JarInitializer.checkInit();
		nativeDerivedClassInit();
	}

	protected long createNativeObject(String ctor, Object... args) {
		// A subclass is anything other than ServiceListener itself; for it the "Custom" native
		// constructor is chosen so native callbacks can reach the Java overrides.
		boolean useCustomCtor = !getClass().isAssignableFrom(com.calnedor.braromex.rendering.ServiceListener.class);
		if (useCustomCtor) {
			// For example "ctorImpl" becomes "ctorImpl" + "Custom"; a method with that exact name
			// must be declared on ServiceListener, or the lookup below finds nothing.
			ctor += "Custom";
		}

		try {
			long retval = 0;
			// Only methods declared on ServiceListener are searched, never those of a subclass,
			// and the first one whose name matches wins.
			Method[] methods = ServiceListener.class.getDeclaredMethods();
			for (Method m : methods) {
				String name = m.getName();

				if (ctor.equals(name)) {
					// The static native constructor is invoked with a null receiver; its long
					// result is unboxed from the reflective call.
					retval = (Long) m.invoke(null, args);
					break;
				}
			}

			// A zero handle counts as failure and falls through to the exception below, just as a
			// missing method does.
			if (retval != 0) {
				if (useCustomCtor) {
					// Binds the new native object to this Java instance, which only subclasses
					// need for their overrides to be called back.
					initCustomClass(retval, this);
				}
				return retval;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		throw new IllegalArgumentException("Cannot create native object! Specified method not found: " + ctor);
	}

	private static native void initCustomClass(long handle, Inventor obj);

	private static native void nativeDerivedClassInit();

	private static native void nativeDerivedClassInitCustom();

	/**
	 * Every instance gets a deletable handle, so the native object is released when the handle is
	 * deleted.
	 */
	protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command, long handle) {
		return new com.calnedor.braromex.rendering.ServiceListener.NativeResourceHandle(this, handle, command);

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
	The Internal constructor
	*/
	protected ServiceListener(Inventor.ConstructorCommand command, long ptr) {
		super(command, ptr);
		initializeFields();
	}

	/**
	The Internal constructor
	*/
	protected ServiceListener(Inventor.ConstructorCommand command, String methodName, Object... args) {
		super(command, methodName, args);
		initializeFields();
	}

}
