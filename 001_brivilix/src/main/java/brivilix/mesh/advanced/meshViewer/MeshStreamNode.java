/*
 * Builds and keeps an Open Inventor subgraph that shows streams of a mesh vector field, seeded
 * from a movable source. The constructor sizes everything from the bounding box and the field's
 * largest vector, and creates six stream representations that share start points, colors, step
 * limit and timing through field connections. It places them under a switch that draws one at a
 * time. A jack dragger and a transform box dragger copy their translation, scale and rotation into
 * shared fields and into each other; after each change updateSources re-aims the surface rake and
 * moveStreamSource rebuilds the start points. Streams are numbered by their place in the shared
 * m_streamVector, and delete renumbers the later ones to keep that order.
 */
package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbMatrix;
import com.calnedor.inventor.SbRotation;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.draggers.SoDragger;
import com.calnedor.inventor.draggers.SoJackDragger;
import com.calnedor.inventor.draggers.SoTransformBoxDragger;
import com.calnedor.inventor.misc.callbacks.SoDraggerCB;
import com.calnedor.inventor.nodes.SoCoordinate3;
import com.calnedor.inventor.nodes.SoDrawStyle;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoPointSet;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.brivilix.data.PbMesh;
import com.calnedor.brivilix.data.PoStreamLine;
import com.calnedor.brivilix.data.PoStreamLineMotion;
import com.calnedor.brivilix.data.PoStreamPointMotion;
import com.calnedor.brivilix.data.PoStreamSphereMotion;
import com.calnedor.brivilix.data.PoStreamSurface;
import com.calnedor.brivilix.data.PoStreamTadpoleMotion;

public class MeshStreamNode extends VectorRepresentNode {

    /**
     * Divisor for the first rake length, 2*m_maxs/WIDTH_FACTOR, so a largest extent of 10 gives
     * 0.1.
     */
    private static final int WIDTH_FACTOR = 200;
    /**
     * Integration step cap set on the stream lines and passed by connection to the motion and
     * surface nodes.
     */
    private static final int DEF_MAX_STEP_NUM = 10000;

    /**
     * Written into the stream lines' colors from index 0; the point, sphere and surface nodes read
     * them through connections.
     */
    private static final SbColor[] PARTICLE_COLORS = {new SbColor(1,1,1), new SbColor(1,0,0), new SbColor( 0,1,0), new SbColor(0,0,1),
        new SbColor(1,1,0), new SbColor(0,1,1), new SbColor (1,0,1)
    };

    /**
     * Master node: its startPoints, colors and integrationMaxStepNumber feed the other
     * representations, so changes made here reach them.
     */
    PoStreamLine m_meshStreamLines;
    /**
     * Its pulseFrequency and timeStep are the source that the sphere, line and tadpole motions
     * connect to.
     */
    PoStreamPointMotion m_meshStreamPoint;
    PoStreamSphereMotion m_meshStreamSphere;
    PoStreamLineMotion m_meshStreamLineParticle;
    PoStreamTadpoleMotion m_meshStreamTadpole;
    PoStreamSurface m_meshStreamSurface;

    SoSeparator m_streamSource;

    /**
     * Children in order 0 lines, 1 line motion, 2 tadpole, 3 point motion, 4 sphere motion, 5
     * surface; whichChild picks the one drawn.
     */
    SoSwitch m_meshStreamRepSwitch;
    SoSwitch m_streamSourceSwitch;
    SoSwitch m_meshStreamSwitch;
    SoSeparator m_meshStreamSep;
    SoJackDragger m_streamJackDragger;
    SoTransformBoxDragger m_streamBoxDragger;
    SoSwitch m_streamDraggerSwitch;

    /**
     * Array returned unchanged by both addToParent and delete.
     */
    private SoNode[] m_inventorNodes;
    private String m_name;
    private int m_number;
    private MeshStreamPanel m_panel;
    private VectorNode m_parent;

    /**
     * In updateSources it briefly holds the rotated dragger y-axis, then the rake direction
     * derived from it.
     */
    private SbVec3f m_planeNormal ;

