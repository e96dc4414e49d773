/*
 * Loads the LDM native libraries once, from a static initializer, picking library names by
 * operating system. Other classes call the empty checkInit to force that load before any of their
 * native methods are used.
 */
package com.calnedor.ldm.internal;

public class JniInitializer{
    static{
        loadLibrairies();
    }

    @SuppressWarnings("WeakerAccess")
    private static final void loadLibrairies(){
        // Runs the loads inside doPrivileged so they use this code's own permissions when a
        // security manager is active. It branches on the prefix of os.name, and in each branch
        // com.calnedor.ldm, or its debug variant, is loaded last.
        java.security.AccessController.doPrivileged(new java.security.PrivilegedAction<Object>(){
            public Object run() {
                String osName = System.getProperty("os.name");
                if (osName.startsWith("Mac")){
                    com.calnedor.inventor.lock.SoLockManager.loadLibrary("com.calnedor.ldm");
                }
                else if (osName.startsWith("Windows")){
                    // This applies on Windows only. The preference defaults to false, so the
                    // release libraries load unless it is set to true, in which case the
                    // D-suffixed names load instead.
                    boolean loadDebug = com.calnedor.inventor.SoPreferences.getBoolean("OIV_JAVA_LOAD_DEBUG_NATIVE_LIBRARIES", false);
                    if (loadDebug){
                        com.calnedor.inventor.lock.SoLockManager.loadLibrary("fei_ldmD");
                        com.calnedor.inventor.lock.SoLockManager.loadLibrary("com.calnedor.ldmD");
                    } else{
                        com.calnedor.inventor.lock.SoLockManager.loadLibrary("fei_ldm");
                        com.calnedor.inventor.lock.SoLockManager.loadLibrary("com.calnedor.ldm");
                    }
                }
                else{
                    com.calnedor.inventor.lock.SoLockManager.loadLibrary("fei_ldm");
                    com.calnedor.inventor.lock.SoLockManager.loadLibrary("fei_velmeTo");
                    com.calnedor.inventor.lock.SoLockManager.loadLibrary("com.calnedor.ldm");
                }
                return null;
            }
        });
    }

    public static void checkInit(){}
}
