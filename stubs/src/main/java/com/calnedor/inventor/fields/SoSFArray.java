/*
 * Stand-in for the calnedor toolkit's SoSFArray (the toolkit's own class cannot be had): the base
 * of the fields that hold an array of values of one data type (a texture's or a volume's data).
 * The value is held in Java: its size, its data type and its bytes, copied when set.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class SoSFArray extends SoSField {

    public enum DataTypes implements IntegerValuedEnum {
        UNSIGNED_BYTE, SIGNED_BYTE, SIGNED_SHORT, SIGNED_INT32, FLOAT;

        public int getValue() {
            return ordinal();
        }
    }

    public enum CopyPolicies implements IntegerValuedEnum {
        COPY, NO_COPY;

        public int getValue() {
            return ordinal();
        }
    }

    /** A value of the field: its size along each dimension, its data type and its bytes. */
    protected static final class Array {
        final int[] size;
        final Object dataType;
        final ByteBuffer data;

        Array(int[] size, Object dataType, ByteBuffer data) {
            this.size = size;
            this.dataType = dataType;
            this.data = data;
        }
    }

    private boolean neverWrite;

    protected SoSFArray(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    /** Sets the value; with COPY the bytes (from 0 to the buffer's capacity) are copied. */
    protected void writeArray(int[] size, Object dataType, ByteBuffer data, CopyPolicies copyPolicy) {
        ByteBuffer kept = data;
        if (data != null && copyPolicy == CopyPolicies.COPY) {
            kept = ByteBuffer.allocateDirect(data.capacity()).order(ByteOrder.nativeOrder());
            ByteBuffer source = data.duplicate();
            source.clear();
            kept.put(source);
            kept.clear();
        }
        write(new Array(size, dataType, kept));
    }

    /** The size along each dimension of the value; zeros when none is set. */
    protected int[] readSize(int dimensions) {
        Object v = read();
        return v instanceof Array ? ((Array) v).size.clone() : new int[dimensions];
    }

    public void setNeverWrite(boolean neverWrite) {
        this.neverWrite = neverWrite;
    }

    public boolean isNeverWrite() {
        return neverWrite;
    }
}
