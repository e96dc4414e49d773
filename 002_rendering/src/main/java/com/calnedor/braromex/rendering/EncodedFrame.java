/*
 * Represents a native encoded video or image frame: its id, encoding format, buffer size, and
 * lossless and interactive flags. Unlike the other wrappers it has public constructors, which
 * create a new native frame or copy an existing one, and clone uses the copy path. The nested
 * EncodingFormats enum gets each constant's integer value from native at enum initialization, and
 * getEncodingFormat maps native ints back to these constants. Class loading runs JarInitializer,
 * and the nested handle class runs JniInitializer before its native delete.
 */
package com.calnedor.braromex.rendering;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.inventor.Inventor;
import com.calnedor.braromex.rendering.internal.JarInitializer;

public class EncodedFrame extends Inventor implements Cloneable {
	
	/**
	 * Each constant's integer is read from native when the enum is initialized, so the Java enum
	 * and the native format codes always come from the same source.
	 */
	public enum EncodingFormats implements com.calnedor.inventor.IntegerValuedEnum {
		JPEG(getJPEG()),
		PNG(getPNG()),
		H264(getH264()),
		VP9(getVP9());
		;
	
		/**
		 * This holds the native code for the constant and is returned by getValue.
		 */
		private int value;
		
		private EncodingFormats(int value) {
			this.value = value;
		}
		
		private static native int getJPEGNative();
		
		/**
		 * Initializing a nested enum does not initialize the enclosing class, so each getter calls
		 * JniInitializer itself before its native method is first called.
		 */
		private static int getJPEG() {
			com.calnedor.braromex.rendering.internal.JniInitializer.checkInit();
			return getJPEGNative();
		}
		
		private static native int getPNGNative();
		
		private static int getPNG() {
			com.calnedor.braromex.rendering.internal.JniInitializer.checkInit();
			return getPNGNative();
		}
		
		private static native int getH264Native();
		
		private static int getH264() {
			com.calnedor.braromex.rendering.internal.JniInitializer.checkInit();
			return getH264Native();
		}
		
		private static native int getVP9Native();
		
		private static int getVP9() {
			com.calnedor.braromex.rendering.internal.JniInitializer.checkInit();
			return getVP9Native();
		}
	
		/**
		 * Maps a native integer back to a constant through IntegerValuedEnumHelper, for example
		 * the value from getEncodingFormatImpl.
		 */
		public static EncodingFormats valueOf(int intVal) {
			return com.calnedor.inventor.IntegerValuedEnumHelper.fromIntValue(EncodingFormats.class, intVal);
		}

		@Override
		public int getValue() {
			return value;
		}
	}
	
	
   /** Class initializer
    */
    static {
        // Initialize the JAR
        JarInitializer.checkInit();

    }

   /** Nested resource handle class
    */
    private static final class NativeResourceHandle extends DeletableNativeResourceHandle {

       /** Class initializer
        */
        static {
            // Initialize the native shared library
            com.calnedor.braromex.rendering.internal.JniInitializer.checkInit();
        }

        private static native void deleteNativeHandleImpl(long nativeHandle);

        public NativeResourceHandle(Inventor owner, long nativeHandle, ConstructorCommand command) {
            super(owner, nativeHandle, command);
        }

        @Override
        protected void deleteNativeHandle(long nativeHandle) {
            deleteNativeHandleImpl(nativeHandle);
        }
    }

    
    // Native methods
    private static native long ctorImpl1(long frameHandle);
    private static native boolean isLosslessImpl(long nativeHandle);
    private static native int getEncodingFormatImpl(long nativeHandle);
    private static native long getIdImpl(long nativeHandle);
    private static native long getBufferSizeImpl(long nativeHandle);
    private static native boolean isInteractiveImpl(long nativeHandle);
    private static native long ctorImpl();


    /** Constructor for internal use when adopting an existing native resource.
    */
    protected EncodedFrame(ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);

        // Initialize the structure member objects
        initializeFields();
    }

    public EncodedFrame() {
        // Calls ctorImpl to create a fresh native frame and adopts it with
        // ConstructorCommand.CreateInstance.
        this(ConstructorCommand.CreateInstance, ctorImpl());
    }

    /** Wraps the given native handle in a handle that can delete the native resource.
    */
    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand command, long nativeHandle) {
        return new NativeResourceHandle(this, nativeHandle, command);
    }

    
    public EncodedFrame(EncodedFrame frame) {
        // A null source is passed as Inventor.ZeroHandle, so the copy constructor does not throw
        // in Java for null.
        this(ConstructorCommand.CreateInstance, ctorImpl1((frame != null) ? frame.getNativeResourceHandle() : Inventor.ZeroHandle ));
    }

    /*
     * 'Wrapper' methods
     */

	@Override
	public Object clone()
	{
		// Builds a new native copy through the copy constructor rather than Object.clone, so the
		// clone gets its own handle.
		return new EncodedFrame(this);
	}

	/**
	 * Unlike Connection.getId, the frame id is a long, not a String.
	 */
	public long getId() {
		return getIdImpl(getNativeResourceHandle());
	}

	public EncodingFormats getEncodingFormat() {
		// The native int is turned into an EncodingFormats constant through valueOf, so it must
		// match one of the four native-provided codes.
		return EncodingFormats.valueOf(getEncodingFormatImpl(getNativeResourceHandle()));
	}
	
	public long getBufferSize() {
		// The size is returned as a long straight from native; no buffer contents are copied into
		// Java here.
		return getBufferSizeImpl(getNativeResourceHandle());
	}

	public boolean isLossless() {
		return isLosslessImpl(getNativeResourceHandle());
	}
	
	public boolean isInteractive() {
		return isInteractiveImpl(getNativeResourceHandle());
	}
}
