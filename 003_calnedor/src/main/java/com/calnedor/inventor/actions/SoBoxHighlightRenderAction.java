package com.calnedor.inventor.actions;

import com.calnedor.internal.NativeTypeMap;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbViewportRegion;

/**
 * Renders as usual, then renders a wireframe box around anything
 * previously rendered.
 */
public class SoBoxHighlightRenderAction extends SoHighlightRenderAction {
	private static native long ctorImpl();
	private static native long ctorImpl1(long regionNativeHandle);
	private static native float getLineWidthImpl(long handle);
	private static native void getColorImpl(long handle, float[] array);
	private static native void setColorImpl(long handle, float[] array);
	private static native void setLineWidthImpl(long handle, float width);
	private static native void enableElementImpl(String enableNativeName, int enableNativeIndex);
	private static native short getLinePatternImpl(long handle);
	private static native void setLinePatternImpl(long handle, short pattern);

	static native String getClassTypeId();

	public SoBoxHighlightRenderAction() {
		// A newly created native object, so CreateInstance makes this wrapper own it and delete it
		// on release.
		this(ConstructorCommand.CreateInstance, ctorImpl());
	}
	  

	public SoBoxHighlightRenderAction(SbViewportRegion vpr) {
		// A null region becomes ZeroHandle; native code then decides what region to use.
		this(ConstructorCommand.CreateInstance, ctorImpl1(vpr == null ? ZeroHandle : vpr.getNativeResourceHandle()));
	}

	protected SoBoxHighlightRenderAction(ConstructorCommand command, long nativeHandle) {
		super(command, nativeHandle);
		initializeFields();
	}

	public float getLineWidth() {
		return getLineWidthImpl(getNativeResourceHandle());
	}

	public void setLineWidth(float width) {
		setLineWidthImpl(getNativeResourceHandle(), width);
	}
	

	public SbColor getColor() {
		SbColor result = new  SbColor();
		// Native code writes the colour components straight into the new SbColor's backing array.
		getColorImpl(getNativeResourceHandle(), result.array);
		return result;
	}

	public void setColor(SbColor color) {
		// A null colour passes a null array to native code; no Java-side default is applied.
		setColorImpl(getNativeResourceHandle(), color == null ? null : color.array);
	}
	  

	/**
	 * Enable or disable a piece of state in case it wasn't built
	 * in. The type is the node that has that state.
	 */
	public static void enableElement(Class<? extends Inventor> clazz, int enableValue) {
		// Native code identifies the class by its native type name; a class with no mapping is
		// rejected before any native call.
		String enableNativeName = NativeTypeMap.getNativeTypeName(clazz);
		if (enableNativeName == null) {
			// Thrown when clazz has no native type name in NativeTypeMap.
			throw new IllegalArgumentException();
		}
		enableElementImpl(enableNativeName, enableValue);
	}	
	  

	/**
	 * Returns the line pattern currently used to render the wireframe box.
	 */
	public short getLinePattern() {
		return getLinePatternImpl(getNativeResourceHandle());
	}

	/**
	 * Sets the line pattern used to render the wireframe box.
	 */
	public void setLinePattern(short linePattern) {
		setLinePatternImpl(getNativeResourceHandle(), linePattern);
	}
}
