/*
 * Stand-in for the calnedor toolkit's SoVolumeDetail (the toolkit's own class cannot be had): the
 * base of the details that a pick gives about a volume, with the first voxel along the pick ray
 * that the transfer function does not make transparent. Picking finds nothing in the stand-in, so
 * there is never such a voxel here.
 */
package com.calnedor.velmeto.details;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.details.SoDetail;

public class SoVolumeDetail extends SoDetail {

    /** A voxel along the pick ray: its ijk position, its object position and its integer value. */
    public static class TransparentLongValue {
        public SbVec3i32 pos;
        public SbVec3f objPos;
        public long value;
    }

    /** A voxel along the pick ray: its ijk position, its object position and its value. */
    public static class TransparentDoubleValue {
        public SbVec3i32 pos;
        public SbVec3f objPos;
        public double value;
    }

    protected SoVolumeDetail(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    protected SoVolumeDetail(Inventor.ConstructorCommand command, String identification, Object... args) {
        super(command, identification, args);
    }

    /** The first non-transparent voxel along the ray, or null when there is none. */
    public TransparentLongValue getFirstNonTransparentValue() {
        return null;
    }

    /** The first non-transparent voxel along the ray, or null when there is none. */
    public TransparentDoubleValue getFirstNonTransparentDoubleValue() {
        return null;
    }
}
