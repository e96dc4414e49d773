/*
 * CPU buffer whose contents are mapped into another buffer, either a CPU buffer or a GL buffer,
 * through native code. Each target kind has its own native map and unmap pair, chosen by overload
 * resolution on the argument's static type. The shorter map overloads fill in a start of 0 and a
 * length of -1 before reaching the four-argument forms. A min/max pair and a real size are also
 * kept on the native side, and the buffer can be built around an existing CPU buffer.
 */
package com.calnedor.ldm.tiles;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.devices.SoBufferObject;
import com.calnedor.inventor.devices.SoCpuBufferObject;
import com.calnedor.inventor.devices.SoGLBufferObject;
import com.calnedor.ldm.internal.JarInitializer;

public class SoCpuBufferBitSet
  extends SoCpuBufferObject
{
  private static native void unmapImpl1(long h, long i_glBuffer);
  private static native long ctorImpl1(long i_staticBuffer);
  private static native void mapImpl1(long h, long i_glBuffer, int i_mode, long i_start, long i_length);
  private static native long ctorImpl();
  private static native void setMinMaxImpl(long h, double i_min, double i_max);
  private static native long getRealSizeImpl(long h);
  private static native void mapImpl(long h, long i_staticBuffer, int i_mode, long i_start, long i_length);
  private static native void unmapImpl(long h, long i_staticBuffer);
  private static native boolean getMinMaxImpl(long h, double[] i_min, double[] i_max);
  
  /**
   * Delegates with start 0 and length -1, so it is the same as map(i_staticBuffer, i_mode, 0, -1).
   */
  public void map(SoCpuBufferObject i_staticBuffer, SoBufferObject.AccessModes i_mode)
  {
    map(i_staticBuffer, i_mode, 0L, -1L);
  }
  
  public void map(SoCpuBufferObject i_staticBuffer, SoBufferObject.AccessModes i_mode, long i_start)
  {
    map(i_staticBuffer, i_mode, i_start, -1L);
  }
  
  /**
   * Same defaults for a GL target; the call resolves to the SoGLBufferObject overload, which goes
   * to mapImpl1.
   */
  public void map(SoGLBufferObject i_glBuffer, SoBufferObject.AccessModes i_mode)
  {
    map(i_glBuffer, i_mode, 0L, -1L);
  }
  
  public void map(SoGLBufferObject i_glBuffer, SoBufferObject.AccessModes i_mode, long i_start)
  {
    map(i_glBuffer, i_mode, i_start, -1L);
  }
  
  public void map(SoCpuBufferObject i_staticBuffer, SoBufferObject.AccessModes i_mode, long i_start, long i_length)
  {
    // A null target is passed as Inventor.ZeroHandle, but i_mode must be non-null because getValue
    // is called on it.
    SoCpuBufferBitSet.mapImpl(getNativeResourceHandle(), i_staticBuffer != null ? i_staticBuffer.getNativeResourceHandle().longValue() : Inventor.ZeroHandle, i_mode.getValue(), i_start, i_length);
  }
  
  /**
   * CPU and GL targets go to separate native functions, unmapImpl and unmapImpl1, matching mapImpl
   * and mapImpl1.
   */
  public void unmap(SoCpuBufferObject i_staticBuffer)
  {
    SoCpuBufferBitSet.unmapImpl(getNativeResourceHandle(), i_staticBuffer != null ? i_staticBuffer.getNativeResourceHandle().longValue() : Inventor.ZeroHandle);
  }
  
  public void unmap(SoGLBufferObject i_glBuffer)
  {
    SoCpuBufferBitSet.unmapImpl1(getNativeResourceHandle(), i_glBuffer != null ? i_glBuffer.getNativeResourceHandle().longValue() : Inventor.ZeroHandle);
  }
  
  public long getRealSize()
  {
    return SoCpuBufferBitSet.getRealSizeImpl(getNativeResourceHandle());
  }
  
  public SoCpuBufferBitSet()
  {
    this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
  }
  
  public void setMinMax(double i_min, double i_max)
  {
    SoCpuBufferBitSet.setMinMaxImpl(getNativeResourceHandle(), i_min, i_max);
  }
  
  /**
   * Builds the native bit set around i_staticBuffer; a null argument becomes Inventor.ZeroHandle.
   */
  public SoCpuBufferBitSet(SoCpuBufferObject i_staticBuffer)
  {
    this(Inventor.ConstructorCommand.CreateInstance, ctorImpl1(i_staticBuffer != null ? i_staticBuffer.getNativeResourceHandle().longValue() : Inventor.ZeroHandle));
  }
  
  /**
   * Returns {min, max} copied from the native one-element output arrays, or null when the native
   * call reports failure.
   */
  public double[] getMinMax()
  {
    double[] i_min = new double[1];
    double[] i_max = new double[1];
    boolean ok = SoCpuBufferBitSet.getMinMaxImpl(getNativeResourceHandle(), i_min, i_max);
    return ok ? new double[] { i_min[0], i_max[0] } : null;
  }
  
  public void map(SoGLBufferObject i_glBuffer, SoBufferObject.AccessModes i_mode, long i_start, long i_length)
  {
    SoCpuBufferBitSet.mapImpl1(getNativeResourceHandle(), i_glBuffer != null ? i_glBuffer.getNativeResourceHandle().longValue() : Inventor.ZeroHandle, i_mode.getValue(), i_start, i_length);
  }
  static
  {
    JarInitializer.checkInit();
  }
  protected SoCpuBufferBitSet(Inventor.ConstructorCommand _construct, long h)
  {
    super(_construct, h);
    initializeFields();
  }
  static native String getClassTypeId();
}
