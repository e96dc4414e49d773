package brivilix.mesh.sample;

import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbMatrix;
import com.calnedor.inventor.SbPlane;
import com.calnedor.inventor.SbRotation;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.draggers.SoDragger;
import com.calnedor.inventor.draggers.SoJackDragger;
import com.calnedor.inventor.misc.callbacks.SoDraggerCB;
import com.calnedor.inventor.nodes.SoClipPlane;
import com.calnedor.inventor.nodes.SoCoordinate3;
import com.calnedor.inventor.nodes.SoDrawStyle;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoPickStyle;
import com.calnedor.inventor.nodes.SoPointSet;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.brivilix.data.PbMesh;
import com.calnedor.brivilix.data.PoMesh;
import com.calnedor.brivilix.data.PoMesh3DVec;
import com.calnedor.brivilix.data.PoMesh3DVecGridCrossSection;
import com.calnedor.brivilix.data.PoMeshCrossContour;
import com.calnedor.brivilix.data.PoMeshCrossSection;
import com.calnedor.brivilix.data.PoMeshLevelSurf;
import com.calnedor.brivilix.data.PoMeshSkeleton;
import com.calnedor.brivilix.data.PoMeshSkin;
import com.calnedor.brivilix.data.PoStreamLine;
import com.calnedor.brivilix.data.PoStreamLineMotion;
import com.calnedor.brivilix.data.PoStreamPointMotion;
import com.calnedor.brivilix.data.PoStreamSphereMotion;
import com.calnedor.brivilix.data.PoStreamSurface;
import com.calnedor.brivilix.data.PoStreamTadpoleMotion;
import com.calnedor.brivilix.graph.PoBase;
import com.calnedor.brivilix.misc.callbacks.PoRebuildCB;
import com.calnedor.brivilix.nodes.PoDomain;
import com.calnedor.brivilix.nodes.PoMeshProperty;

import java.net.MalformedURLException;
import java.net.URL;

import brivilix.mesh.sample.dialog.PoAwtChoiceButtonData;
import brivilix.mesh.sample.dialog.PoAwtDialog;
import brivilix.mesh.sample.dialog.PoAwtElementData;
import brivilix.mesh.sample.dialog.PoAwtToggleButtonData;

/**
 * This class is an example of sample viewer which uses PoMesh nodes.
 * This viewer allows the user to visualize data coming from a 3D mesh.
 */

public class Mesh3DViewer extends MeshViewer {

// PoMesh elements
    private PoMeshSkin             v_MeshSkin;
    private PoMeshCrossSection     v_MeshCrossSection;
    private PoMeshSkeleton         v_MeshSkeleton;
    private PoMeshLevelSurf        v_MeshLevelSurf;
    private PoMeshCrossContour     v_MeshCrossContour;
    private PoMesh3DVecGridCrossSection v_MeshVecField;
    private PoStreamSurface        v_MeshStreamSurfaces;
    private PoStreamLine           v_MeshStreamLines;
    private PoStreamSphereMotion   v_MeshStreamSphere;
    private PoStreamTadpoleMotion  v_MeshStreamTadpole;
    private PoStreamLineMotion     v_MeshStreamLineParticle;
    private PoStreamPointMotion    v_MeshStreamPoint;
    private SoSeparator            v_StreamSource;
    // plane used to clip the mesh view
    private SoClipPlane            v_ClipPlane;
    // in 3D there is a special dragger to position the cut plane
    private SoJackDragger          v_Dragger;	
// PoMesh switching nodes
    private SoSwitch               v_MeshSkinSwitch;
    private SoSwitch               v_MeshCrossSectionSwitch;
    private SoSwitch               v_MeshSkeletonSwitch;
    private SoSwitch               v_DraggerSwitch;
    private SoSwitch               v_MeshLevelSurfSwitch; 
    private SoSwitch               v_MeshCrossContourSwitch;
    private SoSwitch               v_MeshVecFieldSwitch;
    private SoSwitch               v_MeshStreamSwitch;
    private SoSwitch               v_MeshStreamRepSwitch;
    private SoSwitch               v_StreamSourceSwitch;

    // variables for skin transparency
    private float                  v_TransparencyValue = 0;

    // used for stream line generation
    private int                    v_NumStartPoints;
    
    // bounding box of the mesh
    private SbBox3f                v_BoundingBox;
    
    // switch node used for managing isosurface and data mapping
    private SoSwitch               v_DataSwitch;
    
    // normal vector of the plane used as cross section
    private SbVec3f                v_PlaneNormal;	

    // dragger initial position or center of the bounding box
    private SbVec3f                v_DraggerInitPos;

    // did the user specify the dragger initial position ?
    private boolean                v_DraggerAtCenter;
    
    // length factor for the streamline tadpoles
    private float                  v_TadpoleLengthFactor;

    private static final int
    CHOICE_DATA_SET              = 0,
    CHOICE_COLORING              = 1,
    TOGGLE_SKIN                  = 2,
    TOGGLE_SKELETON              = 3,
    TOGGLE_LEVEL_SURF            = 4,
    TOGGLE_CROSS_SECTION         = 5,
    TOGGLE_CROSS_CONTOUR         = 6,
    TOGGLE_VEC_FIELD             = 7, 
    CHOICE_STREAM_REP            = 8,
    CHOICE_VEC_TYPE              = 9,
    CHOICE_PLANE_ORIENT          = 10,
    CHOICE_TRANSPARENCY          = 11,
    TOGGLE_TRANSPARENCY          = 12,
    TOGGLE_CLIP                  = 13,
    NUM_EVENT                    = 14; // this number must be greater of the
                                       // index of the highest index of elements
                                       // displayed in the dialog box plus 1

