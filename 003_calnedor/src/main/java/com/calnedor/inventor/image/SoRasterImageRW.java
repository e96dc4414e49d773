/*
 * Abstract base for native raster image readers and writers. It opens a raster image IO in read or
 * write mode, reads whole images or regions into an SbRasterImage, and writes images between a
 * header and a footer. It keeps no state of its own between these calls; each one forwards the
 * native handle and the argument handles, with null arguments sent as Inventor.ZeroHandle or a
 * null array. Capabilities and modes are enums whose codes are read from the native library. Only
 * instances created with CreateInstance get a handle that deletes the native object.
 */
package com.calnedor.inventor.image;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbBox2i32;
import com.calnedor.inventor.SbVec2i32;
import com.calnedor.inventor.internal.JniInitializer;

public abstract class SoRasterImageRW extends Inventor
{
	/**
	 * Codes come from native getters during enum initialisation, so each getter first calls
	 * JniInitializer.checkInit.
	 */
	public enum ReadCapabilities implements IntegerValuedEnum
	{
		READ_AVAILABLE(getREADAVAILABLE()),
		READ_UNAVAILABLE(getREADUNAVAILABLE());

		private int value;

		private static int getREADUNAVAILABLE() {
			JniInitializer.checkInit();
			return getREADUNAVAILABLENative();
		}

		private static native int getREADUNAVAILABLENative();

		private static native int getREADAVAILABLENative();

		private ReadCapabilities(int v) {
			this.value = v;
		}

		private static int getREADAVAILABLE() {
			JniInitializer.checkInit();
			return getREADAVAILABLENative();
		}

		public static ReadCapabilities valueOf(int v) {
			return IntegerValuedEnumHelper.fromIntValue(ReadCapabilities.class, v);
		}

		@Override
		public int getValue() {
			return this.value;
		}
	}

	/**
	 * getWriteCapability turns the native code into one of these three constants with
	 * IntegerValuedEnumHelper.
	 */
	public enum WriteCapabilities implements IntegerValuedEnum
	{
		WRITE_SCANLINES(getWRITESCANLINES()),
		WRITE_FULL_IMAGE(getWRITEFULLIMAGE()),
		WRITE_UNAVAILABLE(getWRITEUNAVAILABLE());

		private int value;

		private static int getWRITEFULLIMAGE() {
			JniInitializer.checkInit();
			return getWRITEFULLIMAGENative();
		}

		private static native int getWRITESCANLINESNative();

		private static int getWRITESCANLINES() {
			JniInitializer.checkInit();
			return getWRITESCANLINESNative();
		}

		private static native int getWRITEFULLIMAGENative();

		private static native int getWRITEUNAVAILABLENative();

		private WriteCapabilities(int v) {
			this.value = v;
		}

		private static int getWRITEUNAVAILABLE() {
			JniInitializer.checkInit();
			return getWRITEUNAVAILABLENative();
		}

		public static WriteCapabilities valueOf(int v) {
			return IntegerValuedEnumHelper.fromIntValue(WriteCapabilities.class, v);
		}

		@Override
		public int getValue() {
			return this.value;
		}
	}

	/**
	 * Passed to open as its native integer code.
	 */
	public enum OpenModes implements IntegerValuedEnum
	{
		OPEN_READ(getOPENREAD()),
		OPEN_WRITE(getOPENWRITE());

		private int value;

		private static int getOPENREAD() {
			JniInitializer.checkInit();
			return getOPENREADNative();
		}

		private static native int getOPENWRITENative();

		private static native int getOPENREADNative();

		private OpenModes(int v) {
			this.value = v;
		}

		private static int getOPENWRITE() {
			JniInitializer.checkInit();
			return getOPENWRITENative();
		}

		public static OpenModes valueOf(int v) {
			return IntegerValuedEnumHelper.fromIntValue(OpenModes.class, v);
		}

		@Override
		public int getValue() {
			return this.value;
		}
	}

	/**
	 * Used only for instances created with CreateInstance; deleteNativeHandle frees the native
	 * object through deleteNativeHandleImpl, and the static block loads the library before that
	 * native method can run.
	 */
	private static final class NativeResourceHandle extends DeletableNativeResourceHandle
	{

		static {
			JniInitializer.checkInit();
		}
		@Override
		protected void deleteNativeHandle(long nativeHandle)
		{
			deleteNativeHandleImpl(nativeHandle);
		}

		public NativeResourceHandle(Inventor sceneInventor, long nativeResourceHandle, ConstructorCommand command)
		{
			super(sceneInventor, nativeResourceHandle, command);
		}

		private static native void deleteNativeHandleImpl(long handle);
	}

	/**
	 * Reads the whole image into a SbRasterImage object.
	 */
	public boolean read(SbRasterImage image)
	{
		// Reads without swapping color channels.
		return read(image, false);
	}

	/**
	 * Writes a SbRasterImage object into the RW.
	 */
	public boolean write(SbRasterImage image)
	{
		// Sends y and nscan as 0 to the three-argument write.
		return write(image, 0, 0);
	}

	/**
	 * Writes a SbRasterImage object into the RW.
	 */
	public boolean write(SbRasterImage image, int y)
	{
		return write(image, y, 0);
	}

	/**
	 * Tells whether the last buffer (top or bottom) written by multiple write is the first written in the file or not.
	 */
	public boolean isMultipleBufferInverted()
	{
		return isMultipleBufferInvertedImpl(getNativeResourceHandle());
	}

