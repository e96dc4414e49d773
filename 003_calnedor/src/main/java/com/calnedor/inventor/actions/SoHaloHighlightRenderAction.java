package com.calnedor.inventor.actions;

import com.calnedor.internal.NativeTypeMap;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbViewportRegion;

/**
 * Action to highlight paths as with {@link SoHighlightRenderAction}
 * but using a halo to indicate the selection.
 */
public class SoHaloHighlightRenderAction extends SoHighlightRenderAction
{
	static native String getClassTypeId();
	private static native long ctorImpl();
	private static native long ctorImpl1(long viewportHandle);
	private static native void setHaloColorImpl(long nativeResourceHandle,
			float[] color);
	private static native void getHaloColorImpl(long nativeResourceHandle,
			float[] a_return);
	
	private static native void setHaloAlwaysVisibleImpl(
			long nativeResourceHandle, boolean alwaysVis);
	private static native boolean isHaloAlwaysVisibleImpl(long nativeResourceHandle);
	private static native void enableElementImpl(String typeName, 
			int include);
	private static native void setHaloSmoothFactorImpl(long nativeResourceHandle,
			float factor);
	private static native float getHaloSmoothFactorImpl(long nativeResourceHandle);
	private static native void setHaloWidthImpl(long nativeResourceHandle, int pixels);
	private static native int getHaloWidthImpl(long nativeResourceHandle);

	/**
	 * Same pattern as the other constructors: the superclass stores the native handle before
	 * initializeFields runs.
	 */
	protected SoHaloHighlightRenderAction(Inventor.ConstructorCommand command, long nativeResourceHandle)
	{
		super(command, nativeResourceHandle);
		initializeFields();
	}
	
	/**
     * Constructor
     */
	public SoHaloHighlightRenderAction() {
		// ctorImpl runs before this(...), so the native object already exists when the wrapper is
		// built.
		this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
	}
	
	/**
	 * Constructor with a viewport region.
	 */
	public SoHaloHighlightRenderAction(SbViewportRegion _region)
	{
		// A null region is sent as ZeroHandle.
		this(Inventor.ConstructorCommand.CreateInstance, ctorImpl1(_region != null ? _region.getNativeResourceHandle() : ZeroHandle));
	}

	/**
	 * Sets the color of the highlight halo
	 */
	public void setHaloColor(SbColor _haloColor)
	{
		// A null color is sent as a null array instead of being rejected in Java.
		setHaloColorImpl(getNativeResourceHandle(), _haloColor != null ? _haloColor.array : null);
	}
	
	/**
	 * Gets the current color of the halos
	 */
	public SbColor getHaloColor()
	{
		SbColor a_return = new SbColor();
		// The native getter fills this fresh color in place; each call returns a separate
		// snapshot.
		getHaloColorImpl(getNativeResourceHandle(), a_return.array);
		return a_return;
	}

	/**
	 * Sets whether the halo is always visible
	 */
	public void setHaloAlwaysVisible(boolean _alwaysVisible)
	{
		setHaloAlwaysVisibleImpl(getNativeResourceHandle(), _alwaysVisible);
	}
	
	/**
	 * Gets whether the halo is always visible
	 */
	public boolean isHaloAlwaysVisible()
	{
		return isHaloAlwaysVisibleImpl(getNativeResourceHandle());
	}
	
	/**
	 * Sets the smoothness of the halo around the object.
	 */
	public void setHaloSmoothFactor(float _fuzz)
	{
		setHaloSmoothFactorImpl(getNativeResourceHandle(), _fuzz);
	}  
	
	/**
	 * Gets the current smoothness of the halo
	 */
	public float getHaloSmoothFactor()
	{
		return getHaloSmoothFactorImpl(getNativeResourceHandle());
	}
	
	/**
	 * Sets the width of the halo in pixels
	 */
	public void setHaloWidth(int _pixels)
	{
		// The width is passed through in pixels with no range check in Java.
		setHaloWidthImpl(getNativeResourceHandle(), _pixels);
	}  	
	
	/**
	 * Gets the width of the halo in pixels
	 */
	public int getHaloWidth()
	{
		return getHaloWidthImpl(getNativeResourceHandle());
	}  	
	
	/**
	 * @param elementName the element class to enable
	 * @param include the value passed to the native element enabling
	 */
	public static void enableElement(Class<? extends Inventor> elementName, int include)
	{
		// Unmapped classes throw IllegalArgumentException; this static method hides
		// SoHighlightRenderAction.enableElement rather than overriding it.
		String inventorName = NativeTypeMap.getNativeTypeName(elementName);
		if (inventorName == null) throw new IllegalArgumentException();
		enableElementImpl(inventorName, include);
	}
}
