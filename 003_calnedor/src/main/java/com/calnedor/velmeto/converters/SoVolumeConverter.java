package com.calnedor.velmeto.converters;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.ldm.converters.SoBaseLDMConverter;
import com.calnedor.ldm.readers.SoVolumeReader;
import com.calnedor.velmeto.internal.JarInitializer;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Hashtable;

/**
 * Converter whose native counterpart calls back into the Java instance
 * registered for its native handle (tile sampling, progress, XML tags and
 * reader lookup).
 * 
 * @see com.calnedor.ldm.readers.SoVolumeReader
 */
public class SoVolumeConverter extends SoBaseLDMConverter {

    private static native long ctorImpl();

    protected SoVolumeConverter(Inventor.ConstructorCommand arg0, long arg1) {
        super(arg0, arg1);
        initializeFields();

    }

    /**
     * Creates a new instance of the SoVolumeConverter object.
     */
    public SoVolumeConverter() {
        this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());

        // Registers this instance under its native handle so the static notify callbacks can find
        // it; an instance built through the protected constructor is never registered.
        ConvertersTable.put(getNativeResourceHandle(), new WeakReference<SoVolumeConverter>(this));
    }

    protected void finalize() {
        // Drops the table entry once the instance is collected; the table holds it only weakly.
        ConvertersTable.remove(getNativeResourceHandle());
    }

    private SoVolumeReader m_reader;

    /**
     * Sets the reader whose native handle is handed to the native converter.
     * 
     * @param reader reader, or null for none
     * 
     * @see com.calnedor.ldm.readers.SoVolumeReader
     */
    public void setReader(SoVolumeReader reader) {
        // Only the reference is stored; the reader's native handle is read each time the native
        // side asks for it.
        m_reader = reader;
    }

    /**
     * Samples a tile through the native converter.
     * 
     * @param   size        Dimensions of the tile.
     * @param   tileID      Second value passed on to the native converter.
     * @param   mipmapLevel Third value passed on to the native converter.
     * @param   data        output data
     * @param   labeledData  output data
     * 
     * @see com.calnedor.ldm.converters.SoBaseLDMConverter
     */
    public void sampleTile(SbVec3i32 size, int tileID, int mipmapLevel, ByteBuffer[] data, ByteBuffer labeledData) {
        sampleTileNativ(getNativeResourceHandle(), size.array, tileID, mipmapLevel, data, labeledData);
    }

    private static native void sampleTileNativ(long object, int[] size, int tileID, int mipmapLevel, ByteBuffer[] data,
            ByteBuffer labeledData);

    /**
     * Called from native code with the tile size split into x, y, z; the handle selects the
     * registered Java converter.
     */
    private static void notifySampleTile(long handle, int x, int y, int z, int tileID, int mipmapLevel,
            ByteBuffer[] data, ByteBuffer labeledData) {

        // Buffers arrive without a set byte order, so each one is switched to native order before
        // Java code reads multi-byte values.
        for (ByteBuffer buffer : data) {
            if (null != buffer) {
                // null means no allocation (ie no real data at all)
                buffer.order(ByteOrder.nativeOrder());
            }
        }

        // Unlike the data entries, labeledData is not null-checked here; a null value would throw
        // before the try block.
        labeledData.order(ByteOrder.nativeOrder());

        // An unregistered handle, or a collected converter, yields null, and the resulting
        // NullPointerException is caught and printed below.
        SoVolumeConverter converter = converterOf(handle);
        try {
            converter.sampleTile(new SbVec3i32(x, y, z), tileID, mipmapLevel, data, labeledData);
        } catch (Exception e) {
            // Exceptions are printed rather than propagated so that none crosses back into the
            // native caller.
            e.printStackTrace();
        }
    }

    /**
     * Called back from the native converter to report progress.
     * 
     * @param i Current progress value.
     * @param size The size of the provided value.
     * @return Whether to continue (<tt>TRUE</tt> by default).
     */
    public boolean progress(int i, int size) {
        // Subclasses override this to report progress; returning false asks the native converter
        // to stop.
        return true;
    }

    private static boolean notifyProgress(long handle, int i, int size) {

        SoVolumeConverter converter = converterOf(handle);
        try {
            return converter.progress(i, size);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception, so a failing callback stops the conversion.
        return false;
    }

    /**
     * Returns XML tags for the native converter.
     * <P>
     * Returns null by default.
     * 
     * @return XML tags, or null.
     */
    public String getXmlTags() {
        return null;
    }

    private static String notifyGetXmlTags(long handle) {

        SoVolumeConverter converter = converterOf(handle);
        try {
            return converter.getXmlTags();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failing override behaves like the default and returns null.
        return null;
    }

    /**
     * Maps native handle to converter for the static callbacks; Hashtable synchronizes access from
     * callback threads. The converters are held weakly, so that the table does not keep them.
     */
    private static Hashtable<Long, WeakReference<SoVolumeConverter>> ConvertersTable = new Hashtable<Long, WeakReference<SoVolumeConverter>>();

    private static SoVolumeConverter converterOf(long handle) {
        WeakReference<SoVolumeConverter> converter = ConvertersTable.get(handle);
        return converter == null ? null : converter.get();
    }

    static {
        JarInitializer.checkInit();
    }

    private long getNativReader() {
        if (null == m_reader) {
            // Without a reader the native side receives the zero handle.
            return ZeroHandle;
        }

        return m_reader.getNativeResourceHandle();
    }

    private static long notifyGetReader(long handle) {
        SoVolumeConverter converter = converterOf(handle);
        try {
            return converter.getNativReader();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Zero, like ZeroHandle above, tells the native side that no reader is available.
        return 0;
    }
}
