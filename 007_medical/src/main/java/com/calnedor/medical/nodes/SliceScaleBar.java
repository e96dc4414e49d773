/*
 * Draws a measuring scale bar as an overlay: a main line with ticks and a text label, placed in
 * normalized device coordinates by a private orthographic camera. The first child is a callback
 * that runs during render and bounding-box traversals. Before the line nodes are reached, it
 * checks for a changed window size or a change reported on the tracked-camera field. In either
 * case it recomputes the on-screen length and rebuilds the geometry. For a camera change, the
 * world-space length field is projected through the current view volume into an NDC length.
 * computeEndPoints converts that length, with position, orientation and alignment, into the two
 * endpoints, and updateAxis regenerates the line segments and the label position.
 */
package com.calnedor.medical.nodes;

import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.SbRotation;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbVec2i32;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbViewVolume;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.actions.SoAction;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.actions.SoGetBoundingBoxAction;
import com.calnedor.inventor.elements.SoViewVolumeElement;
import com.calnedor.inventor.elements.SoViewportRegionElement;
import com.calnedor.inventor.fields.SoField;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFInt32;
import com.calnedor.inventor.fields.SoSFNode;
import com.calnedor.inventor.fields.SoSFString;
import com.calnedor.inventor.fields.SoSFVec2f;
import com.calnedor.inventor.misc.SoState;
import com.calnedor.inventor.nodes.SoAnnotation;
import com.calnedor.inventor.nodes.SoBBox;
import com.calnedor.inventor.nodes.SoCallback;
import com.calnedor.inventor.nodes.SoCamera;
import com.calnedor.inventor.nodes.SoFont;
import com.calnedor.inventor.nodes.SoLightModel;
import com.calnedor.inventor.nodes.SoLineSet;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoOrthographicCamera;
import com.calnedor.inventor.nodes.SoPickStyle;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoText2;
import com.calnedor.inventor.nodes.SoTextProperty;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.nodes.SoVertexProperty;
import com.calnedor.inventor.sensors.SoFieldSensor;

public class SliceScaleBar extends SoAnnotation {

    /**
     * NDC anchor point; whether it is the bar's start, middle or end depends on alignment.
     */
    public SoSFVec2f position = new SoSFVec2f(this, "position", SoField.FieldTypes.EXPOSED_FIELD, new SbVec2f(0.0f, 0.0f));
    public SoSFString label = new SoSFString(this, "label", SoField.FieldTypes.EXPOSED_FIELD, "");
    /**
     * Bar length in world units. Until a camera change has been processed, the same value is used
     * directly as the NDC length through the _ndcLength initializer.
     */
    public SoSFFloat length = new SoSFFloat(this, "length", SoField.FieldTypes.EXPOSED_FIELD, 1.0f);
    /**
     * Number of intervals between the endpoint ticks; for zero or negative values only the
     * endpoint ticks are drawn.
     */
    public SoSFInt32 numTickIntervals = new SoSFInt32(this, "numTickIntervals", SoField.FieldTypes.EXPOSED_FIELD, 10);
    /**
     * Camera whose view volume converts length into screen size; while it is null no rescaling
     * happens.
     */
    public SoSFNode trackedCamera = new SoSFNode(this, "camera", SoField.FieldTypes.EXPOSED_FIELD, null);
    public SoSFEnum<Orientation> orientation =
            new SoSFEnum<>(this, "orientation", SoField.FieldTypes.EXPOSED_FIELD, Orientation.class, Orientation.HORIZONTAL);
    public SoSFEnum<Alignment> alignment =
            new SoSFEnum<>(this, "alignment", SoField.FieldTypes.EXPOSED_FIELD, Alignment.class, Alignment.CENTER);

    public enum Orientation implements IntegerValuedEnum {
        /**
         * The values 0 and 1 also serve as vector component indices in renderCB.
         */
        HORIZONTAL(0), VERTICAL(1);

        private final int _orient;

        Orientation(int or) {
            this._orient = or;
        }

