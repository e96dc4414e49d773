/*
 * Exposes a native scene database through static Java methods, each of which forwards to a native
 * call. Java arguments are turned into native handles (a null object becomes Inventor.ZeroHandle),
 * and native handles that come back are wrapped through ObjectManager, or become null when a read
 * reports failure. Class arguments are mapped to native type names by NativeTypeMap before any
 * native call is made. The only shared Java-side state is the static system timer: the first
 * non-null timer stored also starts bounded reference-queue processing. Static initializers call
 * JniInitializer.checkInit so the native layer is ready before any native method runs.
 */
package com.calnedor.inventor;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.internal.NativeTypeMap;
import com.calnedor.internal.ObjectManager;
import com.calnedor.internal.ProcessReferenceQueueBounded;
import com.calnedor.inventor.fields.SoField;
import com.calnedor.inventor.internal.JniInitializer;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.sensors.SoSystemTimer;

public class SoDB extends Inventor
{
    /**
     * Each constant takes its integer from a native getter during the enum's own class
     * initialization. A nested enum is initialized separately from SoDB, so each getter calls
     * checkInit itself instead of relying on SoDB's static block having run first.
     */
    public enum RenderCacheModes implements IntegerValuedEnum
    {
        COMPILE(getCOMPILE()),
        COMPILE_AND_EXECUTE(getCOMPILEANDEXECUTE()),
        AUTO_RENDER_CACHE(getAUTORENDERCACHE());
        
        /**
         * Native integer code for this mode, as returned by the matching native getter; getValue
         * hands it back to setRenderCacheMode.
         */
        private int value;
        
        private static native int getAUTORENDERCACHENative();
        
        private static int getAUTORENDERCACHE()
        {
            JniInitializer.checkInit();
            
            return getAUTORENDERCACHENative();
        }
        
        RenderCacheModes(int value)
        {
            this.value = value;
        }
        
        private static int getCOMPILEANDEXECUTE()
        {
            JniInitializer.checkInit();
            
            return getCOMPILEANDEXECUTENative();
        }
        
        private static native int getCOMPILENative();
        
        private static int getCOMPILE()
        {
            JniInitializer.checkInit();
            
            return getCOMPILENative();
        }
        
        private static native int getCOMPILEANDEXECUTENative();
        
        /**
         * Maps a native integer back to its constant through IntegerValuedEnumHelper, the same
         * helper getRenderCacheMode uses.
         */
        public static RenderCacheModes valueOf(int value)
        {
            return IntegerValuedEnumHelper.fromIntValue(RenderCacheModes.class, value);
        }        
        
        public int getValue()
        {
            return value;
        }
    }
    
    /**
     * Runs before any of SoDB's native methods can be reached, so native state is set up on first
     * use of the class.
     */
    static
    {
        JniInitializer.checkInit();
    }
    
    /**
     * Holds the first non-null timer passed to setSystemTimer; it is static, so every caller
     * shares it for the life of the class.
     */
    private static SoSystemTimer m_systemTimer = null;

    /**
     * Handle that frees its native object through deleteNativeHandleImpl;
     * createHandleForNativeResource picks it only for ConstructorCommand.CreateInstance.
     */
    private final static class NativeResourceHandle extends DeletableNativeResourceHandle
    {
        static
        {
            JniInitializer.checkInit();
        }
        
        private static native void deleteNativeHandleImpl(long nativeHandle);
        
        public NativeResourceHandle(Inventor containingObject, long nativeHandle, 
            Inventor.ConstructorCommand constructorCommand)
        {
            super(containingObject, nativeHandle, constructorCommand);
        }
        
        @Override
        protected void deleteNativeHandle(long nativeHandle)
        {
            deleteNativeHandleImpl(nativeHandle);
        }
    }
    
    /**
     * Input must not be null, since its handle is read directly. A zero native handle means
     * nothing was read and gives null; any other handle is wrapped as an SoNode.
     */
    public static SoNode readNode(SoInput input)
    {
        long nativeHandle = readNodeImpl(input.getNativeResourceHandle());
        if (nativeHandle != 0)
            return ObjectManager.getManagedObjectFor(SoNode.class, nativeHandle);
        else
            return null;
    }
    
    protected native static long readNodeImpl(long input);
    /**
     * Package-private hook that resets the native side's record of the main thread id.
     */
    static void initGuiThread()
    {
    	resetOivCppMainThreadIdNative();
    }
    
