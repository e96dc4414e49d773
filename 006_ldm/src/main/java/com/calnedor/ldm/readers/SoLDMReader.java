/*
 * Java face of a native volume reader: each public query passes the handle from
 * getNativeResourceHandle to a static native method, and for vectors and boxes lets that method
 * fill the backing array of a newly made Inventor value. getBbox and getCenter take a level and
 * return null when the native side reports false. getSize and getDimension return the object they
 * built without checking any flag. SoLDMErrors reads every constant's integer from native code
 * while the enum initializes, and the static block runs JarInitializer.checkInit when the class
 * loads, before any native call made here.
 */
package com.calnedor.ldm.readers;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.ldm.internal.JarInitializer;
import com.calnedor.ldm.internal.JniInitializer;
import com.calnedor.ldm.xml.SbXmlTag;

public class SoLDMReader
  extends SoVolumeReader
{
  /**
   * Every native entry point takes the wrapped reader's handle first; array parameters are output
   * slots that the native side writes into.
   */
  private static native boolean isLittleEndianImpl(long h);
  private static native void getDimensionImpl(long h, int[] i_Dim);
  private static native boolean getBboxImpl(long h, int i_level, float[] i_Bbox);
  private static native boolean getCenterImpl(long h, int i_level, float[] i_Center);
  private static native long getXmlTagImpl(long h, java.lang.String i_tagName);
  private static native void getSizeImpl(long h, float[] i_Size);
  private static native long ctorImpl();
  
  public boolean isLittleEndian()
  {
    return SoLDMReader.isLittleEndianImpl(getNativeResourceHandle());
  }
  /**
   * Error codes whose integers come from the native library rather than being fixed in Java, so
   * getValue returns whatever native code defines; valueOf(int) maps such an integer back through
   * IntegerValuedEnumHelper.
   */
  public enum SoLDMErrors
    implements IntegerValuedEnum
  {
    LDM_NO_ERROR(SoLDMErrors.getLDMNOERROR()),
    LDM_FILE_NOT_FOUND(SoLDMErrors.getLDMFILENOTFOUND()),
    LDM_XML_ROOT_START_TAG_NOT_FOUND(SoLDMErrors.getLDMXMLROOTSTARTTAGNOTFOUND()),
    LDM_XML_ROOT_END_TAG_NOT_FOUND(SoLDMErrors.getLDMXMLROOTENDTAGNOTFOUND()),
    LDM_ALTERNATE_FILE_NOT_FOUND(SoLDMErrors.getLDMALTERNATEFILENOTFOUND()),
    LDM_XML_PARSING_ERROR(SoLDMErrors.getLDMXMLPARSINGERROR()),
    LDM_SIZE_TAG_MISSING(SoLDMErrors.getLDMSIZETAGMISSING()),
    LDM_COMPLETION_FILE_NOT_FOUND(SoLDMErrors.getLDMCOMPLETIONFILENOTFOUND()),
    LDM_RD_NO_ERROR(SoLDMErrors.getLDMRDNOERROR()),
    LDM_RD_FILE_NOT_FOUND_ERROR(SoLDMErrors.getLDMRDFILENOTFOUNDERROR()),
    LDM_RD_UNSUPPORTED_DATA_TYPE_ERROR(SoLDMErrors.getLDMRDUNSUPPORTEDDATATYPEERROR()),
    LDM_RD_UNKNOWN_ERROR(SoLDMErrors.getLDMRDUNKNOWNERROR());
    
    private int value;
    private SoLDMErrors(int v)
    {
      this.value = v;
    }
    public int getValue()
    {
      return value;
    }
    private static native int getLDMNOERRORNative();
    /**
     * Each helper runs JniInitializer.checkInit before its native getter, because these helpers
     * run from the constant initializers above, during the enum's own class initialization.
     */
    private static int getLDMNOERROR()
    {
      JniInitializer.checkInit();
      return getLDMNOERRORNative();
    }
    private static native int getLDMFILENOTFOUNDNative();
    private static int getLDMFILENOTFOUND()
    {
      JniInitializer.checkInit();
      return getLDMFILENOTFOUNDNative();
    }
    private static native int getLDMXMLROOTSTARTTAGNOTFOUNDNative();
    private static int getLDMXMLROOTSTARTTAGNOTFOUND()
    {
      JniInitializer.checkInit();
      return getLDMXMLROOTSTARTTAGNOTFOUNDNative();
    }
    private static native int getLDMXMLROOTENDTAGNOTFOUNDNative();
    private static int getLDMXMLROOTENDTAGNOTFOUND()
    {
      JniInitializer.checkInit();
      return getLDMXMLROOTENDTAGNOTFOUNDNative();
    }
    private static native int getLDMALTERNATEFILENOTFOUNDNative();
    private static int getLDMALTERNATEFILENOTFOUND()
    {
      JniInitializer.checkInit();
      return getLDMALTERNATEFILENOTFOUNDNative();
    }
    private static native int getLDMXMLPARSINGERRORNative();
    private static int getLDMXMLPARSINGERROR()
    {
      JniInitializer.checkInit();
      return getLDMXMLPARSINGERRORNative();
    }
    private static native int getLDMSIZETAGMISSINGNative();
    private static int getLDMSIZETAGMISSING()
    {
      JniInitializer.checkInit();
      return getLDMSIZETAGMISSINGNative();
    }
    private static native int getLDMCOMPLETIONFILENOTFOUNDNative();
    private static int getLDMCOMPLETIONFILENOTFOUND()
    {
      JniInitializer.checkInit();
      return getLDMCOMPLETIONFILENOTFOUNDNative();
    }
    private static native int getLDMRDNOERRORNative();
    private static int getLDMRDNOERROR()
    {
      JniInitializer.checkInit();
      return getLDMRDNOERRORNative();
    }
    private static native int getLDMRDFILENOTFOUNDERRORNative();
    private static int getLDMRDFILENOTFOUNDERROR()
    {
      JniInitializer.checkInit();
      return getLDMRDFILENOTFOUNDERRORNative();
    }
    private static native int getLDMRDUNSUPPORTEDDATATYPEERRORNative();
    private static int getLDMRDUNSUPPORTEDDATATYPEERROR()
    {
      JniInitializer.checkInit();
      return getLDMRDUNSUPPORTEDDATATYPEERRORNative();
    }
    private static native int getLDMRDUNKNOWNERRORNative();
    private static int getLDMRDUNKNOWNERROR()
    {
      JniInitializer.checkInit();
      return getLDMRDUNKNOWNERRORNative();
    }
    public static SoLDMErrors valueOf(int v)
    {
      return (SoLDMErrors)IntegerValuedEnumHelper.fromIntValue(SoLDMErrors.class, v);
    }
  }
  
  /**
   * Creates a new native reader with ctorImpl and wraps its handle using CreateInstance.
   */
  public SoLDMReader()
  {
    this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
  }
  
  public SbBox3f getSize()
  {
    SbBox3f b = new SbBox3f();
    // getSizeImpl writes straight into b.array, and no success flag is returned, so the box always
    // comes back holding whatever the native call stored.
    SoLDMReader.getSizeImpl(getNativeResourceHandle(), b.array);
    return b;
  }
  
  public SbVec3i32 getDimension()
  {
    SbVec3i32 dim = new SbVec3i32();
    SoLDMReader.getDimensionImpl(getNativeResourceHandle(), dim.array);
    return dim;
  }
  
  public SbBox3f getBbox(int i_level)
  {
    SbBox3f b = new SbBox3f();
    // The native call fills b.array for the requested level and reports success; on false the box
    // is discarded and null is returned, so callers must check for null.
    boolean ok = SoLDMReader.getBboxImpl(getNativeResourceHandle(), i_level, b != null ? b.array : null);
    return ok ? b : null;
  }
  
  public SbXmlTag getXmlTag(String i_tagName)
  {
    // The native pointer for the named tag is wrapped by ObjectManager as a managed SbXmlTag.
    return (SbXmlTag)ObjectManager.createManagedObject(SbXmlTag.class, SoLDMReader.getXmlTagImpl(getNativeResourceHandle(), i_tagName), Inventor.ConstructorCommand.CreateInstance);
  }
  
  public SbVec3f getCenter(int i_level)
  {
    SbVec3f c = new SbVec3f();
    // Works like getBbox: the native side fills c.array, and a false result gives null instead of
    // the vector.
    boolean ok = SoLDMReader.getCenterImpl(getNativeResourceHandle(), i_level, c != null ? c.array : null);
    return ok ? c : null;
  }
  static
  {
    JarInitializer.checkInit();
  }
  /**
   * Wraps an existing handle; initializeFields runs only after the superclass constructor has
   * taken that handle.
   */
  protected SoLDMReader(Inventor.ConstructorCommand _construct, long h)
  {
    super(_construct, h);
    initializeFields();
  }
  static native String getClassTypeId();
}
