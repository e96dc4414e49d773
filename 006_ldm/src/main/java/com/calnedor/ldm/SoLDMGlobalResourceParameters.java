/*
 * Exposes process-wide large-data-management settings as static getters and setters. Each one
 * forwards straight to a native counterpart, with no Java-side checking or caching, so the values
 * live only on the native side. Visual-feedback switches are addressed through an enum whose
 * integer codes are read from native code when the enum class initializes. Load listeners are kept
 * in one shared static vector. The native load callback is switched on when the first listener is
 * added and off when the list becomes empty, and the two private notify helpers pass each event to
 * a snapshot of the registered listeners.
 */
package com.calnedor.ldm;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.ldm.internal.JarInitializer;
import com.calnedor.ldm.internal.JniInitializer;

import java.util.Vector;

/**
 * Every public member is static, so each setting here is global state shared by all callers. The
 * instance constructor and handle factory only serve the common native-handle pattern of the base
 * class.
 */
public class SoLDMGlobalResourceParameters extends Inventor {
	// Interfaces
	public static interface LoadListener {
		/**
		 * Called by notifyLoadStarted on every registered listener, in the order the listeners
		 * were added.
		 */
		void loadStarted();
		void loadFinished();
	};
	// Enums
	public static enum VisualFeedbackParams implements IntegerValuedEnum {
		/**
		 * Each constant's integer code is fetched from native code while the enum class is being
		 * initialized, so the first use of any constant needs the native library to be available.
		 * The Java ordinal plays no part in the value sent to native code.
		 */
		DRAW_TILES(getDRAWTILES()),
		DRAW_SLICES_TEX(getDRAWSLICESTEX()),
		DRAW_TOPOLOGY(getDRAWTOPOLOGY()),
		DRAW_TILE_OUTLINE(getDRAWTILEOUTLINE()),
		SHOW_TILES_VALUATED(getSHOWTILESVALUATED()),
		SHOW_LOAD_UNLOAD_TILES(getSHOWLOADUNLOADTILES()),
		USE_FAKE_DATA(getUSEFAKEDATA());
		private static native int getDRAWTILESNative();
		private static int getDRAWTILES() {
			// The initializer check has to come before the native getter, because these run during
			// enum initialization, possibly before any other class in the package has set up JNI.
			JniInitializer.checkInit();
			return getDRAWTILESNative();
		}
		private static native int getDRAWSLICESTEXNative();
		private static int getDRAWSLICESTEX() {
			JniInitializer.checkInit();
			return getDRAWSLICESTEXNative();
		}
		private static native int getDRAWTOPOLOGYNative();
		private static int getDRAWTOPOLOGY() {
			JniInitializer.checkInit();
			return getDRAWTOPOLOGYNative();
		}
		private static native int getDRAWTILEOUTLINENative();
		private static int getDRAWTILEOUTLINE() {
			JniInitializer.checkInit();
			return getDRAWTILEOUTLINENative();
		}
		private static native int getSHOWTILESVALUATEDNative();
		private static int getSHOWTILESVALUATED() {
			JniInitializer.checkInit();
			return getSHOWTILESVALUATEDNative();
		}
		private static native int getSHOWLOADUNLOADTILESNative();
		private static int getSHOWLOADUNLOADTILES() {
			JniInitializer.checkInit();
			return getSHOWLOADUNLOADTILESNative();
		}
		private static native int getUSEFAKEDATANative();
		private static int getUSEFAKEDATA() {
			JniInitializer.checkInit();
			return getUSEFAKEDATANative();
		}
		private VisualFeedbackParams(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
		/**
		 * Maps a native integer code back to its constant through the shared helper, by matching
		 * getValue rather than the ordinal.
		 */
		public static VisualFeedbackParams valueOf(int value) {
			return (VisualFeedbackParams) IntegerValuedEnumHelper.fromIntValue(VisualFeedbackParams.class, value);
		}

		private final int value;
	};
	// Helper methods
	private static void notifyLoadStarted() {
		// Iterating over an array copy lets a listener add or remove listeners inside its callback
		// without disturbing this loop. Such changes take effect from the next notification.
		for(LoadListener curr : m_loadListeners.toArray(new LoadListener[0])) {
			curr.loadStarted();
		}
	}
	private static void notifyLoadFinished() {
		// Uses the same snapshot as notifyLoadStarted, so every listener present when the event
		// starts receives loadFinished once for each time it is registered.
		for(LoadListener curr : m_loadListeners.toArray(new LoadListener[0])) {
			curr.loadFinished();
		}
	}
	// Native methods
	private static native void registerLoadCBNativ(boolean registrationState);
	private static native void setScreenResolutionCullingImpl(boolean flag);
	private static native long getMax2DTexMemoryImpl();
	private static native int getTex3LoadRateImpl();
	private static native void setTex3LoadRateImpl(int rate);
	private static native void setTex2LoadRateImpl(int rate);
	private static native void setMoveLowResolutionImpl(boolean flag);
	private static native void setViewpointRefinementImpl(boolean flag);
	private static native void setSliceEqualResolutionImpl(boolean flag, boolean modifyOnCurrentSlices);
	private static native void setVisualFeedbackParamImpl(int param, boolean value);
	private static native void setMaxMainMemoryImpl(int value);
	private static native void setNumIOImpl(int value);
	private static native void setIgnoreFullyTransparentTilesImpl(boolean flag);
	private static native void setLoadNotificationRateImpl(int value);
	private static native void setViewCullingImpl(boolean flag, boolean option);
	private static native void setMax2DTexMemoryImpl(long value);
	private static native int getNumIOImpl();
	private static native int getTex2LoadRateImpl();
	private static native int getLoadNotificationRateImpl();
	private static native long getDefaultMaxMainMemImpl();
	private static native long getDefaultMaxTexMemImpl();
	private static native boolean getScreenResolutionCullingImpl();
	private static native void setMaxTexMemoryImpl(int value);
	private static native int getMaxMainMemoryImpl();
	private static native boolean getMoveLowResolutionImpl();
	private static native boolean getIgnoreFullyTransparentTilesImpl();
	private static native boolean getViewpointRefinementImpl();
	private static native int getMaxTexMemoryImpl();
	private static native boolean getViewCullingImpl();
	private static native boolean getSliceEqualResolutionImpl();
	private static native boolean getVisualFeedbackParamImpl(int param);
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
	// Methods
	public static void setLoadNotificationRate(int value) {
		setLoadNotificationRateImpl(value);
	}
	public static void setSliceEqualResolution(boolean flag) {
		// Defaults the second native flag to true, so this call behaves like
		// setSliceEqualResolution(flag, true).
		setSliceEqualResolution(flag, true);
	}
	public static boolean getSliceEqualResolution() {
		return getSliceEqualResolutionImpl();
	}
	public static void setVisualFeedbackParam(VisualFeedbackParams param, boolean value) {
		// A null param throws NullPointerException at getValue, before any native call is made.
		setVisualFeedbackParamImpl(param.getValue(), value);
	}
	public static void setViewpointRefinement(boolean flag) {
		setViewpointRefinementImpl(flag);
	}
	public static boolean getVisualFeedbackParam(VisualFeedbackParams param) {
		return getVisualFeedbackParamImpl(param.getValue());
	}
	public static long getDefaultMaxMainMem() {
		return getDefaultMaxMainMemImpl();
	}
	@Deprecated(since = "9.6.1.0")
	public static void setMoveLowResolution(boolean flag) {
		setMoveLowResolutionImpl(flag);
	}
	public static void setTex2LoadRate(int rate) {
		setTex2LoadRateImpl(rate);
	}
	public static void setTex3LoadRate(int rate) {
		setTex3LoadRateImpl(rate);
	}
	public static long getDefaultMaxTexMem() {
		return getDefaultMaxTexMemImpl();
	}
	@Deprecated(since = "9.6.1.0")
	public static boolean getMoveLowResolution() {
		return getMoveLowResolutionImpl();
	}
	public static void setMax2DTexMemory(long value) {
		setMax2DTexMemoryImpl(value);
	}
	public static void setMaxMainMemory(int value) {
		setMaxMainMemoryImpl(value);
	}
	public static long getMax2DTexMemory() {
		return getMax2DTexMemoryImpl();
	}
	public static void setScreenResolutionCulling(boolean flag) {
		setScreenResolutionCullingImpl(flag);
	}
	public static void setIgnoreFullyTransparentTiles(boolean flag) {
		setIgnoreFullyTransparentTilesImpl(flag);
	}
	public static boolean getIgnoreFullyTransparentTiles() {
		return getIgnoreFullyTransparentTilesImpl();
	}
	public static void setViewCulling(boolean flag) {
		// Same defaulting as the one-argument setSliceEqualResolution: the second native flag is
		// always true.
		setViewCulling(flag, true);
	}
	public static int getMaxMainMemory() {
		return getMaxMainMemoryImpl();
	}
	public static void setSliceEqualResolution(boolean enabled, boolean applyToAllDataSets) {
		setSliceEqualResolutionImpl(enabled, applyToAllDataSets);
	}
	public static boolean getViewpointRefinement() {
		return getViewpointRefinementImpl();
	}
	public static int getTex2LoadRate() {
		return getTex2LoadRateImpl();
	}
	public static int getMaxTexMemory() {
		return getMaxTexMemoryImpl();
	}
	public static int getLoadNotificationRate() {
		return getLoadNotificationRateImpl();
	}
	public static void setNumIO(int value) {
		setNumIOImpl(value);
	}
	public static int getTex3LoadRate() {
		return getTex3LoadRateImpl();
	}
	public static boolean getViewCulling() {
		return getViewCullingImpl();
	}
	public static int getNumIO() {
		return getNumIOImpl();
	}
	public static boolean getScreenResolutionCulling() {
		return getScreenResolutionCullingImpl();
	}
	public static void setViewCulling(boolean enabled, boolean applyToAllDataSets) {
		setViewCullingImpl(enabled, applyToAllDataSets);
	}
	public static void setMaxTexMemory(int value) {
		setMaxTexMemoryImpl(value);
	}

