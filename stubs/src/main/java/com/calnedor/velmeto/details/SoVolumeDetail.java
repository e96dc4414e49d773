/*
 * Stand-in for the calnedor toolkit's SoVolumeDetail (the toolkit's own class cannot be had): the
 * base of the details that a pick gives about a volume.
 */
package com.calnedor.velmeto.details;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.details.SoDetail;

public class SoVolumeDetail extends SoDetail {

    protected SoVolumeDetail(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    protected SoVolumeDetail(Inventor.ConstructorCommand command, String identification, Object... args) {
        super(command, identification, args);
    }
}
