/*
 * Builds three sample hexahedral meshes over the same 0 to 10 box and shows a plane, cylinder or
 * sphere slice through the selected one, coloured by a scalar set, with an optional cell filter
 * and a skin drawn as an outline or a transparent surface. The constructor makes the meshes and
 * the filter objects. start() then builds the scene graph before the Swing controls, because every
 * control listener writes to nodes that buildSceneGraph stores in fields. One clip-plane manip
 * drives all three slices: its plane feeds the plane slice, its dragger's translation feeds the
 * cylinder and sphere centres, and two field sensors copy its normal and scale into the cylinder
 * direction and the radii. Three SoSwitch nodes, set from the controls, choose which filter, slice
 * and skin are drawn.
 */
package obvanix.mapping.spherecylinderplaneslices;

import com.calnedor.inventor.SbPlane;
import com.calnedor.inventor.SbVec3d;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.draggers.SoJackDragger;
import com.calnedor.inventor.manips.SoClipPlaneManip;
import com.calnedor.inventor.nodes.SoPickStyle;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoShapeHints;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.sensors.SoFieldSensor;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.obvanix.extractors.MiExtractorCallback;
import com.calnedor.obvanix.mapping.nodes.MoCellFilter;
import com.calnedor.obvanix.mapping.nodes.MoDataBinding;
import com.calnedor.obvanix.mapping.nodes.MoMaterial;
import com.calnedor.obvanix.mapping.nodes.MoMesh;
import com.calnedor.obvanix.mapping.nodes.MoMeshCylinderSlice;
import com.calnedor.obvanix.mapping.nodes.MoMeshOutline;
import com.calnedor.obvanix.mapping.nodes.MoMeshPlaneSlice;
import com.calnedor.obvanix.mapping.nodes.MoMeshSkin;
import com.calnedor.obvanix.mapping.nodes.MoMeshSphereSlice;
import com.calnedor.obvanix.mapping.nodes.MoPredefinedColorMapping;
import com.calnedor.obvanix.mapping.nodes.MoScalarSetI;
import com.calnedor.obvanix.mapping.nodes.MoScalarSetIjk;
import com.calnedor.obvanix.mesh.cell.MiCellFilterI;
import com.calnedor.obvanix.mesh.cell.MiCellFilterIjk;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import obvanix.mesh.MbSampleMeshBuilder;
import obvanix.mesh.data.MbScalarSetI;
import obvanix.mesh.data.MbScalarSetIjk;
import obvanix.mesh.geometry.MbMeshGeometry;
import obvanix.mesh.volumes.MbHexahedronMeshIjk;
import obvanix.mesh.volumes.MbVertexHexahedronMeshIjk;
import obvanix.mesh.volumes.MbVolumeMeshHexahedron;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * This program demonstrates different mesh slices techniques
 * : plane, cylinder or sphere, with or without a mesh skin.<br>
 * It builds a mesh grid, defines ScalarSets and creates an UI that allows
 * to :<br>
 *  - mapping color on slices,<br>
 *  - modify slices geometry,<br>
 *  - create mesh filters,<br>
 *  - kind of mesh : hexahedron, hexahedron IJK, vertex hexahedron IJK,<br>
 *  - make skin transparent or remove it
 */
public class Main extends Example {
    /**
     * Count per axis passed to the sample builder; CellFilterI also uses it as the stride to split
     * a linear cell id into i, j and k.
     */
    private static final int DIM = 30;
    /**
     * The first name is read with getScalarSet from the two meshes shown through MbScalarSetI. The
     * second is read with getScalarSetIjk from the vertex hexahedron IJK mesh.
     */
    private static final String SCALARSET_I_NAME = "$ScalarSetX";
    private static final String SCALARSET_IJK_NAME = "$CellId";
    /**
     * The Swing listeners set each switch's whichChild: the filter on or off, the slice index 0 to
     * 2, and the skin as outline, transparent or none.
     */
    private SoSwitch m_filterSwitch;
    private SoSwitch m_sliceSwitch;
    private SoSwitch m_skinSwitch;
    private SoFieldSensor m_cylinderSensor;
    private SoFieldSensor m_draggerScaleSensor;
    private IViewerExaminer m_renderArea;
    private MbVolumeMeshHexahedron m_meshHexa;
    private MbHexahedronMeshIjk m_meshHexaIjk;
    private MbVertexHexahedronMeshIjk m_meshVertexHexaIjk;
    private MoMesh m_moMesh;
    private MoCellFilter m_moCellFilter;
    private CellFilterI m_cellFilterI;
    private CellFilterIjk m_cellFilterIjk;
    private MoPredefinedColorMapping m_colMap;
    private MoScalarSetI m_moScalarSetI;
    private MoScalarSetIjk m_moScalarSetIjk;
    private JCheckBox m_filterBox;

