/*
 * Stand-in for the calnedor toolkit's SoSimplifyAction (the toolkit's own class cannot be had):
 * the base of the actions that simplify the shapes of a scene with a simplifier, to the given
 * levels (fractions of the triangles kept). Its settings are held here; the triangles are the
 * engine's, which has no geometry here, so no shape is simplified.
 */
package com.calnedor.inventor.actions;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.simplifier.SoSimplifier;

public abstract class SoSimplifyAction extends SoAction {

    private final SoSimplifier simplifier;
    private float[] simplificationLevels;
    private float sizeFactor = 1f;
    private String urlName;
    private int minTriangles;

    protected SoSimplifyAction(Inventor.ConstructorCommand command, long nativeHandle, SoSimplifier simplifier) {
        super(command, nativeHandle);
        this.simplifier = simplifier;
    }

    public void setSimplificationLevels(float[] levels) {
        simplificationLevels = levels.clone();
    }

    public void setSizeFactor(float sizeFactor) {
        this.sizeFactor = sizeFactor;
    }

    /** The prefix of the names of the shapes made. */
    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }

    public void setMinTriangles(int minTriangles) {
        this.minTriangles = minTriangles;
    }
}
