/*
 * Java binding over a native LDM data-access object, which reads volume data from a data set as
 * boxes, plane slices, lines, polylines, traces or single tiles. Each public getData or
 * getRequestedData* method packs Java geometry into primitive arrays and calls a native method
 * that fills small out-arrays. It then unpacks those arrays into one of the DataInfo* result
 * objects, whose errorFlag is compared with ErrorValues codes. Asynchronous use starts with
 * requestData, which returns a request id; endRequest receives that id through invokeEndRequest,
 * and the matching getRequestedData* call then reads the result. Enum values and the native
 * object's lifetime both come from the native side.
 */
package com.calnedor.ldm;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbBox3i32;
import com.calnedor.inventor.SbLine;
import com.calnedor.inventor.SbPlane;
import com.calnedor.inventor.SbVec2i32;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.devices.SoBufferObject;
import com.calnedor.ldm.internal.JarInitializer;
import com.calnedor.ldm.internal.JniInitializer;
import com.calnedor.ldm.nodes.SoDataSet;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Every instance wraps one native object whose handle, from getNativeResourceHandle(), is the
 * first argument of each native call below.
 */
public class SoLDMDataAccess extends Inventor
{
	/**
	 * Runs once when the outer class is initialized, so it has finished before any constructor or
	 * instance method here is used.
	 */
	static
	{
		JarInitializer.checkInit();
	}

	/**
	 * The int codes are read from native getters when the enum is initialized, so Java and native
	 * code share the same numbers. Compare a result's errorFlag with CORRECT.getValue() rather
	 * than with a literal.
	 */
	public enum ErrorValues implements IntegerValuedEnum
	{
		CORRECT(getCORRECT()),
		INCORRECT_RESOLUTION(getINCORRECTRESOLUTION()),
		INCORRECT_SUBVOLUME(getINCORRECTSUBVOLUME()),
		INCORRECT_LINE(getINCORRECTLINE()),
		INCORRECT_POLYLINE(getINCORRECTPOLYLINE()),
		INCORRECT_PLANE(getINCORRECTPLANE()),
		INCORRECT_POSITION(getINCORRECTPOSITION()),
		INCORRECT_COORDINATE(getINCORRECTCOORDINATE()),
		MEMORY_FULL(getMEMORYFULL()),
		REQUEST_NOT_COMPLETED(getREQUESTNOTCOMPLETED()),
		REQUEST_NOT_FOUND(getREQUESTNOTFOUND()),
		INCORRECT_BUFFER(getINCORRECTBUFFER());

		private native static int getCORRECTNative();
		
		private native static int getINCORRECTCOORDINATENative();
		
		/**
		 * The nested enum can be initialized without the outer class's static block having run, so
		 * each getter calls JniInitializer.checkInit itself before making its native call.
		 */
		private static int getINCORRECTCOORDINATE()
		{
			JniInitializer.checkInit();
			return getINCORRECTCOORDINATENative();
		}
		
		private native static int getMEMORYFULLNative();
		
		private static int getMEMORYFULL()
		{
			JniInitializer.checkInit();
			return getMEMORYFULLNative();
		}
		
		private native static int getREQUESTNOTCOMPLETEDNative();
		
		private static int getREQUESTNOTCOMPLETED()
		{
			JniInitializer.checkInit();
			return getREQUESTNOTCOMPLETEDNative();
		}
		
		private native static int getREQUESTNOTFOUNDNative();
		
		private static int getREQUESTNOTFOUND()
		{
			JniInitializer.checkInit();
			return getREQUESTNOTFOUNDNative();
		}
		
		private native static int getINCORRECTBUFFERNative();
		
		private static int getINCORRECTBUFFER()
		{
			JniInitializer.checkInit();
			return getINCORRECTBUFFERNative();
		}
		
		/**
		 * Native code for this constant, set once by the constructor from the matching native
		 * getter.
		 */
		private int value;
		private ErrorValues(int value)
		{
			this.value = value;
		}
		
		private static int getINCORRECTPOSITION()
		{
			JniInitializer.checkInit();
			return getINCORRECTPOSITIONNative();
		}
		
		private static int getCORRECT()
		{
			JniInitializer.checkInit();
			return getCORRECTNative();
		}

		private native static int getINCORRECTRESOLUTIONNative();
		
		private static int getINCORRECTRESOLUTION()
		{
			JniInitializer.checkInit();
			return getINCORRECTRESOLUTIONNative();
		}
		
		private native static int getINCORRECTSUBVOLUMENative();
		
		private static int getINCORRECTSUBVOLUME()
		{
			JniInitializer.checkInit();
			return getINCORRECTSUBVOLUMENative();
		}
		
		private native static int getINCORRECTLINENative();
		
		private native static int getINCORRECTPOSITIONNative();
		
		private static int getINCORRECTPLANE()
		{
			JniInitializer.checkInit();
			return getINCORRECTPLANENative();
		}
		
		private native static int getINCORRECTPLANENative();
		
