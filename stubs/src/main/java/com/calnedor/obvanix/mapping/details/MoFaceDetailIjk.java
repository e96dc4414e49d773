/*
 * Stand-in for the calnedor toolkit's MoFaceDetailIjk (the toolkit's own class cannot be had): the
 * detail of a pick on a face of an IJK cell. Picking finds nothing in the stand-in, so a detail
 * only comes from its constructor and names cell (0, 0, 0) with value 0.
 */
package com.calnedor.obvanix.mapping.details;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.details.SoDetail;

public class MoFaceDetailIjk extends SoDetail {

    protected MoFaceDetailIjk(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public long getCellIndexI() {
        return 0;
    }

    public long getCellIndexJ() {
        return 0;
    }

    public long getCellIndexK() {
        return 0;
    }

    /** The value of the color scalar set at that point of the face. */
    public double getValue(SbVec3f point) {
        return 0;
    }
}
