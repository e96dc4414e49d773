/*
 * Wraps a native group of device contexts and passes each call to a static native method, keyed by
 * this proxy's native handle. Members can be added, removed and tested; the group also has an
 * integer id and a primary context. Null arguments are sent to native code as ZeroHandle rather
 * than rejected. The handle is reference counted, and dispose succeeds only while exactly one
 * reference remains.
 */
package com.calnedor.inventor.devices;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.ObjectManager;
import com.calnedor.internal.RefCountedNativeResourceHandle;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SafeDisposable;
import com.calnedor.inventor.caches.SoBaseContextCache;

public class SoDeviceContextSharedGroup extends Inventor  implements SafeDisposable
{
	private static native void addImpl(long innerNativeResourceHandle, long value);
	private static native void removeImpl(long innerNativeResourceHandle, long value);
	private static native void setIdImpl(long innerNativeResourceHandle, int value);
	private static native int getIdImpl(long innerNativeResourceHandle);
	private static native boolean containsImpl(long innerNativeResourceHandle, long devicecontext);
	private static native boolean containsImpl1(long innerNativeResourceHandle, long cache);
	private static native long getPrimaryContextImpl(long innerNativeResourceHandle);
	private static native long ctorImpl();
	private static native long ctorImpl1(int id);
	protected SoDeviceContextSharedGroup(ConstructorCommand createCppInstance, long nativeResourceHandle)
	{
		super(createCppInstance, nativeResourceHandle);
		initializeFields();
	}
	@Override
	protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand createCppInstance, long nativeResourceHandle)
	{
		// A reference-counted handle is what makes getRefCount meaningful in isDisposable below.
		return new RefCountedNativeResourceHandle(this, nativeResourceHandle, createCppInstance);
	}
	@Override
	public boolean isDisposable()
	{
		// This check comes before the count check, so an object that is already disposed reports
		// that state instead of answering true or false.
		if (hasDispose())
			throw new IllegalStateException("Object already disposed.");
		// Returns true only for a count of exactly one. For example, a count of 2 returns false,
		// and dispose then throws.
		return getRefCount() == 1;
	}
	@Override
	public boolean dispose()
	{
		// dispose never returns false. It either releases the object and returns true or throws,
		// and it also throws if isDisposable finds the object already disposed.
		if (isDisposable()){
			internalDispose();
			return true;
		}
		throw new IllegalStateException("Object still referenced.");
	}
	public void remove(SoDeviceContext devicecontext)
	{
		// A null context is sent as ZeroHandle, not rejected in Java; add and both contains
		// overloads do the same.
		removeImpl(getNativeResourceHandle(), (devicecontext != null) ? devicecontext.getNativeResourceHandle() : ZeroHandle);
	}
	public void add(SoDeviceContext devicecontext)
	{
		addImpl(getNativeResourceHandle(), (devicecontext != null) ? devicecontext.getNativeResourceHandle() : ZeroHandle);
	}
	public SoDeviceContextSharedGroup()
	{
		// ctorImpl creates the native group before the Java proxy exists, and the protected
		// constructor then wraps the returned handle.
		this(ConstructorCommand.CreateInstance, ctorImpl());
	}
	public SoDeviceContextSharedGroup(int id)
	{
		// Same as the default constructor, but the id is passed to native creation through
		// ctorImpl1.
		this(ConstructorCommand.CreateInstance, ctorImpl1(id));
	}
	public void setId(int entryid)
	{
		// Overwrites the id that was given at construction, if any; getId reads the native value
		// back.
		setIdImpl(getNativeResourceHandle(), entryid);
	}
	public boolean contains(SoDeviceContext devicecontext)
	{
		return containsImpl(getNativeResourceHandle(), (devicecontext != null) ? devicecontext.getNativeResourceHandle() : ZeroHandle);
	}
	public boolean contains(SoBaseContextCache cache)
	{
		// This overload tests a context cache rather than a device context, so it uses the
		// separate native entry containsImpl1.
		return containsImpl1(getNativeResourceHandle(), (cache != null) ? cache.getNativeResourceHandle() : ZeroHandle);
	}
	public int getId()
	{
		return getIdImpl(getNativeResourceHandle());
	}
	public SoDeviceContext getPrimaryContext()
	{
		// The native call returns a raw handle, and ObjectManager turns it into the managed
		// SoDeviceContext proxy.
		return ObjectManager.<SoDeviceContext>getManagedObjectFor(SoDeviceContext.class, getPrimaryContextImpl(getNativeResourceHandle()));
	}
}