		private static int getINCORRECTPOLYLINE()
		{
			JniInitializer.checkInit();
			return getINCORRECTPOLYLINENative();
		}
		
		private native static int getINCORRECTPOLYLINENative();
		
		private static int getINCORRECTLINE()
		{
			JniInitializer.checkInit();
			return getINCORRECTLINENative();
		}
		
		/**
		 * Gives the native int for this constant; setGetDataMode passes this number for a
		 * GetDataModes value, and this number is what errorFlag fields are compared against.
		 */
		@Override
		public int getValue()
		{
			return value;
		}

		/**
		 * Reverse lookup from a native int, such as a DataInfo* errorFlag, to its constant, done
		 * by IntegerValuedEnumHelper.
		 */
		public static ErrorValues valueOf(int value)
		{
			return IntegerValuedEnumHelper.fromIntValue(ErrorValues.class, value);
		}
	}

	/**
	 * Modes for setGetDataMode and getGetDataMode, with int values also fetched from native code
	 * at enum initialization.
	 */
	public enum GetDataModes implements IntegerValuedEnum
	{
		CACHE(getCACHE()),
		DIRECT(getDIRECT()),
		DIRECT_AND_PREFETCH(getDIRECTANDPREFETCH());

		private native static int getCACHENative();
		
		private int value;
		private GetDataModes(int value)
		{
			this.value = value;
		}
		
		private static int getDIRECTANDPREFETCH()
		{
			JniInitializer.checkInit();
			return getDIRECTANDPREFETCHNative();
		}
		
		private native static int getDIRECTANDPREFETCHNative();
		
		private static int getDIRECT()
		{
			JniInitializer.checkInit();
			return getDIRECTNative();
		}
		
		private native static int getDIRECTNative();
		
		private static int getCACHE()
		{
			JniInitializer.checkInit();
			return getCACHENative();
		}
		
		@Override
		public int getValue()
		{
			return value;
		}

		/**
		 * Converts a native mode number back to its constant, the same way getGetDataMode does.
		 */
		public static GetDataModes valueOf(int value)
		{
			return IntegerValuedEnumHelper.fromIntValue(GetDataModes.class, value);
		}
	}



	/**
	 * Handle type picked by createHandleForNativeResource only for objects built with
	 * CreateInstance, so only those release their native object through deleteNativeHandleImpl.
	 */
	private static final class NativeResourceHandle extends DeletableNativeResourceHandle
	{
		/**
		 * Ensures JNI setup before the static native deleteNativeHandleImpl can be reached through
		 * this class.
		 */
		static
		{
			JniInitializer.checkInit();
		}
		
		private native static void deleteNativeHandleImpl(long peer);
		
		public NativeResourceHandle(Inventor peer, long nativeResourceHandle, Inventor.ConstructorCommand command)
		{
			super(peer, nativeResourceHandle, command);
		}

		/**
		 * Called by the DeletableNativeResourceHandle base with the stored handle, and passes it
		 * on to the native delete.
		 */
		@Override
		protected void deleteNativeHandle(long nativeResourceHandle)
		{
			deleteNativeHandleImpl(nativeResourceHandle);
		}
	}

	
	/**
	 * ctorImpl makes a new native object, and CreateInstance makes this wrapper own it through the
	 * deleting NativeResourceHandle.
	 */
	public SoLDMDataAccess()
	{
		this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
	}
	
	private static native long ctorImpl();

/** 
 Triggered when a previously submitted asynchronous data access completes. Must be overridden to use asynchronous access.
*/
	public void endRequest(int requestID)
	{
		// The base version only throws, so any object used with requestData must be a subclass
		// that overrides endRequest.
		throw new RuntimeException("An asynchronous access has been made using first class SoLDMDataAccess. Please implement your own, overloading endRequest method.");
	}
	
	/**
	 * Not called from Java in this class. It maps a native handle back to its registered Java
	 * wrapper through ObjectManager and calls endRequest on it, so a subclass override is the one
	 * that runs.
	 */
	private static void invokeEndRequest(long nativeResourceHandle, int requestID)
	{
		((SoLDMDataAccess)ObjectManager.getManagedObjectFor(SoLDMDataAccess.class, nativeResourceHandle)).endRequest(requestID);
	}

	
	/**
	 * Result of a box query. errorFlag holds an ErrorValues code, bufferSize is the size reported
	 * by native code, and bufferDimension gives the extent along each axis.
	 */
	public class DataInfoBox
	{
		public int errorFlag;
		public long bufferSize;
		public SbVec3i32 bufferDimension;
	}

	/**
	 * Result of a trace query; bufferDimension is a single count because a trace is
	 * one-dimensional.
	 */
	public class DataInfoTrace
	{
		public int errorFlag;
		public long bufferSize;
		public int bufferDimension;
	}

	/**
	 * Result of a line query; lineCoord holds exactly two endpoints in voxel coordinates.
	 */
	public class DataInfoLine
	{
		public int errorFlag;
		public long bufferSize;
		public int bufferDimension;
		public SbVec3i32[] lineCoord;
	}

