package com.calnedor.ldm.fields;

import com.calnedor.internal.ObjectManager;
import com.calnedor.ldm.internal.JarInitializer;
import com.calnedor.ldm.nodes.SoLDMDataTransform;

/** A field containing a LDM data transformation chain.  <br>
    <div>@{nodekit Field=container}<br>
		</div>
		<div>See header file for documentation. <br>
			 </div>
*/
public class SoSFLDMDataTransform extends com.calnedor.inventor.fields.SoSFFieldContainer {
	static {
		// The native library must be loaded before any native method of this field is called.
		JarInitializer.checkInit();
	}
	/** Dispose routine.
	@exclude 
	*/
	@Override
	protected void internalDispose() {
		// Properly set value to null up to containers...
		SoLDMDataTransform value = getValue();
		// The current value is read before it is cleared, so it can still be disposed after the
		// field no longer refers to it.
		setValue(null);
		// Only a non-null value that reports itself disposable is released; a null value is
		// skipped.
		if(null != value && value.isDisposable()) {
			value.dispose();
		}
		// The parent is disposed last, after the value has been detached.
		super.internalDispose();
	}
	private native static void addFieldToContainerNative(long containerNative, long fieldContainer, String fieldName, int fieldTypeInt, long defValueContainerNN);
	private native static long getValueImpl(long thisNative);
	private native static long ctorImpl();
	/** Creates a managed java instance belonging to this class
	@exclude 
	*/
	protected SoSFLDMDataTransform(ConstructorCommand command, long handle) {
		super(command, handle);
		initializeFields();
	}
	/** Please refer to the Open Inventor API documentation for this class.
	* Note: not for end users.
	@exclude 
	*/
	native static String getClassTypeId();
	/** Please refer to the Open Inventor API documentation for this class.
	
	@param  containerNN   (SoFieldContainer) containerNN
	@param  fieldName   (String) fieldName
	@param  fieldType   (FieldTypes) fieldType
	@param  defValueContainerNN   (SoFieldContainer) defValueContainerNN
	*/
	public SoSFLDMDataTransform(com.calnedor.inventor.fields.SoFieldContainer containerNN, String fieldName, com.calnedor.inventor.fields.SoField.FieldTypes fieldType, com.calnedor.inventor.fields.SoFieldContainer defValueContainerNN) {
		this(ConstructorCommand.CreateInstance, ctorImpl());
		// A null container is sent as 0, and a null default-value container as the zero handle;
		// fieldType must not be null, since getValue is called on it.
		addFieldToContainerNative(getNativeResourceHandle(), containerNN == null ? 0 : containerNN.getNativeResourceHandle(), fieldName, fieldType.getValue(), defValueContainerNN != null ? defValueContainerNN.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
	}
	/** Please refer to the Open Inventor API documentation for this class.
	@return (SoLDMDataTransform): 
	*/
	@Override
	public com.calnedor.ldm.nodes.SoLDMDataTransform getValue() {
		// The native handle is wrapped as a managed SoLDMDataTransform by ObjectManager.
		return (com.calnedor.ldm.nodes.SoLDMDataTransform)ObjectManager.getManagedObjectFor(com.calnedor.ldm.nodes.SoLDMDataTransform.class, getValueImpl(getNativeResourceHandle()));
	}
}