        @Override
        public int getValue() {
            return this._orient;
        }
    }

    public enum Alignment implements IntegerValuedEnum {
        /**
         * LEFT/BOTTOM and RIGHT/TOP share values, and comparisons use getValue, so RIGHT on a
         * vertical bar acts as TOP and BOTTOM on a horizontal bar acts as LEFT.
         */
        LEFT(0), BOTTOM(0), CENTER(1), RIGHT(2), TOP(2);

        private final int _align;

        @Override
        public int getValue() {
            return this._align;
        }

        Alignment(int al) {
            this._align = al;
        }
    }

    public SliceScaleBar() {
        // Uses the assumed 500x500 window from the field initializer: 250 pixels per NDC unit on
        // each axis, so a 5-pixel tick is 0.02 NDC until the first render measures the real
        // viewport.
        this._pixelPerNdc = new SbVec2f(0.5f * this._winSizePix.getX(), 0.5f * this._winSizePix.getY());
        this._tickLenPix = 5;
        this._tickLenNdc = this._tickLenPix / this._pixelPerNdc.getX();
        this.buildSceneGraph();

        this._cameraFieldSensor = new SoFieldSensor();
        // The task only sets _cameraChanged; the actual recomputation is deferred to the next
        // render or bounding-box traversal.
        this._cameraFieldSensor.setTask(new FieldSensorCB(this._cameraFieldSensor));
        this._cameraFieldSensor.attach(this.trackedCamera);
    }

    @Override
    public SoNode.RenderModes getRenderEngineMode() {
        return SoNode.RenderModes.OIV_CALNEDOR_RENDERING;
    }

    protected void buildSceneGraph() {
        this.setName("SliceScaleBar");

        // Overlay rendering callback node.
        SoCallback cb = new SoCallback();
        cb.setCallback(new SoCallback.CB() {

            @Override
            public void invoke(SoAction action) {
                // Restricted to render and bounding-box actions, the traversals where the state
                // holds the viewport and view volume elements read in renderCB.
                if ((action instanceof SoGLRenderAction) || (action instanceof SoGetBoundingBoxAction)) {
                    renderCB(action);
                }
            }
        });
        this.addChild(cb);

        SoBBox bbox = new SoBBox();
        bbox.mode.setValue(SoBBox.Modes.NO_BOUNDING_BOX);
        this.addChild(bbox);

        // Set unlit mode.
        SoLightModel lm = new SoLightModel();
        lm.model.setValue(SoLightModel.Models.BASE_COLOR);
        this.addChild(lm);

        SoPickStyle ps = new SoPickStyle();
        ps.style.setValue(SoPickStyle.Styles.UNPICKABLE);
        this.addChild(ps);

        SoOrthographicCamera cam = new SoOrthographicCamera();
        cam.viewportMapping.setValue(SoCamera.ViewportMappings.LEAVE_ALONE);
        // LEAVE_ALONE stretches the default view volume over the viewport, so vertex coordinates
        // act as NDC in -1 to 1 on both axes.
        this.addChild(cam);

        // Create a separator for the main axis drawing (line and ticks).
        this._lineSep = new SoSeparator();
        this.addChild(this._lineSep);

        // Configure vertex property node for two endpoints.
        this._vertProp = new SoVertexProperty();
        // Endpoints must exist before they are stored as the first two vertices; at this point
        // they use the initial _ndcLength.
        this.computeEndPoints();
        this._vertProp.vertex.set1Value(0, this._p0);
        this._vertProp.vertex.set1Value(1, this._p1);

        // Configure line set node to plot the main axis.
        this._axisLineSet = new SoLineSet();
        this._axisLineSet.vertexProperty.setValue(this._vertProp);
        this._lineSep.addChild(this._axisLineSet);

        // Create a separator for the text drawing (position, font, alignment).
        this._textSep = new SoSeparator();
        this.addChild(this._textSep);

        // Set the position of the label.
        this._labelPos = new SoTranslation();
        this._textSep.addChild(this._labelPos);

        // Set the font size.
        this._labelFont = new SoFont();
        // Fixed label font, not exposed as a field; updateAxis reads this size to offset the label
        // below a vertical bar.
        this._labelFont.size.setValue(15.0f);
        this._labelFont.name.setValue("Arial:Bold");
        this._labelFont.renderStyle.setValue(SoFont.RenderStyles.TEXTURE);
        this._textSep.addChild(this._labelFont);

        SoTextProperty textProperty = new SoTextProperty();
        // The text alignment is chosen from the orientation value present at build time.
        if (this.orientation.getValue() == Orientation.HORIZONTAL.getValue()) {
            textProperty.alignmentH.setValue(SoTextProperty.AlignmentHs.LEFT);
            textProperty.alignmentV.setValue(SoTextProperty.AlignmentVs.BASE);
        } else {
            textProperty.alignmentH.setValue(SoTextProperty.AlignmentHs.LEFT);
            textProperty.alignmentV.setValue(SoTextProperty.AlignmentVs.TOP);
        }
        this._textSep.addChild(textProperty);

        // Plot the label.
        this._labelText = new SoText2();
        this._labelText.justification.setValue(SoText2.Justifications.INHERITED);
        // Connected, so changes to the label field appear without a rebuild.
        this._labelText.string.connectFrom(this.label);
        this._textSep.addChild(this._labelText);
    }

