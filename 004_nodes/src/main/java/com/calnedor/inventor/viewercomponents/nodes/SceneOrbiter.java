package com.calnedor.inventor.viewercomponents.nodes;

import com.calnedor.inventor.Axis;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.actions.SoHandleEventAction;
import com.calnedor.inventor.events.SoKeyboardEvent;
import com.calnedor.inventor.events.SoLocation2Event;
import com.calnedor.inventor.events.SoMouseButtonEvent;
import com.calnedor.inventor.events.SoMouseWheelEvent;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.sensors.SoFieldSensor;

/**
 * A scene interactor that orbits the camera around the scene.
 * <p>
 * Keyboard and mouse events are passed to an orbiter interaction. A viewing
 * cube, shown by default, displays the camera orientation; its up axis is
 * kept in sync with the orbiter's up axis.
 * </p>
 *
 */
public class SceneOrbiter extends SceneInteractor {
	/**
	 * Rotation methods available during orbiting.
	 * @see InteractionOrbiter
	 */
	public enum RotationMethods implements IntegerValuedEnum {
		/**
		 * Turntable rotation around the up axis.
		 */
		TURNTABLE(0),
		/**
		 * Free trackball rotation.
		 */
		TRACKBALL(1);
		/**
		 * getValue returns the integer given to each constant, which is 0 for TURNTABLE and 1 for
		 * TRACKBALL.
		 */
		private int value;
		private RotationMethods(int value) {
			this.value = value;
		}
		/**
		 * Returns the integer value of the enum constant.
		 *
		 * @return the integer value
		 */
		public int getValue() { return this.value; }
	}

	/**
	 * This initializer runs after the SceneInteractor constructor, so it receives the perspective
	 * camera interactor.
	 */
	private InteractionOrbiter m_interaction =
			new InteractionOrbiter(m_cameraInteractor);
	private SoViewingCube m_viewingCube;
	private SoSwitch m_viewingCubeSwitch = new SoSwitch();
	private SoFieldSensor m_upAxisSensor;
	/**
	 * Creates an orbiter.
	 */
	public SceneOrbiter() {
		m_viewingCube = new SoViewingCube();
		// The viewing cube must track the active camera, and setCameraMode updates it after every
		// change.
		m_viewingCube.sceneCamera.setValue(getCamera());
		m_viewingCubeSwitch.addChild(m_viewingCube);
		// Show the viewing cube by default.
		m_viewingCubeSwitch.whichChild.setValue(-3);
		// Default rotation method.
		m_interaction.m_orbitMethod = RotationMethods.TURNTABLE;
		// Default up axis.
		m_interaction.m_upAxis = Axis.Y;
		// The cube is set to the same up axis as the orbiter so both start consistent before the
		// sensor is attached.
		m_viewingCube.upAxis.setValue(Axis.Y);
		// Follow up axis changes made through the viewing cube.
		m_upAxisSensor = new SoFieldSensor(new Runnable() {
			@Override
			public void run() {
				// The sensor copies up axis changes made through the cube into the orbiter.
				// Changes going the other way are handled in setUpAxis.
				m_interaction.m_upAxis = m_viewingCube.upAxis.getValue(Axis.class);
			}
		});
		m_upAxisSensor.attach(m_viewingCube.upAxis);
		addChild(m_viewingCubeSwitch);
	}
	public void setConstraintLevel(float rotationConstraintLevel) {
		m_interaction.m_turntableConstraintLevel = rotationConstraintLevel;
	}
	public float getConstraintLevel() {
		return m_interaction.m_turntableConstraintLevel;
	}
	public void setRotationMethod(RotationMethods rotationMethods) {
		m_interaction.m_orbitMethod = rotationMethods;
	}
	public RotationMethods getRotationMethod() {
		return m_interaction.m_orbitMethod;
	}
	/**
	 * Sets the up axis of the orbiter and of the viewing cube.
	 * @param upAxis the new up axis
	 */
	public void setUpAxis(Axis upAxis) {
		m_interaction.m_upAxis = upAxis;

		// The comparison avoids writing an unchanged value into the cube's field, which would
		// trigger the up axis sensor for nothing.
		if (m_viewingCube.upAxis.getValue(Axis.class) != upAxis)
			m_viewingCube.upAxis.setValue(upAxis);
	}
	public Axis getUpAxis() {
		return m_interaction.m_upAxis;
	}
	/**
	 * Shows or hides the viewing cube.
	 * @param haveReticle true to show the viewing cube
	 */
	public void enableViewingCube(boolean haveReticle) {
		// The values follow the headlight convention: -3 shows all children and -1 hides them.
		m_viewingCubeSwitch.whichChild.setValue(haveReticle ? -3 : -1);
	}
	public boolean isViewingCubeEnabled() {
		return m_viewingCubeSwitch.whichChild.getValue() == -3;
	}
	public SoViewingCube getViewingCube() {
		return m_viewingCube;
	}
	/**
	 * Sets the orbiter's camera mode.
	 * <p>
	 * Calls the super method, then passes the new camera to the orbiter
	 * interaction and the viewing cube.
	 *
	 * @param mode the new camera mode
	 * @see SceneInteractor
	 * @see SceneInteractor#setCameraMode(com.calnedor.inventor.viewercomponents.nodes.SceneInteractor.CameraMode)
	 */
	@Override
	public void setCameraMode(CameraMode mode) {
		super.setCameraMode(mode);
		// These null checks are needed because the SceneInteractor constructor calls this method
		// before the orbiter's fields are initialized.
		if (m_interaction != null)
			m_interaction.setCameraInteractor(m_cameraInteractor);
		if (m_viewingCube != null) {
			m_viewingCube.sceneCamera.setValue(getCamera());
		}
	}
	@Override
	protected void keyPressed(SoKeyboardEvent event,
			SoHandleEventAction action) {
		m_interaction.beginAction(event, action);
	}
	@Override
	protected void keyReleased(SoKeyboardEvent event,
			SoHandleEventAction action) {
		m_interaction.beginAction(event, action);
	}
	@Override
	protected void mousePressed(SoMouseButtonEvent event,
			SoHandleEventAction action) {
		m_interaction.beginAction(event, action);
	}
	@Override
	protected void mouseReleased(SoMouseButtonEvent event,
			SoHandleEventAction action) {
		m_interaction.beginAction(event, action);
	}
	@Override
	protected void mouseWheelMoved(SoMouseWheelEvent event,
			SoHandleEventAction action) {
		m_interaction.doAction(event, action);
	}
	@Override
	protected void mouseMoved(SoLocation2Event event,
			SoHandleEventAction action) {
		m_interaction.doAction(event, action);
	}
}
