/*
 * Loads the CAD module's native libraries in the static initializer, so the loading happens during
 * class initialization; the empty checkInit lets callers force that before any native call.
 * Windows loads two libraries, other systems one.
 */
package com.calnedor.inventor.io.cad.internal;

import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.lock.SoLockManager;

import java.security.AccessController;
import java.security.PrivilegedAction;

public class JniInitializer
{
	public static void checkInit()
	{
		// Init code performed in static initializer

		// Nothing to be done
	}

	static
	{
		// Perform the library loading operation
		loadLibrairies();
	}

	private final static void loadLibrairies()
	{
		// Load the C++ part
		AccessController.doPrivileged(new PrivilegedAction<Object>()
		{
			@Override
			public Object run()
			{
				if (System.getProperty("os.name").startsWith("Windows"))
				{
					// Defaults to false, so the D-suffixed debug builds load only when this
					// preference is set true.
					if (SoPreferences.getBoolean("OIV_JAVA_LOAD_DEBUG_NATIVE_LIBRARIES", false))
					{
						SoLockManager.loadLibrary("fei_inventor_io_cadD");
						SoLockManager.loadLibrary("com.calnedor.inventor.io.cadD");
					}
					else
					{
						SoLockManager.loadLibrary("fei_inventor_io_cad");
						SoLockManager.loadLibrary("com.calnedor.inventor.io.cad");
					}
				}
				else
					SoLockManager.loadLibrary("com.calnedor.inventor.io.cad");

				return null;
			}
		});
	}
}
