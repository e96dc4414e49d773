package com.calnedor.inventor.viewercomponents.nodes;

import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.actions.SoHandleEventAction;
import com.calnedor.inventor.events.SoEvent;
import com.calnedor.inventor.events.SoKeyboardEvent;
import com.calnedor.inventor.events.SoLocation2Event;
import com.calnedor.inventor.events.SoMouseButtonEvent;
import com.calnedor.inventor.events.SoMouseWheelEvent;
import com.calnedor.inventor.gestures.events.SoDoubleTapGestureEvent;
import com.calnedor.inventor.gestures.events.SoLongTapGestureEvent;
import com.calnedor.inventor.gestures.events.SoRotateGestureEvent;
import com.calnedor.inventor.gestures.events.SoScaleGestureEvent;
import com.calnedor.inventor.misc.callbacks.SoEventCallbackCB;
import com.calnedor.inventor.nodes.SoCamera;
import com.calnedor.inventor.nodes.SoDirectionalLight;
import com.calnedor.inventor.nodes.SoEventCallback;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoOrthographicCamera;
import com.calnedor.inventor.nodes.SoRotation;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoStereoCamera;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.nodes.SoTransformSeparator;
import com.calnedor.inventor.touch.events.SoTouchEvent;
import com.calnedor.inventor.viewercomponents.SoCameraInteractor;

/**
 * A separator holding an event callback, a switchable perspective or
 * orthographic camera and a headlight.
 * <p>
 * Events caught by the event callback are dispatched to the protected
 * event methods, which subclasses override:
 * <ul>
 * <li>keyboard events
 * <li>mouse button, mouse wheel and mouse move events
 * <li>touch events
 * <li>scale, rotate, double-tap and long-tap gestures
 * </ul>
 * </p>
 *
 */
public class SceneInteractor extends SoSeparator {
	/**
	 * Each callback class casts the event to the type it was registered for in the constructor and
	 * forwards it, along with the handling action, to the matching protected method.
	 */
	private class KeyboardEventCallbackCB extends SoEventCallbackCB {
		@Override
		public void invoke(SoEventCallback eventCallback) {

			SoEvent event = eventCallback.getEvent();
			if (event != null) {
				// Keys.ANY matches any key, so a keyboard event goes to exactly one of keyPressed
				// or keyReleased.
				if (SoKeyboardEvent.isKeyPressEvent(event, SoKeyboardEvent.Keys.ANY))
					keyPressed((SoKeyboardEvent)event, eventCallback.getAction());
				else if (SoKeyboardEvent.isKeyReleaseEvent(event, SoKeyboardEvent.Keys.ANY))
					keyReleased((SoKeyboardEvent)event, eventCallback.getAction());
			}
		}
	}

	private class MouseButtonEventCallbackCB extends SoEventCallbackCB {
		@Override
		public void invoke(SoEventCallback eventCallback) {

			SoEvent event = eventCallback.getEvent();
			if (event != null) {
				// Buttons.ANY matches any button, so a button event goes to exactly one of
				// mousePressed or mouseReleased.
				if (SoMouseButtonEvent.isButtonPressEvent(event, SoMouseButtonEvent.Buttons.ANY))
					mousePressed((SoMouseButtonEvent)event, eventCallback.getAction());
				else if (SoMouseButtonEvent.isButtonReleaseEvent(event, SoMouseButtonEvent.Buttons.ANY))
					mouseReleased((SoMouseButtonEvent)event, eventCallback.getAction());
			}
		}
	}

	private class MouseWheelEventCallbackCB extends SoEventCallbackCB {
		@Override
		public void invoke(SoEventCallback eventCallback) {

			SoEvent event = eventCallback.getEvent();
			// The cast cannot fail, because this callback is registered only for
			// SoMouseWheelEvent.
			if (event != null)
				mouseWheelMoved((SoMouseWheelEvent)event, eventCallback.getAction());
		}
	}

	private class Location2EventCallbackCB extends SoEventCallbackCB {
		@Override
		public void invoke(SoEventCallback eventCallback) {

			SoEvent event = eventCallback.getEvent();
			if (event != null)
				mouseMoved((SoLocation2Event)event, eventCallback.getAction());
		}
	}

	private class TouchEventCallbackCB extends SoEventCallbackCB {
		@Override
		public void invoke(SoEventCallback eventCallback) {

			SoEvent event = eventCallback.getEvent();
			if (event != null)
				touch((SoTouchEvent)event, eventCallback.getAction());
		}
	}

