/*
 * Exposes a native level-of-detail resource-parameter node to Java. Each public field is bound
 * once to the native field whose name matches it, and the remaining getters and setters are passed
 * to native calls through the instance's native handle. The nested enums read their integer
 * constants from native code when each enum class initializes. FixedResolutionReport wraps a
 * separate native object, and its handle type decides whether Java deletes that object. The public
 * constructor creates the native node first and then goes through the protected constructor, whose
 * field lookups need the handle set by the superclass constructor.
 */
package com.calnedor.ldm.nodes;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.internal.NativeTypeMap;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoFieldContainer;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFInt32;
import com.calnedor.inventor.fields.SoSFVec3i32;
import com.calnedor.ldm.internal.JarInitializer;
import com.calnedor.ldm.internal.JniInitializer;

/**
 * The SoLDMResourceParameters node is used to set the level of detail rendering mechanism.
 */
public class SoLDMResourceParameters extends SoFieldContainer {

	///////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////
	//                          Class static values
	///////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////
	static {
		// Runs once when the class initializes, so the library is set up before any native method
		// below is reached.
		JarInitializer.checkInit();
	}

	///////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////
	//                           Native methods
	///////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////

	private static native int getDataSizeImpl(long nativeHandle);

	/**
	 * The boolean result tells whether a priority was found, and the value itself comes back
	 * through the one-element float array, not through the return value.
	 */
	private static native boolean getGeometryPriorityImpl(long nativeHandle, String typeName, float[] returnValue);

	private static native float getMovingTimeOutImpl(long nativeHandle);

	private static native void setMovingTimeOutImpl(long nativeHandle, float seconds);

	private static native long ctorImpl();

	/**
	 * Takes the native type name as a string, so callers must first turn a Java class into that
	 * name.
	 */
	private static native void setGeometryPriorityImpl(long nativeHandle, String type, float priority);