    private static final int NUM_COLOR   = 7;
    private static final int WIDTH_FACTOR  = 200; // used to calculate the width of the vectors
    private static final int DEF_MAX_STEP_NUM = 10000;
    private static final float RADIUS_SRC_CIRCLE = 0.25f; // radius of stream surfaces source

   /**
    * This is the constructor of this class.
    * In this constructor we set the name of the xViewer window.
    */

    public Mesh3DViewer() {
        v_PlaneNormal     = new SbVec3f(1f,0f,0f);
        v_DraggerInitPos  = new SbVec3f(0f,0f,0f); 
        v_NumStartPoints  = 7;
        v_TadpoleLengthFactor = 1;
        v_DraggerAtCenter = true;
        v_WindowTitle = new String("3D_mesh_viewer");
    }

    // these methods must be called (if needed) before to call show()

   /**
    * Set the initial normal vector of the plane used as cut section.
    * This method allows to define the orientation of the cutting plane defined by the
    * dragger.
    * If the normal to the plane is not set a default orientation will be used.
    * @param plane_normal the normal to the plane.
    */  
    public void setPlaneNormal(SbVec3f plane_normal) {
        v_PlaneNormal = plane_normal;
    }

   /**
    * Set the initial position of the dragger used to position the plane.
    * If the position is not set the dragger will be placed at the center of the visualized
    * data.
    * @param init_pos the dragger initial position.
    */  
    public void setDraggerInitPos(SbVec3f init_pos) {
        v_DraggerInitPos = init_pos;
        v_DraggerAtCenter = false;
    }

// Initialize graph representation with a default domain
// and a mesh node. The domain is used to do the transformation from
// world coordinates to data coordinates.
// When no domain is specified the world coordinates will be considered
// as data coordinates

    public void show(PoMeshProperty mesh_p) {
        show(mesh_p, null);
    }

