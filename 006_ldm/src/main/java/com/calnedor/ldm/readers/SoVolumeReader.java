/*
 * Wraps a native volume reader so Java code can query it and so Java subclasses can act as readers
 * themselves. Each public method passes the object's native handle to a static native call and
 * copies the results into vector or box arrays. An instance built through the protected
 * no-argument constructor is marked as a custom reader. For such an instance the base methods
 * return fixed defaults or throw instead of calling native code. The private static notify methods
 * take a native handle, look up the matching Java object, call its overridable method, and
 * exchange values through native-order ByteBuffers, printing any exception and returning a
 * default.
 */
package com.calnedor.ldm.readers;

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
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;

public abstract class SoVolumeReader extends SoFieldContainer
{
	// set when the instance is a custom (Java-side) VolumeReader
	private boolean customVolumeReader=false;
	
	static
	{
		// Runs once when the class is initialized, before any of its static native methods can be
		// invoked.
		JarInitializer.checkInit();
	}
	
	/**
	 * Creates the native counterpart for a custom reader; its handle is handed to the two-argument
	 * constructor below.
	 */
	private static native long ctorImpl();
	
    // We need this ctor in case user want's to create custom reader
	protected SoVolumeReader()
	{
		// The delegated constructor runs initializeFields before the flag below is set, so
		// customVolumeReader is still false during that call.
		this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
		
		customVolumeReader=true;
	}

	/**
	 * Plain holder filled by getDataChar and read field by field in notifyGetDataChar; all four
	 * fields must be non-null there, otherwise the callback ends in its catch block and reports
	 * RD_UNKNOWN_ERROR.
	 */
	public static class DataInfo
	{
		public ReadErrors readError;
		public SbBox3f size;
		public SoDataSet.DataTypes type;
		public SbVec3i32 dim;

		static
		{
			// Initializes the native side the first time DataInfo is loaded.
			JniInitializer.checkInit();
		}
	}
	
	// custom readers must override getDataChar
	private void onGetDataChar()
	{
		// getDataChar calls this first, so a custom subclass that does not override getDataChar
		// fails here instead of reaching getDataCharImpl.
		if (customVolumeReader)
			throw new UnsupportedOperationException("Method must be reimplemented.");
	}
	// custom readers must override getSubSlice
	private void onGetSubSlice()
	{
		// getSubSlice calls this first, so a custom subclass that keeps the base getSubSlice
		// throws before getSubSliceImpl1 runs.
		if (customVolumeReader)
			throw new UnsupportedOperationException("Method must be reimplemented.");
	}
	
