package com.calnedor.ldm.converters;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.ldm.internal.JarInitializer;
import com.calnedor.ldm.internal.JniInitializer;
import com.calnedor.ldm.nodes.SoDataSet;

public class SoConverterParameters extends Inventor {
	static {
		// The native library must be loaded before the native getters of the nested enums and
		// methods run.
		JarInitializer.checkInit();
	}

	/**
	 * Values are read from the native side when the enum loads, so they follow the native
	 * definitions.
	 */
	public enum SampleTypes implements IntegerValuedEnum {
		DECIMATION (getDECIMATION()),
		AVERAGE   (getAVERAGE());
		
		private final static native int getDECIMATIONNative();
		private static int getDECIMATION() {
			JniInitializer.checkInit();
			return getDECIMATIONNative();
		}
		private final static native int getAVERAGENative();
		private static int getAVERAGE() {
			JniInitializer.checkInit();
			return getAVERAGENative();
		}

		private int value;
		private SampleTypes(int value) {
			this.value=value;
		}
		public int getValue() {
			return this.value;
		}
	
		public static SampleTypes valueOf(int aValue) {
			return IntegerValuedEnumHelper.fromIntValue(SampleTypes.class, aValue);		
		}

	};
	
	/**
	 * Deletes the native parameters object when this wrapper owns it.
	 */
	private static final class NativeResourceHandle extends DeletableNativeResourceHandle {
		static {
			JniInitializer.checkInit();
		}
		
		private final static native void deleteNativeHandleImpl(long pointer);
		
		public NativeResourceHandle(Inventor inventor, long pointer, ConstructorCommand command) {
			super(inventor, pointer, command);
		}
		
		@Override
		protected void deleteNativeHandle(long pointer) {
			deleteNativeHandleImpl(pointer);
		}
	}
	
	/**
	 * Integer codes come from the native side; valueOf maps a code back to a constant.
	 */
	public enum ParametersErrors implements IntegerValuedEnum {
		PARAM_NO_ERROR (getPARAMNOERROR()),
		PARAM_ERROR (getPARAMERROR());

		private final static native int getPARAMNOERRORNative();
		private static int getPARAMNOERROR() {
			JniInitializer.checkInit();
			return getPARAMNOERRORNative();
		}
		private final static native int getPARAMERRORNative();
		private static int getPARAMERROR() {
			JniInitializer.checkInit();
			return getPARAMERRORNative();
		}

		private int value;
		private ParametersErrors(int value) {
			this.value=value;
		}
		public int getValue() {
			return this.value;
		}
	
		public static ParametersErrors valueOf(int aValue) {
			return IntegerValuedEnumHelper.fromIntValue(ParametersErrors.class, aValue);		
		}
	}
	
