/*
 * CPU buffer whose data works with a SoDataCompressor held by the native object, with map and
 * unmap to CPU or GL buffers, a min/max pair and a real size. Besides the native link, the
 * compressor constructor and setCompressor also keep the compressor in a Java field. Map calls
 * with fewer arguments fill in start 0 and length -1 and end in mapImpl for CPU targets or
 * mapImpl1 for GL targets; unmap picks unmapImpl or unmapImpl1 the same way. Null buffer or
 * compressor arguments reach native code as Inventor.ZeroHandle.
 */
package com.calnedor.ldm.tiles;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.devices.SoBufferObject;
import com.calnedor.inventor.devices.SoCpuBufferObject;
import com.calnedor.inventor.devices.SoGLBufferObject;
import com.calnedor.ldm.compressors.SoDataCompressor;
import com.calnedor.ldm.internal.JarInitializer;

public class SoCpuBufferCompressed
  extends SoCpuBufferObject
{
  // Holds a Java reference to the compressor passed to setCompressor
  private SoDataCompressor compressor;
  private static native boolean getMinMaxImpl(long h, double[] i_min, double[] i_max);
  private static native void mapImpl1(long h, long i_glBuffer, int i_mode, long i_start, long i_length);
  private static native void unmapImpl(long h, long i_staticBuffer);
  private static native void mapImpl(long h, long i_staticBuffer, int i_mode, long i_start, long i_length);
  private static native void unmapImpl1(long h, long i_glBuffer);
  private static native long ctorImpl1(long i_compressor);
  private static native void setCompressorImpl(long h, long i_compressor);
  private static native long getRealSizeImpl(long h);
  private static native long ctorImpl();
  private static native void setMinMaxImpl(long h, double i_min, double i_max);
  
  /**
   * Same as map(i_staticBuffer, i_mode, 0, -1).
   */
  public void map(SoCpuBufferObject i_staticBuffer, SoBufferObject.AccessModes i_mode)
  {
    map(i_staticBuffer, i_mode, 0L, -1L);
  }
  
  /**
   * Keeps the caller's start and passes -1 as the length.
   */
  public void map(SoCpuBufferObject i_staticBuffer, SoBufferObject.AccessModes i_mode, long i_start)
  {
    map(i_staticBuffer, i_mode, i_start, -1L);
  }
  
  public void map(SoGLBufferObject i_glBuffer, SoBufferObject.AccessModes i_mode)
  {
    map(i_glBuffer, i_mode, 0L, -1L);
  }
  
  /**
   * GL variant with the given start and -1 as length, resolving to the four-argument
   * SoGLBufferObject map.
   */
  public void map(SoGLBufferObject i_glBuffer, SoBufferObject.AccessModes i_mode, long i_start)
  {
    map(i_glBuffer, i_mode, i_start, -1L);
  }
  
  public void unmap(SoCpuBufferObject i_staticBuffer)
  {
    SoCpuBufferCompressed.unmapImpl(getNativeResourceHandle(), i_staticBuffer != null ? i_staticBuffer.getNativeResourceHandle().longValue() : Inventor.ZeroHandle);
  }
  
  public void map(SoGLBufferObject i_glBuffer, SoBufferObject.AccessModes i_mode, long i_start, long i_length)
  {
    // i_mode is dereferenced for getValue, so a null mode throws NullPointerException before
    // native code is reached.
    SoCpuBufferCompressed.mapImpl1(getNativeResourceHandle(), i_glBuffer != null ? i_glBuffer.getNativeResourceHandle().longValue() : Inventor.ZeroHandle, i_mode.getValue(), i_start, i_length);
  }
  
  public void unmap(SoGLBufferObject i_glBuffer)
  {
    SoCpuBufferCompressed.unmapImpl1(getNativeResourceHandle(), i_glBuffer != null ? i_glBuffer.getNativeResourceHandle().longValue() : Inventor.ZeroHandle);
  }
  
  public void map(SoCpuBufferObject i_staticBuffer, SoBufferObject.AccessModes i_mode, long i_start, long i_length)
  {
    SoCpuBufferCompressed.mapImpl(getNativeResourceHandle(), i_staticBuffer != null ? i_staticBuffer.getNativeResourceHandle().longValue() : Inventor.ZeroHandle, i_mode.getValue(), i_start, i_length);
  }
  
  /**
   * Read from native code on each call; nothing is cached in Java.
   */
  public long getRealSize()
  {
    return SoCpuBufferCompressed.getRealSizeImpl(getNativeResourceHandle());
  }
  
  /**
   * On success returns a two-element array {min, max} copied from the native output slots;
   * otherwise null.
   */
  public double[] getMinMax()
  {
    double[] i_min = new double[1];
    double[] i_max = new double[1];
    boolean ok = SoCpuBufferCompressed.getMinMaxImpl(getNativeResourceHandle(), i_min, i_max);
    return ok ? new double[] { i_min[0], i_max[0] } : null;
  }
  
  public SoCpuBufferCompressed()
  {
    this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
  }
  
  public void setMinMax(double i_min, double i_max)
  {
    SoCpuBufferCompressed.setMinMaxImpl(getNativeResourceHandle(), i_min, i_max);
  }
  
  /**
   * The compressor passed here is stored in the Java field, as with setCompressor, so it stays
   * reachable while the buffer uses it.
   */
  public SoCpuBufferCompressed(SoDataCompressor i_compressor)
  {
    // The field can only be assigned after this(...) returns, since Java requires the delegating
    // call to come first.
    this(Inventor.ConstructorCommand.CreateInstance, ctorImpl1(i_compressor != null ? i_compressor.getNativeResourceHandle().longValue() : Inventor.ZeroHandle));
    compressor = i_compressor;
  }
  
  public void setCompressor(SoDataCompressor i_compressor)
  {
    // The field is updated before the native call, so if setCompressorImpl throws, the Java field
    // already refers to the new compressor.
    compressor = i_compressor;
    SoCpuBufferCompressed.setCompressorImpl(getNativeResourceHandle(), i_compressor != null ? i_compressor.getNativeResourceHandle().longValue() : Inventor.ZeroHandle);
  }
  static
  {
    JarInitializer.checkInit();
  }
  /**
   * Wraps an existing handle; this constructor does not assign compressor, so only the public
   * compressor constructor and setCompressor set it.
   */
  protected SoCpuBufferCompressed(Inventor.ConstructorCommand _construct, long h)
  {
    super(_construct, h);
    initializeFields();
  }
  static native String getClassTypeId();
}
