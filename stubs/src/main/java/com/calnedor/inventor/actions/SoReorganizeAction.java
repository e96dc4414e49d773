/*
 * Stand-in for the calnedor toolkit's SoReorganizeAction (the toolkit's own class cannot be had):
 * the action that builds, from a scene, a new scene whose shapes are regrouped and simplified.
 * The engine has no triangles here, so the new scene is a separator that holds the scene the
 * action was applied to, unchanged.
 */
package com.calnedor.inventor.actions;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.simplifier.SoSimplifier;

public class SoReorganizeAction extends SoSimplifyAction {

    private SoSeparator simplified;

    public SoReorganizeAction(SoSimplifier simplifier) {
        super(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoReorganizeAction.class), simplifier);
    }

    @Override
    public void apply(SoNode node) {
        simplified = new SoSeparator();
        if (node != null) {
            simplified.addChild(node);
        }
    }

    /** The scene built by the last apply, or null before one. */
    public SoSeparator getSimplifiedSceneGraph() {
        return simplified;
    }
}
