package com.calnedor.braromex.rendering;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.braromex.rendering.internal.JarInitializer;
import com.calnedor.braromex.rendering.internal.JniInitializer;

import java.util.EnumSet;

/** Controller for performance monitoring. */
@SuppressWarnings("all")
public class Monitoring extends Inventor {

  /** Checks for initialization on Jar load. */
  static {
    // Runs before anything else in this class touches native code.
    JarInitializer.checkInit();
  }

  /** Metric types, combinable in an EnumSet. */
  public enum MetricTypes implements IntegerValuedEnum {

    /** No metrics enabled. */
    NONE(NONE()),

    /** Network latency. */
    NETWORK_LATENCY(NETWORKLATENCY()),

    /** Decoding time. */
    DECODING_TIME(DECODINGTIME()),

    /** Rendering time. */
    RENDERING_TIME(RENDERINGTIME()),

    /** Encoding time. */
    ENCODING_TIME(ENCODINGTIME()),


    /** Number of clients. */
    NUM_CLIENTS(NUMCLIENTS()),


    /** Number of connections. */
    NUM_CONNECTIONS(NUMCONNECTIONS()),


    /** Number of render areas. */
    NUM_RENDERAREAS(NUMRENDERAREAS()),


    /** All available metrics. */
    ALL(ALL());

    /**
     * The MetricTypes enum value.
     */
    private int value;

    /**
     * The integer of each constant comes from native code while MetricTypes is initialized. Each
     * helper calls JniInitializer.checkInit first because this nested enum can be initialized
     * before the outer class's static block runs.
     */
    private static native int getNONENative();

    private static int NONE() {
      JniInitializer.checkInit();
      return getNONENative();
    }

    private static native int getNETWORKLATENCYNative();

    private static int NETWORKLATENCY() {
      JniInitializer.checkInit();
      return getNETWORKLATENCYNative();
    }

    private static native int getDECODINGTIMENative();

    private static int DECODINGTIME() {
      JniInitializer.checkInit();
      return getDECODINGTIMENative();
    }

    private static native int getRENDERINGTIMENative();

    private static int RENDERINGTIME() {
      JniInitializer.checkInit();
      return getRENDERINGTIMENative();
    }

    private static native int getENCODINGTIMENative();

    private static int ENCODINGTIME() {
      JniInitializer.checkInit();
      return getENCODINGTIMENative();
    }

    private static native int getNUMCLIENTSNative();

    private static int NUMCLIENTS() {
      JniInitializer.checkInit();
      return getNUMCLIENTSNative();
    }

    private static native int getNUMCONNECTIONSNative();

    private static int NUMCONNECTIONS() {
      JniInitializer.checkInit();
      return getNUMCONNECTIONSNative();
    }

    private static native int getNUMRENDERAREASNative();

    private static int NUMRENDERAREAS() {
      JniInitializer.checkInit();
      return getNUMRENDERAREASNative();
    }

    private static native int getALLNative();

    private static int ALL() {
      JniInitializer.checkInit();
      return getALLNative();
    }

    /**
     * Constructor.
     */
    private MetricTypes(final int intValue) {
      // Holds the native value, which enableMetrics combines across an EnumSet.
      this.value = intValue;
    }

    /**
     * Get the MetricTypes value for the given int value.
     *
     * @param intValue to map to the given MetricTypes value
     * @return the MetricTypes value
     */
    public static MetricTypes valueOf(final int intValue) {
      // The lookup is by native integer value, not by constant name.
      return (MetricTypes) IntegerValuedEnumHelper.fromIntValue(MetricTypes.class, intValue);
    }

    @Override
    public int getValue() {
      return this.value;
    }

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
  protected Monitoring(
      final ConstructorCommand callFrom,
      final long objectHandle) {
      super(callFrom, objectHandle);
      // initializeFields must follow super() so the native object already exists.
      this.initializeFields();
  }

  private static native void addListenerImpl(final long resourceHandle, final long metricsListener);

  /**
   * Add a custom MetricsListener to receive event based metrics updates.
   *
   * @param metricsListener the object being notified
   */
  public void addListener(final MetricsListener metricsListener)
  {
    // A null listener is passed to native code as ZeroHandle.
    addListenerImpl(
      this.getNativeResourceHandle(),
      metricsListener != null ? metricsListener.getNativeResourceHandle() : Inventor.ZeroHandle);
  }


  private static native int getNumListenersImpl(final long resourceHandle);

  /**
   * Get number of metrics listeners.
   *
   * @return the metrics listener count
   */
  public int getNumListeners()
  {
    return
    getNumListenersImpl(
      this.getNativeResourceHandle());
  }


  private static native boolean isMetricEnabledImpl(final long resourceHandle, final int metric);

  /**
   * Check if a metric is enabled.
   *
   * @param metric the desired metric type
   *
   * @return <code>true</code> if the desired metric is enabled, <code>false</code> otherwise
   */
  public boolean isMetricEnabled(final MetricTypes metric)
  {
    // A null metric throws NullPointerException here, before the native call.
    return
    isMetricEnabledImpl(
      this.getNativeResourceHandle(),
      metric.getValue());
  }


  private static native void removeListenerImpl(final long resourceHandle, final long metricsListener);

  /**
   * Remove a custom MetricsListener from receiving event based metrics updates.
   *
   * @param metricsListener the object that is being removed
   */
  public void removeListener(final MetricsListener metricsListener)
  {
    // A null listener is passed as ZeroHandle, matching addListener.
    removeListenerImpl(
      this.getNativeResourceHandle(),
      metricsListener != null ? metricsListener.getNativeResourceHandle() : Inventor.ZeroHandle);
  }


  private static native void enableMetricsImpl(final long resourceHandle, final int metric);

  /**
   * Request performance metrics given as a set of metric types.
   *
   * @param metric the desired metric type(s)
   */
  public void enableMetrics(final EnumSet<MetricTypes> metric)
  {
    // The whole set is folded into one integer by IntegerValuedEnumHelper, so a single native call
    // enables every requested metric.
    enableMetricsImpl(
      this.getNativeResourceHandle(),
      IntegerValuedEnumHelper.valueOf(metric));
  }




}
