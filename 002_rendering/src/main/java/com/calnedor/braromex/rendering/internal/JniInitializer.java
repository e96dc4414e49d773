/*
 * Loads the native rendering libraries once, when this class is first initialized, picking a set
 * by operating system name and, on Windows, a debug or release set from a preference. Callers use
 * checkInit to trigger that initialization.
 */
package com.calnedor.braromex.rendering.internal;

import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.lock.SoLockManager;

import java.security.AccessController;
import java.security.PrivilegedAction;

public class JniInitializer {
	static {
		loadLibrairies();
	}

    private static final void loadLibrairies() {    	
    	// Loading runs as a privileged action, so permission checks stop at this class and do not
    	// depend on the code that first touched it.
    	AccessController
        .doPrivileged(new PrivilegedAction<Object>() {
            public Object run() {
            	
            	String osName = System.getProperty("os.name"); 
            	// Matching is by prefix of os.name, and any name not starting with Windows or Mac
            	// falls through to the last branch.
            	if (osName.startsWith("Windows"))
                {
            		// The preference defaults to false, so the release names are loaded unless it
            		// is set.
            		boolean loadDebugNativeLibraries = SoPreferences.getBoolean("OIV_JAVA_LOAD_DEBUG_NATIVE_LIBRARIES",false);         
 	                if (loadDebugNativeLibraries) {
		     	    	//debug versions
 	                	SoLockManager.loadLibrary("fei_boost_random-mt-gd");
		            	SoLockManager.loadLibrary("fei_braroMex_servicesD");
 	      	            SoLockManager.loadLibrary("com.calnedor.braromex.renderingD");
 	                } else {
 	                	//release versions
 	                	SoLockManager.loadLibrary("fei_boost_random-mt");
 	      	            SoLockManager.loadLibrary("fei_braroMex_services");
 	      	            SoLockManager.loadLibrary("com.calnedor.braromex.rendering");
 	                }
                } else if (osName.startsWith("Mac")) {
	                // no native libraries are loaded on Mac
                } else {
                	SoLockManager.loadLibrary("fei_inventor_ViewerComponents");                	
                	SoLockManager.loadLibrary("fei_braroMex_services");
                	SoLockManager.loadLibrary("com.calnedor.braromex.rendering");
                }
            	
                return null;
            }
          });
    }
        
    public static void checkInit() {
        // calling this forces the static initializer, which loads the native libraries
	}

}
