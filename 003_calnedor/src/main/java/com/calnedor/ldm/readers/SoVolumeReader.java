package com.calnedor.ldm.readers;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbBox2i32;
import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbBox3i32;
import com.calnedor.inventor.SbVec2d;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.devices.SoBufferObject;
import com.calnedor.inventor.devices.SoCpuBufferObject;
import com.calnedor.inventor.fields.SoFieldContainer;
import com.calnedor.ldm.internal.JarInitializer;
import com.calnedor.ldm.internal.JniInitializer;
import com.calnedor.ldm.nodes.SoDataSet;
import com.calnedor.ldm.writers.SoVolumeWriter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class SoVolumeReader extends SoFieldContainer {

	static {
		// Loads the native side before any native method of this class can run.
		JarInitializer.checkInit();
	}
	
	/**
	 * Each constant's integer is fetched from native code at class load, so the values always
	 * match the native enum rather than the Java ordinal.
	 */
	public enum ReadErrors implements IntegerValuedEnum {
		/** No error */
		RD_NO_ERROR(getRDNOERROR()),
		/** The file could not be opened */
		RD_FILE_NOT_FOUND_ERROR(getRDFILENOTFOUNDERROR()),
		/** The file is corrupted, no data were found */
		RD_INVALID_DATA_ERROR(getRDINVALIDDATAERROR()),
		/** The format is valid but for some members the type is not supported */
		RD_UNSUPPORTED_DATA_TYPE_ERROR(getRDUNSUPPORTEDDATATYPEERROR()),
		/** The format is not supported */
		RD_FILE_FORMAT_NOT_VALID_ERROR(getRDFILEFORMATNOTVALIDERROR()),
		RD_UNKNOWN_ERROR(getRDUNKNOWNERROR());
		
		private ReadErrors(int value) { this.value = value; }
		
		public int getValue() {
			return value;
		}
		
		public static ReadErrors valueOf(int value) {
			return (ReadErrors) IntegerValuedEnumHelper.fromIntValue(ReadErrors.class, value);
		}
		
		private int value;
		
		private static int getRDNOERROR() {
			// Ensures the JNI library is loaded before the native getter is called during enum
			// initialization.
			JniInitializer.checkInit();
			return getRDNOERRORNative();
		}
		private static native int getRDNOERRORNative();

		private static int getRDFILENOTFOUNDERROR() {
			JniInitializer.checkInit();
			return getRDFILENOTFOUNDERRORNative();
		}
		private static native int getRDFILENOTFOUNDERRORNative();

		private static int getRDINVALIDDATAERROR() {
			JniInitializer.checkInit();
			return getRDINVALIDDATAERRORNative();
		}
		private static native int getRDINVALIDDATAERRORNative();

		private static int getRDUNSUPPORTEDDATATYPEERROR() {
			JniInitializer.checkInit();
			return getRDUNSUPPORTEDDATATYPEERRORNative();
		}
		private static native int getRDUNSUPPORTEDDATATYPEERRORNative();

		private static int getRDFILEFORMATNOTVALIDERROR() {
			JniInitializer.checkInit();
			return getRDFILEFORMATNOTVALIDERRORNative();
		}
		private static native int getRDFILEFORMATNOTVALIDERRORNative();
		
		private static int getRDUNKNOWNERROR() {
			JniInitializer.checkInit();
			return getRDUNKNOWNERRORNative();
		}
		private static native int getRDUNKNOWNERRORNative();
	}
	
	
	
	
	/**
	 * Readers list
	 */
	public enum ReaderTypes implements IntegerValuedEnum {
		/** No reader */
		NO_READER(getNOREADER()),
		/** Amira file */
		AM(getAM()),
		/** AVS file */
		AVS(getAVS()),
		/** DICOM files */
		DICOM(getDICOM()),
		/** Generic reader */
		GENERIC(getGENERIC()),
		/** LDM file */
		LDM(getLDM()),
		/** In-memory data */
		MEMORY(getMEMORY()),
		/** Raster stack files */
		RASTERSTACK(getRASTERSTACK()),
		/** SEG-Y files */
		SEGY(getSEGY()),
		/** .vol files */
		VOL(getVOL()),
		/** .vox files */
		VOX(getVOX()),
		TIFF(getTIFF()),
		/** .mrc files */
		MRC(getMRC());
		
		private ReaderTypes(int value) { this.value = value; }
		
		public int getValue() {
			return value;
		}
		
		public static ReaderTypes valueOf(int value) {
			return (ReaderTypes) IntegerValuedEnumHelper.fromIntValue(ReaderTypes.class, value);
		}
		
		private int value;
		
		private static int getNOREADER() {
			JniInitializer.checkInit();
			return getNOREADERNative();
		}
		private static native int getNOREADERNative();

		private static int getAM() {
			JniInitializer.checkInit();
			return getAMNative();
		}
		private static native int getAMNative();

		private static int getAVS() {
			JniInitializer.checkInit();
			return getAVSNative();
		}
		private static native int getAVSNative();

		private static int getDICOM() {
			JniInitializer.checkInit();
			return getDICOMNative();
		}
		private static native int getDICOMNative();

		private static int getGENERIC() {
			JniInitializer.checkInit();
			return getGENERICNative();
		}
		private static native int getGENERICNative();

		private static int getLDM() {
			JniInitializer.checkInit();
			return getLDMNative();
		}
		private static native int getLDMNative();

		private static int getMEMORY() {
			JniInitializer.checkInit();
			return getMEMORYNative();
		}
		private static native int getMEMORYNative();

		private static int getRASTERSTACK() {
			JniInitializer.checkInit();
			return getRASTERSTACKNative();
		}
		private static native int getRASTERSTACKNative();

		private static int getSEGY() {
			JniInitializer.checkInit();
			return getSEGYNative();
		}
		private static native int getSEGYNative();

		private static int getVOL() {
			JniInitializer.checkInit();
			return getVOLNative();
		}
		private static native int getVOLNative();

		private static int getVOX() {
			JniInitializer.checkInit();
			return getVOXNative();
		}
		private static native int getVOXNative();

		private static int getTIFF() {
			JniInitializer.checkInit();
			return getTIFFNative();
		}
		private static native int getTIFFNative();
		
		private static int getMRC() {
			JniInitializer.checkInit();
			return getMRCNative();
		}
		private static native int getMRCNative();
	}
	
	
	
	
	/**
	 * Index of coordinate axis.
	 */
	public enum Axis implements IntegerValuedEnum {
		/** x axis */
		X(getX()),
		/** y axis */
		Y(getY()),
		/** z axis */
		Z(getZ());
		
		private Axis(int value) { this.value = value; }
		
		public int getValue() {
			return value;
		}
		
		public static Axis valueOf(int value) {
			return (Axis) IntegerValuedEnumHelper.fromIntValue(Axis.class, value);
		}
		
		private int value;
		
		private static int getX() {
			JniInitializer.checkInit();
			return getXNative();
		}
		private static native int getXNative();

		private static int getY() {
			JniInitializer.checkInit();
			return getYNative();
		}
		private static native int getYNative();

		private static int getZ() {
			JniInitializer.checkInit();
			return getZNative();
		}
		private static native int getZNative();
	}
	
	
	public enum CoordinateTypes implements IntegerValuedEnum {
		/** Uniform distance between coordinates in each dimension */
		COORDINATES_UNIFORM(getCOORDINATESUNIFORM()),
		/** Non uniform distance between two coordinates for each dimension */
		COORDINATES_RECTILINEAR(getCOORDINATESRECTILINEAR());
		
		private CoordinateTypes(int value) { this.value = value; }
		
		public int getValue() {
			return value;
		}
		
		public static CoordinateTypes valueOf(int value) {
			return (CoordinateTypes) IntegerValuedEnumHelper.fromIntValue(CoordinateTypes.class, value);
		}
		
		private int value;
		
		private static int getCOORDINATESUNIFORM() {
			JniInitializer.checkInit();
			return getCOORDINATESUNIFORMNative();
		}
		private static native int getCOORDINATESUNIFORMNative();

		private static int getCOORDINATESRECTILINEAR() {
			JniInitializer.checkInit();
			return getCOORDINATESRECTILINEARNative();
		}
		private static native int getCOORDINATESRECTILINEARNative();
	}
	
	/**
	 * Plain holder filled by getDataChar; notifyGetDataChar requires every field to be non-null.
	 */
	public static class DataInfo {
		/** Real size of data */
		public SbBox3f size;
		/** Data type */
		public SoDataSet.DataTypes type;
		/** Stored number of samples along each direction */
		public SbVec3i32 dim;
		
		public ReadErrors readError;
		
		static {
			JniInitializer.checkInit();
		}
	}
	
	/**
	 * True only for readers built with the no-argument constructor; it switches several methods
	 * below to Java-side defaults in place of native calls.
	 */
	private boolean customVolumeReader = false;

	
	private static native long ctorImpl();
	
	/**
	 * Called by classes that subclass this reader.
	 * 
	 * @param command Command passed to the superclass constructor.
	 * @param handle Pre-allocated native handle. The handle is used when
	 * instantiating the object peer.
	 */
	protected SoVolumeReader(Inventor.ConstructorCommand command, long handle) {
		super(command, handle);		
		initializeFields();
	}
	
	
	/**
	 * Constructor for custom readers implemented in Java.
	 */
	protected SoVolumeReader() {
		// Creates a fresh native peer through ctorImpl before the flag is set, so the flag is
		// false during field initialization in the superclass constructor.
		this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
		customVolumeReader = true;
	}
	
	/**
	 * Guard for getDataChar: a Java custom reader that does not override it would otherwise call
	 * the native base implementation on its own peer.
	 */
	private void onGetDataChar() {
		if (customVolumeReader==true) {
			throw new UnsupportedOperationException("Method must be reimplemented.");
		}
	}
	
	/**
	 * Same guard for getSubSlice, which custom readers must override.
	 */
	private void onGetSubSlice() {
		if (customVolumeReader==true) {
			throw new UnsupportedOperationException("Method must be reimplemented.");
		}
	}
	
	
	// The notify* methods are called from native code.
	@SuppressWarnings("unused")
	private static void notifyGetSubSlice(long peer, ByteBuffer buffer, int z, long slice) {
		// Runs on the native side's call; the peer handle is mapped back to its Java reader, so
		// each override is reached through the ObjectManager registry and not by a direct Java
		// call.
		SoVolumeReader volumeReader = (SoVolumeReader)ObjectManager.getManagedObjectFor(SoVolumeReader.class, peer);
		final SbBox2i32 window = new SbBox2i32();
		// The window arrives as raw ints in native byte order; without setting the order first,
		// the box corners would be read byte-swapped on little-endian machines.
		buffer.order(ByteOrder.nativeOrder());
		buffer.asIntBuffer().get(window.array);
		SoBufferObject sliceObj = ObjectManager.getManagedObjectFor(SoBufferObject.class, slice);
		// Exceptions are printed and swallowed because they must not propagate into the native
		// caller; on failure the slice buffer is left as the reader filled it.
		try {
			volumeReader.getSubSlice(window, z, sliceObj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("unused")
	private static int notifyGetDataChar(long peer, ByteBuffer sizeBuffer, int[] size, ByteBuffer dimBuffer) {
		SoVolumeReader volumeReader = (SoVolumeReader)ObjectManager.getManagedObjectFor(SoVolumeReader.class, peer);
		try {
			// Both output buffers are written in native order so the native side can read the
			// floats and ints directly.
			sizeBuffer.order(ByteOrder.nativeOrder());
			dimBuffer.order(ByteOrder.nativeOrder());
			
			DataInfo i = volumeReader.getDataChar();
			
			// The three writes go to separate outputs: box corners as floats, the data type as its
			// integer value in size[0], and the dimensions as ints.
			sizeBuffer.asFloatBuffer().put(i.size.array);
			size[0] = i.type.getValue();
			dimBuffer.asIntBuffer().put(i.dim.array);
			
			// Any exception, including a null field in the returned DataInfo, falls through to
			// RD_UNKNOWN_ERROR and no error code is reported from the reader.
			return i.readError.getValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ReadErrors.RD_UNKNOWN_ERROR.getValue();
	}
	
	@SuppressWarnings("unused")
	private static int notifyGetNumSignificantBits(long peer) {
        final SoVolumeReader volumeReader = (SoVolumeReader)ObjectManager.getManagedObjectFor(SoVolumeReader.class, peer);
        try {
            return volumeReader.getNumSignificantBits();
        } catch (Exception e) {
            e.printStackTrace();
        }
		// Zero is what the native side sees when the Java reader throws.
		return 0;
	}
	
	@SuppressWarnings("unused")
	private static boolean notifyIsDataConverted(long peer) {
        final SoVolumeReader volumeReader = (SoVolumeReader)ObjectManager.getManagedObjectFor(SoVolumeReader.class, peer);
        try {
            return volumeReader.isDataConverted();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An exception from the reader is reported to native code as "not converted".
        return false;
	}
	
	@SuppressWarnings("unused")
	private static long notifyReadTile(long peer, int level, ByteBuffer windowBuffer) {
		SoVolumeReader volumeReader = (SoVolumeReader)ObjectManager.getManagedObjectFor(SoVolumeReader.class, peer);
		final SbBox3i32 window = new SbBox3i32();
		windowBuffer.order(ByteOrder.nativeOrder());
		windowBuffer.asIntBuffer().get(window.array);
		final SoBufferObject data;
		try {
			// A null tile becomes handle 0, which native code gets in place of a buffer; an
			// exception gives the same 0.
			data = volumeReader.readTile(level, window);
			if (data == null) {
				return 0;
			} else {
				return data.getNativeResourceHandle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	@SuppressWarnings("unused")
	private static boolean notifyGetTileSize(long peer, ByteBuffer tileSizeBuffer) {
		SoVolumeReader volumeReader = (SoVolumeReader)ObjectManager.getManagedObjectFor(SoVolumeReader.class, peer);
		try {
			final SbVec3i32 ts = volumeReader.getTileSize();
			// False tells native code no tile size is available; the buffer is written only when
			// true is returned.
			if (ts == null) {
				return false;
			} else {
				tileSizeBuffer.order(ByteOrder.nativeOrder());
				tileSizeBuffer.asIntBuffer().put(ts.array);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	@SuppressWarnings("unused")
	private static void notifyGetTileMinMax(long peer, ByteBuffer minMaxBuffer, int level) {
		SoVolumeReader volumeReader = (SoVolumeReader)ObjectManager.getManagedObjectFor(SoVolumeReader.class, peer);
		try {
			// If the reader returns null, the put throws and is caught here, so the buffer keeps
			// whatever it held before.
			final SbVec2d ts = volumeReader.getTileMinMax(level);
			minMaxBuffer.order(ByteOrder.nativeOrder());
			minMaxBuffer.asDoubleBuffer().put(ts.array);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	@SuppressWarnings("unused")
	private static boolean notifyGetMinMax(long peer, ByteBuffer minMaxBuffer) {
		SoVolumeReader volumeReader = (SoVolumeReader)ObjectManager.getManagedObjectFor(SoVolumeReader.class, peer);
		try {
			// Null means the reader has no range; the two longs are written min first, then max.
			long[] minMax = volumeReader.getMinMax();
			if (minMax == null) {
				return false;
			}
			minMaxBuffer.order(ByteOrder.nativeOrder());
			minMaxBuffer.asLongBuffer().put(minMax);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@SuppressWarnings("unused")
	private static boolean notifyGetIntMinMax(long peer, ByteBuffer minMaxBuffer) {
		SoVolumeReader volumeReader = (SoVolumeReader)ObjectManager.getManagedObjectFor(SoVolumeReader.class, peer);
		try {
			// Same contract as notifyGetMinMax, with ints.
			int[] minMax = volumeReader.getIntMinMax();
			if (minMax == null) {
				return false;
			}
			minMaxBuffer.order(ByteOrder.nativeOrder());
			minMaxBuffer.asIntBuffer().put(minMax);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@SuppressWarnings("unused")
	private static boolean notifyGetDoubleMinMax(long peer, ByteBuffer minMaxBuffer) {
		SoVolumeReader volumeReader = (SoVolumeReader)ObjectManager.getManagedObjectFor(SoVolumeReader.class, peer);
		try {
			// Same contract as notifyGetMinMax, with doubles.
			double[] minMax = volumeReader.getDoubleMinMax();
			if (minMax == null) {
				return false;
			}
			minMaxBuffer.order(ByteOrder.nativeOrder());
			minMaxBuffer.asDoubleBuffer().put(minMax);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	@SuppressWarnings("unused")
	private static boolean notifyIsThreadSafe(long peer) {
		SoVolumeReader volumeReader = (SoVolumeReader)ObjectManager.getManagedObjectFor(SoVolumeReader.class, peer);
		try {
			return volumeReader.isThreadSafe();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An exception is reported as not thread safe, the conservative choice for the native
		// side.
		return false;
	}
	
	@SuppressWarnings("unused")
	private static boolean notifyIsRGBA(long peer) {
		SoVolumeReader volumeReader = (SoVolumeReader)ObjectManager.getManagedObjectFor(SoVolumeReader.class, peer);
		try {
			return volumeReader.isRGBA();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An exception is reported as not RGBA.
		return false;
	}

	static native String getClassTypeId();
	
	
	/**
	 * Gets a boolean indicating if current volume data is converted to remap
	 * floating point values to an integer data set
	 */
	public boolean isDataConverted() {
		// Custom readers report unconverted data unless they override this.
		if (customVolumeReader==true) {
			return false;
		}
		return isDataConvertedImpl(getNativeResourceHandle());
	}
	private static native boolean isDataConvertedImpl(long peer);
	
	
	/**
	 * Sets the file to read.
	 */
	public int setFilename(String filename) {
		return setFilenameImpl(getNativeResourceHandle(), filename);
	}
	private native static int setFilenameImpl(long peer, String filename);
	
	/**
	 * Gets the file to read.
	 */
	public String getFilename() {
		return getFilenameImpl(getNativeResourceHandle());
	}
	private native static String getFilenameImpl(long peer);
	
	
	/**
	 * Reloads the tile min-max values of the data.
	 */
	public void reloadTileMinMax() {
		reloadTileMinMaxImpl(getNativeResourceHandle());
	}
	private static native void reloadTileMinMaxImpl(long peer);
	
	
	/**
	 * Returned tile size (x,y,z), denotes the max tile size along each dimension.
	 * Boundary tiles can be smaller
	 * 
	 * @return the tile size, or null if not available.
	 */
	public SbVec3i32 getTileSize() {
		// Custom readers have no tile size by default; null makes notifyGetTileSize return false.
		if (customVolumeReader==true) {
			return null;
		}
		
		final SbVec3i32 ret = new SbVec3i32();
		// The native call fills ret.array in place; the returned flag says whether the values are
		// valid.
		if (getTileSizeImpl(getNativeResourceHandle(), (ret!=null)?ret.array:null)) {
			return ret;
		}
		return null;
	}
	private static native boolean getTileSizeImpl(long peer, int[] ts);
	
	
	/**
	 * Reads the data of the tile given by the bounding box at the given resolution level.
	 */
	public SoBufferObject readTile(int level, SbBox3i32 areaVoxels) {
		if (customVolumeReader==true) {
			// Default for custom readers is an empty CPU buffer, not null, so native code always
			// gets a non-zero handle.
			return new SoCpuBufferObject();
		}
		return ObjectManager.getManagedObjectFor(SoBufferObject.class, readTileImpl(getNativeResourceHandle(), level, areaVoxels!=null?areaVoxels.array:null));		
	}
	private static native long readTileImpl(long peer, int level, int[] areaVoxels);
	
	
	/**
	 * Sets the output data type.
	 * @return boolean indicating if working
	 */
	public boolean setOutputDataType(boolean enable, SoDataSet.DataTypes outputDataType) {
		return setOutputDataTypeImpl(getNativeResourceHandle(), enable, outputDataType.getValue());
	}
	private native static boolean setOutputDataTypeImpl(long peer, boolean enable, int dataType);
	
	
	/**
	 * Sets if input data values range must be stored and sets range vector
	 */
	public boolean setInputDataRange(boolean enable, double min, double max) {
		return setInputDataRangeImpl(getNativeResourceHandle(), enable, min, max);
	}
	private native static boolean setInputDataRangeImpl(long peer, boolean enable, double min, double max);
	
	
	/**
	 * Gets real size of data, data type, dimension and read error
	 */
	public DataInfo getDataChar() {
		onGetDataChar();
		
		final DataInfo ret = new DataInfo();
		final SbBox3f size = new SbBox3f();
		final int[] type = new int[1];
		final SbVec3i32 dim = new SbVec3i32();
		
		// The native call fills size, type and dim in place and returns the read error code, which
		// is mapped to the enum.
		ret.readError = ReadErrors.valueOf(getDataCharImpl(getNativeResourceHandle(), (size!=null)?size.array:null, type, (dim!=null)?dim.array:null));
		ret.size = size;
		ret.type = SoDataSet.DataTypes.valueOf(type[0]);
		ret.dim = dim;
		
		return ret;
	}
	private static native int getDataCharImpl(long peer, float[] size, int[] type, int[] dim);


	/**
	 * Gets min-max of data values in the given tile.
	 */
	public SbVec2d getTileMinMax(int k) {
		if (customVolumeReader==true) {
			// Inverted range (max, -max) for custom readers: min is Double.MAX_VALUE and max is
			// its negative, so no real value lies in it and any later min/max merge replaces it.
			return new SbVec2d(Double.MAX_VALUE, - Double.MAX_VALUE);
		}
		final SbVec2d ret = new SbVec2d();
		// The native call writes min then max into ret.array; its return is not checked.
		getTileMinMaxImpl(getNativeResourceHandle(), k, (ret!=null)?ret.array:null);
		return ret;
	}
	private static native void getTileMinMaxImpl(long peer, int k, double[] minmax);
	
	
	/**
	 * Read number of significant bits in each DataTypes values.
	 */
	public int getNumSignificantBits() {
		if (customVolumeReader==true) {
			// Zero is the default for custom readers that do not override this.
			return 0;
		}
		return getNumSignificantBitsImpl(getNativeResourceHandle());
	}
	private static native int getNumSignificantBitsImpl(long peer);
	
	
	/**
	 * Returns a reader suited to the given file.
	 */
	public static SoVolumeReader getAppropriateReader(String fileName) {
		return ObjectManager.getManagedObjectFor(SoVolumeReader.class, getAppropriateReaderImpl(fileName));
	}
	private static native long getAppropriateReaderImpl(String fileName);
	
	
	/**
	 * Get number of voxel/texture dimension for window
	 */
	public SbVec3i32 getNumVoxels(SbVec3i32 dataSize, SbVec3i32 window) {
		final SbVec3i32 ret = new SbVec3i32();
		// The native call writes its result into ret.array; null inputs are passed on as null
		// arrays.
		getNumVoxelsImpl(getNativeResourceHandle(), (dataSize!=null)?dataSize.array:null, (window!=null)?window.array:null, (ret!=null)?ret.array:null);
		return ret;
	}
	private static native void getNumVoxelsImpl(long peer, int[] dataSize, int[] window, int[]ret);
	
	
	/**
	 * Get number of voxel/texture dimension for memory allocation.
	 */
	public SbVec3i32 getSizeToAllocate(SbVec3i32 dataSize, SbVec3i32 window) {
		final SbVec3i32 ret = new SbVec3i32();
		getSizeToAllocateImpl(getNativeResourceHandle(), (dataSize!=null)?dataSize.array:null, (window!=null)?window.array:null, (ret!=null)?ret.array:null);
		return ret;
	}
	private static native void getSizeToAllocateImpl(long peer, int[] dataSize, int[] window, int[] ret);
	
	
	/**
	 * Reads the data of the given sub-slice at position z into the buffer.
	 * Must be reimplemented by custom readers.
	 */
	public void getSubSlice(final SbBox2i32 WinVox, int z, final SoBufferObject srcCpuBufferObject) {
		onGetSubSlice();
		// A null buffer is passed as Inventor.ZeroHandle rather than dereferenced.
		getSubSliceImpl1(getNativeResourceHandle(), (WinVox!=null)?WinVox.array:null, z, (srcCpuBufferObject!=null)?srcCpuBufferObject.getNativeResourceHandle():Inventor.ZeroHandle);
	}
	private static native void getSubSliceImpl1(long peer, int[] WinVox, int ZVox, long srcCpuBufferObject);
	
	/**
	 * @deprecated use {@link #readTile(int, SbBox3i32)} instead.
	 */
	@Deprecated
	public boolean readTile(int i, SoBufferObject data, SbBox3i32 areaVoxels) {
		// Caller supplies the buffer here; the newer readTile allocates and returns it.
		return readTileImpl2(getNativeResourceHandle(), i, (data!=null)?data.getNativeResourceHandle():Inventor.ZeroHandle, (areaVoxels!=null)?areaVoxels.array:null);
	}
	private static native boolean readTileImpl2(long peer, int i, long data, int[] areaVoxels);


	/**
	 * Returns the border flag.
	 */
	@Deprecated
	public int getBorderFlag() {
		return getBorderFlagImpl(getNativeResourceHandle());
	}
	private static native int getBorderFlagImpl(long peer);
	
	
	/**
	 * Get min-max of data range.
	 * Returns null if the reader does not support it.
	 * @deprecated
	 */
	@Deprecated
	public int[] getIntMinMax() {
		if (customVolumeReader==true) {
			// Custom readers report no range unless overridden; callers must handle null.
			return null;
		}
		final int[] min = new int[1];
		final int[] max = new int[1];
		// Min and max come back through one-element arrays; the pair is built only on success.
		if (getIntMinMaxImpl(getNativeResourceHandle(), min, max)==true) {
			return new int[]{min[0], max[0]};
		}
		return null;
	}
	private static native boolean getIntMinMaxImpl(long peer, int[] min, int[] max);
	
	
	/**
	 * Get grid coordinates type
	 */
	public CoordinateTypes getCoordinateType() {
		return CoordinateTypes.valueOf(getCoordinateTypeImpl(getNativeResourceHandle()));
	}
	private native static int getCoordinateTypeImpl(long peer);
	
	
	/**
	 * Set grid coordinates along each direction
	 */
	public void setRectilinearCoordinates(float[] x, float[] y, float[] z) {
		setRectilinearCoordinatesImpl(getNativeResourceHandle(), x, y, z);
	}
	private native static void setRectilinearCoordinatesImpl(long peer, float[] x, float[] y, float[] z);
	
	
	/**
	 * Set/reset RGBA flag
	 */
	public void setRGBA(boolean rgba) {
		setRGBAImpl(getNativeResourceHandle(), rgba);
	}
	private native static void setRGBAImpl(long peer, boolean rgba);
	
	
	/**
	 * Close file handle if used by data set.
	 */
	public void closeAllHandles() {
		closeAllHandlesImpl(getNativeResourceHandle());
	}
	private static native void closeAllHandlesImpl(long peer);
	
	
	/**
	 * Restore file handle if used by data set.
	 */
	public void restoreAllHandles() {
		restoreAllHandlesImpl(getNativeResourceHandle());
	}
	private static native void restoreAllHandlesImpl(long peer);
	
	
	/**
	 * Returns the RGBA flag.
	 */
	public boolean isRGBA() {
		// Custom readers are treated as non-RGBA unless they override this.
		if (customVolumeReader==true) {
			return false;
		}
		return isRGBAImpl(getNativeResourceHandle());
	}
	private static native boolean isRGBAImpl(long peer);
	
	
	/**
	 * Get min-max of data range.
	 * Returns null if the reader does not support it.
	 */
	public long[] getMinMax() {
		// Custom readers report no range unless overridden.
		if (customVolumeReader==true) {
			return null;
		}
		final long[] min = new long[1];
		final long[] max = new long[1];
		if (getMinMaxImpl(getNativeResourceHandle(), min, max)==true) {
			return new long[]{min[0], max[0]};
		}
		return null;
	}
	private static native boolean getMinMaxImpl(long peer, long[] min, long[] max);
	
	
	/**
	 * Get min-max of data range.
	 * Returns null if the reader does not support it.
	 */
	public double[] getDoubleMinMax() {
		// Custom readers report no range unless overridden.
		if (customVolumeReader==true) {
			return null;
		}
		final double[] min = new double[1];
		final double[] max = new double[1];
		if (getDoubleMinMaxImpl(getNativeResourceHandle(), min, max)==true) {
			return new double[]{min[0], max[0]};
		}
		return null;
	}
	private static native boolean getDoubleMinMaxImpl(long peer, double[] min, double[] max);
	
	
	/**
	 * Get file name of loaded grid
	 */
	public String getOriginalFilename() {
		return getOriginalFilenameImpl(getNativeResourceHandle());
	}
	private static native String getOriginalFilenameImpl(long peer);
	
	
	/**
	 * If true, volume reader can be used on multithread texture creation.
	 */
	public boolean isThreadSafe() {
		// Custom readers are treated as not thread safe unless they override this.
		if (customVolumeReader==true) {
			return false;
		}
		return isThreadSafeImpl(getNativeResourceHandle());
	}
	private static native boolean isThreadSafeImpl(long peer);
	
	
	/**
	 * Returns whether the file is ignored.
	 */
	public boolean isIgnoredFile() {
		return isIgnoredFileImpl(getNativeResourceHandle());
	}
	private static native boolean isIgnoredFileImpl(long peer);
	
	
	/**
	 * Sets or resets coordinate system auto detection
	 */
	public boolean setDirectCoordSysAutoDetection(boolean detect) {
		return setDirectCoordSysAutoDetectionImpl(getNativeResourceHandle(), detect);
	}
	private native static boolean setDirectCoordSysAutoDetectionImpl(long peer, boolean detect);
	
	
	/**
	 * Gets reader type
	 */
	public ReaderTypes getReaderType() {
		return ReaderTypes.valueOf(getReaderTypeImpl(getNativeResourceHandle()));
	}
	private static native int getReaderTypeImpl(long peer);
	
	
	/**
	 * Gets the writer configured for this reader
	 */
	public SoVolumeWriter getConfiguredWriter() {
		return ObjectManager.getManagedObjectFor(SoVolumeWriter.class, getConfiguredWriterImpl(getNativeResourceHandle()));
	}
	private static native long getConfiguredWriterImpl(long peer);
	
	
	/**
	 * Gets value of boolean indicating if using direct or indirect coordinate system
	 */
	public boolean getDirectCoordSys() {
		return getDirectCoordSysImpl(getNativeResourceHandle());
	}
	private static native boolean getDirectCoordSysImpl(long peer);
	
	/**
	 * Gets boolean indicating if coordinate system auto detection
	 */
	public boolean getDirectCoordSysAutoDetection() {
		return getDirectCoordSysAutoDetectionImpl(getNativeResourceHandle());
	}
	private static native boolean getDirectCoordSysAutoDetectionImpl(long peer);
	
	
	/**
	 * Set direct or indirect coordinate system
	 */
	public boolean setDirectCoorSys(boolean direct) {
		return setDirectCoorSysImpl(getNativeResourceHandle(), direct);
	}
	private native static boolean setDirectCoorSysImpl(long peer, boolean direct);
}
