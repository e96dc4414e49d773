/*
 * Wraps a native render area in a Java object that forwards its settings, rendering and event
 * processing to static native functions, each keyed by the handle from getNativeResourceHandle().
 * Java arguments are turned into native form on the way in: objects become their native handles
 * (ZeroHandle for null), enums become ints via getValue(), and vectors and colors pass their
 * backing arrays. Native results come back as Java values: ints go through
 * IntegerValuedEnumHelper.fromIntValue, and object handles are resolved to Java wrappers by
 * ObjectManager.getManagedObjectFor. Objects handed to the native side are also stored in fields
 * so their Java wrappers stay reachable while this area exists. Disposal is reference counted and
 * only succeeds while the handle holds the sole reference.
 */
package com.calnedor.inventor.viewercomponents;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.ObjectManager;
import com.calnedor.internal.RefCountedNativeResourceHandle;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SafeDisposable;
import com.calnedor.inventor.SbColorRGBA;
import com.calnedor.inventor.SbEventHandler;
import com.calnedor.inventor.SbVec2i32;
import com.calnedor.inventor.SoSceneManager;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.devices.SoGLContext;
import com.calnedor.inventor.events.SoEvent;
import com.calnedor.inventor.nodes.SoInteractiveComplexity;
import com.calnedor.inventor.nodes.SoNode;

import java.util.Collection;

public class SoRenderAreaCore extends Inventor implements SiRenderAreaAntialiasing, SiRenderAreaTransparency , SiRenderAreaStereo , SiRenderAreaInteractive , SiRenderArea , SiRenderAreaStillSuperSampling , SafeDisposable
{
	/**
	 * Written by setGLRenderAction and not read here; it holds a strong reference so the action
	 * passed to the native side is not collected while this render area lives.
	 */
	@SuppressWarnings("unused")
	private SoGLRenderAction glRenderAction; // prevent finalization
	/**
	 * Written by setStereoParameters purely to keep the parameters object reachable;
	 * getStereoParameters asks the native side instead of returning this field.
	 */
	private SoStereoParameters stereoParameters; // prevent finalization

	/**
	 * Creates a new native render area bound to the given OpenGL context through ctorImpl, then
	 * wraps the returned handle through the protected constructor.
	 */
	public SoRenderAreaCore(final SoGLContext glContext)
	{
		this(ConstructorCommand.CreateInstance, ctorImpl( (glContext != null) ? glContext.getNativeResourceHandle() : ZeroHandle ));
	}

	/**
	 * Wraps an existing native handle; the start-render handler is built after the superclass and
	 * initializeFields have run, so it can rely on the handle already being in place.
	 */
	protected SoRenderAreaCore(final ConstructorCommand command, final long nativeResourceHandle)
	{
		super(command, nativeResourceHandle);
		initializeFields();
		this.onStartRender = new OnStartRenderEventHandler();
	}
	
	/**
	 * A reference-counted handle is what lets isDisposable read getRefCount and refuse disposal
	 * while other references remain.
	 */
	@Override
	protected AbstractNativeResourceHandle createHandleForNativeResource(final ConstructorCommand command, final long nativeResourceHandle)
	{
		return new RefCountedNativeResourceHandle(this, nativeResourceHandle, command);
	}

	/**
	 * One handler per render area; its inner class supplies the hooks that register and unregister
	 * the matching native callback.
	 */
	private final SbEventHandler<SiRenderArea. RenderEventArg> onStartRender;
	/*
	 * (non-Javadoc)
	 * @see com.calnedor.inventor.viewercomponents.SiRenderArea#onStartRender()
	 */
	@Override
	public SbEventHandler<SiRenderArea. RenderEventArg> onStartRender()
	{
		return onStartRender;
	}
	
	/**
	 * Disposes the object and its underlying native resource if no other reference exists.
	 * @return True if the object was disposed.
	 * @throws IllegalStateException Thrown if the object is disposed of while not being disposable. Use the {@link #isDisposable()} to find out if disposal is allowed. 
	 */
	@Override
	public boolean dispose()
	{
		// Disposal is all-or-nothing: either the native resource is released and true is returned,
		// or an exception is thrown, so false is never returned.
		if (this.isDisposable())
		{
			super.internalDispose();
			return true;
		}
		else throw new IllegalStateException("Object still referenced.");
	}

