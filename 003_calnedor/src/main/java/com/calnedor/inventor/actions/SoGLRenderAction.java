/*
 * Wraps a native OpenGL render action held through a native resource handle. Each public method
 * passes getNativeResourceHandle() and its arguments to a private static native function, turning
 * null wrapper objects into Inventor.ZeroHandle or null arrays. Enum parameters cross the boundary
 * as their getValue() integers, and integers returned from native are mapped back with
 * IntegerValuedEnumHelper.fromIntValue. Getters that return a region or vectors create new Java
 * objects and give their handle or array to the native call. Setting state on the native side and
 * reading it back are separate calls, and apart from the cache field no setting is kept in Java.
 */
package com.calnedor.inventor.actions;

import com.calnedor.internal.NativeTypeMap;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.caches.SoCache;
import com.calnedor.inventor.elements.SoDecimationTypeElement;
import com.calnedor.inventor.internal.JniInitializer;
import com.calnedor.inventor.misc.SoState;
import com.calnedor.inventor.misc.callbacks.SoGLRenderPassCB;

/**
 * Render action that draws a scene graph using OpenGL.
 */
public class SoGLRenderAction extends SoAction
{
    /**
     * Static and package-private, so it can be called without an instance; nothing in this class
     * calls it.
     */
    static native String getClassTypeId();
    
    /**
     * Constructor for an action using the specified region.
     *
     * @param region the region to render for.
     */
    public SoGLRenderAction(final SbViewportRegion region)
    {
        // A null region is sent to ctorImpl as Inventor.ZeroHandle. The returned handle then goes
        // through the protected constructor with CreateInstance, which runs super and then
        // initializeFields.
        this(Inventor.ConstructorCommand.CreateInstance, ctorImpl(region != null ? region.getNativeResourceHandle() : Inventor.ZeroHandle));
    }


    /**
     * Takes the region's handle, or ZeroHandle, and returns the handle of the new native action
     * that the Java object wraps.
     */
    private static native long ctorImpl(long region);
    private static native void setCacheImpl(long nativeResourceHandle, long cacheHandle);
    private static native long getCacheImpl(long nativeResourceHandle);
    private static native void enableElementImpl(String typeName, int include);

    /**
     * Returns the cache that this action is currently using. (If there
     * is one.)
     * */
    public SoCache getCache()
    {
        // Asks the native side for its current cache handle on every call and resolves it to a
        // Java SoCache through ObjectManager. The cache field below is not read here.
        return (SoCache) ObjectManager.getManagedObjectFor(SoCache.class, getCacheImpl(getNativeResourceHandle()));
    }

    // Keeps a Java reference to the cache handed to the native side.
    private SoCache cache;

    /**
     * Sets the cache used by this action.
     * */
    public void setCache(SoCache newCache)
    {
        // Set before the native call and set to null when newCache is null. This field holds the
        // Java reference to whatever cache was last passed in.
        cache = newCache;
        // A null cache is sent as Inventor.ZeroHandle rather than left out, so passing null still
        // reaches the native setter.
        setCacheImpl(getNativeResourceHandle(), newCache != null ? newCache.getNativeResourceHandle() : Inventor.ZeroHandle);
    }

    private static native boolean abortNowImpl(long nativeResourceHandle);
    /**
     * Returns true if this action should stop rendering as soon as possible.
     */
    public boolean abortNow()
    {
        // Reads the native flag on every call; nothing is cached in Java.
        return abortNowImpl(getNativeResourceHandle());
    }

    private static native boolean handleTransparencyImpl(long nativeResourceHandle, boolean isTranspPass,
                                                         boolean doDelayed);

    /**
     * Equivalent to handleTransparency(false, false).
     */
    public boolean handleTransparency()
    {
        // Both shorter overloads chain into the three-argument form, so only that form calls the
        // native function.
        return handleTransparency(false, false);
    }

    /**
     * Equivalent to handleTransparency(isTranspPass, false).
     */
    public boolean handleTransparency(final boolean isTranspPass)
    {
        return handleTransparency(isTranspPass, false);
    }


