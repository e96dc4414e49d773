package com.calnedor.ldm.compressors;

import com.calnedor.ldm.internal.JarInitializer;

/*JPEG implementation of SoDataCompressor.

`SoJpegDataCompressor` is an implementation of
`SoDataCompressor` using the libJpeg Library.
 */
public class SoJpegDataCompressor extends SoDataCompressor {
    static {
        JarInitializer.checkInit();
    }

    /**
     * Constructor.
     * <P>
     */
    public SoJpegDataCompressor() {
        // Creates the native JPEG compressor, which this object then owns and deletes.
        this(ConstructorCommand.CreateInstance, ctorImpl());
    }

    /**
     * Constructor.
     * <P>
     */
    protected SoJpegDataCompressor(ConstructorCommand command, long nativeHandle) {
        // Used both by the public constructor and for wrapping existing native compressors.
        super(command, nativeHandle);
        initializeFields();
	}

    private native static long ctorImpl();
    static native String getClassTypeId();
}
