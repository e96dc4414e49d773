/*
 * Stand-in for the calnedor toolkit's BaseInteraction (the toolkit's own class cannot be had): the
 * base of the ways a SceneExaminer reacts to the events it gets. An event it does not handle goes
 * on through the scene.
 */
package com.calnedor.inventor.viewercomponents.nodes;

import com.calnedor.inventor.actions.SoHandleEventAction;
import com.calnedor.inventor.events.SoKeyboardEvent;
import com.calnedor.inventor.events.SoLocation2Event;
import com.calnedor.inventor.events.SoMouseButtonEvent;
import com.calnedor.inventor.events.SoMouseWheelEvent;
import com.calnedor.inventor.gestures.events.SoDoubleTapGestureEvent;
import com.calnedor.inventor.gestures.events.SoRotateGestureEvent;
import com.calnedor.inventor.gestures.events.SoScaleGestureEvent;
import com.calnedor.inventor.touch.events.SoTouchEvent;

abstract class BaseInteraction {

    public void beginAction(SoKeyboardEvent event, SoHandleEventAction action) {
    }

    public void beginAction(SoMouseButtonEvent event, SoHandleEventAction action) {
    }

    public void doAction(SoMouseWheelEvent event, SoHandleEventAction action) {
    }

    public void doAction(SoLocation2Event event, SoHandleEventAction action) {
    }

    public void doAction(SoTouchEvent event, SoHandleEventAction action) {
    }

    public void doAction(SoScaleGestureEvent event, SoHandleEventAction action) {
    }

    public void doAction(SoRotateGestureEvent event, SoHandleEventAction action) {
    }

    public void doAction(SoDoubleTapGestureEvent event, SoHandleEventAction action) {
    }
}