    public float m_tadpoleLengthFactor ;
    public float m_sourceSizeFactor ;

    public int m_numStartPoints ;

    public int m_viewFrame ;
    /**
     * Seed layout used by moveStreamSource: 0 circle, 1 straight line, 2 random points in an
     * axis-aligned box.
     */
    public int m_whichShapeType ;

    /**
     * Largest of the bounding box's three extents; the length scale for time step, sphere radius,
     * rake and dragger size.
     */
    public float m_maxs;

    public float m_maxVec ;

    /**
     * Shared dragger state, written by both dragger callbacks and read by updateSources and
     * moveStreamSource.
     */
    SbVec3f m_draggerPos ;
    SbVec3f m_draggerScale ;
    SbRotation m_draggerRotation;

    public MeshStreamNode(PbMesh dataNode, SbBox3f boundingBox) {
        // The number comes from the stream count at construction, so it matches index m_number-1
        // once addToParent appends this stream.
        m_number = m_streamVector.size() + 1 ;
        m_name = "Mesh Stream " + m_number ;

        m_planeNormal = new SbVec3f(0.f, 0.f, 1f) ;
        m_sourceSizeFactor = 0.25f ;
        m_numStartPoints = 7 ;
        m_whichShapeType = 0 ;
        m_viewFrame = 0 ;

        SbVec3f center = boundingBox.getCenter();
        SbVec3f size = boundingBox.getSize();

        float[] volume_size = size.array ;
        m_maxs = volume_size[0] ;
        if (volume_size[1] > m_maxs)
            m_maxs = volume_size[1] ;
        if (volume_size[2] > m_maxs)
            m_maxs = volume_size[2] ;

        m_maxVec = dataNode.getMaxVecsSet(0);
        // Time step and tadpole length scale as extent over largest vector magnitude; extent 10
        // and magnitude 2 give 0.25 and 0.5. m_maxVec must be nonzero for these to be finite.
        float ttime = 0.05f *m_maxs/(m_maxVec);

        m_tadpoleLengthFactor = 0.1f*m_maxs/(m_maxVec);

        // stream lines
        m_meshStreamLines = new PoStreamLine() ;
        m_meshStreamLines.integrationMaxStepNumber.setValue(DEF_MAX_STEP_NUM) ;
        m_meshStreamLines.colors.setValues(0, PARTICLE_COLORS);
        // stream particle motion
        m_meshStreamPoint = new PoStreamPointMotion();
        m_meshStreamPoint.vecsIndex.setValue(0);
        // Connected, not copied, so later changes to the stream line seeds or colors show up here
        // too.
        m_meshStreamPoint.startPoints.connectFrom(m_meshStreamLines.startPoints);
        m_meshStreamPoint.pulseFrequency.setValue(15);
        m_meshStreamPoint.timeStep.setValue(ttime);
        m_meshStreamPoint.colors.connectFrom(m_meshStreamLines.colors);
        m_meshStreamPoint.integrationMaxStepNumber.connectFrom(m_meshStreamLines.integrationMaxStepNumber);
        // stream shape Motion
        m_meshStreamSphere = new PoStreamSphereMotion();
        m_meshStreamSphere.vecsIndex.setValue(0);
        m_meshStreamSphere.startPoints.connectFrom(m_meshStreamLines.startPoints);
        // Timing follows the point motion node, so one pulse frequency and time step drive all
        // motion types.
        m_meshStreamSphere.pulseFrequency.connectFrom(m_meshStreamPoint.pulseFrequency);
        m_meshStreamSphere.timeStep.connectFrom(m_meshStreamPoint.timeStep);
        // Sphere radius is m_maxs/150, about 0.067 for an extent of 10.
        m_meshStreamSphere.sphereRadius.setValue(m_maxs/150);
        m_meshStreamSphere.colors.connectFrom(m_meshStreamLines.colors);
        m_meshStreamSphere.integrationMaxStepNumber.connectFrom(m_meshStreamLines.integrationMaxStepNumber);
        // stream line motion
        m_meshStreamLineParticle = new PoStreamLineMotion();
        m_meshStreamLineParticle.vecsIndex.setValue(0);
        m_meshStreamLineParticle.startPoints.connectFrom(m_meshStreamLines.startPoints);
        m_meshStreamLineParticle.pulseFrequency.connectFrom(m_meshStreamPoint.pulseFrequency);
        m_meshStreamLineParticle.timeStep.connectFrom(m_meshStreamPoint.timeStep);
        m_meshStreamLineParticle.integrationMaxStepNumber.connectFrom(m_meshStreamLines.integrationMaxStepNumber);
        // stream tadpoleMotion
        m_meshStreamTadpole = new PoStreamTadpoleMotion();
        m_meshStreamTadpole.vecsIndex.setValue(0);
        m_meshStreamTadpole.startPoints.connectFrom(m_meshStreamLines.startPoints);
        m_meshStreamTadpole.pulseFrequency.connectFrom(m_meshStreamPoint.pulseFrequency);
        m_meshStreamTadpole.timeStep.connectFrom(m_meshStreamPoint.timeStep);
        m_meshStreamTadpole.lengthFactor.setValue(m_tadpoleLengthFactor);
        m_meshStreamTadpole.integrationMaxStepNumber.connectFrom(m_meshStreamLines.integrationMaxStepNumber);
        // stream Surface
        m_meshStreamSurface = new PoStreamSurface();
        m_meshStreamSurface.vecsIndex.setValue(0);
        // The surface seeds from its own rake rather than the shared start points; updateSources
        // later moves it to the dragger position.
        m_meshStreamSurface.startPoints.set1Value(0, center);
        m_meshStreamSurface.rakeOrientation.set1Value(0, new SbVec3f(1.f, 0.f, 0.f));
        m_meshStreamSurface.rakeLength.setValue(2f*m_maxs/WIDTH_FACTOR);
        m_meshStreamSurface.numLinesPerRake.setValue(5);
        m_meshStreamSurface.integrationMaxStepNumber.connectFrom(m_meshStreamLines.integrationMaxStepNumber);
        m_meshStreamSurface.colors.connectFrom(m_meshStreamLines.colors);
        // stream switch

        m_meshStreamRepSwitch = new SoSwitch();
        m_meshStreamRepSwitch.addChild(m_meshStreamLines);
        m_meshStreamRepSwitch.addChild(m_meshStreamLineParticle);
        m_meshStreamRepSwitch.addChild(m_meshStreamTadpole);
        m_meshStreamRepSwitch.addChild(m_meshStreamPoint);
        m_meshStreamRepSwitch.addChild(m_meshStreamSphere);
        m_meshStreamRepSwitch.addChild(m_meshStreamSurface);
        // Stream lines are drawn first.
        m_meshStreamRepSwitch.whichChild.setValue(0);

        SoMaterial streamInOutMaterial = new SoMaterial();
        streamInOutMaterial.diffuseColor.set1Value(0, 1.f, 0.f, 0.f);
        SoDrawStyle streamInOutDrawStyle = new SoDrawStyle();
        streamInOutDrawStyle.pointSize.setValue(4.f);

        SoCoordinate3 streamSourcePoint = new SoCoordinate3() ;
        // Source markers draw the stream lines' current start points as red points 4 pixels wide.
        streamSourcePoint.point.connectFrom(m_meshStreamLines.startPoints);
        SoPointSet streamSourceShape = new SoPointSet();
        // A value of -1 makes the point set use all coordinates, so it follows any change in the
        // start point count.
        streamSourceShape.numPoints.setValue(-1) ;

        m_streamSource = new SoSeparator();
        m_streamSource.addChild(streamInOutMaterial) ;
        m_streamSource.addChild(streamInOutDrawStyle) ;
        m_streamSource.addChild(streamSourcePoint) ;
        m_streamSource.addChild(streamSourceShape) ;

        m_streamSourceSwitch = new SoSwitch();
        m_streamSourceSwitch.addChild(m_streamSource);
        m_streamSourceSwitch.whichChild.setValue(SoSwitch.SO_SWITCH_ALL);

        // dragger  size
        float jackSize = m_maxs/10;
        // Dragger scale is a tenth of the largest extent on each axis, e.g. 1 for an extent of 10.
        m_draggerScale = new SbVec3f(jackSize, jackSize, jackSize);

        // dragger center
        m_draggerPos = center ;

        // dragger rotation
        m_draggerRotation = new SbRotation(new SbVec3f(1.f, 0.f, 0.f),
                        (float) (Math.PI/2));

        // Both draggers start with the same scale, position and quarter turn about x, so they
        // agree before any callback runs.
        m_streamJackDragger = new SoJackDragger();
        m_streamJackDragger.scaleFactor.setValue(m_draggerScale);
        m_streamJackDragger.translation.setValue(m_draggerPos);
        m_streamJackDragger.rotation.setValue(m_draggerRotation);

        m_streamBoxDragger = new SoTransformBoxDragger();
        m_streamBoxDragger.scaleFactor.setValue(m_draggerScale);
        m_streamBoxDragger.translation.setValue(m_draggerPos);
        m_streamBoxDragger.rotation.setValue(m_draggerRotation);

        m_streamDraggerSwitch = new SoSwitch();
        m_streamDraggerSwitch.addChild(m_streamJackDragger);
        // Only the jack dragger sits in this switch, and it starts hidden.
        m_streamDraggerSwitch.whichChild.setValue(SoSwitch.SO_SWITCH_NONE);

        m_meshStreamSwitch = new SoSwitch();
        m_meshStreamSwitch.addChild(m_streamDraggerSwitch) ;
        m_meshStreamSwitch.addChild(m_pickSwitch);
        m_meshStreamSwitch.addChild(m_streamSourceSwitch) ;
        m_meshStreamSwitch.addChild(m_meshStreamRepSwitch ) ;
        // Turning this switch off hides dragger, pick nodes, source markers and streams together;
        // show does this.
        m_meshStreamSwitch.whichChild.setValue(SoSwitch.SO_SWITCH_ALL);

        m_meshStreamSep = new SoSeparator();
        m_meshStreamSep.addChild(m_meshStreamSwitch);

        // create a panel for interface
        m_panel = new MeshStreamPanel(this);

        // add value changed callback to dragger to know when it has been moved
        m_streamJackDragger.addValueChangedCallback(new JackDraggerValueChangedCB(), null) ;

        // add motion callback to dragger to know when it being moved
        m_streamBoxDragger.addMotionCallback(new BoxDraggerMotionCB(), null) ;

        // update the sources to where the boxdragger was
        updateSources() ;

        // Create list of inventor nodes
        m_inventorNodes = new SoNode[] {m_meshStreamLines, m_meshStreamPoint, m_meshStreamSphere,
            m_meshStreamLineParticle, m_meshStreamTadpole, m_meshStreamSurface,
            m_streamBoxDragger, m_streamJackDragger, streamSourceShape} ;
    }