	/**
	 * Indicates whether the resource can be freed. This is only the case if the handle holds the last reference.
	 * @return True if the resource can be freed. False if it's still referenced. The {@link #dispose()} method can be used to free the resource.
	 * @throws IllegalStateException Thrown if the object was already disposed.
	 */
	@Override
	public boolean isDisposable()
	{
		// Checking hasDispose first means a second dispose() call fails here with "already
		// disposed" rather than reaching the reference-count test.
		if (this.hasDispose()) throw new IllegalStateException("Object already disposed.");
		else
		{
			// Example: a count of 1 means only the handle refers to the resource, so disposal is
			// allowed; a count of 2 means something else still holds it and dispose() would throw.
			return this.getRefCount() == 1; // 1 for the handle
		}
	}

	// EVENT HANDLERS
	
	
	private class OnStartRenderEventHandler extends SbEventHandler<SiRenderArea. RenderEventArg> 
	{
		/**
		 * Unregisters the native callback using the id stored by addNativeEventHandler, so add
		 * must have run first for the id to be meaningful.
		 */
		@Override
		protected void removeNativeEventHandler()
		{
			final boolean wasRemoved = SoRenderAreaCore.removeOnStartRenderEventHandler(SoRenderAreaCore.this.getNativeResourceHandle(), m_nativeEventHandler);
			// This check only runs when the JVM has assertions enabled; otherwise a failed removal
			// passes silently.
			assert wasRemoved;
		}

