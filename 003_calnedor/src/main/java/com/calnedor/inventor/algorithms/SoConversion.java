/*
 * Wraps a native conversion object and forwards its conversion calls to the native side. The
 * public no-argument constructor gets a new native object from ctorImpl and hands it to the
 * protected constructor with CreateInstance. That is the one case where
 * createHandleForNativeResource attaches the nested deleting handle. Each public method turns its
 * Java arguments into native handles, mapping null to Inventor.ZeroHandle, and passes them with
 * this object's own handle to the matching native method. It returns that method's int result
 * unchanged.
 */
package com.calnedor.inventor.algorithms;

import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.devices.SoBufferObject;
import com.calnedor.inventor.devices.SoCpuBufferObject;
import com.calnedor.inventor.internal.JniInitializer;

public class SoConversion extends Inventor
{
	private static native long ctorImpl();
	private static native int convertFloatToRGBAImpl(long handle, long arr0, long arr1, 
			long inputCount, float scaleMin, float scaleMax);
	private static native int convertImpl(long handle, long arr0, long arr1, long arr2, 
			long arr3, long len);
	private static native int convertImpl1(long handle, long arr0, long arr1, 
			long arr2, long arr3, long len);
	private static native int convertFloatToRGBAImpl1(long handle, long arr0, 
			long arr1, long inputCount, float scaleMin, float scaleMax);
	/**
	 * Handle used for instances created here; its static block runs JniInitializer.checkInit when
	 * the class is first initialized, before its native delete can be reached.
	 */
	private static final class NativeResourceHandle extends DeletableNativeResourceHandle
	{
		static {
			JniInitializer.checkInit();
		}
		private static native void deleteNativeHandleImpl(long inHandle);
		public NativeResourceHandle( Inventor nativeResource, long handle, ConstructorCommand commandRuntime )
		{
			super( nativeResource, handle, commandRuntime );
		}
		protected void deleteNativeHandle( long inHandle )
		{
			deleteNativeHandleImpl( inHandle );
		}
	}
	// Only instances created by this class own their native object and delete it.
	@Override
	protected com.calnedor.internal.AbstractNativeResourceHandle createHandleForNativeResource( ConstructorCommand commandRuntime, long inHandle ) 
	{
		com.calnedor.internal.AbstractNativeResourceHandle newHandle;
		// Every command other than CreateInstance gets the generic com.calnedor.internal handle
		// rather than the nested deleting one.
		if (( commandRuntime != ConstructorCommand.CreateInstance ) )
			newHandle = new com.calnedor.internal.NativeResourceHandle(this,inHandle, commandRuntime);
		else
			newHandle = new NativeResourceHandle( this, inHandle, commandRuntime );
		return newHandle;
	}
	protected SoConversion( ConstructorCommand commandRuntime, long nativeHandle )
	{
		super( commandRuntime, nativeHandle );
		// initializeFields runs only after the superclass constructor has taken the handle.
		this.initializeFields();
	}	
	public int convert(SoBufferObject source, SbDataType sourceType, SoBufferObject destination, SbDataType destinationType,long len)
	{
		// A null argument becomes Inventor.ZeroHandle rather than failing in Java, so convertImpl
		// decides what null means; the same mapping applies to all four arguments, and len is
		// passed as given.
		long arr0 = ( source == null ) ? Inventor.ZeroHandle : source.getNativeResourceHandle();		
		long arr1 = ( sourceType == null ) ? Inventor.ZeroHandle : sourceType.getNativeResourceHandle();		
		long arr2 = ( destination == null ) ? Inventor.ZeroHandle : destination.getNativeResourceHandle();		
		long arr3 = ( destinationType == null ) ? Inventor.ZeroHandle : destinationType.getNativeResourceHandle();		
		return convertImpl(getNativeResourceHandle(),arr0,arr1,arr2,arr3,len);
	}	
	/**
	 * Overload for SoCpuBufferObject arguments, chosen by Java from the static types at the call
	 * site; it differs from the one above only in calling convertImpl1.
	 */
	public int convert(SoCpuBufferObject source, SbDataType sourceType, SoCpuBufferObject destination, SbDataType destinationType,long len)
	{
		long arr0 = ( source == null ) ? Inventor.ZeroHandle : source.getNativeResourceHandle();		
		long arr1 = ( sourceType == null ) ? Inventor.ZeroHandle : sourceType.getNativeResourceHandle();		
		long arr2 = ( destination == null ) ? Inventor.ZeroHandle : destination.getNativeResourceHandle();		
		long arr3 = ( destinationType == null ) ? Inventor.ZeroHandle : destinationType.getNativeResourceHandle();		
		return convertImpl1(getNativeResourceHandle(),arr0,arr1,arr2,arr3,len);
	}	
	/**
	 * inputCount, scaleMin and scaleMax pass straight through, so their range and the order of the
	 * two scale bounds are not checked in Java.
	 */
	public int convertFloatToRGBA(SoBufferObject source,SoBufferObject destination,long inputCount,float scaleMin,float scaleMax)
	{
		long arr0 = ( source == null ) ? Inventor.ZeroHandle : source.getNativeResourceHandle();		
		long arr1 = ( destination == null ) ? Inventor.ZeroHandle : destination.getNativeResourceHandle();		
		return convertFloatToRGBAImpl(getNativeResourceHandle(),arr0,arr1,inputCount,scaleMin,scaleMax);
	}	
	/**
	 * Same mapping as the overload above, but for SoCpuBufferObject arguments and routed to
	 * convertFloatToRGBAImpl1.
	 */
	public int convertFloatToRGBA(SoCpuBufferObject source,SoCpuBufferObject destination,long inputCount,float scaleMin,float scaleMax)
	{
		long arr0 = ( source == null ) ? Inventor.ZeroHandle : source.getNativeResourceHandle();		
		long arr1 = ( destination == null ) ? Inventor.ZeroHandle : destination.getNativeResourceHandle();		
		return convertFloatToRGBAImpl1(getNativeResourceHandle(),arr0,arr1,inputCount,scaleMin,scaleMax);
	}	
	public SoConversion()
	{
		// ctorImpl runs inside the this() call, so the new native handle exists when the protected
		// constructor receives it with CreateInstance.
		this(ConstructorCommand.CreateInstance,ctorImpl());
	}	
}
