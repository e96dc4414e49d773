/*
 * Wraps a native LDM converter object: each instance holds a native handle, and every call is
 * forwarded to a static native method together with that handle. The ConverterErrors constants get
 * their int values from native getters when the enum is initialized. createHandleForNativeResource
 * decides whether the Java object owns the native converter. The conversion runs either from a
 * parameters object, passed as its handle or ZeroHandle when absent, or from an argument array
 * whose length is passed alongside it.
 */
package com.calnedor.ldm.converters;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.ldm.internal.JarInitializer;
import com.calnedor.ldm.internal.JniInitializer;

public class SoConverter extends Inventor {
	static {
		// Runs the jar-level initialization check once, when the class is loaded, before any
		// instance can reach a native method.
		JarInitializer.checkInit();
	}
	
	/**
	 * The Java order of these constants says nothing about their codes. Each code is read from
	 * native code at enum initialization, so compare results through getValue() or valueOf(int),
	 * never through ordinal().
	 */
	public static enum ConverterErrors implements IntegerValuedEnum
	{
		CVT_FINISHED_WITH_WARNINGS(getCVTFINISHEDWITHWARNINGS()),
		CVT_NO_ERROR (getCVTNOERROR()),
		CVT_INPUT_PARAMS_PROBLEM (getCVTINPUTPARAMSPROBLEM()),
		CVT_FILE_EXT_UNKNOWN (getCVTFILEEXTUNKNOWN()),
		CVT_CANT_OPEN_INPUT_FILE (getCVTCANTOPENINPUTFILE()),
		CVT_CANT_CREATE_DATA_FILE (getCVTCANTCREATEDATAFILE()),
		CVT_CANT_CREATE_HEADER_FILE (getCVTCANTCREATEHEADERFILE()),
		CVT_NOT_ENOUGH_DISK_SPACE (getCVTNOTENOUGHDISKSPACE()),
		CVT_CANT_READ_INPUT_FILE (getCVTCANTREADINPUTFILE()),
		CVT_ABORTED (getCVTABORTED()),
		CVT_NOT_INITIALIZED (getCVTNOTINITIALIZED()),
		CVT_NO_NODE (getCVTNONODE()),
		CVT_NO_LDM_LICENSE (getCVTNOLDMLICENSE());

		private final static native int getCVTFINISHEDWITHWARNINGSNative();
		private static int getCVTFINISHEDWITHWARNINGS() {
			// Every getter runs the JNI check before its native call because these getters run
			// during enum initialization, which can happen before any other native setup in this
			// class.
			JniInitializer.checkInit();
			return getCVTFINISHEDWITHWARNINGSNative();
		}
		private final static native int getCVTNOERRORNative();
		private static int getCVTNOERROR() {
			JniInitializer.checkInit();
			return getCVTNOERRORNative();
		}
		private final static native int getCVTINPUTPARAMSPROBLEMNative();
		private static int getCVTINPUTPARAMSPROBLEM() {
			JniInitializer.checkInit();
			return getCVTINPUTPARAMSPROBLEMNative();
		}
		private final static native int getCVTFILEEXTUNKNOWNNative();
		private static int getCVTFILEEXTUNKNOWN() {
			JniInitializer.checkInit();
			return getCVTFILEEXTUNKNOWNNative();
		}
		private final static native int getCVTCANTOPENINPUTFILENative();
		private static int getCVTCANTOPENINPUTFILE() {
			JniInitializer.checkInit();
			return getCVTCANTOPENINPUTFILENative();
		}
		private final static native int getCVTCANTCREATEDATAFILENative();
		private static int getCVTCANTCREATEDATAFILE() {
			JniInitializer.checkInit();
			return getCVTCANTCREATEDATAFILENative();
		}
		private final static native int getCVTCANTCREATEHEADERFILENative();
		private static int getCVTCANTCREATEHEADERFILE() {
			JniInitializer.checkInit();
			return getCVTCANTCREATEHEADERFILENative();
		}
		private final static native int getCVTNOTENOUGHDISKSPACENative();
		private static int getCVTNOTENOUGHDISKSPACE() {
			JniInitializer.checkInit();
			return getCVTNOTENOUGHDISKSPACENative();
		}
		private final static native int getCVTCANTREADINPUTFILENative();
		private static int getCVTCANTREADINPUTFILE() {
			JniInitializer.checkInit();
			return getCVTCANTREADINPUTFILENative();
		}
		private final static native int getCVTABORTEDNative();
		private static int getCVTABORTED() {
			JniInitializer.checkInit();
			return getCVTABORTEDNative();
		}

