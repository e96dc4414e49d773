package com.calnedor.braromex.rendering;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.internal.LicenseManager;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.braromex.rendering.internal.JarInitializer;
import com.calnedor.braromex.rendering.internal.JniInitializer;

import java.util.EnumSet;

/**
The user's settings  used to configure and run the EngineService.
*/
public class ServiceSettings extends Inventor implements Cloneable {
	private static native long ctorImpl();
	/**
	Constructs the object.
	*/
	public ServiceSettings() {
		// The native object is created before the internal constructor wraps it with
		// CreateInstance ownership.
		this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
	}
	private static native long ctorImpl1(long src);
	/**
	Copy constructor
	@param src a reference to another instance from which data must be copied
	*/
	public ServiceSettings(com.calnedor.braromex.rendering.ServiceSettings src) {
		// A null source is sent as the zero handle; native code decides what to copy from it.
		this(Inventor.ConstructorCommand.CreateInstance, ctorImpl1(src != null ? src.getNativeResourceHandle() : Inventor.ZeroHandle));
	}

	private static native void setValueImpl(long handle, long src);

	public void setValue(ServiceSettings src) {
		// Unlike the copy constructor, a null src throws NullPointerException here.
		setValueImpl(getNativeResourceHandle(), src.getNativeResourceHandle());
	}
	private static native long getMonitoringImpl(long handle);

	public Monitoring getMonitoring() {
		// The returned Monitoring is looked up through ObjectManager by its native handle, not
		// built fresh on every call.
		return (Monitoring)ObjectManager.getManagedObjectFor(Monitoring.class,getMonitoringImpl(getNativeResourceHandle()));
	}

	private static native void setIPImpl(long handle, String ipAddress);
	/**
	sets the (IP) of the machine for web service connection
	@param ipAddress  the IP address to use
	*/
	public void setIP(String ipAddress) {
		setIPImpl(getNativeResourceHandle(), ipAddress);
	}
	private static native String getIPImpl(long handle);
	/**
	returns the (IP) of the machine for web service connection
	@return  the (IP) of the machine for web service connection
	*/
	public String getIP() {
		return getIPImpl(getNativeResourceHandle());
	}

	private static native void setPortImpl(long handle, int value);
	/**
	sets the port used for the web service connection
	@param value  the new value
	*/
	public void setPort(int value) {
		setPortImpl(getNativeResourceHandle(), value);
	}

	private static native int getPortImpl(long handle);
	/**
	returns the port used for web service connection
	@return  the port used for web service connection
	*/
	public int getPort() {
		return getPortImpl(getNativeResourceHandle());
	}
	private static native String getHostnameImpl(long handle);
	/**
	returns the hostname used for all connections to the service
	@return  the hostname used for all connections to the service
	*/
	public String getHostname() {
		return getHostnameImpl(getNativeResourceHandle());
	}

	private static native int getRunModeImpl(long handle);
	/**
	Settings for how the service is run relative to the application that embed it.
		
	@return the run mode value
	*/
	public RunModes getRunMode() {
		return (com.calnedor.braromex.rendering.ServiceSettings.RunModes)IntegerValuedEnumHelper.fromIntValue(RunModes.class, getRunModeImpl(getNativeResourceHandle()));
	}
	private static native void setRunModeImpl(long handle, int val);
	/**
	Settings for how the service is run relative to the application that embed it.
		
	@param val the new value for the run mode
	*/
	public void setRunMode(RunModes val) {
		setRunModeImpl(getNativeResourceHandle(), val.getValue());
	}

	private static native int getOivUsedExtensionsImpl(long handle);
	/**
	returns the Open Inventor extensions used by the service.
	@return the used extensions
	*/
	@Deprecated
	public Extensions getUsedExtensions() {
		return (com.calnedor.braromex.rendering.ServiceSettings.Extensions)IntegerValuedEnumHelper.fromIntValue(Extensions.class, getOivUsedExtensionsImpl(getNativeResourceHandle()));
	}
	private static native void setOivUsedExtensionsImpl(long handle, int val);
	/**
	sets the Open Inventor extension used by the service.
	@param extensions the used extension
	*/
	@Deprecated
	public void setUsedExtensions(Extensions extensions) {
		// A OBVANIX request must pass the license check before the value is stored; a failed
		// check leaves the setting unchanged.
		checkExtensions(EnumSet.of(extensions));
		setOivUsedExtensionsImpl(getNativeResourceHandle(), extensions.getValue());
	}

