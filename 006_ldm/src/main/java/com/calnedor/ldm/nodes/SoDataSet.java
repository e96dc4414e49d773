package com.calnedor.ldm.nodes;

import com.calnedor.internal.NativeTypeMap;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbBox3i32;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.actions.SoAction;
import com.calnedor.inventor.actions.SoCallbackAction;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.actions.SoGetBoundingBoxAction;
import com.calnedor.inventor.actions.SoHandleEventAction;
import com.calnedor.inventor.actions.SoPickAction;
import com.calnedor.inventor.actions.SoWriteAction;
import com.calnedor.inventor.devices.SoBufferObject;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.fields.SoSFBox3f;
import com.calnedor.inventor.fields.SoSFDouble;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFilePathString;
import com.calnedor.inventor.fields.SoSFInt32;
import com.calnedor.inventor.fields.SoSFUShort;
import com.calnedor.inventor.misc.SoState;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.ldm.SoLDMDataAccess;
import com.calnedor.ldm.SoLDMTileID;
import com.calnedor.ldm.SoLDMTopoOctree;
import com.calnedor.ldm.fields.SoSFLDMDataTransform;
import com.calnedor.ldm.fields.SoSFLDMResourceParameters;
import com.calnedor.ldm.internal.JarInitializer;
import com.calnedor.ldm.internal.JniInitializer;
import com.calnedor.ldm.readers.SoLDMReader;
import com.calnedor.ldm.readers.SoVolumeReader;
import com.calnedor.ldm.writers.SoVolumeWriter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collection;
import java.util.Hashtable;

/**
 * Base node for a volume data set.
 *
 * The data set loads its data through a volume reader and exposes
 * the fields describing how the data is loaded and interpreted.
 */