    /**
     * Handles the rendering of transparent objects and delayed writes.
     * Returns whether the calling node should continue to render itself.
     */
    public boolean handleTransparency(final boolean isTranspPass,
                                      final boolean doDelayed)
    {
        // Returns the native result unchanged; per the doc comment, the calling node uses it to
        // decide whether to go on rendering itself.
        return handleTransparencyImpl(getNativeResourceHandle(), isTranspPass, doDelayed);
    }

    private static native void setDelayedObjDepthWriteImpl(long nativeResourceHandle, boolean doDepthWrite);
    /**
     * Sets whether depth writes of delayed objects are done.
     * */
    public void setDelayedObjDepthWrite(final boolean onOff)
    {
        // The flag is stored only on the native side; getDelayedObjDepthWrite reads it back from
        // there.
        setDelayedObjDepthWriteImpl(getNativeResourceHandle(), onOff);
    }

    private static native boolean getDelayedObjDepthWriteImpl(long nativeResourceHandle);
    /** Checks whether depth writes of delayed objects are done. */
    public boolean getDelayedObjDepthWrite()
    {
        return getDelayedObjDepthWriteImpl(getNativeResourceHandle());
    }

    private static native void setViewportRegionImpl(long nativeResourceHandle, long regionHandle);
    /**
     * Sets the viewport region.
     */
    public void setViewportRegion(final SbViewportRegion region)
    {
        // A null region is passed as ZeroHandle; otherwise only the region's native handle crosses
        // the boundary.
        setViewportRegionImpl(getNativeResourceHandle(), region != null ? region.getNativeResourceHandle() : ZeroHandle);
    }

    private static native void setLogicalViewportRegionImpl(long nativeResourceHandle, long regionHandle);
    /**
     * Sets the logical viewport region.
     */
    public void setLogicalViewportRegion(final SbViewportRegion region)
    {
        // Separate from setViewportRegion: this one goes to its own native setter, and
        // getLogicalViewportRegion reads it back.
        setLogicalViewportRegionImpl(getNativeResourceHandle(), region != null ? region.getNativeResourceHandle() : Inventor.ZeroHandle);
    }


    private static native void getViewportRegionImpl(long nativeResourceHandle, long returnRegionHandle);
    /** Returns the viewport region. */
    public SbViewportRegion getViewportRegion()
    {
        // A new SbViewportRegion is created on each call, and its handle is the return target for
        // the native getter.
        SbViewportRegion region = new SbViewportRegion();
        getViewportRegionImpl(getNativeResourceHandle(), region.getNativeResourceHandle());
        return region;
    }

    private static native void getLogicalViewportRegionImpl(long nativeResourceHandle, long returnRegionHandle);
    /** Returns the logical viewport region. */
    public SbViewportRegion getLogicalViewportRegion()
    {
        // Same pattern as getViewportRegion: a fresh region on each call, whose handle is passed
        // as the native return target.
        SbViewportRegion region = new SbViewportRegion();
        getLogicalViewportRegionImpl(getNativeResourceHandle(), region.getNativeResourceHandle());
        return region;
    }

    /**
     * The two float arrays carry the lower-left and upper-right corners, in that order, whatever
     * the parameter names say.
     */
    private static native void setUpdateAreaImpl(long nativeResourceHandle, float[] arrowSize, float[] arrowSize2);
    /**
     * Sets the update area of this render action.
     *
     * @param a_min the lower left corner
     * @param an_umax the upper right corner
     * */
    public void setUpdateArea(final SbVec2f a_min, final SbVec2f an_umax)
    {
        // Each vector is passed as its backing array; a null vector becomes a null array, not a
        // zero vector.
        setUpdateAreaImpl(getNativeResourceHandle(), a_min != null ? a_min.array : null, an_umax != null ? an_umax.array : null);
    }


    private static native void getUpdateAreaImpl(long nativeResourceHandle, float[] a_return, float[] an_umax_return);
    /**
     * Get the update area set with <code>setUpdateArea()</code>.
     *
     * @return the lower left corner and the upper right corner
    * */
    public SbVec2f [] getUpdateArea()
    {
        // Both vectors are created here, so the null checks below always take the array branch.
        SbVec2f a_min = new SbVec2f();
        SbVec2f an_umax = new SbVec2f();
        getUpdateAreaImpl(getNativeResourceHandle(), a_min != null ? a_min.array : null, an_umax != null ? an_umax.array : null);
        // Index 0 holds the lower-left corner and index 1 the upper-right, matching the argument
        // order of setUpdateArea.
        return new SbVec2f[] { a_min, an_umax };
    }

