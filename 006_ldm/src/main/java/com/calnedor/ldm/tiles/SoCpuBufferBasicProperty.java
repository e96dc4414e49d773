/*
 * CPU buffer that also carries a min/max pair and a real size, all held by the native object; each
 * method only forwards the handle and its arguments.
 */
package com.calnedor.ldm.tiles;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.devices.SoCpuBufferObject;
import com.calnedor.ldm.internal.JarInitializer;

public class SoCpuBufferBasicProperty
  extends SoCpuBufferObject
{
  private static native void setMinMaxImpl(long h, double i_min, double i_max);
  private static native long getRealSizeImpl(long h);
  private static native long ctorImpl();
  private static native boolean getMinMaxImpl(long h, double[] i_min, double[] i_max);
  
  public void setMinMax(double i_min, double i_max)
  {
    SoCpuBufferBasicProperty.setMinMaxImpl(getNativeResourceHandle(), i_min, i_max);
  }
  
  /**
   * The native call writes into one-element arrays; on success the result is {min, max}, so a
   * stored range of -5 and 10 comes back as [-5.0, 10.0], and on failure it is null.
   */
  public double[] getMinMax()
  {
    double[] i_min = new double[1];
    double[] i_max = new double[1];
    boolean ok = SoCpuBufferBasicProperty.getMinMaxImpl(getNativeResourceHandle(), i_min, i_max);
    return ok ? new double[] { i_min[0], i_max[0] } : null;
  }
  
  public long getRealSize()
  {
    return SoCpuBufferBasicProperty.getRealSizeImpl(getNativeResourceHandle());
  }
  
  public SoCpuBufferBasicProperty()
  {
    this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
  }
  static
  {
    JarInitializer.checkInit();
  }
  /**
   * Wraps an existing handle; the public constructor creates one with ctorImpl first, then both
   * run initializeFields after super.
   */
  protected SoCpuBufferBasicProperty(Inventor.ConstructorCommand _construct, long h)
  {
    super(_construct, h);
    initializeFields();
  }
  static native String getClassTypeId();
}
