package com.calnedor.inventor.io.cad;

import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SoInputParameters;
import com.calnedor.inventor.io.cad.internal.JarInitializer;
import com.calnedor.inventor.io.cad.internal.JniInitializer;

/**
 * This class inherits from SoInputParameters.
 * It holds the import and tessellation options used when reading CAD files.
 * 
 * @see SoInputParameters, SoCADInputReader
 */
public class SoCADInputReaderParameters extends SoInputParameters
{
	/**
	 * Tessellation quality levels; values are provided by the native library.
	 */
	public enum Qualities implements IntegerValuedEnum
	{
		/**
		 * Constant values come from native code, so the library must be loaded before this enum is
		 * first used; each getter calls checkInit for that reason.
		 */
		LOW(getLOW()),
		MEDIUM(getMEDIUM()),
		HIGH(getHIGH());

		private native static int getHIGHNative();
		private static int getHIGH()
		{
			JniInitializer.checkInit();
			return getHIGHNative();
		}

		private int value;

		Qualities(int value)
		{
			this.value = value;
		}

		private native static int getMEDIUMNative();
		private static int getMEDIUM()
		{
			JniInitializer.checkInit();
			return getMEDIUMNative();
		}

		private native static int getLOWNative();
		private static int getLOW()
		{
			JniInitializer.checkInit();
			return getLOWNative();
		}

		/**
		 * Maps a native integer back to its constant; the lookup is done by the shared enum
		 * helper, not by this enum.
		 */
		public static Qualities valueOf(int value)
		{
			return (Qualities) IntegerValuedEnumHelper.fromIntValue(Qualities.class, value);
		}

		public int getValue()
		{
			return value;
		}
	}

	public static class ImportOption
	{
		public boolean importEdges;
		public boolean importOpenShells;
		public boolean importPMI;
		public boolean mergeFaces;
	}

	/**
	 * set the import options
	 * @param importOptions as an ImportOption
	 */
	public void setImportOption(ImportOption importOptions)
	{
		// Array order is the contract with native code: edges, open shells, PMI, merge faces.
		// Reordering here or in getImportOption swaps options silently.
		boolean[] params = new boolean[4];

		// A null argument throws NullPointerException here, before any native call.
		params[0] = importOptions.importEdges;
		params[1] = importOptions.importOpenShells;
		params[2] = importOptions.importPMI;
		params[3] = importOptions.mergeFaces;

		setImportOptionImpl(getNativeResourceHandle(), params);
	}

	private native static void setImportOptionImpl(long handle, boolean[] params);

	/**
	 * get the import options
	 * @return the import options as an ImportOption
	 */
	public ImportOption getImportOption()
	{
		// Expects at least four entries, in the same order that setImportOption writes them.
		boolean[] tmp = getImportOptionImpl(getNativeResourceHandle());
		ImportOption importOptions = new ImportOption(); 

		importOptions.importEdges = tmp[0];
		importOptions.importOpenShells = tmp[1];
		importOptions.importPMI = tmp[2];
		importOptions.mergeFaces = tmp[3];

		return importOptions;
	}

	private native static boolean[] getImportOptionImpl(long handle);

	public static class TessellationOption
	{
		/**
		 * Defaults used when a new option object is created. getTessellationOption overwrites them
		 * with the native values.
		 */
		public double linearTolerance = 0.5;
		public double angularTolerance = 0.0;
		public double maxTriangleEdgesRatio = 20.0;
	}

	/**
	 * set the tessellation options
	 * @param tessellationOptions as a TessellationOption
	 */
	public void setTessellationOption(TessellationOption tessellationOptions)
	{
		// Order: linear tolerance, angular tolerance, max triangle edges ratio; it must match
		// getTessellationOption.
		double[] params = new double[3];

		params[0] = tessellationOptions.linearTolerance;
		params[1] = tessellationOptions.angularTolerance;
		params[2] = tessellationOptions.maxTriangleEdgesRatio;

		setTessellationOptionImpl(getNativeResourceHandle(), params);
	}

	private native static void setTessellationOptionImpl(long handle, double[] params);

	/**
	 * get the tessellation options
	 * @return the tessellation options as a TessellationOption
	 */
	public TessellationOption getTessellationOption()
	{
		// Returns a new object on each call; changing it does not alter the reader settings until
		// setTessellationOption is called with it.
		double[] tmp = getTessellationOptionImpl(getNativeResourceHandle());
		TessellationOption tessellationOptions = new TessellationOption(); 

		tessellationOptions.linearTolerance = tmp[0];
		tessellationOptions.angularTolerance = tmp[1];
		tessellationOptions.maxTriangleEdgesRatio = tmp[2];

		return tessellationOptions;
	}

	private native static double[] getTessellationOptionImpl(long handle);
	private native static void setTessellationOptionImpl2(long handle, int quality);

	private native static long ctorImpl();

	/**
	 * set the tessellation options to the MEDIUM quality
	 */
	public void setTessellationOption()
	{
		// The no-argument overload is the same as selecting MEDIUM quality.
		setTessellationOption(Qualities.MEDIUM);
	}
	
	/**
	 * set the tessellation options
	 * @param tessellationOption the tessellation quality
	 */
	public void setTessellationOption(Qualities tessellationOption)
	{
		// Passes the native integer of the quality; a null argument throws before the native call.
		setTessellationOptionImpl2(getNativeResourceHandle(), tessellationOption.getValue());
	}

	/**
	 * Instance of SoCADInputReaderParameters
	 */
	public SoCADInputReaderParameters()
	{
		this(ConstructorCommand.CreateInstance, ctorImpl());
	}

	/*
	 * internal method, do not use
	 */
	protected SoCADInputReaderParameters(ConstructorCommand command, long handle)
	{
		super(command, handle);
		initializeFields();
	}

	static
	{
		// Call JarInitializer to perform initializations
		JarInitializer.checkInit();
	}
}
