/*
 * Wraps a native frame-encoder settings object. It exposes the encoder chosen for interactive
 * frames and for still frames, and a support status for each. Every getter and setter passes this
 * object's handle to a static native function and converts between the Encoders or Status
 * constants and the ints that native code uses. The int behind each constant is read from native
 * code when its enum is initialized, so the native library must be loadable before either enum is
 * first used. Instances come from a native constructor, either empty or copied from another
 * instance, and clone uses the copying path.
 */
package com.calnedor.braromex.rendering;

public class FrameEncoders extends com.calnedor.inventor.Inventor implements Cloneable {

	static {
		// Runs once when the class is initialized, before any constructor or native call below can
		// run.
		com.calnedor.braromex.rendering.internal.JarInitializer.checkInit();
	}

	/**
	 * Every instance gets this handle type. Its deleteNativeHandle releases the native object
	 * through deleteNativeHandleImpl, and its own static block makes sure the JNI side is ready
	 * before that native method can be invoked.
	 */
	private static final class NativeResourceHandle extends com.calnedor.internal.DeletableNativeResourceHandle {

		static {
			com.calnedor.braromex.rendering.internal.JniInitializer.checkInit();	
		}

		public NativeResourceHandle(com.calnedor.inventor.Inventor inventor, long nativeHandle, com.calnedor.inventor.Inventor.ConstructorCommand command) {
			super(inventor, nativeHandle, command);
		}

		protected void deleteNativeHandle(long nativeHandle) {
			deleteNativeHandleImpl(nativeHandle);
		}

		private static native void deleteNativeHandleImpl(long handle);

	}

	/**
	 * The constants carry ints read from native code instead of fixed literals, so getValue and
	 * valueOf(int) match what the native side reports in the running process.
	 */
	public enum Encoders implements com.calnedor.inventor.IntegerValuedEnum {
		
		NONE(getNONE()),
		JPEG(getJPEG()),
		PNG(getPNG()),
		H264_NVENC(getH264NVENC()),
		H264_OPENH264(getH264OPENH264()),
		VP9_VPX(getVP9VPX());

		Encoders(int value) {
			this.value = value;
		}

		/**
		 * Overloads the compiler-generated valueOf(String) and maps a native int back to a
		 * constant through IntegerValuedEnumHelper.
		 */
		public static Encoders valueOf(int value) {
			return (Encoders)com.calnedor.inventor.IntegerValuedEnumHelper.fromIntValue(Encoders.class, value);
		}

		public int getValue() {
			return this.value;
		}

		private int value;

		/**
		 * Enum constants are built before any static block of this enum would run, so each getter
		 * calls JniInitializer.checkInit itself before its native call.
		 */
		private static int getNONE() {
			com.calnedor.braromex.rendering.internal.JniInitializer.checkInit();
			return getNONENative();
		}
		private static int getJPEG() {
			com.calnedor.braromex.rendering.internal.JniInitializer.checkInit();
			return getJPEGNative();
		}
		private static int getPNG() {
			com.calnedor.braromex.rendering.internal.JniInitializer.checkInit();
			return getPNGNative();
		}
		private static int getH264NVENC() {
			com.calnedor.braromex.rendering.internal.JniInitializer.checkInit();
			return getH264NVENCNative();
		}
		private static int getH264OPENH264() {
			com.calnedor.braromex.rendering.internal.JniInitializer.checkInit();
			return getH264OPENH264Native();
		}
		private static int getVP9VPX() {
			com.calnedor.braromex.rendering.internal.JniInitializer.checkInit();
			return getVP9VPXNative();
		}

		private static native int getNONENative();
		private static native int getJPEGNative();
		private static native int getPNGNative();
		private static native int getH264NVENCNative();
		private static native int getH264OPENH264Native();
		private static native int getVP9VPXNative();
		
	}

	/**
	 * Support status of a chosen encoder, with its ints read from native code as in Encoders. The
	 * same initialization rule applies to its getters below.
	 */
	public enum Status implements com.calnedor.inventor.IntegerValuedEnum {
		
		SUPPORTED(getSUPPORTED()),
		UNSUPPORTED(getUNSUPPORTED()),
		INCOMPATIBLE(getINCOMPATIBLE()),
		CLIENT_UNSUPPORTED(getCLIENTUNSUPPORTED());

		Status(int value) {
			this.value = value;
		}