	/**
	 * Result of a plane query. polygonCoord has numPolygonPoints entries, quadCoord always has
	 * four, and uAxis and vAxis are the axis numbers reported by native code for the slice.
	 */
	public class DataInfoPlane
	{
		public int errorFlag;
		public long bufferSize;
		public SbVec2i32 bufferDimension;
		public int numPolygonPoints;
		public SbVec3i32[] polygonCoord;
		public SbVec3i32[] quadCoord;
		public int uAxis;
		public int vAxis;
	}

	/**
	 * Result of a single-voxel tile query. tileData is a native byte buffer, and tileID is what
	 * must later be handed to releaseData.
	 */
	public class DataInfo
	{
		public int errorFlag;
		public SoLDMTileID tileID;
		public ByteBuffer tileData;
		public SbVec3i32 tileDimension;
		public SbBox3i32 tilePosition;
	}

	/**
	 * Synchronous box read with no destination buffer; delegates with a null SoBufferObject, which
	 * becomes Inventor.ZeroHandle.
	 */
	public DataInfoBox getData(int resolution, SbBox3i32 bufferBounding)
	{
		return getData(resolution, bufferBounding, (SoBufferObject)null);
	}
	
	/**
	 * One-element arrays act as out-parameters: the native call writes element 0, and the values
	 * are copied into a new DataInfoBox afterwards.
	 */
	public DataInfoBox getData(int resolution, SbBox3i32 bufferBounding, SoBufferObject destinationBuffer)
	{
		int[] errorFlag = new int[1];
		long[] bufferSize = new long[1];
		SbVec3i32 bufferDimension = new SbVec3i32();
		// A null destination is sent as Inventor.ZeroHandle, because the native signature takes a
		// long handle and not an object.
		getDataBoxNativ(getNativeResourceHandle(), resolution, bufferBounding.array, destinationBuffer != null ? destinationBuffer.getNativeResourceHandle() : Inventor.ZeroHandle, errorFlag, bufferSize, bufferDimension.array);
		DataInfoBox result = new DataInfoBox();
		result.errorFlag = errorFlag[0];
		result.bufferSize = bufferSize[0];
		result.bufferDimension = bufferDimension;
		return result;
	}
	
	/**
	 * Overload taking the destination as a handle; the ByteBuffer variant below uses the Buffer
	 * overload of the same name.
	 */
	private native void getDataBoxNativ(long nativeResourceHandle, int resolution, int[] bufferBounding, long destinationBuffer, int[] errorFlag, long[] bufferSize, int[] bufferDimension);
	
	/**
	 * Older form that writes into a caller-supplied ByteBuffer instead of an SoBufferObject; a
	 * null buffer skips the checks and is passed on as null.
	 */
	@Deprecated(since="9.4")
	public DataInfoBox getData(int resolution, SbBox3i32 bufferBounding, ByteBuffer buffer)
	{
		// Native code can only address the memory of a direct buffer, and it writes values in
		// native byte order, so a heap buffer or a buffer set to the other byte order is rejected
		// before any native call.
		if (buffer != null) {
			if (!buffer.isDirect())
				throw new IllegalArgumentException("Not a direct buffer.");
			if (!buffer.order().equals(ByteOrder.nativeOrder()))
				throw new IllegalArgumentException("Buffer endian different from native endian.");
		}
		int[] errorFlag = new int[1];
		long[] bufferSize = new long[1];
		SbVec3i32 bufferDimension = new SbVec3i32();
		getDataBoxNativ(getNativeResourceHandle(), resolution, bufferBounding.array, buffer, errorFlag, bufferSize, bufferDimension.array);
		DataInfoBox result = new DataInfoBox();
		result.errorFlag = errorFlag[0];
		result.bufferSize = bufferSize[0];
		result.bufferDimension = bufferDimension;
		return result;
	}
	
	/**
	 * Same native box read as above, but it receives the java.nio.Buffer itself instead of a
	 * handle.
	 */
	private native void getDataBoxNativ(long nativeResourceHandle, int resolution, int[] bufferBounding, Buffer buffer, int[] errorFlag, long[] bufferSize, int[] bufferDimension);
	

	public DataInfoPlane getData(int resolution, SbBox3i32 bufferBounding, SbPlane clippingPlane)
	{
		return getData(resolution, bufferBounding, clippingPlane, (SoBufferObject)null);
	}
	