    private static native void resetOivCppMainThreadIdNative();
    
    // Only the first timer registered is kept; it also starts the bounded reference queue processing.
    private static void onSetSystemTimer(SoSystemTimer timer)
    {
    	// The guard tests the stored field, not the argument, so a null timer leaves the field
    	// null and a later call can still store a timer and run init.
    	if (m_systemTimer != null)
    		return;
    	else
    	{
	    	m_systemTimer = timer;
	    	
	    	ProcessReferenceQueueBounded.init();
    	}    	
    }
    
    /**
     * Creates no native object and passes a zero handle; the class is used only through its static
     * methods.
     */
    private SoDB()
    {
        super(Inventor.ConstructorCommand.DontCreateInstance, 0);
    }
    
    private static native void setDelaySensorTimeoutImpl(long time);
    
    private static native String getConverterImpl(String fromTypeName, 
        String toTypeName);
    
    private static native void getRealTimeIntervalImpl(long time);
    
    private static native boolean removePluginsDirectoryImpl(String dirName);
    
    private static native void getDelaySensorTimeoutImpl(long time);
    
    private static native void addConverterImpl(String fromTypeName, 
        String toTypeName, String converterTypeName);
    
    private static native void renameGlobalFieldImpl(String oldName,
        String newName);
    
    private static native boolean getIvTuneAllowedImpl();
    
    private static native long getGlobalFieldImpl(String name);
    
    private static native void removeConverterImpl(String fromTypeName, 
        String toTypeName);
    
    private static native void setRealTimeIntervalImpl(long time);
    
    private static native void setIvTuneAllowedImpl(boolean ivTuneAllowed);
    
    private static native void processEventsImpl();
    
    private static native void setRenderCacheModeImpl(int renderCacheMode);
    
    private static native void readlockImpl();
    
    private static native int getRenderCacheModeImpl();
    
    private static native void setNumRenderCachesImpl(int num);
    
    private static native int getNumRenderCachesImpl();
    
    private static native void readunlockImpl();
    
    private static native boolean isMultiThreadImpl();
    
    private static native boolean removePluginImpl(String pluginName);
    
    private static native boolean addPluginsDirectoryImpl(String dirName);
    
    private static native void writeunlockImpl();
    
    private static native void writelockImpl();
    
    private static native boolean addPluginImpl(String pluginName);
    
    private static native boolean readPathImpl(long input, long[] outPath);
    
    private static native boolean readImpl(long input, long[] outNode);
    
    private static native long readAllImpl(long input);
    
    private static native void getCurrentTimeImpl(long output);
    
    private static native void setSystemTimerImpl(long timer);
    
    private static native String getHeaderStringImpl(int which);
    
    private static native long createGlobalFieldImpl(String name, String typeName);
    
    private static native boolean isValidHeaderImpl(String header);
    
    private static native int getNumHeadersImpl();

    /**
     * The superclass constructor sets up the handle first; initializeFields runs only after that.
     */
    protected SoDB(ConstructorCommand constructorCommand, long nativeHandle)
    {
        super(constructorCommand, nativeHandle);
        
        initializeFields();
    }
    
    /**
     * CreateInstance gets the nested handle type, which deletes the native object through SoDB's
     * own native method. Every other command gets the generic handle from the internal package.
     */
    protected AbstractNativeResourceHandle
        createHandleForNativeResource(ConstructorCommand constructorCommand,
            long nativeHandle)
    {
        if (constructorCommand != Inventor.ConstructorCommand.CreateInstance)
            return new com.calnedor.internal.NativeResourceHandle(this, 
                nativeHandle, constructorCommand);
        else
            return new NativeResourceHandle(this, nativeHandle, 
                constructorCommand);
    }
    
    /**
     * An unmapped Java class throws IllegalArgumentException with no message before the native
     * layer is called. Otherwise the native call creates the field, and its handle is wrapped as
     * an SoField.
     */
    public static SoField createGlobalField(String fieldName,
        Class<? extends Inventor> fieldType)
    {
        String typeName = NativeTypeMap.getNativeTypeName(fieldType);
        if (typeName == null)
            throw new IllegalArgumentException();
        
        long nativeHandle = createGlobalFieldImpl(fieldName, typeName);
        return ObjectManager.getManagedObjectFor(SoField.class, nativeHandle);
    }
    
