/*
 * Holds full-scene antialiasing settings in a native object built from a sample count, a
 * high-quality filter flag and a filter mask, each read back through a native getter on this
 * object's handle.
 */
package com.calnedor.inventor.antialiasing;

import com.calnedor.inventor.nodes.SoFullSceneAntialiasing;

public class SoFullSceneAntialiasingParameters extends SoAntialiasingParameters
{
	private static native long ctorImpl(int numSamples,boolean highQualityFilter,int filterMask);
	private static native boolean useHighQualityFilterImpl(long handle);
	private static native int getFilterMaskImpl(long handle);
	private static native int getNumSamplesImpl(long handle);
	protected SoFullSceneAntialiasingParameters( ConstructorCommand commandRuntime, long nativeHandle ) 
	{
		super(commandRuntime, nativeHandle);
		this.initializeFields();
	}	
	public SoFullSceneAntialiasingParameters(int numSamples,boolean highQualityFilter)
	{
		// The two-argument form sets the mask to SoFullSceneAntialiasing.Filters.ALL.getValue()
		// and then delegates to the three-argument constructor.
		this(numSamples,highQualityFilter,SoFullSceneAntialiasing.Filters.ALL.getValue());
	}	
	public boolean useHighQualityFilter()
	{
		return useHighQualityFilterImpl(getNativeResourceHandle());
	}	
	public SoFullSceneAntialiasingParameters(int numSamples,boolean highQualityFilter,int filterMask)
	{
		// The mask int goes to ctorImpl as given, with no check in Java.
		this(ConstructorCommand.CreateInstance,ctorImpl(numSamples,highQualityFilter,filterMask));
	}	
	public int getNumSamples()
	{
		return getNumSamplesImpl(getNativeResourceHandle());
	}	
	public int getFilterMask()
	{
		return getFilterMaskImpl(getNativeResourceHandle());
	}	
}