	private void checkExtensions(EnumSet<Extensions> ext) {
		if (ext.contains(Extensions.OBVANIX))
			LicenseManager.checkMVizXLMLP();
	}

	/**
	 * Each extension is one bit, so several can be combined; the single-value getter above works
	 * only when exactly one is set.
	 */
	public EnumSet<Extensions> getOivUsedExtensions() {
		return IntegerValuedEnumHelper.enumSetOf(Extensions.class, getOivUsedExtensionsImpl(getNativeResourceHandle()));
	}	
	public void setOivUsedExtensions(EnumSet<Extensions> extensions) {
		checkExtensions(extensions);
		// The set is folded into one int bitfield before the native call, after the license check.
		int value = IntegerValuedEnumHelper.valueOf(extensions);
		setOivUsedExtensionsImpl(getNativeResourceHandle(), value);
	}
	
	private static native boolean isSecureConnectionImpl(long handle);
	/**
	returns true if a secure connection is enabled
	$keywords:SSL, security, encyrpt
	@return true if a secure connection is enabled
	*/
	public boolean isSecureConnection() {
		return isSecureConnectionImpl(getNativeResourceHandle());
	}
	private static native String getPublicCertificateFileImpl(long handle);
	/**
	returns the public certificate used for a secure connection
	$keywords:SSL, security, encyrpt
	@return the public certificate used for a secure connection
	*/
	public String getPublicCertificateFile() {
		return getPublicCertificateFileImpl(getNativeResourceHandle());
	}
	private static native String getPrivateKeyFileImpl(long handle);
	/**
	returns the private key used for a secure connection
	$keywords:SSL, security, encyrpt
	@return the private key used for a secure connection
	*/
	public String getPrivateKeyFile() {
		return getPrivateKeyFileImpl(getNativeResourceHandle());
	}

	private static native int getEnabledSecurityProtocolsImpl(long handle);
	
	public EnumSet<SecurityProtocols> getEnabledSecurityProtocols(){
		return IntegerValuedEnumHelper.enumSetOf(SecurityProtocols.class, getEnabledSecurityProtocolsImpl(getNativeResourceHandle()));
	}
	
	private static native void enableSecureConnectionImpl(long handle, String publicCertificateFile, String privateKeyFile, int protocols);
	/**
	enable encrypted connection to the service using  SSL protocol
	by loading all certificates needed.
	The public certificate and private keys must be specified.
	$keywords:SSL, security, encrypt
	@param publicCertificateFile absolute path to the certificate file to load which is composed of the public certificate and all trusted certification authorities certificate
	@param privateKeyFile absolute path to the private key file to load
	@param protocols , a set of security protocols that can be SSLv2, SSLv3, TLSv1, TLSv1_1, TLSv1_2, TLSv1_3
	*/
	
	public void enableSecureConnection(String publicCertificateFile, String privateKeyFile, EnumSet<SecurityProtocols> protocols) {
		// The protocols are folded into one bitfield, so passing an empty set gives zero.
		int value = IntegerValuedEnumHelper.valueOf(protocols);
		enableSecureConnectionImpl(getNativeResourceHandle(), publicCertificateFile, privateKeyFile, value);
	}
	
	/**
	enable encrypted connection using TLS protocols
	by loading all certificates needed.
	The public certificate and private keys must be specified.
	$keywords:SSL, security, encrypt
	@param publicCertificateFile absolute path to the certificate file to load which is composed of the public certificate and all trusted certification authorities certificate
	@param privateKeyFile absolute path to the private key file to load
	*/
	public void enableSecureConnection(String publicCertificateFile, String privateKeyFile) {
		// When no protocols are given, only TLS 1.2 and 1.3 are enabled.
		enableSecureConnection(publicCertificateFile, privateKeyFile, EnumSet.of(SecurityProtocols.TLSv1_2, SecurityProtocols.TLSv1_3));
	}
	
	
	
