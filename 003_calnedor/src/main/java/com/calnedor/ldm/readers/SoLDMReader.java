/*
 * Java-side wrapper around a native LDM volume reader, where each query hands the native handle
 * from getNativeResourceHandle() to a static native method. Value queries allocate a fresh
 * SbVec3f, SbBox3f or SbVec3i32, let the native call fill that object's backing array, and return
 * it. The nested error enum takes each constant's integer code from native getters when the enum
 * initialises, so the JNI layer must be loadable before any constant is touched. Instances come
 * either from ctorImpl() through the public constructor or from an existing handle through the
 * protected one.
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

public class SoLDMReader extends SoVolumeReader
{
 /**
  * Runs once when the class loads, before any constructor or native call on this class.
  */
 static
 	{
 	JarInitializer.checkInit();
	}							

/**
 * The integer behind each constant is supplied by the native library rather than written here, so
 * comparisons must go through getValue() or valueOf(int), not through ordinal().
 */
public enum SoLDMErrors implements IntegerValuedEnum {

    LDM_NO_ERROR(getLDMNOERROR()),
    LDM_FILE_NOT_FOUND(getLDMFILENOTFOUND()),
    LDM_XML_ROOT_START_TAG_NOT_FOUND(getLDMXMLROOTSTARTTAGNOTFOUND()),
    LDM_XML_ROOT_END_TAG_NOT_FOUND(getLDMXMLROOTENDTAGNOTFOUND()),
    LDM_ALTERNATE_FILE_NOT_FOUND(getLDMALTERNATEFILENOTFOUND()),
    LDM_XML_PARSING_ERROR(getLDMXMLPARSINGERROR()),
    LDM_SIZE_TAG_MISSING(getLDMSIZETAGMISSING()),
    LDM_COMPLETION_FILE_NOT_FOUND(getLDMCOMPLETIONFILENOTFOUND()),
    LDM_RD_NO_ERROR(getLDMRDNOERROR()),
    LDM_RD_FILE_NOT_FOUND_ERROR(getLDMRDFILENOTFOUNDERROR()),
    LDM_RD_UNSUPPORTED_DATA_TYPE_ERROR(getLDMRDUNSUPPORTEDDATATYPEERROR()),
    LDM_RD_UNKNOWN_ERROR(getLDMRDUNKNOWNERROR());

    private int value;


    /**
     * Every getter in this enum follows the same two steps: ensure JNI is initialised, then ask
     * native code for the constant's code; skipping the check would let the native call run before
     * the library is ready.
     */
    private static int getLDMFILENOTFOUND(){
	     		 JniInitializer.checkInit();
    return getLDMFILENOTFOUNDNative();
    }
    private static native int getLDMFILENOTFOUNDNative();

    private static int getLDMRDUNKNOWNERROR(){
	     		 JniInitializer.checkInit();
    return getLDMRDUNKNOWNERRORNative();
    }
    private static native int getLDMRDUNKNOWNERRORNative();

    private static int getLDMALTERNATEFILENOTFOUND(){
	     		 JniInitializer.checkInit();
    return getLDMALTERNATEFILENOTFOUNDNative();
    }
    private static native int getLDMALTERNATEFILENOTFOUNDNative();

    private static int getLDMNOERROR(){
	     		 JniInitializer.checkInit();
    return getLDMNOERRORNative();
    }
    private static native int getLDMNOERRORNative();

    private static int getLDMRDFILENOTFOUNDERROR(){
	     		 JniInitializer.checkInit();
    return getLDMRDFILENOTFOUNDERRORNative();
    }
    private static native int getLDMRDFILENOTFOUNDERRORNative();

    private static int getLDMSIZETAGMISSING(){
	     		 JniInitializer.checkInit();
    return getLDMSIZETAGMISSINGNative();
    }
    private static native int getLDMSIZETAGMISSINGNative();

    private static int getLDMRDNOERROR(){
	     		 JniInitializer.checkInit();
    return getLDMRDNOERRORNative();
    }
    private static native int getLDMRDNOERRORNative();

    private static int getLDMXMLPARSINGERROR(){
	     		 JniInitializer.checkInit();
    return getLDMXMLPARSINGERRORNative();
    }
    private static native int getLDMXMLPARSINGERRORNative();

    private static int getLDMCOMPLETIONFILENOTFOUND(){
	     		 JniInitializer.checkInit();
    return getLDMCOMPLETIONFILENOTFOUNDNative();
    }
    private static native int getLDMCOMPLETIONFILENOTFOUNDNative();

