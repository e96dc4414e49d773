package com.calnedor.braromex.rendering;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SoSceneManager;
import com.calnedor.inventor.devices.SoGLContext;
import com.calnedor.inventor.touch.SoTouchManager;
import com.calnedor.braromex.rendering.internal.JarInitializer;
import com.calnedor.braromex.rendering.internal.JniInitializer;

import java.util.ArrayList;
import java.util.Collection;

/** Server side render area, rendering a scene and serving it to its client connections. */
@SuppressWarnings("all")
public class RenderArea extends Inventor {

  /** Checks for initialization on Jar load. */
  static {
    // Runs before anything else in this class touches native code.
    JarInitializer.checkInit();
  }

  /** ResourceHandle class. */
  private static final class NativeResourceHandle extends
    DeletableNativeResourceHandle {
    static {
      // Makes sure the JNI layer is loaded before a handle can be deleted.
      JniInitializer.checkInit();
    }

    /**
     * Delete the native handle.
     *
     * @param resourceHandle the resource handle
     */
    private static native void deleteNativeHandleImpl(
      long resourceHandle);

    /**
     * Instantiates a new native handle for the object.
     *
     * @param parentObject the parent object
     * @param resourceHandle the resource handle
     * @param operationType the operation type
     */
    public NativeResourceHandle(final Inventor parentObject,
      final long resourceHandle,
      final ConstructorCommand operationType) {
      super(parentObject, resourceHandle, operationType);
    }

    @Override
    protected void deleteNativeHandle(final long resourceHandle) {
      // Releases the native object behind this handle.
      NativeResourceHandle.deleteNativeHandleImpl(resourceHandle);
    }

  }


  @Override
  protected AbstractNativeResourceHandle createHandleForNativeResource(
    final ConstructorCommand constructorCommand,
    final long objectHandle) {
    return new NativeResourceHandle(this, objectHandle, constructorCommand);
  }

  /**
   * Constructor, for use only by clients who derive from this class. These
   * clients should call super() to create the native Inventor class instance,
   * then call initializeFields before any other use.
   *
   * @param callFrom the call from
   * @param objectHandle the object handle
   */
  protected RenderArea(
      final ConstructorCommand callFrom,
      final long objectHandle) {
      super(callFrom, objectHandle);
      // initializeFields must follow super() so the native object already exists.
      this.initializeFields();
  }

  private static native long getSceneManagerImpl(final long resourceHandle);

  /**
   * Get the scene manager of this render area.
   *
   * @return SceneManager for this render area
   */
  public SoSceneManager getSceneManager()
  {
    // The native handle is mapped to its Java wrapper through ObjectManager rather than by
    // building a new object here.
    return
    (SoSceneManager)(Object)ObjectManager.getManagedObjectFor(
    SoSceneManager.class,
    getSceneManagerImpl(
      this.getNativeResourceHandle()));
  }


  private static native long getTouchManagerImpl(final long resourceHandle);

  /**
   * Get the touch manager of this render area.
   *
   * @return SoTouchManager for this render area
   */
  public SoTouchManager getTouchManager()
  {
    return
    (SoTouchManager)(Object)ObjectManager.getManagedObjectFor(
    SoTouchManager.class,
    getTouchManagerImpl(
      this.getNativeResourceHandle()));
  }


  private static native long getGLContextImpl(final long resourceHandle);

  /**
   * Get the OpenGL context of this render area.
   *
   * @return SoGLContext for this render area
   */
  public SoGLContext getGLContext()
  {
    return
    (SoGLContext)(Object)ObjectManager.getManagedObjectFor(
    SoGLContext.class,
    getGLContextImpl(
      this.getNativeResourceHandle()));
  }


  private static native void addListenerImpl(final long resourceHandle, final long listener);

  /**
   * Add a RenderAreaListener.
   *
   * @param listener the render area listener
   */
  public void addListener(final RenderAreaListener listener)
  {
    // A null listener is passed to native code as ZeroHandle.
    addListenerImpl(
      this.getNativeResourceHandle(),
      listener != null ? listener.getNativeResourceHandle() : Inventor.ZeroHandle);
  }


