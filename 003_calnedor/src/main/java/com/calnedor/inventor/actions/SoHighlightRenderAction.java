package com.calnedor.inventor.actions;

import com.calnedor.internal.NativeTypeMap;
import com.calnedor.inventor.Inventor;

/**
 * Action to highlight paths in a scene. Base class containing the part of
 * the highlight action that is common to all highlighting actions.
 */
public class SoHighlightRenderAction extends SoGLRenderAction{

	private static native void setVisibleImpl(long nativeResourceHandle, 
			boolean bool); 
	private static native boolean isVisibleImpl(long nativeResourceHandle); 
	private static native void enableElementImpl(String typeName, 
			int include); 
	
    static native String getClassTypeId();
	
	/**
	 * Only subclasses create instances; this class has no public constructor.
	 */
	protected SoHighlightRenderAction(ConstructorCommand command, long nativeResourceHandle)
	{
		super(command, nativeResourceHandle);
		initializeFields();
	}

	/**
	 * Controls whether or not any selected objects will be visible.
	 */
	public void setVisible(boolean a_value)
	{
		setVisibleImpl(getNativeResourceHandle(), a_value);
	}
	
	/**
	 * returns True if selected objects are visible.
	 */
	public boolean isVisible()
	{
		return isVisibleImpl(getNativeResourceHandle());
	}

	/**
	 * @param elementName the element class to enable
	 * @param include the value passed to the native element enabling
	 */
	public static void enableElement(Class<? extends Inventor> elementName, int include)
	{
		// This hides SoGLRenderAction.enableElement and calls this class's own native entry; which
		// method runs is chosen by the static type named at the call site.
		String inventorName = NativeTypeMap.getNativeTypeName(elementName);
		if (inventorName == null) throw new IllegalArgumentException();
		enableElementImpl(inventorName, include);
	}
}
