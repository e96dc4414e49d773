package com.calnedor.inventor.io.cad.internal;

import com.calnedor.internal.NativeTypeMap;
import com.calnedor.inventor.io.cad.SoCADInputReader;

/**
 * internal class, do not use
 *
 */
public class JarInitializer
{
	/**
	 * Calling this only forces the static initializer to run once; repeated calls do nothing.
	 */
	public static void checkInit()
	{
		// Init code performed in static initializer

		// Nothing to be done
	}

	private native static void initNative(long buildJarTime);

	/**
	 * Order matters: the native library must be loaded before initNative, and the type mapping is
	 * added last.
	 */
	static
	{
		// First perform JNI initialization to load the C++ part
		JniInitializer.checkInit();

		// Call the native part of the initialization with the current time
		initNative(System.currentTimeMillis());

		// Add our new class to the type map
		NativeTypeMap.addTypeMapping(SoCADInputReader.class);
	}
}