	/**
	 * Opens the given image IO for reading or writing.
	 */
	public boolean open(SoRasterImageIO io, OpenModes mode)
	{
		// mode is dereferenced, so a null mode throws NullPointerException; a null io is sent as
		// Inventor.ZeroHandle.
		return openImpl(getNativeResourceHandle(), io == null ? Inventor.ZeroHandle : io.getNativeResourceHandle(), mode.getValue());
	}

	/**
	 * Writes the file footer.
	 */
	public boolean writeFooter()
	{
		return writeFooterImpl(getNativeResourceHandle());
	}

	public boolean readRegion(SbRasterImage image, SbBox2i32 region)
	{
		// The region goes over as the box's int array, and a null region as a null array.
		return readRegionImpl(getNativeResourceHandle(), 
				image != null ? image.getNativeResourceHandle() : Inventor.ZeroHandle,
				region == null ? null : region.array);
	}

	/**
	 * Reads the whole image into a SbRasterImage object.
	 */
	public boolean read(SbRasterImage image, boolean swapColorChannels)
	{
		return readImpl(getNativeResourceHandle(), 
				image == null ? Inventor.ZeroHandle : image.getNativeResourceHandle(), 
				swapColorChannels);
	}

	/**
	 * Returns the writing capability of the reader.
	 */
	public WriteCapabilities getWriteCapability()
	{
		// Converts the native integer with IntegerValuedEnumHelper, the same lookup
		// WriteCapabilities.valueOf uses.
		return IntegerValuedEnumHelper.fromIntValue(WriteCapabilities.class, getWriteCapabilityImpl(getNativeResourceHandle()));
	}

	/**
	 * Checks whether the given image file can be read.
	 */
	public boolean checkRead(SoRasterImageFile imageFile)
	{
		return checkReadImpl(getNativeResourceHandle(), imageFile == null ? Inventor.ZeroHandle : imageFile.getNativeResourceHandle());
	}

	/**
	 * Returns whether multiple writes of the reader are possible.
	 */
	public boolean isMultipleWritingEnabled()
	{
		return isMultipleWritingEnabledImpl(getNativeResourceHandle());
	}

	/**
	 * Closes the file.
	 */
	public void close()
	{
		closeImpl(getNativeResourceHandle());
	}

	/**
	 * Tells the reader to enable multiple writes if its writing capabilities allow it.
	 */
	public void enableMultipleWriting(boolean enable)
	{
		enableMultipleWritingImpl(getNativeResourceHandle(), enable);
	}

	/**
	 * Writes the file header for an image of the given size.
	 */
	public boolean writeHeader(SbVec2i32 size)
	{
		// The size goes over as its int array, and a null size as null.
		return writeHeaderImpl(getNativeResourceHandle(), 
				size == null ? null : size.array);
	}

	/**
	 * Returns the reading capability of the reader.
	 */
	public ReadCapabilities getReadCapability()
	{
		return IntegerValuedEnumHelper.fromIntValue(ReadCapabilities.class, 
				getReadCapabilityImpl(getNativeResourceHandle()));
	}

	/**
	 * Writes a SbRasterImage object into the RW.
	 */
	public boolean write(SbRasterImage image, int y, int nscan)
	{
		// y and nscan are passed unchanged; the shorter overloads fill in 0 for whichever is
		// missing.
		return writeImpl(getNativeResourceHandle(), 
				image == null ? Inventor.ZeroHandle : image.getNativeResourceHandle(), 
				y, 
				nscan);
	}

	/**
	 * Chooses who owns the native object: CreateInstance gets the nested handle, whose
	 * deleteNativeHandle frees it, and any other command gets the generic internal handle class.
	 */
	@Override
	protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand command, long nativeHandle)
	{
		if (command != ConstructorCommand.CreateInstance) {
			// Written fully qualified because the nested NativeResourceHandle shadows the internal
			// class of the same simple name.
			return new com.calnedor.internal.NativeResourceHandle(this, nativeHandle, command);
		}
		return new NativeResourceHandle(this, nativeHandle, ConstructorCommand.CreateInstance);
	}

	/**
	 * Subclasses pass their command and handle through here, and initializeFields runs once the
	 * Inventor constructor returns.
	 */
	protected SoRasterImageRW(ConstructorCommand command, long nativeHandle)
	{
		super(command, nativeHandle);
		initializeFields();
	}

	private static native boolean openImpl(long nativeHandle, long handle, int mode);

	private static native boolean readImpl(long nativeHandle, long handle, boolean swapColorChannels);

	private static native boolean isMultipleWritingEnabledImpl(long nativeHandle);

	private static native int getWriteCapabilityImpl(long nativeHandle);

	/**
	 * The int[] arrays carry SbVec2i32 and SbBox2i32 values, and every native call takes this
	 * reader/writer's handle first.
	 */
	private static native boolean writeHeaderImpl(long nativeHandle, int[] size);

	private static native int getReadCapabilityImpl(long nativeHandle);

	private static native boolean readRegionImpl(long nativeHandle, long handle, int[] region);

	private static native void closeImpl(long nativeHandle);

	private static native void enableMultipleWritingImpl(long nativeHandle, boolean enable);

	private static native boolean isMultipleBufferInvertedImpl(long nativeHandle);

	private static native boolean writeImpl(long nativeHandle, long handle, int y, int nscan);

	private static native boolean writeFooterImpl(long nativeHandle);

	static native String getClassTypeId();

	private static native boolean checkReadImpl(long nativeHandle, long handle);
}
