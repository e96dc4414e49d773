/*
 * Declares how an interactive render area takes input events, one at a time or as a collection,
 * with each call returning a boolean, plus a deprecated getter and setter for an interactive mode.
 */
package com.calnedor.inventor.viewercomponents;

import com.calnedor.inventor.events.SoEvent;
import com.calnedor.inventor.nodes.SoInteractiveComplexity;

public interface SiRenderAreaInteractive {
    @Deprecated void setInteractiveMode(SoInteractiveComplexity.InteractiveModes interactiveMode);
    boolean processEvents(java.util.Collection<SoEvent> events);
    @Deprecated SoInteractiveComplexity.InteractiveModes getInteractiveMode();
    boolean processEvent(SoEvent event);
}