	private static native void enableSecureConnectionImpl2(long handle, String publicCertificateFile, String privateKeyFile, int protocols);
	/**
	enable encrypted connection to the service using a list of  SSL protocol
	by loading all certificates needed.
	The public certificate and private keys must be specified.
	$keywords:SSL, security, encrypt
	@param publicCertificateFile absolute path to the certificate file to load which is composed of the public certificate and all trusted certification authorities certificate
	@param privateKeyFile absolute path to the private key file to load
	@param protocols a bitfield combining security protocol values (obtained through SecurityProtocols.getValue()).
	@deprecated Use <code>enableSecureConnection(publicCertificateFile, privateKeyFile, EnumSet&lt;SecurityProtocols&gt;)</code> instead.
	*/
	@Deprecated
	public void enableSecureConnection(String publicCertificateFile, String privateKeyFile, int protocols) {
		// The int goes to native code unchecked, so it must already be a bitfield built from
		// SecurityProtocols.getValue().
		enableSecureConnectionImpl2(getNativeResourceHandle(), publicCertificateFile, privateKeyFile, protocols);
	}
	
	
	@Deprecated
	public void enableSecureConnection(String publicCertificateFile, String privateKeyFile, SecurityProtocols protocols) {
		enableSecureConnectionImpl2(getNativeResourceHandle(), publicCertificateFile, privateKeyFile, protocols.getValue());
	}

	
	/**
	 * Each constant's int comes from native code, read once when the enum class is initialised.
	 */
	public static enum SecurityProtocols implements IntegerValuedEnum {
		/**
		Secure Socket Layer – version 2.0.
		*/
		SSLv2(getSSLv2()),
		/**
		Secure Socket Layer – version 3.0.
		*/
		SSLv3(getSSLv3()),

		/**
		Transport Layer Security version 1.0.
		*/
		TLSv1(getTLSv1()),
		
		/**
		Transport Layer Security version 1.1.
		*/
		TLSv1_1(getTLSv11()),
		
		/**
		Transport Layer Security version 1.2
		*/
		TLSv1_2(getTLSv12()),
		
		/**
		Transport Layer Security version 1.3
		*/
		TLSv1_3(getTLSv13()),
		;
		private static native int getTLSv11Native(); 
		private static int getTLSv11() {
			// Enum constants are built during class initialisation, possibly before any other
			// class has loaded the native library, so every getter must ensure JNI is ready first.
			JniInitializer.checkInit();
			return getTLSv11Native();
		}

		private static native int getSSLv3Native(); 
		private static int getSSLv3() {
			JniInitializer.checkInit();
			return getSSLv3Native();
		}
		
		private static native int getTLSv12Native(); 
		private static int getTLSv12() {
			JniInitializer.checkInit();
			return getTLSv12Native();
		}
		
		private static native int getTLSv13Native(); 
		private static int getTLSv13() {
			JniInitializer.checkInit();
			return getTLSv13Native();
		}
		
		private static native int getSSLv2Native();
		private static int getSSLv2() {
			JniInitializer.checkInit();
			return getSSLv2Native();
		}
		
		private static native int getTLSv1Native(); 
		private static int getTLSv1() {
			JniInitializer.checkInit();
			return getTLSv1Native();
		}
		
		private int value;

		SecurityProtocols(int value) {
			this.value = value;
		}
		public static SecurityProtocols valueOf(int value) {
			return (com.calnedor.braromex.rendering.ServiceSettings.SecurityProtocols)IntegerValuedEnumHelper.fromIntValue(SecurityProtocols.class, value);
		}
		public int getValue() { return value; }
	}
	/**
	 * The run mode values also come from native code and stand for single modes, not bitfields.
	 */
	public static enum RunModes implements IntegerValuedEnum {
		/**
		the service's owner process continue the normal execution
		such as waiting for key and mouse events
		*/
		INVENTOR_SERVICE(getINVENTORSERVICE()),
		/**
		the service's owner process sleeps until the end of
		the service's process
		*/
		INVENTOR_APPLICATION(getINVENTORAPPLICATION()),
		/**
		the service's owner process is killed
		*/
		INDEPENDENT_SERVICE(getINDEPENDENTSERVICE()),
		;
		private static native int getINVENTORSERVICENative(); 
		private static int getINVENTORSERVICE() {
			JniInitializer.checkInit();
			return getINVENTORSERVICENative();
		}