	/**
	 * Only CreateInstance gives a deleting handle, so parameters obtained from elsewhere are never
	 * freed here.
	 */
	protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command, long nativeResourceHandle) {
		// Only instances created here own the native object and delete it
		if (command != Inventor.ConstructorCommand.CreateInstance) {
			return new com.calnedor.internal.NativeResourceHandle(this, nativeResourceHandle, command);
		}

		return new NativeResourceHandle(this, nativeResourceHandle, command);
	}

	protected SoConverterParameters(Inventor.ConstructorCommand command, long nativeResourceHandle) {
		super(command, nativeResourceHandle);
		initializeFields();
	}

	
	
	/**
	 * Get the name of the input file the data is read from.
	 * 
	 * @return the name of the input file.
	 * 
	 * @see #setDataFileName(String)
	 * @see #setHeaderFileName(String)
	 */
	public String getInputFileName() {
		return getInputFileNameImpl(getNativeResourceHandle());
	}
	
	private native static double getUndefinedValueImpl(long nativeResourceHandle);
	private native static String getInputFileNameImpl(long nativeResourceHandle);
	private native static boolean isInputDataRangeSpecifiedImpl(long nativeResourceHandle);
	private native static boolean isForUpdateImpl(long nativeResourceHandle);
	private native static void setVerticalFlipImpl(long nativeResourceHandle, boolean vflip);
	private native static boolean isVerticalFlipImpl(long nativeResourceHandle);
	private native static void setOutputHeaderOnlyImpl(long nativeResourceHandle, boolean onlyHeader);
	private native static boolean getOutputHeaderOnlyImpl(long nativeResourceHandle);
	private native static boolean isHistogramEnabledImpl(long nativeResourceHandle);
	private native static void setCrcCheckImpl(long nativeResourceHandle, boolean crc);
	private native static boolean setOutputDataFormatImpl1(long nativeResourceHandle, int dForm);
	private native static boolean setOutputDataFormatImpl(long nativeResourceHandle, String dForm);
	private native static void setRGBAModeImpl(long nativeResourceHandle, boolean rgba);
	private native static boolean isRGBAModeImpl(long nativeResourceHandle);
	private native static void setCompressionLevelImpl(long nativeResourceHandle, int level);
	private native static void enableHistogramImpl(long nativeResourceHandle, boolean histogram);
	private native static int getMaxMemoryImpl(long nativeResourceHandle); 
	private native static int getLowResAlgorithmImpl(long nativeResourceHandle);
	private native static int getCompressionLevelImpl(long nativeResourceHandle);
	private native static boolean useDefaultCompLvlImpl(long nativeResourceHandle);
	private native static void setInputVolumeImpl(long nativeResourceHandle, long dataSetHandle);
	
	private native static boolean setInputRangeMinMaxImpl(long nativeResourceHandle, double mini, double maxi);
	private native static boolean setMaxMemoryImpl(long nativeResourceHandle, int memor);
	private native static void setUndefinedValueImpl(long nativeResourceHandle, double value);
	private native static int getTargetWordFormatImpl(long nativeResourceHandle);	
	private native static void saveAsBitSetImpl(long nativeResourceHandle, boolean isConvert, double thresScal);
	private native static String getCompressionNameImpl(long nativeResourceHandle);
	private native static boolean setCompressionNameImpl(long nativeResourceHandle, String name);
	private native static int getOutputDataFormatImpl(long nativeResourceHandle);
	private native static boolean setTargetWordFormatImpl(long nativeResourceHandle, int tWord);
	private native static boolean setLowResAlgorithmImpl(long nativeResourceHandle, int id);
	private native static boolean isOutputDataTypeSpecifiedImpl(long nativeResourceHandle);
	private native static int getPondCoefImpl(long nativeResourceHandle);
	private native static double getBitSetThresholdImpl(long nativeResourceHandle);
	private native static void getTileDimImpl(long nativeResourceHandle, int[] tile);	
	private native static void doUpdateImpl(long nativeResourceHandle, boolean update);
	private native static void getInputRangeMinMaxImpl(long nativeResourceHandle, double[] mini, double[] maxi);
	private native static boolean isCrcCheckDoneImpl(long nativeResourceHandle);
	private native static boolean isSavedAsBitSetImpl(long nativeResourceHandle);
	private native static long getInputVolumeImpl(long nativeResourceHandle); 
	private native static int getNbArgsImpl(long nativeResourceHandle);
	private native static long createImpl(int nbArgs, String[] arg);
	private native static long createImpl2(int nbArgs, String[] arg);

	private native static long ctorImpl();
	private native static String getDataFileNameImpl(long nativeResourceHandle);
	private native static void setDataFileNameImpl(long nativeResourceHandle, String dataFileName);
	private native static String getDataSectionFileNameImpl(long nativeResourceHandle);
	private native static String getHeaderFileNameImpl(long nativeResourceHandle);
	private native static void setHeaderFileNameImpl(long nativeResourceHandle, String headerFileName);
	private native static void setInputFileNameImpl(long nativeResourceHandle, String inputFile);
	private native static void setBitSetThresholdImpl(long nativeResourceHandle, double bitSetThreshold);
	private native static void setVerboseImpl(long nativeResourceHandle, boolean verbose);
	private native static boolean isVerboseImpl(long nativeResourceHandle);
	private native static void setTileDimImpl(long nativeResourceHandle, int size);
	private native static void setTileDimImpl1(long nativeResourceHandle, int[] vec3i);
	
	/**
	 * Makes the converter generate a bitset file instead of voxel data file.
	 * 
	 * @param isConvert     Makes the converter generate a bitset file instead of
	 *                      voxel data file.
	 * @param thresScal     The bitset threshold.
	 * @see #saveAsBitSet(boolean)
	 * @see #setBitSetThreshold(double)
	 */
	public void saveAsBitSet(boolean isConvert, double thresScal)
	{
		saveAsBitSetImpl(getNativeResourceHandle(), isConvert, thresScal);
	}
	
	/**
	 * Makes the converter generate a bitset file instead of voxel data file. This function is equivalent to 
	 * <code>saveAsBitSet(onOff, 0.0)</code>.
	 * 
	 * @param onOff         Makes the converter generate a bitset file instead of
	 *                      voxel data file.
	 * @see #saveAsBitSet(boolean, double)
	 * @see #setBitSetThreshold(double)
	 */	
	public void saveAsBitSet(boolean onOff)
	{
		// A threshold of 0.0 is passed, so this overload overwrites any threshold set earlier.
		saveAsBitSet(onOff, 0.0);
	}	
	
	/**
	 * Checks whether the converter generates a bitset file.
	 * 
	 * @return <code>true</code> if a bitset file is generated.
	 * @see #saveAsBitSet(boolean, double)
	 */
	public boolean isSavedAsBitSet()
	{
		return isSavedAsBitSetImpl(getNativeResourceHandle());
	}
	
	/**
	 * Set the bitset threshold used when generating a bitset file.
	 * <p>
	 * See {@link #saveAsBitSet(boolean, double)} for more information.
	 * 
	 * @param bsetThreshold The bitset threshold.
	 *     
	 * @see #getBitSetThreshold()
	 */
	public void setBitSetThreshold(double bsetThreshold)
	{
		setBitSetThresholdImpl(getNativeResourceHandle(), bsetThreshold);
	}
	
	
	/**
	 * Set the name of the data file generated by the converter.
	 * 
	 * @param file_name
	 *            The name of the data file. 
	 * 
	 * @see #setHeaderFileName(String)
	 * @see #setInputFileName(String)
	 */
	public void setDataFileName(String file_name)
	{	
		setDataFileNameImpl(getNativeResourceHandle(), file_name);
	}
	
	/**
	 * Get the name of the data file to which the generated data is written.
	 * 
	 * @return The name of the data file.
	 * 
	 * @see #setDataFileName(String)
	 * @see #getHeaderFileName()
	 */
	public String getDataFileName()
	{
		return getDataFileNameImpl(getNativeResourceHandle());
	}
	
	/**
	 * Get the name of the data section file.
	 * 
	 * @return The name of the data section file.
	 * 
	 * @see #getHeaderFileName()
	 */
	public String getDataSectionFileName () {
		return getDataSectionFileNameImpl(getNativeResourceHandle());
	}
	
	/**
	 * Get the name of the header file to which the generated data is written. 
	 * 
	 * @return The name of the header file.
	 * 
	 * @see #getDataFileName()
	 */
	public String getHeaderFileName()
	{
		return getHeaderFileNameImpl(getNativeResourceHandle());
	}
	
	/**
	 * Set the name of the header file that is generated.
	 * 
	 * @param header_file_name
	 *            The name of the header file that is generated. 
	 * 
	 * @see #getHeaderFileName()
	 */
	public void setHeaderFileName(String header_file_name)
	{	
		setHeaderFileNameImpl(getNativeResourceHandle(), header_file_name);
	}

	/**
	 * Set the name of the input file the data is read from.
	 * 
	 * @param input_file_name
	 *            The name of the input file.
	 * 
	 * @see #setInputVolume(SoDataSet)
	 */
	public void setInputFileName(String input_file_name)
	{
		setInputFileNameImpl(getNativeResourceHandle(), input_file_name);
	}
	
	/**
	 * Set the undefined value.
	 * 
	 * @param val
	 *            The undefined value.
	 * @see #getUndefinedValue()
	 */
	public void setUndefinedValue(double val)
	{
		setUndefinedValueImpl(getNativeResourceHandle(), val);
	}
	
	/**
	 * Set the input data range manually.
	 * 
	 * @param mini the minimum value
	 * @param maxi the maximum value
	 * @return <code>true</code> if the values have been successfully taken into account
	 * @see #getInputRangeMinMax()
	 * @see #isInputDataRangeSpecified()
	 */
	public boolean setInputRangeMinMax(double mini, double maxi)
	{
		// The native call may reject the pair; the boolean reports whether it was accepted, so
		// callers should check it rather than assume the range is set.
		return setInputRangeMinMaxImpl(getNativeResourceHandle(), mini, maxi);
	}
	
	/**
	 * Sets whether the conversion is an update.
	 * 
	 * @param value <code>true</code> for an update
	 * @see #isForUpdate()
	 */
	public void doUpdate(boolean value)
	{
		doUpdateImpl(getNativeResourceHandle(), value);
	}
	
