package com.calnedor.inventor.image;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.internal.NativeTypeMap;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.internal.JniInitializer;

public class SoRasterReaderSet extends Inventor
{
	private static final class NativeResourceHandle extends DeletableNativeResourceHandle
	{

		static {
			JniInitializer.checkInit();
		}
		public NativeResourceHandle(Inventor sceneInventor, long nativeResourceHandle, ConstructorCommand command)
		{
			super(sceneInventor, nativeResourceHandle, command);
		}

		@Override
		protected void deleteNativeHandle(long nativeHandle)
		{
			deleteNativeHandleImpl(nativeHandle);
		}
		private static native void deleteNativeHandleImpl(long handle);
	}

	@Override
	protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand command, long nativeHandle)
	{
		if (command != ConstructorCommand.CreateInstance) {
			// Only instances created here own (and delete) their native object.
			return new com.calnedor.internal.NativeResourceHandle(this, nativeHandle, command);
		}
		return new NativeResourceHandle(this, nativeHandle,
				ConstructorCommand.CreateInstance);
	}

	protected SoRasterReaderSet(ConstructorCommand command, long nativeHandle)
	{
		super(command, nativeHandle);
		initializeFields();
	}

	/**
	 * Deletes registered Readers starting at the "beginIndex"th (0 numbering).
	 */
	public static void deleteReaders(int beginIndex)
	{
		// An end index of -1 is passed on to the native call; what it covers is decided there.
		deleteReaders(beginIndex, -1);
	}

	/**
	 * Add reader to the lists
	 */
	public static void addReader(SoRasterImageRW reader)
	{
		// The reader registry is static and shared by all callers; a null reader is registered as
		// the zero handle.
		addReaderImpl(reader == null ? Inventor.ZeroHandle : reader.getNativeResourceHandle());
	}

	/**
	 * Returns an instance of a suitable Raster Image IO Reader according to the argument.
	 */
	public static SoRasterImageRW getReader(SoRasterImageIO obj)
	{
		long readerHandle = getReaderImpl(obj == null ? Inventor.ZeroHandle : obj.getNativeResourceHandle());
		// The native handle is mapped to its managed wrapper; the wrapper type depends on the
		// native reader found.
		return ObjectManager.getManagedObjectFor(SoRasterImageRW.class, readerHandle);
	}

	/**
	 * Return the number of registered Readers
	 */
	public static int getNumReaders()
	{
		return getNumReadersImpl();
	}

	/**
	 * Returns the class of the index'th Reader (0 numbering)
	 */
	public static Class<? extends Inventor> getReaderAt(int index)
	{
		// Native code returns a type name, which is mapped to its Java class here.
		return NativeTypeMap.getJavaClass(getReaderAtImpl(index));
	}

	/**
	 * Deletes registered Readers from the "beginIndex"th (0 numbering) up to and including the "endIndex"th Reader.
	 */
	public static void deleteReaders(int beginIndex, int endIndex)
	{
		deleteReadersImpl(beginIndex, endIndex);
	}

	private static native void addReaderImpl(long handle);

	private static native String getReaderAtImpl(int index);

	private static native void deleteReadersImpl(int beginIndex, int endIndex);

	private static native int getNumReadersImpl();

	private static native long getReaderImpl(long handle);
}
