/*
 * Stand-in for the calnedor toolkit's SoRegistrationResult (the toolkit's own class cannot be
 * had): the transform found by an image registration engine. Registration is the image
 * engine's: no result is ever computed here.
 */
package com.calnedor.briberio.nodes.registration;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoFieldContainer;

public class SoRegistrationResult extends SoFieldContainer {

    protected SoRegistrationResult(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }
}