	/**
	 * Plane read: the box and plane are flattened to arrays, and native code fills a shared int
	 * array plus coordinate arrays that are then rebuilt as vectors.
	 */
	public DataInfoPlane getData(int resolution, SbBox3i32 bufferBounding, SbPlane clippingPlane, SoBufferObject destinationBuffer)
	{
		// Packed native results: [0] error code, [1] number of polygon points, [2] u axis, [3] v
		// axis.
		int[] errorFlagValues = new int[4];
		long[] bufferSize = new long[1];
		SbVec2i32 bufferDimension = new SbVec2i32();
		// Flat xyz triples: quadCoord has room for 4 points (12 ints) and polygonCoord for 6
		// points (18 ints), so the loop below relies on numPolygonPoints being at most 6.
		int[] quadCoord = new int[12];
		int[] polygonCoord = new int[18];
		getDataPlaneNativ(getNativeResourceHandle(), resolution, bufferBounding.array, clippingPlane.array, destinationBuffer != null ? destinationBuffer.getNativeResourceHandle() : Inventor.ZeroHandle, errorFlagValues, bufferSize, bufferDimension.array, quadCoord, polygonCoord);
		DataInfoPlane result = new DataInfoPlane();
		result.errorFlag = errorFlagValues[0];
		result.bufferSize = bufferSize[0];
		result.numPolygonPoints = errorFlagValues[1];
		result.uAxis = errorFlagValues[2];
		result.vAxis = errorFlagValues[3];
		result.bufferDimension = bufferDimension;
		// Point z reads three consecutive ints; for example z = 2 takes polygonCoord[6], [7] and
		// [8]. A count of 0 gives an empty array.
		result.polygonCoord = new SbVec3i32[result.numPolygonPoints];
		for (int z = 0; z < result.numPolygonPoints; ++z) {
			result.polygonCoord[z] = new SbVec3i32();
			result.polygonCoord[z].setValue(polygonCoord[3 * z], polygonCoord[3 * z + 1], polygonCoord[3 * z + 2]);
		}
		// The quad is fixed at four corners, whatever the polygon count is.
		result.quadCoord = new SbVec3i32[4];
		for (int z = 0; z < 4; ++z) {
			result.quadCoord[z] = new SbVec3i32();
			result.quadCoord[z].setValue(quadCoord[3 * z], quadCoord[3 * z + 1], quadCoord[3 * z + 2]);
		}
		return result;
	}
	
	private native void getDataPlaneNativ(long nativeResourceHandle, int resolution, int[] bufferBounding, float[] clippingPlane, long destinationBuffer, int[] errorFlagValues, long[] bufferSize, int[] bufferDimension, int[] quadCoord, int[] polygonCoord);
	
	/**
	 * ByteBuffer form of the plane read, with the same direct-buffer and byte-order checks as the
	 * box variant.
	 */
	@Deprecated(since="9.4")
	public DataInfoPlane getData(int resolution, SbBox3i32 bufferBounding, SbPlane clippingPlane, ByteBuffer buffer)
	{
		if (buffer != null) {
			if (!buffer.isDirect())
				throw new IllegalArgumentException("Not a direct buffer.");
			if (!buffer.order().equals(ByteOrder.nativeOrder()))
				throw new IllegalArgumentException("Buffer endian different from native endian.");
		}
		// Unpacked exactly as in the SoBufferObject overload: error, polygon count, u axis, then v
		// axis.
		int[] errorFlagValues = new int[4];
		long[] bufferSize = new long[1];
		SbVec2i32 bufferDimension = new SbVec2i32();
		int[] quadCoord = new int[12];
		int[] polygonCoord = new int[18];
		getDataPlaneNativ(getNativeResourceHandle(), resolution, bufferBounding.array, clippingPlane.array, buffer, errorFlagValues, bufferSize, bufferDimension.array, quadCoord, polygonCoord);
		DataInfoPlane result = new DataInfoPlane();
		result.errorFlag = errorFlagValues[0];
		result.bufferSize = bufferSize[0];
		result.numPolygonPoints = errorFlagValues[1];
		result.uAxis = errorFlagValues[2];
		result.vAxis = errorFlagValues[3];
		result.bufferDimension = bufferDimension;
		result.polygonCoord = new SbVec3i32[result.numPolygonPoints];
		for (int z = 0; z < result.numPolygonPoints; ++z) {
			result.polygonCoord[z] = new SbVec3i32();
			result.polygonCoord[z].setValue(polygonCoord[3 * z], polygonCoord[3 * z + 1], polygonCoord[3 * z + 2]);
		}
		result.quadCoord = new SbVec3i32[4];
		for (int z = 0; z < 4; ++z) {
			result.quadCoord[z] = new SbVec3i32();
			result.quadCoord[z].setValue(quadCoord[3 * z], quadCoord[3 * z + 1], quadCoord[3 * z + 2]);
		}
		return result;
	}
	
	private native void getDataPlaneNativ(long peer, int resolution, int[] bufferBounding, float[] clippingPlane, Buffer buffer, int[] errorFlagValues, long[] bufferSize, int[] bufferDimension, int[] quadCoord, int[] polygonCoord);
	
	public DataInfoLine getData(int resolution, SbBox3i32 bufferBounding, SbLine clippingLine)
	{
		return getData(resolution, bufferBounding, clippingLine, (SoBufferObject)null);
	}
	
