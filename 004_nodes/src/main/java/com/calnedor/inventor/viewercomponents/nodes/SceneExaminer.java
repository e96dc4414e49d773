package com.calnedor.inventor.viewercomponents.nodes;

import com.calnedor.inventor.actions.SoHandleEventAction;
import com.calnedor.inventor.events.SoKeyboardEvent;
import com.calnedor.inventor.events.SoLocation2Event;
import com.calnedor.inventor.events.SoMouseButtonEvent;
import com.calnedor.inventor.events.SoMouseWheelEvent;
import com.calnedor.inventor.gestures.events.SoDoubleTapGestureEvent;
import com.calnedor.inventor.gestures.events.SoLongTapGestureEvent;
import com.calnedor.inventor.gestures.events.SoRotateGestureEvent;
import com.calnedor.inventor.gestures.events.SoScaleGestureEvent;
import com.calnedor.inventor.sensors.SoOneShotSensor;
import com.calnedor.inventor.touch.events.SoTouchEvent;

import java.util.ArrayList;

/**
 * A tool for examining and manipulating a scene of Open Inventor nodes.
 * <p>
 * Input events are forwarded to the current interaction, which is either a
 * navigation interaction (orbit or plane) or a selection interaction.
 * The escape key or a long tap switches between navigation and selection
 * modes.
 * </p>
 */
public class SceneExaminer extends SceneInteractor {
	/**
	 * An interface for detecting changes in the scene examiner's
	 * interaction mode.
	 */
	public interface InteractionModeListener {
		/**
		 * Receives notifications about whether seek mode is active.
		 *
		 * @param seek true if seek mode is on
		 */
		void seekModeChanged(boolean seek);

