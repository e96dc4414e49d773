/*
 * Stand-in for the calnedor toolkit's SoInteractiveComplexity (the toolkit's own class cannot be
 * had): the node that says which field values the nodes below it take while the user interacts,
 * and after how long (refinementDelay, in seconds) the still values come back. The renderer
 * applies them; here they are only held.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFString;
import com.calnedor.inventor.fields.SoSFFloat;

public class SoInteractiveComplexity extends SoNode {

    public enum InteractiveModes implements IntegerValuedEnum {
        AUTO, FORCE_INTERACTION, FORCE_STILL, DISABLED;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFFloat refinementDelay;
    /** "NodeClass field stillValue interactiveValue" entries. */
    public final SoMFString fieldSettings;

    protected SoInteractiveComplexity(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        refinementDelay = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "refinementDelay"));
        fieldSettings = ObjectManager.getManagedObjectFor(SoMFString.class,
                getFieldHandle(getNativeResourceHandle(), "fieldSettings"));
    }

    public SoInteractiveComplexity() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoInteractiveComplexity.class));
        refinementDelay.setValue(0.5f);
    }
}