    /**
     * All three meshes span the same box with DIM per axis, so the slices and filters line up when
     * the mesh is swapped. The filters are created here because buildSceneGraph and the mesh
     * listener install them.
     */
    public Main() {
        double[] minPt = {0,0,0};
        double[] maxPt = {10.0,10.0,10.0};
        // Build a sample mesh
        MbSampleMeshBuilder sampleMeshBuilder = new MbSampleMeshBuilder();
        m_meshHexa = sampleMeshBuilder.getMeshHexahedron(DIM,DIM,DIM,minPt,maxPt);
        m_meshHexaIjk = sampleMeshBuilder.getHexahedronMeshIjk(DIM,DIM,DIM,minPt,maxPt);
        m_meshVertexHexaIjk = sampleMeshBuilder.getVertexHexahedronMeshIjk(DIM,DIM,DIM,minPt,maxPt);

        m_cellFilterI = new CellFilterI();
        m_cellFilterIjk = new CellFilterIjk();
    }

    public void start() {
        SoSeparator sceneGraph = buildSceneGraph ();

        // build a viewer component
        m_renderArea = ViewerComponentsFactory.createViewerExaminer();
        // Sorted-pixel transparency lets the 0.6-transparent skin blend over the slices drawn
        // inside it.
        m_renderArea.getRenderArea().setTransparencyType(SoGLRenderAction.TransparencyTypes.SORTED_PIXEL);
        // set the application scene graph
        m_renderArea.setSceneGraph(sceneGraph);
        m_renderArea.viewAll ();

        m_filterBox = new JCheckBox("Cell filter");
        // The switch is set from isSelected rather than toggled, because a ChangeListener also
        // fires on rollover and press events that leave the selection unchanged.
        m_filterBox.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if ( m_filterBox.isSelected() ) {
                    m_filterSwitch.whichChild.setValue(SoSwitch.SO_SWITCH_ALL);
                }
                else {
                    m_filterSwitch.whichChild.setValue(SoSwitch.SO_SWITCH_NONE);
                }
            }
        });

        String[] skinChoices = { "Outline", "Transparent mesh skin", "None" };
        final JComboBox skinChooser = new JComboBox(skinChoices);

        JLabel label0       = new JLabel("Mesh      ");
        String[] sliceChoices = { "Hexahedron", "Hexahedron IJK", "Vertex Hexahedron IJK" };
        final JComboBox meshChooser = new JComboBox(sliceChoices);
        // Index 2 matches the vertex hexahedron IJK mesh set in buildSceneGraph. The listener is
        // added afterwards, so this first selection does not fire it.
        meshChooser.setSelectedIndex(2);
        meshChooser.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int item = meshChooser.getSelectedIndex();
                // Each case swaps the mesh, installs the filter that matches its cell addressing,
                // and resets the colour range to the new scalar set's min and max so the BLUE_RED
                // map spans that mesh's values. Cases 0 and 1 load an MbScalarSetI into
                // m_moScalarSetI. Case 2 loads an MbScalarSetIjk into m_moScalarSetIjk.
                switch(item) {
                    case 0:
                        {
                        m_moMesh.setMesh(m_meshHexa);
                        // This mesh addresses cells by a single long id, so it takes the filter
                        // that decodes that id into i, j and k.
                        m_moCellFilter.setCellFilter(m_cellFilterI);
                        // Apply min,max of $ScalarSetX to the color mapping
                        MbScalarSetI scalarSetI = m_meshHexa.getScalarSet(SCALARSET_I_NAME);
                        m_colMap.minValue.setValue( (float)scalarSetI.getMin());
                        m_colMap.maxValue.setValue( (float)scalarSetI.getMax());
                        m_moScalarSetI.setScalarSet(scalarSetI);
                        }
                        break;
                    case 1:
                        {
                        m_moMesh.setMesh(m_meshHexaIjk);
                        m_moCellFilter.setCellFilter(m_cellFilterIjk);
                        // Apply min,max of $ScalarSetX to the color mapping
                        MbScalarSetI scalarSetI = m_meshHexaIjk.getScalarSet(SCALARSET_I_NAME);
                        m_colMap.minValue.setValue( (float)scalarSetI.getMin());
                        m_colMap.maxValue.setValue( (float)scalarSetI.getMax());
                        m_moScalarSetI.setScalarSet(scalarSetI);
                        }
                        break;
                    case 2:
                        {
                        m_moMesh.setMesh(m_meshVertexHexaIjk);
                        m_moCellFilter.setCellFilter(m_cellFilterIjk);
                        // Apply min,max of $CellId to the color mapping
                        MbScalarSetIjk scalarSetIjk = m_meshVertexHexaIjk.getScalarSetIjk(SCALARSET_IJK_NAME);
                        m_colMap.minValue.setValue( (float)scalarSetIjk.getMin());
                        m_colMap.maxValue.setValue( (float)scalarSetIjk.getMax());
                        m_moScalarSetIjk.setScalarSet(scalarSetIjk);
                        }
                    break;
                }
            }
        });

        JLabel label1       = new JLabel("Slice       ");
        String[] meshChoices = { "Plane", "Cylinder", "Sphere" };
        final JComboBox sliceChooser = new JComboBox(meshChoices);
        sliceChooser.setSelectedIndex(0);
        sliceChooser.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int item = sliceChooser.getSelectedIndex();
                // Combo indices 0, 1 and 2 follow the order in which planeSlice, cylinderSlice and
                // sphereSlice are added to m_sliceSwitch, so the index is used as the child number
                // unchanged.
                m_sliceSwitch.whichChild.setValue(item);
            }
        });
        JLabel label2       = new JLabel("Skin        ");
        // Index 1 matches the switch's starting child, the transparent skin, and is set before the
        // listener so it does not fire.
        skinChooser.setSelectedIndex(1);
        skinChooser.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Indices 0 and 1 map straight to the outline child and the transparent-skin
                // child. Index 2 has no child, so it turns the switch off instead.
                int item = skinChooser.getSelectedIndex();
                // None -> -1
                if ( item == 2 ) m_skinSwitch.whichChild.setValue(SoSwitch.SO_SWITCH_NONE);
                else m_skinSwitch.whichChild.setValue(item);
            }
        });
        JPanel leftComboBox = new JPanel();
        leftComboBox.setLayout(new BoxLayout(leftComboBox, BoxLayout.X_AXIS));
        leftComboBox.add(label0);
        leftComboBox.add(meshChooser);
        JPanel rightComboBox = new JPanel();
        rightComboBox.setLayout(new BoxLayout(rightComboBox, BoxLayout.X_AXIS));
        rightComboBox.add(label1);
        rightComboBox.add(sliceChooser);
        JPanel bottomComboBox = new JPanel();
        bottomComboBox.setLayout(new BoxLayout(bottomComboBox, BoxLayout.X_AXIS));
        bottomComboBox.add(label2);
        bottomComboBox.add(skinChooser);
        JPanel controlPanel = new JPanel();
        controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.Y_AXIS));
        controlPanel.setBorder (BorderFactory.createEtchedBorder(EtchedBorder.LOWERED, null, null));
        controlPanel.add(m_filterBox);
        controlPanel.add(leftComboBox);
        controlPanel.add(rightComboBox);
        controlPanel.add(bottomComboBox);

		// get component and add to the panel
		Component renderAreaComponent = (Component) m_renderArea.getComponent();
        // The viewer fills the centre of the BorderLayout and the control panel sits below it.
        renderAreaComponent.setPreferredSize(new Dimension (600, 500));
        setLayout(new BorderLayout());
        add(renderAreaComponent);
        add(controlPanel, java.awt.BorderLayout.SOUTH);
    }

    public void stop() {
        // Releases the viewer built in start(), so start() must have run first.
        m_renderArea.dispose ();
    }

    private SoSeparator buildSceneGraph () {

        MbMeshGeometry meshGeo = m_meshHexa.getGeometry();
        // Each coordinate is half the extent on its axis. It lands on the centre here because the
        // mesh starts at 0: a 0 to 10 box gives (5, 5, 5), where the dragger is placed.
        SbVec3d boundingBoxCenter = new SbVec3d(
                (meshGeo.getXMax() - meshGeo.getXMin())/2.0f,
                (meshGeo.getYMax() - meshGeo.getYMin())/2.0f,
                (meshGeo.getZMax() - meshGeo.getZMin())/2.0f
        );

        // make hexahedron look good
        SoShapeHints hints = new SoShapeHints ();
        hints.vertexOrdering.setValue (SoShapeHints.VertexOrderings.CLOCKWISE);

        final SoClipPlaneManip manip = new SoClipPlaneManip();
        // The plane has normal (1,0,1) and 0.5 as its distance value. on is false, so the manip
        // clips nothing and serves only as the handle that places the slices.
        manip.plane.setValue(new SbPlane(new SbVec3f(1,0,1), 0.5f));
        manip.on.setValue(false);
        manip.draggerPosition.setValue(boundingBoxCenter);

        m_moMesh = new MoMesh ();
        // Starts with the vertex hexahedron IJK mesh, to match the combo's first choice and the
        // $CellId colour range below.
        m_moMesh.setMesh(m_meshVertexHexaIjk);

        // Cell filter
        m_filterSwitch = new SoSwitch();
        // Off at start, to match the unchecked Cell filter box.
        m_filterSwitch.whichChild.setValue(SoSwitch.SO_SWITCH_NONE);
        m_moCellFilter = new MoCellFilter();
        m_moCellFilter.setCellFilter(m_cellFilterIjk);

        // associate data with mesh
        MoDataBinding dataBinding = new MoDataBinding ();
        dataBinding.dataBinding.setValue (MoDataBinding.DataBinding.PER_NODE);

        // apply a color mapping method to display the data
        m_colMap = new MoPredefinedColorMapping ();
        // The first colour range comes from $CellId, because the vertex hexahedron IJK mesh is
        // shown first.
        MbScalarSetIjk scalarSetIjk = m_meshVertexHexaIjk.getScalarSetIjk(SCALARSET_IJK_NAME);
        m_colMap.minValue.setValue( (float)scalarSetIjk.getMin());
        m_colMap.maxValue.setValue ((float)scalarSetIjk.getMax());
        m_colMap.predefColorMap.setValue(MoPredefinedColorMapping.PredefColorMapping.BLUE_RED);

        // Set scalarset
        m_moScalarSetI = new MoScalarSetI();
        m_moScalarSetIjk = new MoScalarSetIjk();
        m_moScalarSetIjk.setScalarSet(scalarSetIjk);

        // mesh cutting tools
        m_sliceSwitch = new SoSwitch();
        m_sliceSwitch.whichChild.setValue(0);
        MyExtractorCallback myCallback = new MyExtractorCallback();
        // slice 1 : plane
        MoMeshPlaneSlice planeSlice = new MoMeshPlaneSlice ();
        // The field is connected, so moving the manip's plane moves the plane slice without more
        // code.
        planeSlice.plane.connectFrom(manip.plane);
        planeSlice.colorScalarSetId.setValue(0);
        planeSlice.setExtractorCallback(myCallback);
        // slice 2 : cylinder
        final MoMeshCylinderSlice cylinderSlice = new MoMeshCylinderSlice();
        // The centre follows the dragger's translation by connection. The direction is only a copy
        // of the current normal and is refreshed by the sensor below.
        cylinderSlice.center.connectFrom(((SoJackDragger) manip.getDragger()).translation);
        cylinderSlice.direction.setValue(manip.plane.getValue().getNormal());
        cylinderSlice.radius.setValue(1.0f);
        cylinderSlice.colorScalarSetId.setValue(0);
        cylinderSlice.setExtractorCallback(myCallback);
        // cylinder direction reacts on manip's normal position change
        m_cylinderSensor = new SoFieldSensor (new Runnable () {
            public void run() {
                    cylinderSlice.direction.setValue(manip.plane.getValue().getNormal());
                }
        });
        m_cylinderSensor.attach(manip.plane);
        // slice 3 : sphere
        final MoMeshSphereSlice sphereSlice = new MoMeshSphereSlice();
        sphereSlice.center.connectFrom(((SoJackDragger) manip.getDragger()).translation);
        sphereSlice.radius.setValue(1.0f);
        sphereSlice.colorScalarSetId.setValue(0);
        sphereSlice.setExtractorCallback(myCallback);

        // MeshSkin filter
        m_skinSwitch = new SoSwitch();
        // Starts on child 1, the transparent skin, as the skin combo does.
        m_skinSwitch.whichChild.setValue(1);
        // display transparent skin
        SoSeparator skinFilter = new SoSeparator();
        MoMaterial material = new MoMaterial();
        material.transparency.setValue(0.6f);
        // The pick style sits inside skinFilter, so it covers only the skin. Clicks then pass
        // through the skin's surface to the dragger inside it.
        SoPickStyle ps = new SoPickStyle ();
        ps.style.setValue(SoPickStyle.Styles.UNPICKABLE);
        MoMeshSkin meshSkin = new MoMeshSkin();
        // The skin gets -1, the value of SO_SWITCH_NONE, as its scalar set id, while the slices
        // and the outline use 0.
        meshSkin.colorScalarSetId.setValue(SoSwitch.SO_SWITCH_NONE);
        // MeshOutline filter
        MoMeshOutline meshOutline = new MoMeshOutline();
        meshOutline.colorScalarSetId.setValue(0);

        SoSeparator myRoot = new SoSeparator ();
        m_filterSwitch.addChild(m_moCellFilter);
        m_sliceSwitch.addChild(planeSlice);
        m_sliceSwitch.addChild(cylinderSlice);
        m_sliceSwitch.addChild(sphereSlice);
        skinFilter.addChild(material);
        skinFilter.addChild(ps);
        skinFilter.addChild(meshSkin);
        m_skinSwitch.addChild(meshOutline);
        m_skinSwitch.addChild(skinFilter);

        // Order matters here. The hints, manip, mesh, filter switch, colour map, binding and
        // scalar sets come before the slice and skin switches, so traversal applies them to the
        // shapes those switches draw.
        myRoot.addChild (hints);
        myRoot.addChild (manip);
        myRoot.addChild (m_moMesh);
        myRoot.addChild (m_filterSwitch);
        myRoot.addChild (m_colMap);
        myRoot.addChild (dataBinding);
        myRoot.addChild (m_moScalarSetI);
        myRoot.addChild (m_moScalarSetIjk);
        myRoot.addChild (m_sliceSwitch);
        myRoot.addChild (m_skinSwitch);

        m_draggerScaleSensor = new SoFieldSensor(new Runnable() {
            public void run() {
                // Only the X component of the scale is read, so a scale of 2 sets both radii to 2.
                // Until the dragger is scaled the radii keep the 1.0 set above.
                float scale = ((SoJackDragger) manip.getDragger()).scaleFactor.getValue().getX();
                cylinderSlice.radius.setValue(scale);
                sphereSlice.radius.setValue(scale);
            }
        });
        // The sensor is attached to the dragger's scaleFactor, so any scale drag resizes the
        // cylinder and the sphere together.
        m_draggerScaleSensor.attach(((SoJackDragger) manip.getDragger()).scaleFactor);

        return myRoot;
    }

	public static void main(String[] args) {
		Example app = new Main();
        app.demoMain("Sphere, cylinder, plane slices Example");
	}

    /**
     * Prints which part an extraction recomputes, shape or data. All three slices share one
     * instance, and askAbort is ignored.
     */
    class MyExtractorCallback implements MiExtractorCallback {

        public MyExtractorCallback () {
        }

        public void beginCallback (boolean askAbort,
            boolean shapeComputation,
            boolean dataComputation) {

            if ( shapeComputation ) {
                System.out.println("shape computation ...");
            }
            if ( dataComputation ) {
                System.out.println("dataset computation ...");
            }
        }

        public void endCallback (boolean askAbort,
            boolean shapeComputation,
            boolean dataComputation) {
        }
    }

    class CellFilterI implements MiCellFilterI {
        public boolean acceptCell (long cellId) {
            int wH = DIM*DIM;
            // The id is split as i + j*DIM + k*DIM*DIM. For example, 18615 with DIM 30 gives wH
            // 900, kk0 20 and cR 615, then jj0 20 and ii0 15. That cell falls in the rejected
            // block below.
            int kk0 = (int)cellId/wH;
            int cR = (int)cellId%wH;
            int jj0 = cR/DIM;
            int ii0 = cR%DIM;
            // reject a cell
            if ( (10 < ii0 && ii0 <= 20) && (10 < jj0 && jj0 <= 20) && kk0 > 15 ) return false;
            return true;
        }
        /**
         * The rule never changes, so the time stamp stays at the constant 0.
         */
        public long getTimeStamp () {
            return 0;
        }
    }

    class CellFilterIjk implements MiCellFilterIjk {
        /**
         * Same rule as CellFilterI, but it gets i, j and k directly from the IJK meshes, with no
         * id to decode.
         */
        public boolean acceptCell (int ii0, int jj0, int kk0) {
            // reject a cell
            if ( (10 < ii0 && ii0 <= 20) && (10 < jj0 && jj0 <= 20) && kk0 > 15 ) return false;
            return true;
        }
        public long getTimeStamp () {
            return 0;
        }
    }
}