    /**
     * Initialize line drawing coordinates from position, length, orientation and alignment.
     */
    protected void computeEndPoints() {

        // Compute endpoint offsets so that the axis stays centered or flush left/right
        // irrespective of the axis length.
        float xOffs = 0.0f;
        float yOffs = 0.0f;

        float deltaX = 0.0f;
        float deltaY = 0.0f;

        // Example: horizontal, CENTER, position (0.5,-0.9), _ndcLength 0.4 gives xOffs -0.2, so p0
        // is (0.3,-0.9) and p1 is (0.7,-0.9); with RIGHT alignment p1 would sit at the position.
        if (this.orientation.getValue() == Orientation.HORIZONTAL.getValue()) {
            deltaX = this._ndcLength;
            if (this.alignment.getValue() == Alignment.CENTER.getValue()) {
                xOffs -= this._ndcLength / 2;
            } else if (this.alignment.getValue() == Alignment.RIGHT.getValue()) {
                xOffs -= this._ndcLength;
            }
        } else {
            deltaY = this._ndcLength;
            if (this.alignment.getValue() == Alignment.CENTER.getValue()) {
                yOffs -= this._ndcLength / 2;
            } else if (this.alignment.getValue() == Alignment.TOP.getValue()) {
                yOffs -= this._ndcLength;
            }
        }

        // Compute positions.
        float x0 = this.position.getValue().getX();
        float y0 = this.position.getValue().getY();

        x0 += xOffs;
        y0 += yOffs;
        this._p0 = new SbVec3f(x0, y0, 0.0f);
        this._p1 = new SbVec3f(x0 + deltaX, y0 + deltaY, 0.0f);
    }

