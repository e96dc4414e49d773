/*
 * Draws four fixed orientation letters (R/L, A/P, S/I) at the middle of each viewport edge, as an
 * overlay over the scene. A private orthographic camera gives label positions in the range -1 to 1
 * on both axes. One font node and four alignment, translation and text groups make up the scene
 * graph. updateLetters rewrites the four translations and strings from the offset and axis fields.
 * Field sensors call it again whenever either field changes, while font name and size reach the
 * font node through field connections.
 */
package com.calnedor.medical.nodes;

import com.calnedor.inventor.fields.SoField;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFString;
import com.calnedor.inventor.nodes.SoAnnotation;
import com.calnedor.inventor.nodes.SoBBox;
import com.calnedor.inventor.nodes.SoCamera;
import com.calnedor.inventor.nodes.SoFont;
import com.calnedor.inventor.nodes.SoLightModel;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoOrthographicCamera;
import com.calnedor.inventor.nodes.SoPickStyle;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoText2;
import com.calnedor.inventor.nodes.SoTextProperty;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.sensors.SoFieldSensor;
import com.calnedor.medical.helpers.MedicalHelper;

public class SliceOrientationMarkers extends SoAnnotation {

    public SoSFEnum<MedicalHelper.Axis> axis;
    /**
     * Inset of each label from its viewport edge in camera units, where the viewport spans -1 to
     * 1; the default 0.05 places the labels at ±0.95.
     */
    public SoSFFloat offset = new SoSFFloat(this, "offset", SoField.FieldTypes.EXPOSED_FIELD, 0.05f);
    /**
     * Connected to the font node's name in buildSceneGraph, so a change takes effect without
     * updateLetters.
     */
    public SoSFString fontName = new SoSFString(this, "fontName", SoField.FieldTypes.EXPOSED_FIELD, "Arial:Bold");
    public SoSFFloat fontSize = new SoSFFloat(this, "fontSize", SoField.FieldTypes.EXPOSED_FIELD, 17.0f);

    public SliceOrientationMarkers() {
        axis = new SoSFEnum<>(this, "axis", SoField.FieldTypes.EXPOSED_FIELD, MedicalHelper.Axis.class,
                MedicalHelper.Axis.AXIAL);
        this._fontNode = new SoFont();
        this._textNodes = new SoText2[4];
        this._tranNodes = new SoTranslation[4];
        for (int i = 0; i < 4; i++) {
            this._textNodes[i] = new SoText2();
            this._tranNodes[i] = new SoTranslation();
        }
        this.buildSceneGraph();
    }

    @Override
    public SoNode.RenderModes getRenderEngineMode() {
        return SoNode.RenderModes.OIV_CALNEDOR_RENDERING;
    }

