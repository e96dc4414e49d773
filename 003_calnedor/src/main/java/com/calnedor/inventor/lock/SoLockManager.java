package com.calnedor.inventor.lock;

import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.errors.SoLibraryError;

import java.io.File;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
* Class that allow the management of lock string for a dataset (OIV).
*/
public class SoLockManager
{
	/**
	 * Directories from OIV_LIBRARY_PATH, split on the platform path separator; stays null when the
	 * preference is unset or empty, and then the Windows loader has no fallback search.
	 */
	static String[] s_OivLibPath = null;
	private static final int VERBOSE_LEVEL;
	private static final boolean NATIVE_DEBUG;
	private static boolean s_loaded = false;
	private static OivLibraryLoader s_libraryLoader;

	/**
	 * Runs once, on first use of the class: it reads preferences, picks the loader and loads every
	 * native library before any native method here can be called. Any failure leaves the class
	 * unusable for the life of the class loader.
	 */
	static
	{
		VERBOSE_LEVEL = SoPreferences.getInteger("OIV_JAVA_VERBOSE_LEVEL", 0);
		NATIVE_DEBUG = SoPreferences.getBoolean("OIV_JAVA_LOAD_DEBUG_NATIVE_LIBRARIES", false);


		// The OS name picks both the loader and the list of libraries to load, so the two branches
		// below must stay in step with each other.
		final String osname = System.getProperty("os.name");

		// Define the proper library loader method.
		if (osname.startsWith("Windows"))
			s_libraryLoader = new Win32OivLibraryLoader();
		else // Mac, some unix
			s_libraryLoader = new UnixOivLibraryLoader();

		// Initialize specific library path.
		final String calneDorLibraryPathKey = "OIV_LIBRARY_PATH";
		// A value such as "C:\a;C:\b" on Windows gives two directories that are tried in that
		// order.
		final String LibPath = SoPreferences.getValue(calneDorLibraryPathKey);
		if (LibPath != null && LibPath.length() != 0)
		{
			s_OivLibPath = LibPath.split(File.pathSeparator);
		}

		// Any level above zero also makes each loader print every library name it tries.
		if (VERBOSE_LEVEL > 0)
			System.out.println("Loading Open Inventor Java Native Interface library...");

		// Load the native libraries inside a privileged block.
		AccessController.doPrivileged(new PrivilegedAction<Object>()
		{
			public Object run()
			{
				// The list and order of native libraries depends on the OS.
				try
				{
					// On Mac only the bindings library is loaded explicitly; whatever it depends
					// on has to be found by the system loader.
					if (osname.startsWith("Mac"))
						s_libraryLoader.loadLibrary("com.calnedor.inventor");
					else if (osname.startsWith("Windows"))
					{
						// The library lists are in dependency order: each one is loaded after the
						// libraries it links against, so that those are already present when its
						// turn comes. Moving an entry ahead of its dependencies can make its load
						// fail.
						if (NATIVE_DEBUG)
						{
							s_libraryLoader.loadLibrary("fei_boost_system-mt-gd");
							s_libraryLoader.loadLibrary("fei_boost_chrono-mt-gd");
							s_libraryLoader.loadLibrary("fei_boost_thread-mt-gd");
							s_libraryLoader.loadLibrary("fei_boost_regex-mt-gd");
							s_libraryLoader.loadLibrary("fei_inventor_baseD");
							s_libraryLoader.loadLibrary("fei_boost_date_time-mt-gd");
							s_libraryLoader.loadLibrary("fei_boost_filesystem-mt-gd");
							s_libraryLoader.loadLibrary("fei_boost_log-mt-gd");
							s_libraryLoader.loadLibrary("fei_glewD");
							s_libraryLoader.loadLibrary("fei_inventor_renderengineD");
							s_libraryLoader.loadLibrary("fei_inventor_glD");
							s_libraryLoader.loadLibrary("fei_inventor_imageD");
							s_libraryLoader.loadLibrary("fei_imageAccessD");
							s_libraryLoader.loadLibrary("fei_tbbD");
							s_libraryLoader.loadLibrary("fei_inventorD");
							s_libraryLoader.loadLibrary("fei_inventor_computing_algorithmsD");
							s_libraryLoader.loadLibrary("fei_scalevizD");
							s_libraryLoader.loadLibrary("fei_inventor_uiD");
							s_libraryLoader.loadLibrary("com.calnedor.inventorD");
						}
						else
						{
							s_libraryLoader.loadLibrary("fei_boost_system-mt");
							s_libraryLoader.loadLibrary("fei_boost_chrono-mt");
							s_libraryLoader.loadLibrary("fei_boost_thread-mt");
							s_libraryLoader.loadLibrary("fei_boost_regex-mt");
							s_libraryLoader.loadLibrary("fei_inventor_base");
							s_libraryLoader.loadLibrary("fei_boost_date_time-mt");
							s_libraryLoader.loadLibrary("fei_boost_filesystem-mt");
							s_libraryLoader.loadLibrary("fei_boost_log-mt");
							s_libraryLoader.loadLibrary("fei_glew");
							s_libraryLoader.loadLibrary("fei_inventor_renderengine");
							s_libraryLoader.loadLibrary("fei_inventor_gl");
							s_libraryLoader.loadLibrary("fei_inventor_image");
							s_libraryLoader.loadLibrary("fei_imageAccess");
							s_libraryLoader.loadLibrary("fei_tbb");
							s_libraryLoader.loadLibrary("fei_inventor");
							s_libraryLoader.loadLibrary("fei_inventor_computing_algorithms");
							s_libraryLoader.loadLibrary("fei_scaleviz");
							s_libraryLoader.loadLibrary("fei_inventor_ui");
							s_libraryLoader.loadLibrary("com.calnedor.inventor");
						}
					}
					else // Linux
					{
						// The debug switch only changes which boost builds are loaded on Linux;
						// the libraries after this block are the same in both modes.
						if (NATIVE_DEBUG)
						{
							s_libraryLoader.loadLibrary("fei_boost_system-mt-d");
							s_libraryLoader.loadLibrary("fei_boost_chrono-mt-d");
							s_libraryLoader.loadLibrary("fei_boost_thread-mt-d");
							s_libraryLoader.loadLibrary("fei_boost_date_time-mt-d");
							s_libraryLoader.loadLibrary("fei_boost_filesystem-mt-d");
							s_libraryLoader.loadLibrary("fei_boost_atomic-mt-d");
							s_libraryLoader.loadLibrary("fei_boost_regex-mt-d");
							s_libraryLoader.loadLibrary("fei_boost_log-mt-d");
							s_libraryLoader.loadLibrary("fei_boost_random-mt-d");
							s_libraryLoader.loadLibrary("fei_boost_serialization-mt-d");
						}
						else
						{
							s_libraryLoader.loadLibrary("fei_boost_system-mt");
							s_libraryLoader.loadLibrary("fei_boost_chrono-mt");
							s_libraryLoader.loadLibrary("fei_boost_thread-mt");
							s_libraryLoader.loadLibrary("fei_boost_date_time-mt");
							s_libraryLoader.loadLibrary("fei_boost_filesystem-mt");
							s_libraryLoader.loadLibrary("fei_boost_atomic-mt");
							s_libraryLoader.loadLibrary("fei_boost_regex-mt");
							s_libraryLoader.loadLibrary("fei_boost_log-mt");
							s_libraryLoader.loadLibrary("fei_boost_random-mt");
							s_libraryLoader.loadLibrary("fei_boost_serialization-mt");
						}
						// Loaded after boost because these libraries link against it; the bindings
						// library comes last because it needs all of them.
						s_libraryLoader.loadLibrary("fei_inventor_base");
						s_libraryLoader.loadLibrary("fei_glew");
						s_libraryLoader.loadLibrary("fei_inventor_renderEngine");
						s_libraryLoader.loadLibrary("fei_inventor_gl");
						s_libraryLoader.loadLibrary("fei_inventor_image");
						s_libraryLoader.loadLibrary("fei_imageAccess");
						s_libraryLoader.loadLibrary("fei_tbb");
						s_libraryLoader.loadLibrary("fei_tbbmalloc");
						s_libraryLoader.loadLibrary("fei_tbbmalloc_proxy");
						s_libraryLoader.loadLibrary("fei_inventor");
						s_libraryLoader.loadLibrary("fei_inventor_computing_algorithms");
						s_libraryLoader.loadLibrary("fei_scaleViz");
						s_libraryLoader.loadLibrary("fei_inventor_ui");
						s_libraryLoader.loadLibrary("fei_inventor_license");
						s_libraryLoader.loadLibrary("com.calnedor.inventor");
					}
				}
				catch(UnsatisfiedLinkError err)
				{
					final String lineSep = System.getProperty("line.separator");
					throw new SoLibraryError(err.getMessage() + lineSep +
							"Native library of \"Open Inventor Java\" cannot be loaded." + lineSep +
							"java.library.path = " + SoPreferences.getValue("java.library.path", "<not defined>"));
				}
				return null; // nothing to return
			}
		}); // End of the privileged code.
		// Set only when every load above succeeded; a failure throws out of the initializer first,
		// so this flag never holds false once the class is usable.
		s_loaded = true;
	}

