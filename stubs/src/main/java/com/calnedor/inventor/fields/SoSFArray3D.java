/*
 * Stand-in for the calnedor toolkit's SoSFArray3D (the toolkit's own class cannot be had): a field
 * that holds a 3D array of values (e.g. the voxels of a volume given in memory).
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.SbVec3i32;

import java.nio.ByteBuffer;

public class SoSFArray3D extends SoSFArray {

    protected SoSFArray3D(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    /** Sets the array, copying the data. */
    public void setValue(SbVec3i32 size, SbDataType dataType, ByteBuffer data) {
        setValue(size, dataType, 0, data, CopyPolicies.COPY);
    }

    /** Sets the array; numSigBits (the significant bits of a value, 0 for all) is the engine's. */
    public void setValue(SbVec3i32 size, SbDataType dataType, int numSigBits, ByteBuffer data,
            CopyPolicies copyPolicy) {
        writeArray(size.array.clone(), dataType, data, copyPolicy);
    }

    /** The size of the array; (0, 0, 0) when none is set. */
    public SbVec3i32 getSize() {
        int[] size = readSize(3);
        return new SbVec3i32(size[0], size[1], size[2]);
    }
}
