package com.calnedor.braromex.rendering;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.inventor.Inventor;

/**
 * This class is the main entry point in the BraroMex SDK. This service manager allows you to manage rendering areas and get information about the currently connected clients. 
 * This class is a singleton and instance() must be used to obtain a reference to the current instance. 
 */
public class Service extends com.calnedor.inventor.Inventor {
  private static native boolean openImpl(long hNativeInstance, long settings);

  /**
   * Creates a rendering area.
   * @param id identifier of the rendering area
   * @param width width of the rendering area
   * @param height height of the rendering area
   * @param hardware the hardware used by the rendering area
   */
  public void createRenderArea(java.lang.String id, int width, int height, RenderAreaHardware hardware) {
    // A null hardware argument is sent as the ZeroHandle.
    createRenderAreaImpl(getNativeResourceHandle(), id, width, height, hardware != null ? hardware.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
  }

  private static native boolean isRunningImpl(long hNativeInstance);
  private static native int getNumClientsImpl(long hNativeInstance);

  /**
   * @return the number of clients currently attached to the server
   */
  public int getNumClients() {
    // The cast is a no-op because the native method already returns int.
    return getNumClientsImpl(getNativeResourceHandle());
  }
  private static native void removeAllListenersImpl(long hNativeInstance);

  /**
   * Return a reference to a particular rendering area
   * @param index index of the render area
   * @return an instance of RenderArea
   */
  public RenderArea getRenderArea(int index) {
    // Wraps the native handle in the managed Java object for it. Whether an out-of-range index
    // yields null depends on the native return value.
    return (RenderArea) com.calnedor.internal.ObjectManager.getManagedObjectFor(RenderArea.class,
                  getRenderAreaImpl1(getNativeResourceHandle(), index));
  }
  private static native long getClientImpl1(long hNativeInstance, int index);
  public RenderArea getRenderArea(java.lang.String strName) {
    return (RenderArea) com.calnedor.internal.ObjectManager.getManagedObjectFor(RenderArea.class,
                  getRenderAreaImpl(getNativeResourceHandle(), strName));
  }
  private static native void dispatchImpl(long hNativeInstance);

  /**
   * 
   * @return true if the server was closed
   */
  public boolean close() {
    return closeImpl(getNativeResourceHandle());
  }
  private static native long getSettingsImpl(long hNativeInstance);

  public ServiceSettings getSettings() {
    return (ServiceSettings) com.calnedor.internal.ObjectManager.getManagedObjectFor(ServiceSettings.class,
                  getSettingsImpl(getNativeResourceHandle()));
  }
  private static native boolean closeImpl(long hNativeInstance);

  /**
   * Process all pending events
   */
  public void dispatch() {
    dispatchImpl(getNativeResourceHandle());
  }
  private static native void addListenerImpl(long hNativeInstance, long listener);

  private static native void removeListenerImpl(long hNativeInstance, long listener);
  private static native long getClientImpl(long hNativeInstance, java.lang.String strName);
  private static native int getNumListenersImpl(long hNativeInstance);
  private static native int getNumRenderAreasImpl(long hNativeInstance);
  /**
   * The wrapper for the shared instance from instance() is built with a command other than
   * CreateInstance and gets a handle that does not delete the native object. Only a CreateInstance
   * wrapper deletes the native object when released.
   */
  protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand cmdCtor, long hNativeInstance) {
    // Only instances created from Java own and delete their native object
    if(cmdCtor != ConstructorCommand.CreateInstance)
      return new com.calnedor.internal.NativeResourceHandle(this, hNativeInstance, cmdCtor);
    else
      return new NativeResourceHandle(this, hNativeInstance, cmdCtor);
  }
  private static final class NativeResourceHandle extends DeletableNativeResourceHandle {
    public NativeResourceHandle(Inventor owner, long hNativeInstance, ConstructorCommand cmdCtor) {
      super(owner, hNativeInstance, cmdCtor);
    }
    protected void deleteNativeHandle(long hNativeInstance) {
      deleteNativeHandleImpl(hNativeInstance);
    }
    static {
      com.calnedor.braromex.rendering.internal.JniInitializer.checkInit();
    }
    private static native void deleteNativeHandleImpl(long hNativeInstance);
  }
  static {
    com.calnedor.braromex.rendering.internal.JarInitializer.checkInit();
  }
  protected Service(ConstructorCommand cmdCtor, long hNativeInstance) {
    super(cmdCtor, hNativeInstance);
    // Macintosh platforms are refused after the superclass constructor has already attached the
    // handle. initializeFields is then never reached.
    if (System.getProperty("os.name").startsWith("Mac")) {
      throw new UnsupportedOperationException("Unsupported platform.");
    }
    initializeFields();
  }
  private static native long getRenderAreaImpl(long hNativeInstance, java.lang.String strName);
  /**
   * Return a reference to a particular client
   * @param index index of the client to get a reference to
   * @return an instance of Client
   */
  public Client getClient(int index) {
    return (Client) com.calnedor.internal.ObjectManager.getManagedObjectFor(Client.class,
                  getClientImpl1(getNativeResourceHandle(), index));
  }
  private static native long instanceImpl();
  /**
   * Each call asks the native side for the current singleton handle and maps it to its managed
   * wrapper.
   */
  public static Service instance() {
    return (Service) com.calnedor.internal.ObjectManager.getManagedObjectFor(Service.class,
                  instanceImpl());
  }
  private static native long getRenderAreaImpl1(long hNativeInstance, int index);
  public Client getClient(java.lang.String strName) {
    return (Client) com.calnedor.internal.ObjectManager.getManagedObjectFor(Client.class,
                  getClientImpl(getNativeResourceHandle(), strName));
  }
  public boolean isRunning() {
    return isRunningImpl(getNativeResourceHandle());
  }
  public int getNumRenderAreas() {
    return getNumRenderAreasImpl(getNativeResourceHandle());
  }
  /**
   * Add a listener to receive various events (new rendering areas, clients connecting, etc.)
   * @param listener a ServiceListener
   */
  public void addListener(ServiceListener listener) {
    addListenerImpl(getNativeResourceHandle(), listener != null ? listener.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
  }

  /**
   * Opens the service with the given settings.
   * @param settings the service settings
   * @return true if the service was opened
   */
  public boolean open(ServiceSettings settings) {
    // A null settings argument is sent as the ZeroHandle. The result reports whether the service
    // opened.
    return openImpl(getNativeResourceHandle(), settings != null ? settings.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
  }

  public void removeAllListeners() {
    removeAllListenersImpl(getNativeResourceHandle());
  }
  private static native void createRenderAreaImpl(long hNativeInstance, java.lang.String id, int width, int height, long hardware);

  public void removeListener(ServiceListener listener) {
    removeListenerImpl(getNativeResourceHandle(), listener != null ? listener.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
  }
  public int getNumListeners() {
    return getNumListenersImpl(getNativeResourceHandle());
  }
}