    /**
     * Called by delete on streams that follow the removed one, keeping the name and panel title in
     * step with the new index.
     */
    public void decreaseNumber() {
        m_number-- ;
        m_name = "Mesh Stream " + m_number ;

        m_panel.changeTitleName(m_name);
    }

    @Override
    public String toString() {
        return m_name;
    }

    @Override
    public RepresentNodePanel getPanel() {
        return m_panel;
    }

    @Override
    public SoNode[] addToParent(DataNode parent, boolean undoRedo) {
        // The parent must be a VectorNode, or the cast throws.
        m_parent = (VectorNode)parent;
        m_parent.addStream(this);

        // During undo or redo the vector is left as it is, so the stream is not appended a second
        // time.
        if (undoRedo == false)
            m_streamVector.add(this);

        return m_inventorNodes;
    }

    @Override
    public SoNode[] delete(boolean undoRedo) {
        m_parent.removeStream(this);

        // Relies on the stream at index i having number i+1. With streams 1, 2 and 3, deleting 2
        // renumbers 3 to 2 and then removes index 1.
        if (undoRedo == false) {
            // update all number of streams higher than current one
            for (int i = m_number ; i < m_streamVector.size() ; i++){
                m_streamVector.get(i).decreaseNumber() ;
            }

            // remove current stream from vector
            m_streamVector.remove(m_number - 1) ;
        }
        return m_inventorNodes;
    }

