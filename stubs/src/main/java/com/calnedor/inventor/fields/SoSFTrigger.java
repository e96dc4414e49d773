/*
 * Stand-in for the calnedor toolkit's SoSFTrigger (the toolkit's own class cannot be had): a field
 * without a value; setting it only notifies.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;

public class SoSFTrigger extends SoSField {

    protected SoSFTrigger(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public void setValue() {
        touch();
    }
}
