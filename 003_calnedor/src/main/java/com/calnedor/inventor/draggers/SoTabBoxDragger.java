/*
 * Proxy for a tab-box dragger node. Its constructor binds seven public field proxies: it looks up
 * each native field handle by name and wraps it through ObjectManager. Adjusting the scale tab
 * size and reading the class nodekit catalog are passed straight to native code.
 */
package com.calnedor.inventor.draggers;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.fields.SoSFColor;
import com.calnedor.inventor.fields.SoSFInt32;
import com.calnedor.inventor.fields.SoSFVec3f;
import com.calnedor.inventor.nodekits.SoNodekitCatalog;

public class SoTabBoxDragger extends SoDragger
{
	public final SoSFVec3f translation;
	public final SoSFVec3f scaleFactor;
	public final SoSFBool resizeHandles;
	public final SoSFInt32 tabPixelSize;
	public final SoSFBool privateStyle;
	public final SoSFColor highlightColor;
	public final SoSFBool enableHighlight;
	private static native long getClassNodekitCatalogImpl();
	private static native void adjustScaleTabSizeImpl(long innerNativeResourceHandle);
	private static native long ctorImpl();
	protected SoTabBoxDragger(ConstructorCommand createCppInstance, long nativeResourceHandle)
	{
		super(createCppInstance, nativeResourceHandle);
		// The field lookups below use the native handle stored by the super constructor, so they
		// must run after it.
		initializeFields();
		// Each string is the lookup key given to getFieldHandle, so it must match a field name on
		// the native node exactly.
		translation = ObjectManager.<SoSFVec3f>getManagedObjectFor(SoSFVec3f.class, getFieldHandle(getNativeResourceHandle(), "translation"));
		scaleFactor = ObjectManager.<SoSFVec3f>getManagedObjectFor(SoSFVec3f.class, getFieldHandle(getNativeResourceHandle(), "scaleFactor"));
		resizeHandles = ObjectManager.<SoSFBool>getManagedObjectFor(SoSFBool.class, getFieldHandle(getNativeResourceHandle(), "resizeHandles"));
		tabPixelSize = ObjectManager.<SoSFInt32>getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "tabPixelSize"));
		privateStyle = ObjectManager.<SoSFBool>getManagedObjectFor(SoSFBool.class, getFieldHandle(getNativeResourceHandle(), "privateStyle"));
		highlightColor = ObjectManager.<SoSFColor>getManagedObjectFor(SoSFColor.class, getFieldHandle(getNativeResourceHandle(), "highlightColor"));
		enableHighlight = ObjectManager.<SoSFBool>getManagedObjectFor(SoSFBool.class, getFieldHandle(getNativeResourceHandle(), "enableHighlight"));
	}
	static native String getClassTypeId();
	public SoTabBoxDragger()
	{
		// The native dragger is created first, and its handle then goes through the protected
		// constructor, which binds the fields.
		this(ConstructorCommand.CreateInstance, ctorImpl());
	}
	public void adjustScaleTabSize()
	{
		// Runs the native adjustment on this dragger. The Java field proxies are not changed by
		// this call.
		adjustScaleTabSizeImpl(getNativeResourceHandle());
	}
	public static SoNodekitCatalog getClassNodekitCatalog()
	{
		// Static, so no instance handle is needed; the catalog belongs to the class, not to one
		// dragger.
		return ObjectManager.<SoNodekitCatalog>getManagedObjectFor(SoNodekitCatalog.class, getClassNodekitCatalogImpl());
	}
}
