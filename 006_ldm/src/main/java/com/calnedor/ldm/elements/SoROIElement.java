package com.calnedor.ldm.elements;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.ldm.internal.JarInitializer;

/** The current region of interest, an {@link com.calnedor.inventor.elements.SoElement} subclass that stores
	the {@link com.calnedor.ldm.nodes.SoROI} that is currently active for the current State.
	<div>See header file for documentation.<br/>
	</div>
*/
public class SoROIElement extends com.calnedor.inventor.elements.SoReplacedElement {
	static {
		// The native library must be loaded before nativeDerivedClassInit or any push call can
		// reach native code.
		JarInitializer.checkInit();
		nativeDerivedClassInit();
	}
	/** Push command.
	@exclude 
	*/
	public void push(com.calnedor.inventor.misc.SoState state) {
		// Push forwards to native code with this element's handle; a null state is sent as the
		// zero handle.
		pushImpl(getNativeResourceHandle(), state != null ? state.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
	}
	private native static void pushImpl(long thisNative, long state);
	/**
	 * Unlike the other getters, this returns the handle directly instead of filling a result
	 * array.
	 */
	private native static long getImpl1(long state, int levelsUp);
	private native static long copyMatchInfoImpl(long thisNative);
	private native static void getDefaultImpl(long[] pResult);
	private native static long ctorImpl();
	private native static void initImpl(long thisNative, long state);
	private native static void setEltImpl(long thisNative, long roi);
	private native static boolean matchesImpl(long thisNative, long elemToMatch);
	private native static void setImpl(long state, long node, long roi);
	private native static int getClassStackIndexImpl();
	private native static void nativeDerivedClassInit();
	private native static int[] initCustomClass(long thisNative, Inventor instance, boolean isCustom, String typeName, int stackIndex, int elementKey);
	/** Creates a managed java instance belonging to the given classname (must be in this package)
	@exclude 
	*/
	protected SoROIElement(ConstructorCommand command, String classname, Object... ctorArgs) {
		super(command, classname, ctorArgs);
		initializeFields();
	}
	/** Creates a managed java instance belonging to this class
	@exclude 
	*/
	protected SoROIElement(ConstructorCommand command, long handle) {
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
	protected SoROIElement() {
		// The native element exists before registration, so the handle used by initCustomClass is
		// already valid.
		this(ConstructorCommand.CreateFromInstance, ctorImpl());
		{
			// Registers the (possibly custom) element class and remembers its stack index and element key
			Class<?> clazz = getClass();
			// Passing the cached stack index and key lets repeated construction of one class reuse
			// its first registration.
			int[] result = initCustomClass(getNativeResourceHandle(), this, com.calnedor.internal.NativeTypeMap.processCustomClass(clazz),
				com.calnedor.internal.NativeTypeMap.getNativeTypeName(clazz), com.calnedor.internal.ElementManager.getSavedClassStackIndex(clazz), com.calnedor.internal.ElementManager.getSavedClassElementKey(clazz));
			// result[0] is the stack index and result[1] the element key, both stored per Java
			// class.
			com.calnedor.internal.ElementManager.saveClassStackIndex(clazz, result[0]);
			com.calnedor.internal.ElementManager.saveClassElementKey(clazz, result[1]);
		}
	}
	/** Please refer to the Open Inventor API documentation for this class.
	*/
	protected void setElt(com.calnedor.ldm.nodes.SoROI roi) {
		setEltImpl(getNativeResourceHandle(), roi != null ? roi.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
	}
	/** Please refer to the Open Inventor API documentation for this class.
	*/
	protected void init(com.calnedor.inventor.misc.SoState state) {
		initImpl(getNativeResourceHandle(), state != null ? state.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
	}
	/** Please refer to the Open Inventor API documentation for this class.
	
	@param  elemToMatch   (SoElement) elemToMatch
	@return (boolean): 
	*/
	protected boolean matches(com.calnedor.inventor.elements.SoElement elemToMatch) {
		// Matching is done on the native side; a null element is passed as the zero handle.
		return matchesImpl(getNativeResourceHandle(), elemToMatch != null ? elemToMatch.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
	}
	/** Please refer to the Open Inventor API documentation for this class.
	*/
	protected com.calnedor.inventor.elements.SoElement copyMatchInfo() {
		// The native copy is wrapped as a generic SoElement, not as SoROIElement.
		return (com.calnedor.inventor.elements.SoElement)ObjectManager.getManagedObjectFor(com.calnedor.inventor.elements.SoElement.class, copyMatchInfoImpl(getNativeResourceHandle()));
	}
	/** Resource Method.
	
	@param  state   (SoState) state
	@param  node   (SoNode) node
	@param  roi   (SoROI) roi
	*/
	public static void set(com.calnedor.inventor.misc.SoState state, com.calnedor.inventor.nodes.SoNode node, com.calnedor.ldm.nodes.SoROI roi) {
		// Null state, node or roi each become the zero handle, so native code decides how to treat
		// them.
		setImpl(state != null ? state.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, node != null ? node.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, roi != null ? roi.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle);
	}
	/** Please refer to the Open Inventor API documentation for this class.
	@param  state   (SoState) state
	@return (SoROI): the active region of interest.
	*/
	public static com.calnedor.ldm.nodes.SoROI get(com.calnedor.inventor.misc.SoState state) {
		// A level of zero reads the region of interest active at the current level.
		return get(state, 0);
	}
	/** Please refer to the Open Inventor API documentation for this class.
	
	@param  state   (SoState) state
	@param  enclosingLevel   (int) enclosingLevel
	@return (SoROI): the region of interest enclosingLevel levels up.
	*/
	public static com.calnedor.ldm.nodes.SoROI get(com.calnedor.inventor.misc.SoState state, int enclosingLevel) {
		// enclosingLevel is passed through unchanged; for example 1 asks for the entry one level
		// above the current one.
		return (com.calnedor.ldm.nodes.SoROI)ObjectManager.getManagedObjectFor(com.calnedor.ldm.nodes.SoROI.class, getImpl1(state != null ? state.getNativeResourceHandle() : com.calnedor.inventor.Inventor.ZeroHandle, enclosingLevel));
	}
	/** Please refer to the Open Inventor API documentation for this class.
	
	@return (SoROI): The default region of interest
	*/
	public static com.calnedor.ldm.nodes.SoROI getDefault() {
		long[] pValue = new long[1];
		getDefaultImpl(pValue);
		// pValue[0] holds the raw default handle filled in by native code.
		return (com.calnedor.ldm.nodes.SoROI)ObjectManager.getManagedObjectFor(com.calnedor.ldm.nodes.SoROI.class, pValue[0]);
	}
	/** Please refer to the Open Inventor API documentation for this class.
	@return (int): 
	
	@deprecated: 9.3.0
	*/
	@Deprecated(since="9.3.0.0")
	public static int getClassStackIndex() {
		// Kept for compatibility; the stack index is also cached per class by the constructor.
		return getClassStackIndexImpl();
	}
}
