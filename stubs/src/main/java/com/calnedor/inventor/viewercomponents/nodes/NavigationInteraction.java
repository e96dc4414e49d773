/*
 * Stand-in for the calnedor toolkit's NavigationInteraction (the toolkit's own class cannot be
 * had): the base of the navigation modes of a SceneExaminer, which move the camera through its
 * camera interactor as mouse buttons 1 and 2 are dragged, with the gestures each mode enables.
 * The S key starts seek mode, which the next click of button 1 ends: seeking goes to a picked
 * point, and picking finds nothing here. Mouse positions are normalized in the viewport.
 */
package com.calnedor.inventor.viewercomponents.nodes;

import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.actions.SoHandleEventAction;
import com.calnedor.inventor.events.SoButtonEvent;
import com.calnedor.inventor.events.SoKeyboardEvent;
import com.calnedor.inventor.events.SoLocation2Event;
import com.calnedor.inventor.events.SoMouseButtonEvent;
import com.calnedor.inventor.events.SoMouseWheelEvent;
import com.calnedor.inventor.viewercomponents.SoCameraInteractor;

import java.util.ArrayList;

abstract class NavigationInteraction extends BaseInteraction {

    /** The gestures a drag can make. */
    enum Gesture { NONE, ORBIT, PAN, DOLLY, ROLL }

    protected SoCameraInteractor m_cameraInteractor;
    ArrayList<SceneExaminer.InteractionModeListener> m_modeListeners = new ArrayList<>();
    boolean m_isZoomEnabled = true;
    boolean m_isRotateEnabled = true;
    boolean m_isSeekEnabled = true;
    boolean m_isPanEnabled = true;
    boolean m_isOrbitEnabled = true;

    private boolean m_seekMode;
    private boolean m_isButton1Down;
    private boolean m_isButton2Down;
    private Gesture m_gesture = Gesture.NONE;
    protected SbVec2f m_mousePosition = new SbVec2f();

    NavigationInteraction(SoCameraInteractor cameraInteractor) {
        m_cameraInteractor = cameraInteractor;
    }

    /** A navigation taking over the camera interactor, listeners and enabled modes of another. */
    NavigationInteraction(NavigationInteraction other) {
        m_cameraInteractor = other.m_cameraInteractor;
        m_modeListeners = new ArrayList<>(other.m_modeListeners);
        m_isZoomEnabled = other.m_isZoomEnabled;
        m_isRotateEnabled = other.m_isRotateEnabled;
        m_isSeekEnabled = other.m_isSeekEnabled;
        m_isPanEnabled = other.m_isPanEnabled;
        m_isOrbitEnabled = other.m_isOrbitEnabled;
    }

    void setCameraInteractor(SoCameraInteractor cameraInteractor) {
        m_cameraInteractor = cameraInteractor;
    }

    /** Ends the gesture in progress and seek mode. */
    void reset() {
        m_isButton1Down = false;
        m_isButton2Down = false;
        m_gesture = Gesture.NONE;
        setSeekMode(false);
    }

    void setSeekMode(boolean seekMode) {
        if (seekMode && !m_isSeekEnabled || seekMode == m_seekMode) {
            return;
        }
        m_seekMode = seekMode;
        for (SceneExaminer.InteractionModeListener listener : m_modeListeners) {
            listener.seekModeChanged(seekMode);
        }
    }

    /** The gesture a drag makes with these buttons and modifiers down. */
    protected abstract Gesture gestureFor(boolean button1, boolean button2, boolean ctrl, boolean shift);

    /** Starts a gesture at the current mouse position. */
    protected abstract void begin(Gesture gesture, SoHandleEventAction action);

    /** Goes on with a gesture, the mouse now at position. */
    protected abstract void drag(Gesture gesture, SbVec2f position, SoHandleEventAction action);

    @Override
    public void beginAction(SoKeyboardEvent event, SoHandleEventAction action) {
        boolean down = event.getState() == SoButtonEvent.States.DOWN;
        switch (event.getKey()) {
        case S:
            if (down) {
                setSeekMode(!m_seekMode);
                action.setHandled();
            }
            break;
        case LEFT_CONTROL:
        case RIGHT_CONTROL:
            startGesture(down, event.wasShiftDown(), action);
            break;
        case LEFT_SHIFT:
        case RIGHT_SHIFT:
            startGesture(event.wasCtrlDown(), down, action);
            break;
        default:
            break;
        }
    }

    @Override
    public void beginAction(SoMouseButtonEvent event, SoHandleEventAction action) {
        boolean down = event.getState() == SoButtonEvent.States.DOWN;
        if (event.getButton() == SoMouseButtonEvent.Buttons.BUTTON1) {
            m_isButton1Down = down;
        } else if (event.getButton() == SoMouseButtonEvent.Buttons.BUTTON2) {
            m_isButton2Down = down;
        } else {
            return;
        }
        m_mousePosition = event.getNormalizedPosition(action.getViewportRegion());
        if (down && m_seekMode && event.getButton() == SoMouseButtonEvent.Buttons.BUTTON1) {
            m_isButton1Down = false;
            setSeekMode(false);
            action.setHandled();
            return;
        }
        startGesture(event.wasCtrlDown(), event.wasShiftDown(), action);
    }

    private void startGesture(boolean ctrl, boolean shift, SoHandleEventAction action) {
        Gesture gesture = gestureFor(m_isButton1Down, m_isButton2Down, ctrl, shift);
        if (gesture != m_gesture) {
            m_gesture = gesture;
            if (gesture != Gesture.NONE) {
                begin(gesture, action);
                action.setHandled();
            }
        }
    }

    @Override
    public void doAction(SoLocation2Event event, SoHandleEventAction action) {
        SbVec2f position = event.getNormalizedPosition(action.getViewportRegion());
        if (m_gesture != Gesture.NONE) {
            drag(m_gesture, position, action);
            m_cameraInteractor.adjustClippingPlanes(action.getNodeAppliedTo(), action.getViewportRegion());
            action.setHandled();
        }
        m_mousePosition = position;
    }

    /** The wheel zooms about the mouse position: a notch away from the user comes closer. */
    @Override
    public void doAction(SoMouseWheelEvent event, SoHandleEventAction action) {
        if (!m_isZoomEnabled) {
            return;
        }
        float factor = (float) Math.pow(2.0, -event.getDelta() / 1200.0);
        m_cameraInteractor.dollyWithZoomCenter(m_mousePosition, factor, action.getViewportRegion());
        m_cameraInteractor.adjustClippingPlanes(action.getNodeAppliedTo(), action.getViewportRegion());
        action.setHandled();
    }

    /** The dolly factor of a vertical drag from the last position to position. */
    protected float dollyFactor(SbVec2f position) {
        return (float) Math.pow(2.0, 10.0 * (position.array[1] - m_mousePosition.array[1]));
    }
}