    public void show(PoMeshProperty mesh_p, PoDomain domain) {

        PbMesh data_mesh = mesh_p.getMesh();
        // initShow must run before the fields it fills in the superclass (data set names,
        // Vmin/Vmax, iso values) are read below.
        initShow(mesh_p);
        v_Domain = domain;

        // get some information needed to initialize the graph
        v_BoundingBox = data_mesh.getBoundingBox();

        SbVec3f b_box_center = v_BoundingBox.getCenter();
        float[] b_box_init_size = v_BoundingBox.getSize().array;
        // Largest bounding box side; with sizes (4, 10, 6) max_side is 10.
        float max_min_side = (b_box_init_size[0] > b_box_init_size[1] ?
                               b_box_init_size[0] : b_box_init_size[1]);
        float max_side = (b_box_init_size[2] > max_min_side ? b_box_init_size[2] : max_min_side);

        float max_vect = data_mesh.getMaxVecsSet(0);

        // Time step scales with mesh size over the largest vector magnitude: for a side of 10 and
        // a max vector of 2, the step is 0.05*10/2 = 0.25. A zero maximum vector makes this and
        // the tadpole factor infinite.
        float def_time_step = (float) 0.05*max_side/max_vect;

        v_TadpoleLengthFactor = (float) 0.1*max_side/max_vect;

        // define a set of predefined colors 
        SbColor[] mesh_color = new SbColor[NUM_COLOR];

        mesh_color[0] = new SbColor( 1f, 1f, 1f);
        mesh_color[1] = new SbColor( 1f, 0f, 0f);
        mesh_color[2] = new SbColor( 0f, 1f, 0f);
        mesh_color[3] = new SbColor( 0f, 0f, 1f);
        mesh_color[4] = new SbColor( 1f, 1f, 0f);
        mesh_color[5] = new SbColor( 0f, 1f, 1f);
        mesh_color[6] = new SbColor( 1f ,0f, 1f);

        // initialize stream surfaces
        v_MeshStreamSurfaces = new PoStreamSurface();
        v_MeshStreamSurfaces.startPoints.set1Value(0, b_box_center); 
        v_MeshStreamSurfaces.rakeOrientation.set1Value(0, new SbVec3f(1f, 0f, 0f));
        v_MeshStreamSurfaces.rakeLength.setValue(2f*max_side/WIDTH_FACTOR);
        v_MeshStreamSurfaces.numLinesPerRake.setValue(5);
        v_MeshStreamSurfaces.vecsIndex.setValue(0);
        v_MeshStreamSurfaces.coloringType.setValue(PoMesh.ColoringTypes.COLOR_MAPPING);
        v_MeshStreamSurfaces.integrationMaxStepNumber.setValue(DEF_MAX_STEP_NUM);
        v_MeshStreamSurfaces.colors.setValues(0, mesh_color);

        // initialize stream lines
        v_MeshStreamLines    = new PoStreamLine();
        v_MeshStreamLines.vecsIndex.setValue(0);
        v_MeshStreamLines.coloringType.setValue(PoMesh.ColoringTypes.COLOR_MAPPING);
        // use the same max step number of stream surfaces
        v_MeshStreamLines.integrationMaxStepNumber.setValue(DEF_MAX_STEP_NUM);
        v_MeshStreamLines.colors.setValues(0, mesh_color);

        // initialize particle paths
        v_MeshStreamPoint = new PoStreamPointMotion();
        v_MeshStreamPoint.vecsIndex.setValue(0);
        v_MeshStreamPoint.coloringType.setValue(PoMesh.ColoringTypes.COLOR_MAPPING);
        v_MeshStreamPoint.pulseFrequency.setValue(15);
        v_MeshStreamPoint.integrationMaxStepNumber.setValue(DEF_MAX_STEP_NUM);
        v_MeshStreamPoint.colors.setValues(0, mesh_color);
        // The motion representations share the stream line start points through a field
        // connection, so moving the ring in moveStreamSource moves all of them at once.
        v_MeshStreamPoint.startPoints.connectFrom(v_MeshStreamLines.startPoints);

        v_MeshStreamPoint.timeStep.setValue(def_time_step);

        // initialize stream spheres
        v_MeshStreamSphere = new PoStreamSphereMotion();
        v_MeshStreamSphere.sphereRadius.setValue(max_side/(WIDTH_FACTOR*0.75f) );
        v_MeshStreamSphere.vecsIndex.setValue(0);
        v_MeshStreamSphere.coloringType.setValue(PoMesh.ColoringTypes.COLOR_MAPPING);
        v_MeshStreamSphere.pulseFrequency.setValue(15);
        v_MeshStreamSphere.integrationMaxStepNumber.setValue(DEF_MAX_STEP_NUM);
        v_MeshStreamSphere.colors.setValues(0,mesh_color);
        v_MeshStreamSphere.startPoints.connectFrom(v_MeshStreamLines.startPoints);
        v_MeshStreamSphere.timeStep.setValue(def_time_step);

        // initialize spheres moving along stream lines
        v_MeshStreamLineParticle = new PoStreamLineMotion();
        v_MeshStreamLineParticle.vecsIndex.setValue(0);
        v_MeshStreamLineParticle.coloringType.setValue(PoMesh.ColoringTypes.COLOR_MAPPING);
        v_MeshStreamLineParticle.pulseFrequency.setValue(15);
        v_MeshStreamLineParticle.integrationMaxStepNumber.setValue(DEF_MAX_STEP_NUM);
        v_MeshStreamLineParticle.startPoints.connectFrom(v_MeshStreamLines.startPoints);
        v_MeshStreamLineParticle.timeStep.setValue(def_time_step);

        // initialize tadpoles following streamlines
        v_MeshStreamTadpole = new PoStreamTadpoleMotion();
        v_MeshStreamTadpole.vecsIndex.setValue(0);
        v_MeshStreamTadpole.coloringType.setValue(PoMesh.ColoringTypes.COLOR_MAPPING);
        v_MeshStreamTadpole.pulseFrequency.setValue(15);
        v_MeshStreamTadpole.integrationMaxStepNumber.setValue(DEF_MAX_STEP_NUM);
        v_MeshStreamTadpole.startPoints.connectFrom(v_MeshStreamLines.startPoints);
        v_MeshStreamTadpole.lengthFactor.setValue(v_TadpoleLengthFactor);
        v_MeshStreamTadpole.timeStep.setValue(def_time_step);

        // initialize the vectorial field represented on a cross-section
        v_MeshVecField                      = new PoMesh3DVecGridCrossSection();
        v_MeshVecField.vecsIndex.setValue(0);
        v_MeshVecField.density.setValue(v_VecFieldDensity);
        v_MeshVecField.bodyLengthFactor.setValue(v_VecLengthFactor);
        v_MeshVecField.bodyLengthType.setValue(PoMesh3DVec.BodyLengthTypes.CONSTANT_LENGTH);
        v_MeshVecField.endArrowHeightFactor.setValue(0.25f);
        v_MeshVecField.bodyColoringType.setValue(PoMesh3DVec.ArrowColoringTypes.MODULE_MAPPING_COLOR);

        // initialize skin data representation
        v_MeshSkin = new PoMeshSkin();
        v_MeshSkin.valuesIndex.setValue(v_DataSetIndex);
        v_MeshSkin.coloringType.setValue(PoMesh.ColoringTypes.COLOR_MAPPING);
        // when the skin is rebuilt we set the transparency values
        v_MeshSkin.addPostRebuildCallback( new TransparencyHandler(), null);


        // initialize skeleton data representation
        v_MeshSkeleton = new PoMeshSkeleton();
        v_MeshSkeleton.numXContour.setValue(2);
        v_MeshSkeleton.numYContour.setValue(2);
        v_MeshSkeleton.numZContour.setValue(2);
        v_MeshSkeleton.set("appearance.material", "diffuseColor 0.5 0.25 0.25");

        // initialize level surface data representation
        v_MeshLevelSurf = new PoMeshLevelSurf();
        v_MeshLevelSurf.valuesIndex.setValue(v_DataSetIndex);
        v_MeshLevelSurf.valuesIndexForLevel.setValue(v_DataSetIndex);
        v_MeshLevelSurf.coloringType.setValue(PoMesh.ColoringTypes.COLOR_MAPPING);
        v_MeshLevelSurf.levelValue.setValue((v_Vmin[v_DataSetIndex]+v_Vmax[v_DataSetIndex])/2f);

        // initialize cross section data representation
        v_MeshCrossSection = new PoMeshCrossSection();
        v_MeshCrossSection.valuesIndex.setValue(v_DataSetIndex);
        v_MeshCrossSection.coloringType.setValue(PoMesh.ColoringTypes.COLOR_MAPPING);
        v_MeshCrossSection.plane.setValue(new SbPlane(v_PlaneNormal,b_box_center));

        // initialize cross contour data representation
        v_MeshCrossContour = new PoMeshCrossContour();
        v_MeshCrossContour.valuesIndex.setValue(v_DataSetIndex);
        v_MeshCrossContour.coloringType.setValue(PoMesh.ColoringTypes.COLOR_MAPPING);
        v_MeshCrossContour.plane.setValue(new SbPlane(v_PlaneNormal,b_box_center));

        // add all the representations to the graph
        
        // the following nodes are needed to display the starting points of the
        // stream lines representations

        SoMaterial src_mat = new SoMaterial();
        src_mat.diffuseColor.set1Value(0,1f, 0f, 0f);

        SoDrawStyle src_draw_style = new SoDrawStyle();
        src_draw_style.pointSize.setValue(4);

        SoCoordinate3 src_point_set = new SoCoordinate3();
        // The red source markers follow the same start points; numPoints -1 below draws every
        // coordinate, so the marker count tracks v_NumStartPoints.
        src_point_set.point.connectFrom(v_MeshStreamLines.startPoints);

        SoPointSet src = new SoPointSet();
        src.numPoints.setValue(-1);

        // stream lines source
        v_StreamSource = new SoSeparator();
        v_StreamSource.addChild(src_mat);
        v_StreamSource.addChild(src_draw_style);
        v_StreamSource.addChild(src_point_set);
        v_StreamSource.addChild(src);

        // clip plane node for cutting 3D representation
        v_ClipPlane = new SoClipPlane();
        v_ClipPlane.on.setValue(false);

        float[] full_size = v_BoundingBox.getSize().array;
        // Dragger scale is a tenth of the largest box side, e.g. 1 for a side of 10, and vector
        // width a quarter of that.
        v_ScaleFactor = Math.max(Math.max(full_size[0], full_size[1]), full_size[2]);
        v_ScaleFactor = v_ScaleFactor/10; // we don't want a too big dragger
        v_VecFieldWidth = v_ScaleFactor/4;

        // initialize the jack dragger to control the cut plane
        v_Dragger = new SoJackDragger();
        v_Dragger.addMotionCallback(new MotionCallback(), this);

        // initialize and add the dialog to the display area
        v_Dialog = new PoAwtDialog( "3D Mesh viewer");
        buildDialogBox(v_Dialog);
        v_Dialog.addListener(new DialogListener());

        // NOT DEFINED : dragger at center of the scene
        if (v_DraggerAtCenter)
            setCrossSection(v_BoundingBox.getCenter()); 
        // DEFINED : dragger position specified by user
        else
            setCrossSection(v_DraggerInitPos);

        // switch between skin and volume
        // (whichChild: -3 shows all children, -1 shows none)

        // for the skin representation (isosurface)
        v_MeshSkinSwitch = new SoSwitch();
        v_MeshSkinSwitch.addChild(v_MeshSkin);
        v_MeshSkinSwitch.whichChild.setValue(-3);

        // for the skeleton representation
        v_MeshSkeletonSwitch = new SoSwitch();
        v_MeshSkeletonSwitch.addChild(v_MeshSkeleton);
        v_MeshSkeletonSwitch.whichChild.setValue(-1);

        // for the level surface representation
        v_MeshLevelSurfSwitch = new SoSwitch();
        v_MeshLevelSurfSwitch.addChild(v_MeshLevelSurf);
        v_MeshLevelSurfSwitch.whichChild.setValue(-3);

        // for the cross section representation
        v_MeshCrossSectionSwitch = new SoSwitch();
        v_MeshCrossSectionSwitch.addChild(v_MeshCrossSection);
        v_MeshCrossSectionSwitch.whichChild.setValue(-3);

        // for the cross contour representation
        v_MeshCrossContourSwitch = new SoSwitch();
        v_MeshCrossContourSwitch.addChild(v_MeshCrossContour);
        v_MeshCrossContourSwitch.whichChild.setValue(-1);

        // for the vector field representation
        v_MeshVecFieldSwitch = new SoSwitch();
        v_MeshVecFieldSwitch.addChild(v_MeshVecField);
        v_MeshVecFieldSwitch.whichChild.setValue(-1);

        // for the jack dragger 
        v_DraggerSwitch = new SoSwitch();
        v_DraggerSwitch.addChild(v_Dragger);
        v_DraggerSwitch.whichChild.setValue(-3);

        // for the stream representations
        // (the init sequence is fundamental :so don't change it !!)
        v_MeshStreamRepSwitch = new SoSwitch();
        v_MeshStreamRepSwitch.addChild(v_MeshStreamLines);        // INDEX 0
        v_MeshStreamRepSwitch.addChild(v_MeshStreamLineParticle); // INDEX 1
        v_MeshStreamRepSwitch.addChild(v_MeshStreamTadpole);      // INDEX 2
        v_MeshStreamRepSwitch.addChild(v_MeshStreamPoint);        // INDEX 3
        v_MeshStreamRepSwitch.addChild(v_MeshStreamSphere);       // INDEX 4
        v_MeshStreamRepSwitch.addChild(v_MeshStreamSurfaces);     // INDEX 5
        v_MeshStreamRepSwitch.whichChild.setValue(-1);

        // switch used to display stream source 
        v_StreamSourceSwitch = new SoSwitch();
        v_StreamSourceSwitch.addChild(v_StreamSource);
        v_StreamSourceSwitch.whichChild.setValue(-3);

        // stream line switch between the rep and the stream points
        v_MeshStreamSwitch = new SoSwitch();
        v_MeshStreamSwitch.addChild(v_StreamSourceSwitch);
        v_MeshStreamSwitch.addChild(v_MeshStreamRepSwitch);
        v_MeshStreamSwitch.whichChild.setValue(-3);

        // this node is used to give to the jack dragger the same orientation
        // of the mesh
        SoSeparator orient = new SoSeparator();
	// The domain transform is placed only under this separator so the dragger gets the mesh
	// orientation without transforming the other nodes.
	if (v_Domain != null)
            orient.addChild(v_Domain.getTransform());
        orient.addChild(v_DraggerSwitch);

        // this node allows the picking always to happen on the same path
        // this is necessary because when the viewer is rotated with the mouse
        // the picking cannot reach the dragger
        SoPickStyle pick_style = new SoPickStyle();
        // Everything added after this node cannot be picked, so only nodes above it, including the
        // dragger, can receive mouse picks.
        pick_style.style.setValue(SoPickStyle.Styles.UNPICKABLE);

        // this is the switch which displays the dataSet isosurfaces and the data mapping

        v_DataSwitch = new SoSwitch();
        v_DataSwitch.whichChild.setValue(-3);
        // Child 0 must be the iso values and child 1 the data mapping, since manageDialog replaces
        // them by those indices.
        v_DataSwitch.addChild(v_IsoValues[v_DataSetIndex]);
        v_DataSwitch.addChild(v_DataMapping[v_DataSetIndex]);

        // add everything to the scene graph passed to the superclass

	v_Scene3D = new SoSeparator();
        
v_Scene3D.setName(Scene3DName);

	v_Scene3D.addChild(mesh_p);
        v_Scene3D.addChild(v_DataSwitch);
	if(v_Domain != null)
	    v_Scene3D.addChild(v_Domain);
	v_Scene3D.addChild(orient);
	v_Scene3D.addChild(pick_style);
 	v_Scene3D.addChild(v_MeshCrossSectionSwitch ); 
        v_Scene3D.addChild(v_MeshCrossContourSwitch);
	// The clip plane is placed after the cross section and contour, so it cuts only the skin and
	// later nodes, not the section itself.
	v_Scene3D.addChild(v_ClipPlane);
	v_Scene3D.addChild(v_MeshSkinSwitch);

        v_Scene3D.addChild(v_MeshSkeletonSwitch);

	v_Scene3D.addChild(v_MeshLevelSurfSwitch);

        v_Scene3D.addChild(v_ModuleDataMapping);
	v_Scene3D.addChild(v_MeshStreamSwitch);
        v_Scene3D.addChild(v_MeshVecFieldSwitch);

        // start the display of the graph
	startShow();
    }