    protected void buildSceneGraph() {
        this.setName("SliceOrientationMarkers");

        SoBBox bbox = new SoBBox();
        // Keeps the overlay out of bounding-box computations, so it does not enlarge the scene
        // extent used when framing the view.
        bbox.mode.setValue(SoBBox.Modes.NO_BOUNDING_BOX);
        this.addChild(bbox);

        // Set unlit mode.
        SoLightModel lm = new SoLightModel();
        // Unlit base color keeps the letters readable whatever lights the scene uses.
        lm.model.setValue(SoLightModel.Models.BASE_COLOR);
        this.addChild(lm);

        SoPickStyle ps = new SoPickStyle();
        // Unpickable, so picks go through the labels to the geometry underneath.
        ps.style.setValue(SoPickStyle.Styles.UNPICKABLE);
        this.addChild(ps);

        SoOrthographicCamera cam = new SoOrthographicCamera();
        // With LEAVE_ALONE the default orthographic view volume, two units high and centered on
        // the origin, is stretched over the whole viewport, so ±1 always reaches the edges
        // regardless of aspect ratio.
        cam.viewportMapping.setValue(SoCamera.ViewportMappings.LEAVE_ALONE);
        this.addChild(cam);

        // Configure an Inventor Font node for labels.
        this._fontNode = new SoFont();
        this._fontNode.size.connectFrom(this.fontSize);
        this._fontNode.name.connectFrom(this.fontName);
        this._fontNode.renderStyle.setValue(SoFont.RenderStyles.TEXTURE);
        this.addChild(this._fontNode);

        // Configure text
        for (int i = 0; i < 4; i++) {
            SoSeparator sep = new SoSeparator();
            this.addChild(sep);

            SoTextProperty textProperty = new SoTextProperty();
            // Ignored fields leave the inherited values for frame, margin and style in place; only
            // the alignment set below is applied.
            textProperty.backFrameLineWidth.setIgnored(true);
            textProperty.margin.setIgnored(true);
            textProperty.style.setIgnored(true);
            textProperty.styleColors.setIgnored(true);
            sep.addChild(textProperty);
            // Alignment anchors each letter so it extends inward from its edge: the left label
            // starts at its point, the right one ends there, the top one hangs below it and the
            // bottom one sits on its baseline.
            switch (i) {
                case 0:
                    textProperty.alignmentH.setValue(SoTextProperty.AlignmentHs.LEFT);
                    textProperty.alignmentV.setValue(SoTextProperty.AlignmentVs.HALF);
                    break;
                case 1:
                    textProperty.alignmentH.setValue(SoTextProperty.AlignmentHs.RIGHT);
                    textProperty.alignmentV.setValue(SoTextProperty.AlignmentVs.HALF);
                    break;
                case 2:
                    textProperty.alignmentH.setValue(SoTextProperty.AlignmentHs.CENTER);
                    textProperty.alignmentV.setValue(SoTextProperty.AlignmentVs.TOP);
                    break;
                case 3:
                    textProperty.alignmentH.setValue(SoTextProperty.AlignmentHs.CENTER);
                    textProperty.alignmentV.setValue(SoTextProperty.AlignmentVs.BASE);
                    break;
                default:
                    break;
            }

            this._tranNodes[i] = new SoTranslation();
            sep.addChild(this._tranNodes[i]);
            this._textNodes[i] = new SoText2();
            // INHERITED makes the text use the SoTextProperty alignment set just above.
            this._textNodes[i].justification.setValue(SoText2.Justifications.INHERITED);
            sep.addChild(this._textNodes[i]);
        }
        // Fills in letters and positions once, because the sensors below fire only on later field
        // changes.
        this.updateLetters();

        this._axisSensor = new SoFieldSensor(() -> {
            updateLetters();
        });
        // Priority 0 makes the sensor trigger right when the field changes rather than waiting in
        // the delay queue.
        this._axisSensor.setPriority(0L);
        this._axisSensor.attach(this.axis);

        this._offsetSensor = new SoFieldSensor(() -> {
            updateLetters();
        });
        this._offsetSensor.setPriority(0L);
        this._offsetSensor.attach(this.offset);
    }

    protected void updateLetters() {
        float offs = this.offset.getValue();
        // With offs = 0.05 the four anchors are (-0.95,0), (0.95,0), (0,0.95) and (0,-0.95), which
        // are the edge midpoints moved inward.
        this._tranNodes[0].translation.setValue(offs - 1, 0, 0);
        this._tranNodes[1].translation.setValue(1 - offs, 0, 0);
        this._tranNodes[2].translation.setValue(0, 1 - offs, 0);
        this._tranNodes[3].translation.setValue(0, offs - 1, 0);

        // Compares integer enum values; any axis that is neither AXIAL nor CORONAL falls into the
        // last branch.
        if (this.axis.getValue() == MedicalHelper.Axis.AXIAL.getValue()) {
            this._textNodes[0].string.set1Value(0, "R");
            this._textNodes[1].string.set1Value(0, "L");
            this._textNodes[2].string.set1Value(0, "A");
            this._textNodes[3].string.set1Value(0, "P");
        } else if (this.axis.getValue() == MedicalHelper.Axis.CORONAL.getValue()) {
            this._textNodes[0].string.set1Value(0, "R");
            this._textNodes[1].string.set1Value(0, "L");
            this._textNodes[2].string.set1Value(0, "S");
            this._textNodes[3].string.set1Value(0, "I");
        } else {
            // Last branch: the horizontal pair becomes A/P, and the vertical pair is S/I as in the
            // coronal case.
            this._textNodes[0].string.set1Value(0, "A");
            this._textNodes[1].string.set1Value(0, "P");
            this._textNodes[2].string.set1Value(0, "S");
            this._textNodes[3].string.set1Value(0, "I");
        }
    }

    /**
     * Font used for orientation labels.
     */
    protected SoFont _fontNode;
    /**
     * Label text per edge, written by updateLetters at string index 0.
     */
    protected SoText2[] _textNodes;
    /**
     * Translations that position each label, indexed like _textNodes.
     */
    protected SoTranslation[] _tranNodes;

    /**
     * Sensor used to update label when orientation is changed.
     */
    protected SoFieldSensor _axisSensor;

    /**
     * Calls updateLetters when the offset field changes, so the labels move inward or outward.
     */
    protected SoFieldSensor _offsetSensor;

}