    @Override
    public void show(boolean flag) {
        if (flag)
            m_meshStreamSwitch.whichChild.setValue(SoSwitch.SO_SWITCH_ALL);
        else
            m_meshStreamSwitch.whichChild.setValue(SoSwitch.SO_SWITCH_NONE);
    }

    @Override
    public DataNode getDataNodeParent() {
        return m_parent;
    }

    /**
     * Copies m_viewFrame, which the caller sets first, into the four motion nodes; stream lines
     * and surface have no frame.
     */
    public void setAnimationFrame() {
        m_meshStreamPoint.viewFrame.setValue(m_viewFrame);
        m_meshStreamSphere.viewFrame.setValue(m_viewFrame);
        m_meshStreamLineParticle.viewFrame.setValue(m_viewFrame);
        m_meshStreamTadpole.viewFrame.setValue(m_viewFrame);
    }

    /**
     * Converts the dragger rotation into a rake direction and length for the surface, then
     * rebuilds the line seeds.
     */
    private void updateSources(){
        // update planeNormal
        SbRotation dragRotation = m_draggerRotation;
        m_planeNormal = dragRotation.multVec(new SbVec3f(0.f, 1.f, 0.f));

        // arbitrary vector not in the plane defined by planeNormal
        SbVec3f arb = m_planeNormal;
        float arbVal[] = arb.getValue() ;

        // The first branch returns (-z, 0, x), which is perpendicular to the rotated axis; with
        // the starting quarter turn the axis is (0,0,1) and the rake becomes (-1,0,0).
        if (arbVal[2] != 0)
            m_planeNormal.setValue(-arbVal[2], 0.f, arbVal[0]);
        else if (arbVal[0] != 0)
            m_planeNormal.setValue(-arbVal[2], arbVal[0], 0.f);
        else
            m_planeNormal.setValue(1.f, 0.f, 0.f) ;

        m_meshStreamSurface.startPoints.set1Value(0, m_draggerPos);
        m_meshStreamSurface.rakeOrientation.set1Value(0, m_planeNormal);
        // Rake length is the dragger's x scale times m_sourceSizeFactor, e.g. 1 * 0.25 = 0.25.
        m_meshStreamSurface.rakeLength.setValue(m_draggerScale.getX()*m_sourceSizeFactor);

        // move startPoints for stream lines
        moveStreamSource();
    }

