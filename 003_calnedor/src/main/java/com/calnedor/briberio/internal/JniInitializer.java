/*
 * Loads the native libraries behind the Java bindings by way of a static initializer, which runs
 * the loads inside a privileged action. The empty checkInit method exists so callers can force
 * that initializer to run. On Windows a preference picks debug or release library names, and a
 * fixed list of libraries is loaded ahead of the binding library. On other systems only the
 * binding library is loaded here.
 */
package com.calnedor.briberio.internal;

import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.lock.SoLockManager;

import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * Loads the native libraries behind the BribeRio Java bindings once per class loader, when the
 * class is first initialized.
 */
public class JniInitializer {

	/**
	 * The body is empty on purpose: calling a static method makes the JVM initialize the class, so
	 * the native loads finish before the caller touches any native method.
	 */
	public static void checkInit () {}
	
	static {
		// Any unchecked exception thrown while loading reaches the first user of this class as an
		// ExceptionInInitializerError, and later uses of the class fail with NoClassDefFoundError.
		loadLibrairies();
	}
	private final static void loadLibrairies() {
		// Running inside doPrivileged means that, under a security manager, only this code's own
		// permissions are checked for the loads, not those of the callers on the stack.
		AccessController.doPrivileged(new PrivilegedAction<Object>() {
			public Object run() {
		// A prefix match accepts any Windows version string, for example "Windows 10" or "Windows
		// Server 2019".
		if ( System.getProperty("os.name").startsWith("Windows") ) {
			// If the preference is unset it defaults to false, which selects the release names.
			boolean bDebug = SoPreferences.getBoolean("OIV_JAVA_LOAD_DEBUG_NATIVE_LIBRARIES", false);
			
			// for windows we need to load the Boost libraries
			if ( bDebug ) {
			// The libraries load one by one and the binding library comes last. The release branch
			// lists the same names in the same order without the debug suffixes, so any change
			// made here must be made there too.
			SoLockManager.loadLibrary( "fei_proxy_boost_system-mt-gd" );
			SoLockManager.loadLibrary( "fei_proxy_boost_chrono-mt-gd" );
			SoLockManager.loadLibrary( "fei_proxy_boost_context-mt-gd" );
			SoLockManager.loadLibrary( "fei_proxy_boost_filesystem-mt-gd" );
			SoLockManager.loadLibrary( "fei_proxy_boost_iostreams-mt-gd" );
			SoLockManager.loadLibrary( "fei_proxy_boost_program_options-mt-gd" );
			SoLockManager.loadLibrary( "fei_proxy_boost_regex-mt-gd" );
			SoLockManager.loadLibrary( "fei_proxy_boost_thread-mt-gd" );
			SoLockManager.loadLibrary( "fei_proxy_boost_date_time-mt-gd" );
			
			SoLockManager.loadLibrary( "fei_proxy_tbbD" );
			SoLockManager.loadLibrary( "fei_proxy_ObjectModel_d" );
			
			SoLockManager.loadLibrary( "fei_proxy_VisilogIP_d" );
			SoLockManager.loadLibrary( "fei_proxy_VlgUtil_d" );
			SoLockManager.loadLibrary( "fei_proxy_LgSkeletonPolyg_d" );
			SoLockManager.loadLibrary( "fei_proxy_ippro51_d" );
			SoLockManager.loadLibrary( "fei_proxy_porosity_d" );
			SoLockManager.loadLibrary( "fei_proxy_ServiceHandler_d" );
			SoLockManager.loadLibrary( "fei_proxy_AccessVisilib_d" );
			SoLockManager.loadLibrary( "fei_proxy_Data_d" );
			SoLockManager.loadLibrary( "fei_proxy_documentation_d" );
			SoLockManager.loadLibrary( "fei_proxy_Process_d" );
			SoLockManager.loadLibrary( "fei_proxy_VisilogAPI_d" );
			SoLockManager.loadLibrary( "fei_proxy_VisilogProxy_d" );

			
			SoLockManager.loadLibrary( "fei_tbbD" );
			
			SoLockManager.loadLibrary( "fei_obvaNix_extractorD" );

			SoLockManager.loadLibrary( "fei_ldmD" );
			
			SoLockManager.loadLibrary( "fei_velmeToD" );
			SoLockManager.loadLibrary( "fei_bribeRioD" );
			


			SoLockManager.loadLibrary( "com.calnedor.briberioD" );
			}
			else {
				SoLockManager.loadLibrary( "fei_proxy_boost_system-mt" );
				SoLockManager.loadLibrary( "fei_proxy_boost_chrono-mt" );
				SoLockManager.loadLibrary( "fei_proxy_boost_context-mt" );
				SoLockManager.loadLibrary( "fei_proxy_boost_filesystem-mt" );
				SoLockManager.loadLibrary( "fei_proxy_boost_iostreams-mt" );
				SoLockManager.loadLibrary( "fei_proxy_boost_program_options-mt" );
				SoLockManager.loadLibrary( "fei_proxy_boost_regex-mt" );
				SoLockManager.loadLibrary( "fei_proxy_boost_thread-mt" );
				SoLockManager.loadLibrary( "fei_proxy_boost_date_time-mt" );

				SoLockManager.loadLibrary( "fei_proxy_tbb" );
				SoLockManager.loadLibrary( "fei_proxy_ObjectModel" );

				SoLockManager.loadLibrary( "fei_proxy_VisilogIP" );
				SoLockManager.loadLibrary( "fei_proxy_VlgUtil" );
				SoLockManager.loadLibrary( "fei_proxy_LgSkeletonPolyg" );
				SoLockManager.loadLibrary( "fei_proxy_ippro51" );
				SoLockManager.loadLibrary( "fei_proxy_porosity" );
				SoLockManager.loadLibrary( "fei_proxy_ServiceHandler" );
				SoLockManager.loadLibrary( "fei_proxy_AccessVisilib" );
				SoLockManager.loadLibrary( "fei_proxy_Data" );
				SoLockManager.loadLibrary( "fei_proxy_documentation" );
				SoLockManager.loadLibrary( "fei_proxy_Process" );
				SoLockManager.loadLibrary( "fei_proxy_VisilogAPI" );
				SoLockManager.loadLibrary( "fei_proxy_VisilogProxy" );
				SoLockManager.loadLibrary( "fei_tbb" );

				SoLockManager.loadLibrary( "fei_obvaNix_extractor" );

				SoLockManager.loadLibrary( "fei_ldm" );

				SoLockManager.loadLibrary( "fei_velmeTo" );
				SoLockManager.loadLibrary( "fei_bribeRio" );

				SoLockManager.loadLibrary( "com.calnedor.briberio" );
			}
			}
		else { // non-Windows
			// Only the binding library is loaded here. Any libraries it depends on are not loaded
			// explicitly by this class.
			SoLockManager.loadLibrary( "com.calnedor.briberio" );
			}  
			// The result of the privileged action is never used, so null is enough.
			return null;
			}
		});
	}
		
}
