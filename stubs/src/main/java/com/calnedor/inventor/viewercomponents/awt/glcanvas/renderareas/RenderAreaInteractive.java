/*
 * Stand-in for the calnedor toolkit's AWT GLCanvas RenderAreaInteractive (the toolkit's own class
 * cannot be had): a render area whose scene sits below a SceneInteractor (004_nodes), and whose
 * AWT mouse and key events are turned into the toolkit's events and processed by its core.
 */
package com.calnedor.inventor.viewercomponents.awt.glcanvas.renderareas;

import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.events.SoKeyboardEvent.Keys;
import com.calnedor.inventor.events.SoLocation2Event.EventSources;
import com.calnedor.inventor.viewercomponents.awt.IRenderAreaInteractive;
import com.calnedor.inventor.viewercomponents.awt.InputEvents;
import com.calnedor.inventor.viewercomponents.nodes.SceneInteractor;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public class RenderAreaInteractive extends RenderArea
        implements IRenderAreaInteractive, MouseListener, MouseMotionListener, MouseWheelListener, KeyListener {

    private int m_lastX;
    private int m_lastY;

    public RenderAreaInteractive() {
        this(new SceneInteractor());
    }

    protected RenderAreaInteractive(SceneInteractor interactor) {
        super(interactor);
        addMouseListener(this);
        addMouseMotionListener(this);
        addMouseWheelListener(this);
        addKeyListener(this);
        setFocusable(true);
    }

    public SceneInteractor getSceneInteractor() {
        return m_bridge.getSceneInteractor();
    }

    public void viewAll(SbViewportRegion viewport) {
        getSceneInteractor().viewAll(viewport);
    }

    public void saveCamera() {
        getSceneInteractor().getCameraInteractor().pushCamera();
    }

    public void restoreCamera() {
        getSceneInteractor().getCameraInteractor().popCamera();
    }

    public void setCameraType(SceneInteractor.CameraMode type) {
        getSceneInteractor().setCameraMode(type);
    }

    public void mousePressed(MouseEvent e) {
        requestFocusInWindow();
        button(e, true);
    }

    public void mouseReleased(MouseEvent e) {
        button(e, false);
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
        location(e, EventSources.MOUSE_ENTER);
    }

    public void mouseExited(MouseEvent e) {
        location(e, EventSources.MOUSE_LEAVE);
    }

    public void mouseMoved(MouseEvent e) {
        location(e, EventSources.MOUSE_MOVE);
    }

    public void mouseDragged(MouseEvent e) {
        location(e, EventSources.MOUSE_MOVE);
    }

    public void mouseWheelMoved(MouseWheelEvent e) {
        m_bridge.processEvent(InputEvents.wheel(-120 * e.getWheelRotation(), e.getX(), e.getY(),
                m_bridge.getHeight(), e.isShiftDown(), e.isControlDown(), e.isAltDown()));
    }

    public void keyPressed(KeyEvent e) {
        key(e, true);
    }

    public void keyReleased(KeyEvent e) {
        key(e, false);
    }

    public void keyTyped(KeyEvent e) {
    }

    private void button(MouseEvent e, boolean down) {
        int button = e.getButton() == MouseEvent.BUTTON3 ? 3 : e.getButton() == MouseEvent.BUTTON2 ? 2 : 1;
        m_bridge.processEvent(InputEvents.button(button, down, e.getX(), e.getY(), m_bridge.getHeight(),
                e.isShiftDown(), e.isControlDown(), e.isAltDown()));
    }

    private void location(MouseEvent e, EventSources source) {
        m_lastX = e.getX();
        m_lastY = e.getY();
        m_bridge.processEvent(InputEvents.location(source, e.getX(), e.getY(), m_bridge.getHeight(),
                e.isShiftDown(), e.isControlDown(), e.isAltDown()));
    }

    private void key(KeyEvent e, boolean down) {
        m_bridge.processEvent(InputEvents.key(keyOf(e), down, m_lastX, m_lastY, m_bridge.getHeight(),
                e.isShiftDown(), e.isControlDown(), e.isAltDown()));
    }

    private static Keys keyOf(KeyEvent e) {
        switch (e.getKeyCode()) {
        case KeyEvent.VK_SHIFT: return Keys.LEFT_SHIFT;
        case KeyEvent.VK_CONTROL: return Keys.LEFT_CONTROL;
        case KeyEvent.VK_ALT: return Keys.LEFT_ALT;
        case KeyEvent.VK_LEFT: return Keys.LEFT_ARROW;
        case KeyEvent.VK_RIGHT: return Keys.RIGHT_ARROW;
        case KeyEvent.VK_UP: return Keys.UP_ARROW;
        case KeyEvent.VK_DOWN: return Keys.DOWN_ARROW;
        case KeyEvent.VK_HOME: return Keys.HOME;
        case KeyEvent.VK_END: return Keys.END;
        case KeyEvent.VK_PAGE_UP: return Keys.PAGE_UP;
        case KeyEvent.VK_PAGE_DOWN: return Keys.PAGE_DOWN;
        case KeyEvent.VK_INSERT: return Keys.INSERT;
        default:
            if (e.getKeyCode() >= KeyEvent.VK_F1 && e.getKeyCode() <= KeyEvent.VK_F12) {
                return Keys.valueOf("F" + (e.getKeyCode() - KeyEvent.VK_F1 + 1));
            }
            return InputEvents.keyOf(e.getKeyChar() != KeyEvent.CHAR_UNDEFINED ? e.getKeyChar() : (char) e.getKeyCode());
        }
    }
}
