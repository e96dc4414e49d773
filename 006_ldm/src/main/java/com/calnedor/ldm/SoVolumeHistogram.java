package com.calnedor.ldm;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbBox3i32;
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.devices.SoBufferObject;
import com.calnedor.ldm.internal.JarInitializer;
import com.calnedor.ldm.internal.JniInitializer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.LongBuffer;
import java.util.Collection;

/*The class to use to collect and compute histograms.

`SoVolumeHistogram` is a class used to compute statistical information
such as min and max of a buffer of numbers regardless of its type. It
also computes the histogram being built by adding consecutives
buffers.

Histograms in `SoVolumeHistogram` are stored using 64-bit
unsigned integers.  These histograms cannot be kept in float or double
because one may need to accumulate a number of significant bits
greater than the mantissa size of floats and doubles.

To use an `SoVolumeHistogram`, first define its size by constructing it
from the largest type you might need to consider.

Once the min and max values you want to consider are known, use
the `setInputValueRange` method to define them.

Then start to accumulate the buffer values using `addValues` for
every slice added.
The resulting histogram can be obtained by calling the `getHistogram` method.
The `getHistogram` method returns the histogram and will issue an error
if the `SoVolumeHistogram` object is not filled yet.

The histogram contains 1, 2, 3, or 4 dimensions each containing
`getHistoSize` buckets, so that the coordinates inside the
histogram along every dimension is the binary value of the
buffer number bitwise and'ed with `getHistoSize()-1`.
The resulting histogram is stored in memory following the usual
ordering where the later coordinates are contiguous in memory.

Special values, such as undefined values, can lead to an empty histogram.
*/
public class SoVolumeHistogram extends Inventor {
    static {
        // Loads the native library before any native method of this class can be bound; it runs
        // once, when the class is first initialized.
        JarInitializer.checkInit();
    }

    /**
     * Constructs and initializes an <code>SoVolumeHistogram</code> from <code>type</code>.
     * <P>
     * Tries to find the smallest number of significant bits so that the min and max of
     * <code>type</code> can be represented.
     * <P>
     *
     * @param type <code>SbDataType</code> to use to set the histo size
     */
    public SoVolumeHistogram(SbDataType type) {
        // A null type is passed as the zero handle instead of throwing, so any rejection of a
        // missing type happens on the native side.
        this(ConstructorCommand.CreateInstance, ctorImpl(type != null? type.getNativeResourceHandle() : Inventor.ZeroHandle));
    }

    /**
     * Wraps an existing native handle. The command decides whether this object owns the native
     * histogram and must delete it (see createHandleForNativeResource).
     */
    protected SoVolumeHistogram(ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        // Runs after the superclass has attached the handle, so field setup can already call into
        // the native object.
        initializeFields();
    }

    /**
     * Accesses minimum value considered.
     * <P>
     * Sets the input value range. Must be set before the first call to addValues or an error will occur.
     * <P>
     * Each data buffer is a 1D array (1D layout) of values of any supported type.
     * The SoVolumeHistogram() constructor specifies the supported input types.
     * The input type is saved and if there's a mismatch between a new input type and the old one,
     * the addValues() method will fail and throw an error explaining that there's a type mismatch.
     * To change the input type, reconstruct a new SoVolumeHistogram.
     * <P>
     * The minimum input value is the lowest value represented in the histogram.
     * Values lower than this minimum value will fall in the first bin.
     * If this minimum value needs to be changed, reconstruct a new SoVolumeHistogram.
     * <P>
     *
     * @return Current minimum value defined
     */
    public long getMinValue() {
        // Returned as a long, so a fractional range bound set through setInputValueRange comes
        // back as an integer here; getMinValueD returns it as a double.
        return getMinValueImpl(getNativeResourceHandle());
    }

