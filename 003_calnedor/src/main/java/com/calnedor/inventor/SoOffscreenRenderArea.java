/*
 * Wraps a native off-screen renderer behind Java methods: each getter and setter passes this
 * object's native handle to a static JNI method and converts the result back into Java values,
 * enums or managed objects. Three constructors create the native instance from nothing, from a GL
 * context or from a render-area core, and its handle is reference counted, so dispose succeeds
 * only while the count is exactly one. Two event handlers register Java callbacks with the native
 * object, one for tile completion and one for render start. Vectors, colors and regions returned
 * by getters are new Java objects whose arrays or handles the native call fills in.
 */
package com.calnedor.inventor;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.internal.ObjectManager;
import com.calnedor.internal.RefCountedNativeResourceHandle;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.devices.SoBufferObject;
import com.calnedor.inventor.devices.SoGLContext;
import com.calnedor.inventor.image.SbRasterImage;
import com.calnedor.inventor.internal.JniInitializer;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.viewercomponents.SiRenderArea;
import com.calnedor.inventor.viewercomponents.SiRenderAreaAntialiasing;
import com.calnedor.inventor.viewercomponents.SiRenderAreaTransparency;
import com.calnedor.inventor.viewercomponents.SoRenderAreaCore;

public class SoOffscreenRenderArea extends Inventor implements SiRenderArea, SiRenderAreaAntialiasing, SiRenderAreaTransparency, SafeDisposable
{
	/**
	 * Constants take their integer values from the native library when the enum is initialized,
	 * not from Java literals, so each getter runs JniInitializer.checkInit before its native call;
	 * compare getValue results rather than assuming particular numbers.
	 */
	public enum OutputFormats implements IntegerValuedEnum
	{
		RGB(getRGB()),
		RGBA(getRGBA());
		
	    private static int getRGBA() {
	        JniInitializer.checkInit();
	        return getRGBANative();
	    }
		
	    private static native int getRGBANative();

	    private static native int getRGBNative();

	    private static int getRGB() {
	        JniInitializer.checkInit();
	        return getRGBNative();
	    }
	    
	    private int value;
		
		OutputFormats(int value)
		{
			this.value = value;
		}
		
		public int getValue()
		{
			return value;
		}
		
		/**
		 * Maps a native integer back to the constant carrying it, through the shared helper.
		 */
		public static OutputFormats valueOf(int value)
		{
			return IntegerValuedEnumHelper.fromIntValue(OutputFormats.class, value);
		}
	}
	
	/**
	 * Payload of the tile-rendered event; every accessor reads the native event object through
	 * this wrapper's handle.
	 */
	public static class EventArg extends Inventor implements SbEventArg
	{
		private static final class NativeResourceHandle extends DeletableNativeResourceHandle
		{
			static { JniInitializer.checkInit(); }
			private static native void deleteNativeHandleImpl(long handle);
			
			public NativeResourceHandle(Inventor inventor, long handle, ConstructorCommand command)
			{
				super(inventor, handle, command);
			}

			@Override
			protected void deleteNativeHandle(long handle)
			{
				deleteNativeHandleImpl(handle);
			}
		}
		
		private static native void setValueImpl(long handle, long sourceHandle);
		private static native void getOriginImpl(long handle, int[] result);
		private static native int getNumTilesImpl(long handle);
		private static native long getTileImpl(long handle);
		private static native long getSourceImpl(long handle);
		
		/**
		 * Only wrappers created with CreateInstance get the handle whose deletion calls
		 * deleteNativeHandleImpl; any other command gets the generic handle class, which has no
		 * such override here.
		 */
		@Override
		protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand command, long handle)
		{
			if (command == ConstructorCommand.CreateInstance)
				return new NativeResourceHandle(this, handle, command);
			else
				return new com.calnedor.internal.NativeResourceHandle(this, handle, command);
		}
		
		protected EventArg(ConstructorCommand command, long handle)
		{
			super(command, handle);
			initializeFields();
		}
		
		/**
		 * Copies the source event's native state into this one; a null source throws
		 * NullPointerException when its handle is read.
		 */
		public void setValue(EventArg source)
		{
			long sourceHandle = source.getNativeResourceHandle();
			setValueImpl(getNativeResourceHandle(), sourceHandle);
		}
		
		/**
		 * The native call writes both coordinates into the new vector's backing array.
		 */
		public SbVec2i32 getOrigin()
		{
			SbVec2i32 result = new SbVec2i32();
			getOriginImpl(getNativeResourceHandle(), result.array);
			return result;
		}
		
		public int getNumTiles()
		{
			return getNumTilesImpl(getNativeResourceHandle());
		}
		
