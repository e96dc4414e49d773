/*
 * Extends the basic property buffer with two native calls for asynchronous loading: a query for
 * whether the data is in memory, and a refetch request carrying a notifier and a radius.
 */
package com.calnedor.ldm.tiles;

import com.calnedor.inventor.Inventor;
import com.calnedor.ldm.internal.JarInitializer;

public class SoCpuBufferAsyncBasicProperty
  extends SoCpuBufferBasicProperty
{
  private static native void requestRefetchImpl(long h, long i_notifier, double i_radius);
  private static native long ctorImpl();
  private static native boolean isInMemoryImpl(long h);
  
  public boolean isInMemory()
  {
    return SoCpuBufferAsyncBasicProperty.isInMemoryImpl(getNativeResourceHandle());
  }
  
  public void requestRefetch(SoBufferAsyncNotifierInterface i_notifier, double i_radius)
  {
    // A null notifier is sent as Inventor.ZeroHandle rather than being dereferenced; i_radius is
    // forwarded unchanged.
    SoCpuBufferAsyncBasicProperty.requestRefetchImpl(getNativeResourceHandle(), i_notifier != null ? i_notifier.getNativeResourceHandle().longValue() : Inventor.ZeroHandle, i_radius);
  }
  
  public SoCpuBufferAsyncBasicProperty()
  {
    this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
  }
  static
  {
    JarInitializer.checkInit();
  }
  protected SoCpuBufferAsyncBasicProperty(Inventor.ConstructorCommand _construct, long h)
  {
    super(_construct, h);
    initializeFields();
  }
  static native String getClassTypeId();
}
