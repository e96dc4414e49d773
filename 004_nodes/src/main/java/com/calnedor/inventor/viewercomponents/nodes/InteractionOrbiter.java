/*
 * Turns mouse, wheel and keyboard events into camera moves on a SoCameraInteractor. Button 1 with
 * Ctrl pans, button 1 with Shift dollies, the wheel zooms toward the last cursor position, and a
 * plain button-1 drag orbits. A plain press only marks a pending selection; orbiting starts once
 * the drag passes a small distance, and a plain press and release is never marked handled. The
 * beginAction overloads record button and modifier state, and the doAction overloads act on it for
 * later events. Each camera move calls startInteraction, which keeps the scene manager interactive
 * until half a second passes with no further moves.
 */
package com.calnedor.inventor.viewercomponents.nodes;

import com.calnedor.inventor.Axis;
import com.calnedor.inventor.SbMatrix;
import com.calnedor.inventor.SbTime;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbVec2s;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.actions.SoHandleEventAction;
import com.calnedor.inventor.events.SoButtonEvent;
import com.calnedor.inventor.events.SoEvent;
import com.calnedor.inventor.events.SoKeyboardEvent;
import com.calnedor.inventor.events.SoLocation2Event;
import com.calnedor.inventor.events.SoMouseButtonEvent;
import com.calnedor.inventor.events.SoMouseWheelEvent;
import com.calnedor.inventor.sensors.SoAlarmSensor;
import com.calnedor.inventor.viewercomponents.SoCameraInteractor;

class InteractionOrbiter {
	
	/**
	 * Distance in normalized viewport coordinates, so 0.05 is five percent of the viewport, that a
	 * drag must exceed before a pending selection turns into an orbit.
	 */
	private static final float SELECTION_EPSILON = 0.05f;  
    private SoCameraInteractor   m_cameraInteractor;
    private boolean              m_selectionAllowed;
    private boolean              m_isButton1Down;
    private SbVec2f              m_mouseNormPosition;
    private SbVec2s              m_mousePosition;
    /**
     * Wheel delta treated as one notch, read from the OIV_WHEEL_DELTA preference with 120 as the
     * default.
     */
    private int                  m_mouseWheelDelta; 
    /**
     * Millisecond timestamp of the last turntable event, used with the pixel baseline to measure
     * mouse speed.
     */
    private long                 m_eventTime; 
    
    protected SceneOrbiter.RotationMethods m_orbitMethod ;
    protected Axis                 m_upAxis ;
    /**
     * Compared with the speed-derived level in doTurntableOrbit; that level is never below 0, so
     * the default of 0 never locks turntable motion to one axis.
     */
    protected float                m_turntableConstraintLevel ;
    
    /**
     * Number of active interactions; the scene manager is switched to interactive only when this
     * goes from 0 to 1 and back only when it returns to 0.
     */
    private int                  m_interactiveCount; 
    /**
     * Last action seen, kept so the counter methods can reach the scene manager even when called
     * from the alarm task, which has no action of its own.
     */
    private SoHandleEventAction  m_currentAction;
    private SoAlarmSensor        m_interactionEndSensor;
	
	public InteractionOrbiter( SoCameraInteractor cameraInteractor) {
	    m_cameraInteractor = cameraInteractor;
	    m_selectionAllowed = false; 
	    m_isButton1Down = false;
	    m_mouseNormPosition = new SbVec2f();
	    m_mousePosition = new SbVec2s();
	    m_mouseWheelDelta = SoPreferences.getInteger("OIV_WHEEL_DELTA", 120);
	    m_eventTime = 0L; 
	    m_orbitMethod = SceneOrbiter.RotationMethods.TURNTABLE; 
	    m_upAxis = Axis.Y; 
	    m_turntableConstraintLevel = 0f;
		m_interactiveCount = 0;
		m_currentAction = null;
		m_interactionEndSensor = new SoAlarmSensor( new InteractionEndSensorTask());
	}

	public void setCameraInteractor(SoCameraInteractor cameraInteractor) {
		m_cameraInteractor = cameraInteractor;
	}

