/*
 * Stand-in for the calnedor toolkit's PlaneInteraction (the toolkit's own class cannot be had):
 * the navigation mode of a SceneExaminer that keeps the camera's viewing direction. Button 1 pans;
 * button 2, or Ctrl and button 1, dollies; Ctrl, Shift and button 1 rolls the camera; the wheel
 * zooms. The camera moves through its interactor.
 */
package com.calnedor.inventor.viewercomponents.nodes;

import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.actions.SoHandleEventAction;

class PlaneInteraction extends NavigationInteraction {

    PlaneInteraction(NavigationInteraction other) {
        super(other);
    }

    @Override
    protected Gesture gestureFor(boolean button1, boolean button2, boolean ctrl, boolean shift) {
        Gesture g;
        if (button1 && !button2 && !ctrl) {
            g = m_isPanEnabled ? Gesture.PAN : Gesture.NONE;
        } else if (button1 && ctrl && shift) {
            g = m_isRotateEnabled ? Gesture.ROLL : Gesture.NONE;
        } else if (button1 || button2) {
            g = m_isZoomEnabled ? Gesture.DOLLY : Gesture.NONE;
        } else {
            g = Gesture.NONE;
        }
        return g;
    }

    @Override
    protected void begin(Gesture gesture, SoHandleEventAction action) {
        if (gesture == Gesture.PAN) {
            m_cameraInteractor.activatePanning(m_mousePosition, action.getViewportRegion());
        }
    }

    @Override
    protected void drag(Gesture gesture, SbVec2f position, SoHandleEventAction action) {
        if (gesture == Gesture.PAN) {
            m_cameraInteractor.pan(position, action.getViewportRegion());
        } else if (gesture == Gesture.DOLLY) {
            m_cameraInteractor.dolly(dollyFactor(position));
        } else if (gesture == Gesture.ROLL) {
            m_cameraInteractor.roll((float) (Math.PI * (position.array[0] - m_mousePosition.array[0])));
        }
    }
}
