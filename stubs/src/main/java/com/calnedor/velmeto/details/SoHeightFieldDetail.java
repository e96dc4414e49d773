/*
 * Stand-in for the calnedor toolkit's SoHeightFieldDetail (the toolkit's own class cannot be had):
 * what a pick gives about a height field: the picked cell and its height. Picking finds nothing in
 * the stand-in, so no such detail is ever made by the engine; its values are zero.
 */
package com.calnedor.velmeto.details;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.details.SoDetail;

public class SoHeightFieldDetail extends SoDetail {

    protected SoHeightFieldDetail(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    /** The (i, j, k) position of the picked cell. */
    public SbVec3i32 getIjkPos() {
        return new SbVec3i32();
    }

    /** The height at the picked point. */
    public float getHeight() {
        return 0f;
    }
}