    private static native void setSmoothingImpl(long nativeResourceHandle, boolean value);
    /**
     * Sets smoothing.
     * @deprecated
     */
    @Deprecated
    public void setSmoothing(boolean value)
    {
        // Deprecated in Java, but the value is still forwarded to the native setter.
        setSmoothingImpl(getNativeResourceHandle(), value);
    }

    private static native boolean isSmoothingImpl(long nativeResourceHandle);
    /**
     * Returns whether smoothing is set.
     * @deprecated
     */
    @Deprecated
    public boolean isSmoothing()
    {
        return isSmoothingImpl(getNativeResourceHandle());
    }

    private static native void setAlphaTestImpl(long nativeResourceHandle, boolean enableAlphaTest);
    /**
     * Sets the alpha test mode.
     */
    public void setAlphaTest(boolean enableAlphaTest)
    {
        setAlphaTestImpl(getNativeResourceHandle(), enableAlphaTest);
    }

    private static native boolean  isAlphaTestImpl(long nativeResourceHandle);
    /** Returns the current alpha test setting. */
    public boolean isAlphaTest()
    {
        return isAlphaTestImpl(getNativeResourceHandle());
    }

    private static native void setPassUpdateImpl(long nativeResourceHandle, boolean enable);
    /**
     * Enables/disables multiple pass update.
     */
    public void setPassUpdate(boolean enable)
    {
        setPassUpdateImpl(getNativeResourceHandle(), enable);
    }

    private static native boolean isPassUpdateImpl(long nativeResourceHandle);
    /**
     * @return true if multiple pass update is enabled.
     */
    public boolean isPassUpdate()
    {
        return isPassUpdateImpl(getNativeResourceHandle());
    }

    private static native void setSortedLayersNumPassesImpl(long nativeResourceHandle, int pass);
    /**
     * Sets the number of passes for sorted layers rendering.
     */
    public void setSortedLayersNumPasses(int pass)
    {
        // The pass count goes to native as is; no range check is done in Java.
        setSortedLayersNumPassesImpl(getNativeResourceHandle(), pass);
    }

    private static native int  getSortedLayersNumPassesImpl(long nativeResourceHandle);
    /** Returns number of passes set using
     * {@link #setSortedLayersNumPasses(int)}.
     */
    public int getSortedLayersNumPasses()
    {
        return getSortedLayersNumPassesImpl(getNativeResourceHandle());
    }

    private static native boolean isSortedLayersSupportedImpl(long currentStateHandle);
    /**
     * @return true if sorted layers rendering is supported.
     */
    public static boolean isSortedLayersSupported(final SoState state)
    {
        // A null state is passed as Inventor.ZeroHandle; the static native query uses only the
        // state handle and no action.
        return isSortedLayersSupportedImpl(state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle);
    }

    /** @return true if sorted layers rendering is supported. */
    public static boolean isSortedLayersSupported()
    {
        // Forwards a null state, which becomes ZeroHandle in the one-argument overload. The cast
        // names the SoState parameter type for the null literal.
        return isSortedLayersSupported((SoState) null);
    }

    private static native void enableDepthPeeling3DImpl(long nativeResourceHandle, boolean enabled);

    /** Enables or disables depth peeling for 3D textures. */
    public void enableDepthPeeling3D(final boolean enabled)
    {
        enableDepthPeeling3DImpl(getNativeResourceHandle(), enabled);
    }

    private static native int getInvalidateCacheModeImpl(long nativeResourceHandle);
    /**
     * Get cache invalidation mode.
     *
     * @return mode.
     */
    public InvalidateCacheModes getInvalidateCacheMode()
    {
        // Converts the native integer back to the constant whose getValue() matches it.
        return IntegerValuedEnumHelper.fromIntValue(InvalidateCacheModes.class, getInvalidateCacheModeImpl(getNativeResourceHandle()));
    }