    /**
     * Sets the input value range. Must be set before the first call to addValues or an error will occur.
     * <P>
     * Each data buffer is a 1D array (1D layout) of values of any supported type.
     * The SoVolumeHistogram() constructor specifies the supported input types.
     * The input type is saved and if there's a mismatch between a new input type and the old one,
     * the addValues() method will fail and throw an error explaining that there's a type mismatch.
     * To change the input type, reconstruct a new SoVolumeHistogram.
     *<P>
     *
     * @param minValue Minimum value to be considered
     * @param maxValue Maximum value to be considered
     */
    public void setInputValueRange(double minValue,double maxValue) {
        // Must be called before the first addValues. The bounds are doubles, so the range can be
        // given for integer and floating-point input types alike.
        setInputValueRangeImpl(getNativeResourceHandle(),minValue,maxValue);
    }

    /**
     * Accesses maximum value considered.
     * <P>
     * Sets the input value range. Must be set before the first call to addValues or an error will occur.
     * <P>
     * Each data buffer is a 1D array (1D layout) of values of any supported type.
     * The SoVolumeHistogram() constructor specifies the supported input types.
     * The input type is saved and if there's a mismatch between a new input type and the old one,
     * the addValues() method will fail and throw an error explaining that there's a type mismatch.
     * To change the input type, reconstruct a new SoVolumeHistogram.
     *<P>
     * The maximum input value is the highest value represented in the histogram.
     * Values higher than this maximum value will fall in the last bin.
     * If this maximum value needs to be changed, reconstruct a new SoVolumeHistogram.
     * <P>
     *
     * @return Current maximum value defined
     */
    public long getMaxValue() {
        // Integer view of the upper bound; use getMaxValueD to get the double value.
        return getMaxValueImpl(getNativeResourceHandle());
    }

    /**
     * Adds one Z-ordered slice.
     * <P>
     * Adds a 1D array (1D layout) of values of any supported type.
     * The SoVolumeHistogram() constructor specifies the supported input type.
     * <P>
     * This Z-ordered slice begins after the end of the previously added buffer,
     * and represents a dim.x * dim.y parallelepiped.
     * The first buffer added will represent the first Z-slice.
     * The number of slices accumulated so far increases by one.
     * Time complexity is O(dimx*dimy).
     * <P>
     * The input buffer has usual Inventor 3D structure, which is (z, y, x) with x varying fastest.
     * <P>
     * This class can compute statistical information across consecutive XoY slices
     * stacked along the Z direction for a 3D buffer.
     * It can therefore be called multiple times to dynamically accumulate the histogram for successive values of Z.
     * <P>
     * The slice buffer might be bigger or equal to dim.x * dim.y.
     * This can be used to work on slices not starting at the origin of the buffer.
     * <P>
     *
     * @param data The input buffer can be a mapped read-only SoBufferObject.
     * @param dim Size of each added slice: x and y values represent the size of the slice, so dim.z must be equal to 1
     */
    public void addValues(SoBufferObject data,SbVec3i32 dim) {
        // A null buffer becomes the zero handle and a null dim becomes a null array, so the native
        // side receives these cases instead of a Java NullPointerException. dim is passed as its
        // backing int array of x, y and z.
        addValuesImpl1(getNativeResourceHandle(),data != null ? data.getNativeResourceHandle() : Inventor.ZeroHandle,dim != null ? dim.array : null);
    }

    /**
     * Returns integer histogram values as a <code>LongBuffer</code> view on the histogram's direct buffer.
     *
     * @return The histogram values.
     */
    public LongBuffer getDirectHistogram() {
    	// The native side returns a direct buffer over the histogram storage, so the returned view
    	// reads current counts without copying them into a Java array.
    	ByteBuffer buffer = (ByteBuffer) getDirectHistogramImpl(getNativeResourceHandle());
        
        // asLongBuffer uses the byte order of the ByteBuffer. Native code writes the 64-bit counts
        // in platform order, so a big-endian default buffer would read swapped values on
        // little-endian hosts.
        if (buffer.order() != ByteOrder.nativeOrder()) {
        	// order(...) changes the buffer in place and returns it; the assignment keeps the same
        	// buffer.
        	buffer = buffer.order(ByteOrder.nativeOrder());
        }
        // The view holds histogram length / 8 longs, one per bin. For example, a 256-bin histogram
        // backed by 2048 bytes gives 256 entries.
        return buffer.asLongBuffer();
    }
    
