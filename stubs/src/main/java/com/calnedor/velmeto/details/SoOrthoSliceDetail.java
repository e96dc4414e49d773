/*
 * Stand-in for the calnedor toolkit's SoOrthoSliceDetail (the toolkit's own class cannot be had):
 * what a pick gives about an ortho slice: the picked voxel and its value. Picking finds nothing in
 * the stand-in, so no such detail is ever made by the engine; its voxel is (0, 0, 0).
 */
package com.calnedor.velmeto.details;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec3i32;

public class SoOrthoSliceDetail extends SoSliceDetail {

    protected SoOrthoSliceDetail(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    /** The ijk position of the picked voxel. */
    public SbVec3i32 getValueDataPos() {
        return new SbVec3i32();
    }
}