    private static native void setInvalidateCacheModeImpl(long nativeResourceHandle, int mode);
    /**
     * Set cache invalidation mode.
     *
     * @param mode One of {@link InvalidateCacheModes}.
     */
    public void setInvalidateCacheMode(final InvalidateCacheModes mode)
    {
        // A null mode throws NullPointerException at mode.getValue(), before any native call.
        setInvalidateCacheModeImpl(getNativeResourceHandle(), mode.getValue());
    }

    /**
     * Constant values come from native getters while the enum class is initialising. Each getter
     * runs JniInitializer.checkInit() before its native call, so that check happens before any
     * constant exists.
     */
    public enum InvalidateCacheModes implements IntegerValuedEnum
    {
        /**
         * The integers come from native code, so the Java ordinal order is not assumed to match
         * them; only getValue() is sent across.
         */
        OFF(getOFF()),
        ONCE(getONCE()),
        ALWAYS(getALWAYS());
        private static final native int getOFFNative();
        private static int getOFF() {
            JniInitializer.checkInit();
            return getOFFNative();
        }
        private static final native int getONCENative();
        private static int getONCE() {
            JniInitializer.checkInit();
            return getONCENative();
        }
        private static final native int getALWAYSNative();
        private static int getALWAYS() {
            JniInitializer.checkInit();
            return getALWAYSNative();
        }
				/**
				 * Overloads the built-in valueOf(String); this one maps a native integer through
				 * IntegerValuedEnumHelper instead of matching a name.
				 */
				public static InvalidateCacheModes valueOf(int value)
				{
					return IntegerValuedEnumHelper.fromIntValue(InvalidateCacheModes.class, value);
				}
				
				public int getValue()
				{
					return value;
				}
        /**
         * Assigned once in the constructor from the native getter's result and only read after
         * that.
         */
        private int value;
        private InvalidateCacheModes(int value)
        {
            this.value = value;
        }
    }

    /**
     * Same loading scheme as InvalidateCacheModes: each constant's integer comes from a native
     * getter guarded by JniInitializer.checkInit().
     */
    public enum AutoCacheModes implements IntegerValuedEnum
    {
        DO_AUTO_CACHE(getDOAUTOCACHE()),
        DONT_AUTO_CACHE(getDONTAUTOCACHE());
        private static final native int getDONTAUTOCACHENative();
        private static int getDONTAUTOCACHE() {
            JniInitializer.checkInit();
            return getDONTAUTOCACHENative();
        }
        private static final native int getDOAUTOCACHENative();
        private static int getDOAUTOCACHE() {
            JniInitializer.checkInit();
            return getDOAUTOCACHENative();
        }
				public static AutoCacheModes valueOf(int value)
				{
					return IntegerValuedEnumHelper.fromIntValue(AutoCacheModes.class, value);
				}
				
				public int getValue()
				{
					return value;
				}
        private int value;
        private AutoCacheModes(int value)
        {
            this.value = value;
        }
    }

    /**
     * No getter is declared for this setting; its value is only ever sent to native.
     */
    private static native void shouldAutoCacheImpl(long nativeResourceHandle, int flag);
    public void shouldAutoCache(final AutoCacheModes flag)
    {
        // A null flag throws NullPointerException at flag.getValue(), before the native call.
        shouldAutoCacheImpl(getNativeResourceHandle(), flag.getValue());
    }

    private static native int generateCacheContextImpl();
    /**
     * Generates a new cache context id.
     * */
    public static int generateCacheContext()
    {
        // Static, so a new context id can be obtained before any action exists and then passed to
        // setCacheContext.
        return generateCacheContextImpl();
    }


    private static native void setCacheContextImpl(long nativeResourceHandle, int createdCacheContextID);
    /** Sets the cache context value to consider for the rendering traversal. */
    public void setCacheContext(final int createdCacheContextID)
    {
        // The id is sent as is; Java does not check it against generateCacheContext or
        // isUsedCacheContext.
        setCacheContextImpl(getNativeResourceHandle(), createdCacheContextID);
    }