    private static native Object getDirectHistogramImpl(long nativeHandle);

    /**
     * Adds Z-ordered slices.
     * <P>
     * Adds a 1D array (1D layout) of values of any supported type.
     * The SoVolumeHistogram() constructor specifies the supported input type.
     * <P>
     * The input buffer has usual Inventor 3D structure, which is (z, y, x) with x varying fastest.
     * <P>
     * This class can compute statistical information across consecutive XoY slices
     * stacked along the Z direction for a 3D buffer.
     * It can therefore be called multiple times to dynamically accumulate the histogram for successive values of Z.
     * <P>
     * This alternate version can be used when numX, numY and numSlices fit in an int (< 2^32).
     * For huge number of values to add (greater than 2^32), the addValues(SoBufferObject, SbVec3i32) method must be used.
     * <P>
     *
     * @param data The input buffer can be a mapped read-only SoBufferObject.
     * @param numSlices The number of XoY slices to add from the input data. This number is currently limited to 2^31-1.
     */
    public void addValues(SoBufferObject data,int numSlices) {
        // numSlices is a Java int, so at most 2^31-1 slices can be added in one call.
        addValuesImpl(getNativeResourceHandle(),data != null ? data.getNativeResourceHandle() : Inventor.ZeroHandle,numSlices);
    }

    /**
     * Accesses the minimum value.
     * <P>
     *
     * @return Current minimum value computed
     */
    public double getMin() {
        return getMinImpl(getNativeResourceHandle());
    }

    /**
     * Accesses the maximum value.
     * <P>
     * This method performs a linear interpolation using the number of bins from 0 to m_histoSize-1.
     * If the maximum value requested is > m_histoSize-1, the value will be extrapolated.
     * The maximum value considered during input depends on the max value set using the setInputValueRange method.
     * However, one might be interested in extrapolating the max value beyond this max value.
     * The max will in no case be lower than the input max value set.
     * <P>
     * This linear extrapolation suits tests where a threshold overflow is determined in order to fill the histogram.
     * <P>
     * To retrieve the current max value considered, use the getMaxValue() method.
     * <P>
     *
     * @return Current maximum value computed
     */
    public double getMax() {
        return getMaxImpl(getNativeResourceHandle());
    }

    /**
     * Accesses the number of significant bits of the histogram.
     * <P>
     * At computation time, i.e. when you call addValues, you can ask for this number
     * to know how many bits are used by the current histogram.
     * In order to get correct data range, you can always call getMinValue()/getMaxValue() to get those values considered.
     * <P>
     * Valid only if histoSize not zero (otherwise returns 0).
     *<P>
     *
     * @return number of significant bits computed
     */
    public int getNumSignificantBits() {
       // Returns 0 while the histogram size is still 0.
       return getNumSignificantBitsImpl(getNativeResourceHandle());
    }

    /**
     * Accesses whole histogram.
     * <P>
     * Returned value may be invalid if the histo size is 0 (i.e. the histogram has not been computed yet).
     * In order to check it out, call getHistoSize() and throw an exception if histoSize == 0.
     * <P>
     * Inventor's histograms are made of 64 bit integers because you can have more additions than a 32 bit int value
     * and you'd get an int overflow setting the values back to zero, generating thus a non-monotone histogram function.
     * <P>
     *
     * @return Current histogram array
     */
    public long[] getHistogram () {
        // Returns a Java long[] filled by native code, unlike getDirectHistogram, which shares the
        // native storage.
        return getHistogramImpl(getNativeResourceHandle());
    }