	private class ScaleGestureEventCallbackCB extends SoEventCallbackCB {
		@Override
		public void invoke(SoEventCallback eventCallback) {

			SoEvent event = eventCallback.getEvent();
			if (event != null)
				zoom((SoScaleGestureEvent)event, eventCallback.getAction());
		}
	}

	private class RotateGestureEventCallbackCB extends SoEventCallbackCB {
		@Override
		public void invoke(SoEventCallback eventCallback) {

			SoEvent event = eventCallback.getEvent();
			if (event != null)
				rotate((SoRotateGestureEvent)event, eventCallback.getAction());
		}
	}

	private class DoubleTapGestureEventCallbackCB extends SoEventCallbackCB {
		@Override
		public void invoke(SoEventCallback eventCallback) {

			SoEvent event = eventCallback.getEvent();
			if (event != null)
				doubleTap((SoDoubleTapGestureEvent)event, eventCallback.getAction());
		}
	}

	private class LongTapGestureEventCallbackCB extends SoEventCallbackCB {
		@Override
		public void invoke(SoEventCallback eventCallback) {

			SoEvent event = eventCallback.getEvent();
			if (event != null)
				longTap((SoLongTapGestureEvent)event, eventCallback.getAction());
		}
	}
	/**
	 * A selection of mutually exclusive camera modes.
	 *
	 */
	public enum CameraMode {
		/**
		 * Uses the perspective (stereo) camera.
		 */
		PERSPECTIVE,
		/**
		 * Uses the orthographic camera.
		 */
		ORTHOGRAPHIC
	}
	protected SoCameraInteractor m_cameraInteractor;
	private SoCameraInteractor m_perspInteractor;
	private SoCameraInteractor m_orthoInteractor;
	private KeyboardEventCallbackCB m_keyboardCB;
	private Location2EventCallbackCB m_locationCB;
	private MouseButtonEventCallbackCB m_mouseButtonCB;
	private MouseWheelEventCallbackCB m_mouseWheelCB;
	private TouchEventCallbackCB m_touchCB;
	private ScaleGestureEventCallbackCB m_scaleGestureCB;
	private RotateGestureEventCallbackCB m_rotateGestureCB;
	private DoubleTapGestureEventCallbackCB m_doubleTapGestureCB;
	private LongTapGestureEventCallbackCB m_longTapGestureCB;
	protected SoEventCallback m_eventCallback;
	private SoSwitch m_cameraSwitch;
	private SoSwitch m_headlightSwitch;
	private SoRotation m_headlightRot;
	/**
	 * Creates an event tool.
	 */
	public SceneInteractor() {
		SoStereoCamera stereoCameraNode = new SoStereoCamera();
		// Both camera interactors are created up front so that switching modes can synchronize one
		// camera from the other instead of building a new one.
		m_perspInteractor = SoCameraInteractor.getNewInstance(stereoCameraNode);
		SoOrthographicCamera oiv2CameraNode = new SoOrthographicCamera();
		m_orthoInteractor = SoCameraInteractor.getNewInstance(oiv2CameraNode);
		// Separate the two camera models.
		m_cameraSwitch = new SoSwitch();
		// The switch index must match setCameraMode and getCameraMode: child 0 is the perspective
		// camera and child 1 is the orthographic camera.
		m_cameraSwitch.addChild(stereoCameraNode);
		m_cameraSwitch.addChild(oiv2CameraNode);
		// The headlight rotation follows the camera orientation.
		m_headlightRot = new SoRotation();
		// The transform separator keeps the headlight rotation from affecting the nodes that
		// follow it, while the light itself still reaches them.
		SoTransformSeparator headlightGroup = new SoTransformSeparator();
		headlightGroup.addChild(m_headlightRot);
		headlightGroup.addChild(new SoDirectionalLight());
		m_headlightSwitch = new SoSwitch();
		m_headlightSwitch.addChild(headlightGroup);
		// A value of -3 makes the switch traverse all of its children, so the headlight starts on.
		// isHeadlightEnabled tests for this same value.
		m_headlightSwitch.whichChild.setValue(-3);
		// Select one viewpoint model at a time.
		m_cameraInteractor = null;
		// In subclasses this calls their override before their own fields are initialized, so
		// overrides must tolerate null fields.
		setCameraMode(CameraMode.PERSPECTIVE);

		m_eventCallback = new SoEventCallback();
		m_keyboardCB = new KeyboardEventCallbackCB();
		m_locationCB = new Location2EventCallbackCB();
		m_mouseButtonCB = new MouseButtonEventCallbackCB();
		m_mouseWheelCB = new MouseWheelEventCallbackCB();
		m_touchCB = new TouchEventCallbackCB();
		m_scaleGestureCB = new ScaleGestureEventCallbackCB();
		m_rotateGestureCB = new RotateGestureEventCallbackCB();
		m_doubleTapGestureCB = new DoubleTapGestureEventCallbackCB();
		m_longTapGestureCB = new LongTapGestureEventCallbackCB();

		m_eventCallback.addEventCallback(SoKeyboardEvent.class, m_keyboardCB);
		m_eventCallback.addEventCallback(SoLocation2Event.class, m_locationCB);
		m_eventCallback.addEventCallback(SoMouseButtonEvent.class, m_mouseButtonCB);
		m_eventCallback.addEventCallback(SoMouseWheelEvent.class, m_mouseWheelCB);
		m_eventCallback.addEventCallback(SoTouchEvent.class, m_touchCB);
		m_eventCallback.addEventCallback(SoScaleGestureEvent.class, m_scaleGestureCB);
		m_eventCallback.addEventCallback(SoRotateGestureEvent.class, m_rotateGestureCB);
		m_eventCallback.addEventCallback(SoDoubleTapGestureEvent.class, m_doubleTapGestureCB);
		m_eventCallback.addEventCallback(SoLongTapGestureEvent.class, m_longTapGestureCB);

		// The event callback is added before the cameras so it sees events ahead of them during
		// traversal.
		this.addChild(m_eventCallback);
		this.addChild(m_cameraSwitch);
		this.addChild(m_headlightSwitch);
	}

