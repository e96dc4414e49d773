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
 * Data set node whose data is provided by a {@link SoVolumeReader}.
 */
public class SoDataSet extends SoNode {
	static {
		// The library is checked first so that the native method below can be linked and
		// registered.
		JarInitializer.checkInit();
		nativeDerivedClassInit();
	}

	// The id of the dataset.
	public final SoSFInt32 dataSetId;
	// The name of the file.
	public final SoSFFilePathString fileName;
	// states compression of the dataset.
	public final SoSFBool useCompressedTexture;
	// texture precision
	public final SoSFUShort texturePrecision;
	// The volume bounding box.
	public final SoSFBox3f extent;
	public final SoSFLDMDataTransform dataTransform;
	// Whether resources are allocated on render
	public final SoSFBool allocateResourceOnRender;
	// Undefined value.
	public final SoSFDouble undefinedValue;
	// resource parameters for out-of-core rendering
	public final SoSFLDMResourceParameters ldmResourceParameters;

	/**
	 * Each constant's integer value is fetched from native code during class initialization. The
	 * ordinal order here is therefore not the numeric value; convert only through getValue and
	 * valueOf.
	 */
	public static enum DataTypes implements IntegerValuedEnum {
		/**
		 * Each getter calls JniInitializer.checkInit before its native call, because these run
		 * during enum initialization, possibly before anything else has loaded the native library.
		 */
		UNSIGNED_BYTE(getUNSIGNEDBYTE()), UNSIGNED_SHORT(getUNSIGNEDSHORT()), UNSIGNED_INT32(getUNSIGNEDINT32()), SIGNED_BYTE(getSIGNEDBYTE()), SIGNED_SHORT(getSIGNEDSHORT()), SIGNED_INT32(getSIGNEDINT32()), FLOAT(getFLOAT()), DOUBLE(getDOUBLE());

		private static int getSIGNEDINT32() {
			JniInitializer.checkInit();
			return getSIGNEDINT32Native();
		}

		private static native int getFLOATNative();

		private static int getSIGNEDSHORT() {
			JniInitializer.checkInit();
			return getSIGNEDSHORTNative();
		}

		private static native int getSIGNEDINT32Native();

		private static int getDOUBLE() {
			JniInitializer.checkInit();
			return getDOUBLENative();
		}

		private DataTypes(int value) {
			this.value = value;
		}

		private static int getFLOAT() {
			JniInitializer.checkInit();
			return getFLOATNative();
		}

		private static native int getDOUBLENative();

		private static native int getSIGNEDSHORTNative();

		private static native int getUNSIGNEDSHORTNative();

		private static int getUNSIGNEDSHORT() {
			JniInitializer.checkInit();
			return getUNSIGNEDSHORTNative();
		}

		private static native int getUNSIGNEDBYTENative();

		private static int getUNSIGNEDBYTE() {
			JniInitializer.checkInit();
			return getUNSIGNEDBYTENative();
		}

		private static native int getSIGNEDBYTENative();

		private static int getSIGNEDBYTE() {
			JniInitializer.checkInit();
			return getSIGNEDBYTENative();
		}

		private static native int getUNSIGNEDINT32Native();

		private static int getUNSIGNEDINT32() {
			JniInitializer.checkInit();
			return getUNSIGNEDINT32Native();
		}

		/**
		 *  Returns the enum element based on the numeric value.
		 *  The mapping for value to enum element is as follows:
		 * <PRE>
		 * new int[] { getUNSIGNEDBYTE(), getUNSIGNEDSHORT(), getUNSIGNEDINT32(),  getSIGNEDBYTE(), getSIGNEDSHORT(), getSIGNEDINT32(),  getFLOAT(), getDOUBLE() } ->
		 * new DataTypes[]{ UNSIGNED_BYTE, UNSIGNED_SHORT, UNSIGNED_INT32, SIGNED_BYTE, SIGNED_SHORT, SIGNED_INT32, FLOAT, DOUBLE }
		 *</PRE>
		 */
		public static DataTypes valueOf(int value)   {
			// The lookup is by the native integer value, not by ordinal, so the result depends on
			// the values the native getters returned at initialization.
			return IntegerValuedEnumHelper.fromIntValue(DataTypes.class, value);
		}

		@Override
		public int getValue() {
			return value;
		}

		private int value;
	}