	/**
	 * Called when a Mouse event triggers.
	 */
	public void beginAction( SoMouseButtonEvent event, SoHandleEventAction action) {
	    SoMouseButtonEvent.Buttons button = event.getButton();
	    SoButtonEvent.States state = event.getState();

	    if ( button == SoMouseButtonEvent.Buttons.BUTTON1) {
	        m_isButton1Down = (state == SoButtonEvent.States.DOWN);
            boolean wasCtrlDown = event.wasCtrlDown();
            boolean wasShiftDown = event.wasShiftDown();
            // A press always passes. A release passes unless a selection is still pending with no
            // modifier held, so a click with no drag is left for other handlers.
            if ( m_isButton1Down || 
                 !m_selectionAllowed ||
                 wasCtrlDown ||
                 wasShiftDown) 
        	{
            	// Stored as the reference point for later pan, dolly, gesture and wheel handling.
            	m_mouseNormPosition = event.getNormalizedPosition( action.getViewportRegion());
                beginAction( action, event.wasCtrlDown(), event.wasShiftDown());
                // A release with no pending selection ends a drag and is consumed.
                if ( !m_isButton1Down && !m_selectionAllowed) {
                    action.setHandled();
                }
            }
	    }
	}

	/**
	 * Called when a Keyboard event triggers.
	 */
	public void beginAction( SoKeyboardEvent event, SoHandleEventAction action) {
	    SoKeyboardEvent.Keys key = event.getKey();
	    SoButtonEvent.States state = event.getState();

	    // Pressing or releasing Ctrl or Shift cancels a pending selection.
	    if ( key == SoKeyboardEvent.Keys.LEFT_CONTROL || key == SoKeyboardEvent.Keys.LEFT_SHIFT) {
	        m_selectionAllowed = false ;
	    }

	    switch (key) {
	    case LEFT_CONTROL:
	        // Passes Ctrl's new state, so pressing Ctrl while button 1 is already held starts
	        // panning from the stored position.
	        beginAction( action, (state == SoButtonEvent.States.DOWN), event.wasShiftDown());
	        break;
	    case LEFT_SHIFT:
	        beginAction( action, event.wasCtrlDown(), (state == SoButtonEvent.States.DOWN));
	        break;
	    default:
	        break;
	    }
	}

	/**
	 * Starts panning or selection depending on the button and modifier state.
	 */
	protected void beginAction( SoHandleEventAction action, boolean ctrlDown, boolean shiftDown)  {
	    m_currentAction = action;
	    // Ctrl takes priority. Shift with the button does nothing here, because dolly needs no
	    // setup and is applied per motion event.
	    if (m_isButton1Down && ctrlDown) {
	        beginPan( action);
	    }
	    else if (m_isButton1Down && !shiftDown) {
	        beginSelection( action);
	    }
	}

	/**
	 * Processes a mouse wheel.
	 */
	public void doAction( SoMouseWheelEvent event, SoHandleEventAction action) {
	    m_currentAction = action ;
	    // Gives factor = 2^(delta / wheelDelta × π/180). One 120 notch with the default preference
	    // gives 2^0.01745 ≈ 1.012, and −120 gives ≈ 0.988. The zoom center is the last stored
	    // cursor position.
	    float factor = (float) Math.pow( 2.0, (double) event.getDelta() / m_mouseWheelDelta * Math.PI/180.0);
	    doDollyWithCenter( m_mouseNormPosition, factor, action);
	}

	/**
	 * Called when a Location2 event triggers.
	 */
	public void doAction( SoLocation2Event event, SoHandleEventAction action) {
	    m_currentAction = action ;
	    boolean wasCtrlDown = event.wasCtrlDown();
	    boolean wasShiftDown = event.wasShiftDown();
	  
	    // Priority is Ctrl, then Shift, then plain drag, and each branch needs button 1 held.
	    if ( m_isButton1Down && wasCtrlDown) {
	        doPan( event, action);
	    }
	    else if ( m_isButton1Down && wasShiftDown) {
	        doDolly( event, action);
	    }
	    else if ( m_isButton1Down) {
	        if ( m_selectionAllowed) {
	            doIdentifyGesture( event, action) ;
	        }
	        else {
	            doOrbit( event, action);
	        }
	    }

	    // Handled branches keep or set the position themselves. Skipping this keeps the press
	    // point as the gesture reference until the threshold is crossed.
	    if ( !action.isHandled()) {
	        m_mouseNormPosition = event.getNormalizedPosition( action.getViewportRegion());
	    }
	}

	protected void beginPan( SoHandleEventAction action) {
    	m_cameraInteractor.activatePanning( m_mouseNormPosition, action.getViewportRegion());
        action.setHandled();
	}

	protected void beginSelection( SoHandleEventAction action) {
    	// Defers the orbit; doIdentifyGesture decides later whether the drag is long enough.
    	m_selectionAllowed = true ;
	}