	/**
	 * Line read: the native call fills the error code, the dimension and both endpoints of the
	 * line as clipped by native code.
	 */
	public DataInfoLine getData(int resolution, SbBox3i32 bufferBounding, SbLine clippingLine, SoBufferObject destinationBuffer)
	{
		// [0] is the error code and [1] is the one-dimensional buffer size; points stores two xyz
		// triples, six ints in all.
		int[] errorFlagValues = new int[2];
		long[] bufferSize = new long[1];
		int[] points = new int[6];
		getDataLineNativ(getNativeResourceHandle(), resolution, bufferBounding.array, clippingLine.array, destinationBuffer != null ? destinationBuffer.getNativeResourceHandle() : Inventor.ZeroHandle, errorFlagValues, bufferSize, points);
		DataInfoLine result = new DataInfoLine();
		result.errorFlag = errorFlagValues[0];
		result.bufferSize = bufferSize[0];
		result.bufferDimension = errorFlagValues[1];
		// The first endpoint is read from points[0..2] and the second from points[3..5].
		result.lineCoord = new SbVec3i32[2];
		for (int z = 0; z < 2; ++z) {
			result.lineCoord[z] = new SbVec3i32();
			result.lineCoord[z].setValue(points[3 * z], points[3 * z + 1], points[3 * z + 2]);
		}
		return result;
	}
	
	private native void getDataLineNativ(long nativeResourceHandle, int resolution, int[] bufferBounding, float[] clippingLine, long destinationBuffer, int[] errorFlagValues, long[] bufferSize, int[] lineCoord);
	
	/**
	 * ByteBuffer form of the line read, checked the same way before the native call.
	 */
	@Deprecated(since="9.4")
	public DataInfoLine getData(int resolution, SbBox3i32 bufferBounding, SbLine clippingLine, ByteBuffer buffer)
	{
		if (buffer != null) {
			if (!buffer.isDirect())
				throw new IllegalArgumentException("Not a direct buffer.");
			if (!buffer.order().equals(ByteOrder.nativeOrder()))
				throw new IllegalArgumentException("Buffer endian different from native endian.");
		}
		int[] errorFlagValues = new int[2];
		long[] bufferSize = new long[1];
		int[] points = new int[6];
		getDataLineNativ(getNativeResourceHandle(), resolution, bufferBounding.array, clippingLine.array, buffer, errorFlagValues, bufferSize, points);
		DataInfoLine result = new DataInfoLine();
		result.errorFlag = errorFlagValues[0];
		result.bufferSize = bufferSize[0];
		result.bufferDimension = errorFlagValues[1];
		result.lineCoord = new SbVec3i32[2];
		for (int z = 0; z < 2; ++z) {
			result.lineCoord[z] = new SbVec3i32();
			result.lineCoord[z].setValue(points[3 * z], points[3 * z + 1], points[3 * z + 2]);
		}
		return result;
	}
	
	private native void getDataLineNativ(long peer, int resolution, int[] bufferBounding, float[] clippingLine, Buffer buffer, int[] errorFlagValues, long[] bufferSize, int[] lineCoord);
	
	public DataInfoTrace getData(int resolution, SbBox3i32 bufferBounding, SbVec2i32 traceCoord)
	{
		return getData(resolution, bufferBounding, traceCoord, (SoBufferObject)null);
	}
	
	/**
	 * Trace read at one 2D trace coordinate within the box; [0] of the packed array is the error
	 * code and [1] is the trace length.
	 */
	public DataInfoTrace getData(int resolution, SbBox3i32 bufferBounding, SbVec2i32 traceCoord, SoBufferObject destinationBuffer)
	{
		int[] errorFlagValues = new int[2];
		long[] bufferSize = new long[1];
		getDataTraceNativ(getNativeResourceHandle(), resolution, bufferBounding.array, traceCoord.array, destinationBuffer != null ? destinationBuffer.getNativeResourceHandle() : Inventor.ZeroHandle, errorFlagValues, bufferSize);
		DataInfoTrace result = new DataInfoTrace();
		result.errorFlag = errorFlagValues[0];
		result.bufferSize = bufferSize[0];
		result.bufferDimension = errorFlagValues[1];
		return result;
	}
	
	private native void getDataTraceNativ(long nativeResourceHandle, int resolution, int[] bufferBounding, int[] traceCoord, long destinationBuffer, int[] errorFlagValues, long[] bufferSize);
	
	/**
	 * ByteBuffer form of the trace read, with the same buffer checks.
	 */
	@Deprecated(since="9.4")
	public DataInfoTrace getData(int resolution, SbBox3i32 bufferBounding, SbVec2i32 traceCoord, ByteBuffer buffer)
	{
		if (buffer != null) {
			if (!buffer.isDirect())
				throw new IllegalArgumentException("Not a direct buffer.");
			if (!buffer.order().equals(ByteOrder.nativeOrder()))
				throw new IllegalArgumentException("Buffer endian different from native endian.");
		}
		int[] errorFlagValues = new int[2];
		long[] bufferSize = new long[1];
		getDataTraceNativ(getNativeResourceHandle(), resolution, bufferBounding.array, traceCoord.array, buffer, errorFlagValues, bufferSize);
		DataInfoTrace result = new DataInfoTrace();
		result.errorFlag = errorFlagValues[0];
		result.bufferSize = bufferSize[0];
		result.bufferDimension = errorFlagValues[1];
		return result;
	}
	
