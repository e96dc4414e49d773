/*
 * Stand-in for the calnedor toolkit's SoHandleEventAction (the toolkit's own class cannot be had):
 * the action that carries an event through a scene. It holds the event, the viewport region and
 * whether a node handled it; applied to a node, it gives the event to that node and, depth first,
 * to the nodes below it (the children of groups) until one of them sets it handled.
 */
package com.calnedor.inventor.actions;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.events.SoEvent;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.nodes.SoNode;

public class SoHandleEventAction extends SoAction {

    private SoEvent event;
    private SbViewportRegion viewportRegion;
    private boolean handled;
    private SoNode appliedTo;

    public SoHandleEventAction(SbViewportRegion viewportRegion) {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoHandleEventAction.class));
        this.viewportRegion = viewportRegion;
    }

    protected SoHandleEventAction(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public void setEvent(SoEvent event) {
        this.event = event;
    }

    public SoEvent getEvent() {
        return event;
    }

    public void setViewportRegion(SbViewportRegion viewportRegion) {
        this.viewportRegion = viewportRegion;
    }

    public SbViewportRegion getViewportRegion() {
        if (viewportRegion == null) {
            viewportRegion = new SbViewportRegion();
        }
        return viewportRegion;
    }

    public void setHandled() {
        handled = true;
    }

    public boolean isHandled() {
        return handled;
    }

    @Override
    public void apply(SoNode node) {
        appliedTo = node;
        handled = false;
        if (node != null) {
            deliver(node);
        }
    }

    private void deliver(SoNode node) {
        node.handleEvent(this);
        if (node instanceof SoSwitch) {
            int which = ((SoSwitch) node).whichChild.getValue();
            SoGroup group = (SoGroup) node;
            if (which >= 0 && which < group.getNumChildren()) {
                deliver(group.getChild(which));
                return;
            } else if (which != SoSwitch.SO_SWITCH_ALL) {
                return;
            }
        }
        if (node instanceof SoGroup) {
            SoGroup group = (SoGroup) node;
            for (int i = 0; i < group.getNumChildren() && !handled; i++) {
                SoNode child = group.getChild(i);
                if (child != null) {
                    deliver(child);
                }
            }
        }
    }

    @Override
    public SoNode getNodeAppliedTo() {
        return appliedTo;
    }
}