  private static native void removeListenerImpl(final long resourceHandle, final long listener);

  /**
   * Remove a RenderAreaListener.
   *
   * @param listener the render area listener to be removed
   */
  public void removeListener(final RenderAreaListener listener)
  {
    // A null listener is passed as ZeroHandle, matching addListener.
    removeListenerImpl(
      this.getNativeResourceHandle(),
      listener != null ? listener.getNativeResourceHandle() : Inventor.ZeroHandle);
  }


  private static native void removeAllListenersImpl(final long resourceHandle);

  /**
   * Remove all RenderAreaListener.
   */
  public void removeAllListeners()
  {
    removeAllListenersImpl(
      this.getNativeResourceHandle());
  }


  /**
   * Send a binary message to the client connections.
   *
   * @param buffer the buffer
   * @param excludeConnections the connections that should be excluded from the broadcast
   *
   * @return <code>true</code> if the message was sent, <code>false</code> otherwise
   */
  public boolean sendMessage(final Collection<Byte> buffer, final Collection<Connection> excludeConnections)
  {
    // A null element in buffer still fails, with NullPointerException, when the loop below unboxes
    // it.
    if (buffer== null) throw new IllegalArgumentException("buffer cannot be null");
// Copies into a primitive array in the collection's iteration order. For example, a list of 3
// bytes gives a byte[3] with the same order.
byte [] bufferArray = new byte[buffer.size()];
    int i=0;
    for (final byte value : buffer)
    {
      bufferArray[i++] = value;
    }

    // This check runs only after the buffer has been copied. The message says
    // "excludedConnections" although the parameter is excludeConnections.
    if (excludeConnections== null) throw new IllegalArgumentException("excludedConnections cannot be null");
long [] excludeConnectionsArray = new long[excludeConnections.size()];
    i=0;
    for (final Connection value : excludeConnections)
    {
      // A null entry in the exclusion list becomes ZeroHandle rather than failing.
      excludeConnectionsArray[i++] = value != null ? value.getNativeResourceHandle() : Inventor.ZeroHandle;
    }

    return
    sendMessageImpl1(
      this.getNativeResourceHandle(),
      bufferArray,
      excludeConnectionsArray);
  }
  /**
   * Send a text message to the client connections.
   *
   * @param buffer the message
   * @param excludeConnections the connections that should be excluded from the broadcast
   *
   * @return <code>true</code> if the message was sent, <code>false</code> otherwise
   */
  public boolean sendMessage(final String buffer, final Collection<Connection> excludeConnections)
  {

    // Unlike the binary variant, a null text buffer is not rejected here and reaches native code
    // as is.
    if (excludeConnections== null) throw new IllegalArgumentException("excludedConnections cannot be null");
long [] excludeConnectionsArray = new long[excludeConnections.size()];
    int i=0;
    for (final Connection value : excludeConnections)
    {
      // A null entry becomes ZeroHandle, as in the binary variant.
      excludeConnectionsArray[i++] = value != null ? value.getNativeResourceHandle() : Inventor.ZeroHandle;
    }

    return
    sendMessageImpl(
      this.getNativeResourceHandle(),
      buffer,
      excludeConnectionsArray);
  }

  private static native boolean sendMessageImpl1(final long resourceHandle, final byte[] buffer, final long[] excludeConnections);

  /**
   * Send a binary message to all client connections.
   *
   * @param buffer the buffer
   *
   * @return <code>true</code> if the message was sent, <code>false</code> otherwise
   */
  public boolean sendMessage(final Collection<Byte> buffer)
  {
    // An empty exclusion list means the message goes to every connection.
    return sendMessage(buffer, new ArrayList<Connection>());
  }

  private static native boolean sendMessageImpl(final long resourceHandle, final String buffer, final long[] excludeConnections);

