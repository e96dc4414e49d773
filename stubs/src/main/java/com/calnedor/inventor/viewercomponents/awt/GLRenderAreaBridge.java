/*
 * Part of the stand-in for the calnedor toolkit's AWT render areas (the toolkit's own classes
 * cannot be had): what the GLCanvas and NEWT render areas share. It drives the toolkit's
 * SoRenderAreaCore from a GL drawable's life cycle: created on init, sized on reshape, rendered on
 * display (after clearing to the clear colour: the stand-in renderer draws nothing), disposed with
 * the drawable. Scenes of interactive areas sit below their scene interactor, and the area's
 * events go to the core.
 */
package com.calnedor.inventor.viewercomponents.awt;

import com.calnedor.inventor.SbColorRGBA;
import com.calnedor.inventor.SbVec2i32;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.SoSceneManager;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.devices.SoGLContext;
import com.calnedor.inventor.events.SoEvent;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.viewercomponents.SoRenderAreaCore;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneInteractor;
import com.jogamp.opengl.GL;
import com.jogamp.opengl.GLAutoDrawable;
import com.jogamp.opengl.GLEventListener;

public final class GLRenderAreaBridge implements GLEventListener {

    private final SceneInteractor interactor;
    private final SoGroup appSceneGraph;
    private final Runnable redraw;
    private SoRenderAreaCore core;
    private SoNode sceneGraph;
    private SoGLRenderAction glRenderAction;
    private SoGLRenderAction.TransparencyTypes transparencyType;
    private SoSceneManager.AntialiasingModes antialiasingMode = SoSceneManager.AntialiasingModes.NO_ANTIALIASING;
    private float antialiasingQuality;
    private int width = 1;
    private int height = 1;

    /** For an area whose scene sits below the interactor, or null; redraw asks for a display. */
    public GLRenderAreaBridge(SceneInteractor interactor, Runnable redraw) {
        this.interactor = interactor;
        this.redraw = redraw;
        if (interactor != null) {
            appSceneGraph = new SoGroup();
            interactor.addChild(appSceneGraph);
            sceneGraph = interactor;
        } else {
            appSceneGraph = null;
        }
    }

    /** An examiner for a render area, which adjusts the clipping planes itself (as 005's does). */
    public static SceneExaminer newSceneExaminer() {
        SoPreferences.setValue("OIV_SCENE_EXAMINER_AUTO_CLIPPING_PLANES", "false");
        return new SceneExaminer();
    }

    public SceneInteractor getSceneInteractor() {
        return interactor;
    }

    public void setSceneGraph(SoNode node) {
        if (appSceneGraph != null) {
            appSceneGraph.removeAllChildren();
            if (node != null) {
                appSceneGraph.addChild(node);
            }
        } else {
            sceneGraph = node;
            if (core != null) {
                core.setSceneGraph(node);
            }
        }
        scheduleRedraw();
    }

    public void scheduleRedraw() {
        if (core != null) {
            core.getSceneManager().scheduleRedraw();
        }
        redraw.run();
    }

    public void setGLRenderAction(SoGLRenderAction action) {
        glRenderAction = action;
        if (core != null) {
            core.setGLRenderAction(action);
        }
    }

    public SoGLRenderAction getGLRenderAction() {
        return core != null ? core.getGLRenderAction() : glRenderAction;
    }

    public void setTransparencyType(SoGLRenderAction.TransparencyTypes type) {
        transparencyType = type;
        if (core != null) {
            core.setTransparencyType(type);
        }
    }

    public void setAntialiasingMode(SoSceneManager.AntialiasingModes mode) {
        antialiasingMode = mode;
        if (core != null) {
            core.setAntialiasingMode(mode);
        }
    }

    public void setAntialiasingQuality(float quality) {
        antialiasingQuality = quality;
        if (core != null) {
            core.setAntialiasingQuality(quality);
        }
    }

    /** The viewport of the drawable, as last sized. */
    public SbViewportRegion getViewportRegion() {
        return new SbViewportRegion((short) width, (short) height);
    }

    public int getHeight() {
        return height;
    }

    /** Sends an event of the area to the core; false when it is not created yet. */
    public boolean processEvent(SoEvent event) {
        return core != null && core.processEvent(event);
    }

    @Override
    public void init(GLAutoDrawable drawable) {
        core = new SoRenderAreaCore(SoGLContext.getCurrent(true));
        core.setSceneGraph(sceneGraph);
        if (glRenderAction != null) {
            core.setGLRenderAction(glRenderAction);
        }
        if (transparencyType != null) {
            core.setTransparencyType(transparencyType);
        }
        core.setAntialiasingMode(antialiasingMode);
        core.setAntialiasingQuality(antialiasingQuality);
        core.onStartRender().addEventListener(arg -> redraw.run());
    }

    @Override
    public void display(GLAutoDrawable drawable) {
        if (interactor != null) {
            interactor.adjustClippingPlanes(getViewportRegion());
        }
        SbColorRGBA clear = core.getClearColor();
        GL gl = drawable.getGL();
        gl.glClearColor(clear.array[0], clear.array[1], clear.array[2], clear.array[3]);
        gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
        core.render();
    }

    @Override
    public void reshape(GLAutoDrawable drawable, int x, int y, int w, int h) {
        width = Math.max(1, w);
        height = Math.max(1, h);
        core.setSize(new SbVec2i32(width, height));
    }

    @Override
    public void dispose(GLAutoDrawable drawable) {
        if (core != null) {
            core.dispose();
        }
        core = null;
    }
}
