/*
 * Stand-in for the calnedor toolkit's medical Magnifier (the toolkit's own class cannot be had): a
 * lens, placed at translation, that shows sceneToMagnify enlarged, framed in magnifierColor.
 * Rendering the enlarged scene and dragging the lens are the engine's (it draws and picks nothing).
 */
package com.calnedor.medical.nodes;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.fields.SoField;
import com.calnedor.inventor.fields.SoSFColor;
import com.calnedor.inventor.fields.SoSFNode;
import com.calnedor.inventor.fields.SoSFVec3f;
import com.calnedor.inventor.nodes.SoAnnotation;

public class Magnifier extends SoAnnotation {

    public final SoSFNode sceneToMagnify = new SoSFNode(this, "sceneToMagnify", SoField.FieldTypes.EXPOSED_FIELD, null);
    public final SoSFColor magnifierColor = new SoSFColor(this, "magnifierColor", SoField.FieldTypes.EXPOSED_FIELD,
            new SbColor(1, 1, 1));
    public final SoSFVec3f translation = new SoSFVec3f(this, "translation", SoField.FieldTypes.EXPOSED_FIELD,
            new SbVec3f(0, 0, 0));

    public Magnifier() {
        setName("Magnifier");
    }
}
