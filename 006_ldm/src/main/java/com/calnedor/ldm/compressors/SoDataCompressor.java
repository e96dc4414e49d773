package com.calnedor.ldm.compressors;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.ldm.internal.JarInitializer;
import com.calnedor.ldm.internal.JniInitializer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/*The class to use to compress/uncompress data.

`SoDataCompressor` provides an interface to any data
compressors and decompressors like zlib or jpeg for binary data such
as SoDataSet objects.
 */
public abstract class SoDataCompressor extends Inventor {
    static {
        // Loads the native library before any native method of the compressor classes is used.
        JarInitializer.checkInit();
    }

    /**
     * Returns whether the compression format is lossless or not.
     * <P>
     *
     * @return true if it is lossless, false otherwise.
     */
    public boolean isLossless() {
        return isLosslessImpl(getNativeResourceHandle());
    }

    /**
     * Returns the compression format name.
     * <P>
     *
     * @return the format name.
     */
    public String getCompressionFormatName() {
        return getCompressionFormatNameImpl(getNativeResourceHandle());
    }

    /**
     * Prepares the compressed buffer for data of the given original size.
     * <P>
     *
     * @param originalSize the size of the source data
     * @return the compressed buffer, in native byte order
     */
    public ByteBuffer allocateCompressedBuffer(long originalSize) {
    	// The compressed buffer is allocated natively and sized by the compressor for originalSize
    	// bytes of input.
    	ByteBuffer buffer = (ByteBuffer) allocateCompressedBufferImpl(getNativeResourceHandle(), originalSize);

        if (buffer.order() != ByteOrder.nativeOrder()) {
        	// order(...) modifies this buffer in place, so its return value can be ignored.
        	buffer.order(ByteOrder.nativeOrder());
        }
        return buffer;
    }

    /**
     * Computes the CRC checksum of the given buffer.
     * <P>
     * The buffer must be direct and in native byte order.
     * <P>
     *
     * @param data The buffer on which the CRC must be calculated
     * @param crc The actual CRC value.
     * @return the new checksum
     */
    public static long crc32(ByteBuffer data, long crc) {   
        // Native code reads the buffer's memory directly, which a heap buffer does not provide.
        if (!data.isDirect()) {
    		throw new IllegalArgumentException("Not a direct buffer.");
    	}   	
    	// Rejects buffers in non-native order instead of reordering them, because the caller's
    	// buffer must stay unchanged.
    	if (!data.order().equals(ByteOrder.nativeOrder())) {
    		throw new IllegalArgumentException("Buffer endian different from native endian.");
    	}
        
        // Keep a reference to the buffer handed to native code.
        m_buf_crc32 = data;
    	
    	// crc is the running value, so a checksum over several buffers can be computed by passing
    	// each result into the next call.
    	return crc32Impl(data, crc);
    }
    
    /**
     * Protected constructor.
     * <P>
     * This constructor is protected to prevent mistaken
     * instantiation.
     * <P>
     */
    protected SoDataCompressor(ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        initializeFields();
	}

	/**
     * Retrieves the compressed buffer.
     * <P>
     */
    public ByteBuffer getCompressedBuffer() {
    	// Returns the buffer prepared by allocateCompressedBuffer; it is set to native order the
    	// same way.
    	ByteBuffer buffer = (ByteBuffer) getCompressedBufferImpl(getNativeResourceHandle());
       
    	if (buffer.order() != ByteOrder.nativeOrder()) {
        	buffer.order(ByteOrder.nativeOrder());
        }
        return buffer;
    }

    /**
     * Returns the compression level used.
     * <P>
     *
     * @return The compression level.
     */
    public long getCompressionLevel() {
        return getCompressionLevelImpl(getNativeResourceHandle());
    }

    /**
     * Sets the new compression level.
     * <P>
     *
     * @param level the new level.
     */
    public void setCompressionLevel(long level) {
        setCompressionLevelImpl(getNativeResourceHandle(), level);
    }


    /**
     * Builds and returns the appropriate compressor for the method.
     * <P>
     *
     * @param method Name compression f.ex.: "gzip"
     * @return Compressor object
     */
    public static SoDataCompressor getAppropriateCompressor(String method) {
        // Wraps the native compressor in the managed Java object for that handle; the concrete
        // subclass depends on the method name.
        return (SoDataCompressor)ObjectManager.getManagedObjectFor(SoDataCompressor.class, getAppropriateCompressorImpl(method));
    }
    
    /**
     * These fields keep Java references to buffers that are handed to native code, so the buffers
     * are not garbage-collected while native code may still use them.
     */
    private ByteBuffer m_src_compress;
    private ByteBuffer m_dest_uncompress;
    /**
     * Static because crc32 is static; it holds only the most recently passed buffer.
     */
    private static ByteBuffer m_buf_crc32;
	
    /**
     * Only instances this class creates delete their native compressor. Wrapped handles do not.
     */
    protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand command, long nativeHandle) {
		return ((command == ConstructorCommand.CreateInstance) ? new NativeResourceHandle(this, nativeHandle, command) : new com.calnedor.internal.NativeResourceHandle(this, nativeHandle, command));
	}
    
    static native String getClassTypeId();
    private static native boolean isLosslessImpl(long nativeHandle);
    private static native String getCompressionFormatNameImpl(long nativeHandle);
    private static native Object allocateCompressedBufferImpl(long nativeHandle, long originalSize);
    private static native long crc32Impl(Object data, long crc);
    private static native Object getCompressedBufferImpl(long nativeHandle);
    private static native long getCompressionLevelImpl(long nativeHandle);
	private static native void setCompressionLevelImpl(long nativeHandle, long level);
	private static native long getAppropriateCompressorImpl(String method);

    private static final class NativeResourceHandle extends DeletableNativeResourceHandle {
    	static {
    		JniInitializer.checkInit();
    	}
    	
    	private static native void deleteNativeHandleImpl(long nativeHandle);
    	
    	public NativeResourceHandle(Inventor inventor, long nativeHandle, Inventor.ConstructorCommand constructorCommand) {
    		super(inventor, nativeHandle, constructorCommand);
    	}
    	
    	protected void deleteNativeHandle(long nativeHandle) {
    		deleteNativeHandleImpl(nativeHandle);
    	}
    }
}
