/*
 * Stand-in for the calnedor toolkit's SoVectorizeAction (the toolkit's own class cannot be had):
 * the base of the actions that draw a scene as vectors (PostScript, CGM, HPGL) into their output,
 * removing hidden lines and surfaces as HLHSRMode says. The drawing is the renderer's: applying it
 * writes nothing.
 */
package com.calnedor.hardcopy;

import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.actions.SoAction;

public abstract class SoVectorizeAction extends SoAction {

    public enum HLHSRModes implements IntegerValuedEnum {
        HLHSR_RASTER;

        public int getValue() {
            return ordinal();
        }
    }

    private HLHSRModes hlhsrMode;

    protected SoVectorizeAction(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public void setHLHSRMode(HLHSRModes mode) {
        hlhsrMode = mode;
    }
}