	protected void beginOrbit( SoHandleEventAction action) {
	    // TRACKBALL starts orbiting around the focal point. TURNTABLE only records the pixel
	    // position and time as the baseline for the first incremental delta.
	    switch (m_orbitMethod) {
	    case TRACKBALL:
	        m_cameraInteractor.activateOrbiting( m_mouseNormPosition);
	        m_cameraInteractor.setRotationCenter( m_cameraInteractor.getFocalPoint());
	        break;
	    case TURNTABLE:
	        m_mousePosition = action.getEvent().getPosition();
	        m_eventTime = action.getEvent().getTime().getMsecValue();
	        break;

	    default:
	        break;
	    }
	    action.setHandled();
	}

	protected void doIdentifyGesture( SoEvent event, SoHandleEventAction action) {
	    SbViewportRegion viewportRegion = action.getViewportRegion();
	    SbVec2f normMousePosition = event.getNormalizedPosition( viewportRegion);
	    // With a press at (0.50, 0.50), a move to (0.53, 0.54) gives a distance of exactly 0.05
	    // and stays a selection, while (0.54, 0.54) gives ≈ 0.057 and starts the orbit.
	    if ( normMousePosition.minus( m_mouseNormPosition).length() > SELECTION_EPSILON) {

	        m_selectionAllowed = false;
	        // Set before beginOrbit so a trackball orbit starts from the current cursor, not the
	        // press point.
	        m_mouseNormPosition = normMousePosition;
	        beginOrbit( action);
	    }
	    action.setHandled();
	}

	protected void doDolly( SoEvent event, SoHandleEventAction action) {
	    startInteraction();
	    SbViewportRegion viewportRegion = action.getViewportRegion();
	    SbVec2f normMousePosition = event.getNormalizedPosition( viewportRegion);
	    // Moving up by 0.05 of the viewport gives delta 0.5 and factor ≈ 1.414, while moving down
	    // gives factor below 1. Storing the new position below makes each event incremental.
	    float delta = 10f * (normMousePosition.getY() - m_mouseNormPosition.getY());
	    float factor = (float) Math.pow(2, delta);
	    m_cameraInteractor.dolly(factor);
	    m_cameraInteractor.adjustClippingPlanes( action.getNodeAppliedTo(), viewportRegion);
	    m_mouseNormPosition = normMousePosition;
	    action.setHandled();
	}

	protected void doDollyWithCenter( SbVec2f normMousePosition, float factor, SoHandleEventAction action) {
	    startInteraction();
	    SbViewportRegion viewportRegion = action.getViewportRegion();
	    m_cameraInteractor.dollyWithZoomCenter( normMousePosition, factor, viewportRegion);
	    m_cameraInteractor.adjustClippingPlanes( action.getNodeAppliedTo(), viewportRegion);
	    action.setHandled();
	}

	protected void doOrbit( SoEvent event, SoHandleEventAction action) {
	    startInteraction();

	    switch (m_orbitMethod) {
	    case TURNTABLE:
            doTurntableOrbit( event, action);
	        break;
	    default:
		    m_mouseNormPosition = event.getNormalizedPosition( action.getViewportRegion());
            m_cameraInteractor.orbit( m_mouseNormPosition);
	    }

	    action.setHandled();
	}

