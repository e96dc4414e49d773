/*
 * Stand-in for the calnedor toolkit's SoViewVolumeElement (the toolkit's own class cannot be had):
 * the element of the traversal state that holds the current camera's view volume. The state stacks
 * are the engine's; a state whose engine object holds no view volume gives the default one.
 */
package com.calnedor.inventor.elements;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbViewVolume;
import com.calnedor.inventor.misc.SoState;

public class SoViewVolumeElement extends SoElement {

    protected SoViewVolumeElement(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public static SbViewVolume get(SoState state) {
        NativeStandIn.EngineObject o = state != null ? NativeStandIn.object(state.getNativeResourceHandle()) : null;
        Object volume = o != null ? o.props.get("ViewVolume") : null;
        if (volume instanceof Long) {
            return ObjectManager.getManagedObjectFor(SbViewVolume.class, (Long) volume);
        }
        SbViewVolume defaultVolume = new SbViewVolume();
        if (o != null) {
            o.props.put("ViewVolume", defaultVolume.getNativeResourceHandle());
        }
        return defaultVolume;
    }
}