   /**
    * Build the dialog box which controls the scene appearance.
    * 
    * @param dialog the dialog box to build.
    */
    private void buildDialogBox(PoAwtDialog dialog) {

        PoAwtChoiceButtonData choice_data_set = new PoAwtChoiceButtonData( "Data used for coloring :");
        choice_data_set.setItems(v_DataSetNames);

        // item 0 means no data, so the data set index is shifted by one
        choice_data_set.setSelectedItem(v_DataSetIndex+1);

        PoAwtChoiceButtonData choice_stream_rep = new PoAwtChoiceButtonData( "Stream representation :");
        choice_stream_rep.setItems(stream_rep);
        // Item 3 maps to switch child 2, the tadpoles, but the rep switch starts at -1, so nothing
        // shows until the user picks again.
        choice_stream_rep.setSelectedItem(3);

        PoAwtChoiceButtonData choice_coloring    = new PoAwtChoiceButtonData( "Coloring type:");
        choice_coloring.setItems(colrtList);
        choice_coloring.setSelectedItem(2);

        PoAwtChoiceButtonData choice_transparency  = new PoAwtChoiceButtonData( "Transparency type:");
        choice_transparency.setItems(transType);
        choice_transparency.setSelectedItem(0);

        // vector type
        PoAwtChoiceButtonData choice_vec_type = new PoAwtChoiceButtonData( "Vector rep type:");
        choice_vec_type.setItems(vecType);
        choice_vec_type.setSelectedItem(0);

        // plane orientation
        PoAwtChoiceButtonData choice_plane_orient = new PoAwtChoiceButtonData( "Plane orientation:");
        choice_plane_orient.setItems(planeOrient);
        if (v_PlaneNormal.equals(new SbVec3f(1f,0f,0f)))
            choice_plane_orient.setSelectedItem(0);
        else if (v_PlaneNormal.equals(new SbVec3f(0f,1f,0f)))
            choice_plane_orient.setSelectedItem(1);
        else    
            choice_plane_orient.setSelectedItem(2);

        float[] full_size = v_BoundingBox.getSize().array;
        float x_len = full_size[0];
        float y_len = full_size[1];
        float z_len = full_size[2];
        float max_dim = Math.max(Math.max(x_len,y_len), z_len);

        // Value is computed but not read further in this method.
        if      (v_PlaneNormal.equals(new SbVec3f(1f,0f,0f))) max_dim = x_len/2;
        else if (v_PlaneNormal.equals(new SbVec3f(0f,1f,0f))) max_dim = y_len/2;
        else if (v_PlaneNormal.equals(new SbVec3f(0f,0f,1f))) max_dim = z_len/2;
        else max_dim =  0.75f*max_dim;

        PoAwtToggleButtonData toggle_skin      = new PoAwtToggleButtonData("mesh Skin",true,"","");
        PoAwtToggleButtonData toggle_skeleton  = new PoAwtToggleButtonData("mesh Skeleton",false,"","");
        PoAwtToggleButtonData toggle_level_surf= new PoAwtToggleButtonData("mesh LevelSurf",true,"","");
        PoAwtToggleButtonData toggle_cut       = new PoAwtToggleButtonData("mesh CrossSection",true,"","");
        PoAwtToggleButtonData toggle_contour   = new PoAwtToggleButtonData("mesh CrossContour",false,"","");
        PoAwtToggleButtonData toggle_vec_field = new PoAwtToggleButtonData("vec field",false,"","");

        PoAwtToggleButtonData toggle_clip      = new PoAwtToggleButtonData("activate clipping",false,"","");
        PoAwtToggleButtonData toggle_transp    = new PoAwtToggleButtonData("Skin transparency",false,"","");

        // Array is indexed by the event constants, so NUM_EVENT must exceed the largest of them.
        PoAwtElementData[] dialog_box_datas = new PoAwtElementData[NUM_EVENT];

        dialog_box_datas[CHOICE_DATA_SET]      = choice_data_set;
        dialog_box_datas[CHOICE_COLORING    ]  = choice_coloring;
        dialog_box_datas[CHOICE_PLANE_ORIENT]  = choice_plane_orient;

        dialog_box_datas[TOGGLE_SKIN       ]   = toggle_skin; 

        dialog_box_datas[TOGGLE_SKELETON      ]= toggle_skeleton;
        dialog_box_datas[TOGGLE_LEVEL_SURF    ]= toggle_level_surf;

        dialog_box_datas[TOGGLE_CROSS_SECTION ]= toggle_cut;
        dialog_box_datas[TOGGLE_CROSS_CONTOUR ]= toggle_contour;
        dialog_box_datas[TOGGLE_VEC_FIELD     ]= toggle_vec_field;

        dialog_box_datas[CHOICE_STREAM_REP  ]  = choice_stream_rep;
        dialog_box_datas[CHOICE_VEC_TYPE    ]  = choice_vec_type;

        dialog_box_datas[CHOICE_TRANSPARENCY]  = choice_transparency;
        dialog_box_datas[TOGGLE_TRANSPARENCY]  = toggle_transp;
        dialog_box_datas[TOGGLE_CLIP        ]  = toggle_clip;

        dialog.setValues(dialog_box_datas);
    }