	///////////////////////////////////////////////////////////////////////////////////
	//                           Constructors and finalizers
	///////////////////////////////////////////////////////////////////////////////////
	protected SoLDMResourceParameters(ConstructorCommand command, long nativeHandle) {
		// The superclass constructor must run first because every getFieldHandle call below reads
		// getNativeResourceHandle(). The fields are final, so each must be assigned exactly once,
		// here.
		super(command, nativeHandle);
		initializeFields();
		// Each lookup passes the field's name as a string to fetch the native field handle, and
		// ObjectManager returns the Java wrapper for that handle. A misspelt name here would bind
		// the wrong or no native field.
		maxMainMemory = (SoSFInt32) ObjectManager
			.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "maxMainMemory"));
		maxTexMemory = (SoSFInt32) ObjectManager
			.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "maxTexMemory"));
		// The enum-typed fields pass an extra Class array carrying the enum type. The result is
		// held in a local only so the unchecked generic cast can be made before the final field is
		// assigned.
		SoSFEnum<LoadPolicies> _loadPolicy = (SoSFEnum<LoadPolicies>) ObjectManager.getManagedObjectFor(SoSFEnum.class,
				getFieldHandle(getNativeResourceHandle(), "loadPolicy"), new Class[] { LoadPolicies.class });
		loadPolicy = _loadPolicy;
		SoSFEnum<TileCachePolicies> _tileCachePolicy = (SoSFEnum<TileCachePolicies>) ObjectManager.getManagedObjectFor(
				SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "tileCachePolicy"), new Class[] { TileCachePolicies.class });
		tileCachePolicy = _tileCachePolicy;
		tex3LoadRate = (SoSFInt32) ObjectManager
			.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "tex3LoadRate"));
		max2DTexMemory = (SoSFInt32) ObjectManager
			.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "max2DTexMemory"));
		tex2LoadRate = (SoSFInt32) ObjectManager
			.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "tex2LoadRate"));
		minResolutionThreshold = (SoSFInt32) ObjectManager
			.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "minResolutionThreshold"));
		maxResolutionThreshold = (SoSFInt32) ObjectManager
			.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "maxResolutionThreshold"));
		tileDimension = (SoSFVec3i32) ObjectManager
			.getManagedObjectFor(SoSFVec3i32.class, getFieldHandle(getNativeResourceHandle(), "tileDimension"));
		subTileDimension = (SoSFVec3i32) ObjectManager
			.getManagedObjectFor(SoSFVec3i32.class, getFieldHandle(getNativeResourceHandle(), "subTileDimension"));
		loadNotificationRate = (SoSFInt32) ObjectManager
			.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "loadNotificationRate"));
		tileHalfLife = (SoSFFloat) ObjectManager
			.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "tileHalfLife"));
		fixedResolution = (SoSFBool) ObjectManager
			.getManagedObjectFor(SoSFBool.class, getFieldHandle(getNativeResourceHandle(), "fixedResolution"));
		resolution = (SoSFInt32) ObjectManager
			.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "resolution"));
		numPrefetchThread = (SoSFInt32) ObjectManager
			.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "numPrefetchThread"));
		tileBorders = (SoSFBool) ObjectManager
			.getManagedObjectFor(SoSFBool.class, getFieldHandle(getNativeResourceHandle(), "tileBorders"));
		minTilesToLoad = (SoSFInt32) ObjectManager
			.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "minTilesToLoad"));
		// Same pattern as loadPolicy, with ViewpointRefinementPolicies as the enum type argument.
		SoSFEnum<ViewpointRefinementPolicies> _viewpointRefinementPolicy = (SoSFEnum<ViewpointRefinementPolicies>) ObjectManager
				.getManagedObjectFor(SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "viewpointRefinementPolicy"), new Class[] {
						ViewpointRefinementPolicies.class });
		viewpointRefinementPolicy = _viewpointRefinementPolicy;
		SoSFEnum<ScreenResolutionCullingPolicies> _screenResolutionCullingPolicy = (SoSFEnum<ScreenResolutionCullingPolicies>) ObjectManager
				.getManagedObjectFor(SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "screenResolutionCullingPolicy"),
						new Class[] { ScreenResolutionCullingPolicies.class });
		screenResolutionCullingPolicy = _screenResolutionCullingPolicy;
	}

	///////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////
	//                                 Fields
	///////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////
	public enum LoadPolicies implements IntegerValuedEnum {

		/**
		 * Each constant's integer comes from native code while the enum class initializes. Because
		 * a nested enum initializes separately from its outer class, the outer static block is not
		 * guaranteed to have run by then.
		 */
		NO_USER_INTERACTION(getNOUSERINTERACTION()),
		ALWAYS(getALWAYS()),
		NEVER(getNEVER());

		private static int getNEVER() {
			// This is why each getter calls JniInitializer.checkInit() itself before its native
			// call: the native library must be ready even if this enum is the first class touched.
			JniInitializer.checkInit();
			return getNEVERNative();
		}

		private static native int getNEVERNative();

		private static int getALWAYS() {
			JniInitializer.checkInit();
			return getALWAYSNative();
		}

		private static native int getALWAYSNative();

		private static int getNOUSERINTERACTION() {
			JniInitializer.checkInit();
			return getNOUSERINTERACTIONNative();
		}

		private static native int getNOUSERINTERACTIONNative();

		private int value;

		LoadPolicies(int val) {
			this.value = val;
		}

		public int getValue() {
			return value;
		}

		/**
		 * Maps a native integer back to the constant whose getValue() matches, through the shared
		 * helper. The result is cast because the helper is not generic.
		 */
		public static LoadPolicies valueOf(int intVal) {
			return (LoadPolicies) IntegerValuedEnumHelper.fromIntValue(LoadPolicies.class, intVal);
		}

	}

	/**
	 * Built like LoadPolicies: every constant's integer is fetched from native code on class
	 * initialization, after a checkInit call.
	 */
	public enum TileCachePolicies implements IntegerValuedEnum {

		NONE(getNONE()),
		LOWRES_ONLY(getLOWRESONLY()),
		ALL(getALL());

		private static int getNONE() {
			JniInitializer.checkInit();
			return getNONENative();
		}

		private static native int getNONENative();

		private static int getLOWRESONLY() {
			JniInitializer.checkInit();
			return getLOWRESONLYNative();
		}

		private static native int getLOWRESONLYNative();

		private static int getALL() {
			JniInitializer.checkInit();
			return getALLNative();
		}

		private static native int getALLNative();

		private int value;

		TileCachePolicies(int val) {
			this.value = val;
		}

		public int getValue() {
			return value;
		}

		public static TileCachePolicies valueOf(int intVal) {
			return (TileCachePolicies) IntegerValuedEnumHelper.fromIntValue(TileCachePolicies.class, intVal);
		}

	}

	/**
	 * Built like LoadPolicies, with three constants whose integers come from native code.
	 */
	public enum ViewpointRefinementPolicies implements IntegerValuedEnum {

		VIEWPOINT_REFINEMENT_OFF(getVIEWPOINTREFINEMENTOFF()), VIEWPOINT_REFINEMENT_ON(getVIEWPOINTREFINEMENTON()),
		VIEWPOINT_REFINEMENT_INHERITED_FROM_GLOBAL(getVIEWPOINTREFINEMENTINHERITEDFROMGLOBAL());

		private static int getVIEWPOINTREFINEMENTOFF() {
			JniInitializer.checkInit();
			return getVIEWPOINTREFINEMENTOFFNative();
		}

		private static native int getVIEWPOINTREFINEMENTOFFNative();

		private static int getVIEWPOINTREFINEMENTON() {
			JniInitializer.checkInit();
			return getVIEWPOINTREFINEMENTONNative();
		}

		private static native int getVIEWPOINTREFINEMENTONNative();

		private static int getVIEWPOINTREFINEMENTINHERITEDFROMGLOBAL() {
			JniInitializer.checkInit();
			return getVIEWPOINTREFINEMENTINHERITEDFROMGLOBALNative();
		}

		private static native int getVIEWPOINTREFINEMENTINHERITEDFROMGLOBALNative();

		private int value;

		ViewpointRefinementPolicies(int val) {
			this.value = val;
		}

		public int getValue() {
			return value;
		}

		public static ViewpointRefinementPolicies valueOf(int intVal) {
			return (ViewpointRefinementPolicies) IntegerValuedEnumHelper.fromIntValue(ViewpointRefinementPolicies.class, intVal);
		}

	}

	/**
	 * Built like LoadPolicies, with three constants whose integers come from native code.
	 */
	public enum ScreenResolutionCullingPolicies implements IntegerValuedEnum {

		SCREEN_RESOLUTION_CULLING_OFF(getSCREENRESOLUTIONCULLINGOFF()), SCREEN_RESOLUTION_CULLING_ON(getSCREENRESOLUTIONCULLINGON()),
		SCREEN_RESOLUTION_CULLING_INHERITED_FROM_GLOBAL(getSCREENRESOLUTIONCULLINGINHERITEDFROMGLOBAL());

		private static int getSCREENRESOLUTIONCULLINGOFF() {
			JniInitializer.checkInit();
			return getSCREENRESOLUTIONCULLINGOFFNative();
		}

		private static native int getSCREENRESOLUTIONCULLINGOFFNative();

		private static int getSCREENRESOLUTIONCULLINGON() {
			JniInitializer.checkInit();
			return getSCREENRESOLUTIONCULLINGONNative();
		}

		private static native int getSCREENRESOLUTIONCULLINGONNative();

		private static int getSCREENRESOLUTIONCULLINGINHERITEDFROMGLOBAL() {
			JniInitializer.checkInit();
			return getSCREENRESOLUTIONCULLINGINHERITEDFROMGLOBALNative();
		}

		private static native int getSCREENRESOLUTIONCULLINGINHERITEDFROMGLOBALNative();

		private int value;

		ScreenResolutionCullingPolicies(int val) {
			this.value = val;
		}

		public int getValue() {
			return value;
		}

		public static ScreenResolutionCullingPolicies valueOf(int intVal) {
			return (ScreenResolutionCullingPolicies) IntegerValuedEnumHelper.fromIntValue(ScreenResolutionCullingPolicies.class, intVal);
		}

	}

	/**
	 * A standalone native object wrapped in Java. The handle type chosen in
	 * createHandleForNativeResource decides whether its native object is deleted from Java.
	 */
	public static class FixedResolutionReport extends Inventor {

		///////////////////////////////////////////////////////////////////////////////////
		///////////////////////////////////////////////////////////////////////////////////
		//                          Class static values
		///////////////////////////////////////////////////////////////////////////////////
		///////////////////////////////////////////////////////////////////////////////////
		static {
			JarInitializer.checkInit();
		}

		///////////////////////////////////////////////////////////////////////////////////
		///////////////////////////////////////////////////////////////////////////////////
		//                           Native methods
		///////////////////////////////////////////////////////////////////////////////////
		///////////////////////////////////////////////////////////////////////////////////

		private static native void toArrayImpl(long value, long[] buffer);

		/**
		 * Copies the state of the second native object into the first. Both arguments are raw
		 * native handles.
		 */
		private static native void setValueImpl(long nativeHandle, long nativeHandle2);

		private static native long ctorImpl();

		///////////////////////////////////////////////////////////////////////////////////
		//                           Constructors and finalizers
		///////////////////////////////////////////////////////////////////////////////////
		protected FixedResolutionReport(ConstructorCommand command, long nativeHandle) {
			// Follows the same order as the outer class: superclass constructor first, then
			// initializeFields.
			super(command, nativeHandle);
			initializeFields();
		}

		///////////////////////////////////////////////////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////
        //                           Native handles
        ///////////////////////////////////////////////////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////
        private static final class NativeResourceHandle extends DeletableNativeResourceHandle {

            static {
                // Makes sure the native library is ready before deleteNativeHandleImpl can be
                // called from this handle class.
                JniInitializer.checkInit();
            }

            private static native void deleteNativeHandleImpl(long nativeHandle);

            public NativeResourceHandle(Inventor nativeObjectWrapper, long nativeHandle, ConstructorCommand command) {
                super(nativeObjectWrapper, nativeHandle, command);
            }

            @Override
            protected void deleteNativeHandle(long nativeHandle) {
                // This override is what ties the deleting handle to the native delete routine for
                // this type.
                deleteNativeHandleImpl(nativeHandle);
            }
	    }

        // Only instances created here own their native object and must delete it
        protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand command, long nativeHandle) {
            // Any command other than CreateInstance gets the generic handle from the internal
            // package, which has no delete override here. Only CreateInstance gets the nested
            // NativeResourceHandle, which deletes its native object.
            if (command != ConstructorCommand.CreateInstance) {
                return new com.calnedor.internal.NativeResourceHandle(this, nativeHandle, command);
            } else {
                return new NativeResourceHandle(this, nativeHandle, command);
            }
        }

		///////////////////////////////////////////////////////////////////////////////////
		///////////////////////////////////////////////////////////////////////////////////
		//                                 Fields
		///////////////////////////////////////////////////////////////////////////////////
		///////////////////////////////////////////////////////////////////////////////////
		public enum ReportCodes implements IntegerValuedEnum {

			/**
			 * Integer values come from native code on enum initialization, as with the outer
			 * class's enums.
			 */
			PROGRESS(getPROGRESS()),
			ABORT(getABORT());

			private static int getPROGRESS() {
				JniInitializer.checkInit();
				return getPROGRESSNative();
			}

			private static native int getPROGRESSNative();

			private static int getABORT() {
				JniInitializer.checkInit();
				return getABORTNative();
			}

			private static native int getABORTNative();

			private int value;

			ReportCodes(int val) {
				this.value = val;
			}

			public int getValue() {
				return value;
			}

			public static ReportCodes valueOf(int intVal) {
				return (ReportCodes) IntegerValuedEnumHelper.fromIntValue(ReportCodes.class, intVal);
			}

		}

		/**
		 * Creates a fresh owned native object, then copies the argument's state into it. A null
		 * argument throws NullPointerException inside setValue when its handle is read.
		 */
		public FixedResolutionReport(FixedResolutionReport fRR) {
			this();
			setValue(fRR);
		}

		///////////////////////////////////////////////////////////////////////////////////
		///////////////////////////////////////////////////////////////////////////////////
		//                               Instance methods
		///////////////////////////////////////////////////////////////////////////////////
		///////////////////////////////////////////////////////////////////////////////////

		public FixedResolutionReport() {
			// ctorImpl allocates the native object, and the CreateInstance command is the one
			// createHandleForNativeResource maps to the deleting handle.
			this(ConstructorCommand.CreateInstance, ctorImpl());
		}

		public void setValue(FixedResolutionReport fRR) {
			// Copies from fRR into this object, so this object's native state changes while fRR
			// stays the source.
			setValueImpl(getNativeResourceHandle(), fRR.getNativeResourceHandle());
		}

		/**
		 * Builds an array of Java-owned reports and lets native code fill them from the native
		 * array at value. For example, length 3 gives three new reports, and their three handles
		 * go to toArrayImpl in the same order.
		 */
		public static FixedResolutionReport[] toArray(long value, long length) {
			// A negative length makes this allocation throw NegativeArraySizeException before any
			// native call. A length of zero gives empty arrays, but toArrayImpl is still called.
			FixedResolutionReport[] fRRs = new FixedResolutionReport[(int) length];
			long[] buff = new long[(int) length];
			// Each element gets its own native object first, so toArrayImpl only writes into
			// existing objects and creates none.
			for (int i = 0; i < length; i++) {
				fRRs[i] = new FixedResolutionReport();
				buff[i] = fRRs[i].getNativeResourceHandle();
			}
			// The handle buffer and the returned array share indices, so element i of the result
			// receives entry i of the native data.
			toArrayImpl(value, buff);
			return fRRs;
		}

	}

	///////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////
	//                                 Fields
	///////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////
	public final SoSFInt32 maxMainMemory;
	/**
	 * Like maxMainMemory, each of these final wrappers is bound once in the protected constructor
	 * to the native field with the same name, and it is never reassigned.
	 */
	public final SoSFInt32 maxTexMemory;
	public final SoSFEnum<LoadPolicies> loadPolicy;
	public final SoSFEnum<TileCachePolicies> tileCachePolicy;
	public final SoSFInt32 tex3LoadRate;
	public final SoSFInt32 max2DTexMemory;
	public final SoSFInt32 tex2LoadRate;
	public final SoSFInt32 minResolutionThreshold;
	public final SoSFInt32 maxResolutionThreshold;
	public final SoSFVec3i32 tileDimension;
	public final SoSFVec3i32 subTileDimension;
	public final SoSFInt32 loadNotificationRate;
	public final SoSFFloat tileHalfLife;
	/**
	 * fixedResolution and resolution are separate native fields, bound independently by name, so
	 * setting one does not change the other from Java.
	 */
	public final SoSFBool fixedResolution;
	public final SoSFInt32 resolution;
	public final SoSFInt32 numPrefetchThread;
	public final SoSFBool tileBorders;
	public final SoSFInt32 minTilesToLoad;
	public final SoSFEnum<ViewpointRefinementPolicies> viewpointRefinementPolicy;
	public final SoSFEnum<ScreenResolutionCullingPolicies> screenResolutionCullingPolicy;

	///////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////
	//                                 Class methods
	///////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////
	/**
	 * Return string specifying dynamic Open Inventor type of an instance of the class
	 * @see SoType dynamic typing framework for more information
	 */
	static native String getClassTypeId();

	/**
	 * Set move timeout
	 * @param seconds
	 */
	public void setMovingTimeOut(float seconds) {
		// The seconds value is passed unchanged to native code, with no range check on the Java
		// side.
		setMovingTimeOutImpl(getNativeResourceHandle(), seconds);
	}

	///////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////
	//                               Instance methods
	///////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////
	/**
	 * Creates a new resource.
	 */
	public SoLDMResourceParameters() {
		// Allocates the native node first, then goes through the protected constructor, which
		// binds all fields to it.
		this(ConstructorCommand.CreateInstance, ctorImpl());
	}

	/**
	 * Get the data size
	 * 
	 * @return the data size
	 */
	public int getDataSize() {
		// Returns whatever the native call reports, with no conversion in Java.
		return getDataSizeImpl(getNativeResourceHandle());
	}

	/**
	 * Sets the priority of the given geometry
	 * @param type
	 * @param priority
	 */
	public void setGeometryPriority(Class<? extends Inventor> type, float priority) {
		// The Java class is first turned into its native type name. A class with no mapped name
		// yields null.
		String typeName = NativeTypeMap.getNativeTypeName(type);
		if (typeName == null) {
			// Classes without a native type name are rejected before any native call, with an
			// exception that carries no message.
			throw new IllegalArgumentException();
		}
		// The name, not the Class object, identifies the geometry type on the native side.
		setGeometryPriorityImpl(getNativeResourceHandle(), typeName, priority);
	}

	/**
	 * Gets the priority of the given geometry
	 * @param type
	 * @return The priority, or 0 if none is available
	 */
	public float getGeometryPriority(Class<? extends Inventor> type) {
		// Uses the same name lookup and null rejection as setGeometryPriority, so both methods
		// accept exactly the same classes.
		String typeName = NativeTypeMap.getNativeTypeName(type);
		if (typeName == null) {
			throw new IllegalArgumentException();
		}
		// One-element out-parameter that the native call writes into only when it reports success.
		float[] buffer = new float[1];
		// For example, if native code returns true after writing 2.5 into buffer[0], this method
		// returns 2.5.
		if (getGeometryPriorityImpl(getNativeResourceHandle(), typeName, buffer)) {
			return buffer[0];
		} else {
			// When no priority is stored, the native call returns false and 0 is returned, so a
			// stored 0 cannot be told apart from a missing one.
			return 0;
		}
	}

	/**
	 * Get move timeout
	 * 
	 * @return timeout in seconds
	 */
	public float getMovingTimeOut() {
		// Returns the timeout in seconds exactly as the native side holds it, the counterpart of
		// setMovingTimeOut.
		return getMovingTimeOutImpl(getNativeResourceHandle());
	}

}
