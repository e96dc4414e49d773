/*
 * Stand-in for the calnedor toolkit's SoSliceDetail (the toolkit's own class cannot be had): what a
 * pick gives about a volume slice: the data value at the picked voxel. Picking finds nothing in the
 * stand-in, so no such detail is ever made by the engine; its value is zero.
 */
package com.calnedor.velmeto.details;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.details.SoDetail;

public class SoSliceDetail extends SoDetail {

    protected SoSliceDetail(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    /** The data value at the picked voxel. */
    public double getValueD() {
        return 0d;
    }
}
