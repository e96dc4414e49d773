/*
 * Exposes one native connection belonging to a client: its open state, container and requested
 * sizes, id, settings, parameters, render area, last encoded frame, and messaging. Every method
 * forwards the handle held by the Inventor base to a static native method. Handles returned as
 * long values become Java objects through ObjectManager, and getClient leads back to the owning
 * Client. Class loading runs JarInitializer, and the nested handle class runs JniInitializer
 * before its native delete.
 */
package com.calnedor.braromex.rendering;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.braromex.rendering.internal.JarInitializer;

import java.util.Collection;

/**
 * There is no public constructor; a Connection is obtained from a handle, for example through
 * Client.getConnection.
 */
public class Connection extends Inventor {

	
   /** Class initializer
    */
    static {
        // Initialize the JAR
        JarInitializer.checkInit();

    }

   /** Nested resource handle class
    */
    private static final class NativeResourceHandle extends DeletableNativeResourceHandle {

       /** Class initializer
        */
        static {
            // Initialize the native shared library
            com.calnedor.braromex.rendering.internal.JniInitializer.checkInit();
        }

        /**
         * This is static so that deletion needs only the raw handle value, not the Connection
         * object.
         */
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
    private static native long getRenderAreaImpl(long nativeHandle);
    /**
     * This is the byte-array form of sendMessageImpl. Unlike the Client version, it takes no list
     * of excluded connections because it targets this connection only.
     */
    private static native boolean sendMessageImpl1(long nativeHandle, byte[] buffer);
    private static native long getParametersImpl(long nativeHandle);
    private static native void closeImpl(long nativeHandle);
    private static native int getRequestedWidthImpl(long nativeHandle);
    private static native long getClientImpl(long nativeHandle);
    private static native int getContainerHeightImpl(long nativeHandle);
    private static native boolean sendMessageImpl(long nativeHandle, java.lang.String message);
    private static native int getRequestedHeightImpl(long nativeHandle);
    private static native boolean isOpenImpl(long nativeHandle);
    private static native int getContainerWidthImpl(long nativeHandle);
    private static native long getSettingsImpl(long nativeHandle);
    private static native long getLastEncodedFrameImpl(long nativeHandle);
    private static native String getIdImpl(long nativeHandle);


    // Public members

   /** Wraps the given native handle in a handle that can delete the native resource.
    */
    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand command, long nativeHandle) {
        return new NativeResourceHandle(this, nativeHandle, command);
    }

   /** Constructor for internal use when adopting an existing native resource.
    */
    protected Connection(ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);

        // Initialize the structure member objects
        initializeFields();
    }

    /*
     * 'Wrapper' methods
     */

	public ConnectionSettings getSettings()
	{
		// The settings handle from native is mapped to a ConnectionSettings object by
		// ObjectManager.
		return ObjectManager
				.getManagedObjectFor(
						ConnectionSettings.class,
						getSettingsImpl(getNativeResourceHandle()));
	}

	
	public ConnectionParameters getParameters()
	{
		return ObjectManager
				.getManagedObjectFor(
						ConnectionParameters.class,
						getParametersImpl(getNativeResourceHandle()));
	}

	public EncodedFrame getLastEncodedFrame()
	{
		// Unlike the other getters, this builds a new managed object with
		// ConstructorCommand.CreateInstance, the same command the public EncodedFrame constructors
		// use, instead of calling getManagedObjectFor.
		return ObjectManager
				.createManagedObject(
						EncodedFrame.class,
						getLastEncodedFrameImpl(getNativeResourceHandle()),
						ConstructorCommand.CreateInstance
				);
	}
	
	public boolean isOpen()
	{
		// Check this before sending; close below changes the native connection state, not the Java
		// object.
		return isOpenImpl(getNativeResourceHandle());
	}

	public int getContainerHeight()
	{
		return getContainerHeightImpl(getNativeResourceHandle());
	}

	public String getId()
	{
		return getIdImpl(getNativeResourceHandle());
	}

	public RenderArea getRenderArea()
	{
		return ObjectManager
				.getManagedObjectFor(
						RenderArea.class,
						getRenderAreaImpl(getNativeResourceHandle()));
	}

	public boolean sendMessage(String message) {
		// The message is not null-checked in Java and goes to native unchanged.
		return sendMessageImpl(getNativeResourceHandle(), message);
	}
	

	public int getContainerWidth()
	{
		return getContainerWidthImpl(getNativeResourceHandle());
	}

	public Client getClient()
	{
		// This is the reverse of Client.getConnection: it maps the native owner handle back to its
		// Client object.
		return ObjectManager
				.getManagedObjectFor(
						Client.class,
						getClientImpl(getNativeResourceHandle()));
	}

	
	public int getRequestedHeight()
	{
		// The requested height and width are separate native values from getContainerHeight and
		// getContainerWidth.
		return getRequestedHeightImpl(getNativeResourceHandle());
	}

	
	public void close()
	{
		closeImpl(getNativeResourceHandle());
	}

	
	public int getRequestedWidth()
	{
		return getRequestedWidthImpl(getNativeResourceHandle());
	}

	public boolean sendMessage(Collection<Byte> message)
	{

		byte[] bMessage = null;
		int i = 0;

		if (message == null) {
			throw new IllegalArgumentException("buffer cannot be null");
		}

		// Boxed bytes are copied into a primitive array of the same size; for example, [1, 2]
		// becomes byte[2]. A null element throws NullPointerException when it is unboxed, and a
		// null collection is rejected above.
		bMessage = new byte[message.size()];
		i = 0;
		for(byte element : message) {
			bMessage[i++] = element;
		}

		return sendMessageImpl1(getNativeResourceHandle(), bMessage);

	}

}
