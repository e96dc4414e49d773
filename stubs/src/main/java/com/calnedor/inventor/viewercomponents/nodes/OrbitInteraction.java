/*
 * Stand-in for the calnedor toolkit's OrbitInteraction (the toolkit's own class cannot be had):
 * the navigation mode of a SceneExaminer that orbits the camera about its focal point. Button 1
 * orbits; button 2, or Ctrl and button 1, pans; Ctrl and button 2, or Ctrl, Shift and button 1,
 * dollies; the wheel zooms. The camera moves through its interactor.
 */
package com.calnedor.inventor.viewercomponents.nodes;

import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.actions.SoHandleEventAction;
import com.calnedor.inventor.viewercomponents.SoCameraInteractor;

class OrbitInteraction extends NavigationInteraction {

    OrbitInteraction(SoCameraInteractor cameraInteractor) {
        super(cameraInteractor);
    }

    OrbitInteraction(NavigationInteraction other) {
        super(other);
    }

    @Override
    protected Gesture gestureFor(boolean button1, boolean button2, boolean ctrl, boolean shift) {
        Gesture g;
        if (button1 && !button2 && !ctrl) {
            g = m_isOrbitEnabled ? Gesture.ORBIT : Gesture.NONE;
        } else if (button1 && ctrl && shift || button2 && ctrl) {
            g = m_isZoomEnabled ? Gesture.DOLLY : Gesture.NONE;
        } else if (button1 || button2) {
            g = m_isPanEnabled ? Gesture.PAN : Gesture.NONE;
        } else {
            g = Gesture.NONE;
        }
        return g;
    }

    @Override
    protected void begin(Gesture gesture, SoHandleEventAction action) {
        if (gesture == Gesture.ORBIT) {
            m_cameraInteractor.activateOrbiting(m_mousePosition);
            m_cameraInteractor.setRotationCenter(m_cameraInteractor.getFocalPoint());
        } else if (gesture == Gesture.PAN) {
            m_cameraInteractor.activatePanning(m_mousePosition, action.getViewportRegion());
        }
    }

    @Override
    protected void drag(Gesture gesture, SbVec2f position, SoHandleEventAction action) {
        if (gesture == Gesture.ORBIT) {
            m_cameraInteractor.orbit(position);
        } else if (gesture == Gesture.PAN) {
            m_cameraInteractor.pan(position, action.getViewportRegion());
        } else if (gesture == Gesture.DOLLY) {
            m_cameraInteractor.dolly(dollyFactor(position));
        }
    }
}
