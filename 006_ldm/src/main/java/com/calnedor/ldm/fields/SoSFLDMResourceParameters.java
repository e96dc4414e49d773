package com.calnedor.ldm.fields;

import com.calnedor.internal.ObjectManager;
import com.calnedor.ldm.internal.JarInitializer;
import com.calnedor.ldm.nodes.SoLDMResourceParameters;

/** A field containing LDM resource parameters.  <br>
    <div>@{nodekit Field=container}<br>
		<br>
		</div>
		<div>See header file for documentation.</div>
*/
public class SoSFLDMResourceParameters extends com.calnedor.inventor.fields.SoSFFieldContainer {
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
		SoLDMResourceParameters value = getValue();
		// The value is captured before it is cleared, so it can still be disposed once detached
		// from the field.
		setValue(null);
		if(null != value && value.isDisposable()) {
			// Dispose runs only for a non-null value that reports itself disposable.
			value.dispose();
		}
		// The parent is disposed last, once the value has been detached.
		super.internalDispose();
	}
	private native static void addFieldToContainerNative(long containerNative, long fieldContainer, String fieldName, int fieldTypeInt, long defValueContainerNN);
	private native static long getValueImpl(long thisNative);
	private native static long ctorImpl();
	/** Creates a managed java instance belonging to this class
	@exclude 
	*/
	protected SoSFLDMResourceParameters(ConstructorCommand command, long handle) {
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
	public SoSFLDMResourceParameters(com.calnedor.inventor.fields.SoFieldContainer containerNN, String fieldName, com.calnedor.inventor.fields.SoField.FieldTypes fieldType, com.calnedor.inventor.fields.SoFieldContainer defValueContainerNN) {
		this(ConstructorCommand.CreateInstance, ctorImpl());
		// A null container becomes 0 and a null default-value container becomes the zero handle; a
		// null fieldType would throw here.
		addFieldToContainerNative(getNativeResourceHandle(), containerNN == null ? 0 : containerNN.getNativeResourceHandle(), fieldName, fieldType.getValue(), defValueContainerNN != null ? defValueContainerNN.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
	}
	/** Please refer to the Open Inventor API documentation for this class.
	@return (SoLDMResourceParameters): 
	*/
	@Override
	public com.calnedor.ldm.nodes.SoLDMResourceParameters getValue() {
		// The native handle is wrapped as a managed SoLDMResourceParameters through ObjectManager.
		return (com.calnedor.ldm.nodes.SoLDMResourceParameters)ObjectManager.getManagedObjectFor(com.calnedor.ldm.nodes.SoLDMResourceParameters.class, getValueImpl(getNativeResourceHandle()));
	}
}
