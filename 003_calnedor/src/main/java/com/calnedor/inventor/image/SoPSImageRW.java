/*
 * Adds a two-float print size to the raster reader/writer, stored in the native object and read
 * back through a fresh SbVec2f.
 */
package com.calnedor.inventor.image;

import com.calnedor.inventor.SbVec2f;

public class SoPSImageRW extends SoRasterImageRW
{
	static native String getClassTypeId();

	protected SoPSImageRW(ConstructorCommand command, long nativeHandle)
	{
		super(command, nativeHandle);
		initializeFields();
	}

	/*
	 * Sets the print size
	 */
	public void setPrintSize(SbVec2f args)
	{
		setPrintSizeImpl(getNativeResourceHandle(), args == null ? null : args.array);
	}

	/*
	 * Gets the print size
	 */
	public SbVec2f getPrintSize()
	{
		SbVec2f result = new SbVec2f();
		// The native call writes both components into result.array, so each call returns a new
		// vector.
		getPrintSizeImpl(getNativeResourceHandle(), result.array);
		return result;
	}

	public SoPSImageRW()
	{
		this(ConstructorCommand.CreateInstance, ctorImpl());
	}

	private static native long ctorImpl();
	
	private static native void getPrintSizeImpl(long nativeHandle, float[] args);

	private static native void setPrintSizeImpl(long nativeHandle, float[] args);
}