    /**
     * Accesses bin(index) value.
     * <P>
     *
     * @param index Index of the desired bin value
     *
     * @return Current bin value at index
     */
    public long getNumValues(long index) {
    // index is a long because the histogram size is reported as a long.
    return getNumValuesImpl(getNativeResourceHandle(),index);
    }

    /**
     * Returns the value associated with the given bin index.
     * <P>
     *
     * @param index Index of the desired bin
     * @return Value associated with the bin, as an integer
     */
    public long getValue(long index) {
        return getValueImpl(getNativeResourceHandle(),index);
    }

    /**
     * Returns the value associated with the given bin index.
     * <P>
     *
     * @param index Index of the desired bin
     * @return Value associated with the bin, as a double
     */
    public double getValueD(long index) {
        return getValueDImpl(getNativeResourceHandle(),index);
    }

    /**
     * Computes the min and max of the data added.
     * <P>
     * Utility method that computes the min and max of the buffer of a given type of a SoBufferObject data.
     * Should take a Z-ordered slice, and can be called iteratively on different buffers.
     * Values are returned in an array of size two, the first value being the min, the second one being the max.
     * all of these values are thus processed in double, so no precision is lost using this algorithm.
     * <P>
     * The <code>undefinedValue</code> parameter can be used to provide a value that will not be taken into account.
     * This can be used for instance to provide the undefined value used when dealing with distance maps,
     * that can be averse to standard processing of min/max.
     * <P>
     * The input buffer is a Z-ordered slice of dimension dim.x * dim.y.
     * The offsets can be set using <code>offsets</code>.
     * They are applied in the usual order <code>(oz, oy, ox)</code>
     * These offsets can be used if the input buffer is bigger (dim could then correspond to hsize) in order to consider subparts of SoBufferObject.
     * <P>
     *
     * @param data Input buffer
     * @param undefinedValue Value that must not be taken into account for min/max computations
     * @param type Data type of the input data buffer
     * @param dim Number of elements for each input slice: currently 1D slices
     * @param offsets Usual SoVolumeMesh offsets (left/front/bottom)
     * @return Min and Max in an array of size 2
     */
    public static double[] computeMinMaxWithUndefined (SoBufferObject data, double undefinedValue, SbDataType type, SbVec3i32 dim, SbBox3i32 offsets) {
        // Single-element arrays act as output parameters that the native call fills in.
        double[] minResult = new double[1];
        double[] maxResult = new double[1];
        // Null arguments are passed as the zero handle or as a null array, and the native side
        // deals with them.
        computeMinMaxWithUndefinedImpl(data != null ? data.getNativeResourceHandle() : Inventor.ZeroHandle,undefinedValue,type != null ? type.getNativeResourceHandle() : Inventor.ZeroHandle,dim != null ? dim.array : null,offsets != null? offsets.array : null,minResult,maxResult);
        double[] result =  new double[2];
        // Result layout is fixed: index 0 holds the minimum and index 1 holds the maximum.
        result[0] = minResult[0];
        result[1] = maxResult[0];
        return result;
    }

    /**
     * Sets the undefined value.
     * <P>
     * The undefined value is the one that must not be taken into account for min/max computations.
     * <P>
     *
     * @param undefinedValue Value that must not be taken into account for min/max computations
     */
    public void setUndefinedValue (double undefinedValue) {
        setUndefinedValueImpl(getNativeResourceHandle(),undefinedValue);
    }

    /**
     * Returns the undefined value.
     * <P>
     *
     * @return Undefined value
     */
    public double getUndefinedValue () {
        return getUndefinedValueImpl(getNativeResourceHandle());
    }

