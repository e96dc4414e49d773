/*
 * Proxy for a GPU buffer object, created with an access frequency and an access nature. The
 * integer value behind every enum constant is read from native code when its enum class
 * initializes. The constructors pass those integers to ctorImpl, and the getters map native
 * integers back to constants through IntegerValuedEnumHelper. The no-argument constructor uses
 * STATIC and SHARED, and the one-argument constructor uses SHARED.
 */
package com.calnedor.inventor.devices;

import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.internal.JniInitializer;

public class SoGpuBufferObject extends SoBufferObject
{
	public static enum BufferAccessFrequencies implements IntegerValuedEnum
	{
		/**
		 * The constant values are not fixed in Java; each comes from a native getter when the enum
		 * class initializes.
		 */
		STATIC(getSTATIC()),
		DYNAMIC(getDYNAMIC());
		private int value;
		BufferAccessFrequencies(int value)
		{
			this.value = value;
		}
		public int getValue()
		{
			return this.value;
		}
		/**
		 * This int overload sits beside the String valueOf that Java generates for every enum, and
		 * it maps a native value back to a constant.
		 */
		public static BufferAccessFrequencies valueOf(int intValue)
		{
			return IntegerValuedEnumHelper.fromIntValue(BufferAccessFrequencies.class, intValue);
		}
		private static int getSTATIC()
		{
			// Enum constants can be built before any other native call has run, so checkInit comes
			// before the native getter.
			JniInitializer.checkInit();
			return getSTATICNative();
		}
		private static native int getSTATICNative();
		private static int getDYNAMIC()
		{
			JniInitializer.checkInit();
			return getDYNAMICNative();
		}
		private static native int getDYNAMICNative();
	};
	public static enum BufferAccessNatures implements IntegerValuedEnum
	{
		SHARED(getSHARED()),
		DEVICE(getDEVICE());
		private int value;
		BufferAccessNatures(int value)
		{
			this.value = value;
		}
		public int getValue()
		{
			return this.value;
		}
		public static BufferAccessNatures valueOf(int intValue)
		{
			return IntegerValuedEnumHelper.fromIntValue(BufferAccessNatures.class, intValue);
		}
		private static int getSHARED()
		{
			// Same pattern as BufferAccessFrequencies: make sure native initialization has run,
			// then read the value.
			JniInitializer.checkInit();
			return getSHAREDNative();
		}
		private static native int getSHAREDNative();
		private static int getDEVICE()
		{
			JniInitializer.checkInit();
			return getDEVICENative();
		}
		private static native int getDEVICENative();
	};
	private static native int getAccessFrequencyImpl(long innerNativeResourceHandle);
	private static native long ctorImpl(int frequency, int natures);
	private static native int getAccessNatureImpl(long innerNativeResourceHandle);
	protected SoGpuBufferObject(ConstructorCommand createCppInstance, long nativeResourceHandle)
	{
		super(createCppInstance, nativeResourceHandle);
		initializeFields();
	}
	static native String getClassTypeId();
	public SoGpuBufferObject(BufferAccessFrequencies frequency)
	{
		// SHARED goes out to its int value and back through valueOf, so the constant matches what
		// getAccessNature would map.
		this(frequency, BufferAccessNatures.valueOf(BufferAccessNatures.SHARED.getValue()));
	}
	public SoGpuBufferObject()
	{
		// Both defaults use the same int round trip as the one-argument constructor.
		this(BufferAccessFrequencies.valueOf(BufferAccessFrequencies.STATIC.getValue()), BufferAccessNatures.valueOf(BufferAccessNatures.SHARED.getValue()));
	}
	public BufferAccessNatures getAccessNature()
	{
		// The native int is mapped back to a constant by the same helper used in valueOf.
		return BufferAccessNatures.valueOf(getAccessNatureImpl(getNativeResourceHandle()));
	}
	public SoGpuBufferObject(BufferAccessFrequencies frequency, BufferAccessNatures nature)
	{
		// getValue is called on both arguments without a null check, so a null frequency or nature
		// throws NullPointerException before native code is reached.
		this(ConstructorCommand.CreateInstance, ctorImpl(frequency.getValue(), nature.getValue()));
	}
	public BufferAccessFrequencies getAccessFrequency()
	{
		return BufferAccessFrequencies.valueOf(getAccessFrequencyImpl(getNativeResourceHandle()));
	}
}