	/**
	* Returns true if native library is loaded.
	* @return true if native library is loaded
	*/
	public static boolean isNativeLoaded()
	{
		return s_loaded;
	}

	/**
	* Loads a OIV java native library in the virtual machine.
	*
	* The library name is mapped to a platform specific file name by the virtual machine.
	* On Windows, the directories of OIV_LIBRARY_PATH are searched as well as the java.library.path.
	* @param libraryName name of the library that need to be load
	*/
	public static void loadLibrary(String libraryName)
	{
		// Goes through the same OS-specific loader as the initializer, so on Windows
		// OIV_LIBRARY_PATH is searched as well.
		try
		{
			s_libraryLoader.loadLibrary(libraryName);
		}
		catch (UnsatisfiedLinkError err)
		{
			final String lineSep = System.getProperty("line.separator");
			throw new SoLibraryError(err.getMessage() + lineSep +
					"Native library of \"Open Inventor Java\" cannot be loaded." + lineSep +
					"java.library.path = " + SoPreferences.getValue("java.library.path", "<not defined>"));
		}
	}

	/**
	* Sets the unlock string.
	* @param unlockStr unlock string
	*/
	public static void setUnlockString(String unlockStr)
	{
		// The class initializer has already loaded the natives by the time this runs, so the
		// native call is bound.
		setUnlockStringNativ(unlockStr);
	}