		private final static native int getCVTNOTINITIALIZEDNative();
		private static int getCVTNOTINITIALIZED() {
			JniInitializer.checkInit();
			return getCVTNOTINITIALIZEDNative();
		}
		private final static native int getCVTNONODENative();
		private static int getCVTNONODE() {
			JniInitializer.checkInit();
			return getCVTNONODENative();
		}
		private final static native int getCVTNOLDMLICENSENative();
		private static int getCVTNOLDMLICENSE() {
			JniInitializer.checkInit();
			return getCVTNOLDMLICENSENative();
		}

		/**
		 * Set once by the constructor from the native getter and never changed afterwards.
		 */
		private int value;
		private ConverterErrors(int value) {
			this.value=value;
		}
		public int getValue() {
			return this.value;
		}
	
		/**
		 * Reverse lookup from a raw native code, such as the int returned by
		 * convert(SoConverterParameters), to its constant.
		 */
		public static ConverterErrors valueOf(int aValue) {
			return IntegerValuedEnumHelper.fromIntValue(ConverterErrors.class, aValue);		
		}
	
	};
	
	/**
	 * A handle type that frees the native converter through deleteNativeHandleImpl when the handle
	 * base class deletes it.
	 */
	private static final class NativeResourceHandle extends DeletableNativeResourceHandle {
		static {
			JniInitializer.checkInit();
		}

		private final static native void deleteNativeHandleImpl(long pointer);

		public NativeResourceHandle(Inventor inventor, long pointer, ConstructorCommand command) {
			super(inventor, pointer, command);
		}

		@Override
		protected void deleteNativeHandle(long pointer) {
			deleteNativeHandleImpl(pointer);
		}
	}
	
	
	protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command, long nativeResourceHandle) {
		// Only instances created here own the native object and delete it
		if (command != Inventor.ConstructorCommand.CreateInstance) {
			return new com.calnedor.internal.NativeResourceHandle(this, nativeResourceHandle, command);
		}

		// The CreateInstance case is the one used by SoBaseLDMConverter's public constructor with
		// a fresh ctorImpl() pointer, so that converter's native object is freed through this
		// class's deleting handle.
		return new NativeResourceHandle(this, nativeResourceHandle, command);
	}
	
	/**
	 * Subclasses pass their command and native pointer here, and initializeFields runs only after
	 * the base constructor has stored the handle.
	 */
	protected SoConverter(Inventor.ConstructorCommand command, long nativeResourceHandle) {
		super(command, nativeResourceHandle);
		initializeFields();
	}

	
	
	
	/**
	 * The cast picks the SoConverterParameters overload, because a bare null would also match
	 * convert(String[]). As a result, ZeroHandle is passed as the parameters handle.
	 */
	public int convert() {
		return convert((SoConverterParameters)null);
	}
	/**
	 * The function converts an original data file to the LDM format.
	 * 
	 * @param params
	 *            The converter parameters
	 * @return The method returns one of the following values: if the conversion
	 *         was successful, {@link ConverterErrors#CVT_NO_ERROR}, otherwise
	 *         an error code (see {@link ConverterErrors}).
	 */
	public int convert(SoConverterParameters params) {
		// A null params becomes ZeroHandle, not a call on null. The raw int result can be mapped
		// with ConverterErrors.valueOf.
		return convertImpl(getNativeResourceHandle(), params != null ? params.getNativeResourceHandle() : ZeroHandle);
	}
	
	/**
	 * The function converts an original data file to the LDM format.
	 * 
	 * @param arg
	 *            An array of strings (array of arguments).
	 * @return If the conversion was successful, {@link ConverterErrors#CVT_NO_ERROR}, otherwise
	 *         an error code (see {@link ConverterErrors}).
	 */
	@Deprecated(since = "9.0.0.0")
	public ConverterErrors convert(String[] arg) {
		// A null array is passed on with a count of 0. A three-element array is passed with a
		// count of 3. The native int is then mapped to its enum constant.
		return IntegerValuedEnumHelper.fromIntValue(ConverterErrors.class,convertImpl1(getNativeResourceHandle(), arg != null ? arg.length : 0, arg));
	}

	
	
	/**
	 * Static natives take the converter handle as an explicit argument instead of reading it from
	 * the Java object.
	 */
	private final static native int convertImpl(long nativeResourceHandle, long paramsHandle);
	private final static native int convertImpl1(long nativeResourceHandle,int nbArgs, String[] arg);

}