    /**
     * Copies the other histogram state.
     * <P>
     * Precondition: the <code>other</code> parameter is not null and the histograms have the same size. It is also suggested to do not use this method in rendering.
     * <P>
     *
     * @param other Other SoVolumeHistogram from which to retrieve the state
     */
    public void setValue (SoVolumeHistogram other) {
        // Dereferences other directly, so a null argument throws NullPointerException before any
        // native call.
        setValueImpl(getNativeResourceHandle(),other.getNativeResourceHandle());
    }

    /**
     * Retrieves minimum value considered.
     * <P>
     *
     * @return Minimum value considered
     */
    public double getMinValueD () {
        return getMinValueDImpl(getNativeResourceHandle());
    }

    /**
     * Sets a histogram according to the passed values.
     * <P>
     * Throws an error if either collection is null.
     * <P>
     *
     * @param histo Histogram to set
     * @param values Values to set
     */
    public void set (Collection<Long> histo,Collection<Double> values) {
        // Both checks run before any copying. Note that here histo is checked and copied before
        // values is checked.
        if (histo == null)
            throw new IllegalArgumentException("histo cannot be null");
        // Unboxes the collection into a primitive array for JNI. The array is sized from size(),
        // so the collection must not change during iteration.
        long[] histo0 = new long[histo.size()];
        int index0 = 0;
        // Unboxing a null element throws NullPointerException.
        for(long in0 : histo) {
            histo0[index0++] = in0;
        }
        if (values == null)
            throw new IllegalArgumentException("values cannot be null");
        // values is copied separately, and its length is not compared with histo here.
        double[] values1 = new double[values.size()];
        int index1 = 0;
        for(double in1 : values) {
            values1[index1++] = in1;
        }
        // Both arrays are passed as copies, so later changes to the collections do not affect the
        // histogram.
        setImpl1(getNativeResourceHandle(),histo0,values1);
    }

    /**
     * Sets a histogram.
     * <P>
     * Throws an error if histo collection is null.
     *<P>
     *
     * @param histo Histogram to set
     */
    public void set (Collection<Long> histo) {
        if (histo == null)
            throw new IllegalArgumentException("histo cannot be null");
        // The same unboxing copy as in the two-argument set; a null element throws
        // NullPointerException.
        long[] histo0 = new long[histo.size()];
        int index0 = 0;
        for(long in0 : histo) {
            histo0[index0++] = in0;
        }
        setImpl(getNativeResourceHandle(),histo0);
    }

    /**
     * Retrieves maximum value considered.
     * <P>
     *
     * @return Maximum value considered
     */
    public double getMaxValueD () {
        return getMaxValueDImpl(getNativeResourceHandle());
    }

    /**
     * Adds values from a 3D buffer.
     * <P>
     * It is possible to query the histogram for intermediate histograms
     * by accessing it using the getHistogram() method.
     * <P>
     *
     * @param data The input buffer (possibly mapped read-only)
     * @param dim Size of the bounding box containing the computation area in x, y, and z
     * @param offsets Usual SoVolumeMesh offsets (front/left/bottom)
     */
    public void addValues (SoBufferObject data, SbVec3i32 dim, SbBox3i32 offsets) {
        // offsets are passed as the box's backing int array; a null box becomes a null array.
        addValuesImpl2(getNativeResourceHandle(),data != null ? data.getNativeResourceHandle() : Inventor.ZeroHandle,dim != null ? dim.array : null,offsets != null ? offsets.array : null);
    }

