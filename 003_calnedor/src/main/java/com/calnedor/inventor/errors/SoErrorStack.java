/*
 * Extends the native error wrapper with access to a call stack. getStack returns the stack as one
 * string built by native code, and getStackFrames turns the native frame handles into Java
 * StackFrame objects. StackFrame is its own native-backed type with the same ownership rule as
 * SoError, so frames created with CreateInstance free their native memory through their own
 * handle. The handler registration mirrors SoError's but keeps its own handler field and init
 * flag, so handlers on SoError and on SoErrorStack are set independently.
 */
package com.calnedor.inventor.errors;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.internal.JniInitializer;

import java.util.ArrayList;

public class SoErrorStack extends SoError {
	
    public static class StackFrame extends Inventor 
    {
		private final static class NativeResourceHandle extends DeletableNativeResourceHandle {
	    	
	    	static {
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
        
        public StackFrame() {
        	this(Inventor.ConstructorCommand.CreateInstance,ctorImpl());
        }
        
        private static native long ctorImpl();

        /**
         * @param arg0
         * @return void
         */
        public void setValue(StackFrame arg0) {
        	setValueImpl(getNativeResourceHandle(), arg0.getNativeResourceHandle());
        }
        
        private static native void setValueImpl(long arg0,long arg1);
        
    	/* INTERNAL */
    	protected StackFrame(Inventor.ConstructorCommand cmd, long handle) {
    		super(cmd, handle);
    		initializeFields();
    	}

		/**
		 * Creates a fresh native frame first, then copies the other frame's contents into it
		 * through setValue, so the two objects never share a native handle; a null argument fails
		 * inside setValue.
		 */
		public StackFrame(StackFrame stackFrame) {
			this();
			setValue(stackFrame);
		}

		/**
		 * Creates size new frames, collects their native handles in the same order, and lets
		 * toArrayImpl fill them from the native array; for example, size 3 sends three handles,
		 * one per new frame, and size 0 yields an empty array.
		 */
		static public StackFrame[] toArray(long valueArrayHandle, long size) {
			
			StackFrame[] array = new StackFrame[(int)size];
			long[] nativeHandles = new long[(int)size];
			
			for(int i = 0; i<size; i++) {
				array[i] = new StackFrame();
				StackFrame frame = array[i];
				nativeHandles[i] = frame.getNativeResourceHandle();
			}
			
			toArrayImpl(valueArrayHandle,nativeHandles);
			
			return array;
		}
		
		private static native void toArrayImpl(long arg0,long[] arg1);
    }
    
    static native String getClassTypeId();
    
	public interface Handler { public void invoke(SoErrorStack error);	}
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
	private static void invoke(long errorHandle) {
		if(m_handler!=null) {
			SoErrorStack error = (SoErrorStack) ObjectManager.getManagedObjectFor(SoErrorStack.class, errorHandle);
			m_handler.invoke(error);
		}
	}
	
    public static void post() {
    	postImpl();
    }
    
    private static native void postImpl();
    
    /**
     * @return java.lang.String
     */
    public java.lang.String getStack() {
    	return getStackImpl(getNativeResourceHandle());
    }
    
    private static native java.lang.String getStackImpl(final long arg0);
    
    /**
     * Returns null, not an empty list, when native code gives no array or an empty one. Each
     * handle is wrapped with CreateInstance, so the Java frame owns the native frame and deletes
     * it through its own handle.
     */
    public ArrayList<StackFrame> getStackFrames() {
    	long[] stackFrameHandles = getStackFramesImpl(getNativeResourceHandle());
    	if((stackFrameHandles == null) || (stackFrameHandles.length == 0)) {
    		return null;
    	}
    	ArrayList<StackFrame> frameList = new ArrayList<StackFrame>(stackFrameHandles.length);
    	for(long frameHandle:stackFrameHandles) {
    		frameList.add((StackFrame)ObjectManager.createManagedObject(StackFrame.class, frameHandle, Inventor.ConstructorCommand.CreateInstance));
    	}
    	return frameList;
    }
    private static native long[] getStackFramesImpl(final long arg0);
    
	/* INTERNAL */
	protected SoErrorStack(Inventor.ConstructorCommand cmd, long handle) {
		super(cmd, handle);
		initializeFields();
	}

}