		private static native int getINVENTORAPPLICATIONNative(); 
		private static int getINVENTORAPPLICATION() {
			JniInitializer.checkInit();
			return getINVENTORAPPLICATIONNative();
		}
		private static native int getINDEPENDENTSERVICENative(); 
		private static int getINDEPENDENTSERVICE() {
			JniInitializer.checkInit();
			return getINDEPENDENTSERVICENative();
		}
		private int value;

		RunModes(int value) {
			this.value = value;
		}
		public static RunModes valueOf(int value) {
			return (com.calnedor.braromex.rendering.ServiceSettings.RunModes)IntegerValuedEnumHelper.fromIntValue(RunModes.class, value);
		}
		public int getValue() { return value; }
	}

	/**
	 * These values are combined as bits by the set getter and setter above.
	 */
	public static enum Extensions implements IntegerValuedEnum {
		/**
		the Open Inventor module for volume rendering
		*/
		VELMETO(getVELMETO()),
		/**
		the Open Inventor module for volume rendering using LDM
		*/
		VOLUMEVIZLDM(getVOLUMEVIZLDM()),
		/**
		the Open Inventor module for mesh rendering
		*/
		BRIVILIX(getBRIVILIX()),
		/**
		the Open Inventor module for mesh performances using LDM and VES
		*/
		OBVANIX(getOBVANIX()),

		/**
		the module for image rendering
		*/
		BRIBERIO(getBRIBERIO()),

		/**
		the CalneDor Hardcopy module which allows saving images to multiple file formats for high resolution rendering
		*/
		HARDCOPY(getHARDCOPY()),
		/**
		the CATIA 5 nodekit reader
		*/
		CATIA5READER(getCATIA5READER()),
		/**
		the CATIA 6 nodekit reader
		*/
		CATIA6READER(getCATIA6READER()),
		/**
		the DWG nodekit reader
		*/
		DWGREADER(getDWGREADER()),
		/**
		the IGES nodekit reader
		*/
		IGESREADER(getIGESREADER()),
		/**
		the JT nodekit reader
		*/
		JTREADER(getJTREADER()),
		/**
		the PROE nodekit reader
		*/
		PROEREADER(getPROEREADER()),
		/**
		the SOLIDEDGE nodekit reader
		*/
		SOLIDEDGEREADER(getSOLIDEDGEREADER()),
		/**
		the STEP nodekit reader
		*/
		STEPREADER(getSTEPREADER()),
		/**
		the SOLIDWORK nodekit reader
		*/
		SOLIDWORKSREADER(getSOLIDWORKSREADER()),
		/**
		the UNIGRAPHICS nodekit reader
		*/
		UGREADER(getUGREADER()),
		/**
		the VDA nodekit reader
		*/
		VDAREADER(getVDAREADER()),
		/**
		the XMT nodekit reader
		*/
		XMTREADER(getXMTREADER()),
		;

		private static native int getVELMETONative(); 
		private static int getVELMETO() {
			JniInitializer.checkInit();
			return getVELMETONative();
		}

		private static native int getVOLUMEVIZLDMNative(); 
		private static int getVOLUMEVIZLDM() {
			JniInitializer.checkInit();
			return getVOLUMEVIZLDMNative();
		}

		private static native int getBRIVILIXNative(); 
		private static int getBRIVILIX() {
			JniInitializer.checkInit();
			return getBRIVILIXNative();
		}
		private static native int getOBVANIXNative(); 
		private static int getOBVANIX() {
			JniInitializer.checkInit();
			return getOBVANIXNative();
		}

		private static native int getBRIBERIONative(); 
		private static int getBRIBERIO() {
			JniInitializer.checkInit();
			return getBRIBERIONative();
		}