		/**
		 * Resolves the Java wrapper for the returned native image handle through ObjectManager.
		 */
		public SbRasterImage getTile()
		{
			return ObjectManager.getManagedObjectFor(SbRasterImage.class, getTileImpl(getNativeResourceHandle()));
		}
		
		@Override
		public SoOffscreenRenderArea getSource()
		{
			return ObjectManager.getManagedObjectFor(SoOffscreenRenderArea.class, getSourceImpl(getNativeResourceHandle()));
		}
	}
	
	/**
	 * Registering passes this handler and the event class name to the native side and keeps the
	 * returned native id in m_nativeEventHandler; removal must hand that same id back.
	 */
	private final class OnTileRenderedEventHandler extends SbEventHandler<EventArg>
	{
		@Override
		protected void addNativeEventHandler()
		{
			String eventType = EventArg.class.getName();
			m_nativeEventHandler = addOnTileRenderedEventHandler(SoOffscreenRenderArea.this.getNativeResourceHandle(), this, eventType);
		}

		@Override
		protected void removeNativeEventHandler()
		{
			boolean success = removeOnTileRenderedEventHandler(SoOffscreenRenderArea.this.getNativeResourceHandle(), m_nativeEventHandler);
			// Checked only when assertions are enabled; otherwise a failed removal passes
			// silently.
			assert success;
		}
	}
	
	/**
	 * Same add and remove pairing as the tile handler, for the render-start event with the
	 * interface's RenderEventArg type.
	 */
	private final class OnStartRenderEventHandler extends SbEventHandler<SiRenderArea.RenderEventArg>
	{
		@Override
		protected void addNativeEventHandler()
		{
			String eventType = SiRenderArea.RenderEventArg.class.getName();
			m_nativeEventHandler = addOnStartRenderEventHandler(SoOffscreenRenderArea.this.getNativeResourceHandle(), this, eventType);
		}

		@Override
		protected void removeNativeEventHandler()
		{
			boolean success = removeOnStartRenderEventHandler(SoOffscreenRenderArea.this.getNativeResourceHandle(), m_nativeEventHandler);
			assert success;
		}
	}
	
	private static native boolean renderToFileImpl(long handle, String fileName, int format);
	private static native boolean renderToBufferImpl(long handle, long bufferHandle, int format);
	private static native void setViewportRegionImpl(long handle, long recHandle);
	private static native void setSizeImpl(long handle, int[] size);
	private static native void getSizeImpl(long handle, int[] result);
	private static native void setAntialiasingModeImpl(long handle, int mode);
	private static native void setAntialiasingQualityImpl(long handle, float quality);
	private static native void setTransparencyTypeImpl(long handle, int type);
	private static native void setTileImpl(long handle, int[] size, int index);
	private static native void setGLRenderActionImpl(long handle, long actionHandle);
	private static native void setSceneGraphImpl(long handle, long sceneGraphHandle);
	private static native void setClearPolicyImpl(long handle, int policy);
	private static native void setClearColorImpl(long handle, float[] color);
    private static native void setClearDepthImpl(long handle, float depth);
    private static native void getTileSizeImpl(long handle, int[] result);
    
    private static native float getAntialiasingQualityImpl(long handle);
    private static native void getClearColorImpl(long handle, float[] result);
    private static native float getClearDepthImpl(long handle);
    private static native int getClearPolicyImpl(long handle);
    private static native long getGLRenderActionImpl(long handle);
    private static native long getSceneGraphImpl(long handle);
    private static native long getSceneManagerImpl(long handle);
    private static native int getAntialiasingModeImpl(long handle);
    private static native int getNumEdgePixelsImpl(long handle);
    private static native void getMaxTileSizeImpl(int[] result);
    private static native void getViewportRegionImpl(long handle, long recHandle);

    private static native long addOnTileRenderedEventHandler(long handle, OnTileRenderedEventHandler handler, String eventType);
    private static native boolean removeOnTileRenderedEventHandler(long handle, long nativeHandle);
    
	private static native long ctorImpl();
    private static native long ctorImpl1(long contextHandle);
    private static native long ctorImpl2(long coreHandle);
    
    private static native int getTransparencyTypeImpl(long handle);

    private static native int renderImpl(long handle);
    
    private static native long addOnStartRenderEventHandler(long handle, OnStartRenderEventHandler handler, String eventType);
    private static native boolean removeOnStartRenderEventHandler(long handle, long nativeHandle);

    /**
     * Public field for subscribing to tiles; render start is reached through the onStartRender()
     * accessor that the interface requires.
     */
    public final SbEventHandler<EventArg> onTileRendered;
	private final SbEventHandler<SiRenderArea.RenderEventArg> onStartRender;
	
	@Override
	public SbEventHandler<RenderEventArg> onStartRender()
	{
		return onStartRender;
	}
	
	/**
	 * Throws once disposed; otherwise true only when the reference count is exactly 1, so a count
	 * of 2 after another owner takes a reference gives false.
	 */
	public boolean isDisposable()
	{
		if (hasDispose())
			throw new IllegalStateException("Object already disposed.");
		return getRefCount() == 1;
	}
	
	/**
	 * Never returns false: a still-referenced object throws IllegalStateException instead, so
	 * check isDisposable first to avoid the exception.
	 */
	public boolean dispose()
	{
		if (isDisposable())
		{
			internalDispose();
			return true;
		}
		throw new IllegalStateException("Object still referenced.");
	}
	
	protected SoOffscreenRenderArea(ConstructorCommand command, long handle)
	{
		super(command, handle);
		// Runs before the handlers are built; both handlers are inner classes that read this
		// object's native handle in their add and remove methods.
		initializeFields();
		onTileRendered = new OnTileRenderedEventHandler();
		onStartRender = new OnStartRenderEventHandler();
	}
	
	@Override
	protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand command, long handle)
	{
		// Unlike the event wrapper, every construction command here gets a reference-counted
		// handle.
		return new RefCountedNativeResourceHandle(this, handle, command);
	}
	
	public SoOffscreenRenderArea(SoGLContext glContext)
	{
		// A null context becomes ZeroHandle rather than throwing in Java.
		this(ConstructorCommand.CreateInstance, ctorImpl1(glContext != null ? glContext.getNativeResourceHandle() : ZeroHandle));
	}
	
	public SoOffscreenRenderArea()
	{
		this(ConstructorCommand.CreateInstance, ctorImpl());
	}

	public SoOffscreenRenderArea(SoRenderAreaCore core)
	{
		this(ConstructorCommand.CreateInstance, ctorImpl2(core != null ? core.getNativeResourceHandle() : ZeroHandle));
	}
	
	public void setTransparencyType(SoGLRenderAction.TransparencyTypes type)
	{
		setTransparencyTypeImpl(getNativeResourceHandle(), type.getValue());
	}
	
	/**
	 * Reverses setTransparencyType: the native integer is mapped back to a constant through the
	 * helper.
	 */
	public SoGLRenderAction.TransparencyTypes getTransparencyType()
	{
		return IntegerValuedEnumHelper.fromIntValue(SoGLRenderAction.TransparencyTypes.class, 
				getTransparencyTypeImpl(getNativeResourceHandle()));
	}
	
	public boolean renderToFile(java.lang.String fileName, OutputFormats format)
	{
		return renderToFileImpl(getNativeResourceHandle(), 
				fileName,
				format.getValue());
	}
	
	public boolean renderToFile(java.lang.String fileName)
	{
		// Defaults to RGB by passing its integer through valueOf back to a constant.
		return renderToFile(fileName, OutputFormats.valueOf(OutputFormats.RGB.getValue()));
	}
	
	public boolean renderToBuffer(SoBufferObject buffer, OutputFormats format)
	{
		// A null buffer is sent as ZeroHandle; the boolean result comes straight from the native
		// call.
		long bufferHandle = ZeroHandle;
		if (buffer != null)
			bufferHandle = buffer.getNativeResourceHandle();
		return renderToBufferImpl(getNativeResourceHandle(), 
				bufferHandle,
				format.getValue());
	}
	
	public boolean renderToBuffer(SoBufferObject buffer)
	{
		return renderToBuffer(buffer, OutputFormats.valueOf(OutputFormats.RGB.getValue()));
	}
	
	public void setViewportRegion(SbViewportRegion vpRegion)
	{
		long rectHandle = ZeroHandle;
		if (vpRegion != null)
			rectHandle = vpRegion.getNativeResourceHandle();
		setViewportRegionImpl(getNativeResourceHandle(), 
				rectHandle);
	}
	
	public SbViewportRegion getViewportRegion()
	{
		// The native call fills this new region through its handle.
		SbViewportRegion result = new SbViewportRegion();
		getViewportRegionImpl(getNativeResourceHandle(), result.getNativeResourceHandle());
		return result;
	}
	
	public void setSize(SbVec2i32 size)
	{
		// A null size passes a null array to the native side instead of failing in Java.
		setSizeImpl(getNativeResourceHandle(), size != null ? size.array : null);
	}
	
	public SbVec2i32 getSize()
	{
		SbVec2i32 result = new SbVec2i32();
		getSizeImpl(getNativeResourceHandle(), result.array);
		return result;
	}
	
	public void setAntialiasingMode(SoSceneManager.AntialiasingModes mode)
	{
		setAntialiasingModeImpl(getNativeResourceHandle(), mode.getValue());
	}
	
	public SoSceneManager.AntialiasingModes getAntialiasingMode()
	{
		return IntegerValuedEnumHelper.fromIntValue(SoSceneManager.AntialiasingModes.class, 
				getAntialiasingModeImpl(getNativeResourceHandle()));
	}
	
	public void setAntialiasingQuality(float quality)
	{
		setAntialiasingQualityImpl(getNativeResourceHandle(), quality);
	}
	
	public float getAntialiasingQuality()
	{
		return getAntialiasingQualityImpl(getNativeResourceHandle());
	}
	
	public void setTile(SbVec2i32 size, int index)
	{
		// Size and tile index are sent together; a null size passes a null array.
		setTileImpl(getNativeResourceHandle(), size != null ? size.array : null, index);
	}
	
	public SbVec2i32 getTileSize()
	{
		SbVec2i32 result = new SbVec2i32();
		getTileSizeImpl(getNativeResourceHandle(), result.array);
		return result;
	}
	
	/**
	 * Static: no instance handle is passed, so the limit is the same for all render areas.
	 */
	public static SbVec2i32 getMaxTileSize()
	{
		SbVec2i32 result = new SbVec2i32();
		getMaxTileSizeImpl(result.array);
		return result;
	}
	
	public void setGLRenderAction(SoGLRenderAction action)
	{
		// A null action sets the field to null and sends ZeroHandle.
		m_glAction_setGLRenderAction = action;
		long actionHandle = ZeroHandle;
		if (action != null)
			actionHandle = action.getNativeResourceHandle();
		setGLRenderActionImpl(getNativeResourceHandle(), 
				actionHandle);
	}
	
	private SoGLRenderAction m_glAction_setGLRenderAction; // Just to keep a reference to it. Otherwise, it would be prematurely destroyed.
	
	/**
	 * Reads the action back from the native object, not from the field, and resolves its wrapper
	 * through ObjectManager.
	 */
	public SoGLRenderAction getGLRenderAction()
	{
		return ObjectManager.getManagedObjectFor(SoGLRenderAction.class, getGLRenderActionImpl(getNativeResourceHandle()));
	}
	
	@Override
	public void setSceneGraph(SoNode sceneGraph)
	{
		long sceneGraphHandle = ZeroHandle;
		if (sceneGraph != null)
			sceneGraphHandle = sceneGraph.getNativeResourceHandle();
		setSceneGraphImpl(getNativeResourceHandle(), 
				sceneGraphHandle);
	}
	
	@Override
	public SoNode getSceneGraph()
	{
		return ObjectManager.getManagedObjectFor(SoNode.class, getSceneGraphImpl(getNativeResourceHandle()));
	}
	
	@SuppressWarnings("deprecation")
	public SoSceneManager getSceneManager()
	{
		return ObjectManager.getManagedObjectFor(SoSceneManager.class, getSceneManagerImpl(getNativeResourceHandle()));
	}
	
	public int getNumEdgePixels()
	{
		return getNumEdgePixelsImpl(getNativeResourceHandle());
	}
	
	@Override
	public void setClearPolicy(SiRenderArea.ClearPolicies policy)
	{
		// Enum arguments such as policy throw NullPointerException on null in getValue, unlike the
		// object setters that map null to ZeroHandle or a null array.
		setClearPolicyImpl(getNativeResourceHandle(), 
				policy.getValue());
	}
	
	@Override
	public SiRenderArea.ClearPolicies getClearPolicy()
	{
		return IntegerValuedEnumHelper.fromIntValue(SiRenderArea.ClearPolicies.class, 
				getClearPolicyImpl(getNativeResourceHandle()));
	}
	
	@Override
	public void setClearColor(SbColorRGBA color)
	{
		// A null color sends a null array.
		float[] colorArray = null;
		if (color != null)
			colorArray = color.array;
		setClearColorImpl(getNativeResourceHandle(), 
				colorArray);
	}
	
	@Override
	public SbColorRGBA getClearColor()
	{
		SbColorRGBA result = new SbColorRGBA();
		getClearColorImpl(getNativeResourceHandle(), result.array);
		return result;
	}
	
	@Override
	public void setClearDepth(float depth)
	{
		setClearDepthImpl(getNativeResourceHandle(), depth);
	}
	
	@Override
	public float getClearDepth()
	{
		return getClearDepthImpl(getNativeResourceHandle());
	}
	
	@Override
	public SiRenderArea.RenderStatus render()
	{
		// Maps the native render's integer status back to a RenderStatus constant.
		return IntegerValuedEnumHelper.fromIntValue(SiRenderArea.RenderStatus.class,
				renderImpl(getNativeResourceHandle()));
	}

}
