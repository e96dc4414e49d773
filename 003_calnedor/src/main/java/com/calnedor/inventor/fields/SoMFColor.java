/*
 * Java view of a native multi-value color field in which each color is three floats. Colors come
 * in as SbColor or SbVec3f objects, three separate floats, 3-element arrays, flat float arrays
 * grouped in threes, arrays of float arrays, or a direct ByteBuffer, with separate setters for HSV
 * input. Each setter calls its onSet hook from SoMField before any argument check, then passes the
 * data to native code. Reads return new SbColor objects, a read-only FloatBuffer over memory
 * supplied by native code, or, from startEditing, a writable FloatBuffer.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec3f;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class SoMFColor extends com.calnedor.inventor.fields.SoMField {
	
    private static native long ctorImpl();
    
    /**
     * @param container
     * @param name
     * @param type
     */
    public SoMFColor(SoFieldContainer container, java.lang.String name, SoField.FieldTypes type) {
    	// The native field is created first and then attached to the container under name with the
    	// type's int value; a null container sends handle 0.
    	this(Inventor.ConstructorCommand.CreateInstance,ctorImpl());
    	addFieldToContainerNative(getNativeResourceHandle(), ((container==null)?0:container.getNativeResourceHandle()), name, type.getValue());
    }
    
    private native static void addFieldToContainerNative(long arg0,long arg1,java.lang.String arg2,int arg3);
    static native String getClassTypeId();
    
    public void disableDeleteValues() {
    	disableDeleteValuesImpl(getNativeResourceHandle());
    }
    
    private static native void disableDeleteValuesImpl(final long arg0);
    
    public void finishEditing() {
    	finishEditingImpl(getNativeResourceHandle());
    }
    
    private static native void finishEditingImpl(final long arg0);
    
    /**
     * @param arg0
     * @return int
     */
    public int find(SbColor arg0) {
    	return find(arg0,false);
    }
    
    /**
     * @param arg0
     * @param arg1
     * @return int
     */
    public int find(SbColor arg0,boolean arg1) {
    	// Passes the SbColor's array field itself, or null when arg0 is null, so native code reads
    	// the current components.
    	return findImpl(getNativeResourceHandle(), ((arg0==null)?null:arg0.array), arg1);
    }
    
    private static native int findImpl(final long arg0,float[] arg1,boolean arg2);
    
    /**
     * @return java.nio.FloatBuffer
     */
    public java.nio.FloatBuffer getDirectValues(int arg0) {
    	// Returns null for an empty field before any range check; otherwise arg0 must lie in 0 to
    	// getNum()-1, as in getValues.
    	if(getNum() == 0) {
    		return null;
    	}
    	if((arg0 < 0) || (arg0 >= getNum())) {
    	    throw new IndexOutOfBoundsException("Index " + arg0 + " is out of range 0 <= start < " + getNum());
    	}
        java.nio.ByteBuffer buffer = (java.nio.ByteBuffer)getDirectValuesImpl(getNativeResourceHandle(), arg0);
        // The buffer is set to native order before the float view is made, because a ByteBuffer
        // reports big-endian order by default. The returned view is read-only, so a put through it
        // throws ReadOnlyBufferException.
        if(buffer.order() != java.nio.ByteOrder.nativeOrder()) {
            buffer = buffer.order(java.nio.ByteOrder.nativeOrder());
        }
        return buffer.asFloatBuffer().asReadOnlyBuffer();
    }
    
    private static native java.lang.Object getDirectValuesImpl(final long arg0,int arg1);
    
    /**
     * @param arg0
     * @return com.calnedor.inventor.SbColor
     */
    public com.calnedor.inventor.SbColor getValueAt(int arg0) {
    	// A new SbColor is filled in place through its array, so each call returns a new object.
    	SbColor colorArg = new SbColor();
    	getValueAtImpl(getNativeResourceHandle(), arg0, colorArg.array);
    	return colorArg;
    }
    
    private static native void getValueAtImpl(final long arg0,int arg1,float[] arg2);
    
    /**
     * @param arg0
     * @return com.calnedor.inventor.SbColor[]
     */
    public com.calnedor.inventor.SbColor[] getValues(int arg0) {
    	if(getNum() == 0) {
    		return null;
    	}
    	if((arg0 < 0) || (arg0 >= getNum())) {
    	    throw new IndexOutOfBoundsException("Index " + arg0 + " is out of range 0 <= start < " + getNum());
    	}
    	// Wraps the native array handle into getNum() - arg0 colors, running from arg0 to the end;
    	// with 5 colors and arg0 = 2, three SbColor objects come back.
    	return (SbColor[]) SbColor.toArray(getValuesImpl(getNativeResourceHandle(), arg0), getNum() - arg0);
    }
    
    private static native long getValuesImpl(final long arg0,int arg1);
    
    public java.nio.FloatBuffer startEditing() {
    	// Unlike getDirectValues, there is no empty-field or index check, and the float view is
    	// writable; the buffer is put into native order the same way before the view is taken.
    	ByteBuffer colorArray = (ByteBuffer) startEditingImpl(getNativeResourceHandle());
    	
    	if (colorArray.order() != ByteOrder.nativeOrder()) {
			// Convert to native endian
    		colorArray = colorArray.order(ByteOrder.nativeOrder());
		}
		
        FloatBuffer buffer = colorArray.asFloatBuffer();
        return buffer;
    }
    
    private static native java.lang.Object startEditingImpl(final long arg0);
    
    /**
     * @param arg0
     * @return void
     */
    public void set1HSVValue(int arg0,float arg1,float arg2,float arg3) {
    	onSet1Value(arg0);
    	set1HSVValueImpl(getNativeResourceHandle(), arg0, arg1, arg2, arg3);
    }
    
    private static native void set1HSVValueImpl(final long arg0,int arg1,float arg2,float arg3,float arg4);
    
    /**
     * @return void
     */
    public void set1HSVValue(int arg0,float[] arg1) {
    	// onSet1Value runs before the length check, so a wrong-sized or null array still reaches
    	// the hook before the exception.
    	onSet1Value(arg0);
    
    	if(arg1.length != 3) {
    	    	throw new IllegalArgumentException("Expected size is 3");
    	}
    
    	set1HSVValueImpl1(getNativeResourceHandle(), arg0, arg1);
    }
    
    private static native void set1HSVValueImpl1(final long arg0,int arg1,float[] arg2);
    
    /**
     * @param arg0
     * @param arg1
     * @return void
     */
    public void set1Value(int arg0,SbColor arg1) {
    	onSet1Value(arg0);
    	set1ValueImpl(getNativeResourceHandle(), arg0, ((arg1==null)?null:arg1.array));
    }
    
    private static native void set1ValueImpl(final long arg0,int arg1,float[] arg2);
    
    /**
     * @param arg0
     * @param arg1
     * @param arg2
     * @param arg3
     * @return void
     */
    public void set1Value(int arg0,float arg1,float arg2,float arg3) {
    	onSet1Value(arg0);
    	set1ValueImpl2(getNativeResourceHandle(), arg0, arg1, arg2, arg3);
    }
    
    private static native void set1ValueImpl2(final long arg0,int arg1,float arg2,float arg3,float arg4);
    
    /**
     * @return void
     */
    public void set1Value(int arg0,SbVec3f arg1) {
    	onSet1Value(arg0);
    	set1ValueImpl1(getNativeResourceHandle(), arg0, ((arg1==null)?null:arg1.array));
    }
    
    private static native void set1ValueImpl1(final long arg0,int arg1,float[] arg2);
    
    /**
     * @return void
     */
    public void set1Value(int arg0,float[] arg1) {
    	onSet1Value(arg0);
    
    	if(arg1.length != 3) {
    	    	throw new IllegalArgumentException("Expected size is 3");
    	}
    
    	set1ValueImpl3(getNativeResourceHandle(), arg0, arg1);
    }
    
    private static native void set1ValueImpl3(final long arg0,int arg1,float[] arg2);
    
    /**
     * @param arg0
     * @param arg1
     * @return void
     */
    public void setHSVValue(float arg0,float arg1,float arg2) {
    	onSetValue();
    	setHSVValueImpl(getNativeResourceHandle(), arg0, arg1, arg2);
    }
    
    private static native void setHSVValueImpl(final long arg0,float arg1,float arg2,float arg3);
    
    /**
     * @return void
     */
    public void setHSVValue(float[] arg0) {
    	onSetValue();
    
    	if(arg0.length != 3) {
    	    	throw new IllegalArgumentException("Expected size is 3");
    	}
    
    	setHSVValueImpl1(getNativeResourceHandle(), arg0);
    }
    
    private static native void setHSVValueImpl1(final long arg0,float[] arg1);
    
    /**
     * @param arg0
     * @return void
     */
    public void setValue(SbColor arg0) {
    	onSetValue();
    	setValueImpl(getNativeResourceHandle(), ((arg0==null)?null:arg0.array));
    }
    
    private static native void setValueImpl(final long arg0,float[] arg1);
    
    /**
     * @param arg0
     * @param arg1
     * @param arg2
     * @return void
     */
    public void setValue(float arg0,float arg1,float arg2) {
    	onSetValue();
    	setValueImpl2(getNativeResourceHandle(), arg0, arg1, arg2);
    }
    
    private static native void setValueImpl2(final long arg0,float arg1,float arg2,float arg3);
    
    /**
     * @param arg0
     * @return void
     */
    public void setValue(SbVec3f arg0) {
    	onSetValue();
    	setValueImpl1(getNativeResourceHandle(), ((arg0==null)?null:arg0.array));
    }
    
    private static native void setValueImpl1(final long arg0,float[] arg1);
    
    /**
     * @param arg0
     * @return void
     */
    public void setValue(float[] arg0) {
    	onSetValue();
    
    	if(arg0.length != 3) {
    	    	throw new IllegalArgumentException("Expected size is 3");
    	}
    
    	setValueImpl3(getNativeResourceHandle(), arg0);
    }
    
    private static native void setValueImpl3(final long arg0,float[] arg1);
    
    /**
     * @param arg0
     * @param arg1
     * @param arg2
     * @return void
     */
    public void setValues(int arg0,int arg1,float[] arg2) {
    	// arg1 is the color count and arg2 holds three floats per color, and the array may be
    	// longer than needed: arg1 = 2 with 9 floats passes both checks, while arg1 = 4 with 9
    	// floats fails because 12 > 9.
    	onSetValues(arg0, arg1);
    
    	if(arg2.length % 3 != 0) {
    	    	throw new IllegalArgumentException("Size must be a multiple of 3");
    	}
    	if((3*arg1) > arg2.length) {
    	    throw new IllegalArgumentException("num is greater than num of elements provided by array");
    	}
    
    	setValuesImpl1(getNativeResourceHandle(), arg0, arg1, arg2);
    }
    
    private static native void setValuesImpl1(final long arg0,int arg1,int arg2,float[] arg3);
    
    /**
     * @param arg0
     * @param arg1
     * @return void
     */
    public void setValues(int arg0,float[][] arg1) {
        // Each inner array is one color, the hook gets the outer length as the count, and the
        // inner lengths are not checked here.
        onSetValues(arg0, arg1.length);
    	setValuesNativ2(getNativeResourceHandle(), arg0, arg1);
    }
    
    private native void setValuesNativ2(long nativeResourceHandle,int start, float[][] values);
    
    /**
     * @return void
     */
    public void setValues(int arg0,float[] arg1) {
    
    	// The count comes from the flat length, so 12 floats give 4 colors and null gives 0. A
    	// length that is not a multiple of 3 is rejected only after onSetValues has run with the
    	// truncated count; for example, 10 floats report 3 colors and then throw.
    	int num = ((arg1!=null)?(arg1.length/3):0);
        onSetValues(arg0, num);
    
    	if(arg1 != null) {
    		if(arg1.length % 3 != 0) {
    	    		throw new IllegalArgumentException("Size must be a multiple of 3");
    		}
    	}
    
    	setValuesImpl1(getNativeResourceHandle(), arg0, ((arg1!=null)?(arg1.length/3):0), arg1);
    }
    
    /**
     * @param arg0
     * @param arg1
     * @return void
     */
    public void setValues(int arg0,SbColor[] arg1) {
        // The SbColor objects go to native code as an Object array, and a null array means zero
        // colors.
        int num = ((arg1!=null)?arg1.length:0);
        onSetValues(arg0, num);
    	setValuesImpl(getNativeResourceHandle(), arg0, ((arg1!=null)?arg1.length:0), arg1);
    }
    
    private static native void setValuesImpl(final long arg0,int arg1,int arg2,java.lang.Object[] arg3);
    
    /**
     * @param arg0
     * @return void
     */
    public void setValuesBuffer(java.nio.ByteBuffer arg0) {
    	// Applies the same rules as the boolean field: the buffer must be direct and in native
    	// byte order, and the color count is the one returned by onSetValuesBuffer, which runs
    	// first.
    	int num = onSetValuesBuffer(arg0);
        
        if(!arg0.isDirect()==true) {
            throw new IllegalArgumentException("Not a direct buffer.");
        }
        
        if(!arg0.order().equals(java.nio.ByteOrder.nativeOrder())) {
            throw new IllegalArgumentException("Buffer endian different from native endian.");
        }
        
    	setValuesBufferImpl(getNativeResourceHandle(), num, arg0);
    }
    
    private static native void setValuesBufferImpl(final long arg0,int arg1,java.lang.Object arg2);
    
    protected SoMFColor(Inventor.ConstructorCommand cmd, long handle) {
    	super(cmd, handle);
    	initializeFields();
    }
    
    @Override
    public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		// Any object that is not an SoMFColor is unequal; for two color fields, the result comes
		// from native equalsImpl on their handles.
		if (other instanceof SoMFColor) {
			SoMFColor otherField = (SoMFColor) other;
			return (equalsImpl(getNativeResourceHandle(),otherField.getNativeResourceHandle()));
    	}
		return false;
	}
    
    private static native boolean equalsImpl(final long arg0,long arg1);
    
}
