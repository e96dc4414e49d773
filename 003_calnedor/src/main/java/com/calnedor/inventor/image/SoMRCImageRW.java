/*
 * Extends the raster reader/writer with read and region-read calls that also pass a
 * caller-supplied long userData to the native object. Null images are sent as Inventor.ZeroHandle
 * and a null region as a null array.
 */
package com.calnedor.inventor.image;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbBox2i32;

public class SoMRCImageRW extends SoRasterImageRW
{
	static native String getClassTypeId();

	protected SoMRCImageRW(ConstructorCommand command, long nativeHandle)
	{
		super(command, nativeHandle);
		initializeFields();
	}

	public boolean read(SbRasterImage image, long userData)
	{
		// Sends false as the final flag.
		return read(image, userData, false);
	}

	public boolean readRegion(SbRasterImage image, long userData, SbBox2i32 region)
	{
		return readRegionImpl(getNativeResourceHandle(),
				image == null ? Inventor.ZeroHandle : image.getNativeResourceHandle(), 
				userData, 
				region == null ? null : region.array);
	}

	public SoMRCImageRW()
	{
		// Creates a new native instance, which the base class's CreateInstance branch makes this
		// wrapper own.
		this(ConstructorCommand.CreateInstance, ctorImpl());
	}

	public boolean read(SbRasterImage image, long userData, boolean flag)
	{
		return readImpl(getNativeResourceHandle(), 
				image == null ? Inventor.ZeroHandle : image.getNativeResourceHandle(), 
				userData, 
				flag);
	}

	private static native long ctorImpl();

	private static native boolean readImpl(long nativeHandle, long handle, long userData, boolean flag);

	private static native boolean readRegionImpl(long nativeHandle, long handle, long userData, int[] region);
}