   /**
    * Manage all the events caught on the dialog box.
    * This function manages the value changes on the widgets created in the dialog
    * box
    */
    void manageDialog(int index) {
        PoAwtElementData gui_element = v_Dialog.get1Value(index);

        switch(gui_element.getType()) {
            case 4: // toggle button
                 SoSwitch obj_switch;
                 float[] val;
                 switch (index) {
                     case TOGGLE_TRANSPARENCY  :
                          obj_switch            = null; 
                          SoMaterial s_material = (SoMaterial)v_MeshSkin.getPart("appearance.material");
                          // Toggles between 0 and 0.5, giving each diffuse color its own
                          // transparency entry so multi-color materials are all affected.
                          if(v_TransparencyValue == 0) {
                              v_TransparencyValue = 0.5f;
                              val = new float[s_material.diffuseColor.getNum()];
                              for(int i= 0; i < s_material.diffuseColor.getNum(); i++) {
                                  val[i] = v_TransparencyValue;
                              }
                              s_material.transparency.setValues(0,val);
                          }
                          else{
                              v_TransparencyValue = 0;
                              s_material.transparency.setValue(v_TransparencyValue);
                          }
                          break;

                     case TOGGLE_CLIP          : 
                          obj_switch            = null;
                          if (v_ClipPlane.on.getValue())  v_ClipPlane.on.setValue(false);
                          else 	                      v_ClipPlane.on.setValue(true);	
                          break;

                     case TOGGLE_SKIN          : obj_switch = v_MeshSkinSwitch;        break;
                     case TOGGLE_SKELETON      : obj_switch = v_MeshSkeletonSwitch;    break;
                     case TOGGLE_LEVEL_SURF    : obj_switch = v_MeshLevelSurfSwitch;   break;
                     case TOGGLE_CROSS_SECTION : obj_switch = v_MeshCrossSectionSwitch;break;
                     case TOGGLE_CROSS_CONTOUR : obj_switch = v_MeshCrossContourSwitch;break;
                     case TOGGLE_VEC_FIELD     : obj_switch = v_MeshVecFieldSwitch;    break;

                     default: throw new IllegalArgumentException ("Caught an event from an unknown toggle button");
                 }
		 // if it is needed we change the whichChild field of the SoSwitch node
		 // so as to display the new element (-3: all children, -1: none)
                 if (obj_switch != null) {
                     // Any value other than -3 switches to all children, so a switch left at a
                     // single child is turned fully on.
                     if (obj_switch.whichChild.getValue() == -3) obj_switch.whichChild.setValue(-1);
                     else obj_switch.whichChild.setValue(-3);
                 }
                 break;
            case 3: // choice button
                 int cb_index = ((PoAwtChoiceButtonData)gui_element).getSelectedItem();

                 switch (index) {
                     case CHOICE_DATA_SET      : 
			         // if cb_index is zero we don't display any skin isovalues nor data mapping
			         if (cb_index != 0) {
			             v_DataSetIndex = cb_index - 1;
			             // we modify the node of the switch
			             v_DataSwitch.replaceChild(0,v_IsoValues[v_DataSetIndex]);
			             v_DataSwitch.replaceChild(1,v_DataMapping[v_DataSetIndex]);

				     v_MeshSkin.valuesIndex.setValue(v_DataSetIndex);
				     v_MeshSkeleton.valuesIndex.setValue(v_DataSetIndex);
				     v_MeshLevelSurf.valuesIndex.setValue(v_DataSetIndex);
                                     v_MeshLevelSurf.valuesIndexForLevel.setValue(v_DataSetIndex);
				     v_MeshCrossSection.valuesIndex.setValue(v_DataSetIndex);
				     v_MeshCrossContour.valuesIndex.setValue(v_DataSetIndex);

				     v_MeshLevelSurf.levelValue.setValue((v_Vmin[v_DataSetIndex]+v_Vmax[v_DataSetIndex])/2f);
			         }
			         // no data
			         else {
				     v_MeshSkin.valuesIndex.setValue(-1);
				     v_MeshSkeleton.valuesIndex.setValue(-1);
				     v_MeshLevelSurf.valuesIndex.setValue(-1);
				     v_MeshCrossSection.valuesIndex.setValue(-1);
				     v_MeshCrossContour.valuesIndex.setValue(-1);
                                 }
                           break;
                     case CHOICE_COLORING      : 
                                 v_MeshCrossSection.coloringType.setValue(cb_index);
                                 v_MeshSkin.coloringType.setValue(cb_index);
                                 v_MeshLevelSurf.coloringType.setValue(cb_index);
                                 v_MeshCrossContour.coloringType.setValue(cb_index);

			         v_MeshStreamSurfaces.coloringType.setValue(cb_index);
                                 v_MeshStreamLines.coloringType.setValue(cb_index);
                                 v_MeshStreamSphere.coloringType.setValue(cb_index);
                                 v_MeshStreamPoint.coloringType.setValue(cb_index);
                                 v_MeshStreamLineParticle.coloringType.setValue(cb_index);
                                 v_MeshStreamTadpole.coloringType.setValue(cb_index);

			         break;

                     case CHOICE_STREAM_REP    : 
			         // Choice index n shows switch child n-1; index 0 hides both the stream source
			         // and the representation.
			         if (cb_index > 0) {
			             v_MeshStreamRepSwitch.whichChild.setValue(cb_index - 1);
			             // we show the stream source only if not in null representation
			             v_MeshStreamSwitch.whichChild.setValue(-3);
			         }
			         else
			             v_MeshStreamSwitch.whichChild.setValue(-1);
			         break;

		     case CHOICE_VEC_TYPE      :
			         switch(cb_index) {

			             case 0: {
				             v_MeshVecField.density.setValue(v_VecFieldDensity);
				             v_MeshVecField.bodyLengthFactor.setValue(v_VecLengthFactor);
                                             v_MeshVecField.bodyShape.setValue(PoMesh3DVec.BodyShapes.LINE);
                                             v_MeshVecField.endArrowShape.setValue(PoMesh3DVec.ArrowShapes.CHEVRON);
				             v_MeshVecField.endArrowHeightFactor.setValue(.1f);
                                             v_MeshVecField.bodyRadiusType.setValue(PoMesh3DVec.BodyRadiusTypes.CONSTANT_RADIUS);
                                             break;
                                     }
			             // Case 1 keeps the density, length and arrow height left by the last case
			             // 0 or by show().
			             case 1: {
                                             v_MeshVecField.bodyShape.setValue(PoMesh3DVec.BodyShapes.CYLINDER);
                                             v_MeshVecField.endArrowShape.setValue(PoMesh3DVec.ArrowShapes.CONE);
                                             v_MeshVecField.bodyRadiusType.setValue(PoMesh3DVec.BodyRadiusTypes.RELATIVE_RADIUS);
                                     }
                         }
                         break;

		     case CHOICE_PLANE_ORIENT       :
			         switch(cb_index) {
                                     case 0: {
				             v_PlaneNormal.setValue(1f, 0f, 0f);
				             // Orientation changes recentre the plane in the box, discarding any
				             // dragger translation.
				             setCrossSection(v_BoundingBox.getCenter());
				             break;
                                     }
			             case 1: {
				             v_PlaneNormal.setValue(0f, 1f, 0f);
				             setCrossSection( v_BoundingBox.getCenter());
				             break;
                                     }
			             case 2: {
				             v_PlaneNormal.setValue(0f, 0f, 1f);
				             setCrossSection( v_BoundingBox.getCenter());
				             break;
                                     }
                         }
                         break;

                     case CHOICE_TRANSPARENCY  : 
                                 switch (cb_index) {
                                     case 0: v_Viewer.getRenderArea().setTransparencyType(
                                                 SoGLRenderAction.TransparencyTypes.NO_SORT);
                                             break;
                                     case 1: v_Viewer.getRenderArea().setTransparencyType(
                                                 SoGLRenderAction.TransparencyTypes.OPAQUE_FIRST);
                                             break;
                                     case 2: v_Viewer.getRenderArea().setTransparencyType(
                                                 SoGLRenderAction.TransparencyTypes.SORTED_OBJECT);
                                             break;
                                     case 3: v_Viewer.getRenderArea().setTransparencyType(
                                                 SoGLRenderAction.TransparencyTypes.SORTED_PIXEL);
                                             break;
                                 }
                                 break; 
                 }
        }
    }

