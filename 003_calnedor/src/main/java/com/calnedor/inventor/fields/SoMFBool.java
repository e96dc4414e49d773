/*
 * Java view of a native multi-value boolean field. The public constructor creates the native field
 * through ctorImpl, then registers it under a name and type in a container, passing handle 0 when
 * the container is null. Each setter first calls the matching onSet hook inherited from SoMField
 * and only then forwards to native code, while getters read through the native handle. equals
 * hands two SoMFBool handles to the native equalsImpl.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;

public class SoMFBool extends com.calnedor.inventor.fields.SoMField {
	
    private static native long ctorImpl();
    
    /**
     * @param container
     * @param name
     * @param type
     */
    public SoMFBool(SoFieldContainer container, java.lang.String name, SoField.FieldTypes type) {
    	this(Inventor.ConstructorCommand.CreateInstance,ctorImpl());
    	addFieldToContainerNative(getNativeResourceHandle(), ((container==null)?0:container.getNativeResourceHandle()), name, type.getValue());
    }
    
    private native static void addFieldToContainerNative(long arg0,long arg1,java.lang.String arg2,int arg3);
    static native String getClassTypeId();
    
    public void disableDeleteValues() {
    	disableDeleteValuesImpl(getNativeResourceHandle());
    }
    
    private static native void disableDeleteValuesImpl(final long arg0);
    
    /**
     * @param arg0
     * @return int
     */
    public int find(boolean arg0) {
    	return find(arg0,false);
    }
    
    /**
     * @param arg0
     * @param arg1
     * @return int
     */
    public int find(boolean arg0,boolean arg1) {
    	return findImpl(getNativeResourceHandle(), arg0, arg1);
    }
    
    private static native int findImpl(final long arg0,boolean arg1,boolean arg2);
    
    /**
     * @param arg0
     * @return boolean
     */
    public boolean getValueAt(int arg0) {
    	return getValueAtImpl(getNativeResourceHandle(), arg0);
    }
    
    private static native boolean getValueAtImpl(final long arg0,int arg1);
    
    /**
     * @param arg0
     * @return boolean[]
     */
    public boolean[] getValues(int arg0) {
    	// An empty field returns null before any range check, so even a bad index does not throw
    	// then. Otherwise arg0 must lie in 0 to getNum()-1; with 4 values, index 3 is accepted and
    	// index 4 throws IndexOutOfBoundsException.
    	if(getNum() == 0) {
    		return null;
    	}
    	if((arg0 < 0) || (arg0 >= getNum())) {
    	    throw new IndexOutOfBoundsException("Index " + arg0 + " is out of range 0 <= start < " + getNum());
    	}
    	return getValuesImpl(getNativeResourceHandle(), arg0);
    }
    
    private static native boolean[] getValuesImpl(final long arg0,int arg1);
    
    /**
     * @param arg0
     * @param arg1
     * @return void
     */
    public void set1Value(int arg0,boolean arg1) {
        onSet1Value(arg0);
    	set1ValueImpl(getNativeResourceHandle(), arg0, arg1);
    }
    
    private static native void set1ValueImpl(final long arg0,int arg1,boolean arg2);
    
    /**
     * @param arg0
     * @return void
     */
    public void setValue(boolean arg0) {
        onSetValue();
    	setValueImpl(getNativeResourceHandle(), arg0);
    }
    
    private static native void setValueImpl(final long arg0,boolean arg1);
    
    /**
     * @param arg0
     * @param arg1
     * @return void
     */
    public void setValues(int arg0,boolean[] arg1) {
        // A null array counts as zero values, and the same count goes both to the onSetValues hook
        // and to native code.
        int num = ((arg1!=null)?arg1.length:0);
        onSetValues(arg0, num);
    	setValuesImpl(getNativeResourceHandle(), arg0, ((arg1!=null)?arg1.length:0), arg1);
    }
    
    private static native void setValuesImpl(final long arg0,int arg1,int arg2,boolean[] arg3);
    
    /**
     * @param arg0
     * @return void
     */
    public void setValuesBuffer(java.nio.ByteBuffer arg0) {
    	// The hook runs before the checks, so it also sees buffers that are then rejected. The
    	// buffer must be direct and in the platform's native byte order, otherwise
    	// IllegalArgumentException; the count given to native code is whatever onSetValuesBuffer
    	// returned.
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
    
    protected SoMFBool(Inventor.ConstructorCommand cmd, long handle) {
    	super(cmd, handle);
    	initializeFields();
    }
    
    @Override
    public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (other instanceof SoMFBool) {
			SoMFBool otherField = (SoMFBool) other;
			return (equalsImpl(getNativeResourceHandle(),otherField.getNativeResourceHandle()));
    	}
		return false;
	}
    
    private static native boolean equalsImpl(final long arg0,long arg1);
}
