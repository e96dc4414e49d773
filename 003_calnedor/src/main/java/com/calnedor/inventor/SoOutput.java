/*
 * Wraps a native output object: each method forwards to a static JNI function with this object's
 * handle, so the open file, binary flag, header, precision, indent level, stage and file property
 * all live on the native side and the Java class keeps no copy. The typed write overloads each
 * call a differently numbered native function chosen by Java parameter type, so the overload the
 * compiler picks decides which native writer runs. Enum values are read from the native library at
 * initialization, and objects built with the public constructor get a handle whose deletion calls
 * deleteNativeHandleImpl.
 */
package com.calnedor.inventor;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.inventor.internal.JniInitializer;

public class SoOutput extends Inventor
{
	/**
	 * Constants get their integer values from native getters at enum initialization, each preceded
	 * by JniInitializer.checkInit so the library is loaded before the first native call.
	 */
	public enum FileProperties implements IntegerValuedEnum
	{
		DefaultProperty(getDefaultProperty()),
		CompressedZlib(getCompressedZlib());
		
	    private static int getCompressedZlib() {
	        JniInitializer.checkInit();
	        return getCompressedZlibNative();
	    }
		
	    private static native int getDefaultPropertyNative();
	    private static native int getCompressedZlibNative();

	    private static int getDefaultProperty() {
	        JniInitializer.checkInit();
	        return getDefaultPropertyNative();
	    }

	    private int value;
		
		FileProperties(int value)
		{
			this.value = value;
		}
		
		public int getValue()
		{
			return value;
		}
		
		public static FileProperties valueOf(int value)
		{
			return IntegerValuedEnumHelper.fromIntValue(FileProperties.class, value);
		}
	}

	/**
	 * Same pattern as FileProperties: both stage numbers come from native code, so compare through
	 * getValue rather than integer literals.
	 */
	public enum Stages implements IntegerValuedEnum
	{
		COUNT_REFS(getCOUNTREFS()),
		WRITE(getWRITE());
		
	    private static int getWRITE() {
	        JniInitializer.checkInit();
	        return getWRITENative();
	    }

	    private static native int getCOUNTREFSNative();

	    private static native int getWRITENative();

	    private static int getCOUNTREFS() {
	        JniInitializer.checkInit();
	        return getCOUNTREFSNative();
	    }

	    private int value;
		
		Stages(int value)
		{
			this.value = value;
		}
		
		public int getValue()
		{
			return value;
		}
		
		public static Stages valueOf(int value)
		{
			return IntegerValuedEnumHelper.fromIntValue(Stages.class, value);
		}
	}
	
	/**
	 * The static block runs the JNI check when this class loads, before any deletion reaches
	 * deleteNativeHandleImpl.
	 */
	private static final class NativeResourceHandle extends DeletableNativeResourceHandle
	{
		static { JniInitializer.checkInit(); }
		private static native void deleteNativeHandleImpl(long handle);
		
		public NativeResourceHandle(Inventor inventor, long handle, ConstructorCommand command)
		{
			super(inventor, handle, command);
		}

		@Override
		protected void deleteNativeHandle(long handle)
		{
			deleteNativeHandleImpl(handle);
		}
	}

    private static native void writeImpl8(long handle, short shortval);
    private static native long getBufferSizeImpl(long handle);
    private static native void flushFileImpl(long handle);
    private static native void setStageImpl(long handle, int stage);
    private static native int getFilePropertyImpl(long handle);
    private static native void writeImpl7(long handle, long longval);
    private static native boolean openFileImpl(long handle, String fileName);
    private static native void writeImpl11(long handle, double doubleval);
    private static native void setHeaderStringImpl(long handle, String hdr);
    private static native void resetBufferImpl(long handle);
    private static native void setFloatPrecisionImpl(long handle, int numDigits);
    private static native void setBinaryImpl(long handle, boolean flag);
    private static native void resetHeaderStringImpl(long handle);
    private static native void decrementIndentImpl(long handle, int num);
    private static native void incrementIndentImpl(long handle, int num);
    private static native int getStageImpl(long handle);
    private static native void indentImpl(long handle);
    private static native void writeImpl(long handle, boolean boolval);
    private static native void writeImpl5(long handle, String str);
    private static native int getIndentLevelImpl(long handle);
    private static native void writeImpl6(long handle, int intval);
    private static native boolean isBinaryImpl(long handle);
    private static native void setDoublePrecisionImpl(long handle, int numDigits);
    private static native void closeFileImpl(long handle);
    private static native int filePutsImpl(long handle, String str);
    private static native void setFilePropertyImpl(long handle, int property);
    private static native void writeImpl9(long handle, float floatval);
    private static native void writeImpl2(long handle, byte byteval);
    private static native int filePutcImpl(long handle, int c);
	
    private static native long ctorImpl();
    private static native boolean isWritingForScaleVizImpl(long handle);
    
    private static native String getDefaultASCIIHeaderImpl();
    private static native String getDefaultBinaryHeaderImpl();
	