    private static native int getCacheContextImpl(long nativeResourceHandle);
    /** Gets the cache context value set in this action. */
    public int getCacheContext()
    {
        return getCacheContextImpl(getNativeResourceHandle());
    }

    private static native boolean  isUsedCacheContextImpl(int cacheContextID);

    /**
     * Returns whether the specified cache context id is in use.
     */
    public static boolean isUsedCacheContext(final int cacheContextID)
    {
        // Static query keyed only by the id, with no action handle involved.
        return isUsedCacheContextImpl(cacheContextID);
    }

    private static native void setTransparencyTypeImpl(long nativeResourceHandle, int transpType);
    /** Sets the transparency type. */
    public void setTransparencyType(final TransparencyTypes transpType)
    {
        // A null type throws NullPointerException before reaching native code.
        setTransparencyTypeImpl(getNativeResourceHandle(), transpType.getValue());
    }

    private static native int getTransparencyTypeImpl(long nativeResourceHandle);
    /** @return the transparency type of this action. */
    public TransparencyTypes getTransparencyType()
    {
        // Maps the native integer back through fromIntValue, the same way as
        // getInvalidateCacheMode.
        return IntegerValuedEnumHelper.fromIntValue(TransparencyTypes.class, getTransparencyTypeImpl(getNativeResourceHandle()));
    }

    /**
     * Transparency types.
     */
    public enum TransparencyTypes implements IntegerValuedEnum
    {
        /**
         * Five constants, each loaded from its own native getter when the enum is initialised.
         */
        NO_TRANSPARENCY(getNOTRANSPARENCY()),
        NO_SORT(getNOSORT()),
        OPAQUE_FIRST(getOPAQUEFIRST()),
        SORTED_OBJECT(getSORTEDOBJECT()),
        SORTED_PIXEL(getSORTEDPIXEL());
        private static final native int getNOTRANSPARENCYNative();
        private static int getNOTRANSPARENCY() {
            JniInitializer.checkInit();
            return getNOTRANSPARENCYNative();
        }
        private static final native int getNOSORTNative();
        private static int getNOSORT() {
            JniInitializer.checkInit();
            return getNOSORTNative();
        }
        private static final native int getOPAQUEFIRSTNative();
        private static int getOPAQUEFIRST() {
            JniInitializer.checkInit();
            return getOPAQUEFIRSTNative();
        }
        private static final native int getSORTEDOBJECTNative();
        private static int getSORTEDOBJECT() {
            JniInitializer.checkInit();
            return getSORTEDOBJECTNative();
        }
        private static final native int getSORTEDPIXELNative();
        private static int getSORTEDPIXEL() {
            JniInitializer.checkInit();
            return getSORTEDPIXELNative();
        }
				public static TransparencyTypes valueOf(int value)
				{
					return IntegerValuedEnumHelper.fromIntValue(TransparencyTypes.class, value);
				}
				
				public int getValue()
				{
					return value;
				}
        private int value;
        private TransparencyTypes(int value)
        {
            this.value = value;
        }
    }

    private static native int getNumPassesImpl(long nativeResourceHandle);

    /**
     * Returns the number of rendering passes.
     */
    public int getNumPasses()
    {
        // Reads the pass count back from the native side.
        return getNumPassesImpl(getNativeResourceHandle());
    }

    private static native void setNumPassesImpl(long nativeResourceHandle, int numPasses);

    /**
     * Sets the number of rendering passes.
     */
    public void setNumPasses(final int numPasses)
    {
        setNumPassesImpl(getNativeResourceHandle(), numPasses);
    }


    private static native int getCurPassImpl(long nativeResourceHandle);
    /**
     * Returns the current rendering pass while rendering this action.
     */
    public int getCurPass()
    {
        // Read from the native action on each call, so the value is only tracked on the native
        // side.
        return getCurPassImpl(getNativeResourceHandle());
    }

    private static native int getDecimationTypeImpl(long nativeResourceHandle);

    /** Returns the current decimation type. */
    public SoDecimationTypeElement.Types getDecimationType()
    {
        // Uses the Types enum declared in SoDecimationTypeElement instead of one declared in this
        // class.
        return IntegerValuedEnumHelper.fromIntValue(SoDecimationTypeElement.Types.class,
            getDecimationTypeImpl(getNativeResourceHandle()));
    }