   /**
    * This function sets both the position and the orientation of the SoJackDragger.
    *
    * @param center the center point of the cross sections.
    */
    private void setCrossSection(SbVec3f center) {
        v_Dragger.translation.setValue(center);
        // The rotation maps the dragger's local y axis onto the plane normal;
        // updateAllConnectedToDragger later recovers the normal by rotating (0,1,0), so the two
        // must stay consistent.
        v_Dragger.rotation.setValue(new SbRotation(new SbVec3f(0f, 1f, 0f), v_PlaneNormal));
        v_Dragger.scaleFactor.setValue(v_ScaleFactor, v_ScaleFactor, v_ScaleFactor);
        updateAllConnectedToDragger(v_Dragger);
    }

   /**
    * This function is called by the callback connected to the dragger.
    * When the dragger is moved, rotated of scaled, we set all the
    * position / orientation or scale of all the elements connected to it.
    *
    * The elements connected to the SoJackDragger are the following :
    * {MeshCrossSection, MeshCrossContour, ClipPlane, MeshVecField,
    *  MeshStreamSurfaces, MeshStreamLines
    * }
    */

    private void updateAllConnectedToDragger(SoJackDragger dragger) {
        SbVec3f translation = dragger.translation.getValue();
        // assume that the scale field was changed uniformly in all directions:
        v_ScaleFactor = dragger.scaleFactor.getValue().getX();

	SbRotation rot_for_stream_lines = dragger.rotation.getValue();

	// we set the normal vector of the plane of the cross section
	// to the rotated y axis of the dragger
        v_PlaneNormal = rot_for_stream_lines.multVec(new SbVec3f(0f, 1f, 0f));

	// plane used to cut the mesh data representation cutted by PoMeshCrossSection
        // and PoMeshCrossContour
        SbPlane sect_plane   = new SbPlane(v_PlaneNormal, translation);
	v_MeshCrossSection.plane.setValue(sect_plane);
	v_MeshCrossContour.plane.setValue(sect_plane);

	// plane used to cut the 3D mesh heading in the graph
	// (negates v_PlaneNormal itself)
        SbVec3f back_normal = v_PlaneNormal;
        // SbVec3f copies by reference here, so negate() flips v_PlaneNormal itself; every use of
        // v_PlaneNormal after this line sees the reversed normal, and the next dragger motion
        // recomputes it from the rotation.
        back_normal.negate();
	v_ClipPlane.plane.setValue(new SbPlane(back_normal, translation));

	// plane used to show vectors of PoMesh3DVecGridCrossSection
	v_MeshVecField.plane.setValue(new SbPlane(v_PlaneNormal, translation));

	// the rake orientation of the stream surfaces is derived in place from
	// the (negated) plane normal so that it is not parallel to it
	SbVec3f    ori_for_stream_la = v_PlaneNormal;
	// Components are read before setValue below, because setValue replaces them in the shared
	// vector.
	float nx         = ori_for_stream_la.getX();
	float ny         = ori_for_stream_la.getY();
	float nz         = ori_for_stream_la.getZ();
	// Works on the same vector object as v_PlaneNormal, so this overwrites the stored normal with
	// the rake direction. For a normal (0,0,1) negated to (0,0,-1), nz is -1 and the rake becomes
	// (1,0,0); for (-1,0,0) it becomes (0,-1,0).
	if (nz != 0) ori_for_stream_la.setValue(-nz, 0f, nx);
	else if (nx != 0) ori_for_stream_la.setValue(-ny, nx, 0f);
	else ori_for_stream_la.setValue(1f, 0f, 0f);



	// we set the attributes of MeshStreamSurface
        v_MeshStreamSurfaces.startPoints.set1Value(0,translation);
        v_MeshStreamSurfaces.rakeOrientation.set1Value(0, ori_for_stream_la);
        v_MeshStreamSurfaces.rakeLength.setValue((v_ScaleFactor*RADIUS_SRC_CIRCLE));

        // *****************************************************************
        // setting of the start points of the stream lines
        // *****************************************************************

        moveStreamSource(dragger);
    }