/**
 * Specify the output data type.
 * @param mode the output data type
 * @return <code>true</code> if the mode has been successfully set
 * @see #setOutputDataFormat(String)
 * @see #getOutputDataFormat()
 */
	public boolean setOutputDataFormat(SoDataSet.DataTypes mode)
	{
		// A null mode throws NullPointerException before the native call, since getValue is called
		// on it.
		return setOutputDataFormatImpl1(getNativeResourceHandle(), mode.getValue());
	}
	
	/**
	 * Enables or disables the CRC check.
	 * 
	 * @param mode is <code>true</code> if crc has to be checked.
	 * 
	 * @see #isCrcCheckDone()
	 */
	public void setCrcCheck(boolean mode) {
		setCrcCheckImpl(getNativeResourceHandle(), mode);
	}
	
	/**
	 * Checks whether the crc calculation has been done or not.
	 * 
	 * @return <code>true</code> if the crc calculation has been done.
	 * 
	 * @see #setCrcCheck(boolean)
	 */
	public boolean isCrcCheckDone() {
		return isCrcCheckDoneImpl(getNativeResourceHandle());
	}
	
	/**
	 * Specify the output data format by name.
	 * 
	 * @param to_format
	 *            targeted output format
	 * @return <code>true</code> if the format has been successfully set
	 * @see #getOutputDataFormat()
	 */
	public boolean setOutputDataFormat(String to_format)
	{
		return setOutputDataFormatImpl(getNativeResourceHandle(), to_format);
	}

	/**
	 * Sets the flag indicating if the data format is RGBA mode.
	 * 
	 * @see #isRGBAMode()
	 */
	public void setRGBAMode (boolean mode)
	{
		setRGBAModeImpl(getNativeResourceHandle(), mode);
	}

	/**
	 * Checks whether the mode is RGBA or not
	 * @return The flag indicating if the volume is RGBA 
	 * 
	 * @see #setRGBAMode(boolean)
	 */
	public boolean isRGBAMode()
	{
		return isRGBAModeImpl(getNativeResourceHandle());
	}
	