	private native void getDataTraceNativ(long peer, int resolution, int[] bufferBounding, int[] traceCoord, Buffer buffer, int[] errorFlagValues, long[] bufferSize);
	
	/**
	 * Passes the mode's native int and returns the native call's boolean as is.
	 */
	public boolean setGetDataMode(GetDataModes mode)
	{
		return setGetDataModeImpl(getNativeResourceHandle(), mode.getValue());
	}
	
	/**
	 * Reads the tile that contains one voxel. The tile id object is created first and its handle
	 * is passed to the native call, which fills in the data; the same object is then returned as
	 * tileID.
	 */
	public DataInfo getData(int resolution, SbVec3i32 voxel)
	{
		int[] errorFlag = new int[2];
		SbVec3i32 tileDimension = new SbVec3i32();
		SbVec3i32 tilePosition_min = new SbVec3i32();
		SbVec3i32 tilePosition_max = new SbVec3i32();
		SoLDMTileID tileID = new SoLDMTileID(0L);
		DataInfo result = new DataInfo();
		result.tileData = getDataNativ(getNativeResourceHandle(), resolution, voxel.array, errorFlag, tileDimension.array, tilePosition_min.array, tilePosition_max.array, tileID.getNativeResourceHandle());
		// A Java ByteBuffer starts in big-endian order whatever the platform, so it is switched to
		// native order to match the bytes that native code wrote.
		result.tileData.order(ByteOrder.nativeOrder());
		result.errorFlag = errorFlag[0];
		result.tileID = tileID;
		result.tileDimension = tileDimension;
		result.tilePosition = new SbBox3i32();
		// Native code returns the tile corners as separate min and max arrays, which are combined
		// here into one box.
		result.tilePosition.setBounds(tilePosition_min, tilePosition_max);
		return result;
	}
	
	private native ByteBuffer getDataNativ(long nativeResourceHandle, int resolution, int[] voxel, int[] errorFlag, int[] tileDimension, int[] tilePosition_min, int[] tilePosition_max, long tileID);
	
	/**
	 * Pairs with getData(resolution, voxel) and takes the tileID from that result; a null id is
	 * sent as Inventor.ZeroHandle.
	 */
	public void releaseData(SoLDMTileID tileID)
	{
		releaseDataImpl(getNativeResourceHandle(), tileID != null ? tileID.getNativeResourceHandle() : Inventor.ZeroHandle);
	}
	
	/**
	 * Reads the result of an earlier box requestData by its request id, usually once endRequest
	 * has reported that id.
	 */
	public DataInfoBox getRequestedDataBox(int requestID)
	{
		int[] errorFlag = new int[1];
		long[] bufferSize = new long[1];
		SbVec3i32 bufferDimension = new SbVec3i32();
		getRequestedDataBoxNativ(getNativeResourceHandle(), requestID, errorFlag, bufferSize, bufferDimension.array);
		DataInfoBox result = new DataInfoBox();
		result.errorFlag = errorFlag[0];
		result.bufferSize = bufferSize[0];
		result.bufferDimension = bufferDimension;
		return result;
	}
	
	private native void getRequestedDataBoxNativ(long nativeResourceHandle, int requestID, int[] errorFlag, long[] bufferSize, int[] bufferDimension);
	
	/**
	 * Trace counterpart of getRequestedDataBox, with the same [error, dimension] packing as the
	 * synchronous trace read.
	 */
	public DataInfoTrace getRequestedDataTrace(int requestID)
	{
		int[] errorFlagValues = new int[2];
		long[] bufferSize = new long[1];
		getRequestedDataTraceNativ(getNativeResourceHandle(), requestID, errorFlagValues, bufferSize);
		DataInfoTrace result = new DataInfoTrace();
		result.errorFlag = errorFlagValues[0];
		result.bufferSize = bufferSize[0];
		result.bufferDimension = errorFlagValues[1];
		return result;
	}
	
	private native void getRequestedDataTraceNativ(long nativeResourceHandle, int requestID, int[] errorFlagValues, long[] bufferSize);
	