		private static native int getHARDCOPYNative(); 
		private static int getHARDCOPY() {
			JniInitializer.checkInit();
			return getHARDCOPYNative();
		}
		private static native int getCATIA5READERNative(); 
		private static int getCATIA5READER() {
			JniInitializer.checkInit();
			return getCATIA5READERNative();
		}

		private static native int getCATIA6READERNative(); 
		private static int getCATIA6READER() {
			JniInitializer.checkInit();
			return getCATIA6READERNative();
		}

		private static native int getDWGREADERNative(); 
		private static int getDWGREADER() {
			JniInitializer.checkInit();
			return getDWGREADERNative();
		}

		private static native int getIGESREADERNative(); 
		private static int getIGESREADER() {
			JniInitializer.checkInit();
			return getIGESREADERNative(); 
		}

		private static native int getJTREADERNative(); 
		private static int getJTREADER() {
			JniInitializer.checkInit();
			return getJTREADERNative();
		}

		private static native int getPROEREADERNative(); 
		private static int getPROEREADER() {
			JniInitializer.checkInit();
			return getPROEREADERNative();
		}

		private static native int getSOLIDEDGEREADERNative(); 
		private static int getSOLIDEDGEREADER() {
			JniInitializer.checkInit();
			return getSOLIDEDGEREADERNative();
		}
		private static native int getSTEPREADERNative(); 
		private static int getSTEPREADER() {
			JniInitializer.checkInit();
			return getSTEPREADERNative();
		}

		private static native int getSOLIDWORKSREADERNative(); 
		private static int getSOLIDWORKSREADER() {
			JniInitializer.checkInit();
			return getSOLIDWORKSREADERNative();
		}

		private static native int getUGREADERNative(); 
		private static int getUGREADER() {
			JniInitializer.checkInit();
			return getUGREADERNative();
		}
		private static native int getVDAREADERNative(); 
		private static int getVDAREADER() {
			JniInitializer.checkInit();
			return getVDAREADERNative();
		}

		private static native int getXMTREADERNative(); 
		private static int getXMTREADER() {
			JniInitializer.checkInit();
			return getXMTREADERNative();
		}

		private int value;

		Extensions(int value) {
			this.value = value;
		}
		public static Extensions valueOf(int value) {
			return (com.calnedor.braromex.rendering.ServiceSettings.Extensions)IntegerValuedEnumHelper.fromIntValue(Extensions.class, value);
		}
		public int getValue() { return value; }
	}

	@Override
	public Object clone() {

		// Cloning goes through the native copy constructor, so the copy has its own native object.
		return new ServiceSettings(this);
	}
	private static native void toArrayImpl(long handle, long[] handles);
	/**
	Copies count native settings starting at handle into new ServiceSettings instances.
	*/
	public static ServiceSettings[] toArray(long handle, long count) {
		// The count is cast to int, so it must fit in an int and must not be negative.
		ServiceSettings result[] = new ServiceSettings[(int)count];
		long handles[] = new long[(int)count];
		for (int n = 0; n < count; n++) {
			// A fresh native object is made for each slot; native code then copies count settings,
			// starting at handle, into those targets.
			result[n] = new ServiceSettings();
			handles[n] = result[n].getNativeResourceHandle();
		}
		// The handles array must have exactly count entries, matching what native code copies.
		toArrayImpl(handle, handles);
		return result;
	}

	static {
		JarInitializer.checkInit();
	}

	protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command, long handle) {
		return new com.calnedor.braromex.rendering.ServiceSettings.NativeResourceHandle(this, handle, command);

	}

	private static final class NativeResourceHandle extends DeletableNativeResourceHandle {

		public NativeResourceHandle(Inventor holder, long ptr, Inventor.ConstructorCommand command) {
			super(holder, ptr, command);
		}

		private static native void deleteNativeHandleImpl(long resourceHandle);

		protected void deleteNativeHandle(long resourceHandle) {
			deleteNativeHandleImpl(resourceHandle);
		}

		static {
			JniInitializer.checkInit();
		}
	}

	/**
	The Internal constructor
	*/
	protected ServiceSettings(Inventor.ConstructorCommand command, long ptr) {
		super(command, ptr);
		initializeFields();
	}

}
