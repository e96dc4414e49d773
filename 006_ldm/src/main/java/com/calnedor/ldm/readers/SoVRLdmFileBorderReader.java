/*
 * Adds one setting to SoVRLdmFileReader, the build-tile method, which the native object stores as
 * an integer. setBuildTileMethod sends the constant's getValue, and getBuildTileMethod maps the
 * native integer back to a BuildTileMethods constant through IntegerValuedEnumHelper. The values
 * of both constants are themselves read from native code while the enum initializes.
 */
package com.calnedor.ldm.readers;

import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.ldm.internal.JarInitializer;
import com.calnedor.ldm.internal.JniInitializer;

public class SoVRLdmFileBorderReader
  extends SoVRLdmFileReader
{
  private static native void setBuildTileMethodImpl(long h, int method);
  private static native int getBuildTileMethodImpl(long h);
  private static native long ctorImpl();
  
  public void setBuildTileMethod(BuildTileMethods method)
  {
    // method must be non-null, since getValue is called on it directly.
    SoVRLdmFileBorderReader.setBuildTileMethodImpl(getNativeResourceHandle(), method.getValue());
  }
  public BuildTileMethods getBuildTileMethod()
  {
    return (BuildTileMethods)IntegerValuedEnumHelper.fromIntValue(BuildTileMethods.class, SoVRLdmFileBorderReader.getBuildTileMethodImpl(getNativeResourceHandle()));
  }
  public enum BuildTileMethods
    implements IntegerValuedEnum
  {
    DECIMATION(BuildTileMethods.getDECIMATION()),
    AVERAGE(BuildTileMethods.getAVERAGE());
    
    private int value;
    private BuildTileMethods(int v)
    {
      this.value = v;
    }
    public int getValue()
    {
      return value;
    }
    private static native int getDECIMATIONNative();
    /**
     * checkInit runs before each native getter because these helpers execute during the enum's
     * class initialization.
     */
    private static int getDECIMATION()
    {
      JniInitializer.checkInit();
      return getDECIMATIONNative();
    }
    private static native int getAVERAGENative();
    private static int getAVERAGE()
    {
      JniInitializer.checkInit();
      return getAVERAGENative();
    }
    public static BuildTileMethods valueOf(int v)
    {
      return (BuildTileMethods)IntegerValuedEnumHelper.fromIntValue(BuildTileMethods.class, v);
    }
  }
  
  public SoVRLdmFileBorderReader()
  {
    this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
  }
  static
  {
    JarInitializer.checkInit();
  }
  /**
   * Wraps an existing native handle; the public constructor first creates one with ctorImpl.
   */
  protected SoVRLdmFileBorderReader(Inventor.ConstructorCommand _construct, long h)
  {
    super(_construct, h);
    initializeFields();
  }
  static native String getClassTypeId();
}