	/**
	 * Plane counterpart; unpacks the same four-int array and the 4-corner and 6-point coordinate
	 * arrays as the synchronous plane read.
	 */
	public DataInfoPlane getRequestedDataPlane(int requestID)
	{
		int[] errorFlagValues = new int[4];
		long[] bufferSize = new long[1];
		SbVec2i32 bufferDimension = new SbVec2i32();
		int[] quadCoord = new int[12];
		int[] polygonCoord = new int[18];
		getRequestedDataPlaneNativ(getNativeResourceHandle(), requestID, errorFlagValues, bufferSize, bufferDimension.array, quadCoord, polygonCoord);
		DataInfoPlane result = new DataInfoPlane();
		result.errorFlag = errorFlagValues[0];
		result.bufferSize = bufferSize[0];
		result.numPolygonPoints = errorFlagValues[1];
		result.uAxis = errorFlagValues[2];
		result.vAxis = errorFlagValues[3];
		result.bufferDimension = bufferDimension;
		result.polygonCoord = new SbVec3i32[result.numPolygonPoints];
		for (int z = 0; z < result.numPolygonPoints; ++z) {
			result.polygonCoord[z] = new SbVec3i32();
			result.polygonCoord[z].setValue(polygonCoord[3 * z], polygonCoord[3 * z + 1], polygonCoord[3 * z + 2]);
		}
		result.quadCoord = new SbVec3i32[4];
		for (int z = 0; z < 4; ++z) {
			result.quadCoord[z] = new SbVec3i32();
			result.quadCoord[z].setValue(quadCoord[3 * z], quadCoord[3 * z + 1], quadCoord[3 * z + 2]);
		}
		return result;
	}
	
	private native void getRequestedDataPlaneNativ(long peer, int requestID, int[] errorFlagValues, long[] bufferSize, int[] bufferDimension, int[] quadCoord, int[] polygonCoord);
	
	/**
	 * Line counterpart; points again holds two xyz endpoints.
	 */
	public DataInfoLine getRequestedDataLine(int requestID)
	{
		int[] errorFlagValues = new int[2];
		long[] bufferSize = new long[1];
		int[] points = new int[6];
		getRequestedDataLineNativ(getNativeResourceHandle(), requestID, errorFlagValues, bufferSize, points);
		DataInfoLine result = new DataInfoLine();
		result.errorFlag = errorFlagValues[0];
		result.bufferSize = bufferSize[0];
		result.bufferDimension = errorFlagValues[1];
		result.lineCoord = new SbVec3i32[2];
		for (int z = 0; z < 2; ++z) {
			result.lineCoord[z] = new SbVec3i32();
			result.lineCoord[z].setValue(points[3 * z], points[3 * z + 1], points[3 * z + 2]);
		}
		return result;
	}
	
	private native void getRequestedDataLineNativ(long nativeResourceHandle, int requestID, int[] errorFlagValues, long[] bufferSize, int[] lineCoord);
	
	/**
	 * Box form of the voxel-to-world conversion: the voxel box's array goes in and the float box
	 * array is filled.
	 */
	private static native void voxelToXYZImpl1(long peer, int[] voxel, float[] xyz);
	
	private static native int requestDataImpl1(long peer, int resolution, int[] query_box, float[] query_plane, long destinationBuffer);
	
	/**
	 * Starts an asynchronous plane request and returns its id for endRequest and
	 * getRequestedDataPlane. A null box or plane is passed as a null array, and a null destination
	 * as Inventor.ZeroHandle.
	 */
	public int requestData(int resolution, SbBox3i32 query_box, SbPlane query_plane, SoBufferObject destinationBuffer)
	{
		return requestDataImpl1(getNativeResourceHandle(), resolution, query_box != null ? query_box.array : null, query_plane != null ? query_plane.array : null, destinationBuffer != null ? destinationBuffer.getNativeResourceHandle() : Inventor.ZeroHandle);
	}
	
	private static native int requestDataImpl(long peer, int resolution, int[] query_box, long buffer);
	
	/**
	 * Asynchronous box request; its result is read with getRequestedDataBox.
	 */
	public int requestData(int resolution, SbBox3i32 query_box, SoBufferObject destinationBuffer)
	{
		return requestDataImpl(getNativeResourceHandle(), resolution, query_box != null ? query_box.array : null, destinationBuffer != null ? destinationBuffer.getNativeResourceHandle() : Inventor.ZeroHandle);
	}
	
	// Returns the uniform value of the tile, or 0 if the tile is not uniform.
	public double isTileUniform(int resolution, SbVec3i32 voxel)
	{
		// Out-parameter for the native check; it is read only when the native call returns true.
		double[] uniformValue = new double[1];
		if (isTileUniformImpl(getNativeResourceHandle(), resolution, voxel != null ? voxel.array : null, uniformValue)) {
			return uniformValue[0];
		}
		return 0;
	}

	private static native boolean isTileUniformImpl(long peer, int resolution, int[] voxel, double[] uniformValue);
	
	/**
	 * Asynchronous line request; read back with getRequestedDataLine.
	 */
	public int requestData(int resolution, SbBox3i32 query_box, SbLine query_line, SoBufferObject destinationBuffer)
	{
		return requestDataImpl2(getNativeResourceHandle(), resolution, query_box != null ? query_box.array : null, query_line != null ? query_line.array : null, destinationBuffer != null ? destinationBuffer.getNativeResourceHandle() : Inventor.ZeroHandle);
	}

	private static native int requestDataImpl2(long peer, int resolution, int[] query_box, float[] query_line, long destinationBuffer);
	
	/**
	 * Converts voxel indices to world coordinates through the native data set; the result vector
	 * is filled in place by the native call.
	 */
	public SbVec3f voxelToXYZ(SbVec3i32 voxel)
	{
		SbVec3f xyz = new SbVec3f();
		voxelToXYZImpl(getNativeResourceHandle(), voxel != null ? voxel.array : null, xyz.array);
		return xyz;
	}
	