/**
 * Set the name of the compression algorithm.
 * 
 * @param compression_mode
 *            The name of the compression mode
 * @return <code>true</code> if the name has been successfully set
 * @see #getCompressionName()
 */
	public boolean setCompressionName(String compression_mode)
	{
		return setCompressionNameImpl(getNativeResourceHandle(), compression_mode);
	}
/**
 * Set the compression level.
 *
 * @param compLevel the compression level to apply
 * @see #getCompressionLevel()
 */
	public void setCompressionLevel (int compLevel)
	{
		setCompressionLevelImpl(getNativeResourceHandle(), compLevel);
	}
	
/**
 * Get the compression level.
 * 
 * @return the compression level
 * @see #setCompressionLevel(int)
 */
	public int getCompressionLevel()
	{
		return getCompressionLevelImpl(getNativeResourceHandle());
	}
	
/**
 * Checks whether the default compression level is used.
 * 
 * @see #setCompressionLevel(int)
 */
	public boolean useDefaultCompLvl()
	{
		return useDefaultCompLvlImpl(getNativeResourceHandle());
	}
	
/**
 * Checks whether the conversion is for update
 * 
 * @see #doUpdate(boolean)
 */
	public boolean isForUpdate()
	{
		return isForUpdateImpl(getNativeResourceHandle());
	}
	
