/*
 * Stand-in for the calnedor toolkit's SoVolumeData (the toolkit's own class cannot be had): a data
 * set of voxels, read by its reader or given in memory. Reading, editing and statistics of the
 * data are the volume engine's: there is no histogram here.
 */
package com.calnedor.velmeto.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.ldm.nodes.SoDataSet;

public class SoVolumeData extends SoDataSet {

    protected SoVolumeData(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    protected SoVolumeData(Inventor.ConstructorCommand command, String realClassName, Object... args) {
        super(command, realClassName, args);
    }

    public SoVolumeData() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoVolumeData.class));
    }

    /** The histogram of the data, computed by the engine: none here. */
    public long[] getHistogram() {
        return null;
    }
}