    /**
     * Computes the min and max of the data added.
     * <P>
     * Utility method that computes the min and max of the buffer of a given type of a SoBufferObject data.
     * Should take a Z-ordered slice, and can be called iteratively on different buffers.
     * Values are returned in an array of size two, the first value being the min, the second one being the max.
     * all of these values are thus processed in double, so no precision is lost using this algorithm.
     * <P>
     * The input buffer is a Z-ordered slice of dimension dim.x * dim.y.
     * The offsets can be set using <code>offsets</code>.
     * They are applied in the usual order <code>(oz, oy, ox)</code>
     * These offsets can be used if the input buffer is bigger (dim could then correspond to hsize) in order to consider subparts of SoBufferObject.
     * <P>
     *
     * @param data Input buffer
     * @param type Data type of the input buffer
     * @param dim Number of elements for each input slice: currently 1D slices
     * @param offsets Usual SoVolumeMesh offsets (left/front/bottom)
     * @return Min and Max in an array of size 2
     */
    public static double[] computeMinMax (SoBufferObject data, SbDataType type, SbVec3i32 dim, SbBox3i32 offsets) {
        double[] minResult = new double[1];
        double[] maxResult = new double[1];
        // Same output-parameter pattern as computeMinMaxWithUndefined, without an undefined value
        // to skip.
        computeMinMaxImpl(data != null ? data.getNativeResourceHandle() : Inventor.ZeroHandle,type != null ? type.getNativeResourceHandle() : Inventor.ZeroHandle,dim != null ? dim.array : null,offsets != null? offsets.array : null,minResult,maxResult);
        double[] result =  new double[2];
        result[0] = minResult[0];
        result[1] = maxResult[0];
        return result;
    }

    /**
     * Accesses the internal number of bins of the histogram along one line.
     * <P>
     * Returns zero until the histogram is actually filled.
     * <P>
     *
     * @return Current size
     */
    public long getHistoSize() {
       // Returns 0 until values have been added, which is how callers tell that the histogram is
       // still empty.
       return getHistoSizeImpl(getNativeResourceHandle());
    }

    /**
     * Only instances created here own their native object and delete it. Handles that wrap
     * existing objects use the generic handle, which does not delete anything.
     */
    protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand command, long nativeHandle) {
		return ((command == ConstructorCommand.CreateInstance) ? new NativeResourceHandle(this, nativeHandle, command) : new com.calnedor.internal.NativeResourceHandle(this, nativeHandle, command));
	}

    private static native long ctorImpl(long type);
    private static native double getMinImpl(long nativeHandle);
    private static native double getMaxImpl(long nativeHandle);
    private static native long getMinValueImpl(long nativeHandle);
    private static native long getMaxValueImpl(long nativeHandle);
    private static native double getMinValueDImpl(long nativeHandle);
    private static native double getMaxValueDImpl(long nativeHandle);
    private static native void setInputValueRangeImpl(long nativeHandle, double minValue, double maxValue);
    private static native void addValuesImpl(long nativeHandle, long data, int numSlices);
    private static native void addValuesImpl1(long nativeHandle, long data, int[] dim);
    private static native void addValuesImpl2(long nativeHandle, long data, int[] dim, int[] offsets);
    private static native int getNumSignificantBitsImpl(long nativeHandle);
    private static native long[] getHistogramImpl(long nativeHandle);
    private static native long getHistoSizeImpl(long nativeHandle);
    private static native long getNumValuesImpl(long nativeHandle, long index);
    private static native long getValueImpl(long nativeHandle, long index);
    private static native double getValueDImpl(long nativeHandle, long index);
    private static native void computeMinMaxWithUndefinedImpl(long data, double undefinedValue, long type, int[] dim, int[] offsets, double[] minResult, double[] maxResult);
    private static native void computeMinMaxImpl(long data, long type, int[] dim, int[] offsets, double[] minResult, double[] maxResult);
    private static native void setUndefinedValueImpl(long nativeHandle, double undefinedValue);
    private static native double getUndefinedValueImpl(long nativeHandle);
    private static native void setValueImpl(long nativeHandle, long other);
    private static native void setImpl(long nativeHandle, long[] histo);
    private static native void setImpl1(long nativeHandle, long[] histo, double[] values);

    /**
     * Owning handle: releasing it frees the native histogram through deleteNativeHandleImpl.
     */
    private static final class NativeResourceHandle extends DeletableNativeResourceHandle {
    	static {
    		// Ensures the JNI library is ready before deleteNativeHandleImpl can be bound.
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
