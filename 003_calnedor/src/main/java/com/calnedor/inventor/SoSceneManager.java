package com.calnedor.inventor;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.actions.SoAction;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.actions.SoHandleEventAction;
import com.calnedor.inventor.antialiasing.SiAntialiasingEventListener;
import com.calnedor.inventor.antialiasing.SoAntialiasingParameters;
import com.calnedor.inventor.events.SoEvent;
import com.calnedor.inventor.helpers.SbGLShareContext;
import com.calnedor.inventor.internal.JniInitializer;
import com.calnedor.inventor.nodes.SoNode;

import java.util.Hashtable;

/**
* This class handles CalneDor related rendering and interaction and provides several configuration options.
*/
public class SoSceneManager extends Inventor
{
  /**
   * Native resource handle that deletes the native scene manager.
   */
   private static final class NativeResourceHandle extends DeletableNativeResourceHandle
   {
       static {
           // The native library must be loaded before the native delete method can be bound or
           // called.
           JniInitializer.checkInit();
       }


       private static native void deleteNativeHandleImpl(long handle);

       public NativeResourceHandle(Inventor javaObject, long nativeHandle, ConstructorCommand cmd) {
           super(javaObject, nativeHandle, cmd);
       }


       @Override
       protected void deleteNativeHandle(long nativeHandle) {
           deleteNativeHandleImpl(nativeHandle);
       }
}

@Override
protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand cmd, long nativeHandle) {
    // Only instances created by this class own their native object and get the handle that deletes
    // it; handles wrapped for any other command use the generic handle.
    if (cmd != ConstructorCommand.CreateInstance) {
        return new com.calnedor.internal.NativeResourceHandle(this, nativeHandle, cmd);
    }
    // The owning handle frees the native scene manager through deleteNativeHandleImpl.
    return new NativeResourceHandle(this, nativeHandle, cmd);
}

	
  /** 
	 * Modes to configure antialiasing.
	 * The integer value of each mode is provided by the native library.
	 */
	public enum AntialiasingModes implements IntegerValuedEnum
	{
		/**
		 * Antialiasing mode chosen automatically.
		 */
		AUTO(getAUTO()),

		/**
		 * Render scene using FXAA.
		 */
		FXAA(getFXAA()),

		/** 
		 * Render scene using SMAA.
		 */
		SMAA(getSMAA()),

		/**
		 * Render scene using FSAA.
		 */
		FSAA(getFSAA()),
		
		/**
		 * Render scene using supersampling.
		 */
		SUPERSAMPLING(getSUPERSAMPLING()),

		/**
		 * Render scene using accumulation buffers.
		 */
		ACCUM_BUFFERS(getACCUMBUFFERS()),

		/**
		* Disable antialiasing.
		*/
		NO_ANTIALIASING(getNOANTIALIASING());

		/**
		 * Each constant's integer comes from the native library when the enum class is
		 * initialized, so the native library is loaded then.
		 */
		private AntialiasingModes(int value){
			this.value=value;
		}


		/**
		 * Maps a native integer back to its constant; the mapping depends on the values the native
		 * library gives each mode.
		 */
		public static AntialiasingModes valueOf(int i){
			return IntegerValuedEnumHelper.fromIntValue(AntialiasingModes.class, i);
		}

		private int  value;


		/**
		 * Each getter runs checkInit before its native call, because enum constants may be built
		 * before anything else has loaded the library.
		 */
		private static int getSUPERSAMPLING() {
			JniInitializer.checkInit();
			return getSUPERSAMPLINGNative();
		}

		private static native int getSUPERSAMPLINGNative();


		private static int getFXAA() {
			JniInitializer.checkInit();
			return getFXAANative();
		}

		private static native int getFXAANative();


		private static int getAUTO() {
			JniInitializer.checkInit();
			return getAUTONative();
		}

		private static native int getAUTONative();


		private static int getNOANTIALIASING() {
			JniInitializer.checkInit();
			return getNOANTIALIASINGNative();
		}

		private static native int getNOANTIALIASINGNative();


		private static int getACCUMBUFFERS() {
			JniInitializer.checkInit();
			return getACCUMBUFFERSNative();
		}

		private static native int getACCUMBUFFERSNative();


		private static int getSMAA() {
			JniInitializer.checkInit();
			return getSMAANative();
		}

		private static native int getSMAANative();


		private static int getFSAA() {
			JniInitializer.checkInit();
			return getFSAANative();
		}

		private static native int getFSAANative();

		@Override
		public int getValue() {
			return this.value;
		}

	}


  /**
   * Interface used to abort the redraw of the scene.
   */
  public interface AbortRenderTask
  {
    /**
     * Called during rendering to decide whether the current rendering is aborted.
     *
     * @param action	render action
     * @return	true to abort, false to render
     */
    public boolean run(SoAction action);
  }


  /**
   * The root node of the scene graph.
   */
  private SoNode m_sceneGraph;

  /**
   * Keeps a Java reference to the root node that mirrors the native one.
   */
  private void onSetSceneGraph(SoNode sceneGraph)
  {
    m_sceneGraph = sceneGraph;
  }


  /**
   * Render action last passed to setGLRenderAction.
   */
  private SoGLRenderAction m_ra_setGLRenderAction;


  /**
   * Action for processing events, last passed to setHandleEventAction.
   */
  private SoHandleEventAction m_hea_setHandleEventAction;


  /**
   * Antialiasing parameters last passed to setAntialiasing(SoAntialiasingParameters).
   */
  private SoAntialiasingParameters m_advancedParameters_setAntialiasing;

  /**
   * Antialiasing event listener last passed to setAntialiasingEventListener.
   */
  private SiAntialiasingEventListener m_listener_setAntialiasingEventListener;


  /**
   * Creates a new scene manager with default parameters.
   */
  public SoSceneManager()
  {
    // The default constructor passes size 1 to the native constructor.
    this(1);
  }
  /**
   * Creates a new scene manager, which handles CalneDor related rendering and interactions.
   *
   * @param size value passed to the native constructor
   */
  public SoSceneManager(int size){
    // The native object is created first; its handle is then passed in with CreateInstance, so
    // this Java object owns it and deletes it.
    this(ConstructorCommand.CreateInstance, ctorImpl(size));
  }

  /**
   * Creates the scene manager with the <code>nativeHandle</code> which it holds as native object handle.
   *
   * @param nativeHandle A native object handle which must point to a valid SoSceneManager instance.
   */
  protected SoSceneManager(ConstructorCommand cmd, long nativeHandle)
  {
      super(cmd, nativeHandle);
      // Runs after the handle is set up by the superclass, so field setup can already use the
      // native handle.
      initializeFields();
  }

  /**
   * Native wrapper constructor
   */
  private static native long ctorImpl(int size);


  /*
   * Render tasks are stored per native scene manager handle
   * and invoked from the native layer.
   */
  /**
   * Sets the task that is run by the native render callback. Set it to null to remove.
   */
  public void setRenderTask(Runnable renderTask)
  {
    // Any earlier task for this handle is removed first, so a null argument clears the task and a
    // non-null one replaces it without leaving a stale entry.
    SoSceneManager.delRenderTask(getNativeResourceHandle());
    if(renderTask!=null){
      SoSceneManager.addRenderTask(renderTask, getNativeResourceHandle());
      // The native callback is hooked up only once per instance; later calls only swap the map
      // entry that the callback looks up.
      if(!m_nativeRenderCallbackInitialized){
        // The task is put into the map before the callback is hooked up, so the first native call
        // already finds it.
        SoSceneManager.initNativeRenderCallback(getNativeResourceHandle());
        m_nativeRenderCallbackInitialized = true;
      }
    }
  }

  /**
   * Initializes a connection for being able to call the rendertask from the native part.
   * @param sceneManagerPtr A pointer to the native class used to uniquely identify
   * the scenemanager.
   */
  private static native void initNativeRenderCallback(long sceneManagerPtr);
  private static void addRenderTask(Runnable renderTask, long sceneManagerPtr){
    SoSceneManager.s_renderTasks.put(sceneManagerPtr, renderTask);
  }
  private static void delRenderTask(long sceneManagerPtr){
    SoSceneManager.s_renderTasks.remove(sceneManagerPtr);
  }
  private boolean m_nativeRenderCallbackInitialized = false;
  /**
   * One static map serves every scene manager, keyed by native handle; it is a Hashtable so the
   * native layer and Java threads can read and write it without extra locking.
   */
  private static Hashtable<Long, Runnable> s_renderTasks = new Hashtable<Long, Runnable>();
  /**
   * Called from the native render callback with the handle the callback was registered for; a
   * missing task is a no-op, and an exception from the task is printed instead of being passed
   * back into native code.
   */
  private static void invokeRenderTask(long sceneManagerPtr){
    Runnable renderTask = s_renderTasks.get(sceneManagerPtr);
    if(renderTask!=null)
      try{
        renderTask.run();
      }catch(final Exception e){
        e.printStackTrace();
      }
  }





  /*
   * Abort render tasks are stored per native scene manager handle
   * and invoked from the native layer.
   */

  /**
   * Sets a task that is able to abort a scenegraph-rendering during the rendering.
   *
   * @param abortRenderTask the handler which is called during rendering in order to check for abort. Set it to null to remove
   */
  public void setAbortRenderTask(AbortRenderTask abortRenderTask)
  {
    // As with render tasks, the old entry is dropped first, so null removes the abort task and a
    // new task replaces the old one.
    SoSceneManager.removeAbortRenderTask(getNativeResourceHandle());
    if(abortRenderTask!=null){
      SoSceneManager.setAbortRenderTask(abortRenderTask, getNativeResourceHandle());
      // The native abort callback is registered at most once per instance; later changes only
      // touch the static map.
      if(!m_nativeAbortRenderCallbackInitialized){
        SoSceneManager.initNativeAbortRenderCallback(getNativeResourceHandle());
        m_nativeAbortRenderCallbackInitialized = true;
      }
    }
  }

  /**
   * Initializes a connection for being able to call the abortRenderTask from the native part.
   * @param sceneManagerPtr A pointer to the native class used to uniquely identify
   * the scenemanager.
   */
  private static native void initNativeAbortRenderCallback(long sceneManagerPtr);
  private static void setAbortRenderTask(AbortRenderTask abortRenderTask, long sceneManagerPtr){
    SoSceneManager.s_abortRenderTasks.put(sceneManagerPtr, abortRenderTask);
  }
  private static void removeAbortRenderTask(long sceneManagerPtr){
    SoSceneManager.s_abortRenderTasks.remove(sceneManagerPtr);
  }
  private boolean m_nativeAbortRenderCallbackInitialized = false;
  private static Hashtable<Long, AbortRenderTask> s_abortRenderTasks = new Hashtable<Long, AbortRenderTask>();
  /**
   * Called from the native layer during rendering; with no task registered for this handle,
   * rendering always goes on (false).
   */
  private static boolean invokeAbortRenderTask(long sceneManagerPtr, long abortRenderActionPtr){
    AbortRenderTask abortRenderTask = s_abortRenderTasks.get(sceneManagerPtr);
    if(abortRenderTask==null){
      return false;
    }
    // The native action pointer is turned into its managed Java SoAction before the task sees it.
    return abortRenderTask.run(ObjectManager.getManagedObjectFor(SoAction.class, abortRenderActionPtr));
  }




  /**
   * Schedules a forced redraw.
   */
  public void scheduleForcedRedraw() {
    SoSceneManager.scheduleForcedRedrawImpl(this.getNativeResourceHandle());
  }

  /**
  * Native scheduleForcedRedraw method
  * @param sceneManager handle to the native representation
  */
  private static native void scheduleForcedRedrawImpl(long sceneManager);

  /**
   * Internal state of floating point rendering.
   */
  private boolean m_isFloatingPointRendering;

  /**
   * Sets the precision for the framebuffer.
   *
   * @param floatingPointRendering  if true floating point rendering is used
   * @param size  floating point rendering precision
   */
  public void setFloatingColorBuffer(boolean floatingPointRendering, int size) {
    // Flag and precision are cached on the Java side; getFloatingPointRenderingPrecision returns
    // the cached value, not a value read from the native layer.
    m_isFloatingPointRendering = floatingPointRendering;
    m_floatingPointRenderingPrecision = size;
    setFloatingColorBufferImpl(this.getNativeResourceHandle(), floatingPointRendering, size);
  }
  /**
  * Native setFloatingColorBuffer method
  * @param sceneManager handle to the native representation
  * @param floatingPointRendering  if true floating point rendering is used
  * @param size  floating point rendering precision
  */
  private static native void setFloatingColorBufferImpl(long sceneManager, boolean floatingPointRendering, int size);

  /**
   * Internal state of rendering precision.
   */
  private int m_floatingPointRenderingPrecision;

  /**
   * Internal state of rendering precision.
   * @return rendering precision size
   */
  public int getFloatingPointRenderingPrecision() {
    return m_floatingPointRenderingPrecision;
  }

  /**
   * Updates the real time sensor.
   */
  public void updateRealTimeSensor(){
    SoSceneManager.updateRealTimeSensorImpl(this.getNativeResourceHandle());
  }



  ////////////////////////////////////////
  // Static
  //////////


  /**
   * Enables or disables real time updates.
   * @param enable enable
   */
  public static void enableRealTimeUpdate(boolean enable)  {
    // This setting is static and is not tied to any one scene manager instance.
    SoSceneManager.enableRealTimeUpdateImpl(enable);
  }

  /**
   * Native enableRealTimeUpdate method
   *  @param enable enable
   */
  private static native void enableRealTimeUpdateImpl(boolean enable);

  /**
  * Native updateRealTimeSensor method.
  * @param sceneManager handle to native resource
  */
  private static native void updateRealTimeSensorImpl(long sceneManager);

  /**
   * Returns whether real time updates are enabled.
   */
  public static boolean isRealTimeUpdateEnabled(){
     return SoSceneManager.isRealTimeUpdateEnabledImpl();
}


  /*
   * Native isRealTimeUpdateEnabled method
   *  @return ifEnabled
   */
  private static native boolean isRealTimeUpdateEnabledImpl();


  public static int getDefaultRedrawPriority(){
    return SoSceneManager.getDefaultRedrawPriorityImpl();
  }

  /**
   * Native method to get the default redraw priority.
   *
   * @return RedrawPriority
   */
  private static native int getDefaultRedrawPriorityImpl();


  ////////////////////////////////////////
  ///Member functions
  ////////////////////////////////////////

  /**
   * Reinitializes the scene manager.
   */
  public void reinitialize(){
    SoSceneManager.reinitializeImpl(this.getNativeResourceHandle());
  }

  /**
   * Native reinitialize method.
   *
   * @param sceneManagerHandle handle to native representation
   */
  private static native void reinitializeImpl(long sceneManagerHandle);


  /**
   * Gets the background color index.
   *
   * @return background index
   */
  public int getBackgroundIndex()
  {
    return getBackgroundIndexImpl(this.getNativeResourceHandle());
  }
  /**
   * Native getBackgroundIndex method, method.
   * @param sceneManager handle to native representation
   * @return result
   */
  private static native int getBackgroundIndexImpl(long sceneManager);

  /**
   * Gets the background color.
   *
   * @return background color
   */
  public SbColor getBackgroundColor()
  {
    // The native call fills the array of a new SbColor, so each call returns a separate object.
    SbColor resultobj = new SbColor();
    SoSceneManager.getBackgroundColorImpl(this.getNativeResourceHandle(), resultobj.array);
    return resultobj;
  }
  /**
   * Native getBackgroundColor method, method.
   * @param sceneManager handle to native representation
   * @param result result
   */
  private static native void getBackgroundColorImpl(long sceneManager, float[] result);

  /**
   * Is RGB Mode enabled?
   *
   * @return RGB mode
   */
  public boolean isRGBMode()
  {
    return isRGBModeImpl(this.getNativeResourceHandle());
  }
  /**
   * Native isRGBMode method.
   *
   * @param sceneManager handle to native representation
   */
  private static native boolean isRGBModeImpl(long sceneManager);

  /**
   * Get priority for scene redraw.
   * @return RedrawPriority
   */
  public int getRedrawPriority()
  {
    return getRedrawPriorityImpl(this.getNativeResourceHandle());
  }
  /**
   * Native getRedrawPriority method, method.
   * @param sceneManager handle to native representation
   * @return RedrawPriority
   */
  private static native int getRedrawPriorityImpl(long sceneManager);

  /**
   * Sets the origin.
   *
   * @param origin origin
   */
  public void setOrigin(SbVec2s origin)
  {
    // A null origin is sent as a null array; what happens then is decided by the native layer.
    SoSceneManager.setOriginImpl(this.getNativeResourceHandle(), (origin != null ? origin.array : null));
  }
  /**
   * Native setOrigin method, method.
   * @param sceneManager handle to native representation
   * @param origin origin
   */
  private static native void setOriginImpl(long sceneManager, short[] origin);

  /**
   * Gets the origin.
   *
   * @return origin
   */
  public SbVec2s getOrigin()
  {
    // A new vector is filled by the native call on each call.
    SbVec2s resultobj = new SbVec2s();
    SoSceneManager.getOriginImpl(this.getNativeResourceHandle(), resultobj.array);
    return resultobj;
  }
  /**
   * Native getOrigin method, method.
   * @param sceneManager handle to native representation
   * @param result result
   */
  private static native void getOriginImpl(long sceneManager, short[] result);

  /**
   * Enables or disables automatic interactive mode.
   *
   * @param interactive true to enable automatic interactive mode
   * @category rendering
   */
  public void setAutoInteractiveMode(boolean interactive)
  {
    SoSceneManager.setAutoInteractiveModeImpl(this.getNativeResourceHandle(), interactive);
  }
  /**
   * Native setAutoInteractiveMode method, method.
   * @param sceneManager  handle to the native representation
   * @param interactive interactive
   */
  private static native void setAutoInteractiveModeImpl(long sceneManager, boolean interactive);

  /**
   * Gets the depth used to clear the depth buffer.
   *
   * @return depth Clear depth
   */
  public float getClearDepth()
  {
    return getClearDepthImpl(this.getNativeResourceHandle());
  }
  /**
   * Native getClearDepth method, method.
   * @param sceneManager handle to native representation
   */
  private static native float getClearDepthImpl(long sceneManager);


  /**
   * Sets the depth used to clear the depth buffer.
   *
   * @param depth clear depth
   */
  public void setClearDepth(float depth)
  {
    SoSceneManager.setClearDepthImpl(this.getNativeResourceHandle(), depth);
  }
  /**
  * Native setClearDepth method
  * @param sceneManager handle to native representation
  * @param depth clear depth
  */
  private static native void setClearDepthImpl(long sceneManager, float depth);


  /**
   * Turns RGB mode on or off.
   *
   * @param isRGB  true for RGB mode
   */
  public void setRGBMode(boolean isRGB)
  {
    SoSceneManager.setRGBModeImpl(this.getNativeResourceHandle(), isRGB);
  }
  /*
   * Native setRGBMode method
   *
   * @param sceneManager handle to native representation
   * @param isRGB
   */
  private static native void setRGBModeImpl(long sceneManager, boolean isRGB);


  /**
   * Sets the background color index.
   *
   * @param index color index
   * @see setBackgroundColor
   */
  public void setBackgroundIndex(int index)
  {
    SoSceneManager.setBackgroundIndexImpl(this.getNativeResourceHandle(), index);
  }
  /**
   * Native setBackgroundIndex method, method.
   * @param sceneManager handle to native representation
   * @param index background index
   */
  private static native void setBackgroundIndexImpl(long sceneManager, int index);


  /**
   * Set the priority for scene redraw.
   *
   * @param priority The new priority.
   * @category rendering
   */
  public void setRedrawPriority(int priority)
  {
    SoSceneManager.setRedrawPriorityImpl(this.getNativeResourceHandle(), priority);
  }
  /**
   * Native setRedrawPriority method, method.
   *
   * @param priority The new priority
   */
  private static native void setRedrawPriorityImpl(long sceneManager, int priority);



  /**
   * Turns interactive mode on or off.
   */
  public void setInteractive(boolean interactive)
  {
    SoSceneManager.setInteractiveImpl(this.getNativeResourceHandle(), interactive);
  }
  /**
   * Native setInteractive method, method.
   * @param sceneManager handle to native representation
   * @param interactive interactive
   */
  private static native void setInteractiveImpl(long sceneManager, boolean interactive);


  /**
   * Gets the used antialiasing mode.
   *
   * @return	the antialiasing mode
   * @category rendering
   */
  public AntialiasingModes getAntialiasingMode()
  {
	  // The native integer is mapped back to its enum constant with the same helper as valueOf.
	  return IntegerValuedEnumHelper.fromIntValue(AntialiasingModes.class, getAntialiasingModeImpl(this.getNativeResourceHandle()));
  }
  /**
   * Native getAntialiasingMode method, method.
   * @param sceneManager handle to native representation
   */
  private static native int getAntialiasingModeImpl(long sceneManager);


  /**
	  * Register an event listener for antialiasing related events.
	  * For further details see <code>SiAntialiasingEventListener</code>
	  * @category rendering
  */
  public void setAntialiasingEventListener(SiAntialiasingEventListener listener)
  {
		// The listener is also kept in a field, so the Java object stays reachable while the
		// native side holds its handle.
		m_listener_setAntialiasingEventListener = listener;
    // Null is sent as ZeroHandle, which detaches the listener on the native side.
    SoSceneManager.setAntialiasingEventListenerImpl(this.getNativeResourceHandle(), (listener != null ? listener.getNativeResourceHandle() : Inventor.ZeroHandle));
  }
  /**
  * Native setAntialiasingEventListener method, method.
  * @param sceneManager handle to native representation
  * @param listener listener
  */
  private static native void setAntialiasingEventListenerImpl(long sceneManager, long listener);


  /**
	  * Gets the antialiasing event listener.
	  * Might be null.
  */
  public SiAntialiasingEventListener getAntialiasingEventListener()
  {
	  // Reads the listener back from the native side and maps it to its managed Java object, so
	  // the result may be null.
	  return ObjectManager.getManagedObjectFor(SiAntialiasingEventListener.class, SoSceneManager.getAntialiasingEventListenerImpl(this.getNativeResourceHandle()));
  }
  /**
	  * Native <code>getAntialiasingEventListener</code> method, method.
	  * @param sceneManager handle to native representation
	  * @return attachedListener
  */
  private static native long getAntialiasingEventListenerImpl(long sceneManager);


  /**
   * Gets the antialiasing quality.
   * @return antialiasing quality
   */
  public float getAntialiasingQuality()
  {
    return getAntialiasingQualityImpl(this.getNativeResourceHandle());
  }
  /**
  * Native getAntialiasingQuality method, method.
  * @param sceneManager handle to native representation
  */
  private static native float getAntialiasingQualityImpl(long sceneManager);

  /**
   * Sets the antialiasing quality and mode.
   *
   * @see setAntialiasing
   */
  public void setAntialiasing(float quality, AntialiasingModes mode)
  {
	  // A null mode throws NullPointerException here, before anything reaches the native layer.
	  SoSceneManager.setAntialiasingImpl(this.getNativeResourceHandle(), quality, mode.getValue());
  }


  /**
   * Sets the antialiasing quality using mode AUTO.
   *
   * @see setAntialiasing
   * @category rendering
   */
  public void setAntialiasing(float quality)
  {
	  // Looking AUTO up by its integer gives the same constant as AUTO itself; the two-argument
	  // overload then sends that integer to the native layer.
	  this.setAntialiasing(quality, AntialiasingModes.valueOf(AntialiasingModes.AUTO.getValue()));
  }
  /**
   * Native setAntialiasing method, method.
   * @param sceneManager handle to native representation
   * @param quality quality
   * @param mode mode
   */
  private static native void setAntialiasingImpl(long sceneManager, float quality, int mode);


  /**
   * Turns antialiasing on or off.
   *
   * @see setAntialiasing
   * @category rendering
   */
  @Deprecated
  public void setAntialiasing(boolean buffers, int mode)
  {
    SoSceneManager.setAntialiasingImpl2(this.getNativeResourceHandle(), buffers, mode);
  }
  /**
   * Native setAntialiasing method, method.
   * @param sceneManager handle to native representation
   * @param buffers buffers
   * @param mode mode
   */
  private static native void setAntialiasingImpl2(long sceneManager, boolean buffers, int mode);


  /**
   * Sets advanced antialiasing parameters.
   *
   * @param parameters	antialiasing parameters, can be null
   * @see setAntialiasing
   * @category rendering
   */
  public void setAntialiasing(SoAntialiasingParameters parameters)
  {
	  // The parameters are also held in a field for as long as the native side refers to them;
	  // null is sent as ZeroHandle.
	  m_advancedParameters_setAntialiasing = parameters;
    SoSceneManager.setAntialiasingImpl1(this.getNativeResourceHandle(), (parameters != null ? (parameters).getNativeResourceHandle() : Inventor.ZeroHandle));
  }
  /**
   * Native setAntialiasing method, method.
   * @param sceneManager handle to native representation
   * @param parameters parameters
   */
  private static native void setAntialiasingImpl1(long sceneManager, long parameters);


  /**
   * Gets advanced antialising settings that are applied when rendering.
   * @return parameters
   */
  public SoAntialiasingParameters getAntialiasingParameters()
  {
	  // The result comes from the native side and is mapped to its managed object, not read from
	  // the stored field.
	  return (ObjectManager.getManagedObjectFor(SoAntialiasingParameters.class, SoSceneManager.getAntialiasingParametersImpl(this.getNativeResourceHandle())));
  }
  /**
   * Native getAntialiasingParameters method, method.
   * @param sceneManager handle to native representation
   */
  private static native long getAntialiasingParametersImpl(long sceneManager);


  /**
   * Sets the size.
   *
   * @see setStillSuperSampling
   * @category rendering
   */
  public void setSize(SbVec2s size)
  {
    // A compensation of 1.0 is passed when the caller gives none.
    this.setSize(size, 1.0f);
  }


  /**
   * Sets the size.
   *
   * @param size new size
   * @param superSamplingQualityCompensation value passed along with the size
   * @category rendering
   */
  public void setSize(SbVec2s size, float superSamplingQualityCompensation)
  {
    // A null size is sent as a null array.
    SoSceneManager.setSizeImpl(this.getNativeResourceHandle(), (size != null ? size.array : null), superSamplingQualityCompensation);
  }


  /**
   * Native setSize method, method.
   *
   * @param sceneManager handle to native representation
   * @param size size
   * @param ss value passed along with the size
   */
  private static native void setSizeImpl(long sceneManager, short[] size, float ss);


  /**
   * Gets the size.
   *
   * @return size
   * @category rendering
   */
  public SbVec2s getSize()
  {
    // A new vector is filled each time, so changing the result leaves the manager as it is.
    SbVec2s resultobj = new SbVec2s();
    SoSceneManager.getSizeImpl(this.getNativeResourceHandle(), resultobj.array);
    return resultobj;
  }
  /*
   * Native getSize method
   *
   * @param sceneManager handle to native representation
   * @param size recipient of the size
   */
  private static native void getSizeImpl(long sceneManager, short[] size);

  /**
   * Sets the window size.
   *
   * @param size new window size
   */
  public void setWindowSize(SbVec2s size)
  {
    // A focal scale factor of 1.0 is passed when the caller gives none.
    this.setWindowSize(size, 1.0f);
  }


  /**
   * Sets the window size.
   *
   * @param size new window size
   * @param focalScaleFactor	value passed along with the size
   */
  public void setWindowSize(SbVec2s size, float focalScaleFactor)
  {
    SoSceneManager.setWindowSizeImpl(this.getNativeResourceHandle(), (size != null ? size.array : null), focalScaleFactor);
  }

  

  /**
   * Native setWindowSize method
   */
  private static native void setWindowSizeImpl(long sceneManager, short[] size, float focalScaleFactor);

  /**
   * Gets the window size.
   *
   * @return window size
   */
  public SbVec2s getWindowSize()
  {
    // A new vector is filled each time.
    SbVec2s resultobj = new SbVec2s();
    SoSceneManager.getWindowSizeImpl(this.getNativeResourceHandle(), resultobj.array);
    return resultobj;
  }
  /**
   * Native getWindowSize method.
   * @param sceneManager handle to native representation
   * @param result result
   */
  private static native void getWindowSizeImpl(long sceneManager, short[] result);

  /**
   * Defines the action for processing events.
   *
   * @param m_hea_setHandleEventAction action for events
   */
  public void setHandleEventAction(SoHandleEventAction m_hea_setHandleEventAction)
  {
    // The field is named like the parameter, so this. is needed to write the field; keeping the
    // action here holds it for as long as the native side refers to it.
    this.m_hea_setHandleEventAction = m_hea_setHandleEventAction;
    // A null action is sent as ZeroHandle.
    SoSceneManager.setHandleEventActionImpl(this.getNativeResourceHandle(), (m_hea_setHandleEventAction != null ? m_hea_setHandleEventAction.getNativeResourceHandle() : Inventor.ZeroHandle));
  }
  /**
  * Native setHandleEventAction method, method.
  * @param sceneManager handle to native representation
  * @param action action for events
  */
  private static native void setHandleEventActionImpl(long sceneManager, long action);

  /**
   * Gets the SoHandleEventAction used to handle events.
   *
   * @return the event action
   */
  public SoHandleEventAction getHandleEventAction()
  {
    // Reads the native action and maps it to its managed Java object.
    return ObjectManager.getManagedObjectFor(SoHandleEventAction.class, SoSceneManager.getHandleEventActionImpl(this.getNativeResourceHandle()));
  }
  /**
   * Native getHandleEventAction method, method.
   * @param sceneManager handle to native representation
   * @return handle to the native SoHandleEventAction instance
   */
  private static native long getHandleEventActionImpl(long sceneManager);



  /**
   * Schedules a redraw of the scene.
   */
   public void scheduleRedraw()
  {
    SoSceneManager.scheduleRedrawImpl(this.getNativeResourceHandle());
  }
  /**
  * Native scheduleRedraw method
  * @param sceneManager handle to native representation
  */
  private static native void scheduleRedrawImpl(long sceneManager);


  public SoGLRenderAction getGLRenderAction()
  {
    // Reads the native render action and maps it to its managed Java object.
    return ObjectManager.getManagedObjectFor(SoGLRenderAction.class, SoSceneManager.getGLRenderActionImpl(this.getNativeResourceHandle()));
  }
  /**
  * Native getGLRenderAction method, method.
  * @param sceneManager handle to native representation
  * @return ra
  */
  private static native long getGLRenderActionImpl(long sceneManager);


  /**
   * Defines the render action to use for rendering the scene.
   *
   * @param m_ra_setGLRenderAction The render action to use for rendering the scene.
   */
  public void setGLRenderAction(SoGLRenderAction m_ra_setGLRenderAction)
  {
    // The field has the parameter's name, so this. is needed to write the field; the stored
    // reference holds the action while the native side uses it.
    this.m_ra_setGLRenderAction = m_ra_setGLRenderAction;
    // A null action is sent as ZeroHandle.
    SoSceneManager.setGLRenderActionImpl(this.getNativeResourceHandle(), (m_ra_setGLRenderAction != null ? m_ra_setGLRenderAction.getNativeResourceHandle() : Inventor.ZeroHandle));
  }
  /**
  * Native setGLRenderAction method, method.
  * @param sceneManager the scene manager whose render action is to be set
  */
  private static native void setGLRenderActionImpl(long sceneManager, long renderAction);


  /**
   * Sets the scene graph.
   *
   * @param node root of the scene graph
   */
  public void setSceneGraph(SoNode node)
  {
    // The Java reference is updated before the native call, so the node stays reachable while the
    // native side holds it.
    this.onSetSceneGraph(node);
    // A null node is sent as ZeroHandle.
    SoSceneManager.setSceneGraphImpl(this.getNativeResourceHandle(), (node != null ? node.getNativeResourceHandle() : Inventor.ZeroHandle));
  }
  /*
   * Native setSceneGraph method
   *
   * @param sceneManager handle to native representation
   * @param node root of the scene graph
   */
  private static native void setSceneGraphImpl(long sceneManager, long node);



  /**
   * Gets the scene graph.
   */
  public SoNode getSceneGraph()
  {
    // Reads the root back from the native side, not from m_sceneGraph.
    return ObjectManager.getManagedObjectFor(SoNode.class, SoSceneManager.getSceneGraphImpl(this.getNativeResourceHandle()));
  }
  /*
   * Native getSceneGraph method
   *
   * @param sceneManager handle to native representation
   * @return  root of the scene graph
   */
  private static native long getSceneGraphImpl(long sceneManager);


  /**
   * Processes an CalneDor event directly.
   *
   * @param event : CalneDor event
   * @return result of the event processing
   */
  public boolean processEvent(SoEvent event)
  {
    // A null event is sent as ZeroHandle; the native layer decides what is returned then.
    return SoSceneManager.processEventImpl(this.getNativeResourceHandle(), (event != null ? event.getNativeResourceHandle() : Inventor.ZeroHandle));
  }
  /**
  * Native processEvent method
  * @param sceneManager  handle to native representation
  * @param event handle to the native event
  */
  private static native boolean processEventImpl(long sceneManager, long event);


  /**
   * Renders the scene.
   */
  public void render()
  {
    SoSceneManager.renderImpl(this.getNativeResourceHandle());
  }
  /**
   * Native render method, method.
   * @param sceneManager handle to native representation
   */
  private static native void renderImpl(long sceneManager);


  /*
   * @param isFirst
   */
  @Deprecated
  public void render(boolean isFirst)
  {
    // The one-flag form passes true as the second flag.
    render(isFirst, true);
  }
  /**
   * Native render method, method.
   * @param sceneManager handle to native representation
   * @param isFirst
   * @param throughoutGL_Render
   */
  private static native void renderImpl1(long sceneManager, boolean isFirst, boolean throughoutGL_Render);


  ////////////////////////////////////////
  ///Member functions
  ////////////////////////////////////////

  /**
   * Renders the scene.
   *
   * @param isFirst	first flag passed to the native render
   * @param throughoutGL_Render second flag passed to the native render
   */
  @Deprecated
  public void render(boolean isFirst, boolean throughoutGL_Render)
  {
    // Both flags go to the native render unchanged.
    SoSceneManager.renderImpl1(this.getNativeResourceHandle(), isFirst, throughoutGL_Render);
  }




  /**
   * Sets a shared OpenGL context.
   *
   * @param shareGLcontext The shared OpenGL context, can be null
   */
  public void setShareContext(SbGLShareContext shareGLcontext)
  {
    // Without the flag, true is passed for isActivating.
    this.setShareContext(shareGLcontext, true);
  }


  /**
   * Sets a shared OpenGL context.
   *
   * @param shareGLcontext	The shared OpenGL context, can be null
   * @param isActivating	  flag passed to the native layer
   */
  public void setShareContext(SbGLShareContext shareGLcontext, boolean isActivating)
  {
    // A null context is sent as ZeroHandle.
    SoSceneManager.setShareContextImpl(this.getNativeResourceHandle(), (shareGLcontext != null ? shareGLcontext.getNativeResourceHandle() : Inventor.ZeroHandle), isActivating);
  }


  /**
   * Native setShareContext method
   *
   * @param sceneManager	handle to native representation
   * @param shareContextHandle the handle to native representation
   * @param isActivating isActivating
   */
  private static native void setShareContextImpl(long sceneManager, long shareContextHandle, boolean isActivating);


  /**
   * Deactivates the scene manager.
   */
  public void deactivate()
  {
    SoSceneManager.deactivateImpl(this.getNativeResourceHandle());
  }
  /**
   * Native deactivate method, method.
   * @param sceneManager handle to native representation
   */
  private static native void deactivateImpl(long sceneManager);


  /**
   * Activates the scene manager.
   *
   * @see setShareContext
   */
  public void activate()
  {
    SoSceneManager.activateImpl(this.getNativeResourceHandle());
  }
  /**
  * Native activate method, method.
  * @param sceneManager handle to native representation
  */
  private static native void activateImpl(long sceneManager);






  /**
   * Returns whether automatic interactive mode is enabled.
   *
   * @see setAutoInteractiveMode
   */
  public boolean isAutoInteractiveMode()
  {
    return SoSceneManager.isAutoInteractiveModeImpl(this.getNativeResourceHandle());
  }
  /**
   * Native isAutoInteractiveMode method, method.
   * @param sceneManager handle to native representation
   */
  private static native boolean isAutoInteractiveModeImpl(long sceneManager);

  /**
   * Returns whether automatic redraw is enabled.
  */
  public boolean isAutoRedraw()
  {
    return SoSceneManager.isAutoRedrawImpl(this.getNativeResourceHandle());
  }
  /**
   * Native isAutoRedraw method, method.
   *
   * @param sceneManager handle to native representation
   */
  private static native boolean isAutoRedrawImpl(long sceneManager);




  ////////////////////////////////////////
  ///Member functions
  ////////////////////////////////////////

  /**
   * Sets the viewport region.
   *
   * @param vpRegion new viewport region of the scene manager
   */
  public void setViewportRegion(SbViewportRegion vpRegion)
  {
    // A null region is sent as ZeroHandle.
    SoSceneManager.setViewportRegionImpl(this.getNativeResourceHandle(), (vpRegion != null ? vpRegion.getNativeResourceHandle() : Inventor.ZeroHandle));
  }
  /**
  * Native setViewportRegion method.
  *
  * @param sceneManager handle to native representation
  * @param vprHandle the new viewport region
  */
  private static native void setViewportRegionImpl(long sceneManager, long vprHandle);


  /**
   * Gets the viewport region.
   *
   * @return viewport region
   */
  public SbViewportRegion getViewportRegion()
  {
    // A new region is created and its native object is filled by the native call, so the caller
    // gets its own region.
    SbViewportRegion vpr = new SbViewportRegion();
    SoSceneManager.getViewportRegionImpl(this.getNativeResourceHandle(), vpr.getNativeResourceHandle());
    return vpr;
  }
  /**
  * Native getViewportRegion method.
  *
  * @param sceneManager handle to native representation
  * @param result receives the viewport region
  */
  private static native void getViewportRegionImpl(long sceneManager, long result);

  /**
   * Sets the background color.
   *
   * @param color background color
   */
  public void setBackgroundColor(SbColor color)
  {
    // A null color is sent as a null array.
    SoSceneManager.setBackgroundColorImpl(this.getNativeResourceHandle(), (color != null ? color.array : null));
  }
  /**
   * Native setBackgroundColor method, method.
   *
   * @param sceneManager handle to native representation
   * @param color The updated background color value
   */
  private static native void setBackgroundColorImpl(long sceneManager, float[] color);


  /**
   * Sets the background color with alpha.
   *
   * @param colorRGBA background color
   */
  public void setBackgroundColorRGBA(SbColorRGBA colorRGBA)
  {
    // A null color is sent as a null array.
    SoSceneManager.setBackgroundColorRGBAImpl(this.getNativeResourceHandle(), (colorRGBA != null ? colorRGBA.array : null));
  }
  /**
   * Native setBackgroundColorRGBA method, method.
   * @param sceneManager  handle to native representation
   * @param colorRGBA The updated background color value
   */
  private static native void setBackgroundColorRGBAImpl(long sceneManager, float[] colorRGBA);



  /**
   * Gets the background color with alpha.
   *
   * @return background color
   */
  public SbColorRGBA  getBackgroundColorRGBA()
    {
      // A new color is filled by the native call on each call.
      SbColorRGBA result = new SbColorRGBA();
      SoSceneManager.getBackgroundColorRGBAImpl(this.getNativeResourceHandle(), result.array);
      return result;
    }
    /**
     * Native getBackgroundColorRGBA method, method.
     * @param sceneManager handle to native representation
     * @param result result
  */
  private static native void getBackgroundColorRGBAImpl(long sceneManager, float[] result);



  /**
   * Sets super sampling for still images.
   *
   * @param quality	  quality
   * @param delay : delay
   */
  public void setStillSuperSampling(float quality, float delay)
  {
    SoSceneManager.setStillSuperSamplingImpl(this.getNativeResourceHandle(), quality, delay);
  }
  /*
   * Native setStillSuperSampling method,
   *
   * @param sceneManager handle to native representation
   * @param quality super sampling quality
   * @param delay : delay
   */
  private static native void setStillSuperSamplingImpl(long sceneManager, float quality, float delay);


  /**
   * Gets the still super sampling quality.
   *
   * @return quality
   */
  public float getStillSuperSamplingQuality()
  {
    return SoSceneManager.getStillSuperSamplingQualityImpl(this.getNativeResourceHandle());
  }
  /*
   * Native getStillSuperSamplingQuality method, method.
   *
   * @param sceneManager handle to native representation
   */
  private static native float getStillSuperSamplingQualityImpl(long sceneManager);


  /**
   * Gets the still super sampling delay.
   *
   * @return delay
   */
  public float getStillSuperSamplingDelay()
  {
    return SoSceneManager.getStillSuperSamplingDelayImpl(this.getNativeResourceHandle());
  }
  /*
   * Native getStillSuperSamplingDelay method, method.
   *
   * @param sceneManager handle to native representation
   */
  private static native float getStillSuperSamplingDelayImpl(long sceneManager);

}