	/**
	 * The buffer carries the 2D window as ints, which are unpacked into an SbBox2i32 before
	 * calling getSubSlice; the slice and the buffer object looked up from bufferObjHandle are
	 * passed on unchanged, and nothing is returned, so an exception is only printed.
	 */
	private static void notifyGetSubSlice(long handle, ByteBuffer buffer, int slice, long bufferObjHandle)
	{
		SoVolumeReader arg = (SoVolumeReader) com.calnedor.internal.ObjectManager.<SoVolumeReader>getManagedObjectFor(SoVolumeReader.class, handle);
		
		SbBox2i32 b2i32 = new SbBox2i32();
		// The byte order must be set before asIntBuffer, because the view takes the buffer's order
		// at the moment it is created.
		buffer.order(ByteOrder.nativeOrder());
		IntBuffer ib1 = buffer.asIntBuffer();
		// Reads exactly as many ints as b2i32.array holds; this read is outside the try block, so
		// a BufferUnderflowException from a short buffer reaches the caller.
		ib1.get(b2i32.array);
		
		SoBufferObject bufferObject = (SoBufferObject) (com.calnedor.internal.ObjectManager.<SoBufferObject>getManagedObjectFor(SoBufferObject.class, bufferObjHandle));
		
		try
		{	
			arg.getSubSlice(b2i32, slice, bufferObject);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The three buffers are outputs: size receives the bounding box as floats, type[0] the data
	 * type value and dim the voxel dimensions as ints, while the return value is the ReadErrors
	 * code.
	 */
	private static int notifyGetDataChar(long handle, ByteBuffer size, int[] type, ByteBuffer dim)
	{
		SoVolumeReader arg = (SoVolumeReader) com.calnedor.internal.ObjectManager.<SoVolumeReader>getManagedObjectFor(SoVolumeReader.class, handle);
		try
		{
			// Both orders are set before the float and int views are taken, as those views fix
			// their byte order on creation.
			size.order(ByteOrder.nativeOrder());
			dim.order(ByteOrder.nativeOrder());
			
			DataInfo info=arg.getDataChar();
			
			FloatBuffer fb1 = size.asFloatBuffer();
			// Writes every element of info.size.array, so the size buffer must have room for that
			// many floats.
			fb1.put(info.size.array);
			
			// The data type goes back through the first slot of the caller's array, since the
			// method returns the error code.
			type[0]=info.type.getValue();
			
			IntBuffer ib1 = dim.asIntBuffer();
			ib1.put(info.dim.array);

			return info.readError.getValue();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Reached only after an exception; values written before it was thrown stay in the
		// buffers.
		return ReadErrors.RD_UNKNOWN_ERROR.getValue();
	}

	/**
	 * Returns 0 on exception, the same value the base getNumSignificantBits gives a custom reader.
	 */
	private static int notifyGetNumSignificantBits(long handle)
	{
		SoVolumeReader arg = (SoVolumeReader) com.calnedor.internal.ObjectManager.<SoVolumeReader>getManagedObjectFor(SoVolumeReader.class, handle);
		try
		{	
			return arg.getNumSignificantBits();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Returns false on exception, matching the base isDataConverted for a custom reader.
	 */
	private static boolean notifyIsDataConverted(long handle)
	{
		SoVolumeReader arg = (SoVolumeReader)com.calnedor.internal.ObjectManager.<SoVolumeReader>getManagedObjectFor(SoVolumeReader.class, handle);
		try
		{			
			return arg.isDataConverted();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return false;
	}

	/**
	 * The buffer holds the tile's 3D box as ints, unpacked before readTile is called; the result
	 * is returned as the buffer object's native handle, or 0 when readTile returns null or throws.
	 */
	private static long notifyReadTile(long handle, int tileId, ByteBuffer buffer)
	{
		SoVolumeReader arg = (SoVolumeReader) com.calnedor.internal.ObjectManager.<SoVolumeReader>getManagedObjectFor(SoVolumeReader.class, handle);
		SbBox3i32 b3i32 = new SbBox3i32();
		buffer.order(ByteOrder.nativeOrder());
		IntBuffer ib1 = buffer.asIntBuffer();
		// Like the window read in notifyGetSubSlice, this happens before the try block, so buffer
		// errors here are not caught.
		ib1.get(b3i32.array);
		
		try
		{			
			// A custom subclass that does not override readTile gets the base result, a freshly
			// constructed SoCpuBufferObject, whose handle is returned.
			SoBufferObject result = arg.readTile(tileId, b3i32);
			if (result == null)
				return 0;
			
			return result.getNativeResourceHandle();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return 0;
	}

	/**
	 * Writes the tile size as ints and returns true; returns false when getTileSize gives null,
	 * which the base method does for every custom reader, or when it throws.
	 */
	private static boolean notifyGetTileSize(long handle, ByteBuffer buffer)
	{
		SoVolumeReader arg = (SoVolumeReader)com.calnedor.internal.ObjectManager.<SoVolumeReader>getManagedObjectFor(SoVolumeReader.class, handle);
		
		try
		{			
			SbVec3i32 result=arg.getTileSize();
			if (result==null)
				return false;
			
			buffer.order(ByteOrder.nativeOrder());
			IntBuffer ib1 = buffer.asIntBuffer();
			ib1.put(result.array);
			
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Writes the tile's min and max as two doubles; there is no null check, so a null result
	 * raises an exception that is printed, and the buffer is left untouched.
	 */
	private static void notifyGetTileMinMax(long handle, ByteBuffer buffer, int tileIndex)
	{
		SoVolumeReader arg = (SoVolumeReader)com.calnedor.internal.ObjectManager.<SoVolumeReader>getManagedObjectFor(SoVolumeReader.class, handle);
		
		try
		{			
			// For a custom reader that does not override this, the base method gives
			// (Double.MAX_VALUE, -Double.MAX_VALUE), a pair whose min is above its max.
			SbVec2d result=arg.getTileMinMax(tileIndex);
			
			buffer.order(ByteOrder.nativeOrder());
			DoubleBuffer ib1 = buffer.asDoubleBuffer();
			ib1.put(result.array);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Writes the long pair [min, max], 16 bytes, and returns true; null, which the base getMinMax
	 * returns for custom readers, or an exception gives false.
	 */
	private static boolean notifyGetMinMax(long handle, ByteBuffer buffer)
	{
		SoVolumeReader arg = (SoVolumeReader)com.calnedor.internal.ObjectManager.<SoVolumeReader>getManagedObjectFor(SoVolumeReader.class, handle);
		
		try
		{			
			long[] result = arg.getMinMax();
			if (result==null)
				return false;
			
			buffer.order(ByteOrder.nativeOrder());
			LongBuffer lb1 = buffer.asLongBuffer();
			lb1.put(result);
			
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return false;
	}
	
	/**
	 * Same protocol as notifyGetMinMax, with two ints (8 bytes) from the deprecated getIntMinMax.
	 */
	private static boolean notifyGetIntMinMax(long handle, ByteBuffer buffer)
	{
		SoVolumeReader arg = (SoVolumeReader)com.calnedor.internal.ObjectManager.<SoVolumeReader>getManagedObjectFor(SoVolumeReader.class, handle);
		
		try
		{			
			int[] result=arg.getIntMinMax();
			if (result==null)
				return false;
			
			buffer.order(ByteOrder.nativeOrder());
			IntBuffer ib1 = buffer.asIntBuffer();
			ib1.put(result);
			
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Same protocol as notifyGetMinMax, with two doubles (16 bytes).
	 */
	private static boolean notifyGetDoubleMinMax(long handle, ByteBuffer buffer)
	{
		SoVolumeReader arg = (SoVolumeReader)com.calnedor.internal.ObjectManager.<SoVolumeReader>getManagedObjectFor(SoVolumeReader.class, handle);
		
		try
		{			
			double[] result=arg.getDoubleMinMax();
			if (result==null)
				return false;
			
			buffer.order(ByteOrder.nativeOrder());
			DoubleBuffer ib1 = buffer.asDoubleBuffer();
			ib1.put(result);
			
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Returns false on exception, the same value the base isThreadSafe gives custom readers.
	 */
	private static boolean notifyIsThreadSafe(long handle)
	{
		SoVolumeReader arg = (SoVolumeReader)com.calnedor.internal.ObjectManager.<SoVolumeReader>getManagedObjectFor(SoVolumeReader.class, handle);
		
		try
		{			
			return arg.isThreadSafe();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Returns false on exception, matching the base isRGBA for custom readers.
	 */
	private static boolean notifyIsRGBA(long handle)
	{
		SoVolumeReader arg = (SoVolumeReader)com.calnedor.internal.ObjectManager.<SoVolumeReader>getManagedObjectFor(SoVolumeReader.class, handle);
		
		try
		{			
			return arg.isRGBA();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return false;
	}
	
	static native String getClassTypeId();
	
	/**
	 * Wraps an existing native object; initializeFields runs right after the superclass
	 * constructor has stored the handle.
	 */
	protected SoVolumeReader(Inventor.ConstructorCommand cc, long nativeHandle)
	{
		super(cc, nativeHandle);
		
		initializeFields();
	}
	
	/**
	 * Each constant's int is fetched from native code while the enum initializes; every getter
	 * calls JniInitializer.checkInit first so the native library is ready before its native
	 * function runs.
	 */
	public enum ReaderTypes implements IntegerValuedEnum {
		NO_READER(getNOREADER()),
		AM(getAM()),
		AVS(getAVS()),
		DICOM(getDICOM()),
		GENERIC(getGENERIC()),
		LDM(getLDM()),
		MEMORY(getMEMORY()),
		RASTERSTACK(getRASTERSTACK()),
		SEGY(getSEGY()),
		VOL(getVOL()),
		VOX(getVOX()),
		TIFF(getTIFF()),
		MRC(getMRC());

		private int value;
		ReaderTypes(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
		/**
		 * Maps a native int back to its constant through IntegerValuedEnumHelper; getReaderType
		 * relies on it.
		 */
		public static ReaderTypes valueOf(int v) {
			return (ReaderTypes)IntegerValuedEnumHelper.<ReaderTypes>fromIntValue(ReaderTypes.class, v);
		}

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
	 * Values fetched from native code in the same way as ReaderTypes; getCoordinateType converts
	 * the native result through valueOf.
	 */
	public enum CoordinateTypes implements IntegerValuedEnum {
		COORDINATES_UNIFORM(getCOORDINATESUNIFORM()),
		COORDINATES_RECTILINEAR(getCOORDINATESRECTILINEAR());

		private int value;
		CoordinateTypes(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
		public static CoordinateTypes valueOf(int v) {
			return (CoordinateTypes)IntegerValuedEnumHelper.<CoordinateTypes>fromIntValue(CoordinateTypes.class, v);
		}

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
	 * Codes passed both ways: getDataChar converts the native result with valueOf, and
	 * notifyGetDataChar returns getValue of the Java result.
	 */
	public enum ReadErrors implements IntegerValuedEnum {
		RD_NO_ERROR(getRDNOERROR()),
		RD_FILE_NOT_FOUND_ERROR(getRDFILENOTFOUNDERROR()),
		RD_INVALID_DATA_ERROR(getRDINVALIDDATAERROR()),
		RD_UNSUPPORTED_DATA_TYPE_ERROR(getRDUNSUPPORTEDDATATYPEERROR()),
		RD_FILE_FORMAT_NOT_VALID_ERROR(getRDFILEFORMATNOTVALIDERROR()),
		RD_UNKNOWN_ERROR(getRDUNKNOWNERROR());

		private int value;
		ReadErrors(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
		public static ReadErrors valueOf(int v) {
			return (ReadErrors)IntegerValuedEnumHelper.<ReadErrors>fromIntValue(ReadErrors.class, v);
		}

		private static int getRDNOERROR() {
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
	 * Axis values fetched from native code at enum initialization, like the other enums here.
	 */
	public enum Axis implements IntegerValuedEnum {
		X(getX()),
		Y(getY()),
		Z(getZ());

		private int value;
		Axis(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
		public static Axis valueOf(int v) {
			return (Axis)IntegerValuedEnumHelper.<Axis>fromIntValue(Axis.class, v);
		}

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

	/**
	 * Forwards to the native reader; it has no custom-reader branch.
	 */
	public void reloadTileMinMax()
	{
		reloadTileMinMaxImpl(getNativeResourceHandle());
	}

	private static native void getTileMinMaxImpl(long handle, int tileIndex, double[] result);
	private static native void restoreAllHandlesImpl(long handle);
	private static native void closeAllHandlesImpl(long handle);
	private static native void setRGBAImpl(long handle, boolean value);
	private static native boolean getIntMinMaxImpl(long handle, int[] min, int[] max);
	private static native boolean getTileSizeImpl(long handle, int[] result);
	private static native int getBorderFlagImpl(long handle);
	private static native long readTileImpl(long handle, int tileId, int[] spt);
	private static native boolean readTileImpl2(long handle, int value, long arg1, int[] spt);
	private static native boolean isThreadSafeImpl(long handle);
	private static native long getConfiguredWriterImpl(long handle);
	private static native int getReaderTypeImpl(long handle);
	private static native boolean setDirectCoordSysAutoDetectionImpl(long handle, boolean value);
	private static native boolean getDirectCoordSysAutoDetectionImpl(long handle);
	private static native boolean getDirectCoordSysImpl(long handle);
	private static native boolean setDirectCoorSysImpl(long handle, boolean value);
	private static native boolean getDoubleMinMaxImpl(long handle, double[] min, double[] max);
	private static native boolean isRGBAImpl(long handle);
	private static native boolean isIgnoredFileImpl(long handle);
	private static native void setRectilinearCoordinatesImpl(long handle, float[] x, float[] y, float[] z);
	private static native String getOriginalFilenameImpl(long handle);
	private static native boolean getMinMaxImpl(long handle, long[] min, long[] max);
	private static native int getCoordinateTypeImpl(long handle);
	private static native void reloadTileMinMaxImpl(long handle);
	private static native void getNumVoxelsImpl(long handle, int[] spt, int[] spt1, int[] result);
	private static native void getSubSliceImpl1(long handle, int[] spt, int val, long arg0);
	private static native int getDataCharImpl(long handle, float[] size, int[] type, int[] dim);
	private static native int getNumSignificantBitsImpl(long handle);
	private static native boolean setInputDataRangeImpl(long handle, boolean value, double vmin, double vmax);
	private static native long getAppropriateReaderImpl(String filename);
	private static native boolean isDataConvertedImpl(long handle);
	private static native String getFilenameImpl(long handle);
	private static native int setFilenameImpl(long handle, String filename);
	private static native void getSizeToAllocateImpl(long handle, int[] spt, int[] spt1, int[] result);
	private static native boolean setOutputDataTypeImpl(long handle, boolean value, int type);

	/**
	 * Custom readers get false without a native call; notifyIsDataConverted returns this when the
	 * subclass does not override it.
	 */
	public boolean isDataConverted()
	{
		if (customVolumeReader)
			return false;
		
		return isDataConvertedImpl(getNativeResourceHandle());
	}

	public String getFilename()
	{
		return getFilenameImpl(getNativeResourceHandle());
	}

	public int setFilename(String value)
	{
		return setFilenameImpl(getNativeResourceHandle(), value);
	}

	/**
	 * Custom readers get the inverted pair (Double.MAX_VALUE, -Double.MAX_VALUE); otherwise the
	 * native call fills the two-element array of a new SbVec2d.
	 */
	public SbVec2d getTileMinMax(int tileIndex)
	{
		if (customVolumeReader)
			return new SbVec2d(Double.MAX_VALUE, -Double.MAX_VALUE);
		
		SbVec2d result = new SbVec2d();
		getTileMinMaxImpl(getNativeResourceHandle(), tileIndex, result.array);

		return result;
	}

	public boolean getDirectCoordSysAutoDetection()
	{
		return getDirectCoordSysAutoDetectionImpl(getNativeResourceHandle());
	}

	public ReaderTypes getReaderType()
	{
		return ReaderTypes.valueOf(getReaderTypeImpl(getNativeResourceHandle()));
	}

	public boolean setDirectCoordSysAutoDetection(boolean b)
	{
		return setDirectCoordSysAutoDetectionImpl(getNativeResourceHandle(), b);
	}

	public SoVolumeWriter getConfiguredWriter()
	{
		// The native call returns a writer handle, which ObjectManager maps to its Java
		// SoVolumeWriter object.
		long nativeResourceHandle = getConfiguredWriterImpl(getNativeResourceHandle());
		return com.calnedor.internal.ObjectManager.<SoVolumeWriter>getManagedObjectFor(SoVolumeWriter.class, nativeResourceHandle);
	}

	public SbVec3i32 getSizeToAllocate(SbVec3i32 preComputedNumVoxels, SbVec3i32 desiredPixelSize)
	{
		SbVec3i32 nv = new SbVec3i32();
		// A null argument is passed on as a null array; the result is always a new vector filled
		// by the native call.
		getSizeToAllocateImpl(getNativeResourceHandle(), preComputedNumVoxels == null ? null: preComputedNumVoxels.array, desiredPixelSize == null ? null: desiredPixelSize.array, nv.array);
		return nv;
	}

	public boolean setDirectCoorSys(boolean b)
	{
		return setDirectCoorSysImpl(getNativeResourceHandle(), b);
	}

	/**
	 * Static: the native side picks a reader for the file name, and ObjectManager maps the
	 * returned handle to a Java SoVolumeReader.
	 */
	public static SoVolumeReader getAppropriateReader(String filename)
	{		
		long nativeResourceHandle = getAppropriateReaderImpl(filename);
		return com.calnedor.internal.ObjectManager.<SoVolumeReader>getManagedObjectFor(SoVolumeReader.class, nativeResourceHandle);
	}

	/**
	 * Throws for a custom reader that does not override this; otherwise the native call fills a
	 * new box, a one-slot type array and a new vector, which are packed into a DataInfo.
	 */
	public DataInfo getDataChar()
	{
		onGetDataChar();

		DataInfo dataInfo=new DataInfo();
		
		SbBox3f size = new SbBox3f();
		int[] type = new int[1];
		SbVec3i32 dim = new SbVec3i32();
		
		// size and dim were just created, so both null tests always pass their arrays; the int
		// result is turned into a ReadErrors through valueOf.
		ReadErrors error = ReadErrors.valueOf(getDataCharImpl(getNativeResourceHandle(), size == null ? null: size.array, type, dim == null ? null: dim.array));
		
		dataInfo.readError=error;
		dataInfo.size=size;
		// The type value written into type[0] is converted to its SoDataSet.DataTypes constant.
		dataInfo.type=SoDataSet.DataTypes.valueOf(type[0]);
		dataInfo.dim=dim;
		
		return dataInfo;
	}

	public boolean setOutputDataType(boolean b, SoDataSet.DataTypes aType)
	{
		// aType must not be null, because its getValue is called before the native call.
		return setOutputDataTypeImpl(getNativeResourceHandle(), b, aType.getValue());
	}

	public boolean setInputDataRange(boolean inputDataRange, double vmin, double vmax)
	{
		return setInputDataRangeImpl(getNativeResourceHandle(), inputDataRange, vmin, vmax);
	}

	/**
	 * Custom readers get 0 here, and notifyGetNumSignificantBits hands that 0 back when the
	 * subclass keeps this method.
	 */
	public int getNumSignificantBits()
	{
		if (customVolumeReader)
			return 0;
		
		return getNumSignificantBitsImpl(getNativeResourceHandle());
	}

	public void getSubSlice(SbBox2i32 window, int axis, SoBufferObject dst)
	{
		onGetSubSlice();
		
		// A null window is passed as a null array and a null dst as Inventor.ZeroHandle.
		getSubSliceImpl1(getNativeResourceHandle(), window == null ? null: window.array, axis, dst == null ? Inventor.ZeroHandle: dst.getNativeResourceHandle());
	}

	public SbVec3i32 getNumVoxels(SbVec3i32 orientation, SbVec3i32 desiredPixelSize)
	{
		SbVec3i32 result = new SbVec3i32();
		// Null arguments become null arrays; the result is always a new vector.
		getNumVoxelsImpl(getNativeResourceHandle(), orientation == null ? null: orientation.array, desiredPixelSize == null ? null: desiredPixelSize.array, result.array);
		return result;
	}

	public void restoreAllHandles()
	{
		restoreAllHandlesImpl(getNativeResourceHandle());
	}

	/**
	 * Returns null for a custom reader, or when the native call reports failure; a non-null result
	 * holds the native tile size.
	 */
	public SbVec3i32 getTileSize()
	{
		if (customVolumeReader)
			return null;
		
		SbVec3i32 result = new SbVec3i32();
		if (getTileSizeImpl(getNativeResourceHandle(), result == null ? null: result.array))
			return result;
		else
			return null;
	}

	@Deprecated(since = "9.5.0.0")
	public int[] getIntMinMax()
	{
		// Custom readers get null, which notifyGetIntMinMax turns into false.
		if (customVolumeReader) 
			return null;
		
		int min[]=new int[1];
		int max[]=new int[1];
		
		// The native call fills one-slot min and max arrays; on success they are copied into the
		// pair [min, max], for example min 0 and max 255 give {0, 255}.
		if (getIntMinMaxImpl(getNativeResourceHandle(), min, max))
		{
			int result[]=new int[2];
			result[0]=min[0];
			result[1]=max[0];
			return result;
		}
		else
			return null;
	}

	public SoBufferObject readTile(int tileId, SbBox3i32 options)
	{		
		// Custom readers that keep this method return a new SoCpuBufferObject instead of calling
		// the native reader.
		if (customVolumeReader)
			return new SoCpuBufferObject();
		
		// A null options box is passed as a null array; ObjectManager maps the returned handle to
		// a Java buffer object.
		long nativeResourceHandle = readTileImpl(getNativeResourceHandle(), tileId, options == null ? null: options.array);
		return com.calnedor.internal.ObjectManager.<SoBufferObject>getManagedObjectFor(SoBufferObject.class, nativeResourceHandle);
	}

	@Deprecated(since = "9.0.0.0")
	public int getBorderFlag()
	{
		return getBorderFlagImpl(getNativeResourceHandle());
	}

	@Deprecated(since = "8.5.0.0")
	public boolean readTile(int tileId, SoBufferObject bufferObject, SbBox3i32 options)
	{
		// This overload has no custom-reader branch: a null bufferObject is passed as
		// Inventor.ZeroHandle and null options as a null array.
		return readTileImpl2(getNativeResourceHandle(), tileId, bufferObject == null ? Inventor.ZeroHandle: bufferObject.getNativeResourceHandle(), options == null ? null: options.array);
	}

	public void closeAllHandles()
	{
		closeAllHandlesImpl(getNativeResourceHandle());
	}

	public CoordinateTypes getCoordinateType()
	{
		return CoordinateTypes.valueOf(getCoordinateTypeImpl(getNativeResourceHandle()));
	}

	public double[] getDoubleMinMax()
	{
		// Custom readers get null, which notifyGetDoubleMinMax reports as false.
		if (customVolumeReader) 
			return null;
		
		double min[]=new double[1];
		double max[]=new double[1];
		
		// On success the one-slot outputs become [min, max]; a false native result gives null.
		if (getDoubleMinMaxImpl(getNativeResourceHandle(), min, max))
		{
			double result[]=new double[2];
			result[0]=min[0];
			result[1]=max[0];
			return result;
		}
		else
			return null;
	}

	public long[] getMinMax()
	{
		// Custom readers get null; for other readers the one-slot long outputs are copied into
		// [min, max] when the native call succeeds.
		if (customVolumeReader)
			return null;
		
		long min[]=new long[1];
		long max[]=new long[1];
		
		if (getMinMaxImpl(getNativeResourceHandle(), min, max))
		{
			long result[]=new long[2];
			result[0]=min[0];
			result[1]=max[0];
			return result;
		}
		else
			return null;
	}

	public void setRectilinearCoordinates(float[] x, float[] y, float[] z)
	{
		// The three arrays are passed straight to the native call.
		setRectilinearCoordinatesImpl(getNativeResourceHandle(), x, y, z);
	}

	public String getOriginalFilename()
	{
		return getOriginalFilenameImpl(getNativeResourceHandle());
	}

	public boolean isRGBA()
	{
		// Custom readers get false, which notifyIsRGBA hands back when the subclass keeps this
		// method.
		if (customVolumeReader)
			return false;
		
		return isRGBAImpl(getNativeResourceHandle());
	}

	public boolean isIgnoredFile()
	{
		return isIgnoredFileImpl(getNativeResourceHandle());
	}

	public void setRGBA(boolean b)
	{
		setRGBAImpl(getNativeResourceHandle(), b);
	}

	public boolean isThreadSafe()
	{
		// Custom readers get false unless they override this; notifyIsThreadSafe returns that
		// value.
		if (customVolumeReader)
			return false;
		
		return isThreadSafeImpl(getNativeResourceHandle());
	}

	public boolean getDirectCoordSys()
	{
		return getDirectCoordSysImpl(getNativeResourceHandle());
	}
}