    private static native float getDecimationPercentageImpl(long nativeResourceHandle);
    /** Returns the current decimation percentage. */
    public float getDecimationPercentage()
    {
        return getDecimationPercentageImpl(getNativeResourceHandle());
    }

    private static native void setDecimationValueImpl(long nativeResourceHandle, int decimationType, float decimationPercentage);
    /**
     * Sets the decimation type and percentage.
     */
    public void setDecimationValue(final SoDecimationTypeElement.Types decimationType, final float decimationPercentage)
    {
        // Sends the type's getValue() integer and the percentage together in one native call; a
        // null type throws NullPointerException first.
        setDecimationValueImpl(getNativeResourceHandle(), decimationType.getValue(), decimationPercentage);
    }

    /**
     * equivalent to setDecimationValue(type, 1.0).
     */
    public void setDecimationValue(final SoDecimationTypeElement.Types decimationType)
    {
        // Fills in 1.0f as the percentage, so calling setDecimationValue(type) is the same as
        // setDecimationValue(type, 1.0f).
        setDecimationValue(decimationType, 1.0f);
    }

    /**
     * Static. SoHighlightRenderAction and its subclasses each declare their own enableElement with
     * their own native function, which hides this one. A class that NativeTypeMap cannot map
     * throws IllegalArgumentException with no message, and no native call is made.
     */
    public static void enableElement(Class<? extends Inventor> elementType, int include)
    {
        String inventorName = NativeTypeMap.getNativeTypeName(elementType);
        // Checked before the native call, so native code never receives a null type name.
        if (inventorName == null) throw new IllegalArgumentException();
        enableElementImpl(inventorName, include);
    }

    private static native boolean getRenderingIsRemoteImpl(long nativeResourceHandle);

    /** Retrieves the current setting of the "remote rendering" flag. */
    public boolean getRenderingIsRemote()
    {
        // Read from the native side on each call, like the other flag getters.
        return getRenderingIsRemoteImpl(getNativeResourceHandle());
    }

    private static native void setRenderingIsRemoteImpl(long nativeResourceHandle, boolean isRemote);

    /**
     * Sets the remote-rendering flag.
     */
    public void setRenderingIsRemote(final boolean isRemote)
    {
        setRenderingIsRemoteImpl(getNativeResourceHandle(), isRemote);
    }

    private static native int getFrameCounterImpl(long nativeResourceHandle);

    public int getFrameCounter()
    {
        // Read from the native side; no count is kept in Java.
        return getFrameCounterImpl(getNativeResourceHandle());
    }

    private static native void resetFrameCounterImpl(long nativeResourceHandle, int frames);

    public void resetFrameCounter(final int frames)
    {
        // The start value goes to native unchanged; the no-argument overload below passes 0.
        resetFrameCounterImpl(getNativeResourceHandle(), frames);
    }

    public void resetFrameCounter()
    {
        // Same as resetFrameCounter(0).
        resetFrameCounter(0);
    }

    /**
     * Sets a callback for the render passes.
     * @param callback The callback.
     * @param closure The closure.
     */
    public void setPassCallback(final SoGLRenderPassCB callback, final Object closure)
    {
        // Both the callback and the closure are passed to native. No field in this class keeps
        // them, unlike setCache.
        setPassCallbackImpl(getNativeResourceHandle(), callback, closure);
    }

    /**
     * Sets a callback for the render passes, with no closure.
     * @param callback The callback.
     */
    public void setPassCallback(SoGLRenderPassCB callback)
    {
        // Same as setPassCallback(callback, null), so the callback gets no closure object.
        setPassCallback(callback, null);
    }

    private static native void setPassCallbackImpl(long nativeResourceHandle, SoGLRenderPassCB cb, Object closure);

    private static native int    getDepthPeelingPassImpl(long nativeResourceHandle);
    /**
     * Gets the index of the current depth peeling pass.
     * */
    public int getDepthPeelingPass()
    {
        // Read from the native action, like getCurPass.
        return getDepthPeelingPassImpl(getNativeResourceHandle());
    }