	@Override
	public boolean dispose() {
		// The Java callback objects are disposed before the node itself.
		m_keyboardCB.dispose();
		m_locationCB.dispose();
		m_mouseButtonCB.dispose();
		m_mouseWheelCB.dispose();
		m_touchCB.dispose();
		m_scaleGestureCB.dispose();
		m_rotateGestureCB.dispose();
		m_doubleTapGestureCB.dispose();
		m_longTapGestureCB.dispose();

		return super.dispose();
	}

	/**
	 * Returns the scene interactor's render engine mode.
	 * @return always RenderModes.OIV_CALNEDOR_RENDERING
	 */
	public SoNode.RenderModes getRenderEngineMode() {
		return SoNode.RenderModes.OIV_CALNEDOR_RENDERING;
	}
	/**
	 * Sets the interactor's camera mode.
	 * @param mode a CameraMode constant
	 * @see SceneInteractor.CameraMode
	 */
	public void setCameraMode(CameraMode mode) {
		if (mode == CameraMode.PERSPECTIVE) {
			// Synchronize the camera states.
			if (m_cameraInteractor != null) {
				// The new camera takes over the state of the previous one, so the view does not
				// jump when the camera mode changes.
				m_perspInteractor.synchronize(m_cameraInteractor.getCamera());
			}
			m_cameraInteractor = m_perspInteractor;
			m_cameraSwitch.whichChild.setValue(0);
		} else if (mode == CameraMode.ORTHOGRAPHIC) {
			// Synchronize the camera states.
			if (m_cameraInteractor != null) {
				m_orthoInteractor.synchronize(m_cameraInteractor.getCamera());
			}
			m_cameraInteractor = m_orthoInteractor;
			m_cameraSwitch.whichChild.setValue(1);
		}
		// The headlight rotation is reconnected to the camera that is now active so it keeps
		// following that camera's orientation.
		m_headlightRot.rotation.connectFrom(
				m_cameraInteractor.getCamera().orientation);
	}
	/**
	 * Returns the interactor's current camera model selection.
	 * @return the current CameraMode selection
	 * @see SceneInteractor.CameraMode
	 */
	public CameraMode getCameraMode() {
		// Any whichChild value other than 0 is reported as orthographic.
		if (m_cameraSwitch.whichChild.getValue() == 0)
			return CameraMode.PERSPECTIVE;
		else
			return CameraMode.ORTHOGRAPHIC;
	}
	/**
	 * Returns the interactor's current camera interactor.
	 * @return the current SoCameraInteractor
	 * @see SoCameraInteractor
	 */
	public SoCameraInteractor getCameraInteractor() {
		return m_cameraInteractor;
	}
	/**
	 * Returns the interactor's current camera.
	 * @return the SoCamera inside the current interactor
	 * @see SoCamera
	 */
	public SoCamera getCamera() {
		return m_cameraInteractor.getCamera();
	}
	/**
	 * Adjusts the interactor's current near and far clipping planes.
	 * @param renderRegion the viewport region displayed
	 * @see SoCameraInteractor#adjustClippingPlanes(SoNode, SbViewportRegion)
	 */
	public void adjustClippingPlanes(SbViewportRegion renderRegion) {
		m_cameraInteractor.adjustClippingPlanes(this, renderRegion);
	}
	/**
	 * Adjusts the interactor's current camera to view the entire scene graph.
	 * @param renderRegion the viewport region displayed
	 * @see SoCameraInteractor#viewAll(SoNode, SbViewportRegion)
	 */
	public void viewAll(SbViewportRegion renderRegion) {
		m_cameraInteractor.viewAll(this, renderRegion);
	}
	/**
	 * Orients the interactor's current camera along the given axis.
	 * @param newAxis the direction the camera should view
	 * @param newUp the new up direction of the camera
	 * @see SoCameraInteractor#viewAxis(SbVec3f, SbVec3f)
	 */
	public void viewAxis(SbVec3f newAxis, SbVec3f newUp) {
		m_cameraInteractor.viewAxis(newAxis, newUp);
	}
	/**
	 * Turns the current headlight on or off.
	 * @param haveHeadlight true if the headlight is on
	 */
	public void enableHeadlight(boolean haveHeadlight) {
		if (haveHeadlight) {
			m_headlightSwitch.whichChild.setValue(-3);
		} else {
			// A value of -1 traverses no children, which turns the headlight off.
			m_headlightSwitch.whichChild.setValue(-1);
		}
	}
	/**
	 * Returns true if the headlight is on.
	 * @return true if the headlight is on
	 */
	public boolean isHeadlightEnabled() {
		return m_headlightSwitch.whichChild.getValue() == -3;
	}
	/**
	 * Overridden by subclasses which require keyboard events.
	 *
	 * @param event an event caught by this tool
	 * @param action the action catching the event
	 */
	protected void keyPressed(SoKeyboardEvent event,
			SoHandleEventAction action) {
	}
	/**
	 * Overridden by subclasses which require keyboard events.
	 *
	 * @param event an event caught by this tool
	 * @param action the action catching the event
	 */
	protected void keyReleased(SoKeyboardEvent event,
			SoHandleEventAction action) {
	}
	/**
	 * Overridden by subclasses which require mouse press events.
	 *
	 * @param event an event caught by this tool
	 * @param action the action catching the event
	 */
	protected void mousePressed(SoMouseButtonEvent event,
			SoHandleEventAction action) {
	}
	/**
	 * Overridden by subclasses which require mouse release events.
	 *
	 * @param event an event caught by this tool
	 * @param action the action catching the event
	 */
	protected void mouseReleased(SoMouseButtonEvent event,
			SoHandleEventAction action) {
	}
	/**
	 * Overridden by subclasses which require mouse wheel events.
	 *
	 * @param event an event caught by this tool
	 * @param action the action catching the event
	 */
	protected void mouseWheelMoved(SoMouseWheelEvent event,
			SoHandleEventAction action) {
	}
	/**
	 * Overridden by subclasses which require mouse move events.
	 *
	 * @param event an event caught by this tool
	 * @param action the action catching the event
	 */
	protected void mouseMoved(SoLocation2Event event,
			SoHandleEventAction action) {
	}
	/**
	 * Overridden by subclasses which require touch events.
	 *
	 * @param event an event caught by this tool
	 * @param action the action catching the event
	 */
	protected void touch(SoTouchEvent event,
			SoHandleEventAction action) {
	}
	/**
	 * Overridden by subclasses which require scaling gesture events.
	 *
	 * @param event an event caught by this tool
	 * @param action the action catching the event
	 */
	protected void zoom(SoScaleGestureEvent event,
			SoHandleEventAction action) {
	}
	/**
	 * Overridden by subclasses which require rotating gesture events.
	 *
	 * @param event an event caught by this tool
	 * @param action the action catching the event
	 */
	protected void rotate(SoRotateGestureEvent event,
			SoHandleEventAction action) {
	}
	/**
	 * Overridden by subclasses which require double-tap gesture events.
	 *
	 * @param event an event caught by this tool
	 * @param action the action catching the event
	 */
	protected void doubleTap(SoDoubleTapGestureEvent event,
			SoHandleEventAction action) {
	}
	/**
	 * Overridden by subclasses which require long-tap gesture events.
	 *
	 * @param event an event caught by this tool
	 * @param action the action catching the event
	 */
	protected void longTap(SoLongTapGestureEvent event,
			SoHandleEventAction action) {
	}
}
