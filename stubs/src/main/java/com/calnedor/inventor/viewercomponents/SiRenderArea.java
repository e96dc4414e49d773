/*
 * Stand-in for the calnedor toolkit's SiRenderArea (the toolkit's own interface cannot be had):
 * what every render area does: hold a scene graph, a size and the clear values, and render.
 */
package com.calnedor.inventor.viewercomponents;

import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.SbColorRGBA;
import com.calnedor.inventor.SbEventArg;
import com.calnedor.inventor.SbEventHandler;
import com.calnedor.inventor.SbVec2i32;
import com.calnedor.inventor.nodes.SoNode;

public interface SiRenderArea {

    /** When the buffers are cleared: before every render, or only when the application asks. */
    enum ClearPolicies implements IntegerValuedEnum {
        ALWAYS, EXPLICIT;

        public int getValue() {
            return ordinal();
        }
    }

    /** How a render ended. */
    enum RenderStatus implements IntegerValuedEnum {
        RENDERED, ABORTED, SKIPPED;

        public int getValue() {
            return ordinal();
        }
    }

    /** The argument of onStartRender: the render area that is about to render. */
    class RenderEventArg implements SbEventArg {
        private final SiRenderArea source;

        public RenderEventArg(SiRenderArea source) {
            this.source = source;
        }

        @Override
        public SiRenderArea getSource() {
            return source;
        }
    }

    SbEventHandler<RenderEventArg> onStartRender();

    void setSceneGraph(SoNode sceneGraph);

    SoNode getSceneGraph();

    void setClearPolicy(ClearPolicies policy);

    ClearPolicies getClearPolicy();

    void setClearColor(SbColorRGBA color);

    SbColorRGBA getClearColor();

    void setClearDepth(float depth);

    float getClearDepth();

    void setSize(SbVec2i32 size);

    SbVec2i32 getSize();

    RenderStatus render();
}
