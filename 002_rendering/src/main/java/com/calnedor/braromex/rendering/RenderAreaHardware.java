package com.calnedor.braromex.rendering;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.inventor.Inventor;
import com.calnedor.braromex.rendering.internal.JarInitializer;
import com.calnedor.braromex.rendering.internal.JniInitializer;

/** Hardware description of a render area. */
@SuppressWarnings("all")
public class RenderAreaHardware extends Inventor implements Cloneable {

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
  protected RenderAreaHardware(
      final ConstructorCommand callFrom,
      final long objectHandle) {
      super(callFrom, objectHandle);
      // initializeFields must follow super() so the native object already exists.
      this.initializeFields();
  }

  private static native void toArrayImpl(final long resourceHandle, final long[] outClients);

  /** Get array of RenderAreaHardware copied from the native array at the given address. */
  public static RenderAreaHardware [] toArray( final long resourceHandle, final long sizeToCopyAndReturn ) {
    // sizeToCopyAndReturn must be non-negative and fit in an int; a negative value throws
    // NegativeArraySizeException.
    RenderAreaHardware [] ret = new RenderAreaHardware [(int) sizeToCopyAndReturn ];
    long[] outClientHandles = new long[ (int) sizeToCopyAndReturn ];

    for (int i = 0; i < sizeToCopyAndReturn; ++i) {
      // A native object is created for each element first, so native code can copy into handles
      // that already exist.
      ret[i] = new RenderAreaHardware();
      outClientHandles[i] = ret[i].getNativeResourceHandle();
    }

    // Fills the objects created above from the native array at resourceHandle, one per index.
    toArrayImpl(resourceHandle, outClientHandles);
    
    return ret;
  }

  /** Instantiates a new render area hardware.*/
  public RenderAreaHardware()
  {
    this(
      ConstructorCommand.CreateInstance,
      RenderAreaHardware.ctorImpl());

  }

  /**
   * Copy constructor.
   *
   * @param copy the copy
   */
  public RenderAreaHardware(final RenderAreaHardware copy)
  {
    this(
      ConstructorCommand.CreateInstance,
      RenderAreaHardware.ctorImpl1(
        copy != null ? copy.getNativeResourceHandle() : Inventor.ZeroHandle));

  }

  private static native long ctorImpl();

  private static native long ctorImpl1(final long copy);

  @Override
  public Object clone()
  {
    // Builds a new native object through the copy constructor; super.clone is never called.
    return new RenderAreaHardware(this);
  }



  private static native void setGpuImpl(final long resourceHandle, final String hardware);

  /**
   * Set a string representing the GPU hardware.
   *
   * @param gpu string containing the name of the GPU
   */
  public void setGpu(final String gpu)
  {
    setGpuImpl(
      this.getNativeResourceHandle(),
      gpu);
  }


  private static native void setValueImpl(final long resourceHandle, final long rhs);

  /**
   * Copy values from another hardware object.
   *
   * @param rhs hardware object from which to copy values
   */
  public void setValue(final RenderAreaHardware rhs)
  {
    // Unlike the copy constructor, a null rhs throws NullPointerException here.
    setValueImpl(
      this.getNativeResourceHandle(),
      rhs.getNativeResourceHandle());
  }




}