    protected void renderCB(SoAction action) {

        int doUpdate = 0;
        SoState state = action.getState();
        SbViewportRegion vpr = SoViewportRegionElement.get(state);
        SbViewVolume vol = SoViewVolumeElement.get(state);

        SbVec2i32 currentWinSize = vpr.getViewportSizePixelsi32();
        // A zero-size viewport would make the pixel-per-NDC ratio zero and the tick length divide
        // by zero, so nothing is updated.
        if ((currentWinSize.getX() <= 0) || (currentWinSize.getY() <= 0)) {
            return;
        }

        // If window size changed we update pixel-per-ndc value and tick length in ndc.
        if ((currentWinSize.getX() != this._winSizePix.getX())
                || (currentWinSize.getY() != this._winSizePix.getY())) {
            doUpdate = 1;
            this._winSizePix = currentWinSize;
            // NDC spans 2 units, so the pixels per unit are half the viewport size.
            this._pixelPerNdc.setValue(0.5f * this._winSizePix.getX(), 0.5f * this._winSizePix.getY());
            // Tick length is measured across the bar: a horizontal bar (0) uses the y component, a
            // vertical bar (1) uses x. Example: an 800x600 window with a horizontal bar gives
            // 5/300 ≈ 0.0167 NDC.
            int comp = 1 - this.orientation.getValue();
            this._tickLenNdc = this._tickLenPix / this._pixelPerNdc.getValueAt(comp);
        }

        // If camera changed, update ndc length of main axis.
        if (this._cameraChanged && (this.trackedCamera.getValue() != null)) {
            // The flag is cleared only when a camera is present; if none is set it stays raised
            // until one is.
            this._cameraChanged = false;
            doUpdate = 1;

            // Midpoint of the axis, projected into world coordinates.
            SbVec3f midPtNdc = this._p1.minus(this._p0);
            midPtNdc.divide(2.0f);
            SbVec3f midPtWorld = vol.projectFromScreen(this._p0.plus(midPtNdc));
            SoCamera cam = (SoCamera) this.trackedCamera.getValue();

            float worldLength = this.length.getValue();

            // Rotating a local x or y half-length by the camera orientation lays the world segment
            // along the camera's screen-aligned axis through the midpoint.
            SbRotation camRotation = cam.orientation.getValue();
            SbVec3f arm0OffsWorld;
            SbVec3f arm1OffsWorld;
            if (this.orientation.getValue() == Orientation.HORIZONTAL.getValue()) {
                arm0OffsWorld = camRotation.multVec(new SbVec3f(worldLength / 2.0f, 0, 0));
                arm1OffsWorld = camRotation.multVec(new SbVec3f(-worldLength / 2.0f, 0, 0));
            } else {
                arm0OffsWorld = camRotation.multVec(new SbVec3f(0, worldLength / 2.0f, 0));
                arm1OffsWorld = camRotation.multVec(new SbVec3f(0, -worldLength / 2.0f, 0));
            }

            SbVec3f p0world = midPtWorld.plus(arm1OffsWorld);
            SbVec3f p1world = midPtWorld.plus(arm0OffsWorld);

            SbVec3f p0ndc = vol.projectToScreen(p0world);
            SbVec3f p1ndc = vol.projectToScreen(p1world);
            // projectToScreen yields coordinates in 0..1; 2v-1 maps them to the -1..1 range used
            // by the bar's vertices.
            p0ndc.setX(2 * p0ndc.getX() - 1);
            p0ndc.setY(2 * p0ndc.getY() - 1);
            p1ndc.setX(2 * p1ndc.getX() - 1);
            p1ndc.setY(2 * p1ndc.getY() - 1);

            // Example: if the two world endpoints project to x = 0.4 and 0.6 in screen space, they
            // become -0.2 and 0.2, giving an NDC length of 0.4.
            this._ndcLength = p1ndc.minus(p0ndc).length();
            this.computeEndPoints();
        }

        if (doUpdate != 0) {
            this.updateAxis();
        }

    }

    protected void resetLines() {
        // Removes all counts and vertices from index 0 onward, so addLine starts again from an
        // empty set.
        this._axisLineSet.numVertices.deleteValues(0);
        this._vertProp.vertex.deleteValues(0);
    }

    protected void addLine(SbVec3f p0, SbVec3f p1) {
        // Appends the two points after the existing vertices and a count of 2, so each entry in
        // the line set is a single separate segment.
        int idxStart = this._vertProp.vertex.getNum();
        SbVec3f[] pointList = new SbVec3f[] {p0, p1};
        this._vertProp.vertex.setValues(idxStart, pointList);
        idxStart = this._axisLineSet.numVertices.getNum();
        int[] idxList = new int[] {2};
        this._axisLineSet.numVertices.setValues(idxStart, idxList);
    }

