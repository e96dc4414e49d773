/*
 * Holds FXAA settings in a native object. The public constructor passes a quality preset, two edge
 * thresholds and a sub-pixel quality to ctorImpl, and each getter reads one value back through
 * this object's handle. equals hands the comparison of two instances to equalsImpl on both of
 * their handles.
 */
package com.calnedor.inventor.antialiasing;

public class SoFXAAParameters extends SoAntialiasingParameters
{
	private static native float getSubPixQualityImpl(long handle);
	private static native boolean equalsImpl(long handle,long other);
	private static native int getQualityPresetImpl(long handle);
	private static native float getEdgeThresholdQualityImpl(long handle);
	private static native long ctorImpl(int qualityPreset,float edgeThresholdMin,float edgeThresholdQuality,float subPixQuality);
	private static native float getEdgeThresholdMinImpl(long handle);
	protected SoFXAAParameters( ConstructorCommand commandRuntime, long nativeHandle ) 
	{
		super(commandRuntime, nativeHandle);
		this.initializeFields();
	}	
	public SoFXAAParameters(int qualityPreset, float edgeThresholdMin,float edgeThresholdQuality, float subPixQuality)
	{
		this(ConstructorCommand.CreateInstance,ctorImpl(qualityPreset,edgeThresholdMin,edgeThresholdQuality,subPixQuality));
	}	
	public float getSubPixQuality()
	{
		return getSubPixQualityImpl(getNativeResourceHandle());
	}	
	public boolean equals(Object object)
	{
		// The same reference short-circuits to true before any native call is made.
		if(object == this) {
            return true;
        }
        // A null argument fails instanceof and returns false; any SoFXAAParameters, subclasses
        // included, is compared natively by the two handles.
        if ((object instanceof SoFXAAParameters)) {
            SoFXAAParameters testObject = (SoFXAAParameters)object;
            return equalsImpl(getNativeResourceHandle(),testObject.getNativeResourceHandle());
        }
        return false;
	}	
	public int getQualityPreset()
	{
		return getQualityPresetImpl(getNativeResourceHandle());
	}	
	public float getEdgeThresholdMin()
	{
		return getEdgeThresholdMinImpl(getNativeResourceHandle());
	}	
	public float getEdgeThresholdQuality()
	{
		return getEdgeThresholdQualityImpl(getNativeResourceHandle());
	}	
}