    /**
     * The string is passed to the native check unchanged, with no length or null check on the Java
     * side.
     */
    public static boolean isValidHeader(String firstFourBytes)
    {
        return isValidHeaderImpl(firstFourBytes);
    }
    
    public static void readlock()
    {
        readlockImpl();
    }
    
    /**
     * Each call allocates a new SbTime, and the native call fills it through that object's handle,
     * so callers never share the result.
     */
    public static SbTime getCurrentTime()
    {
        SbTime result = new SbTime();
        getCurrentTimeImpl(result.getNativeResourceHandle());
        return result;
    }
    
    /**
     * Reads the native integer and converts it with the same helper as RenderCacheModes.valueOf.
     */
    @Deprecated
    public static RenderCacheModes getRenderCacheMode()
    {
        int val = getRenderCacheModeImpl();
        return IntegerValuedEnumHelper.fromIntValue(RenderCacheModes.class, val);
    }
    
    /**
     * Unlike readNode, there is no zero-handle test here; the handle goes straight to
     * ObjectManager, which decides what a zero handle yields.
     */
    public static SoField getGlobalField(String name)
    {
        long fieldHandle = getGlobalFieldImpl(name);
        return ObjectManager.getManagedObjectFor(SoField.class, fieldHandle);
    }
    
    public static void readunlock()
    {
        readunlockImpl();
    }
    
    public static String getHeaderString(int which)
    {
        return getHeaderStringImpl(which);
    }
    
    /**
     * Java has no out-parameters, so the native call returns success as a boolean and writes the
     * node handle into slot 0 of a one-element array. A null input is sent as ZeroHandle, and a
     * false result gives null without reading the array.
     */
    public static SoNode read(SoInput input)
    {
        long[] nodeHandle = new long[1];
        if (readImpl(input != null ? input.getNativeResourceHandle().longValue() :
            Inventor.ZeroHandle, nodeHandle))
        {
            return ObjectManager.getManagedObjectFor(SoNode.class, 
                nodeHandle[0]);
        }
        else
        {
            return null;
        }
    }
    
    /**
     * Same pattern as read: a boolean result plus a one-element handle array, with null input sent
     * as ZeroHandle and failure giving null.
     */
    public static SoPath readPath(SoInput input)
    {
        long[] pathHandle = new long[1];
        if (readPathImpl(input != null ? input.getNativeResourceHandle().longValue() :
            Inventor.ZeroHandle, pathHandle))
        {
            return ObjectManager.getManagedObjectFor(SoPath.class, 
                pathHandle[0]);
        }
        else
        {
            return null;
        }
    }
    
    /**
     * The native side is updated first, including with ZeroHandle for a null timer; the Java-side
     * bookkeeping in onSetSystemTimer follows.
     */
    public static void setSystemTimer(SoSystemTimer timer)
    {
        setSystemTimerImpl(timer != null ? 
            timer.getNativeResourceHandle().longValue() :
            Inventor.ZeroHandle);
        
        onSetSystemTimer(timer);
    }
    
    /**
     * Forwards the count unchanged; there is no range check on the Java side.
     */
    @Deprecated
    public static void setNumRenderCaches(int num)
    {
        setNumRenderCachesImpl(num);
    }
    
    @Deprecated
    public static void setRenderCacheMode(RenderCacheModes mode)
    {
        // Sends the constant's native integer code, so mode must not be null.
        setRenderCacheModeImpl(mode.getValue());
    }
    
    public static int getNumHeaders()
    {
        return getNumHeadersImpl();
    }
    
    @Deprecated
    public static int getNumRenderCaches()
    {
        return getNumRenderCachesImpl();
    }
    
    /**
     * There is no success flag or zero test here; whatever handle the native read returns is
     * wrapped as an SoSeparator by ObjectManager.
     */
    public static SoSeparator readAll(SoInput input)
    {
        long nativeHandle =  readAllImpl(
        	input != null ? input.getNativeResourceHandle().longValue() :
        	Inventor.ZeroHandle);
        return ObjectManager.getManagedObjectFor(SoSeparator.class,
            nativeHandle);
    }
    
    /**
     * A null time is sent to the native layer as ZeroHandle rather than rejected.
     */
    public static void setDelaySensorTimeout(SbTime time)
    {
        setDelaySensorTimeoutImpl(time != null ? 
            time.getNativeResourceHandle().longValue() :
            Inventor.ZeroHandle);
    }
    