    protected void updateAxis() {
        // Notification is suspended while the vertices are removed and added back, so the
        // separator reports one change instead of one per edit.
        this._lineSep.enableNotify(false);

        this.resetLines();

        // Add main axis line.
        this.addLine(this._p0, this._p1);

        // Add reference endpoint ticks.
        SbVec3f tickDirection = new SbVec3f(0, this._tickLenNdc, 0);
        if (this.orientation.getValue() != Orientation.HORIZONTAL.getValue()) {
            tickDirection.setValue(this._tickLenNdc, 0, 0);
        }

        // Endpoint ticks are drawn 1.25 times as long as interior ticks, which sets them apart.
        SbVec3f p0tick = this._p0.plus(tickDirection.times(1.25f));
        this.addLine(this._p0, p0tick);
        SbVec3f p1tick = this._p1.plus(tickDirection.times(1.25f));
        this.addLine(this._p1, p1tick);

        // Add additional ticks.
        int numTicks = this.numTickIntervals.getValue();
        if (numTicks > 0) {
            // Example: _ndcLength 0.5 with 10 intervals gives a spacing of 0.05 and nine interior
            // ticks at ic = 1..9; the endpoints already have their own ticks.
            float tickSpacing = this._ndcLength / numTicks;
            SbVec3f tickOffs = new SbVec3f(tickSpacing, 0, 0);
            if (this.orientation.getValue() != Orientation.HORIZONTAL.getValue()) {
                tickOffs.setValue(0, tickSpacing, 0);
            }
            for (int ic = 1; ic < numTicks; ic++) {
                SbVec3f p0d = this._p0.plus(tickOffs.times(ic));
                this.addLine(p0d, p0d.plus(tickDirection));
            }
        }

        this._lineSep.enableNotify(true);

        // Update label position.
        SbVec3f labelOffs;
        if (this.orientation.getValue() == Orientation.HORIZONTAL.getValue()) {
            labelOffs = new SbVec3f(this._p1);
            // A horizontal bar's label starts one tick length to the right of p1.
            labelOffs.setX(labelOffs.getX() + this._tickLenNdc);
        } else {
            // The font size in pixels converted to NDC height; the label goes below p0 by that
            // height plus one tick length.
            float labelHeight = this._labelFont.size.getValue() / this._pixelPerNdc.getY();
            labelOffs = new SbVec3f(this._p0);
            labelOffs.setY(labelOffs.getY() - (labelHeight + this._tickLenNdc));
        }
        this._textSep.enableNotify(false);
        this._labelPos.translation.setValue(labelOffs);
        this._textSep.enableNotify(true);
    }

    protected SoSeparator _lineSep;
    protected SoLineSet _axisLineSet;
    protected SoVertexProperty _vertProp;
    protected SoSeparator _textSep;
    protected SoTranslation _labelPos;
    protected SoFont _labelFont;
    protected SoText2 _labelText;

    /**
     * Set by the camera sensor and consumed in renderCB.
     */
    protected boolean _cameraChanged = false;
    /**
     * On-screen bar length in NDC, recomputed from the world length on each processed camera
     * change.
     */
    protected float _ndcLength = this.length.getValue();
    protected SbVec3f _p0;
    protected SbVec3f _p1;
    /**
     * Fixed tick length in pixels; _tickLenNdc is its NDC equivalent for the current window.
     */
    protected int _tickLenPix;
    protected float _tickLenNdc;
    protected SbVec2f _pixelPerNdc;
    /**
     * Last viewport size seen; the 500x500 start value is replaced on the first render with a
     * different non-zero size.
     */
    protected SbVec2i32 _winSizePix = new SbVec2i32(500, 500);

    /**
     * Camera selection sensor.
     */
    protected SoFieldSensor _cameraFieldSensor;

    private class FieldSensorCB implements Runnable {
        public FieldSensorCB(SoFieldSensor sens) {
            this._sensor = sens;
        }

        private SoFieldSensor _sensor;

        @Override
        public void run() {
            SoField f = this._sensor.getAttachedField();
            // Only a change on trackedCamera raises the flag.
            if (f == SliceScaleBar.this.trackedCamera) {
                SliceScaleBar.this._cameraChanged = true;
            }
        }
    }
}
