/*
 * Stand-in for the calnedor toolkit's SoCallback (the toolkit's own class cannot be had): a node
 * that calls the application's callback when an action traverses it: each of its action methods
 * calls the callback with the action. The scene traversals themselves are the engine's.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.actions.SoAction;
import com.calnedor.inventor.actions.SoCallbackAction;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.actions.SoGetBoundingBoxAction;
import com.calnedor.inventor.actions.SoGetMatrixAction;
import com.calnedor.inventor.actions.SoGetPrimitiveCountAction;
import com.calnedor.inventor.actions.SoHandleEventAction;
import com.calnedor.inventor.actions.SoPickAction;
import com.calnedor.inventor.actions.SoSearchAction;
import com.calnedor.inventor.actions.SoWriteAction;

public class SoCallback extends SoNode {

    /** The application's callback. */
    public interface CB {
        void invoke(SoAction action);
    }

    private CB callback;

    protected SoCallback(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoCallback() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoCallback.class));
    }

    public void setCallback(CB callback) {
        this.callback = callback;
    }

    @Override
    public void doAction(SoAction action) {
        CB cb = callback;
        if (cb != null && action != null) {
            cb.invoke(action);
        }
    }

    @Override
    public void callback(SoCallbackAction action) {
        doAction(action);
    }

    @Override
    public void GLRender(SoGLRenderAction action) {
        doAction(action);
    }

    @Override
    public void getBoundingBox(SoGetBoundingBoxAction action) {
        doAction(action);
    }

    @Override
    public void getMatrix(SoGetMatrixAction action) {
        doAction(action);
    }

    @Override
    public void handleEvent(SoHandleEventAction action) {
        doAction(action);
    }

    @Override
    public void pick(SoPickAction action) {
        doAction(action);
    }

    @Override
    public void search(SoSearchAction action) {
        doAction(action);
    }

    @Override
    public void write(SoWriteAction action) {
        doAction(action);
    }

    @Override
    public void getPrimitiveCount(SoGetPrimitiveCountAction action) {
        doAction(action);
    }
}
