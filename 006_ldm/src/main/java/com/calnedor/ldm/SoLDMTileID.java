/*
 * Wraps a native tile identifier that can be copied, compared, stepped forward or back in place,
 * and read as a long. Each Java object owns its own native identifier. Operations pass the native
 * handles and let native code do the work, and toArray fills Java objects created in advance from
 * a native block of identifiers.
 */
package com.calnedor.ldm;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.inventor.Inventor;
import com.calnedor.ldm.internal.JarInitializer;
import com.calnedor.ldm.internal.JniInitializer;

public class SoLDMTileID extends Inventor implements Comparable {
	// Nested types
	private static final class NativeResourceHandle extends DeletableNativeResourceHandle {
		public NativeResourceHandle(Inventor ownerInventorObject, long nativeResourceHandle, ConstructorCommand ctorCommand) {
			super(ownerInventorObject, nativeResourceHandle, ctorCommand);
		}
		static {
			JniInitializer.checkInit();
		}
		private static native void deleteNativeHandleImpl(long nativeResourceHandle);
		protected void deleteNativeHandle(long nativeResourceHandle) {
			deleteNativeHandleImpl(nativeResourceHandle);
		}
	}
	// Native methods
	private static native long ctorImpl();
	private static native long ctorImpl1(long otherID);
	private static native int compareToInternalImpl(long handle, long other);
	private static native void toArrayImpl(long ids, long[] outTileIDs);
	private static native void setValueImpl(long handle, long other);
	private static native boolean equalsImpl(long handle, long other);
	private static native void decrementAndGetImpl(long handle);
	private static native void decrementAndGetImpl1(long handle, int incr);
	private static native void incrementAndGetImpl(long handle);
	private static native void incrementAndGetImpl1(long handle, int incr);
	private static native long getIDImpl(long handle);
	// Constructors
	protected SoLDMTileID(ConstructorCommand ctorCommand, long nativeConstructorResourceHandle) {
		super(ctorCommand, nativeConstructorResourceHandle);
		// Initialize fields
		initializeFields();
	}
	protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand ctorCommand, long nativeResHandle) {
		if(ctorCommand != ConstructorCommand.CreateInstance)
			return new com.calnedor.internal.NativeResourceHandle(this, nativeResHandle, ctorCommand);
		return new NativeResourceHandle(this, nativeResHandle, ctorCommand);
	}
	public SoLDMTileID() {
		this(ConstructorCommand.CreateInstance, ctorImpl());
	}
	private int compareToInternal(SoLDMTileID other) {
		// A null argument reaches native code as ZeroHandle instead of throwing here.
		return compareToInternalImpl(getNativeResourceHandle(), other != null ? other.getNativeResourceHandle() : ZeroHandle);
	}
	public SoLDMTileID(long otherID) {
		this(ConstructorCommand.CreateInstance, ctorImpl1(otherID));
	}
	public SoLDMTileID(SoLDMTileID tileID) {
		// Allocates a fresh native identifier and then copies the value into it, so the two
		// objects never share native storage.
		this();
		setValue(tileID);
	}
	/**
	 * Creates nbIds empty tile IDs, gathers their native handles and lets native code write each
	 * entry from ids. For nbIds 3: three objects, a handle array of length 3, and one native call.
	 * nbIds is cast to int for the array sizes.
	 */
	public static SoLDMTileID[] toArray(long ids, long nbIds) {
		SoLDMTileID[] result = new SoLDMTileID[(int)nbIds];
		long[] outTileIDs = new long[(int)nbIds];
		for(int i = 0; i < nbIds; ++i) {
			result[i] = new SoLDMTileID();
			outTileIDs[i] = result[i].getNativeResourceHandle();
		}
		toArrayImpl(ids, outTileIDs);
		return result;
	}
	public void setValue(SoLDMTileID tid) {
		// A null tid throws NullPointerException while reading its handle, before the native call.
		setValueImpl(getNativeResourceHandle(), tid.getNativeResourceHandle());
	}
	// Methods
	public boolean equals(Object other) {
		// Identity is checked first. Two distinct objects are equal when native code reports that
		// their identifier values match.
		if(other == this)
			return true;
		if(other instanceof SoLDMTileID)
		{
			SoLDMTileID otherID = (SoLDMTileID)other;
			return equalsImpl(getNativeResourceHandle(), otherID.getNativeResourceHandle());
		}
		else
		{
			return false;
		}
	}
	public SoLDMTileID decrementAndGet() {
		// Changes this identifier in place and returns the same object so calls can be chained. It
		// does not return a copy.
		decrementAndGetImpl(getNativeResourceHandle());
		return this;
	}
	public SoLDMTileID decrementAndGet(int incr) {
		decrementAndGetImpl1(getNativeResourceHandle(), incr);
		return this;
	}
	public SoLDMTileID incrementAndGet() {
		incrementAndGetImpl(getNativeResourceHandle());
		return this;
	}
	public SoLDMTileID incrementAndGet(int incr) {
		incrementAndGetImpl1(getNativeResourceHandle(), incr);
		return this;
	}
	public long getID() {
		return getIDImpl(getNativeResourceHandle());
	}
	/**
	 * Any object that is not a tile ID throws ClassCastException, while null is passed on as
	 * ZeroHandle.
	 */
	public int compareTo(Object obj) {
		return compareToInternal((SoLDMTileID)obj);
	}
	// Static constructor
	static {
		JarInitializer.checkInit();
	}

}
