/*
 * Stand-in for the calnedor toolkit's SoShapeSimplifyAction (the toolkit's own class cannot be
 * had): the action that replaces each shape of a scene, in place, by a level-of-detail set of
 * simplified shapes. The engine has no triangles here, so applying it leaves the scene as it is.
 */
package com.calnedor.inventor.actions;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.simplifier.SoSimplifier;

public class SoShapeSimplifyAction extends SoSimplifyAction {

    public SoShapeSimplifyAction(SoSimplifier simplifier) {
        super(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoShapeSimplifyAction.class), simplifier);
    }

    /** Nothing to simplify: the scene stays as it is. */
    @Override
    public void apply(SoNode node) {
    }
}