@SuppressWarnings("all")
public class SoDataSet extends SoNode
	{


	/**
	 * An interpretation of the data values.
	 *
	 * <ul>
	 * <li>{@link #CONTINUOUS}
	 * <li>{@link #DISCRETE}
	 * </ul>
	 *
	 */
	public enum ValueInterpretations implements IntegerValuedEnum
			{
		/**
		 * Constant values are not fixed in Java. They are fetched from native code when the enum
		 * class is initialized, so the native library has to be loadable at that point.
		 */
		CONTINUOUS(getCONTINUOUS()),
		DISCRETE(getDISCRETE()),
		;
		private static native int getCONTINUOUSNative();
		/**
		 * checkInit runs before the native getter so that the library is initialized first,
		 * whichever class is touched first.
		 */
		private static int getCONTINUOUS()
		{		JniInitializer.checkInit(); return getCONTINUOUSNative(); }

		private static native int getDISCRETENative();
		private static int getDISCRETE()
		{		JniInitializer.checkInit(); return getDISCRETENative(); }


		/**
		 * The value is the native integer, not the ordinal. Compare and persist this value, since
		 * declaration order says nothing about it.
		 */
		private int value;
		ValueInterpretations(int aValue)
				{
			value = aValue;
				}

		/**
		 * Returns the native value of this constant.
		 */
		public int getValue()
				{
			return value;
				}
		/**
		 * Returns the constant with the given native value.
		 */
		public static ValueInterpretations valueOf(int value)
				{
			// This overloads the inherited valueOf(String): it looks a constant up by its native
			// integer, not by its name.
			return IntegerValuedEnumHelper.fromIntValue(ValueInterpretations.class, value);
				}
			}

	/**
	 * A type that is returned to indicate how the data was stored in the file.
	 **/
	public enum DataTypes implements IntegerValuedEnum
			{
			/**
			 * Data are stored as 8 bit unsigned ints.
			 **/
		UNSIGNED_BYTE(getUNSIGNEDBYTE()),
			/**
			 * Data are stored as 16 bit unsigned ints.
			 **/
		UNSIGNED_SHORT(getUNSIGNEDSHORT()),
			/**
			 * Data are stored as 32 bit unsigned ints.
			 **/
		UNSIGNED_INT32(getUNSIGNEDINT32()),
			/**
			 * Data are stored as 8 bit signed ints.
			 **/
		SIGNED_BYTE(getSIGNEDBYTE()),
			/**
			 * Data are stored as 16 bit signed ints.
			 **/
		SIGNED_SHORT(getSIGNEDSHORT()),
			/**
			 * Data are stored as 32 bit signed ints.
			 **/
		SIGNED_INT32(getSIGNEDINT32()),
			/**
			 * Data are stored as floats.
			 **/
		FLOAT(getFLOAT()),
			/**
			 * Data are stored as doubles.
			 **/
		DOUBLE(getDOUBLE()),
		/**
		 * The lone semicolon ends the constant list. Constants added above it also need a matching
		 * native getter.
		 */
		;
		private static native int getUNSIGNEDBYTENative();
		private static int getUNSIGNEDBYTE()
		{		JniInitializer.checkInit(); return getUNSIGNEDBYTENative(); }

		private static native int getUNSIGNEDSHORTNative();
		private static int getUNSIGNEDSHORT()
		{		JniInitializer.checkInit(); return getUNSIGNEDSHORTNative(); }

		private static native int getUNSIGNEDINT32Native();
		private static int getUNSIGNEDINT32()
		{		JniInitializer.checkInit(); return getUNSIGNEDINT32Native(); }

		private static native int getSIGNEDBYTENative();
		private static int getSIGNEDBYTE()
		{		JniInitializer.checkInit(); return getSIGNEDBYTENative(); }

		private static native int getSIGNEDSHORTNative();
		private static int getSIGNEDSHORT()
		{		JniInitializer.checkInit(); return getSIGNEDSHORTNative(); }

		private static native int getSIGNEDINT32Native();
		private static int getSIGNEDINT32()
		{		JniInitializer.checkInit(); return getSIGNEDINT32Native(); }

		private static native int getFLOATNative();
		private static int getFLOAT()
		{		JniInitializer.checkInit(); return getFLOATNative(); }

		private static native int getDOUBLENative();
		private static int getDOUBLE()
		{		JniInitializer.checkInit(); return getDOUBLENative(); }


		private int value;
		DataTypes(int aValue)
				{
			value = aValue;
				}

		/**
		 * Returns the native value of this constant.
		 */
		public int getValue()
				{
			return value;
				}
		/**
		 * Returns the constant with the given native value.
		 */
		public static DataTypes valueOf(int value)
				{
			return IntegerValuedEnumHelper.fromIntValue(DataTypes.class, value);
				}
			}

	/**
	 * LDMDataModifier interface
	 * @deprecated 9.9
	 */
	@Deprecated(since = "9.9")
	public abstract class LDMDataModifier
	{
		/**
		 * Allows clients to modify LDM data.
		 *
		 * @param bounds Extents of the data to be modified.
		 * @param level  Depth of refinement of the data being modified.
		 * @param data   Packed data array to be modified.
		 */
		public void modifyData(SbBox3i32 bounds, int level, ByteBuffer data)
		{
		}
	}

	/**
	 * Install (or uninstall) a data modifier that can edit LDM data.
	 *
	 * Set to null to remove.
	 * @deprecated 9.9
	 */
	@Deprecated(since = "9.9")
	public void setLDMDataModifier(LDMDataModifier modifier)
	{
		// The old entry is always removed first, so passing null only unregisters on the Java
		// side. The native registration call is made only when a new modifier is given.
		s_dataModifiers.remove(this.getNativeResourceHandle());
		if(modifier != null)
		{
			s_dataModifiers.put(this.getNativeResourceHandle(), modifier);
			setLDMDataModifierNativ(this.getNativeResourceHandle());
		}
	}

	private static native void setLDMDataModifierNativ(long obj0);

	/**
	 * This map is shared by all data sets and keyed by native handle, not by Java object, so two
	 * wrappers around the same native node share one entry. An entry stays, and keeps its modifier
	 * reachable, until setLDMDataModifier is called again for that node. Hashtable methods are
	 * synchronized.
	 */
	private static Hashtable<Long, LDMDataModifier> s_dataModifiers =
			new Hashtable<Long, LDMDataModifier>();
	/**
	 * This runs before any native method of this class is reached. It checks that the library is
	 * initialized, then registers the native hooks for derived classes.
	 */
	static
	{
		JarInitializer.checkInit();
		nativeDerivedClassInit();
	}

	// Called from native code with the modified region and the data buffer.
	private static void notifyModifier(
			long     handle,
			final int x,
			final int y,
			final int z,
			final int w,
			final int h,
			final int d,
			final int l,
			ByteBuffer data)
	{
		// A buffer handed over from native code starts with big-endian byte order, so it is
		// switched to the platform order before the modifier sees it; without this, multi-byte
		// values such as shorts, ints or floats would be read with their bytes swapped.
		data.order(ByteOrder.nativeOrder());
		// The lookup is keyed by the native handle of the data set being edited. If no modifier is
		// registered for that handle, the result is null, and the NullPointerException from the
		// call below is caught and printed like any other exception.
		LDMDataModifier customModifier = s_dataModifiers.get(handle);
		try
		{
			// The six ints go to the box constructor in the order native code passes them, and l
			// is passed on as the level.
			customModifier.modifyData(new SbBox3i32(x, y, z, w, h, d), l, data);
		}
		catch (Exception e)
		{
			// Exceptions are printed and not rethrown, so nothing thrown by a modifier propagates
			// back into the native caller.
			e.printStackTrace();
		}
	}
	/**
	 * This holds the last reader passed to setReader or setLDMReader, and resetReader clears it.
	 * The reference keeps that Java reader object reachable for as long as this node is.
	 */
	private  SoVolumeReader m_customReader;
	private  void onSetReader(SoVolumeReader reader)
	{
		m_customReader = reader;
	}

	private  void onResetReader()
	{
		m_customReader = null;
	}
	/**
	 * The {@code dataSetId} field stores an identifier for this SoDataSet node.
	 */
	public final SoSFInt32                              dataSetId;
	/**
	 * The {@code fileName} field lists the name of the file from which the dataset is to be read.
	 *
	 */
	public final SoSFFilePathString                     fileName;
	/**
	 * When this field is TRUE, the textures loaded into video RAM will be stored using a compressed format.
	 */
	public final SoSFBool                               useCompressedTexture;
	/**
	 * Controls the number of significant bits that are kept for each component in the texture.
	 *
	 * @see SoDataSet#useCompressedTexture
	 */
	public final SoSFUShort                             texturePrecision;
	/**
	 * This field instructs the volume reader to read the data in the user-specified extent defined by this field as opposed to the actual data range.
	 *
	 * @see SoDataSet#dataTransform
	 */
	public final SoSFBox3f                              extent;
	/**
	 * Transformation in space applied to data.
	 */
	public final SoSFLDMDataTransform                   dataTransform;
	/**
	 * If this field is TRUE, resources may be allocated when a GLRender action is performed.
	 */
	public final SoSFBool                               allocateResourceOnRender;
	/**
	 * This value specifies the undefined value that when encountered within the data set, is to be considered as empty space.
	 */
	public final SoSFDouble                             undefinedValue;
	/**
	 * Interpretation of the data values.
	 *
	 * CONTINUOUS indicates that the values represent a range that may be interpolated.
	 * DISCRETE indicates that the values represent a set of discrete values.
	 */
	public final SoSFEnum<ValueInterpretations>         valueInterpretation;
	/**
	 * This field says how much memory the volume can use.
	 *
	 * @see SoSFLDMResourceParameters
	 */
	public final SoSFLDMResourceParameters              ldmResourceParameters;

	/**
	 * This keeps the last state given to setElement reachable from this node.
	 */
	private SoState m_state_setElement;

	protected boolean enableMultidata(final SoState state)
	{
		// A null state is sent to native code as Inventor.ZeroHandle. Every wrapper in this class
		// maps a null object argument the same way.
		return enableMultidataImpl(getNativeResourceHandle(), state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle);
	}
	private static native boolean enableMultidataImpl(long obj0, long obj1);

	static native String getClassTypeId();


	protected SoDataSet(final ConstructorCommand command, final long nativeHandle) {
		super(command, nativeHandle);
		// Fields are initialized before they are looked up by name below. Each name string must
		// match the native field name exactly, or the lookup gets no handle.
		initializeFields();
		this.dataSetId = (SoSFInt32)ObjectManager.getManagedObjectFor(SoSFInt32.class, getFieldHandle(this.getNativeResourceHandle(), "dataSetId"));
		this.fileName = (SoSFFilePathString)ObjectManager.getManagedObjectFor(SoSFFilePathString.class, getFieldHandle(this.getNativeResourceHandle(), "fileName"));
		this.useCompressedTexture = (SoSFBool)ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(this.getNativeResourceHandle(), "useCompressedTexture"));
		this.texturePrecision = (SoSFUShort)ObjectManager.getManagedObjectFor(SoSFUShort.class, getFieldHandle(this.getNativeResourceHandle(), "texturePrecision"));
		this.extent = (SoSFBox3f)ObjectManager.getManagedObjectFor(SoSFBox3f.class, getFieldHandle(this.getNativeResourceHandle(), "extent"));
		this.dataTransform = (SoSFLDMDataTransform)ObjectManager.getManagedObjectFor(SoSFLDMDataTransform.class, getFieldHandle(this.getNativeResourceHandle(), "dataTransform"));
		this.allocateResourceOnRender = (SoSFBool)ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(this.getNativeResourceHandle(), "allocateResourceOnRender"));
		this.undefinedValue = (SoSFDouble)ObjectManager.getManagedObjectFor(SoSFDouble.class, getFieldHandle(this.getNativeResourceHandle(), "undefinedValue"));
		// Generic type arguments are erased at run time, so the enum class is passed explicitly
		// for the wrapper to map native ints to ValueInterpretations.
		this.valueInterpretation = (SoSFEnum<ValueInterpretations>)ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(this.getNativeResourceHandle(), "valueInterpretation"), new Class[] { ValueInterpretations.class });
		this.ldmResourceParameters = (SoSFLDMResourceParameters)ObjectManager.getManagedObjectFor(SoSFLDMResourceParameters.class, getFieldHandle(this.getNativeResourceHandle(), "ldmResourceParameters"));
	}
	protected SoDataSet(final ConstructorCommand command, final String realClassName, final Object... args) {
		super(command, realClassName, args);
		initializeFields();
		this.dataSetId = (SoSFInt32)ObjectManager.getManagedObjectFor(SoSFInt32.class, getFieldHandle(this.getNativeResourceHandle(), "dataSetId"));
		this.fileName = (SoSFFilePathString)ObjectManager.getManagedObjectFor(SoSFFilePathString.class, getFieldHandle(this.getNativeResourceHandle(), "fileName"));
		this.useCompressedTexture = (SoSFBool)ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(this.getNativeResourceHandle(), "useCompressedTexture"));
		this.texturePrecision = (SoSFUShort)ObjectManager.getManagedObjectFor(SoSFUShort.class, getFieldHandle(this.getNativeResourceHandle(), "texturePrecision"));
		this.extent = (SoSFBox3f)ObjectManager.getManagedObjectFor(SoSFBox3f.class, getFieldHandle(this.getNativeResourceHandle(), "extent"));
		this.dataTransform = (SoSFLDMDataTransform)ObjectManager.getManagedObjectFor(SoSFLDMDataTransform.class, getFieldHandle(this.getNativeResourceHandle(), "dataTransform"));
		this.allocateResourceOnRender = (SoSFBool)ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(this.getNativeResourceHandle(), "allocateResourceOnRender"));
		this.undefinedValue = (SoSFDouble)ObjectManager.getManagedObjectFor(SoSFDouble.class, getFieldHandle(this.getNativeResourceHandle(), "undefinedValue"));
		this.valueInterpretation = (SoSFEnum<ValueInterpretations>)ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(this.getNativeResourceHandle(), "valueInterpretation"), new Class[] { ValueInterpretations.class });
		this.ldmResourceParameters = (SoSFLDMResourceParameters)ObjectManager.getManagedObjectFor(SoSFLDMResourceParameters.class, getFieldHandle(this.getNativeResourceHandle(), "ldmResourceParameters"));
	}



	/**
	 * Sets the reader used to load the data.
	 */
	public void setReader(SoVolumeReader reader)
	{
		// This is the same as setReader(reader, false).
		this.setReader(reader, false);
	}
	public void setReader(SoVolumeReader reader, boolean withClone)
	{
		// The Java-side reference is replaced before the native call. Passing null stores null
		// here and sends ZeroHandle to native code.
		onSetReader(reader);
		setReaderImpl(this.getNativeResourceHandle(), reader != null ? reader.getNativeResourceHandle() : Inventor.ZeroHandle, withClone);
	}
	private static native void setReaderImpl(long obj0, long obj1, boolean withClone);
	/**
	 * Get the volume reader.
	 */
	public SoVolumeReader getReader()
	{
		// The returned wrapper comes from the native handle currently held, not from
		// m_customReader.
		return (SoVolumeReader)ObjectManager.getManagedObjectFor(SoVolumeReader.class, getReaderImpl(this.getNativeResourceHandle()));
	}
	private static native long getReaderImpl(long obj0);
	/**
	 * Removes the reader set on this data set.
	 */
	public void resetReader()
	{
		// The Java reference is cleared before the native reader is reset.
		onResetReader();
		resetReaderImpl(this.getNativeResourceHandle());
	}
	private static native void resetReaderImpl(long obj0);
	/**
	 * Edits the data inside the given solid shape with a value.
	 */
	public int editSolidShape(SoNode node, double value)
	{
		return editSolidShapeImpl(this.getNativeResourceHandle(), node != null ? node.getNativeResourceHandle() : Inventor.ZeroHandle, value);
	}
	private static native int editSolidShapeImpl(long obj0, long obj1, double value);
	protected void releaseMemory()
	{
		releaseMemoryImpl(this.getNativeResourceHandle());
	}
	private static native void releaseMemoryImpl(long obj0);
	protected void setElement(SoState state)
	{
		m_state_setElement = state;
		setElementImpl(this.getNativeResourceHandle(), state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle);
	}
	private static native void setElementImpl(long obj0, long obj1);
	public void setLDMReader(SoLDMReader reader)
	{
		// This shares the same slot as setReader, which compiles because SoLDMReader is assignable
		// to SoVolumeReader. Whichever of the two setters ran last decides the stored reference.
		onSetReader(reader);
		setLDMReaderImpl(this.getNativeResourceHandle(), reader != null ? reader.getNativeResourceHandle() : Inventor.ZeroHandle);
	}
	private static native void setLDMReaderImpl(long obj0, long obj1);
	/**
	 * Gets the double min/max values for this dataset, or null if they are not available.
	 */
	public double[] getDoubleMinMax()
	{
		// Single-element arrays act as output parameters filled by the native call.
		double[] min = new double[1];
		double[] max = new double[1];
		int count = 0;
		if(getDoubleMinMaxImpl(this.getNativeResourceHandle(), min, max))
		{
			double[] results = new double[2];
			// The result is always laid out as [min, max].
			results[count++] = min[0];
			results[count++] = max[0];
			return results;
		}
		// Null means native code reported no values, so callers must check for it before indexing.
		return null;
	}
	private static native boolean getDoubleMinMaxImpl(long obj0, double[] min, double[] max);
	/**
	 * Get the cell size
	 */
	public int getDatumSize()
	{
		return getDatumSizeImpl(this.getNativeResourceHandle());
	}
	private static native int getDatumSizeImpl(long obj0);
	/**
	 * Return the data type.
	 */
	public DataTypes getDataType()
	{
		// The native int is converted back to a DataTypes constant through its native value.
		return IntegerValuedEnumHelper.fromIntValue(DataTypes.class,getDataTypeImpl(this.getNativeResourceHandle()));
	}
	private static native int getDataTypeImpl(long obj0);
	protected boolean load(SoState state)
	{
		return loadImpl(this.getNativeResourceHandle(), state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle);
	}
	private static native boolean loadImpl(long obj0, long obj1);
	protected boolean isUsingUserExtent()
	{
		return isUsingUserExtentImpl(this.getNativeResourceHandle());
	}
	private static native boolean isUsingUserExtentImpl(long obj0);
	/**
	 * Get raw data dimension [nx, ny, nz].
	 */
	public SbVec3i32 getDimension()
	{
		SbVec3i32 retVec = new SbVec3i32();
		// Native code writes the three components straight into the new vector's backing array.
		getDimensionImpl(this.getNativeResourceHandle(), retVec.array);
		return retVec;
	}
	private static native void getDimensionImpl(long obj0, int[] arr0);
	protected void buildTile(SoLDMTileID nodeID, SoBufferObject data)
	{
		buildTileImpl(this.getNativeResourceHandle(), nodeID != null ? nodeID.getNativeResourceHandle() : Inventor.ZeroHandle, data != null ? data.getNativeResourceHandle() : Inventor.ZeroHandle);
	}
	private static native void buildTileImpl(long obj0, long obj1, long obj2);
	public int getDataSize()
	{
		return getDataSizeImpl(this.getNativeResourceHandle());
	}
	private static native int getDataSizeImpl(long obj0);
	protected void initReader()
	{
		initReaderImpl(this.getNativeResourceHandle());
	}
	private static native void initReaderImpl(long obj0);
	protected void computeLighting(SbVec3i32 dimensions, SoBufferObject sBuffer)
	{
		// Null dimensions are sent as a null array, and a null buffer as ZeroHandle.
		computeLightingImpl(this.getNativeResourceHandle(), dimensions != null ? dimensions.array : null, sBuffer != null ? sBuffer.getNativeResourceHandle() : Inventor.ZeroHandle);
	}
	private static native void computeLightingImpl(long obj0, int[] arr0, long obj1);
	@Override
	public void handleEvent(SoHandleEventAction action)
	{
		handleEventImpl(this.getNativeResourceHandle(), action != null ? action.getNativeResourceHandle() : Inventor.ZeroHandle);
	}
	private static native void handleEventImpl(long obj0, long obj1);
	/**
	 * Get the LDM reader.
	 */
	public SoLDMReader getLDMReader()
	{
		// The returned wrapper comes from the native handle currently held, not from
		// m_customReader.
		return (SoLDMReader)ObjectManager.getManagedObjectFor(SoLDMReader.class, getLDMReaderImpl(this.getNativeResourceHandle()));
	}
	private static native long getLDMReaderImpl(long obj0);
	/**
	 * Load a tile.
	 *
	 * @param id Identifier for the tile to be loaded.
	 * @param data Buffer receiving the tile data.
	 * @param newData Flag passed to the native read.
	 */
	public void readTile(SoLDMTileID id, SoBufferObject data, boolean newData)
	{
		readTileImpl(this.getNativeResourceHandle(), id != null ? id.getNativeResourceHandle() : Inventor.ZeroHandle, data != null ? data.getNativeResourceHandle() : Inventor.ZeroHandle, newData);
	}
	private static native void readTileImpl(long obj0, long obj1, long obj2, boolean newData);
	/**
	 * Write a tile.
	 *
	 * @param id Identifier for the tile to be written.
	 * @param data Data array.
	 * @param writer Writer object for saving data.
	 */
	public void writeTile(SoLDMTileID id, SoBufferObject data, SoVolumeWriter writer)
	{
		writeTileImpl(this.getNativeResourceHandle(), id != null ? id.getNativeResourceHandle() : Inventor.ZeroHandle, data != null ? data.getNativeResourceHandle() : Inventor.ZeroHandle, writer != null ? writer.getNativeResourceHandle() : Inventor.ZeroHandle);
	}
	private static native void writeTileImpl(long obj0, long obj1, long obj2, long obj3);
	protected void updateFilename()
	{
		updateFilenameImpl(this.getNativeResourceHandle());
	}
	private static native void updateFilenameImpl(long obj0);
	/**
	 * Get minimum and maximum values of the volume, or null if they are not available.
	 */
	public long[] getMinMax()
	{
		long[] min = new long[1];
		long[] max = new long[1];
		int count = 0;
		// This follows the same out-parameter pattern as getDoubleMinMax, but with long values. It
		// returns [min, max], or null.
		if(getMinMaxImpl(this.getNativeResourceHandle(), min, max))
		{
			long[] results = new long[2];
			results[count++] = min[0];
			results[count++] = max[0];
			return results;
		}
		return null;
	}
	private static native boolean getMinMaxImpl(long obj0, long[] min, long[] max);
	/**
	 * Get the dimension [nx, ny, nz] of a tile.
	 */
	public SbVec3i32 getTileDimension()
	{
		SbVec3i32 retVec = new SbVec3i32();
		// Native code writes the three components straight into the new vector's backing array.
		getTileDimensionImpl(this.getNativeResourceHandle(), retVec.array);
		return retVec;
	}
	private static native void getTileDimensionImpl(long obj0, int[] arr0);
	@Override
	public void pick(SoPickAction picker)
	{
		pickImpl(this.getNativeResourceHandle(), picker != null ? picker.getNativeResourceHandle() : Inventor.ZeroHandle);
	}
	private static native void pickImpl(long obj0, long obj1);
	@Override
	public void callback(SoCallbackAction action)
	{
		callbackImpl(this.getNativeResourceHandle(), action != null ? action.getNativeResourceHandle() : Inventor.ZeroHandle);
	}
	private static native void callbackImpl(long obj0, long obj1);
	public boolean finishEditing(int sequenceNumber)
	{
		return finishEditingImpl(this.getNativeResourceHandle(), sequenceNumber);
	}
	private static native boolean finishEditingImpl(long obj0, int sequenceNumber);
	/**
	 * Unloads the data.
	 */
	protected void unload()
	{
		unloadImpl(this.getNativeResourceHandle());
	}
	private static native void unloadImpl(long obj0);
	/**
	 * Edit a tile.
	 *
	 * Edit all values of a tile with the same value.
	 */
	public int editTile(SoLDMTileID tileId, double color)
	{
		// This overload sends the same double to every value of the tile, while the buffer
		// overload below copies content from a buffer.
		return editTileImpl1(this.getNativeResourceHandle(), tileId != null ? tileId.getNativeResourceHandle() : Inventor.ZeroHandle, color);
	}
	private static native int editTileImpl1(long obj0, long obj1, double color);
	/**
	 * Edit a tile with the content of a buffer.
	 */
	public int editTile(SoLDMTileID tileId, SoBufferObject userData)
	{
		return editTileImpl(this.getNativeResourceHandle(), tileId != null ? tileId.getNativeResourceHandle() : Inventor.ZeroHandle, userData != null ? userData.getNativeResourceHandle() : Inventor.ZeroHandle);
	}
	private static native int editTileImpl(long obj0, long obj1, long obj2);
	@Override
	public void doAction(SoAction action)
	{
		doActionImpl(this.getNativeResourceHandle(), action != null ? action.getNativeResourceHandle() : Inventor.ZeroHandle);
	}
	private static native void doActionImpl(long obj0, long obj1);
	/**
	 * Edit the data around a surface.
	 *
	 * @param surface       Surface node.
	 * @param drawThickness Thickness applied around the surface.
	 * @param color         Edit value.
	 */
	public int editSurfaceShape(SoNode surface, float drawThickness, double color)
	{
		return editSurfaceShapeImpl(this.getNativeResourceHandle(), surface != null ? surface.getNativeResourceHandle() : Inventor.ZeroHandle, drawThickness, color);
	}
	private static native int editSurfaceShapeImpl(long obj0, long obj1, float drawThickness, double color);
	/**
	 * Edit boxes centered on the given points.
	 *
	 * @param boxCenters Centers of the boxes; must not be null.
	 * @param boxSize    Size of the boxes.
	 * @param newValue   Edit value.
	 */
	public int editBoxes(Collection<SbVec3i32> boxCenters, int boxSize, double newValue)
	{
		// The explicit check replaces the NullPointerException that toArray would throw with a
		// clearer argument error.
		if(boxCenters == null)
		{
			throw new IllegalArgumentException("boxCenters cannot be null");
		}
		// Elements reach native code in the collection's iteration order, as an Object array of
		// SbVec3i32.
		return editBoxesImpl(this.getNativeResourceHandle(), boxCenters.toArray(), boxSize, newValue);
	}
	private static native int editBoxesImpl(long obj0, Object[] arr0, int boxSize, double newValue);
	/**
	 * Get the number of significant bits in the voxels of the volume.
	 */
	public int numSigBits()
	{
		return numSigBitsImpl(this.getNativeResourceHandle());
	}
	private static native int numSigBitsImpl(long obj0);
	protected void readerChanged()
	{
		readerChangedImpl(this.getNativeResourceHandle());
	}
	private static native void readerChangedImpl(long obj0);
	public static boolean isDataFloat(DataTypes type)
	{
		// type must not be null, since getValue() is called on it directly.
		return isDataFloatImpl(type.getValue());
	}
	private static native boolean isDataFloatImpl(int type);
	public void useFakeData(SoLDMTileID nodeID, SoBufferObject data)
	{
		useFakeDataImpl(this.getNativeResourceHandle(), nodeID != null ? nodeID.getNativeResourceHandle() : Inventor.ZeroHandle, data != null ? data.getNativeResourceHandle() : Inventor.ZeroHandle);
	}
	private static native void useFakeDataImpl(long obj0, long obj1, long obj2);
	public void write(SoWriteAction writeAction)
	{
		writeImpl(this.getNativeResourceHandle(), writeAction != null ? writeAction.getNativeResourceHandle() : Inventor.ZeroHandle);
	}
	private static native void writeImpl(long obj0, long obj1);
	@Override
	public void getBoundingBox(SoGetBoundingBoxAction boxAction)
	{
		getBoundingBoxImpl(this.getNativeResourceHandle(), boxAction != null ? boxAction.getNativeResourceHandle() : Inventor.ZeroHandle);
	}
	private static native void getBoundingBoxImpl(long obj0, long obj1);
	/**
	 * Get layer overlapping of the multidata.
	 * @deprecated 9.0.0.0
	 */
	@Deprecated(since = "9.0.0.0")
	public int getOverlapping()
	{
		return getOverlappingImpl(this.getNativeResourceHandle());
	}
	private static native int getOverlappingImpl(long obj0);
	/**
	 * Get the LDM Topological Octree.
	 */
	public SoLDMTopoOctree getLDMTopoOctree()
	{
		return (SoLDMTopoOctree)ObjectManager.getManagedObjectFor(SoLDMTopoOctree.class, getLDMTopoOctreeImpl(this.getNativeResourceHandle()));
	}
	private static native long getLDMTopoOctreeImpl(long obj0);
	public static int dataSize(DataTypes type)
	{
		// type must not be null, since getValue() is called on it directly.
		return dataSizeImpl(type.getValue());
	}
	private static native int dataSizeImpl(int type);
	@Override
	public void GLRender(SoGLRenderAction action)
	{
		GLRenderImpl(this.getNativeResourceHandle(), action != null ? action.getNativeResourceHandle() : Inventor.ZeroHandle);
	}
	private static native void GLRenderImpl(long obj0, long obj1);
	/**
	 * Edit a sub volume of data.
	 *
	 * Replace a region inside the whole dataset with the content of the buffer.
	 */
	public int editSubVolume(SbBox3i32 bounds, SoBufferObject bufferObject)
	{
		// A null box is sent as a null array, and a null buffer as ZeroHandle.
		return editSubVolumeImpl(this.getNativeResourceHandle(), bounds != null ? bounds.array : null, bufferObject != null ? bufferObject.getNativeResourceHandle() : Inventor.ZeroHandle);
	}
	private static native int editSubVolumeImpl(long obj0, int[] arr0, long obj1);
	public boolean saveEditing()
	{
		return saveEditingImpl(this.getNativeResourceHandle());
	}
	private static native boolean saveEditingImpl(long obj0);
	public boolean isDataInMemory(SoLDMTileID nodeID)
	{
		return isDataInMemoryImpl(this.getNativeResourceHandle(), nodeID != null ? nodeID.getNativeResourceHandle() : Inventor.ZeroHandle);
	}
	private static native boolean isDataInMemoryImpl(long obj0, long obj1);
	public SbVec3f XYZToVoxel(SbVec3f xyz)
	{
		SbVec3f retVec = new SbVec3f();
		// A fresh result vector is filled through its array, so the input vector is not written
		// to. A null input is passed on as a null array.
		XYZToVoxelImpl(this.getNativeResourceHandle(), xyz != null ? xyz.array : null, retVec.array);
		return retVec;
	}
	private static native void XYZToVoxelImpl(long obj0, float[] arr0, float[] arr1);
	public SbBox3f XYZToVoxel(SbBox3f bounds)
	{
		SbBox3f retVec = new SbBox3f();
		// The result box is a fresh object filled through its array. A null input box is passed on
		// as a null array.
		XYZToVoxelImpl1(this.getNativeResourceHandle(), bounds != null ? bounds.array : null, retVec.array);
		return retVec;
	}
	private static native void XYZToVoxelImpl1(long obj0, float[] arr0, float[] arr1);
	public SbVec3f voxelToXYZ(SbVec3f voxelPos)
	{
		SbVec3f retVec = new SbVec3f();
		// A fresh result vector is filled through its array, so the input vector is not written
		// to. A null input is passed on as a null array.
		voxelToXYZImpl(this.getNativeResourceHandle(), voxelPos != null ? voxelPos.array : null, retVec.array);
		return retVec;
	}
	private static native void voxelToXYZImpl(long obj0, float[] arr0, float[] arr1);
	public SbBox3f voxelToXYZ(SbBox3f box)
	{
		SbBox3f retVec = new SbBox3f();
		// The result box is a fresh object filled through its array. A null input box is passed on
		// as a null array.
		voxelToXYZImpl1(this.getNativeResourceHandle(), box != null ? box.array : null, retVec.array);
		return retVec;
	}
	private static native void voxelToXYZImpl1(long obj0, float[] arr0, float[] arr1);
	/**
	 * Return TRUE if edition was done
	 */
	public boolean hasEditedTile()
	{
		return hasEditedTileImpl(this.getNativeResourceHandle());
	}
	private static native boolean hasEditedTileImpl(long obj0);
	/**
	 * Get the LDMDataAccess of this dataset
	 */
	public SoLDMDataAccess getLdmDataAccess()
	{
		return (SoLDMDataAccess)ObjectManager.getManagedObjectFor(SoLDMDataAccess.class, getLdmDataAccessImpl(this.getNativeResourceHandle()));
	}
	private static native long getLdmDataAccessImpl(long obj0);
	/**
	 * Edit a sub volume with a value.
	 */
	public int editSubVolume(SbBox3i32 bounds, double value)
	{
		// A null box is sent as a null array.
		return editSubVolumeImpl1(this.getNativeResourceHandle(), bounds != null ? bounds.array : null, value);
	}
	private static native int editSubVolumeImpl1(long obj0, int[] arr0, double value);
	/**
	 * Static method which determines if the passed DataType is signed or not.
	 */
	public static boolean isDataSigned(DataTypes type)
	{
		// type must not be null, since getValue() is called on it directly.
		return isDataSignedImpl(type.getValue());
	}
	private static native boolean isDataSignedImpl(int type);
	public boolean isInMemory(SoLDMTileID nodeID)
	{
		return isInMemoryImpl(this.getNativeResourceHandle(), nodeID != null ? nodeID.getNativeResourceHandle() : Inventor.ZeroHandle);
	}
	private static native boolean isInMemoryImpl(long obj0, long obj1);
	protected SoVolumeReader getAppropriateReader()
	{
		return (SoVolumeReader)ObjectManager.getManagedObjectFor(SoVolumeReader.class, getAppropriateReaderImpl(this.getNativeResourceHandle()));
	}
	private static native long getAppropriateReaderImpl(long obj0);
	/**
	 * Undoes the edits of the given editing session.
	 */
	public boolean undoEditing(int count)
	{
		return undoEditingImpl(this.getNativeResourceHandle(), count);
	}
	private static native boolean undoEditingImpl(long obj0, int count);
	/**
	 * Redoes the edits of the given editing session.
	 */
	public boolean redoEditing(int count)
	{
		return redoEditingImpl(this.getNativeResourceHandle(), count);
	}
	private static native boolean redoEditingImpl(long obj0, int count);
	/**
	 * Returns the maximum number of data sets.
	 */
	public static int getMaxNumDataSets()
	{
		return getMaxNumDataSetsImpl();
	}
	private static native int getMaxNumDataSetsImpl();
	/**
	 * Starts an editing session; returns its number, or 0 if it could not be started.
	 */
	public int startEditing()
	{
		int[] sequenceNumber = new int[1];
		int count = 0;
		// The native call fills sequenceNumber only when it reports success.
		if(startEditingImpl(this.getNativeResourceHandle(), sequenceNumber))
		{
			return sequenceNumber[0];
		}
		// Because 0 signals that the session could not be started, 0 cannot be used as a valid
		// session number.
		return 0;
	}
	private static native boolean startEditingImpl(long obj0, int[] sequenceNumber);
	/**
	 * Returns true if the data are RGBA data.
	 */
	protected boolean isRGBAData()
	{
		return isRGBADataImpl(this.getNativeResourceHandle());
	}
	private static native boolean isRGBADataImpl(long obj0);
	protected SoDataSet()
	{
		// The native object must exist before getClass() is inspected. Because getClass() returns
		// the runtime class, a subclass constructed through here is registered under its own type,
		// not SoDataSet.
		this(ConstructorCommand.CreateInstance, ctorImpl());
		Class<?> c = getClass();
		initCustomClass(this.getNativeResourceHandle(), this, NativeTypeMap.processCustomClass(c), NativeTypeMap.getNativeTypeName(c));
		// Render engine mode is set only after the custom class is registered with native code.
		initCustomRenderEngineMode(this.getNativeResourceHandle());
	}
	private static native long ctorImpl();
	private static native void nativeDerivedClassInit();
	private native static void initCustomClass(long obj0, Inventor obj1, boolean isRaw, String nativeClassName);
	private native static void initCustomRenderEngineMode(long obj0);
}
