package com.calnedor.ldm.compressors;

import com.calnedor.ldm.internal.JarInitializer;

/*GZIP implementation of SoDataCompressor.

`SoGzipDataCompressor` is an implementation of
`SoDataCompressor` using the ZLib Library.
 */
public class SoGzipDataCompressor extends SoDataCompressor {
    static {
        JarInitializer.checkInit();
    }

    /**
     * Constructor.
     * <P>
     */
    public SoGzipDataCompressor() {
        // Creates the native gzip compressor, which this object then owns and deletes.
        this(ConstructorCommand.CreateInstance, ctorImpl());
    }
    
    /**
     * Constructor.
     * <P>
     */
    protected SoGzipDataCompressor(ConstructorCommand command, long nativeHandle) {
        // Used both by the public constructor and for wrapping existing native compressors.
        super(command, nativeHandle);
        initializeFields();
	}

    private native static long ctorImpl();
    static native String getClassTypeId();
}