   /**
    * Set the position, the orientation and the scale of the stream lines source
    * (the ring of red points)
    */
    private void moveStreamSource(SoJackDragger dragger) {
        SbVec3f _translation = dragger.translation.getValue();
        SbVec3f _direction   = dragger.scaleFactor.getValue();
        SbRotation _rotation = dragger.rotation.getValue();

        double start_angle      = 0;
        // With the default of 7 start points the step is 2*pi/7, about 0.898 radians, so the
        // points are evenly spaced and the last one stops short of 2*pi.
        double angle_increment  = (2*Math.PI)/(v_NumStartPoints);

        SbVec3f start_point     = new SbVec3f();
        SbMatrix transf_matrix  = new SbMatrix();

        // Builds local-to-world for the ring: scale, then rotate, then translate; the ring lies in
        // the dragger's local xz plane, which is the cut plane once rotated.
        transf_matrix.setTransform(_translation, _rotation, _direction);

        // at present time we give the user a ring of starting points
        v_MeshStreamLines.startPoints.setNum(v_NumStartPoints);

        for (int x=0; x<v_NumStartPoints; x++) {
        
            // Unit-radius-0.25 ring around the local origin; the dragger scale then grows it, so
            // with a scale factor of 2 the ring radius becomes 0.5.
            start_point.setValue((float)(RADIUS_SRC_CIRCLE*Math.cos(start_angle)),0,
                                 (float)(RADIUS_SRC_CIRCLE*Math.sin(start_angle)));

            // multVecMatrix returns a new vector, so start_point is reassigned rather than reused;
            // each set1Value therefore gets a distinct value.
            start_point = transf_matrix.multVecMatrix(start_point);

            v_MeshStreamLines.startPoints.set1Value(x, start_point);

            // incrementing start_angle
            start_angle += angle_increment;
        }
    }
    