/**
 * Enable or disable the generation of the volume histogram during conversion.
 * 
 * @param histogram
 *            true to enable generation of histogram
 * @see #isHistogramEnabled()
 */
	public void enableHistogram(boolean histogram)
	{
		enableHistogramImpl(getNativeResourceHandle(), histogram);
	}
	
/**
 * Determine whether the histogram generation is enabled or not.
 * @return whether the histogram is enabled or not.
 * @see #enableHistogram(boolean)
 */
	public boolean isHistogramEnabled()
	{
		return isHistogramEnabledImpl(getNativeResourceHandle());
	}
	
/**
 * Checks whether the volume is vertically flipped at conversion.
 * 
 * @return <code>true</code> if the volume is vertically flipped
 * @see #setVerticalFlip(boolean)
 */
	public boolean isVerticalFlip()
	{
		return isVerticalFlipImpl(getNativeResourceHandle());
	}
	
/**
 * Enables or disables the vertical flip of the volume at conversion.
 * 
 * @param vflip <code>true</code> to flip the volume
 * @see #isVerticalFlip()
 */
	public void setVerticalFlip(boolean vflip)
	{
		setVerticalFlipImpl(getNativeResourceHandle(), vflip);
	}
	
/**
 * Enables or disables the generation of a header file only.
 * @param headerOnly value to set
 * @see #getOutputHeaderOnly()
 */
	public void setOutputHeaderOnly(boolean headerOnly)
	{
		setOutputHeaderOnlyImpl(getNativeResourceHandle(), headerOnly);
	}

/**
 * Get the flag indicating if only the header file will be generated.
 * @return the flag indicating whether only the header file should be generated.
 */
	public boolean getOutputHeaderOnly()
	{
		return getOutputHeaderOnlyImpl(getNativeResourceHandle());
	}
	
/**
 * Set the maximum memory used by the converter.
 * 
 * @return <code>true</code> if the value has been successfully set
 * @see #getMaxMemory()
 */
	public boolean setMaxMemory(int memor)
	{
		// The native side may refuse the value; a false result means the previous limit stays.
		return setMaxMemoryImpl(getNativeResourceHandle(), memor);
	}
	
/**
 * Get the maximum memory used by the converter.
 * 
 * @return the maximal memory size allowed
 * @see #setMaxMemory(int)
 */
	public int getMaxMemory()
	{
		return getMaxMemoryImpl(getNativeResourceHandle());
	}
	
