package com.calnedor.braromex.rendering;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.inventor.Inventor;
import com.calnedor.braromex.rendering.internal.JarInitializer;
import com.calnedor.braromex.rendering.internal.JniInitializer;

/** Controller for network performance calibration. */
@SuppressWarnings("all")
public class NetworkPerformance extends Inventor {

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
  protected NetworkPerformance(
      final ConstructorCommand callFrom,
      final long objectHandle) {
      super(callFrom, objectHandle);
      // initializeFields must follow super() so the native object already exists.
      this.initializeFields();
  }

  private static native void setMaxCalibrationDurationImpl(final long resourceHandle, final int maxCalibrationDuration);

  /**
   * Set the maximum calibration duration.
   *
   * @param maxCalibrationDuration maximum amount of time to spend on calibration
   */
  public void setMaxCalibrationDuration(final int maxCalibrationDuration)
  {
    // The value goes to native code unchanged; Java checks neither range nor sign.
    setMaxCalibrationDurationImpl(
      this.getNativeResourceHandle(),
      maxCalibrationDuration);
  }


  private static native int getMaxCalibrationDurationImpl(final long resourceHandle);

  /**
   * Get the maximum calibration duration.
   *
   * @return the maximum amount of time to spend on calibration
   */
  public int getMaxCalibrationDuration()
  {
    return
    getMaxCalibrationDurationImpl(
      this.getNativeResourceHandle());
  }



  private static native void enableCalibrationImpl(final long resourceHandle, final boolean enabled);

  /**
   * Enable or disable network calibration.
   *
   * @param enabled <code>true</code> to enable calibration, <code>false</code> to disable it
   */
  public void enableCalibration(final boolean enabled)
  {
    // Only forwards the flag. Reading it back goes through isCalibrationEnabled, which asks native
    // code.
    enableCalibrationImpl(
      this.getNativeResourceHandle(),
      enabled);
  }


  private static native boolean isCalibrationEnabledImpl(final long resourceHandle);

  /**
   * Check if network calibration is enabled.
   * @return the calibration enabled state
   */
  public boolean isCalibrationEnabled()
  {
    return
    isCalibrationEnabledImpl(
      this.getNativeResourceHandle());
  }


  private static native int getBandwidthImpl(final long resourceHandle);

  /**
   * Return the currently measured bandwidth.
   *
   * @return the current bandwidth between client and server
   */
  public int getBandwidth()
  {
    // Every call asks native code for the current measurement; nothing is cached in Java.
    return
    getBandwidthImpl(
      this.getNativeResourceHandle());
  }


  private static native int getLatencyImpl(final long resourceHandle);

  /**
   * Return the currently measured latency.
   *
   * @return the current latency between client and server
   */
  public int getLatency()
  {
    // Read from native code on every call, like getBandwidth.
    return
    getLatencyImpl(
      this.getNativeResourceHandle());
  }




}