    private static int getLDMRDUNSUPPORTEDDATATYPEERROR(){
	     		 JniInitializer.checkInit();
    return getLDMRDUNSUPPORTEDDATATYPEERRORNative();
    }
    private static native int getLDMRDUNSUPPORTEDDATATYPEERRORNative();

    private static int getLDMXMLROOTENDTAGNOTFOUND(){
	     		 JniInitializer.checkInit();
    return getLDMXMLROOTENDTAGNOTFOUNDNative();
    }
    private static native int getLDMXMLROOTENDTAGNOTFOUNDNative();

    private static int getLDMXMLROOTSTARTTAGNOTFOUND(){
	     		 JniInitializer.checkInit();
    return getLDMXMLROOTSTARTTAGNOTFOUNDNative();
    }
    private static native int getLDMXMLROOTSTARTTAGNOTFOUNDNative();


    SoLDMErrors(int i) {
        this.value = i;
    }

    /**
     * Looks the code up through IntegerValuedEnumHelper, so a code of 0 maps to whichever constant
     * native code gave the value 0.
     */
    public static SoLDMErrors valueOf(int i) {
        return (SoLDMErrors)IntegerValuedEnumHelper.fromIntValue(SoLDMErrors.class, i);
    }

    public int getValue() {
        return this.value;
    }
}
    	private static native void getDimensionImpl(long reference, int[] ret);
    	private static native boolean getCenterImpl(long reference, int quality, float[] ret);
    	private static native long getXmlTagImpl(long reference, String key);
    	private static native boolean getBboxImpl(long reference, int quality, float[] ret);
    	private static native boolean isLittleEndianImpl(long reference);
    	private static native void getSizeImpl(long reference, float[] returnValue);
    private static native long ctorImpl();
	/**
	 * Shared by both construction paths: it binds this wrapper to handle r and then calls
	 * initializeFields(), which therefore sees a bound handle.
	 */
	@SuppressWarnings("unchecked")
   protected SoLDMReader(Inventor.ConstructorCommand commande, long r)
   {
    super(commande, r);         
    initializeFields();          
   }

	static native String getClassTypeId();      

    /**
     * Constructor
     */    


    public SoLDMReader()
		{
     // Asks native code for a new reader and wraps the returned handle with the CreateInstance
     // command.
     this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());                                                          
    }
   
	/**
	 * The native call writes the centre for the given quality into the vector's array and returns
	 * false on failure, in which case null is returned instead of a vector, so callers must
	 * null-check.
	 */
	public SbVec3f getCenter(int quality){
		SbVec3f localReturnValue = new SbVec3f();
		
		boolean succeed = getCenterImpl(getNativeResourceHandle(), quality, localReturnValue == null?null:localReturnValue.array);
		if(!succeed) return null;
		else return localReturnValue;	
    	
	}
	
	
   	/**
   	 * Unlike getCenter and getBbox, the native call here reports no success flag, so the box is
   	 * returned whatever was written into it.
   	 */
   	public SbBox3f getSize(){
		SbBox3f localReturnValue = new SbBox3f();
    	getSizeImpl(getNativeResourceHandle(),localReturnValue.array);
        return localReturnValue;
   }

	/**
	 * Same pattern as getCenter: the box is returned only when the native call reports success,
	 * otherwise null.
	 */
	public SbBox3f getBbox(int quality){
		SbBox3f localReturnValue = new SbBox3f();
		
		boolean succeed = getBboxImpl(getNativeResourceHandle(), quality, localReturnValue == null?null:localReturnValue.array);
		if(!succeed) return null;
		else return localReturnValue;	
    	
	}
	

	/**
	 * Wraps the native tag handle found for key res in a managed SbXmlTag, without checking the
	 * returned handle first.
	 */
	public SbXmlTag getXmlTag(String res){
		return ObjectManager.createManagedObject(SbXmlTag.class, getXmlTagImpl(getNativeResourceHandle(), res), Inventor.ConstructorCommand.CreateInstance);	
	}
	
	/**
	 * Returns a new vector each call, filled with the three dimensions that native code writes
	 * into its array.
	 */
	public SbVec3i32 getDimension(){
		SbVec3i32 localReturnValue = new SbVec3i32();
    	
    	getDimensionImpl(getNativeResourceHandle(),localReturnValue.array);
		
        return localReturnValue;
		
	}

	/**
	 * Asks the native reader for the byte order it reports, with no caching on the Java side.
	 */
	public boolean isLittleEndian(){
		return isLittleEndianImpl(getNativeResourceHandle());	
    	
	}

}
