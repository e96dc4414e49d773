/*
 * Stand-in for the calnedor toolkit's medical Gnomon (the toolkit's own class cannot be had): an
 * annotation that shows the orientation of the scene's axes in a corner of the view. Drawing it
 * is the engine's, which draws nothing.
 */
package com.calnedor.medical.nodes;

import com.calnedor.inventor.nodes.SoAnnotation;

public class Gnomon extends SoAnnotation {

    public Gnomon() {
        setName("Gnomon");
    }
}
