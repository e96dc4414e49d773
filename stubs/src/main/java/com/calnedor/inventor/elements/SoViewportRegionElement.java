/*
 * Stand-in for the calnedor toolkit's SoViewportRegionElement (the toolkit's own class cannot be
 * had): the element of the traversal state that holds the current viewport region. The state
 * stacks are the engine's, which renders nothing; a state whose engine object holds no region
 * gives a default region.
 */
package com.calnedor.inventor.elements;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.misc.SoState;

public class SoViewportRegionElement extends SoElement {

    protected SoViewportRegionElement(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public static SbViewportRegion get(SoState state) {
        NativeStandIn.EngineObject o = state != null ? NativeStandIn.object(state.getNativeResourceHandle()) : null;
        Object region = o != null ? o.props.get("ViewportRegion") : null;
        if (region instanceof Long) {
            return ObjectManager.getManagedObjectFor(SbViewportRegion.class, (Long) region);
        }
        SbViewportRegion defaultRegion = new SbViewportRegion();
        if (o != null) {
            o.props.put("ViewportRegion", defaultRegion.getNativeResourceHandle());
        }
        return defaultRegion;
    }
}