		/**
		 * Receives notifications about changes of the interaction mode.
		 *
		 * @param mode either navigation or selection
		 * @see SceneExaminer.InteractionMode
		 */
		void interactionModeChanged(InteractionMode mode);
	}
	/**
	 * Modes available during examination.
	 * @see SceneExaminer
	 */
	public enum InteractionMode {NAVIGATION, SELECTION}
	/**
	 * Navigation modes available during navigation.
	 * @see NavigationInteraction
	 */
	public enum NavigationMode {ORBIT, PLANE}
	/**
	 * Null while the superclass constructor runs, because the SceneInteractor constructor calls
	 * the overridden setCameraMode before this field is initialized.
	 */
	private NavigationInteraction m_navigation;
	private SelectionInteraction m_selection =
			new SelectionInteraction();
	private ArrayList<InteractionModeListener> m_modeListeners =
			new ArrayList<InteractionModeListener>();
	/**
	 * Field initializers run after the SceneInteractor constructor, so m_cameraInteractor is
	 * already the perspective interactor here and the examiner starts in orbit navigation.
	 */
	private BaseInteraction m_currentInteraction = m_navigation =
			new OrbitInteraction(m_cameraInteractor);
	/**
	 * @see #enableSelection(boolean)
	 */
	private boolean m_isSelectionEnabled = true;
	/**
	 * Sets the scene examiner's camera mode and passes the new camera
	 * interactor to the navigation interaction.
	 * @param mode a CameraMode constant
	 * @see SceneInteractor.CameraMode
	 * @see SceneInteractor#setCameraMode(com.calnedor.inventor.viewercomponents.nodes.SceneInteractor.CameraMode)
	 */
	@Override
	public void setCameraMode(CameraMode mode) {
		super.setCameraMode(mode);
		// The null check covers the call made from the SceneInteractor constructor, which runs
		// before m_navigation is assigned.
		if (m_navigation != null)
			m_navigation.setCameraInteractor(m_cameraInteractor);
	}
	/**
	 * Returns the current navigation mode.
	 *
	 * @return an enumeration of the current navigation mode
	 * @see NavigationMode#ORBIT
	 * @see NavigationMode#PLANE
	 */
	public NavigationMode getNavigationMode() {
		if (m_navigation instanceof OrbitInteraction)
			return NavigationMode.ORBIT;
		else
			return NavigationMode.PLANE;
	}
	/**
	 * Sets the navigation mode. If the examiner is in navigation mode,
	 * the new navigation becomes the current interaction.
	 *
	 * @param mode a new navigation mode
	 * @see #getNavigationMode()
	 * @see SceneExaminer.NavigationMode
	 */
	public void setNavigationMode(NavigationMode mode) {
		switch (mode) {
		case ORBIT:
			// The new interaction is built from the previous one, so settings and listeners can
			// carry over when the navigation mode changes.
			m_navigation = new OrbitInteraction(m_navigation);
			break;
		case PLANE:
			m_navigation = new PlaneInteraction(m_navigation);
			break;
		}
		// In selection mode the new navigation is only stored, and it becomes current on the next
		// switch back to navigation.
		if (getInteractionMode() == InteractionMode.NAVIGATION)
			m_currentInteraction = m_navigation;
	}
	/**
	 * Returns the scene examiner's current interaction mode.
	 *
	 * @return an enumeration of the current interaction mode
	 * @see InteractionMode
	 */
	public InteractionMode getInteractionMode() {
		if (m_currentInteraction instanceof SelectionInteraction)
			return InteractionMode.SELECTION;
		else
			return InteractionMode.NAVIGATION;
	}
	/**
	 * Sets the scene examiner's current interaction mode and notifies
	 * the listeners if the mode changed.
	 * <p>
	 * Switching to selection mode resets the navigation interaction.
	 * </p>
	 *
	 * @param mode a new interaction mode
	 * @see #getInteractionMode()
	 * @see SceneExaminer.InteractionMode
	 */
	public void setInteractionMode(InteractionMode mode) {
		// Setting the mode already in use does nothing and notifies no listener.
		if (getInteractionMode() != mode) {
			// Select a new model.
			switch (mode) {
			case SELECTION:
				// Reset the navigation state.
				m_navigation.reset();

				// The navigation is reset first so that a gesture in progress does not continue
				// once selection takes over.
				m_currentInteraction = m_selection;
				break;
			case NAVIGATION:
				// This restores whichever navigation interaction is stored now, including one set
				// through setNavigationMode while in selection mode.
				m_currentInteraction = m_navigation;
				break;
			}
			// Notify of state change.
			for (InteractionModeListener listener : m_modeListeners)
				listener.interactionModeChanged(mode);
		}
	}
	/**
	 * Adds a new listener to the examiner's observers. The examiner notifies
	 * these objects of changes to its interaction modes.
	 *
	 * @param listener the object to be notified
	 * @see SceneExaminer.InteractionModeListener
	 * @see #removeInteractionModeListener(InteractionModeListener)
	 */
	public void addInteractionModeListener(InteractionModeListener
			listener) {
		m_modeListeners.add(listener);
		// Listeners are also registered on the navigation interaction so it can report seek mode
		// changes. Only the current navigation gets the listener, not ones created later in place
		// of it.
		m_navigation.m_modeListeners.add(listener);
	}
	/**
	 * Removes an existing listener from the examiner's observers. Subsequent
	 * mode change notifications will not reach this object.
	 *
	 * @param listener the object no longer to be notified
	 * @see SceneExaminer.InteractionModeListener
	 * @see #addInteractionModeListener(InteractionModeListener)
	 */
	public void removeInteractionModeListener(InteractionModeListener
			listener) {
		m_modeListeners.remove(listener);
		// Removal mirrors addInteractionModeListener, which registered the listener on both lists.
		m_navigation.m_modeListeners.remove(listener);
	}
	/**
	 * Enables or disables the selection mode.
	 * <p>
	 * When disabled, the examiner does not switch from navigation mode to
	 * selection mode on escape key or long tap.
	 * </p>
	 *
	 * @param isEnabled true if selection interaction should be available in examination
	 * @see #isSelectionEnabled()
	 * @see #setInteractionMode(com.calnedor.inventor.viewercomponents.nodes.SceneExaminer.InteractionMode)
	 */
	public void enableSelection(boolean isEnabled) {
		// This only blocks entering selection mode. It does not leave selection mode if the
		// examiner is already in it.
		m_isSelectionEnabled = isEnabled;
	}
	/**
	 * Returns true if selection should be available.
	 *
	 * @return true if selection is enabled
	 * @see #enableSelection(boolean)
	 * @see #setInteractionMode(com.calnedor.inventor.viewercomponents.nodes.SceneExaminer.InteractionMode)
	 */
	public boolean isSelectionEnabled() {
		return m_isSelectionEnabled;
	}
	/**
	 * Enables or disables the zoom mode of the navigation.
	 *
	 * @param isEnabled true if zoom interaction should be available in examination
	 */
	public void enableZoom(boolean isEnabled) {
		// The zoom, rotate, seek, pan and orbit flags live on the current navigation instance, so
		// they are read and written there.
		m_navigation.m_isZoomEnabled = isEnabled;
	}
	/**
	 * Returns true if zoom mode is enabled.
	 *
	 * @return true if zoom mode is enabled
	 */
	public boolean isZoomEnabled() {
		return m_navigation.m_isZoomEnabled;
	}
	/**
	 * Enables or disables the rotate mode of the navigation.
	 *
	 * @param isEnabled true if rotate interaction should be available in examination
	 */
	public void enableRotate(boolean isEnabled) {
		m_navigation.m_isRotateEnabled = isEnabled;
	}
	/**
	 * Returns true if rotate mode is enabled.
	 *
	 * @return true if rotate mode is enabled
	 */
	public boolean isRotateEnabled() {
		return m_navigation.m_isRotateEnabled;
	}
	/**
	 * Enables or disables the seek mode of the navigation.
	 *
	 * @param isEnabled true if seek interaction should be available in examination
	 */
	public void enableSeek(boolean isEnabled) {
		m_navigation.m_isSeekEnabled = isEnabled;
	}
	/**
	 * Returns true if seek mode is enabled.
	 *
	 * @return true if seek mode is enabled
	 */
	public boolean isSeekEnabled() {
		return m_navigation.m_isSeekEnabled;
	}
	/**
	 * Enables or disables the pan mode of the navigation.
	 *
	 * @param isEnabled true if pan interaction should be available in examination
	 */
	public void enablePan(boolean isEnabled) {
		m_navigation.m_isPanEnabled = isEnabled;
	}
	/**
	 * Returns true if pan mode is enabled.
	 *
	 * @return true if pan mode is enabled
	 */
	public boolean isPanEnabled() {
		return m_navigation.m_isPanEnabled;
	}
	/**
	 * Enables or disables the orbit mode of the navigation.
	 *
	 * @param isEnabled true if orbit interaction should be available in examination
	 */
	public void enableOrbit(boolean isEnabled) {
		m_navigation.m_isOrbitEnabled = isEnabled;
	}
	/**
	 * Returns true if orbit mode is enabled.
	 *
	 * @return true if orbit mode is enabled
	 */
	public boolean isOrbitEnabled() {
		return m_navigation.m_isOrbitEnabled;
	}
	/**
	 * Initiates or cancels seek mode. Has no effect unless the examiner
	 * is in navigation mode.
	 *
	 * @param seekMode initiates seeking if true
	 * @see NavigationInteraction#setSeekMode(boolean)
	 */
	public void setSeekMode(boolean seekMode) {
		// In selection mode the request is ignored and the seek state of the navigation stays
		// unchanged.
		if (getInteractionMode() == InteractionMode.NAVIGATION)
			m_navigation.setSeekMode(seekMode);
	}
	/**
	 * The escape key switches the interaction mode; other keys are passed
	 * to the current interaction.
	 */
	@Override
	protected void keyPressed(SoKeyboardEvent event, SoHandleEventAction action) {
		if (event.getKey() == SoKeyboardEvent.Keys.ESCAPE) {
			switchInteractionMode(action);
			// The escape key is marked handled so it is not also passed to other nodes after this
			// one switches modes.
			action.setHandled();
		} else {
			m_currentInteraction.beginAction(event, action);
		}
	}
	@Override
	protected void keyReleased(SoKeyboardEvent event, SoHandleEventAction action) {
		// Key releases go to the current interaction even for escape, because only the press is
		// intercepted.
		m_currentInteraction.beginAction(event, action);
	}
	@Override
	protected void mousePressed(SoMouseButtonEvent event, SoHandleEventAction action) {
		m_currentInteraction.beginAction(event, action);
	}
	@Override
	protected void mouseReleased(SoMouseButtonEvent event, SoHandleEventAction action) {
		m_currentInteraction.beginAction(event, action);
	}
	@Override
	protected void mouseWheelMoved(SoMouseWheelEvent event, SoHandleEventAction action) {
		// Wheel, move, touch and gesture events continue an interaction through doAction, while
		// presses and releases go through beginAction.
		m_currentInteraction.doAction(event, action);
	}
	@Override
	protected void mouseMoved(SoLocation2Event event, SoHandleEventAction action) {
		m_currentInteraction.doAction(event, action);
	}
	@Override
	protected void touch(SoTouchEvent event, SoHandleEventAction action) {
		m_currentInteraction.doAction(event, action);
	}
	@Override
	protected void zoom(SoScaleGestureEvent event, SoHandleEventAction action) {
		m_currentInteraction.doAction(event, action);
	}
	@Override
	protected void rotate(SoRotateGestureEvent event, SoHandleEventAction action) {
		m_currentInteraction.doAction(event, action);
	}
	@Override
	protected void doubleTap(SoDoubleTapGestureEvent event, SoHandleEventAction action) {
		m_currentInteraction.doAction(event, action);
	}
	@Override
	protected void longTap(SoLongTapGestureEvent event, SoHandleEventAction action) {
		// Switch between navigation and selection.
		switchInteractionMode(action);
		// The long tap is consumed here and is never forwarded to the current interaction.
		action.setHandled();
	}
	/**
	 * Toggles between navigation and selection modes. When leaving selection
	 * mode, a location event is scheduled so the scene gets processed again.
	 *
	 * @param action the event handling action in progress
	 */
	private void switchInteractionMode(SoHandleEventAction action) {
		if (this.getInteractionMode() == InteractionMode.SELECTION) {
			// The event is processed later through a one-shot sensor rather than during the
			// current handle-event traversal.
			SoOneShotSensor rerenderSensor = new SoOneShotSensor();
			rerenderSensor.setTask(()-> {
				// launch an event that will be used to rerender
				SoLocation2Event local2Event = new SoLocation2Event();
				// The location event is tagged with an OTHER source, and it is sent through the
				// scene manager so the scene gets processed again after the switch.
				local2Event.setEventSource(SoLocation2Event.EventSources.OTHER);
				action.getSceneManager().processEvent(local2Event);
			});
			rerenderSensor.schedule();
			// switch the interaction mode
			this.setInteractionMode(InteractionMode.NAVIGATION);
		} else if (this.m_isSelectionEnabled){
			// From navigation, the switch happens only while selection is enabled; otherwise
			// escape and long tap do nothing.
			this.setInteractionMode(InteractionMode.SELECTION);
		}
	}
}