	@Override
	protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand command, long handle)
	{
		// Only CreateInstance gets the deleting handle; any other command is wrapped with the
		// generic handle class, which has no deletion override here.
		if (command == ConstructorCommand.CreateInstance)
			return new NativeResourceHandle(this, handle, command);
		else
			return new com.calnedor.internal.NativeResourceHandle(this, handle, command);
	}
	
    protected SoOutput(ConstructorCommand command, long handle)
    {
    	super(command, handle);
    	initializeFields();
    }
    
    /**
     * Passes CreateInstance, so the new native output is paired with the deleting handle.
     */
    public SoOutput()
    {
    	this(ConstructorCommand.CreateInstance, ctorImpl());
    }
    
    public void setBinary(boolean flag)
    {
    	setBinaryImpl(getNativeResourceHandle(), flag);
    }
    
    public boolean isBinary()
    {
    	return isBinaryImpl(getNativeResourceHandle());
    }
    
    public boolean isWritingForScaleViz()
    {
    	return isWritingForScaleVizImpl(getNativeResourceHandle());
    }
    
    public void resetBuffer()
    {
    	resetBufferImpl(getNativeResourceHandle());
    }
    
    public long getBufferSize()
    {
    	return getBufferSizeImpl(getNativeResourceHandle());
    }
    
    /**
     * Returns the native success flag directly; nothing on the Java side records whether a file is
     * open.
     */
    public boolean openFile(java.lang.String fileName)
    {
    	return openFileImpl(getNativeResourceHandle(), fileName);
    }
    
    public void closeFile()
    {
    	closeFileImpl(getNativeResourceHandle());
    }
    
    public void flushFile()
    {
    	flushFileImpl(getNativeResourceHandle());
    }
    
    public FileProperties getFileProperty()
    {
    	return IntegerValuedEnumHelper.fromIntValue(FileProperties.class, getFilePropertyImpl(getNativeResourceHandle()));
    }
    
    public void setFileProperty(FileProperties property)
    {
    	setFilePropertyImpl(getNativeResourceHandle(), property.getValue());
    }
    
    /**
     * Returns the native int result unchanged, with no Java-side check.
     */
    public int filePutc(int c)
    {
    	return filePutcImpl(getNativeResourceHandle(), c);
    }
    
    public int filePuts(String str)
    {
    	return filePutsImpl(getNativeResourceHandle(), str);
    }
    
    public void write(String str)
    {
    	writeImpl5(getNativeResourceHandle(), str);
    }
    
    /**
     * Overloads are chosen at compile time by argument type: 5 goes to write(int), 5L to
     * write(long), and a char such as 'a' widens to int because there is no char overload.
     */
    public void write(byte c)
    {
    	writeImpl2(getNativeResourceHandle(), c);
    }
    
    public void write(short s)
    {
    	writeImpl8(getNativeResourceHandle(), s);
    }
    
    public void write(int i)
    {
    	writeImpl6(getNativeResourceHandle(), i);
    }
    
    public void write(long l)
    {
    	writeImpl7(getNativeResourceHandle(), l);
    }
    
    public void write(float f)
    {
    	writeImpl9(getNativeResourceHandle(), f);
    }
    
    public void write(boolean b)
    {
    	writeImpl(getNativeResourceHandle(), b);
    }
    
    public void write(double d)
    {
    	writeImpl11(getNativeResourceHandle(), d);
    }
    
    public void indent()
    {
    	indentImpl(getNativeResourceHandle());
    }
    
    public void incrementIndent()
    {
    	// Delegates with 1, so incrementIndent() equals incrementIndent(1); decrementIndent()
    	// mirrors it.
    	incrementIndent(1);
    }
    
    public void incrementIndent(int increment)
    {
    	incrementIndentImpl(getNativeResourceHandle(), increment);
    }
    
    public void decrementIndent()
    {
    	decrementIndent(1);
    }
    
    public void decrementIndent(int decrement)
    {
    	decrementIndentImpl(getNativeResourceHandle(), decrement);
    }
    
    public int getIndentLevel()
    {
    	return getIndentLevelImpl(getNativeResourceHandle());
    }
    
    public void setDoublePrecision(int precision)
    {
    	setDoublePrecisionImpl(getNativeResourceHandle(), precision);
    }
    
    public void setFloatPrecision(int precision)
    {
    	setFloatPrecisionImpl(getNativeResourceHandle(), precision);
    }
    
    public void setHeaderString(String str)
    {
    	setHeaderStringImpl(getNativeResourceHandle(), str);
    }
    
    public void resetHeaderString()
    {
    	resetHeaderStringImpl(getNativeResourceHandle());
    }
    
    /**
     * Static: no handle is passed, so both default headers are independent of any instance.
     */
    public static String getDefaultASCIIHeader()
    {
    	return getDefaultASCIIHeaderImpl();
    }
    
    public static String getDefaultBinaryHeader()
    {
    	return getDefaultBinaryHeaderImpl();
    }
    
    public Stages getStage()
    {
    	return IntegerValuedEnumHelper.fromIntValue(Stages.class, getStageImpl(getNativeResourceHandle()));
    }
    
    public void setStage(Stages stage)
    {
    	// A null stage throws NullPointerException in getValue before reaching native code.
    	setStageImpl(getNativeResourceHandle(), stage.getValue());
    }
    
}
