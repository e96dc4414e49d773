/*
 * Holds accumulation antialiasing settings in a native object built from a smooth flag and a pass
 * count, and reads each one back through a native getter on this object's handle. Handle creation
 * and deletion come from SoAntialiasingParameters.
 */
package com.calnedor.inventor.antialiasing;

public class SoAccumulationAntialiasingParameters extends SoAntialiasingParameters
{
	private static native boolean isSmoothImpl(long handle);
	private static native int getNumPassesImpl(long handle);
	private static native long ctorImpl(boolean smooth,int numPasses);
	protected SoAccumulationAntialiasingParameters( ConstructorCommand commandRuntime, long nativeHandle ) 
	{
		super(commandRuntime, nativeHandle);
		this.initializeFields();
	}	
	public boolean isSmooth()
	{
		return isSmoothImpl(getNativeResourceHandle());
	}	
	public int getNumPasses()
	{
		return getNumPassesImpl(getNativeResourceHandle());
	}	
	public SoAccumulationAntialiasingParameters(boolean smooth,int numPasses)
	{
		this(ConstructorCommand.CreateInstance,ctorImpl(smooth,numPasses));
	}	
}