   /**
    * This method reads a scene file and returns the 
    * scene.
    * 
    * @param filename the name or URL of the file
    * @return the scene, or null if it cannot be read
    */
    private SoSeparator readFile(String filename) {

        SoInput in = new SoInput();

	// opening the file
	boolean ok_file;

	// A local file is tried first; only if that fails is the name parsed as a URL, and a malformed
	// URL counts as failure.
	try { ok_file = in.openFile(filename) || in.openURL(new URL(filename)); }
	catch(MalformedURLException ex) { ok_file = false; }

	if (!ok_file) {
            System.err.println("Cannot open " + filename);
	    return null;
        }

	SoSeparator root = SoDB.readAll(in);

        if (root == null) {
            System.err.println("Could not resolve any scene graph.");
	    return null;
	}

        // The input is closed only on success; the early returns leave it open.
        in.closeFile();
	return root;
    }

    public class TransparencyHandler extends PoRebuildCB {
        public void invoke(PoBase no_used) {
            // Runs after each skin rebuild, because a rebuild can recreate the material values and
            // lose the transparency set by the toggle.
            if(v_TransparencyValue != 0) {
                SoMaterial s_material = (SoMaterial)v_MeshSkin.getPart("appearance.material");
                float[] t_val = new float[s_material.diffuseColor.getNum()];
                for(int i= 0; i < s_material.diffuseColor.getNum(); i++) 
                    t_val[i] = v_TransparencyValue;
                s_material.transparency.setValues(0, t_val);
            }
        }
    }

   /**
    * This callback is called by the SoJackDragger when its position or
    * orientation has been changed. We call ::updateAllConnectedToDragger()
    * and update the orientation and position of the cross sections plane.
    */

    class MotionCallback extends SoDraggerCB {
        public void invoke(SoDragger my_dragger) {
            updateAllConnectedToDragger((SoJackDragger)my_dragger);
        }
    }

   /**
    * This is a dialog listener, its method valueChanged is called
    * every time a value changed in the dialog box.
    */
    class DialogListener extends PoAwtDialog.Listener {
        // manage observed events
        @Override
        public void valueChanged(int index) {
            manageDialog(index);
        }
    }
}