/**
 * Get the undefined value.
 *
 * @return the undefined value.
 * @see #setUndefinedValue(double)
 */
	public double getUndefinedValue()
	{
		return getUndefinedValueImpl(getNativeResourceHandle());
	}
	
	/**
	 * Checks whether the input data range has been specified.
	 *
	 * @return <code>true</code> if the input data range has been specified.
	 * 
	 * @see #setInputRangeMinMax(double, double)
	 * @see #isOutputDataTypeSpecified()
	 */
	public boolean isInputDataRangeSpecified()
	{
		return isInputDataRangeSpecifiedImpl(getNativeResourceHandle());
	}

	/**
	 * Checks whether the output data type has been specified.
	 *
	 * @return <code>true</code> if the output data type has been specified.
	 * 
	 * @see #setOutputDataFormat(SoDataSet.DataTypes)
	 */
	public boolean isOutputDataTypeSpecified()
	{
		return isOutputDataTypeSpecifiedImpl(getNativeResourceHandle());
	}

	/**
	 * Get the low resolution algorithm used.
	 * The low resolution algorithm indicates how lower resolutions are created by the converter. 
	 * 
	 * @return the algorithm used to build lower resolutions
	 */
	public SampleTypes getLowResAlgorithm()
	{
		// The native integer is mapped to a SampleTypes constant.
		return IntegerValuedEnumHelper.fromIntValue(SampleTypes.class, getLowResAlgorithmImpl(getNativeResourceHandle()));
	}
	
	/**
	 * Set the low resolution algorithm used.
	 * The low resolution algorithm indicates how lower resolutions are created by the converter. 
	 * 
	 * @return <code>true</code> if algorithm type has been correctly set
	 */	
	public boolean setLowResAlgorithm(int id)
	{
		// This takes a raw integer; a SampleTypes constant can be passed through its getValue.
		return setLowResAlgorithmImpl(getNativeResourceHandle(), id);
	}
	
	/**
	 * Get the output data format.
	 * 
	 * @return the output data format
	 * 
	 * @see #setOutputDataFormat(SoDataSet.DataTypes)
	 * @see #getTargetWordFormat()
	 */
	public SoDataSet.DataTypes getOutputDataFormat()
	{
		// The native integer is mapped to a DataTypes constant.
		return IntegerValuedEnumHelper.fromIntValue(SoDataSet.DataTypes.class, getOutputDataFormatImpl(getNativeResourceHandle()));
	}
	
/**
 * Get the input data range.
 * 
 * @return an array holding the minimum and the maximum value
 * @see #setInputRangeMinMax(double, double)
 * @see #isInputDataRangeSpecified()
 */
	public double[] getInputRangeMinMax()
	{
		// One-element arrays act as output parameters for the native call, which writes the
		// minimum and maximum into them.
		double[] minValues = new double[1];
		double[] maxValues = new double[1];
		getInputRangeMinMaxImpl(getNativeResourceHandle(), minValues, maxValues);

		// The result is always a new two-element array, minimum first, then maximum; for example a
		// range of 0 to 255 gives {0.0, 255.0}.
		return new double[] {minValues[0], maxValues[0]};
	}
	
/**
 * Get the current name of the compression algorithm.
 * @return <code>string</code> stating the compression name.
 * @see #setCompressionName(String)
 */
	public String getCompressionName()
	{
		return getCompressionNameImpl(getNativeResourceHandle());
	}
	
	/**
	 * Returns the pond coefficient.
	 */
	public int getPondCoef() {
		return getPondCoefImpl(getNativeResourceHandle());
	}
	
/**
 * Checks whether the flag for verbose mode is set or not.
 * 
 * @return <code>true</code> if verbose mode activated, false otherwise
 * @see #setVerbose(boolean)
 */
	public boolean isVerbose()
	{
		return isVerboseImpl(getNativeResourceHandle());
	}
	
/**
 * Enables or disables verbose mode.
 * 
 * @param verbose <code>true</code> to activate verbose mode
 * @see #isVerbose()
 */
	public void setVerbose(boolean verbose)
	{
		setVerboseImpl(getNativeResourceHandle(), verbose);
	}
	
