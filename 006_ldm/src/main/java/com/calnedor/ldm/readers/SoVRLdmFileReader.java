/*
 * Subclass of SoLDMReader that only swaps in its own native constructor, so every query is
 * inherited; the static block runs JarInitializer.checkInit on class load.
 */
package com.calnedor.ldm.readers;

import com.calnedor.inventor.Inventor;
import com.calnedor.ldm.internal.JarInitializer;

public class SoVRLdmFileReader
  extends SoLDMReader
{
  private static native long ctorImpl();
  
  public SoVRLdmFileReader()
  {
    this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
  }
  static
  {
    JarInitializer.checkInit();
  }
  protected SoVRLdmFileReader(Inventor.ConstructorCommand _construct, long h)
  {
    super(_construct, h);
    initializeFields();
  }
  static native String getClassTypeId();
}
