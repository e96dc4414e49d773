/*
 * Wraps a native debug-error object, with a Java instance built around a native handle that the
 * public constructor gets from ctorImpl. The static post, postInfo and postWarning methods pass
 * their two strings straight to native code. The Severities constants read their int codes from
 * native code when the enum loads, so the int-to-enum mapping follows whatever values the native
 * side reports. One static Handler can be registered; native code reaches it through the private
 * invoke method once initNativeCallback has run.
 */
package com.calnedor.inventor.errors;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.internal.JniInitializer;

public class SoDebugError extends com.calnedor.inventor.errors.SoError {
	
	private static native void postImpl(String arg0, String arg1);

	private static native void postInfoImpl(String arg0, String arg1);

	private static native void postWarningImpl(String arg0, String arg1);

	private static native long ctorImpl();
	
    public enum Severities implements IntegerValuedEnum {
    	
    	/**
    	 * Each constant's int value is fetched from native code during enum initialization, and
    	 * every getter calls JniInitializer.checkInit first so the native library is set up before
    	 * the first native call.
    	 */
    	SERROR(getSERROR()),
    	WARNING(getWARNING()),
    	INFO(getINFO()),
    	;
    	
    	private native static int getSERRORNative();
    	private native static int getWARNINGNative();
    	private native static int getINFONative();

    	private static int getINFO() {
			JniInitializer.checkInit();
			return getINFONative();
		}

		private static int getWARNING() {
			JniInitializer.checkInit();
			return getWARNINGNative();
		}

		private static int getSERROR() {
			JniInitializer.checkInit();
			return getSERRORNative();
		}

		Severities (int value) {
            this.value = value;
        }
    
        public static Severities valueOf(int value) {
        	return IntegerValuedEnumHelper.fromIntValue(Severities.class,value);
        }

        private int value;
        
    	@Override
        public int getValue() {
            return value;
        }
    }
    
    public SoDebugError() {
    	this(Inventor.ConstructorCommand.CreateInstance,ctorImpl());
    }
    
    static native String getClassTypeId();
    
    public static void postInfo(String arg0, String arg1) {
    	postInfoImpl(arg0, arg1);
    }
    
    public static void postWarning(String arg0, String arg1) {
    	postWarningImpl(arg0, arg1);
    }
    
    
    public static void post(String arg0,String arg1) {
    	postImpl(arg0,arg1);
    }
    
    /**
     * @return Severities
     */
    public Severities getSeverity() {
    	return Severities.valueOf(getSeverityImpl(getNativeResourceHandle()));
    }
    
    private static native int getSeverityImpl(final long arg0);
    
	public interface Handler { public void invoke(SoDebugError error);	}
	private static Handler m_handler = null;
	private static boolean m_nativeCallbackInitialized = false;
	/**
	 * The stored handler is replaced on every call, but the native callback is hooked only on the
	 * first call; setting null later leaves the native hook in place, and invoke then does
	 * nothing.
	 */
	public static void setHandlerCallback(Handler handler) {
		m_handler = handler;
		if(!m_nativeCallbackInitialized) {
			initNativeCallback();
			m_nativeCallbackInitialized = true;
		}
	}
	private static native void initNativeCallback();
	/**
	 * Native code calls this with a raw handle, which ObjectManager turns into its managed
	 * SoDebugError before the handler is invoked.
	 */
	private static void invoke(long errorHandle) {
		if(m_handler!=null) {
			SoDebugError error = (SoDebugError) ObjectManager.getManagedObjectFor(SoDebugError.class, errorHandle);
			m_handler.invoke(error);
		}
	}

	
	/* INTERNAL */
	protected SoDebugError(Inventor.ConstructorCommand cmd, long handle) {
		super(cmd, handle);
		initializeFields();
	}	
}
