package com.calnedor.ldm.nodes;

import com.calnedor.internal.NativeTypeMap;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbBox3i32;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.devices.SoBufferObject;
import com.calnedor.inventor.fields.SoFieldContainer;
import com.calnedor.ldm.internal.JarInitializer;

/**
 * The SoLDMDataTransform performs a custom process on the data to render
 */
public abstract class SoLDMDataTransform extends SoFieldContainer {

	///////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////
	//                          Class static values
	///////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////
	static {
		// The jar check runs before the native class registration so the native library is in
		// place when nativeDerivedClassInit is called.
		JarInitializer.checkInit();
		nativeDerivedClassInit();
	}

	private static native void nativeDerivedClassInit();

	///////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////
	//                           Native methods
	///////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////

	private static native void transformFunctionImpl(long nativeHandle, long data, int[] locationDims, long bufferObject, int[] boundingBox, int component);

	private static native long ctorImpl();

	/**
	 * Binds the Java subclass instance to its native object so native code can call back into
	 * overridden methods; the flag comes from NativeTypeMap.processCustomClass.
	 */
	private static native void initCustomClass(long resourceHandle, Inventor subClass, boolean scheduleForDeletion, String inventorClassName);

	private static native boolean affectImpl(long nativeHandle, int[] box);

	///////////////////////////////////////////////////////////////////////////////////
	//                           Constructors and finalizers
	///////////////////////////////////////////////////////////////////////////////////
	protected SoLDMDataTransform(ConstructorCommand command, String derivedClassIvName, Object... args) {
		// Fields are initialized only after the superclass has bound the native object, since
		// field wrappers need a valid native handle.
		super(command, derivedClassIvName, args);
		initializeFields();
	}

	protected SoLDMDataTransform(ConstructorCommand command, long nativeHandle) {
		super(command, nativeHandle);
		initializeFields();
	}

	///////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////
	//                                 Class methods
	///////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////

	static native String getClassTypeId();

	///////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////
	//                               Instance methods
	///////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////

	/**
	 * Creates a new transform.
	 */
	protected SoLDMDataTransform() {
		// The native object is created first and wrapped with CreateInstance, so this wrapper owns
		// it; only then is the custom subclass registered.
		this(ConstructorCommand.CreateInstance, ctorImpl());
		Class instanceClass = getClass();
		// Registration uses the runtime class, not SoLDMDataTransform, so each subclass is mapped
		// under its own native type name.
		initCustomClass(getNativeResourceHandle(), this, NativeTypeMap.processCustomClass(instanceClass),
				NativeTypeMap.getNativeTypeName(instanceClass));
	}

	/**
	 * Override this method to get the transformed data
	 * @param input the input data
	 * @param offset the data offset  (inside the stage)
	 * @param output the output data
	 * @param boundingBox the needed bounding box
	 * @param component input data component (used for RGBA data to R, G, B or A component)
	 */
	public void transformFunction(SoDataSet input, SbVec3i32 offset, SoBufferObject output, SbBox3i32 boundingBox, int component) {
		// Null arguments are passed as ZeroHandle or a null array rather than rejected, leaving
		// native code to decide how to treat missing input, offset, output or box.
		transformFunctionImpl(getNativeResourceHandle(), input != null ? input.getNativeResourceHandle() : ZeroHandle,
				(offset != null ? offset.array : null), output != null ? output.getNativeResourceHandle() : ZeroHandle,
				(boundingBox != null ? boundingBox.array : null), component);
	}

	/**
	 * Override this method to remove blocks to render if the transform affect the visibility of the data or its geometry
	 * @param boundingBox
	 * 
	 * @return false if the block is hidden by the transform, true otherwise
	 */
	public boolean affect(SbBox3i32 boundingBox) {
		// A null box is forwarded as a null array; the base behaviour is whatever the native
		// implementation returns.
		return affectImpl(getNativeResourceHandle(), (boundingBox != null ? boundingBox.array : null));
	}

}