    private static native boolean isDoingDepthPeelingImpl(long nativeResourceHandle);
    /**
     * Returns true if currently doing depth peeling.
     */
    public boolean isDoingDepthPeeling()
    {
        return isDoingDepthPeelingImpl(getNativeResourceHandle());
    }

    private static native void setFastEditSavePolicyImpl(long nativeResourceHandle, int policy, boolean setSaveToLast);
    /**
     * Sets the fast-edit save policy.
     **/
    public void setFastEditSavePolicy(final FastEditSavePolicies policy, final boolean setSaveToLast)
    {
        // A null policy throws NullPointerException at getValue(); setSaveToLast is passed as
        // given.
        setFastEditSavePolicyImpl(getNativeResourceHandle(), policy.getValue(), setSaveToLast);
    }

    /**
     * Equivalent to setFastEditSavePolicy(policy, false).
     **/
    public void setFastEditSavePolicy(final FastEditSavePolicies policy)
    {
        // Same as setFastEditSavePolicy(policy, false).
        setFastEditSavePolicy(policy, false);
    }

    private static native int getFastEditSavePolicyImpl(long nativeResourceHandle);
    /** Gets the current fast-edit save policy for this action. */
    public FastEditSavePolicies getFastEditSavePolicy()
    {
        // Converts the native integer back with fromIntValue, as the other enum getters do.
        return IntegerValuedEnumHelper.fromIntValue(FastEditSavePolicies.class, getFastEditSavePolicyImpl(getNativeResourceHandle()));
    }

    /**
     * Three constants, each loaded from a native getter after JniInitializer.checkInit().
     */
    public enum FastEditSavePolicies implements IntegerValuedEnum
    {
        DISABLE(getDISABLE()),
        EACH_FRAME(getEACHFRAME()),
        WHEN_NEEDED(getWHENNEEDED());
        private static final native int getDISABLENative();
        private static int getDISABLE() {
            JniInitializer.checkInit();
            return getDISABLENative();
        }
        private static final native int getEACHFRAMENative();
        private static int getEACHFRAME() {
            JniInitializer.checkInit();
            return getEACHFRAMENative();
        }
        private static final native int getWHENNEEDEDNative();
        private static int getWHENNEEDED() {
            JniInitializer.checkInit();
            return getWHENNEEDEDNative();
        }
				public static FastEditSavePolicies valueOf(int value)
				{
					return IntegerValuedEnumHelper.fromIntValue(FastEditSavePolicies.class, value);
				}
				
				public int getValue()
				{
					return value;
				}
        private int value;
        private FastEditSavePolicies(int value)
        {
            this.value = value;
        }
    }

    /**
     * Four constants loaded by the same native-getter scheme. No method in this class takes or
     * returns this enum.
     */
    public enum AbortCodes implements IntegerValuedEnum
    {
        CONTINUE(getCONTINUE()),
        ABORT(getABORT()),
        PRUNE(getPRUNE()),
        DELAY(getDELAY());
        private static final native int getCONTINUENative();
        private static int getCONTINUE() {
            JniInitializer.checkInit();
            return getCONTINUENative();
        }
        private static final native int getABORTNative();
        private static int getABORT() {
            JniInitializer.checkInit();
            return getABORTNative();
        }
        private static final native int getPRUNENative();
        private static int getPRUNE() {
            JniInitializer.checkInit();
            return getPRUNENative();
        }
        private static final native int getDELAYNative();
        private static int getDELAY() {
            JniInitializer.checkInit();
            return getDELAYNative();
        }
				public static AbortCodes valueOf(int value)
				{
					return IntegerValuedEnumHelper.fromIntValue(AbortCodes.class, value);
				}
				
				public int getValue()
				{
					return value;
				}
        private int value;
        private AbortCodes(int value)
        {
            this.value = value;
        }
    };

    /**
     * Used by the public constructor and by subclasses such as SoHighlightRenderAction. Each level
     * runs super first and then its own initializeFields call.
     */
    protected SoGLRenderAction(ConstructorCommand command, long handle)
    {
        super(command, handle);
        initializeFields();
    }
}
