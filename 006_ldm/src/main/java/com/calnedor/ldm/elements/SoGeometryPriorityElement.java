package com.calnedor.ldm.elements;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.ldm.internal.JarInitializer;

/** Public element representing the current geometry priority ({@link com.calnedor.ldm.nodes.SoGeometryPriority}).
*/
public class SoGeometryPriorityElement extends com.calnedor.inventor.elements.SoReplacedElement {
	static {
		// The native library must be loaded before nativeDerivedClassInit or any other native
		// method of this class runs.
		JarInitializer.checkInit();
		// Runs once per class load and binds the native side of this element type before any
		// instance is built.
		nativeDerivedClassInit();
	}
	private native static void nativeDerivedClassInit();
	private native static void getDefaultImpl(long[] pResult);
	/**
	 * Results come back through a one-slot array, so the caller reads pResult[0] after the call.
	 */
	private native static void getImpl(long state, long[] pResult);
	private native static long ctorImpl();
	private native static void setImpl(long state, long node, long pri);
	private native static void initImpl(long thisNative, long state);
	private native static int getClassStackIndexImpl();
	private native static void setEltImpl(long thisNative, long pri);
	private native static int[] initCustomClass(long thisNative, Inventor instance, boolean isCustom, String typeName, int stackIndex, int elementKey);
	/** Creates a managed java instance belonging to the given classname (must be in this package)
	@exclude 
	*/
	protected SoGeometryPriorityElement(ConstructorCommand command, String classname, Object... ctorArgs) {
		super(command, classname, ctorArgs);
		initializeFields();
	}
	/** Creates a managed java instance belonging to this class
	@exclude 
	*/
	protected SoGeometryPriorityElement(ConstructorCommand command, long handle) {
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
	protected SoGeometryPriorityElement() {
		// The native object is created first, so getNativeResourceHandle is valid by the time the
		// registration block below runs.
		this(ConstructorCommand.CreateFromInstance, ctorImpl());
		{
			// Registers the (possibly custom) element class and remembers its stack index and element key
			Class<?> clazz = getClass();
			// Saved index and key are passed in so that a second instance of the same Java class
			// reuses the registration made by the first.
			int[] result = initCustomClass(getNativeResourceHandle(), this, com.calnedor.internal.NativeTypeMap.processCustomClass(clazz),
				com.calnedor.internal.NativeTypeMap.getNativeTypeName(clazz), com.calnedor.internal.ElementManager.getSavedClassStackIndex(clazz), com.calnedor.internal.ElementManager.getSavedClassElementKey(clazz));
			// result[0] holds the stack index and result[1] the element key; both are cached per
			// class for the next construction.
			com.calnedor.internal.ElementManager.saveClassStackIndex(clazz, result[0]);
			com.calnedor.internal.ElementManager.saveClassElementKey(clazz, result[1]);
		}
	}
	/** Please refer to the Open Inventor API documentation for this class.
	*/
	protected void init(com.calnedor.inventor.misc.SoState state) {
		// A null state is passed to native code as the zero handle rather than raising an
		// exception here.
		initImpl(getNativeResourceHandle(), state != null ? state.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
	}
	/** Please refer to the Open Inventor API documentation for this class.
	*/
	protected void setElt(com.calnedor.ldm.nodes.SoGeometryPriority pri) {
		setEltImpl(getNativeResourceHandle(), pri != null ? pri.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
	}
	/** Sets the current geometry priority in the state.
	
	@param  state   (SoState) state
	@param  node   (SoNode) node
	@param  pri   (SoGeometryPriority) pri
	*/
	public static void set(com.calnedor.inventor.misc.SoState state, com.calnedor.inventor.nodes.SoNode node, com.calnedor.ldm.nodes.SoGeometryPriority pri) {
		// Each null argument becomes the zero handle independently, so a null node with a valid
		// state still reaches native code.
		setImpl(state != null ? state.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, node != null ? node.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, pri != null ? pri.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
	}
	/** Please refer to the Open Inventor API documentation for this class.
	
	@param  state   (SoState) state
	@return (SoGeometryPriority): Managed object
	*/
	public static com.calnedor.ldm.nodes.SoGeometryPriority get(com.calnedor.inventor.misc.SoState state) {
		long[] pValue = new long[1];
		getImpl(state != null ? state.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, pValue);
		// The raw handle in pValue[0] is wrapped as a managed SoGeometryPriority; the wrapper
		// lookup depends on ObjectManager.
		return (com.calnedor.ldm.nodes.SoGeometryPriority)ObjectManager.getManagedObjectFor(com.calnedor.ldm.nodes.SoGeometryPriority.class, pValue[0]);
	}
	/** Please refer to the Open Inventor API documentation for this class.
	
	@return (SoGeometryPriority): Managed object
	*/
	public static com.calnedor.ldm.nodes.SoGeometryPriority getDefault() {
		long[] pValue = new long[1];
		getDefaultImpl(pValue);
		// The default priority is read without a state, so it does not depend on any traversal.
		return (com.calnedor.ldm.nodes.SoGeometryPriority)ObjectManager.getManagedObjectFor(com.calnedor.ldm.nodes.SoGeometryPriority.class, pValue[0]);
	}
	/** Please refer to the Open Inventor API documentation for this class.
	@return (int): 
	
	@deprecated: 9.3.0
	*/
	@Deprecated(since="9.3.0.0")
	public static int getClassStackIndex() {
		// Kept for compatibility; newer code relies on the stack index saved through
		// ElementManager.
		return getClassStackIndexImpl();
	}
}