	/**
	 * The native callback is registered only on the transition from zero listeners to one. Adding
	 * the same listener twice stores it twice, so it is notified twice per event and must be
	 * removed twice.
	 */
	public static void addLoadListener(LoadListener listener) {
		if(m_loadListeners.size() == 0) {
			registerLoadCBNativ(true);			
		}
		m_loadListeners.add(listener);
	}

	public static void removeLoadListener(LoadListener listener) {
		// Vector.remove drops only the first matching entry. The size check then runs whether or
		// not anything was removed, so removing an absent listener while the list is empty sends
		// another unregister to native code.
		m_loadListeners.remove(listener);
		if(m_loadListeners.size() == 0) {
			registerLoadCBNativ(false);
		}
	}
	
	// Static members
	private static Vector<LoadListener> m_loadListeners = new Vector<LoadListener>();

	// Static constructor
	static {
		// Runs the library-level initialization once, when the class is first loaded and before
		// any static native method can be reached.
		JarInitializer.checkInit();
	}
	// Constructors
	protected SoLDMGlobalResourceParameters(ConstructorCommand ctorCommand, long nativeConstructorResourceHandle) {
		// Marks the point where subclasses or native wrappers create instances: the command
		// decides, in createHandleForNativeResource, which kind of handle owns the native pointer.
		super(ctorCommand, nativeConstructorResourceHandle);
		// Initialize fields
		initializeFields();
	}
	protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand ctorCommand, long nativeResHandle) {
		// Any command other than CreateInstance wraps a native object this class did not create,
		// so it gets the generic handle. Only CreateInstance gets the nested handle, whose
		// deleteNativeHandle frees the native object through deleteNativeHandleImpl.
		if(ctorCommand != ConstructorCommand.CreateInstance)
			return new com.calnedor.internal.NativeResourceHandle(this, nativeResHandle, ctorCommand);
		return new NativeResourceHandle(this, nativeResHandle, ctorCommand);
	}

}
