package com.calnedor.inventor;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.inventor.internal.JniInitializer;

import java.awt.Dimension;

/**
 * A viewport region.<br>
 * <br>
 * This class represents a viewport region. It contains the window's size in pixels, the viewport origin and the
 * viewport dimension.<br>
 * The viewport origin and sizes are normalized ([0,1]).<br>
 * <br>
 * The viewport can be redefined using {@link #setViewport(SbVec2f, SbVec2f)} or
 * {@link #setViewportPixels(SbVec2i32, SbVec2i32)}. The current values can be retrieved with
 * {@link #getViewportSize()} and {@link #getViewportOrigin()}.
 */
public class SbViewportRegion extends Inventor {

    /**
     * Used only for natively created instances, so only those are deleted through
     * deleteNativeHandleImpl on release.
     */
    private static final class NativeResourceHandle extends DeletableNativeResourceHandle {
        static {
            JniInitializer.checkInit();
        }

        private static native void deleteNativeHandleImpl(long nativeHandle);

        public NativeResourceHandle(Inventor owner, long handle, ConstructorCommand cmd) {
            super(owner, handle, cmd);
        }

        @Override
        protected void deleteNativeHandle(long nativeHandle) {
            NativeResourceHandle.deleteNativeHandleImpl(nativeHandle);
        }

    }

    /**
     * Creates a new viewport region corresponding to a window size.
     *
     * @param dimension window size; width and height are narrowed to short
     */
    public SbViewportRegion(Dimension dimension) {
        // Casting to short wraps any width or height above 32767, e.g. 40000 becomes -25536.
        this((short) dimension.width, (short) dimension.height);
    }

    private static native void toArrayImpl(long nativeHandle, long[] value);

    private static native void getViewportOriginPixelsImpl(long nativeHandle, short[] originPix);

    private static native void getViewportSizeImpl(long nativeHandle, float[] vector);

    private static native void getViewportSizePixelsi32Impl(long nativeHandle, int[] value);

    private static native void getViewportSizePixelsImpl(long nativeHandle, short[] value);

    private static native void getViewportOriginImpl(long nativeHandle, float[] orig);

    private static native void setViewportPixelsImpl1(long nativeHandle, short[] originPix, short[] sizePix);

    private static native void setViewportPixelsImpl(long nativeHandle, short x, short y, short xSize, short ySize);

    private static native void setViewportPixelsImpl2(long nativeHandle, int[] originPix, int[] sizePix);

    private static native void getWindowSizei32Impl(long nativeHandle, int[] size);

    private static native void getWindowSizeImpl(long nativeHandle, short[] size);

    private static native boolean equalsImpl(long nativeHandle, long sourceHandle);

    private static native void normalizeImpl(long nativeHandle, short[] pointPix, float[] pointNormalized);

    private static native void setValueImpl(long nativeHandle, long sourceHandle);

    private static native float getPixelsPerPointImpl(long nativeHandle);

    private static native void scaleWidthImpl(long nativeHandle, float ratio);

    private static native float getViewportAspectRatioImpl(long nativeHandle);

    private static native void scaleHeightImpl(long nativeHandle, float ratio);

    private static native float getPixelsPerInchImpl(long nativeHandle);

    private static native void setPixelsPerInchImpl(long nativeHandle, float ppi);

    private static native long ctorImpl2(short[] windowSize, float ppi);

    private static native long ctorImpl();

    private static native void setWindowSizeImpl2(long nativeHandle, int[] windowSize);

    private static native void setWindowSizeImpl(long nativeHandle, short x, short y);

    private static native long ctorImpl3(final int[] windowsSize, final float ppi);

    private static native long ctorImpl1(final short x, final short y, final float ppi);

    private static native long ctorImpl4(final long vr);

    private static native void getViewportOriginPixelsi32Impl(long nativeHandle, int[] originPix);

    private static native void setViewportImpl(long nativeHandle, float xorig, float yorig, float xsize, float ysize);

    private static native void setWindowSizeImpl1(long nativeHandle, short[] windowSize);

    private static native void setViewportImpl1(long nativeHandle, float[] orig, float[] size);