    /**
     * Both types are mapped before the native call. If either is unmapped,
     * IllegalArgumentException is thrown and nothing is removed.
     */
    public static void removeConverter(Class<? extends Inventor> fromType,
        Class<? extends Inventor> toType)
    {
        String fromTypeName = NativeTypeMap.getNativeTypeName(fromType);
        if (fromTypeName == null)
            throw new IllegalArgumentException();
        String toTypeName = NativeTypeMap.getNativeTypeName(toType);
        if (toTypeName == null)
            throw new IllegalArgumentException();
        removeConverterImpl(fromTypeName, toTypeName);
    }
    
    /**
     * Allocates a fresh SbTime for the native call to fill through its handle, the same out-object
     * pattern as getCurrentTime.
     */
    public static SbTime getDelaySensorTimeout()
    {
        SbTime result = new SbTime();
        getDelaySensorTimeoutImpl(result.getNativeResourceHandle());
        return result;
    }
    
    /**
     * The native layer returns a type name, and NativeTypeMap.getJavaClass turns that name back
     * into a Java class.
     */
    public static Class<? extends Inventor> getConverter(
        Class<? extends Inventor> fromType, Class<? extends Inventor> toType)
    {
        String fromTypeName = NativeTypeMap.getNativeTypeName(fromType);
        if (fromTypeName == null)
            throw new IllegalArgumentException();
        String toTypeName = NativeTypeMap.getNativeTypeName(toType);
        if (toTypeName == null)
            throw new IllegalArgumentException();
        return NativeTypeMap.getJavaClass(getConverterImpl(fromTypeName, 
            toTypeName));
    }
    
    /**
     * Returns a new SbTime filled by the native layer, so changing it does not alter the stored
     * interval.
     */
    public static SbTime getRealTimeInterval()
    {
        SbTime result = new SbTime();
        getRealTimeIntervalImpl(result.getNativeResourceHandle());
        return result;
    }
    
    public static void renameGlobalField(String oldName, String newName)
    {
        renameGlobalFieldImpl(oldName, newName);
    }
    
    public static boolean getIvTuneAllowed()
    {
        return getIvTuneAllowedImpl();
    }
    
    public static void setIvTuneAllowed(boolean val)
    {
        setIvTuneAllowedImpl(val);
    }
    
    /**
     * A null time becomes ZeroHandle, as in setDelaySensorTimeout.
     */
    public static void setRealTimeInterval(SbTime time)
    {
        setRealTimeIntervalImpl(time != null ? 
            time.getNativeResourceHandle().longValue() :
            Inventor.ZeroHandle);
    }
    
    public static void writelock()
    {
        writelockImpl();
    }
    
    /**
     * Returns the native layer's boolean unchanged; no Java-side state records which plugins are
     * loaded.
     */
    public static boolean removePlugin(String name)
    {
        return removePluginImpl(name);
    }
    
    public static void writeunlock()
    {
        writeunlockImpl();
    }
    
    public static boolean addPlugin(String name)
    {
        return addPluginImpl(name);
    }
    
    @Deprecated
    public static boolean isMultiThread()
    {
        return isMultiThreadImpl();
    }
    
    public static void processEvents()
    {
        processEventsImpl();
    }
    
    /**
     * The three types are checked in order: from, to, then converter. The first unmapped one
     * throws IllegalArgumentException, so addConverterImpl runs only when all three resolve.
     */
    public static void addConverter(Class<? extends Inventor> fromType, 
        Class<? extends Inventor> toType,
        Class<? extends Inventor> converterType)
    {
        String fromTypeName = NativeTypeMap.getNativeTypeName(fromType);
        if (fromTypeName == null)
            throw new IllegalArgumentException();
        String toTypeName = NativeTypeMap.getNativeTypeName(toType);
        if (toTypeName == null)
            throw new IllegalArgumentException();
        String converterTypeName = NativeTypeMap.getNativeTypeName(converterType);
        if (converterTypeName == null)
            throw new IllegalArgumentException();
        addConverterImpl(fromTypeName, toTypeName, converterTypeName);
    }
    
    /**
     * The boolean comes straight from the native call; the directory name is not checked on the
     * Java side.
     */
    public static boolean addPluginsDirectory(String dirName)
    {
        return addPluginsDirectoryImpl(dirName);
    }
    
    public static boolean removePluginsDirectory(String dirName)
    {
        return removePluginsDirectoryImpl(dirName);
    }

}
