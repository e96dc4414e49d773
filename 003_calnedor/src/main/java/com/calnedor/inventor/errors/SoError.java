/*
 * Java proxy for a native error object, either created here through ctorImpl under CreateInstance
 * or wrapped around a handle supplied by native code. The ConstructorCommand decides ownership:
 * only CreateInstance objects get a handle whose deletion calls deleteNativeHandleImpl, while
 * other handles are left to whoever created them. post sends a message string to native code. A
 * static Handler registered through setHandlerCallback receives errors that native code reports
 * through the private invoke method.
 */
package com.calnedor.inventor.errors;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.internal.JniInitializer;

public class SoError extends Inventor {
	
    private final static class NativeResourceHandle extends DeletableNativeResourceHandle {
    	
    	static {
    		// Runs JNI initialization before deleteNativeHandleImpl can be reached from this
    		// handle class.
    		JniInitializer.checkInit();
    	}
    	
    	private native static void deleteNativeHandleImpl(long nativeObjectHandle);
    	
		public NativeResourceHandle(Inventor self,
				long nativeResourceHandle,
				ConstructorCommand cmd) {
			super(self, nativeResourceHandle, cmd);
		}

		@Override
		protected void deleteNativeHandle(long nativeObjectHandle) {
			deleteNativeHandleImpl(nativeObjectHandle);
		}
    }
	
	@Override
	protected AbstractNativeResourceHandle createHandleForNativeResource(
			ConstructorCommand cmd, long nativeObjectHandle) {
		
		if(cmd==ConstructorCommand.CreateInstance) {
			// CreateInstance type objects are managed by Java
			return new NativeResourceHandle(this, nativeObjectHandle, cmd);
		}
		else {
			// otherwise the originator holds and manages the handle
			return new com.calnedor.internal.NativeResourceHandle(this, nativeObjectHandle, cmd);
		}
	}
	
    private static native void postImpl(java.lang.String arg0);
    private static native long ctorImpl();
    
    /**
     * @return java.lang.String
     */
    public java.lang.String getDebugString() {
    	return getDebugStringImpl(getNativeResourceHandle());
    }
    
    private static native java.lang.String getDebugStringImpl(final long arg0);
    
    public SoError() {
    	this(Inventor.ConstructorCommand.CreateInstance,ctorImpl());
    }
    
    static native String getClassTypeId();
    
    public static void post(java.lang.String arg0) {
    	postImpl(arg0);
    }
    
	public interface Handler { public void invoke(SoError error);	}
	private static Handler m_handler = null;
	private static boolean m_nativeCallbackInitialized = false;
	public static void setHandlerCallback(Handler handler) {
		m_handler = handler;
		if(!m_nativeCallbackInitialized) {
			initNativeCallback();
			m_nativeCallbackInitialized = true;
		}
	}
	private static native void initNativeCallback();
	/**
	 * Native code calls this with a raw handle, which becomes the Java object that ObjectManager
	 * manages for it; while no handler is set, nothing happens.
	 */
	private static void invoke(long errorHandle) {
		if(m_handler!=null) {
			SoError error = (SoError) ObjectManager.getManagedObjectFor(SoError.class, errorHandle);
			m_handler.invoke(error);
		}
	}
	/* INTERNAL */
	protected SoError(Inventor.ConstructorCommand cmd, long handle) {
		super(cmd, handle);
		initializeFields();
	}
}
