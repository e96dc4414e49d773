package com.calnedor.inventor.actions;

import com.calnedor.internal.NativeTypeMap;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbViewportRegion;

/**
 * Action that highlights a path in a scene with a given color.
 */
public class SoColorHighlightRenderAction extends SoHighlightRenderAction {

	/**
	 * The color is passed as a float array; a null SbColor sends null to the native side rather
	 * than failing here.
	 */
	private static native void setColorImpl(long nativeResourceHandle, 
			float[] color);
	private static native void getColorImpl(long nativeResourceHandle, 
			float[] a_return);
	private static native long ctorImpl(); 
	private static native long ctorImpl1(long viewportHandle); 
	private static native void enableElementImpl(String typeName, 
			int include); 
	
    static native String getClassTypeId();

	/**
	 * Wraps an existing native handle; initializeFields runs only after the superclass has stored
	 * that handle.
	 */
	protected SoColorHighlightRenderAction(Inventor.ConstructorCommand command, long nativeResourceHandle)
	{
		super(command, nativeResourceHandle);
		initializeFields();
	}
	
    /**
     * Constructor
     */
	public SoColorHighlightRenderAction()
	{
		// The native object is created before this(...) runs, so its handle is ready when the
		// wrapping constructor stores it.
		this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
	}
	
	/**
	 * Sets the highlight color.
	 */
	public void setColor(SbColor a_value)
	{
		setColorImpl(getNativeResourceHandle(), a_value != null ? a_value.array : null);
	}
	
	/**
	 * Returns the current highlight color.
	 */
	public SbColor getColor()
	{
		// The native call fills this fresh color's array in place, so the caller gets a new
		// SbColor on every call, not a live view.
		SbColor color = new SbColor();
		getColorImpl(getNativeResourceHandle(), color.array); 
		return color;
	}

	/**
	 * @param elementName the element class to enable
	 * @param include the value passed to the native element enabling
	 */
	public static void enableElement(Class<? extends Inventor> elementName, int include)
	{
		// Only element classes known to the native type map can be enabled; an unmapped class
		// yields null and is rejected with IllegalArgumentException before any native call.
		String inventorName = NativeTypeMap.getNativeTypeName(elementName);
		if (inventorName == null) throw new IllegalArgumentException();
		enableElementImpl(inventorName, include);
	}

	public SoColorHighlightRenderAction(SbViewportRegion viewpor)
	{
		// A null region is passed as ZeroHandle instead of raising an exception in Java.
		this(Inventor.ConstructorCommand.CreateInstance, ctorImpl1(viewpor != null ? viewpor.getNativeResourceHandle() : ZeroHandle));
	}
}