	private void doTurntableOrbit( SoEvent event, SoHandleEventAction action) {
	    SbViewportRegion viewportRegion = action.getViewportRegion();

	    //--- obtain screen-to-camera space scale factor
	    double radiansPerPixel = 2.0 * Math.PI / Math.min( viewportRegion.getViewportSizePixels().getX(),
	    		viewportRegion.getViewportSizePixels().getY());
	    radiansPerPixel *= 0.8 ;

	    //--- compute mouse displacement since the last event
	    SbVec2s mousePosition = event.getPosition();
	    long eventTime = event.getTime().getMsecValue();
	    // dx is old minus new, so moving right gives a negative angle, while dy is new minus old.
	    int dx = m_mousePosition.getX() - mousePosition.getX();
	    int dy = mousePosition.getY() - m_mousePosition.getY();
	    double deltaX = dx * radiansPerPixel ;
	    double deltaY = dy * radiansPerPixel ;

	    //--- Check if the mouse is "atypically" stopped or slow
	    float deltaTime = eventTime - m_eventTime;
	    double distance = Math.sqrt( dx * dx + dy * dy);
	    double mouseSpeed = ( deltaTime == 0f ? 0.0f : distance / deltaTime);
	    // At 3 px/ms or faster the level is 0. For example, 10 pixels in 5 ms is 2 px/ms, giving
	    // level ≈ 0.333, which is constrained only if the configured level is above that.
	    double constraintLevel = (mouseSpeed > MAX_INTERACTION_SPEED ? 0.0 : 1.0 - mouseSpeed / MAX_INTERACTION_SPEED);
	    boolean constrained = (constraintLevel < m_turntableConstraintLevel);

	    SbMatrix   orientMatrix = m_cameraInteractor.getCamera().orientation.getValue().getMatrix();
	    SbVec3f    axis;
	    SbVec3f    center = m_cameraInteractor.getFocalPoint();

	    //--- constrain x and y mouse motion
	    int absdx = Math.abs( dx);
	    int absdy = Math.abs( dy);

	    // When constrained, only the dominant direction rotates, and equal magnitudes rotate both.
	    // When unconstrained, both always apply.
	    if (!constrained || absdx >= absdy){
	        // Uses the orientation-matrix row matching the up axis as the horizontal rotation
	        // axis, and Y when no case matches.
	        switch (m_upAxis ) {
	        case X:
	      	  axis = new SbVec3f( orientMatrix.getElement( 0, 0), orientMatrix.getElement( 0, 1), orientMatrix.getElement( 0, 2));
	            break;
	        case Y:
	      	  axis = new SbVec3f( orientMatrix.getElement( 1, 0), orientMatrix.getElement( 1, 1), orientMatrix.getElement( 1, 2));
	            break;
	        case Z:
	        	axis = new SbVec3f( orientMatrix.getElement( 2, 0), orientMatrix.getElement( 2, 1), orientMatrix.getElement( 2, 2));
	            break;
	        default:
	      	  axis = new SbVec3f( orientMatrix.getElement( 1, 0), orientMatrix.getElement( 1, 1), orientMatrix.getElement( 1, 2));
	            break;
	        }

	        m_cameraInteractor.setRotationAxis( axis);
	        m_cameraInteractor.setRotationCenter( center);
	        m_cameraInteractor.rotate( (float) deltaX);
	    }
	    // Vertical motion uses the fixed axis (1, 0, 0) and the same focal-point center.
	    if (!constrained || absdy >= absdx){
	        // rotate around X
	        axis = new SbVec3f( 1f, 0f, 0f);

	        m_cameraInteractor.setRotationAxis( axis);
	        m_cameraInteractor.setRotationCenter( center);
	        m_cameraInteractor.rotate( (float) deltaY);
	    }

	    // Advancing the baseline makes the next event's displacement and speed relative to this
	    // one.
	    m_mousePosition = mousePosition;
	    m_eventTime = eventTime;
	}

	protected void doPan( SoEvent event, SoHandleEventAction action) {
	    startInteraction();
	    SbViewportRegion viewportRegion = action.getViewportRegion();
	    // The interactor was anchored by activatePanning, so only the current position is passed.
	    m_mouseNormPosition = event.getNormalizedPosition( viewportRegion);
	    m_cameraInteractor.pan( m_mouseNormPosition, viewportRegion);
	    action.setHandled();
	}

	protected void interactiveCountInc() {
	    m_interactiveCount ++ ;
	    // Only the 0 to 1 transition touches the scene manager. If no action has been seen yet,
	    // the count still rises, but the mode is not switched.
	    if ( m_interactiveCount == 1) {
	    	if ( m_currentAction != null) {
	    		m_currentAction.getSceneManager().setInteractive( true);
	    		m_currentAction.getSceneManager().scheduleRedraw();
	    	}
	    }
	}

	protected void interactiveCountDec() {
	    // Guards against going below zero when decrements outnumber increments.
	    if ( m_interactiveCount > 0) {
	        m_interactiveCount -- ;
	        if ( m_interactiveCount == 0) {
	        	if ( m_currentAction != null) {
	        		m_currentAction.getSceneManager().setInteractive( false);
	        		m_currentAction.getSceneManager().scheduleRedraw();
	        	}
	        }
	    }
	}

	private static final double INTERACTION_TIME = .5 ;   // seconds without events before interactive mode ends
	private static final double MAX_INTERACTION_SPEED = 3.0 ;


	private void startInteraction() {
		// A pending alarm means the interaction is still running, so it is cancelled without a new
		// increment. Each burst of moves raises the count only once, and rescheduling pushes its
		// end 0.5 seconds past the latest move.
		if ( m_interactionEndSensor.isScheduled()) {
	        m_interactionEndSensor.unschedule();
	    }
		else {
	        interactiveCountInc();
	    }
		m_interactionEndSensor.setTimeFromNow( new SbTime( INTERACTION_TIME));
		m_interactionEndSensor.schedule();
	}

	/**
	 * Runs when the alarm fires after a quiet period, and balances the increment made by the first
	 * startInteraction of the burst.
	 */
	private class InteractionEndSensorTask implements Runnable {

		@Override
		public void run() {
			// set interactive mode to false if necessary (there might be further events...))
			interactiveCountDec();
		}

	}

}