/**
 * Get the target word format
 * @return the target word format
 * @see #setTargetWordFormat(int)
 */
	public int getTargetWordFormat()
	{
		return getTargetWordFormatImpl(getNativeResourceHandle());
	}
	
/**
 * set the target word format
 * 
 * @see #getTargetWordFormat()
 */
	public boolean setTargetWordFormat(int format)
	{
		return setTargetWordFormatImpl(getNativeResourceHandle(), format);
	}
	
/**
 * Create a SoConverterParameters from a list of arguments.
 * @param nbArg
 *            The number of arguments 
 * @param arg
 *            The list of arguments
 */
	@Deprecated(since = "9.3")
	public static SoConverterParameters create(int nbArg, String[] arg)
	{		
		// The native call returns a raw handle, which the object manager wraps as a managed
		// object.
		return ObjectManager.getManagedObjectFor(SoConverterParameters.class,
				createImpl2(nbArg, arg));
	}
		
/**
 * Constructor creating converter parameters.
 */
	public SoConverterParameters()
	{
		this(ConstructorCommand.CreateInstance, ctorImpl());
	}
	
/**
 * Create a SoConverterParameters, given command line arguments
 * 
 * @param arg
 *            The list of arguments
 */
	public static SoConverterParameters create(String[] arg)
	{		
		// A null array is passed with a count of zero, so the native side gets an empty argument
		// list.
		return ObjectManager.getManagedObjectFor(SoConverterParameters.class,
				createImpl(arg != null ? arg.length : 0, arg));
	}
		
	/**
	 * Sets the tile dimensions of the file to be created.
	 *
	 * @param value   the tile dimensions.
	 */
	public void setTileDim(SbVec3i32 value){
		// The backing array of the vector is passed directly; a null vector is passed on as a null
		// array.
		setTileDimImpl1(getNativeResourceHandle(), value != null ? value.array : null);
	}
	
	/**
	 * Sets the tile dimension of the file to be created.
	 *
	 * @param value   the tile size.
	 */
	public void setTileDim(int value){
		// A single size sets one tile size, given as an integer instead of a vector.
		setTileDimImpl(getNativeResourceHandle(), value);
	}
	
	/**
	 * Returns the tile dimensions.
	 * 
	 * @return the tile dimensions.
	 */
	public SbVec3i32 getTileDim(){
		// A fresh vector is allocated and its backing array is filled by the native call, so the
		// caller gets its own copy.
		SbVec3i32 tile = new SbVec3i32();
		getTileDimImpl(getNativeResourceHandle(), tile.array);
		return tile;
	}
	
	/**
	 * Returns the bitset threshold.
	 * 
	 * @return the bitset threshold.
	 * @see #setBitSetThreshold(double)
	 */
	public double getBitSetThreshold(){
		return getBitSetThresholdImpl(getNativeResourceHandle());
	}

	/**
	 * Set the data set used as input source of the conversion.
	 *
	 * @param volume to use as input source of conversion
	 *
	 * @see #setInputFileName(String)
	 * @see #getInputVolume()
	 */
	public void setInputVolume(SoDataSet volume)
	{
		// A null volume becomes ZeroHandle, which clears the input volume instead of throwing.
		setInputVolumeImpl(getNativeResourceHandle(), volume != null ? volume.getNativeResourceHandle() : Inventor.ZeroHandle);
	}

	/**
	 * Returns the data set used as input source of the conversion. 
	 * 
	 * @return the volume which is the source of the conversion.
	 * @see #setInputVolume(SoDataSet)
	 */
	public SoDataSet getInputVolume() {
		// The native handle is wrapped as a managed data set by the object manager.
		return ObjectManager.getManagedObjectFor(SoDataSet.class,
				getInputVolumeImpl(getNativeResourceHandle()));
	}
	
	/**
	 * Returns the number of arguments.
	 * 
	 * @return the number of arguments
	 */
	public int getNbArgs(){
		return getNbArgsImpl(getNativeResourceHandle());
	}
	
}