    /**
     * Places m_numStartPoints seeds in dragger space by the chosen layout and writes them to the
     * stream lines, from which the other nodes and the markers read.
     */
    public void moveStreamSource() {
        SbVec3f point = new SbVec3f();

        // get transformation matrix from dragger
        SbMatrix transformMatrix = new SbMatrix() ;
        // Combines dragger scale, rotation and translation, so local unit coordinates map onto the
        // dragger's current pose.
        transformMatrix.setTransform(m_draggerPos, m_draggerRotation, m_draggerScale) ;

        // Resizes the field first, so a smaller count drops the seeds left over from the previous
        // layout.
        m_meshStreamLines.startPoints.setNum(m_numStartPoints) ;
        switch(m_whichShapeType){
            // Circle of radius m_sourceSizeFactor in the local x-z plane; 7 points are spaced 2π/7
            // ≈ 0.898 rad apart.
            case 0:
                // create new startPoints
                double currentAngle = 0.0 ;
                double anglePart = 2*Math.PI/m_numStartPoints ;
                for (int i = 0 ; i < m_numStartPoints ; i++){
                    // vector along dragger size to transfrom
                    point.setValue((float)(m_sourceSizeFactor * Math.cos(currentAngle)),
                            0.f, (float)(m_sourceSizeFactor * Math.sin(currentAngle))) ;

                    point = transformMatrix.multVecMatrix(point);

                    m_meshStreamLines.startPoints.set1Value(i, point);
                    currentAngle += anglePart ;
                }
                break;
            // Evenly spaced along local x from -f to +f; with f = 0.25 and 7 points the step is
            // 0.5/6 ≈ 0.083. A single point gives an infinite step but is placed at -f before the
            // step is used.
            case 1:
                float startLinePos = -m_sourceSizeFactor ;
                float angleStep = 2 * m_sourceSizeFactor / (m_numStartPoints - 1) ;

                // create new startPoints
                for (int i = 0 ; i < m_numStartPoints ; i++){
                    // vector along dragger size to transfrom
                    point.setValue(startLinePos, 0.f, 0.f) ;

                    point = transformMatrix.multVecMatrix(point);

                    m_meshStreamLines.startPoints.set1Value(i, point);
                    startLinePos += angleStep ;
                }
                break;
            // Random seeds in an axis-aligned box centred on the dragger, half-extent scale*f per
            // axis; Math.random is in [0,1), so offsets fall in [0, 2*scale*f). Dragger rotation
            // is ignored here.
            case 2:
                // create new startPoints
                for (int i = 0 ; i < m_numStartPoints ; i++){
                    float offsetx = (float) Math.random() * m_draggerScale.getX() *2 * m_sourceSizeFactor ;
                    float offsety = (float) Math.random() * m_draggerScale.getY() *2 * m_sourceSizeFactor ;
                    float offsetz = (float) Math.random() * m_draggerScale.getZ() *2 * m_sourceSizeFactor ;
                    
                    point.setValue(m_draggerPos.getX() - m_draggerScale.getX() * m_sourceSizeFactor + offsetx,
                            m_draggerPos.getY() - m_draggerScale.getY() * m_sourceSizeFactor + offsety, 
                            m_draggerPos.getZ() - m_draggerScale.getZ() * m_sourceSizeFactor + offsetz) ;

                    m_meshStreamLines.startPoints.set1Value(i, point);
                }
                break;
        }
    }

