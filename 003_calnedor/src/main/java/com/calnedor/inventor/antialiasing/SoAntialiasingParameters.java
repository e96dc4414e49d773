/*
 * Base for the antialiasing parameter types: it wraps a native object and supplies the handle
 * policy that its subclasses inherit, since they add no override of their own.
 * createHandleForNativeResource gives CreateInstance the nested deleting handle and every other
 * command the generic one from com.calnedor.internal.
 */
package com.calnedor.inventor.antialiasing;

import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.internal.JniInitializer;

public class SoAntialiasingParameters extends Inventor
{
	private static native long copyImpl(long handle);
	/**
	 * Its static block calls JniInitializer.checkInit when the class is first initialized, ahead
	 * of any call to deleteNativeHandleImpl.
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
		if (( commandRuntime != ConstructorCommand.CreateInstance ) )
			newHandle = new com.calnedor.internal.NativeResourceHandle(this,inHandle, commandRuntime);
		else
			newHandle = new NativeResourceHandle( this, inHandle, commandRuntime );
		return newHandle;
	}
	protected SoAntialiasingParameters( ConstructorCommand commandRuntime, long nativeHandle )
	{
		super( commandRuntime, nativeHandle );
		this.initializeFields();
	}	
	public SoAntialiasingParameters copy()
	{
		// copyImpl returns a handle that ObjectManager turns into a Java object; the declared type
		// is the base class, so a caller who wants a subclass type must cast.
		return ObjectManager.getManagedObjectFor(SoAntialiasingParameters.class,copyImpl(getNativeResourceHandle()));
	}	
}