	private static native void setUnlockStringNativ(String unlockString);


	@Deprecated
	public static String getUnlockString()
	{
		// Not implemented; always returns null.
		return null;
	}


	/**
	* Append the given string to the already set lock string
	* @param unlockStr unlock string
	* @see #setUnlockString
	*/
	public static void appendUnlockString(String unlockStr)
	{
		appendUnlockStringNativ(unlockStr);
	}

	private static native void appendUnlockStringNativ(String unlockString);

	/**
	* Internal class that manage specific library loader. java.lang.System provide very simple method for that.
	* But we need more intelligence to handle specific use cases.
	*/
	static abstract class OivLibraryLoader
	{
		protected OivLibraryLoader()
		{
		}

		void loadLibrary(String libraryName) throws UnsatisfiedLinkError
		{
			if (VERBOSE_LEVEL > 0)
				System.out.println("Loading " + libraryName + "...");
			System.loadLibrary(libraryName);
		}
	}

	/**
	* Uses the default library loading behavior.
	*/
	static class UnixOivLibraryLoader extends OivLibraryLoader
	{
	}

	/**
	 * Tries the standard System.loadLibrary first, then each OIV_LIBRARY_PATH directory in order,
	 * stopping at the first file that loads.
	 */
	static class Win32OivLibraryLoader extends OivLibraryLoader
	{
		private final String m_extension = ".dll";

		@Override
		void loadLibrary(String libraryName) throws UnsatisfiedLinkError
		{
			try
			{
				super.loadLibrary(libraryName);
			}
			catch (UnsatisfiedLinkError exception)
			{
				// Collects the first failure and every path failure, one per line, so the final
				// error shows every place that was tried.
				String errMsg = exception.getMessage();
				boolean libLoaded = false;

				// Try to load library using the specified path...
				if (s_OivLibPath != null)
				{
					String libName = libraryName + m_extension;

					// Look for library in OIV_LIBRARY_PATH
					for (int i = 0; i < s_OivLibPath.length; i++)
					{
						// For example, directory "C:\oiv\bin" and library "fei_tbb" give
						// "C:\oiv\bin\fei_tbb.dll".
						String fullPath = s_OivLibPath[i] + File.separator + libName;

						if (VERBOSE_LEVEL > 0)
							System.out.println("Loading " + fullPath + "...");

						try
						{
							System.load(fullPath);
							//library was loaded
							libLoaded = true;
							break;
						}
						catch( UnsatisfiedLinkError inExc )
						{
							errMsg += System.getProperty("line.separator");
							errMsg += inExc.getMessage();
							if (VERBOSE_LEVEL > 0)
								System.out.println("Fail to load " + fullPath + ".");
						}
					}

				}

				// Rethrown when nothing loaded, which includes the case of no OIV_LIBRARY_PATH at
				// all.
				if (libLoaded == false)
				{
					throw new UnsatisfiedLinkError(errMsg);
				}
			}
		}
	}

}
