/*
 * Wraps a reference-counted native notifier: createHandleForNativeResource gives it a
 * RefCountedNativeResourceHandle, and isDisposable and dispose let a caller free it only when the
 * count is exactly one. refetchNotify forwards to native code and returns its flag.
 */
package com.calnedor.ldm.tiles;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.RefCountedNativeResourceHandle;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SafeDisposable;
import com.calnedor.ldm.internal.JarInitializer;

public class SoBufferAsyncNotifierInterface
  extends Inventor
  implements SafeDisposable
{
  private static native boolean refetchNotifyImpl(long h);
  
  /**
   * Throws if already disposed; otherwise true only when the reference count is exactly one.
   */
  public boolean isDisposable()
  {
    if (hasDispose()) {
      throw new IllegalStateException("Object already disposed.");
    }
    return getRefCount() == 1;
  }
  
  /**
   * Never returns false: the object is either released and true returned, or an
   * IllegalStateException is thrown.
   */
  public boolean dispose()
  {
    if (isDisposable())
    {
      internalDispose();
      return true;
    }
    throw new IllegalStateException("Object still referenced.");
  }
  
  public boolean refetchNotify()
  {
    return SoBufferAsyncNotifierInterface.refetchNotifyImpl(getNativeResourceHandle());
  }
  protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand _construct, long h)
  {
    return new RefCountedNativeResourceHandle(this, h, _construct);
  }
  static
  {
    JarInitializer.checkInit();
  }
  protected SoBufferAsyncNotifierInterface(Inventor.ConstructorCommand _construct, long h)
  {
    super(_construct, h);
    initializeFields();
  }
}