    /**
     * Runs when the jack dragger's values change. It copies them into the shared fields and the
     * box dragger. Only a motion callback is registered on the box dragger, so these writes are
     * not bracketed by disabling callbacks.
     */
    class JackDraggerValueChangedCB extends SoDraggerCB {
        @Override
        public void invoke(SoDragger soDragger) {
            SoJackDragger dragger = (SoJackDragger)(SoDragger)soDragger ;

            m_draggerPos = dragger.translation.getValue() ;
            m_draggerScale = dragger.scaleFactor.getValue() ;
            m_draggerRotation = dragger.rotation.getValue() ;

            // set the new scale etc to the box dragger
            m_streamBoxDragger.scaleFactor.setValue(m_draggerScale);
            m_streamBoxDragger.translation.setValue(m_draggerPos);
            m_streamBoxDragger.rotation.setValue(m_draggerRotation);

            updateSources() ;
        }
    }

    /**
     * Runs while the box dragger is moved, copying its pose into the shared fields and the jack
     * dragger before updating the seeds.
     */
    class BoxDraggerMotionCB extends SoDraggerCB {
        @Override
        public void invoke(SoDragger soDragger) {
            SoTransformBoxDragger dragger = (SoTransformBoxDragger)(SoDragger)soDragger ;

            m_draggerPos = dragger.translation.getValue() ;
            m_draggerScale = dragger.scaleFactor.getValue() ;
            m_draggerRotation = dragger.rotation.getValue() ;

            // set the new scale etc to the jack dragger
            m_streamJackDragger.enableValueChangedCallbacks(false) ;
            m_streamJackDragger.scaleFactor.setValue(m_draggerScale);
            m_streamJackDragger.translation.setValue(m_draggerPos);
            m_streamJackDragger.rotation.setValue(m_draggerRotation);
            m_streamJackDragger.enableValueChangedCallbacks(true) ;

            // recalculate streamlines
            updateSources() ;
        }
    }
}
