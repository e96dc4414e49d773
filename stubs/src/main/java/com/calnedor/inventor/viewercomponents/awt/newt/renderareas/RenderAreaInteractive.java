/*
 * Stand-in for the calnedor toolkit's AWT NEWT RenderAreaInteractive (the toolkit's own class
 * cannot be had): a NEWT render area whose scene sits below a SceneInteractor (004_nodes), and
 * whose NEWT mouse and key events are turned into the toolkit's events and processed by its core.
 */
package com.calnedor.inventor.viewercomponents.awt.newt.renderareas;

import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.events.SoKeyboardEvent.Keys;
import com.calnedor.inventor.events.SoLocation2Event.EventSources;
import com.calnedor.inventor.viewercomponents.awt.IRenderAreaInteractive;
import com.calnedor.inventor.viewercomponents.awt.InputEvents;
import com.calnedor.inventor.viewercomponents.nodes.SceneInteractor;
import com.jogamp.newt.event.InputEvent;
import com.jogamp.newt.event.KeyEvent;
import com.jogamp.newt.event.KeyListener;
import com.jogamp.newt.event.MouseEvent;
import com.jogamp.newt.event.MouseListener;

public class RenderAreaInteractive extends RenderArea implements IRenderAreaInteractive {

    private int m_lastX;
    private int m_lastY;

    public RenderAreaInteractive() {
        this(new SceneInteractor());
    }

    protected RenderAreaInteractive(SceneInteractor interactor) {
        super(interactor);
        m_window.addMouseListener(new MouseListener() {
            public void mousePressed(MouseEvent e) {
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

            public void mouseWheelMoved(MouseEvent e) {
                m_bridge.processEvent(InputEvents.wheel(Math.round(120 * e.getRotation()[1]), e.getX(), e.getY(),
                        m_bridge.getHeight(), e.isShiftDown(), e.isControlDown(), e.isAltDown()));
            }
        });
        m_window.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
                key(e, true);
            }

            public void keyReleased(KeyEvent e) {
                key(e, false);
            }
        });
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

    private void button(MouseEvent e, boolean down) {
        m_bridge.processEvent(InputEvents.button(e.getButton(), down, e.getX(), e.getY(), m_bridge.getHeight(),
                e.isShiftDown(), e.isControlDown(), e.isAltDown()));
    }

    private void location(MouseEvent e, EventSources source) {
        m_lastX = e.getX();
        m_lastY = e.getY();
        m_bridge.processEvent(InputEvents.location(source, e.getX(), e.getY(), m_bridge.getHeight(),
                e.isShiftDown(), e.isControlDown(), e.isAltDown()));
    }

    private void key(KeyEvent e, boolean down) {
        if (e.isAutoRepeat() && !down || (e.getModifiers() & InputEvent.AUTOREPEAT_MASK) != 0 && !down) {
            return;
        }
        m_bridge.processEvent(InputEvents.key(keyOf(e), down, m_lastX, m_lastY, m_bridge.getHeight(),
                e.isShiftDown(), e.isControlDown(), e.isAltDown()));
    }

    private static Keys keyOf(KeyEvent e) {
        short code = e.getKeyCode();
        switch (code) {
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
            if (code >= KeyEvent.VK_F1 && code <= KeyEvent.VK_F12) {
                return Keys.valueOf("F" + (code - KeyEvent.VK_F1 + 1));
            }
            return InputEvents.keyOf(e.getKeyChar() != 0 ? e.getKeyChar() : (char) code);
        }
    }
}