	@Deprecated
	public abstract class LDMDataModifier {
		/**
		 * Modify data from newly read in tile.
		 *
		 * @param currentTile SbBox3i32 of the new loaded tile.
		 * @param nbComp number of components in the data.
		 * @param dataBuffer data buffer of the tile.
		*/
		public void modifyData(SbBox3i32 currentTile,int nbComp, ByteBuffer dataBuffer) {
		}
	}

	@Deprecated
	public void setLDMDataModifier(LDMDataModifier dataModifier) {
		// Any earlier modifier registered for this native handle is dropped first, so passing null
		// clears the modifier and a second call replaces the first. The map is keyed by the native
		// handle, not by this Java object.
		s_dataModifiers.remove(getNativeResourceHandle());
		if(dataModifier != null) {
			s_dataModifiers.put(getNativeResourceHandle(), dataModifier);
			// The native side is told about the handle only when a modifier is present. Clearing
			// with null removes the Java entry but does not call back into native code.
			setLDMDataModifierNativ(getNativeResourceHandle());
		}
	}

	private static native void setLDMDataModifierNativ(long nativeResourceHandle);

	/**
	 * This is called from native code with the tile's voxel bounds and its data buffer. It looks
	 * up the modifier by the same handle that setLDMDataModifier stored, so the handle must match
	 * getNativeResourceHandle() of the data set.
	 */
	private static void notifyModifier(long handle, int nxmin, int nymin, int nzmin, int nxmax, int nymax, int nzmax, int nbComp, ByteBuffer modifiedData) {
		// The buffer's byte order is set to the platform order so that multi-byte values read
		// through the buffer match the native memory layout. Without this, ByteBuffer defaults to
		// big-endian and reads values wrongly on little-endian hosts.
		modifiedData.order(ByteOrder.nativeOrder());
		// If no modifier is registered for the handle, this returns null, and the call below
		// throws a NullPointerException that the catch block turns into a printed stack trace.
		LDMDataModifier eh = s_dataModifiers.get(handle);
		try {
			// The six ints are passed to SbBox3i32 as min x, y, z followed by max x, y, z, in that
			// order.
			eh.modifyData(new SbBox3i32(nxmin, nymin, nzmin, nxmax, nymax, nzmax), nbComp, modifiedData);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This is shared by all instances and keyed by native handle. Hashtable is synchronized, so
	 * the native callback and setLDMDataModifier may touch it from different threads. Entries stay
	 * until the handle's modifier is set to null.
	 */
	private static Hashtable<Long, LDMDataModifier> s_dataModifiers = new Hashtable<Long, SoDataSet.LDMDataModifier>();

	/**
	 * This holds a Java reference to the reader last given through setReader or setLDMReader,
	 * which keeps that Java object reachable while the native side uses it. It is cleared by
	 * resetReader.
	 */
	private SoVolumeReader m_customReader;

	private void onSetReader(SoVolumeReader reader) {
		m_customReader = reader;
	}
	private void onResetReader() {
		m_customReader = null;

	}
	// State passed to the last setElement call.
	private SoState m_state_setElement;

	private static native int editSubVolumeImpl1(long nativeHandle, int[] subVol, double value);

	private static native void setReaderImpl(long nativeHandle, long reader, boolean writable);

	private static native int editTileImpl1(long nativeHandle, long id, double value);

	private static native void voxelToXYZImpl(long nativeHandle, float[] voxel, float[] xyz);

	private static native int editSolidShapeImpl(long nativeHandle, long shape, double value);

	private static native int getDataTypeImpl(long nativeHandle);

	private static native int editSurfaceShapeImpl(long nativeHandle, long shape, float eps, double value);

	private static native int getDataSizeImpl(long nativeHandle);

	private static native boolean finishEditingImpl(long nativeHandle, int id);

	private static native void XYZToVoxelImpl(long nativeHandle, float[] xyz, float[] voxel);

	private static native boolean startEditingImpl(long nativeHandle, int[] id);

	private static native void computeLightingImpl(long nativeHandle, int[] sizeSub, long mask);

	private static native int editSubVolumeImpl(long nativeHandle, int[] subVol, long bufferdata);

	private static native void voxelToXYZImpl1(long nativeHandle, float[] voxel, float[] xyz);

	private static native int editTileImpl(long nativeHandle, long id, long bufferdata);

	private static native long ctorImpl();

	private static native int editBoxesImpl(long nativeHandle, Object[] boxCenters, int radius, double value);

	private static native void getBoundingBoxImpl(long nativeHandle, long action);

	private static native long getReaderImpl(long nativeHandle);

	private static native void handleEventImpl(long nativeHandle, long action);

	private static native void setLDMReaderImpl(long nativeHandle, long reader);

	private static native int numSigBitsImpl(long nativeHandle);

	private static native boolean getMinMaxImpl(long nativeHandle, long[] min, long[] max);

	private static native void GLRenderImpl(long nativeHandle, long action);

	private static native void callbackImpl(long nativeHandle, long action);

	private static native void doActionImpl(long nativeHandle, long action);

	private static native boolean redoEditingImpl(long nativeHandle, int id);

	private static native void useFakeDataImpl(long nativeHandle, long id, long bufferdata);

	private static native boolean undoEditingImpl(long nativeHandle, int id);

	private static native boolean getDoubleMinMaxImpl(long nativeHandle, double[] min, double[] max);

	private static native long getLDMReaderImpl(long nativeHandle);

	private static native void writeImpl(long nativeHandle, long action);

	private static native boolean hasEditedTileImpl(long nativeHandle);

	private static native void setElementImpl(long nativeHandle, long state);

	private static native boolean isDataFloatImpl(int dataType);

	private static native int getOverlappingImpl(long nativeHandle);

	private static native boolean isDataSignedImpl(int dataType);

	private static native boolean isRGBADataImpl(long nativeHandle);

	private static native void XYZToVoxelImpl1(long nativeHandle, float[] xyz, float[] voxel);

	private static native int getMaxNumDataSetsImpl();

	private static native void buildTileImpl(long nativeHandle, long id, long buffer);

	private static native void nativeDerivedClassInit();

	private static native void initCustomRenderEngineMode(long nativeHandle);

	private static native void pickImpl(long nativeHandle, long action);

	private static native long getLDMTopoOctreeImpl(long nativeHandle);

	private static native int dataSizeImpl(int dataType);

	private static native void initCustomClass(long nativeHandle, Inventor instance, boolean isCustomClass, String nativeTypeName);

	private static native void resetReaderImpl(long nativeHandle);

	private static native void getDimensionImpl(long nativeHandle, int[] dimension);

	private static native boolean isInMemoryImpl(long nativeHandle, long tile);

	private static native long getAppropriateReaderImpl(long nativeHandle);

	private static native void writeTileImpl(long nativeHandle, long id, long buffer, long writer);

	private static native boolean loadImpl(long nativeHandle, long state);

	private static native boolean isUsingUserExtentImpl(long nativeHandle);

	private static native long getLdmDataAccessImpl(long nativeHandle);

	private static native boolean isDataInMemoryImpl(long nativeHandle, long tile);

	private static native boolean enableMultidataImpl(long nativeHandle, long state);

	private static native void readerChangedImpl(long nativeHandle);

	private static native int getDatumSizeImpl(long nativeHandle);

	private static native void initReaderImpl(long nativeHandle);

	private static native void getTileDimensionImpl(long nativeHandle, int[] dimension);

	private static native void readTileImpl(long nativeHandle, long id, long buffer, boolean exactSize);

	private static native void unloadImpl(long nativeHandle);

	private static native void updateFilenameImpl(long nativeHandle);

	private static native void releaseMemoryImpl(long nativeHandle);

	static native String getClassTypeId();

	/**
	 * This wraps an existing native node. Each public field is bound to the native field of the
	 * same name, and those names must match the native field names exactly.
	 */
	protected SoDataSet(Inventor.ConstructorCommand command, long nativeResourceHandle) {
		super(command, nativeResourceHandle);
		initializeFields();
		dataSetId = (SoSFInt32)ObjectManager.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "dataSetId"));
		fileName = (SoSFFilePathString)ObjectManager.getManagedObjectFor(SoSFFilePathString.class, getFieldHandle(getNativeResourceHandle(), "fileName"));
		useCompressedTexture = (SoSFBool)ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(getNativeResourceHandle(), "useCompressedTexture"));
		texturePrecision = (SoSFUShort)ObjectManager.getManagedObjectFor(SoSFUShort.class, getFieldHandle(getNativeResourceHandle(), "texturePrecision"));
		extent = (SoSFBox3f)ObjectManager.getManagedObjectFor(SoSFBox3f.class, getFieldHandle(getNativeResourceHandle(), "extent"));
		dataTransform = (SoSFLDMDataTransform)ObjectManager.getManagedObjectFor(SoSFLDMDataTransform.class, getFieldHandle(getNativeResourceHandle(), "dataTransform"));
		allocateResourceOnRender = (SoSFBool)ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(getNativeResourceHandle(), "allocateResourceOnRender"));
		undefinedValue = (SoSFDouble)ObjectManager.getManagedObjectFor(SoSFDouble.class, getFieldHandle(getNativeResourceHandle(), "undefinedValue"));
		ldmResourceParameters = (SoSFLDMResourceParameters)ObjectManager.getManagedObjectFor(SoSFLDMResourceParameters.class, getFieldHandle(getNativeResourceHandle(), "ldmResourceParameters"));
	}

	/**
	 * This builds the node from a native type name and its constructor arguments, then binds the
	 * same nine fields as the handle-based constructor. Keep both lists in step when adding a
	 * field.
	 */
	protected SoDataSet(Inventor.ConstructorCommand command, String realInventorTypeName, Object... variadicConstructorArgs) {
		super(command, realInventorTypeName, variadicConstructorArgs);
		initializeFields();
		dataSetId = (SoSFInt32)ObjectManager.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "dataSetId"));
		fileName = (SoSFFilePathString)ObjectManager.getManagedObjectFor(SoSFFilePathString.class, getFieldHandle(getNativeResourceHandle(), "fileName"));
		useCompressedTexture = (SoSFBool)ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(getNativeResourceHandle(), "useCompressedTexture"));
		texturePrecision = (SoSFUShort)ObjectManager.getManagedObjectFor(SoSFUShort.class, getFieldHandle(getNativeResourceHandle(), "texturePrecision"));
		extent = (SoSFBox3f)ObjectManager.getManagedObjectFor(SoSFBox3f.class, getFieldHandle(getNativeResourceHandle(), "extent"));
		dataTransform = (SoSFLDMDataTransform)ObjectManager.getManagedObjectFor(SoSFLDMDataTransform.class, getFieldHandle(getNativeResourceHandle(), "dataTransform"));
		allocateResourceOnRender = (SoSFBool)ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(getNativeResourceHandle(), "allocateResourceOnRender"));
		undefinedValue = (SoSFDouble)ObjectManager.getManagedObjectFor(SoSFDouble.class, getFieldHandle(getNativeResourceHandle(), "undefinedValue"));
		ldmResourceParameters = (SoSFLDMResourceParameters)ObjectManager.getManagedObjectFor(SoSFLDMResourceParameters.class, getFieldHandle(getNativeResourceHandle(), "ldmResourceParameters"));
	}

	/**
	 * Sets the reader; the data is not editable.
	 */
	public void setReader(SoVolumeReader reader) {
		setReader(reader, false);
	}

	protected void updateFilename() {
		updateFilenameImpl(getNativeResourceHandle());
	}


	/**
	 * Deletes the internal buffers.
	 */
	protected void releaseMemory() {
		releaseMemoryImpl(getNativeResourceHandle());
	}


	/**
	 * Creates a data set node.
	 */
	protected SoDataSet() {
		// The native instance is created first and wrapped through the handle constructor.
		// Registration of the Java class and the render-engine mode must follow, because both need
		// the handle that now exists.
		this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
		Class clazz = getClass();
		// This tells native code whether this is a Java subclass and which native type name it
		// maps to, so that overridden methods can be called back into Java.
		initCustomClass(getNativeResourceHandle(), this, NativeTypeMap.processCustomClass(clazz), NativeTypeMap.getNativeTypeName(clazz));
		initCustomRenderEngineMode(getNativeResourceHandle());
	}

	/**
	 * Initializes the reader.
     */
	protected void initReader() {
		initReaderImpl(getNativeResourceHandle());
	}

	/**
	 * Collects reader information
	 */
	protected void readerChanged() {
		readerChangedImpl(getNativeResourceHandle());
	}

	/**
	 * Common part of all setElement
	 */
	protected void setElement(SoState state) {
		// The state is kept before the native call so that the Java wrapper stays referenced while
		// native code may use it.
		m_state_setElement = state;
		// A null state is passed as Inventor.ZeroHandle; the same null-to-ZeroHandle mapping is
		// used for every object argument in this class.
		setElementImpl(getNativeResourceHandle(), ((state != null)?(state.getNativeResourceHandle()):(Inventor.ZeroHandle)));
	}


	/**
	 * Returns the appropriate reader.
	 * @return a reader to read data.
	 */
	protected  SoVolumeReader getAppropriateReader() {
		return (SoVolumeReader)ObjectManager.getManagedObjectFor(SoVolumeReader.class, getAppropriateReaderImpl(getNativeResourceHandle()));
	}


	/**
	 * Sets up for multidata traversal.
	 */
	protected boolean enableMultidata(SoState state) {
		return enableMultidataImpl(getNativeResourceHandle(), ((state != null)?(state.getNativeResourceHandle()):(Inventor.ZeroHandle)));
	}

	/**
	 * Frees memory.
	 */
	protected void unload() {
		unloadImpl(getNativeResourceHandle());
	}


	/**
	 * Compute lighting using mask
	 */
	protected void computeLighting(SbVec3i32 sizeSub, SoBufferObject mask) {
		// A null sizeSub is passed as a null array rather than as a zero handle.
		computeLightingImpl(getNativeResourceHandle(), ((sizeSub != null)?(sizeSub.array):(null)), ((mask != null)?(mask.getNativeResourceHandle()):(Inventor.ZeroHandle)));
	}

	/**
	 * Loads some or all of the data set.
	 */
	protected boolean load(SoState state) {
		return loadImpl(getNativeResourceHandle(), ((state != null)?(state.getNativeResourceHandle()):(Inventor.ZeroHandle)));
	}

	/**
	 * Is Data RGBA
	 */
	protected boolean isRGBAData() {
		return isRGBADataImpl(getNativeResourceHandle());
	}

	/**
	 * @param resource resource to fill
	 * @param rb resource buffer
	 */
	protected void buildTile(SoLDMTileID resource, SoBufferObject rb) {
		buildTileImpl(getNativeResourceHandle(), ((resource != null)?(resource.getNativeResourceHandle()):(Inventor.ZeroHandle)), ((rb != null)?(rb.getNativeResourceHandle()):(Inventor.ZeroHandle)));
	}

	/**
	 * Is using user extent node
	 */
	protected boolean isUsingUserExtent() {
		return isUsingUserExtentImpl(getNativeResourceHandle());
	}

	/**
	 * Resets the reader.
	 */
	public void resetReader() {
		// The Java reference is cleared before the native reset, matching the order in setReader,
		// where the Java reference is stored before the native call.
		onResetReader();
		resetReaderImpl(getNativeResourceHandle());
	}

	/**
	 * Returns the overlapping value of the data set.
	 */
	@Deprecated
	public int getOverlapping() {
		return getOverlappingImpl(getNativeResourceHandle());
	}

	/**
	 * size for dataSetDataType
	 */
	public static int dataSize(DataTypes dataSetDataType) {
		// This throws a NullPointerException when dataSetDataType is null, because getValue is
		// called on it; the same holds for isDataSigned and isDataFloat.
		return dataSizeImpl(dataSetDataType.getValue());
	}

	/**
	 * @return TRUE if the tile is in memory.
	 */
	public boolean isInMemory(SoLDMTileID tile) {
		return isInMemoryImpl(getNativeResourceHandle(), ((tile != null)?(tile.getNativeResourceHandle()):(Inventor.ZeroHandle)));
	}

	/**
	 * Converts a voxel position to a geometric position.
	 */
	public SbVec3f voxelToXYZ(SbVec3f voxel) {
		// The result is written straight into the new vector's backing array by native code. Each
		// call returns a fresh object.
		SbVec3f xyz =new SbVec3f();
		voxelToXYZImpl(getNativeResourceHandle(), ((voxel != null)?(voxel.array):(null)), xyz.array);
		return xyz;
	}

	/**
	 * Converts a geometric position to a voxel position.
	 */
	public SbVec3f XYZToVoxel(SbVec3f xyz) {
		SbVec3f voxel =new SbVec3f();
		XYZToVoxelImpl(getNativeResourceHandle(), ((xyz != null)?(xyz.array):(null)), voxel.array);
		return voxel;
	}

	/**
	 * Write action
	 */
	public void write(SoWriteAction action) {
		writeImpl(getNativeResourceHandle(), ((action != null)?(action.getNativeResourceHandle()):(Inventor.ZeroHandle)));
	}

	/**
	 * Returns the tree topology.
	 */
	public SoLDMTopoOctree getLDMTopoOctree() {
		return (SoLDMTopoOctree)ObjectManager.getManagedObjectFor(SoLDMTopoOctree.class, getLDMTopoOctreeImpl(getNativeResourceHandle()));
	}

	/**
	 * @return FALSE if the data of the tile is not in memory.
	 */
	public boolean isDataInMemory(SoLDMTileID tile) {
		return isDataInMemoryImpl(getNativeResourceHandle(), ((tile != null)?(tile.getNativeResourceHandle()):(Inventor.ZeroHandle)));
	}

	/**
	 * True if type contains a signed integer
	 */
	public static boolean isDataSigned(DataTypes dataSetDataType) {
		return isDataSignedImpl(dataSetDataType.getValue());
	}

	/**
	 * Converts a geometric box to voxel coordinates.
	 */
	public SbBox3f XYZToVoxel(SbBox3f xyz) {
		SbBox3f voxel =new SbBox3f();
		XYZToVoxelImpl1(getNativeResourceHandle(), ((xyz != null)?(xyz.array):(null)), voxel.array);
		return voxel;
	}

	/**
	 * Returns the datum size.
	 */
	public int getDatumSize() {
		return getDatumSizeImpl(getNativeResourceHandle());
	}

	/**
	 * Returns the dimensions three-dimensional vector.
	 */
	public SbVec3i32 getDimension() {
		SbVec3i32 voxel =new SbVec3i32();
		getDimensionImpl(getNativeResourceHandle(), voxel.array);
		return voxel;
	}

	/**
	 * Returns the tile dimensions three-dimensional vector.
	 */
	public SbVec3i32 getTileDimension() {
		SbVec3i32 voxel =new SbVec3i32();
		getTileDimensionImpl(getNativeResourceHandle(), voxel.array);
		return voxel;
	}

	/**
	 * Returns the current maximum number of data sets
	 */
	public static int getMaxNumDataSets() {
		return getMaxNumDataSetsImpl();
	}

	/**
	 * True if type contains a floating-point value
	 */
	public static boolean isDataFloat(DataTypes dataSetDataType) {
		return isDataFloatImpl(dataSetDataType.getValue());
	}

	/**
	 * @param resource resource to write
	 * @param rb resource buffer
	 * @param writer the writer to use
	 */
	public void writeTile(SoLDMTileID resource, SoBufferObject rb, SoVolumeWriter writer) {
		writeTileImpl(getNativeResourceHandle(), ((resource != null)?(resource.getNativeResourceHandle()):(Inventor.ZeroHandle)), ((rb != null)?(rb.getNativeResourceHandle()):(Inventor.ZeroHandle)), ((writer != null)?(writer.getNativeResourceHandle()):(Inventor.ZeroHandle)));
	}

	/**
	 * Converts a voxel box to geometric coordinates.
	 */
	public SbBox3f voxelToXYZ(SbBox3f voxel) {
		SbBox3f xyz =new SbBox3f();
		voxelToXYZImpl1(getNativeResourceHandle(), ((voxel != null)?(voxel.array):(null)), xyz.array);
		return xyz;
	}

	/**
	 * interface with readers
	 */
	public void readTile(SoLDMTileID resource, SoBufferObject rb, boolean exactSize) {
		readTileImpl(getNativeResourceHandle(), ((resource != null)?(resource.getNativeResourceHandle()):(Inventor.ZeroHandle)), ((rb != null)?(rb.getNativeResourceHandle()):(Inventor.ZeroHandle)), exactSize);
	}

	/**
	 * interface with readers
	 */
	public void setLDMReader(SoLDMReader vreader) {
		// The Java reference is updated before the native reader is replaced, so a null reader
		// also clears m_customReader.
		onSetReader(vreader);
		setLDMReaderImpl(getNativeResourceHandle(), ((vreader != null)?(vreader.getNativeResourceHandle()):(Inventor.ZeroHandle)));
	}

	/**
	 * handle event
	 */
	public void handleEvent(SoHandleEventAction action) {
		handleEventImpl(getNativeResourceHandle(), ((action != null)?(action.getNativeResourceHandle()):(Inventor.ZeroHandle)));
	}

	/**
	 * Returns the reader.
	 */
	public SoVolumeReader getReader() {
		return (SoVolumeReader)ObjectManager.getManagedObjectFor(SoVolumeReader.class, getReaderImpl(getNativeResourceHandle()));
	}

	/**
	 * pick action
	 */
	public void pick(SoPickAction action) {
		pickImpl(getNativeResourceHandle(), ((action != null)?(action.getNativeResourceHandle()):(Inventor.ZeroHandle)));
	}

	/**
	 * Return true if some buffer have been edited
	 */
	public boolean hasEditedTile() {
		return hasEditedTileImpl(getNativeResourceHandle());
	}

	/**
	 * interface with readers
	 * @param reader vol reader
	 * @param writable if the data can be edited
	 */
	public void setReader(SoVolumeReader reader, boolean writable) {
		onSetReader(reader);
		// The Java reference is stored first, so a null reader clears it while the native side
		// receives ZeroHandle.
		setReaderImpl(getNativeResourceHandle(), ((reader != null)?(reader.getNativeResourceHandle()):(Inventor.ZeroHandle)), writable);
	}

	/**
	 * Returns the LDM reader.
	 */
	public SoLDMReader getLDMReader() {
		return (SoLDMReader)ObjectManager.getManagedObjectFor(SoLDMReader.class, getLDMReaderImpl(getNativeResourceHandle()));
	}

	/**
	 * callback
	 */
	public void callback(SoCallbackAction action) {
		callbackImpl(getNativeResourceHandle(), ((action != null)?(action.getNativeResourceHandle()):(Inventor.ZeroHandle)));
	}

	/**
	 * Determine the min and max values
	 */
	public long[] getMinMax() {
		long[] min =new long[1];
		long[] max =new long[1];
		// If native code reports failure, this returns null. Otherwise it returns a two-element
		// array in the order {min, max}.
		return ((getMinMaxImpl(getNativeResourceHandle(), min, max))?(new long[] {min[0],max[0]}):(null));
	}

	/**
	 * Determine the min and max values
	 */
	public double[] getDoubleMinMax() {
		double[] min =new double[1];
		double[] max =new double[1];
		// This returns null on failure, or {min, max} as doubles.
		return ((getDoubleMinMaxImpl(getNativeResourceHandle(), min, max))?(new double[] {min[0],max[0]}):(null));
	}

	/**
	 * @return the number of significant bits for the data.
	 */
	public int numSigBits() {
		return numSigBitsImpl(getNativeResourceHandle());
	}

	/**
	 * get bounding box
	 */
	public void getBoundingBox(SoGetBoundingBoxAction action) {
		getBoundingBoxImpl(getNativeResourceHandle(), ((action != null)?(action.getNativeResourceHandle()):(Inventor.ZeroHandle)));
	}

	/**
	 * size of one element.
	 */
	public int getDataSize() {
		return getDataSizeImpl(getNativeResourceHandle());
	}

	/**
	 * GL render action
	 */
	public void GLRender(SoGLRenderAction action) {
		GLRenderImpl(getNativeResourceHandle(), ((action != null)?(action.getNativeResourceHandle()):(Inventor.ZeroHandle)));
	}

	/**
	 * generic action
	 */
	public void doAction(SoAction action) {
		doActionImpl(getNativeResourceHandle(), ((action != null)?(action.getNativeResourceHandle()):(Inventor.ZeroHandle)));
	}

	/**
	 * Edits a whole tile with the given data.
	 * @param id tile ID.
	 * @param input_bufferdata object which has to be used to fill data
	 */
	public int editTile(SoLDMTileID id, SoBufferObject input_bufferdata) {
		return editTileImpl(getNativeResourceHandle(), ((id != null)?(id.getNativeResourceHandle()):(Inventor.ZeroHandle)), ((input_bufferdata != null)?(input_bufferdata.getNativeResourceHandle()):(Inventor.ZeroHandle)));
	}

	/**
	 * @param subVol sub volume.
	 * @param bufferdata object which must be used to fill data
	 */
	public int editSubVolume(SbBox3i32 subVol, SoBufferObject bufferdata) {
		return editSubVolumeImpl(getNativeResourceHandle(), ((subVol != null)?(subVol.array):(null)), ((bufferdata != null)?(bufferdata.getNativeResourceHandle()):(Inventor.ZeroHandle)));
	}

	/**
	 * Edit a whole tile and fill with a fixed value
	 * @param id tile ID.
	 * @param value fixed value to fill the tile.
	 */
	public int editTile(SoLDMTileID id, double value) {
		return editTileImpl1(getNativeResourceHandle(), ((id != null)?(id.getNativeResourceHandle()):(Inventor.ZeroHandle)), value);
	}

	/**
	 * Call finishEditing when the edition is over.
	 * @param id id got from the startEditing method.
	 * @return TRUE if the editing has been finished successfully.
	 */
	public boolean finishEditing(int id) {
		return finishEditingImpl(getNativeResourceHandle(), id);
	}

	public SoLDMDataAccess getLdmDataAccess() {
		return (SoLDMDataAccess)ObjectManager.getManagedObjectFor(SoLDMDataAccess.class, getLdmDataAccessImpl(getNativeResourceHandle()));
	}

	/**
	 * get data type
	 */
	public DataTypes getDataType() {
		// The native integer is mapped back to a constant by value, as DataTypes.valueOf does.
		return IntegerValuedEnumHelper.fromIntValue(DataTypes.class, getDataTypeImpl(getNativeResourceHandle()));
	}

	/**
	 * Method to enter in edition mode.
	 * @return the editing id, or 0 if editing could not be started.
	 */
	public int startEditing() {
		int[] id =new int[1];
		// An id of 0 signals that editing could not start, so 0 must never be passed to
		// finishEditing, undoEditing or redoEditing.
		return ((startEditingImpl(getNativeResourceHandle(), id))?(id[0]):(0));
	}

	/**
	 * undo possible editing.
	 * @param id id got from the startEditing method.
	 * @return TRUE if the request succeeded.
	 */
	public boolean undoEditing(int id) {
		return undoEditingImpl(getNativeResourceHandle(), id);
	}

	/**
	 * @param id id of the tile to fill with the fake data.
	 * @param input_bufferdata object which has to be filled with fake data.
	 */
	public void useFakeData(SoLDMTileID id, SoBufferObject input_bufferdata) {
		useFakeDataImpl(getNativeResourceHandle(), ((id != null)?(id.getNativeResourceHandle()):(Inventor.ZeroHandle)), ((input_bufferdata != null)?(input_bufferdata.getNativeResourceHandle()):(Inventor.ZeroHandle)));
	}

	/**
	 * redo possible editing.
	 * @param id id got from the startEditing method.
	 * @return TRUE if the request succeeded.
	 */
	public boolean redoEditing(int id) {
		return redoEditingImpl(getNativeResourceHandle(), id);
	}

	/**
	 * Edit boxes at voxel level for the current resolution
	 * @param SbVec3i32boxCenters centers of the boxes to edit.
	 * @param nRadius tool radius in voxels
	 * @param value fixed value to fill the boxes.
	 */
	public int editBoxes(Collection<SbVec3i32> SbVec3i32boxCenters, int nRadius, double value) {
		// This is rejected explicitly because toArray would otherwise throw a
		// NullPointerException. Individual null elements in the collection are passed through as
		// they are.
		if(SbVec3i32boxCenters== null)
			throw new IllegalArgumentException("boxCenters cannot be null");

		// The collection is flattened to an Object array of SbVec3i32, in the collection's
		// iteration order.
		return editBoxesImpl(getNativeResourceHandle(), SbVec3i32boxCenters.toArray(), nRadius, value);
	}

	/**
	 * fill a sub volume with a fixed value
	 * @param subVol sub volume to fill.
	 * @param value fixed value to fill the sub volume.
	 */
	public int editSubVolume(SbBox3i32 subVol, double value) {
		// A null subVol is passed as a null array.
		return editSubVolumeImpl1(getNativeResourceHandle(), ((subVol != null)?(subVol.array):(null)), value);
	}

	/**
	 * fill the data setting its value where there is the shape node
	 * @param shape node defining the volume to fill
	 * @param eps precision to apply to the shape to define more or less voxels
	 * @param value fixed value to fill the sub volumes.
	 */
	public int editSurfaceShape(SoNode shape, float eps, double value) {
		return editSurfaceShapeImpl(getNativeResourceHandle(), ((shape != null)?(shape.getNativeResourceHandle()):(Inventor.ZeroHandle)), eps, value);
	}

	/**
	 * fill the data setting its value where there is the shape node
	 * @param shape node defining the volume to fill
	 * @param value fixed value to fill the sub volumes.
	 */
	public int editSolidShape(SoNode shape, double value) {
		return editSolidShapeImpl(getNativeResourceHandle(), ((shape != null)?(shape.getNativeResourceHandle()):(Inventor.ZeroHandle)), value);
	}


}
