package com.calnedor.ldm.elements;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.ldm.internal.JarInitializer;

/** The dataset transfer function element.<br>
	 <div>See header file for documentation. <br>
		 </div>
*/
public class SoTransferFunctionElement extends com.calnedor.inventor.elements.SoAccumulatedElement {
	static {
		// The native library must be loaded before nativeDerivedClassInit or pushImpl can be used.
		JarInitializer.checkInit();
		nativeDerivedClassInit();
	}
	/** Push command.
	@exclude 
	*/
	public void push(com.calnedor.inventor.misc.SoState state) {
		// This element extends SoAccumulatedElement; pushing is left to native code, with a null
		// state sent as the zero handle.
		pushImpl(getNativeResourceHandle(), state != null ? state.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
	}
	private native static void nativeDerivedClassInit();
	private native static int[] initCustomClass(long thisNative, Inventor instance, boolean isCustom, String typeName, int stackIndex, int elementKey);
	private native static void pushImpl(long thisNative, long state);
	private native static int getClassStackIndexImpl();
	private native static void setEltImpl(long thisNative, long tf);
	private native static boolean hasTransparencyImpl(long state);
	private native static void getDefaultImpl(long[] pResult);
	private native static void setImpl(long state, long node, long tf);
	private native static void getImpl(long state, long[] pResult);
	private native static void initImpl(long thisNative, long state);
	private native static long ctorImpl();
	/** Creates a managed java instance belonging to the given classname (must be in this package)
	@exclude 
	*/
	protected SoTransferFunctionElement(ConstructorCommand command, String classname, Object... ctorArgs) {
		super(command, classname, ctorArgs);
		initializeFields();
	}
	/** Creates a managed java instance belonging to this class
	@exclude 
	*/
	protected SoTransferFunctionElement(ConstructorCommand command, long handle) {
		super(command, handle);
		initializeFields();
	}
	/** Please refer to the Open Inventor API documentation for this class.
	* Note: not for end users.
	@exclude 
	*/
	native static String getClassTypeId();
	/** Please refer to the Open Inventor API documentation for this class.
	*/
	protected void setElt(com.calnedor.ldm.nodes.SoTransferFunction tf) {
		setEltImpl(getNativeResourceHandle(), tf != null ? tf.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
	}
	/** Please refer to the Open Inventor API documentation for this class.
	*/
	protected void init(com.calnedor.inventor.misc.SoState state) {
		initImpl(getNativeResourceHandle(), state != null ? state.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
	}
	/** Please refer to the Open Inventor API documentation for this class.
	*/
	protected SoTransferFunctionElement() {
		// The native object is created before registration so its handle can be passed to
		// initCustomClass.
		this(ConstructorCommand.CreateFromInstance, ctorImpl());
		{
			// Registers the (possibly custom) element class and remembers its stack index and element key
			Class<?> clazz = getClass();
			// The cached stack index and element key are supplied so one Java class keeps a single
			// registration.
			int[] result = initCustomClass(getNativeResourceHandle(), this, com.calnedor.internal.NativeTypeMap.processCustomClass(clazz),
				com.calnedor.internal.NativeTypeMap.getNativeTypeName(clazz), com.calnedor.internal.ElementManager.getSavedClassStackIndex(clazz), com.calnedor.internal.ElementManager.getSavedClassElementKey(clazz));
			// result[0] is stored as the stack index and result[1] as the element key.
			com.calnedor.internal.ElementManager.saveClassStackIndex(clazz, result[0]);
			com.calnedor.internal.ElementManager.saveClassElementKey(clazz, result[1]);
		}
	}
	/** Please refer to the Open Inventor API documentation for this class.
	
	@param  state   (SoState) state
	@return (boolean): 
	*/
	public static boolean hasTransparency(com.calnedor.inventor.misc.SoState state) {
		// The transparency test runs entirely in native code against the given state.
		return hasTransparencyImpl(state != null ? state.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
	}
	/** Please refer to the Open Inventor API documentation for this class.
	
	@return (SoTransferFunction): 
	*/
	public static com.calnedor.ldm.nodes.SoTransferFunction getDefault() {
		long[] pValue = new long[1];
		getDefaultImpl(pValue);
		return (com.calnedor.ldm.nodes.SoTransferFunction)ObjectManager.getManagedObjectFor(com.calnedor.ldm.nodes.SoTransferFunction.class, pValue[0]);
	}
	/** Resource Method.
	
	@param  state   (SoState) state
	@param  node   (SoNode) node
	@param  tf   (SoTransferFunction) tf
	*/
	public static void set(com.calnedor.inventor.misc.SoState state, com.calnedor.inventor.nodes.SoNode node, com.calnedor.ldm.nodes.SoTransferFunction tf) {
		// Null arguments are each turned into the zero handle before the native call.
		setImpl(state != null ? state.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, node != null ? node.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, tf != null ? tf.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
	}
	/** Please refer to the Open Inventor API documentation for this class.
	
	@param  state   (SoState) state
	@return (SoTransferFunction): 
	*/
	public static com.calnedor.ldm.nodes.SoTransferFunction get(com.calnedor.inventor.misc.SoState state) {
		long[] pValue = new long[1];
		getImpl(state != null ? state.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, pValue);
		// The handle returned through pValue[0] is wrapped as a managed SoTransferFunction.
		return (com.calnedor.ldm.nodes.SoTransferFunction)ObjectManager.getManagedObjectFor(com.calnedor.ldm.nodes.SoTransferFunction.class, pValue[0]);
	}
	/** Please refer to the Open Inventor API documentation for this class.
	@return (int): 
	
	@deprecated: 9.3.0
	*/
	@Deprecated(since="9.3.0.0")
	public static int getClassStackIndex() {
		return getClassStackIndexImpl();
	}
}