  /**
   * Send a text message to all client connections.
   *
   * @param buffer the message
   *
   * @return <code>true</code> if the message was sent, <code>false</code> otherwise
   */
  public boolean sendMessage(final String buffer)
  {
    // An empty exclusion list means the text goes to every connection.
    return sendMessage(buffer, new ArrayList<Connection>());
  }

  private static native int getWidthImpl(final long resourceHandle);

  /**
   * Current width of the render area.
   *
   * @return the width of the render area
   */
  public int getWidth()
  {
    return
    getWidthImpl(
      this.getNativeResourceHandle());
  }


  private static native int getHeightImpl(final long resourceHandle);

  /**
   * Current height of the render area.
   *
   * @return the height of the render area
   */
  public int getHeight()
  {
    return
    getHeightImpl(
      this.getNativeResourceHandle());
  }


  private static native void resizeImpl(final long resourceHandle, final int width, final int height);

  /**
   * Resize the render area.
   *
   * @param  width  new width
   * @param  height new height
   */
  public void resize(final int width, final int height)
  {
    // Width and height go to native code without any range check in Java.
    resizeImpl(
      this.getNativeResourceHandle(),
      width,
      height);
  }


  private static native String getIdImpl(final long resourceHandle);

  /**
   * Get the ID of this render area.
   *
   * @return the render area identifier
   */
  public String getId()
  {
    return
    getIdImpl(
      this.getNativeResourceHandle());
  }


  private static native String getGpuImpl(final long resourceHandle);

  /**
   * Get the name of GPU being used to render this render area.
   *
   * @return the GPU name
   */
  public String getGpu()
  {
    return
    getGpuImpl(
      this.getNativeResourceHandle());
  }


  private static native void closeConnectionsAndDisposeImpl(final long resourceHandle);

  /**
   * Close all client connections and dispose the render area.
   */
  public void closeConnectionsAndDispose()
  {
    // Afterwards isDisposed reports the state from native code.
    closeConnectionsAndDisposeImpl(
      this.getNativeResourceHandle());
  }


  private static native long getConnectionImpl1(final long resourceHandle, final int index);

  /**
   * Get a client connection by index.
   *
   * @param index index of the connection to get
   *
   * @return the connection
   */
  public Connection getConnection(final int index)
  {
    // The index goes to native code unchecked, and the result is mapped to its Connection wrapper
    // through ObjectManager.
    return
    (Connection)ObjectManager.getManagedObjectFor(
    Connection.class,
    getConnectionImpl1(
      this.getNativeResourceHandle(),
      index));
  }


  private static native long getConnectionImpl(final long resourceHandle, final String id);

  /**
   * Get a client connection by ID.
   *
   * @param id ID of the connection to look up
   *
   * @return the connection
   */
  public Connection getConnection(final String id)
  {
    // The lookup by ID is done in native code, and the handle is mapped to its Connection wrapper
    // through ObjectManager.
    return
    (Connection)ObjectManager.getManagedObjectFor(
    Connection.class,
    getConnectionImpl(
      this.getNativeResourceHandle(),
      id));
  }


  private static native int getNumConnectionsImpl(final long resourceHandle);

  /**
   * Get number of current client connections.
   *
   * @return the number of connections
   */
  public int getNumConnections()
  {
    return
    getNumConnectionsImpl(
      this.getNativeResourceHandle());
  }


  private static native int getNumListenersImpl(final long resourceHandle);

  /**
   * Get number of RenderAreaListener attached to this render area.
   *
   * @return the RenderAreaListener count
   */
  public int getNumListeners()
  {
    return
    getNumListenersImpl(
      this.getNativeResourceHandle());
  }


  private static native boolean isDisposedImpl(final long resourceHandle);

  /**
   * Check if the render area has been disposed.
   *
   * @return <code>true</code> if the render area has been disposed, <code>false</code> otherwise
   */
  public boolean isDisposed()
  {
    return
    isDisposedImpl(
      this.getNativeResourceHandle());
  }




}
