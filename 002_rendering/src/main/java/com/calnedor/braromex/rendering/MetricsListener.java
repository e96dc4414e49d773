package com.calnedor.braromex.rendering;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.inventor.Inventor;
import com.calnedor.braromex.rendering.internal.JarInitializer;
import com.calnedor.braromex.rendering.internal.JniInitializer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Listen for metrics (event based) updates. */
@SuppressWarnings("all")
public class MetricsListener extends Inventor {

  /** Checks for initialization on Jar load. */
  static {
    // Runs before any native method of this class is registered or called, so the native side is
    // ready when the next line executes.
    JarInitializer.checkInit();

    // Native per-class setup, run once when the class is loaded and only after the jar check
    // above.
    nativeDerivedClassInit();
  }

  /** ResourceHandle class. */
  private static final class NativeResourceHandle extends
    DeletableNativeResourceHandle {
    static {
      // Makes sure the JNI layer is loaded before deleteNativeHandleImpl can be reached.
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

  /**
   * Create a new native Inventor resource (from the specified Java object).
   *
   * @param callFrom the call from
   * @param args the args
   *
   * @return a native handle to the new Inventor object.
   */
  @Override
  protected long createNativeObject(final String callFrom,
    final Object... args) {
    String constructorMethod = callFrom;

    // True for any subclass. isAssignableFrom(MetricsListener.class) holds only when the runtime
    // class is MetricsListener itself or one of its supertypes.
    final boolean derivedClass = !this.getClass().isAssignableFrom(MetricsListener.class);

    if (derivedClass)
    {
      // For example, "ctorImpl" becomes "ctorImplCustom", the native constructor declared below,
      // so subclasses get their own native construction path.
      constructorMethod += "Custom";
    }

    try {
      // Find the constructor to call
      long handle = 0;
      // Only methods declared on MetricsListener itself are searched, private ones included.
      // Matching is by name alone and the first match wins, so two declared methods with the same
      // name would be ambiguous. They are invoked with a null receiver, so they must be static.
      final Method[] declaredMethods = MetricsListener.class.getDeclaredMethods();
      for (final Method method : declaredMethods) {
        if (constructorMethod.equals(method.getName())) {
          // The args must fit the target's parameter list; both ctorImpl variants take none.
          handle = (Long) method.invoke(null, args);
          break;
        }
      }
      // A zero handle counts as failure and falls through to the exception below.
      if (handle != 0) {
        if (derivedClass)
        {
          // Only subclass instances are handed to native code together with their new handle.
          initCustomClass(handle, this);
        }
        return handle;
      }
    } catch (final IllegalArgumentException e) {
      // Every reflection failure is printed and then reported by the exception below as "method
      // not found".
      e.printStackTrace();
    } catch (final SecurityException e) {
      e.printStackTrace();
    } catch (final IllegalAccessException e) {
      e.printStackTrace();
    } catch (final InvocationTargetException e) {
      e.printStackTrace();
    }
    // Reached when no name matched, when the constructor returned 0, or after a caught exception.
    throw new IllegalArgumentException(
      "Cannot create native object! Specified method not found: "
        + constructorMethod);
  }

  private static native void nativeDerivedClassInit();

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
  protected MetricsListener(
      final ConstructorCommand callFrom,
      final long objectHandle) {
      // initializeFields must run after the native object exists, so it stays after super().
      super(callFrom, objectHandle);
      this.initializeFields();
  }

  /**
   * Construct a new instance of the class, using the specified parameters to
   * identify the base constructor to call.
   *
   * @param callFrom the call from
   * @param signature the signature
   * @param args the arguments
   */
  protected MetricsListener(
      final ConstructorCommand callFrom,
      final String signature,
      final Object... args) {
      super(callFrom, signature, args);
      this.initializeFields();
  }

  /**
   * "ctorImpl" names the native constructor below. createNativeObject turns it into ctorImplCustom
   * for subclasses.
   */
  public MetricsListener()
   {
    this(
      ConstructorCommand.CreateInstance,
    "ctorImpl");

  }

  private static native void initCustomClass(long objectHandle, Inventor inst);

  private static native long ctorImplCustom();

  private static native long ctorImpl();

  private static native void onChangedNumClientsImpl(final long resourceHandle, final int numClients);

  /**
   * Called whenever clients are added or removed.
   *
   * @param numClients the number of clients
   */
  public void onChangedNumClients(final int numClients)
  {
    // The base implementation forwards to the native listener bound to this object's handle.
    onChangedNumClientsImpl(
      this.getNativeResourceHandle(),
      numClients);
  }


  private static native void onChangedNumRenderAreasImpl(final long resourceHandle, final int numRenderAreas);

  /**
   * Called whenever render areas are added or removed.
   *
   * @param numRenderAreas the number of render areas
   */
  public void onChangedNumRenderAreas(final int numRenderAreas)
  {
    onChangedNumRenderAreasImpl(
      this.getNativeResourceHandle(),
      numRenderAreas);
  }


  private static native void onChangedNumConnectionsImpl(final long resourceHandle, final int numConnections);

  /**
   * Called whenever connections are added or removed.
   *
   * @param numConnections the number of connections
   */
  public void onChangedNumConnections(final int numConnections)
  {
    onChangedNumConnectionsImpl(
      this.getNativeResourceHandle(),
      numConnections);
  }


  private static native void onMeasuredNetworkLatencyImpl(final long resourceHandle, final int latency, final long clientConnection);

  /**
   * Virtual function called whenever the client/server latency is measured.
   * <p>
   * Implementations of MetricsListener derived class should implement this function.
   *
   * @param latency the measured latency
   * @param clientConnection which client has had latency measured
   */
  public void onMeasuredNetworkLatency(final int latency, final Client clientConnection)
  {
    // A null client is passed to native code as ZeroHandle instead of failing in Java.
    onMeasuredNetworkLatencyImpl(
      this.getNativeResourceHandle(),
      latency,
      clientConnection != null ? clientConnection.getNativeResourceHandle() : Inventor.ZeroHandle);
  }


  private static native void onMeasuredDecodingTimeImpl(final long resourceHandle, final int time, final long connection);

  /**
   * Virtual function called whenever the decoding time for a frame is measured.
   * <p>
   * Implementations of MetricsListener derived class should implement this function.
   *
   * @param time the time spent executing the decoder
   * @param connection on which connection was this time spent decoding
   */
  public void onMeasuredDecodingTime(final int time, final Connection connection)
  {
    // A null connection is sent as ZeroHandle.
    onMeasuredDecodingTimeImpl(
      this.getNativeResourceHandle(),
      time,
      connection != null ? connection.getNativeResourceHandle() : Inventor.ZeroHandle);
  }


  private static native void onMeasuredRenderingTimeImpl(final long resourceHandle, final int time, final long renderArea);

  /**
   * Virtual function called whenever the rendering time for a frame is measured.
   * <p>
   * Implementations of MetricsListener derived class should implement this function.
   *
   * @param time the time spent executing the render traversal
   * @param renderArea on which render area was this time spent rendering
   */
  public void onMeasuredRenderingTime(final int time, final RenderArea renderArea)
  {
    // A null render area is sent as ZeroHandle.
    onMeasuredRenderingTimeImpl(
      this.getNativeResourceHandle(),
      time,
      renderArea != null ? renderArea.getNativeResourceHandle() : Inventor.ZeroHandle);
  }


  private static native void onMeasuredEncodingTimeImpl(final long resourceHandle, final int time, final long connection);

  /**
   * Virtual function called whenever the encoding time for a frame is measured.
   * <p>
   * Implementations of MetricsListener derived class should implement this function.
   *
   * @param time the time spent executing the encoder
   * @param connection on which connection was this time spent encoding
   */
  public void onMeasuredEncodingTime(final int time, final Connection connection)
  {
    // A null connection is sent as ZeroHandle.
    onMeasuredEncodingTimeImpl(
      this.getNativeResourceHandle(),
      time,
      connection != null ? connection.getNativeResourceHandle() : Inventor.ZeroHandle);
  }




}