	private static native void voxelToXYZImpl(long peer, int[] voxel, float[] xyz);
	
	/**
	 * Box form of voxelToXYZ; a null box is passed on as a null array.
	 */
	public SbBox3f voxelToXYZ(SbBox3i32 box)
	{
		SbBox3f out = new SbBox3f();
		voxelToXYZImpl1(getNativeResourceHandle(), box != null ? box.array : null, out.array);
		return out;
	}
	
	/**
	 * Inverse of voxelToXYZ, from world coordinates to voxel indices.
	 */
	public SbVec3i32 XYZToVoxel(SbVec3f xyz)
	{
		SbVec3i32 voxel = new SbVec3i32();
		XYZToVoxelImpl(getNativeResourceHandle(), xyz != null ? xyz.array : null, voxel.array);
		return voxel;
	}
	
	private static native void XYZToVoxelImpl(long peer, float[] xyz, int[] voxel);
	
	/**
	 * Box form of XYZToVoxel, filling a new integer box.
	 */
	public SbBox3i32 XYZToVoxel(SbBox3f box)
	{
		SbBox3i32 out = new SbBox3i32();
		XYZToVoxelImpl1(getNativeResourceHandle(), box != null ? box.array : null, out.array);
		return out;
	}
	
	private static native void XYZToVoxelImpl1(long peer, float[] xyz_min, int[] voxel_min);
	
	private static native int requestDataImpl4(long peer, int resolution, int[] query_trace_bbox, int[] trace_coord, long buffer);
	
	/**
	 * Asynchronous request for a single trace at trace_coord within the box.
	 */
	public int requestData(int resolution, SbBox3i32 query_trace_bbox, SbVec2i32 trace_coord, SoBufferObject destinationBuffer)
	{
		return requestDataImpl4(getNativeResourceHandle(), resolution, query_trace_bbox != null ? query_trace_bbox.array : null, trace_coord != null ? trace_coord.array : null, destinationBuffer != null ? destinationBuffer.getNativeResourceHandle() : Inventor.ZeroHandle);
	}
	
	private static native int requestDataImpl3(long peer, int resolution, int[] query_trace_bbox, int coordLength, Object[] list, long buffer);
	
	/**
	 * Polyline request: the point count is passed separately, and a null list becomes count 0 with
	 * a null array. The SbVec3i32 objects themselves go to native code as an Object array.
	 */
	public int requestData(int resolution, SbBox3i32 query_trace_bbox, SbVec3i32[] coordList, SoBufferObject destinationBuffer)
	{
		return requestDataImpl3(getNativeResourceHandle(), resolution, query_trace_bbox != null ? query_trace_bbox.array : null, coordList != null? coordList.length : 0, (Object[])coordList, destinationBuffer != null ? destinationBuffer.getNativeResourceHandle() : Inventor.ZeroHandle);
	}

	private static native boolean setGetDataModeImpl(long peer, int mode);
	
	private static native int getGetDataModeImpl(long peer);
	
	private static native long getDataSetImpl(long peer);
	
	/**
	 * Turns the native data-set handle back into its registered Java SoDataSet through
	 * ObjectManager.
	 */
	public SoDataSet getDataSet()
	{
		return ObjectManager.getManagedObjectFor(SoDataSet.class, getDataSetImpl(getNativeResourceHandle()));
	}

	private static native void setDataSetImpl(long peer, long dataSet);
	
	/**
	 * Points the native accessor at a data set; null is sent as Inventor.ZeroHandle.
	 */
	public void setDataSet(SoDataSet dataSet)
	{
		setDataSetImpl(getNativeResourceHandle(), dataSet != null ? dataSet.getNativeResourceHandle() : Inventor.ZeroHandle);
	}

	private static native void releaseDataImpl(long peer, long tileID);
	
	/**
	 * Maps the native mode number back to a GetDataModes constant.
	 */
	public GetDataModes getGetDataMode()
	{
		return IntegerValuedEnumHelper.fromIntValue(GetDataModes.class, getGetDataModeImpl(getNativeResourceHandle()));
	}

	/**
	 * Also used by the public constructor; subclasses can use it with other ConstructorCommand
	 * values.
	 */
	protected SoLDMDataAccess(ConstructorCommand command, long nativeResourceHandle)
	{
		super(command, nativeResourceHandle);
		initializeFields();
	}
	
	/**
	 * Only objects built with CreateInstance get the deleting handle; any other command gets the
	 * generic com.calnedor.internal.NativeResourceHandle.
	 */
	@Override
	protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand command, long nativeResourceHandle)
	{
		if (command == ConstructorCommand.CreateInstance)
			return new SoLDMDataAccess.NativeResourceHandle(this, nativeResourceHandle, command);
		else
			return new com.calnedor.internal.NativeResourceHandle(this, nativeResourceHandle, command);
	}
}