    /**
     * All public constructors end here; the native handle is bound before initializeFields runs.
     */
    protected SbViewportRegion(ConstructorCommand cmd, final long nativeHandle) {
        super(cmd, nativeHandle);
        initializeFields();
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(final ConstructorCommand cmd,
            final long handle) {
        // Handles wrapping an existing native object use the generic handle type, while only
        // CreateInstance gets this class's deleting handle.
        if (cmd != ConstructorCommand.CreateInstance) {
            return new com.calnedor.internal.NativeResourceHandle(this, handle, cmd);
        } else {
            return new NativeResourceHandle(this, handle, cmd);
        }
    }

    /**
     * Creates a new viewport region
     *
     * @param windowSize
     */
    public SbViewportRegion(SbVec2i32 windowSize) {
        // A ratio of 1.0 is passed as the pixels-per-inch argument.
        this(windowSize, 1.0f);
    }

    /**
     * Creates a new viewport region corresponding to a window size.
     *
     * @param windowSize
     */
    public SbViewportRegion(SbVec2s windowSize) {
        this(windowSize, 1.0f);
    }

    /**
     * Creates a new viewport region corresponding to a window size.
     *
     * @param x_pixel x size
     * @param y_pixel y size
     */
    public SbViewportRegion(short x_pixel, short y_pixel) {
        this(x_pixel, y_pixel, 1.0f);
    }

    /**
     * Returns viewport normalized point. (normalizedPt=<i>point</i>/windowSize).
     *
     * @param pointPix
     * @return
     */
    public SbVec2f normalize(SbVec2s pointPix) {
        final SbVec2f pointOret = new SbVec2f();
        SbViewportRegion.normalizeImpl(getNativeResourceHandle(), (pointPix != null ? pointPix.array : null),
                (pointOret != null ? pointOret.array : null));
        return pointOret;
    }

    /**
     * Creates an array of viewport regions filled from a native array.
     *
     * @param structNative
     * @param count
     * @return
     */
    public static SbViewportRegion[] toArray(long structNative, long count) {

        // Each placeholder region gets its own native object, whose handle is passed for the
        // native side to fill from the source array.
        SbViewportRegion[] cmds = new SbViewportRegion[(int) count];
        long[] pSbViewportRegions = new long[(int) count];
        for (int index = 0; index < count; index++) {
            cmds[index] = new SbViewportRegion();
            pSbViewportRegions[index] = cmds[index].getNativeResourceHandle();
        }

        SbViewportRegion.toArrayImpl(structNative, pSbViewportRegions);
        return cmds;
    }

    /**
     * Returns the number of pixels per point.
     *
     * @return Pixels per point-size ratio.
     */
    public float getPixelsPerPoint() {
        return SbViewportRegion.getPixelsPerPointImpl(getNativeResourceHandle());
    }

    /**
     * Creates a new viewport region corresponding to a window size.<br>
     * <br>
     * (note: DPI parameter is deprecated, prefer {@link #SbViewportRegion(SbVec2s)} per default.)
     *
     * @param windowSize The size of the window on which the Open Inventor scene is to be rendered, in pixels.
     * @param dpi
     */
    public SbViewportRegion(SbVec2s windowSize, float dpi) {
        this(ConstructorCommand.CreateInstance,
             SbViewportRegion.ctorImpl2((windowSize != null ? windowSize.array : null), dpi));
    }

    /**
     * Creates a new viewport region.
     */
    public SbViewportRegion() {
        this(ConstructorCommand.CreateInstance, SbViewportRegion.ctorImpl());
    }

    /**
     * Sets the viewport region to be the same as the source viewport region.
     *
     * @param sourceRegion
     */
    public void setValue(SbViewportRegion sourceRegion) {
        // Both regions must still hold live handles; a null source throws NullPointerException.
        SbViewportRegion.setValueImpl(getNativeResourceHandle(), sourceRegion.getNativeResourceHandle());
    }

    /**
     * Creates a new viewport region corresponding to a window size.<br>
     * <br>
     * (The dpi parameter is deprecated, prefer SbViewportRegion(short x_pixel, short y_pixel) per default.)
     *
     * @param x_pixel x size
     * @param y_pixel y size
     * @param dpi
     */
    public SbViewportRegion(short x_pixel, short y_pixel, float dpi) {
        this(ConstructorCommand.CreateInstance, SbViewportRegion.ctorImpl1(x_pixel, y_pixel, dpi));
    }

    /**
     * Sets the viewport origin and size in pixels.
     *
     * @param x_pixel
     * @param y_pixel
     * @param xSize
     * @param ySize
     */
    public void setViewportPixels(short x_pixel, short y_pixel, short xSize, short ySize) {
        SbViewportRegion.setViewportPixelsImpl(getNativeResourceHandle(), x_pixel, y_pixel, xSize, ySize);
    }

    /**
     * Compares two viewport region. Note: Both viewports regions must exist and not be disposed.
     *
     * @param sourceObject
     */
    @Override
    public boolean equals(final Object sourceObject) {
        // Any non-region returns false before native access; comparing with a disposed region
        // throws from the handle getter.
        if (sourceObject == this) {
            return true;
        } else if (!(sourceObject instanceof SbViewportRegion)) {
            return false;
        }
        SbViewportRegion sourceRegion = (SbViewportRegion) sourceObject;
        return SbViewportRegion.equalsImpl(getNativeResourceHandle(), sourceRegion.getNativeResourceHandle());
    }

    /**
     * Gets the viewport origin (in pixels).
     */
    public SbVec2s getViewportOriginPixels() {
        final SbVec2s orjg = new SbVec2s();
        SbViewportRegion.getViewportOriginPixelsImpl(getNativeResourceHandle(), (orjg != null ? orjg.array : null));
        return orjg;
    }

    /**
     * Gets the viewport origin (in normalized coordinates [0.0; 1.0]).
     *
     * @return
     */
    public SbVec2f getViewportOrigin() {
        final SbVec2f orig = new SbVec2f();
        SbViewportRegion.getViewportOriginImpl(getNativeResourceHandle(), (orig != null ? orig.array : null));
        return orig;
    }

    /**
     * Sets the width and height of the window, in pixels.
     *
     * @param windowSize
     */
    public void setWindowSize(SbVec2i32 windowSize) {
        SbViewportRegion.setWindowSizeImpl2(getNativeResourceHandle(), (windowSize != null ? windowSize.array : null));
    }

    /**
     * Gets the viewport size.
     *
     * @return The size of the viewport, in normalized coordinates ([0, 1]).
     */
    public SbVec2f getViewportSize() {
        final SbVec2f size = new SbVec2f();
        SbViewportRegion.getViewportSizeImpl(getNativeResourceHandle(), (size != null ? size.array : null));
        return size;
    }

    /**
     * Gets the viewport origin in pixels.
     *
     * @return the viewport origin, in pixels
     */
    public SbVec2i32 getViewportOriginPixelsi32() {
        final SbVec2i32 originPix = new SbVec2i32();
        SbViewportRegion.getViewportOriginPixelsi32Impl(getNativeResourceHandle(),
                (originPix != null ? originPix.array : null));
        return originPix;
    }

    /**
     * Sets the size and origin of the viewport, in normalized coordinates.
     *
     * @param originX
     * @param originY
     * @param sizeX
     * @param sizeY
     */
    public void setViewport(float originX, float originY, float sizeX, float sizeY) {
        SbViewportRegion.setViewportImpl(getNativeResourceHandle(), originX, originY, sizeX, sizeY);
    }

    /**
     * Sets viewport origin and size with (x,y) tuples, in pixels.
     *
     * @param originPix Viewport origin.
     * @param sizePix Viewport size.
     * @see #setViewport(float, float, float, float)
     */
    public void setViewportPixels(SbVec2i32 originPix, SbVec2i32 sizePix) {
        SbViewportRegion.setViewportPixelsImpl2(getNativeResourceHandle(), originPix != null ? originPix.array : null,
                                                sizePix != null ? sizePix.array : null);
    }

    /**
     * Sets viewport origin and size with (x,y) tuples, in pixels.
     *
     * @param originPix Viewport origin.
     * @param sizePix Viewport size.
     * @see #setViewport(float, float, float, float)
     */
    public void setViewportPixels(SbVec2s originPix, SbVec2s sizePix) {
        SbViewportRegion.setViewportPixelsImpl1(getNativeResourceHandle(), originPix != null ? originPix.array : null,
                                                sizePix != null ? sizePix.array : null);
    }

    /**
     * Sets viewport origin and size with vectors.
     *
     * @param orig Viewport origin.
     * @param size Viewport size.
     * @see #setViewport(float, float, float, float)
     */
    public void setViewport(SbVec2f orig, SbVec2f size) {
        SbViewportRegion.setViewportImpl1(getNativeResourceHandle(), orig != null ? orig.array : null,
                                          size != null ? size.array : null);
    }

    /**
     * Gets the window size, in pixels.
     *
     * @return
     */
    public SbVec2i32 getWindowSizei32() {
        final SbVec2i32 assignedSize = new SbVec2i32();
        SbViewportRegion.getWindowSizei32Impl(getNativeResourceHandle(), assignedSize.array);
        return assignedSize;
    }

    /**
     * Gets the window size, in pixels.
     *
     * @return Window size as 2D-vector, in pixels
     */
    public SbVec2s getWindowSize() {
        final SbVec2s assignedSize = new SbVec2s();
        SbViewportRegion.getWindowSizeImpl(getNativeResourceHandle(), assignedSize.array);
        return assignedSize;
    }

    /**
     * Scales the height by ratio.
     *
     * @param ratio Height ratio
     */
    public void scaleHeight(float ratio) {
        SbViewportRegion.scaleHeightImpl(getNativeResourceHandle(), ratio);
    }

    /**
     * Copy constructor.
     *
     * @param viewportRegion to be cloned
     */
    public SbViewportRegion(final SbViewportRegion viewportRegion) {
        // A null source passes the zero handle to the native constructor instead of throwing.
        this(ConstructorCommand.CreateInstance,
             SbViewportRegion.ctorImpl4(viewportRegion != null ? viewportRegion.getNativeResourceHandle().longValue()
                     : ZeroHandle));
    }

    /**
     * Sets the viewport region's pixels per inch.
     *
     * @param pix_inch
     */
    public void setPixelsPerInch(float pix_inch) {
        SbViewportRegion.setPixelsPerInchImpl(getNativeResourceHandle(), pix_inch);
    }

    /**
     * Returns the number of viewport region pixels per inch.
     *
     * @return
     */
    public float getPixelsPerInch() {
        return SbViewportRegion.getPixelsPerInchImpl(getNativeResourceHandle());
    }

    /**
     * Creates a new viewport region corresponding to a window size.<br>
     * <br>
     * (The dpi parameter is deprecated, prefer SbViewportRegion(SbVec2i32 windowSize) per default.)
     *
     * @param windowSize size of the window on which the Inventor scene is to be rendered, in pixels.
     * @param pix_inch
     */
    public SbViewportRegion(SbVec2i32 windowSize, float pix_inch) {
        // The same null handling as the short variant: a null size reaches native code as a null
        // array.
        this(ConstructorCommand.CreateInstance, SbViewportRegion.ctorImpl3((windowSize != null ? windowSize.array
                : null), pix_inch));

    }

    /**
     * Scales the width of the viewport region by ratio.
     *
     * @param ratio
     */
    public void scaleWidth(float ratio) {
        SbViewportRegion.scaleWidthImpl(getNativeResourceHandle(), ratio);
    }

    /**
     * Gets the viewport size.
     *
     * @return The size of the viewport, in pixels.
     */
    public SbVec2s getViewportSizePixels() {
        final SbVec2s size = new SbVec2s();
        SbViewportRegion.getViewportSizePixelsImpl(getNativeResourceHandle(), (size != null ? size.array : null));
        return size;
    }

    /**
     * Sets the width and height of the window, in pixels.
     *
     * @param windowSize
     */
    public void setWindowSize(SbVec2s windowSize) {
        SbViewportRegion.setWindowSizeImpl1(getNativeResourceHandle(), (windowSize != null ? windowSize.array : null));
    }

    /**
     * Gets the viewport size.
     *
     * @return The size of the viewport, in pixels.
     */
    public SbVec2i32 getViewportSizePixelsi32() {
        final SbVec2i32 size = new SbVec2i32();
        SbViewportRegion.getViewportSizePixelsi32Impl(getNativeResourceHandle(),
                                                      (size != null ? size.array : null));
        return size;
    }

    /**
     * Returns the viewport region aspect ratio, in pixels.
     *
     * @return Viewport region's aspect ratio, in pixels
     */
    public float getViewportAspectRatio() {
        return SbViewportRegion.getViewportAspectRatioImpl(getNativeResourceHandle());
    }

    /**
     * Sets the width and height of the window, in pixels.
     *
     * @param x
     * @param y
     */
    public void setWindowSize(short x, short y) {
        SbViewportRegion.setWindowSizeImpl(getNativeResourceHandle(), x, y);
    }
}
