/*
 * Adds a float output quality to the raster reader/writer, with both accessors forwarding the
 * value to or from the native object by handle; the public constructor creates that native object.
 */
package com.calnedor.inventor.image;

public class SoJPEGImageRW extends SoRasterImageRW
{
	static native String getClassTypeId();

	protected SoJPEGImageRW(ConstructorCommand command, long nativeHandle)
	{
		super(command, nativeHandle);
		initializeFields();
	}

	public void setOutputQuality(float quality)
	{
		setOutputQualityImpl(getNativeResourceHandle(), quality);
	}

	public float getOutputQuality()
	{
		return getOutputQualityImpl(getNativeResourceHandle());
	}

	public SoJPEGImageRW()
	{
		this(ConstructorCommand.CreateInstance, ctorImpl());
	}

	private static native void setOutputQualityImpl(long nativeHandle, float quality);

	private static native float getOutputQualityImpl(long nativeHandle);

	private static native long ctorImpl();
}
