/*
 * Wraps a native octree topology that maps tile positions and levels to tile IDs and file IDs. The
 * init overloads set it up from a root origin together with an extent or a tile size and a maximum
 * level, and the queries are meant to follow init. Every query passes this object's handle to
 * native code. Results that are objects are written by native code into Java containers made fresh
 * for each call, so callers own what they get back.
 */
package com.calnedor.ldm;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbBox3i32;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.ldm.internal.JarInitializer;
import com.calnedor.ldm.internal.JniInitializer;

public class SoLDMTopoOctree extends Inventor {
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
	private static native int getNumFileIDsImpl(long handle);
	private static native void initImpl1(long handle, int[] rootTileOrigin, int levelMax, int tileSize);
	private static native void initImpl(long handle, int[] rootTileOrigin, int[] extent, int levelMax);
	private static native void getTileIDImpl1(long handle, int i, long v);
	private static native int getFileIDImpl(long handle, long id);
	private static native int levelImpl1(long handle, long id);
	private static native boolean isEmptyImpl(long handle);
	private static native int getLevelMaxImpl(long handle);
	private static native void getTileIDImpl(long handle, int[] pos, int level, long outTileID);
	private static native void getTileSizeImpl(long handle, int[] size);
	private static native long getNumTileIDsImpl(long handle);
	private static native int levelImpl(long handle, long id);
	private static native void getTilePosImpl(long handle, long id, int[] outBox);
	// Methods
	public void init(SbVec3i32 rootTileOrigin, SbVec3i32 extent, int levelMax) {
		// Null vectors reach native code as null arrays. Other values are passed through the
		// vector's backing array.
		initImpl(getNativeResourceHandle(), rootTileOrigin != null ? rootTileOrigin.array : null, extent != null ? extent.array : null, levelMax);
	}
	public void init(SbVec3i32 rootTileOrigin, int levelMax, int tileSize) {
		initImpl1(getNativeResourceHandle(), rootTileOrigin != null ? rootTileOrigin.array : null, levelMax, tileSize);
	}
	public void init(SbVec3i32 rootTileOrigin, int levelMax) {
		// Delegates with tileSize 0, so this behaves like init(origin, levelMax, 0).
		init(rootTileOrigin, levelMax, 0);
	}
	public SoLDMTileID getTileID(SbVec3i32 pos, int level) {
		// A new tile ID is allocated first, and native code writes the result into its storage.
		// Each call therefore returns a separate object.
		SoLDMTileID tid = new SoLDMTileID();
		getTileIDImpl(getNativeResourceHandle(), pos != null ? pos.array : null, level, tid.getNativeResourceHandle());
		return tid;
	}
	public void init(SbVec3i32 rootTileOrigin, SbVec3i32 extent) {
		// Delegates with levelMax 0, so this behaves like init(origin, extent, 0).
		init(rootTileOrigin, extent, 0);
	}
	public long getNumTileIDs() {
		return getNumTileIDsImpl(getNativeResourceHandle());
	}
	public SbVec3i32 getTileSize() {
		// Native code fills the backing array of a fresh vector, and that vector is returned.
		SbVec3i32 vec = new SbVec3i32();
		getTileSizeImpl(getNativeResourceHandle(), vec.array);
		return vec;
	}
	public int level(long id) {
		// Looks up the level from the raw long value, without building a tile ID object.
		return levelImpl1(getNativeResourceHandle(), id);
	}
	public int level(SoLDMTileID id) {
		// A null id is sent as ZeroHandle. The result then depends entirely on native code.
		return levelImpl(getNativeResourceHandle(), id != null ? id.getNativeResourceHandle() : ZeroHandle);
	}
	public boolean isEmpty() {
		return isEmptyImpl(getNativeResourceHandle());
	}
	public SoLDMTileID getTileID(int i) {
		SoLDMTileID v = new SoLDMTileID();
		// Looks up the i-th tile ID and writes it into a freshly allocated object. No index check
		// happens on the Java side.
		getTileIDImpl1(getNativeResourceHandle(), i, v.getNativeResourceHandle());
		return v;
	}
	public int getFileID(SoLDMTileID id) {
		return getFileIDImpl(getNativeResourceHandle(), id != null ? id.getNativeResourceHandle() : ZeroHandle);
	}
	public int getNumFileIDs() {
		return getNumFileIDsImpl(getNativeResourceHandle());
	}
	public SbBox3i32 getTilePos(SoLDMTileID id) {
		// Native code writes the tile's bounds into the backing array of a new box, and that box
		// is returned.
		SbBox3i32 outBox = new SbBox3i32();
		getTilePosImpl(getNativeResourceHandle(), id != null ? id.getNativeResourceHandle() : ZeroHandle, outBox.array);
		return outBox;
	}
	public int getLevelMax() {
		return getLevelMaxImpl(getNativeResourceHandle());
	}
	// Static constructor
	static {
		JarInitializer.checkInit();
	}
	// Constructors
	protected SoLDMTopoOctree(ConstructorCommand ctorCommand, long nativeConstructorResourceHandle) {
		super(ctorCommand, nativeConstructorResourceHandle);
		// Initialize fields
		initializeFields();
	}
	protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand ctorCommand, long nativeResHandle) {
		if(ctorCommand != ConstructorCommand.CreateInstance)
			return new com.calnedor.internal.NativeResourceHandle(this, nativeResHandle, ctorCommand);
		return new NativeResourceHandle(this, nativeResHandle, ctorCommand);
	}
	public SoLDMTopoOctree() {
		this(ConstructorCommand.CreateInstance, ctorImpl());
	}

}