		@Override
		protected void addNativeEventHandler()
		{
			// The event-argument class name is passed so the native side knows which Java type to
			// build for each start-render notification.
			final String eventArgName = SiRenderArea. RenderEventArg.class.getName();
			// The returned native id is kept in m_nativeEventHandler for the later removal call.
			m_nativeEventHandler = SoRenderAreaCore.addOnStartRenderEventHandler(SoRenderAreaCore.this.getNativeResourceHandle(), this, eventArgName);
		}
	}
	
	




	
	/**
	 * Caches the node in sceneGraph only to keep it reachable; getSceneGraph queries the native
	 * side instead of reading this field.
	 */
	private void onSetSceneGraph( SoNode node)
	{
		this.sceneGraph = node;
	}
		
	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderArea#processEvent(com.calnedor.inventor.events.SoEvent)
	 */
	@Override
	public boolean processEvent(final SoEvent event)
	{
		// A null event is passed as ZeroHandle instead of failing on the Java side.
		return processEventImpl(getNativeResourceHandle(), (event != null) ? event.getNativeResourceHandle() : ZeroHandle);
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderArea#getSceneGraph()
	 */
	@Override
	public SoNode getSceneGraph()
	{
		// Resolves the native scene graph handle back to its managed Java SoNode wrapper.
		return ObjectManager.getManagedObjectFor(SoNode.class, getSceneGraphImpl(getNativeResourceHandle()));
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderArea#setClearDepth(float)
	 */
	@Override
	public void setClearDepth(float clearDepth)
	{
		setClearDepthImpl(getNativeResourceHandle(), clearDepth);
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderArea#render()
	 */
	@Override
	public SiRenderArea.RenderStatus render()
	{
		// The native status int is mapped to the RenderStatus constant with the same value.
		return IntegerValuedEnumHelper.fromIntValue(SiRenderArea.RenderStatus.class, renderImpl(getNativeResourceHandle()));
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderArea#getClearDepth()
	 */
	@Override
	public float getClearDepth()
	{
		return getClearDepthImpl(getNativeResourceHandle());
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderArea#processEvents(java.util.Collection)
	 */
	@Override
	public boolean processEvents(final Collection<SoEvent> eventList)
	{
		// Null is rejected up front, but null elements inside the list are allowed and handled
		// below.
		if (eventList == null) throw new IllegalArgumentException("eventList cannot be null");
		// The array is sized from the collection, and the loop fills it in the collection's
		// iteration order.
		long[] eventArray = new long[eventList.size()];
		
		int index = 0;
		for ( SoEvent evt : eventList)
		{
			// Example: events [e1, null, e2] become handles [h1, ZeroHandle, h2]; an empty
			// collection yields an empty array that is still passed on.
			eventArray[index] = (evt != null) ? evt.getNativeResourceHandle() : ZeroHandle;
			index++;
		}
		// The whole batch goes to the native side in one call, and its boolean result is returned
		// unchanged.
		return processEventsImpl(getNativeResourceHandle(), eventArray);
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderAreaStillSuperSampling#setStillSuperSamplingDelay(int)
	 */
	@Override
	public void setStillSuperSamplingDelay(final int delay)
	{
		// The delay is passed through as given; any range limits are up to the native side.
		setStillSuperSamplingDelayImpl(getNativeResourceHandle(), delay);
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderAreaStillSuperSampling#getStillSuperSamplingDelay()
	 */
	@Override
	public int getStillSuperSamplingDelay()
	{
		return getStillSuperSamplingDelayImpl(getNativeResourceHandle());
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderAreaStereo#getStereoParameters()
	 */
	@Override
	public SoStereoParameters getStereoParameters()
	{
		// Looks the parameters up from the native side, so this can differ from the object last
		// passed to setStereoParameters if the native area changed them.
		return ObjectManager.getManagedObjectFor(SoStereoParameters.class, getStereoParametersImpl(getNativeResourceHandle()));
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderAreaStillSuperSampling#setStillSuperSamplingQuality(float)
	 */
	@Override
	public void setStillSuperSamplingQuality(float stillSuperSamplingQuality)
	{
		setStillSuperSamplingQualityImpl(getNativeResourceHandle(), stillSuperSamplingQuality);
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderArea#setSceneGraph(com.calnedor.inventor.nodes.SoNode)
	 */
	@Override
	public void setSceneGraph(SoNode scene)
	{
		// Call onSet handler
		onSetSceneGraph( scene);
		
		// The Java reference is stored before the native call, so the node is already held when
		// the native side starts using its handle; null clears it to ZeroHandle.
		setSceneGraphImpl(getNativeResourceHandle(), (scene != null) ? scene.getNativeResourceHandle() : ZeroHandle);
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderAreaStillSuperSampling#getStillSuperSamplingQuality()
	 */
	@Override
	public float getStillSuperSamplingQuality()
	{
		return getStillSuperSamplingQualityImpl(getNativeResourceHandle());
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderAreaAntialiasing#getAntialiasingMode()
	 */
	@Override
	public SoSceneManager.AntialiasingModes getAntialiasingMode()
	{
		// The native mode int is mapped back to the matching AntialiasingModes constant.
		return IntegerValuedEnumHelper.fromIntValue(SoSceneManager.AntialiasingModes.class, getAntialiasingModeImpl(getNativeResourceHandle()));
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderAreaInteractive#setInteractiveMode(com.calnedor.inventor.nodes.SoInteractiveComplexity.InteractiveModes)
	 */
	@Override
	@Deprecated
	public void setInteractiveMode(final SoInteractiveComplexity.InteractiveModes mode)
	{
		// A null mode throws NullPointerException at getValue() before any native call is made.
		setInteractiveModeImpl(getNativeResourceHandle(), mode.getValue());
	}


	/**
	 * Returns the scene manager used by this render area.
	 */
	public SoSceneManager getSceneManager()
	{
		// Returns the managed Java wrapper for the native scene manager owned by this render area.
		return ObjectManager.getManagedObjectFor(SoSceneManager.class, getSceneManagerImpl(getNativeResourceHandle()));
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderAreaTransparency#getTransparencyType()
	 */
	@Override
	public SoGLRenderAction.TransparencyTypes getTransparencyType()
	{
		// The native int is turned back into the matching TransparencyTypes constant.
		return IntegerValuedEnumHelper.fromIntValue(SoGLRenderAction.TransparencyTypes.class, getTransparencyTypeImpl(getNativeResourceHandle()));
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderAreaAntialiasing#setAntialiasingQuality(float)
	 */
	@Override
	public void setAntialiasingQuality(float antialiasingQuality)
	{
		setAntialiasingQualityImpl(getNativeResourceHandle(), antialiasingQuality);
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderAreaStereo#setStereoParameters(com.calnedor.inventor.viewercomponents.SoStereoParameters)
	 */
	@Override
	public void setStereoParameters(final SoStereoParameters parameters)
	{
		// Storing the parameters before the native call keeps them reachable for as long as the
		// native side may refer to them.
		this.stereoParameters = parameters;
		setStereoParametersImpl(getNativeResourceHandle(), (parameters != null) ? parameters.getNativeResourceHandle() : ZeroHandle);
	}
	
	
	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderAreaStereo#activateStereo(boolean)
	 */
	@Override
	public void activateStereo(final boolean active)
	{
		activateStereoImpl(getNativeResourceHandle(), active);
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderAreaStereo#isStereoActivated()
	 */
	@Override
	public boolean isStereoActivated()
	{
		return isStereoActivatedImpl(getNativeResourceHandle());
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderAreaAntialiasing#setAntialiasingMode(com.calnedor.inventor.SoSceneManager.AntialiasingModes)
	 */
	@Override
	public void setAntialiasingMode(final SoSceneManager.AntialiasingModes antialiasingMode)
	{
		// A null mode throws NullPointerException at getValue() before the native call.
		setAntialiasingModeImpl(getNativeResourceHandle(), antialiasingMode.getValue());
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderAreaInteractive#getInteractiveMode()
	 */
	@Override
	@Deprecated
	public SoInteractiveComplexity.InteractiveModes getInteractiveMode()
	{
		return IntegerValuedEnumHelper.fromIntValue(SoInteractiveComplexity.InteractiveModes.class, getInteractiveModeImpl(getNativeResourceHandle()));
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderArea#setClearColor(com.calnedor.inventor.SbColorRGBA)
	 */
	@Override
	public void setClearColor(final SbColorRGBA clearColor)
	{
		// Passes the color's backing float array directly; a null color becomes a null array.
		setClearColorImpl(getNativeResourceHandle(), (clearColor != null) ? clearColor.array : null);
	}


	/**
	 * Used to Set the OpenGL render action.
	 * @param action The render action, or null.
	 */
	public void setGLRenderAction(final SoGLRenderAction action)
	{
		// avoid gc
		this.glRenderAction = action;
		
		// Call the native call
		setGLRenderActionImpl(getNativeResourceHandle(), (action != null) ? action.getNativeResourceHandle() : ZeroHandle);
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderArea#getSize()
	 */
	@Override
	public SbVec2i32 getSize()
	{
		// A fresh vector is created on each call and filled in place by the native side through
		// its backing array, so callers get an independent copy.
		SbVec2i32 v = new SbVec2i32();
		getSizeImpl(getNativeResourceHandle(), v.array);
		return v;
	}
	
	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderArea#setSize(com.calnedor.inventor.SbVec2i32)
	 */
	@Override
	public void setSize(final SbVec2i32 size)
	{
		// A null size is passed on as a null array rather than rejected here.
		setSizeImpl(getNativeResourceHandle(), (size != null) ? size.array : null);
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderArea#getClearColor()
	 */
	@Override
	public SbColorRGBA getClearColor()
	{
		// Like getSize, a new color is allocated and its array is filled by the native side.
		SbColorRGBA o = new SbColorRGBA();
		getClearColorImpl(getNativeResourceHandle(), o.array);
		return o;
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderAreaTransparency#setTransparencyType(com.calnedor.inventor.actions.SoGLRenderAction.TransparencyTypes)
	 */
	@Override
	public void setTransparencyType(final SoGLRenderAction.TransparencyTypes transparencyType)
	{
		// A null type throws NullPointerException at getValue() before the native call.
		setTransparencyTypeImpl(getNativeResourceHandle(), transparencyType.getValue());
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderAreaAntialiasing#getAntialiasingQuality()
	 */
	@Override
	public float getAntialiasingQuality()
	{
		return getAntialiasingQualityImpl(getNativeResourceHandle());
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderArea#setClearPolicy(com.calnedor.inventor.viewercomponents.SiRenderArea.ClearPolicies)
	 */
	@Override
	public void setClearPolicy(final SiRenderArea.ClearPolicies policy)
	{
		// A null policy throws NullPointerException at getValue() before the native call.
		setClearPolicyImpl(getNativeResourceHandle(), policy.getValue());
	}


	/**
	 * 
	 * @see com.calnedor.inventor.viewercomponents.SiRenderArea#getClearPolicy()
	 */
	@Override
	public SiRenderArea.ClearPolicies getClearPolicy()
	{
		return IntegerValuedEnumHelper.fromIntValue(SiRenderArea.ClearPolicies.class, getClearPolicyImpl(getNativeResourceHandle()));
	}


	/**
	 * Returns the OpenGL render action.
	 */
	public SoGLRenderAction getGLRenderAction()
	{
		// Reads the action from the native side, not from the glRenderAction field.
		return ObjectManager.getManagedObjectFor(SoGLRenderAction.class, getGLRenderActionImpl(getNativeResourceHandle()));
	}


	// IMPL
	// Handler operators
	
	private static native long addOnStartRenderEventHandler( final long nativeResourceHandle,
			final 	OnStartRenderEventHandler onStartRenderHandler,
			final  String eventTypeArgTypeName );
	/**
	 * Returns whether the native callback with the given id was found and removed; the caller only
	 * checks this through an assertion.
	 */
	private static native boolean removeOnStartRenderEventHandler(final long nativeResourceHandle, final long nativeHandlerHandle);
	
	// Property operators
	private static native void activateStereoImpl(final long nativeResourceHandle,final boolean active);
	private static native float getAntialiasingQualityImpl(final long nativeResourceHandle);
	private static native int getAntialiasingModeImpl(final long nativeResourceHandle);
	private static native int getClearPolicyImpl(final long nativeResourceHandle);
	private static native float getClearDepthImpl(final long nativeResourceHandle);
	/**
	 * Array-taking getters write into the array supplied by the caller instead of returning a new
	 * one.
	 */
	private static native void getClearColorImpl(final long nativeResourceHandle, final float[] color);
	private static native void getSizeImpl(final long nativeResourceHandle,final int[] size);
	private static native long getStereoParametersImpl(final long nativeResourceHandle);
	private static native float getStillSuperSamplingQualityImpl(final long nativeResourceHandle);
	private static native int getStillSuperSamplingDelayImpl(final long nativeResourceHandle);
	private static native long getSceneGraphImpl(final long nativeResourceHandle);
	private static native long getGLRenderActionImpl(final long nativeResourceHandle);
	private static native int getInteractiveModeImpl(final long nativeResourceHandle);
	private static native long getSceneManagerImpl(final long nativeResourceHandle);
	private static native int getTransparencyTypeImpl(final long nativeResourceHandle);
	
	private static native void setAntialiasingQualityImpl(final long nativeResourceHandle,final float quality);
	private static native void setAntialiasingModeImpl(final long nativeResourceHandle,final int mode);
	private static native void setStereoParametersImpl(final long nativeResourceHandle,final long parameters);
	private static native void setClearDepthImpl(final long nativeResourceHandle,final float clearDepth);
	private static native void setClearColorImpl(final long nativeResourceHandle,final float[] color);
	private static native void setClearPolicyImpl(final long nativeResourceHandle,final int policy);
	private static native void setSizeImpl(final long nativeResourceHandle,final int[] size);
	private static native void setStillSuperSamplingQualityImpl(final long nativeResourceHandle,final float quality);
	private static native void setStillSuperSamplingDelayImpl(final long nativeResourceHandle,final int delay);
	private static native void setSceneGraphImpl(final long nativeResourceHandle,final long node);
	private static native void setInteractiveModeImpl(final long nativeResourceHandle,final int mode);
	private static native void setGLRenderActionImpl(final long nativeResourceHandle,final long action);
	private static native void setTransparencyTypeImpl(final long nativeResourceHandle,final int transparencyType);
	
	// Methods
	private static native long ctorImpl(final long renderContext);
	private static native int renderImpl(final long nativeResourceHandle);
	/**
	 * Receives one handle per event, with ZeroHandle standing for each null event in the list.
	 */
	private static native boolean processEventsImpl(final long nativeResourceHandle,final long[] eventListResourceHandles);
	private static native boolean processEventImpl(final long nativeResourceHandle,final long nativeResourceHandle1);
	private static native boolean isStereoActivatedImpl(final long nativeResourceHandle);

	/**
	 * Set by onSetSceneGraph and otherwise not read; its only job is to keep the current scene
	 * graph reachable from Java.
	 */
	private SoNode sceneGraph; // prevent finalization
}