		public static Status valueOf(int value) {
			return (Status)com.calnedor.inventor.IntegerValuedEnumHelper.fromIntValue(Status.class, value);
		}

		public int getValue() {
			return this.value;
		}

		private int value;

		private static int getSUPPORTED() {
			com.calnedor.braromex.rendering.internal.JniInitializer.checkInit();
			return getSUPPORTEDNative();
		}
		private static int getUNSUPPORTED() {
			com.calnedor.braromex.rendering.internal.JniInitializer.checkInit();
			return getUNSUPPORTEDNative();
		}
		private static int getINCOMPATIBLE() {
			com.calnedor.braromex.rendering.internal.JniInitializer.checkInit();
			return getINCOMPATIBLENative();
		}
		private static int getCLIENTUNSUPPORTED() {
			com.calnedor.braromex.rendering.internal.JniInitializer.checkInit();
			return getCLIENTUNSUPPORTEDNative();
		}

		private static native int getSUPPORTEDNative();
		private static native int getUNSUPPORTEDNative();
		private static native int getINCOMPATIBLENative();
		private static native int getCLIENTUNSUPPORTEDNative();
		
	}

	private static native int getInteractiveEncoderImpl(
		long nativeHandle
	);

	private static native int getInteractiveEncoderStatusImpl(
		long nativeHandle
	);


	private static native int getStillEncoderImpl(
		long nativeHandle
	);

	private static native int getStillEncoderStatusImpl(
		long nativeHandle
	);


	private static native void setInteractiveEncoderImpl(
		long nativeHandle,
		int encoder
	);


	private static native void setStillEncoderImpl(
		long nativeHandle,
		int encoder
	);


	private static native long ctorImpl(
	);

	private static native long ctorImpl1(
		long nativeHandle
	);

	protected FrameEncoders(ConstructorCommand constructorCommand, long nativeHandle) {
		super(constructorCommand, nativeHandle);
		this.initializeFields();
	} 

	/**
	 * Unlike HTTPHeaders, this class gives the deleting handle for every construction command.
	 */
	protected com.calnedor.internal.AbstractNativeResourceHandle createHandleForNativeResource(com.calnedor.inventor.Inventor.ConstructorCommand constructorCommand, long nativeHandle) {
		return new NativeResourceHandle(this, nativeHandle, constructorCommand);
	}

	/**
	 * Builds the copy through the copy constructor, so the result gets its own handle from
	 * ctorImpl1 instead of sharing this one's.
	 */
	public Object clone() {
		return new FrameEncoders(this);
	} 
	
	/**
	 * The status is read from native code on each call, and no value is cached on the Java side.
	 */
	public Status getInteractiveEncoderStatus(
	) {
		return Status.valueOf(
			getInteractiveEncoderStatusImpl(
				this.getNativeResourceHandle()				
			)
		);
	}

	public Encoders getInteractiveEncoder(
	) {
		return Encoders.valueOf(
			getInteractiveEncoderImpl(
				this.getNativeResourceHandle()				
			)
		);
	}

	public Status getStillEncoderStatus(
	) {
		return Status.valueOf(
			getStillEncoderStatusImpl(
				this.getNativeResourceHandle()				
			)
		);
	}

	public Encoders getStillEncoder(
	) {
		return Encoders.valueOf(
			getStillEncoderImpl(
				this.getNativeResourceHandle()				
			)
		);
	}

	/**
	 * A null encoder throws NullPointerException at getValue before native code is reached.
	 */
	public void setStillEncoder(Encoders encoder) {
		setStillEncoderImpl(
			this.getNativeResourceHandle(), 
			encoder.getValue()
		);
	}

	public void setInteractiveEncoder(Encoders encoder) {
		setInteractiveEncoderImpl(
			this.getNativeResourceHandle(), 
			encoder.getValue()
		);
	}

	public FrameEncoders() {
		this(com.calnedor.inventor.Inventor.ConstructorCommand.CreateInstance, 
			ctorImpl()
		);
	}

 	 
	/**
	 * A null template passes ZeroHandle instead of being dereferenced, and ctorImpl1 decides what
	 * to do with it.
	 */
	public FrameEncoders(FrameEncoders template) {		
		this(com.calnedor.inventor.Inventor.ConstructorCommand.CreateInstance, 
			ctorImpl1(
				template != null ? template.getNativeResourceHandle().longValue() : ZeroHandle
			)
		);
	}


}
