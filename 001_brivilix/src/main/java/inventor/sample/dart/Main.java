package inventor.sample.dart;

import com.calnedor.inventor.SbTime;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.SoPath;
import com.calnedor.inventor.collision.SoCollisionManager;
import com.calnedor.inventor.events.SoKeyboardEvent;
import com.calnedor.inventor.manips.SoTrackballManip;
import com.calnedor.inventor.manips.SoTransformManip;
import com.calnedor.inventor.misc.callbacks.SoEventCallbackCB;
import com.calnedor.inventor.nodes.SoCamera;
import com.calnedor.inventor.nodes.SoCone;
import com.calnedor.inventor.nodes.SoCoordinate3;
import com.calnedor.inventor.nodes.SoDirectionalLight;
import com.calnedor.inventor.nodes.SoDrawStyle;
import com.calnedor.inventor.nodes.SoEventCallback;
import com.calnedor.inventor.nodes.SoIndexedTriangleStripSet;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoMaterialBinding;
import com.calnedor.inventor.nodes.SoPickStyle;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.nodes.SoText3;
import com.calnedor.inventor.nodes.SoTexture2;
import com.calnedor.inventor.nodes.SoTransform;
import com.calnedor.inventor.sensors.SoTimerSensor;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example
{
	private IViewerExaminer m_myViewer;

    @Override
    public void start()
    {
        m_myViewer = ViewerComponentsFactory.createViewerExaminer();
        
        /* A cone shape common to every darts */
        SoSeparator skeleton = new SoSeparator();
        skeleton.setName("skeleton");
        
        // A material to set the drawing style
        m_cone_switch_material = new SoSwitch();
        m_cone_switch_material.setName("m_cone_switch_material");
        // Child 0 is the invisible draw style, so the cone skeleton is hidden by default; child 1
        // would show it as a see-through white cone.
        m_cone_switch_material.whichChild.setValue(0);
        skeleton.addChild(m_cone_switch_material);
        SoDrawStyle draw_style = new SoDrawStyle();
        draw_style.setName("invisible_cone_material");
        draw_style.style.setValue(SoDrawStyle.Styles.INVISIBLE);
        m_cone_switch_material.addChild(draw_style);
        SoMaterial mtl = new SoMaterial();
        mtl.setName("transparent_material");
        mtl.diffuseColor.setValue(1.0f, 1.0f, 1.0f);
        mtl.transparency.setValue(0.3f);
        m_cone_switch_material.addChild(mtl);
		
        // Cone shape: center, orientation and size
        SoTransform transform = new SoTransform();
        transform.setName("cone_transform_1");
        // Turning the cone by PI about Z makes its tip point down, and the 0.08 scale matches the
        // 6.25 dart scale (0.08 × 6.25 = 0.5).
        transform.rotation.setValue(new SbVec3f(0.0f, 0.0f, 1.0f), (float) Math.PI);
        transform.scaleFactor.setValue(0.08f, 0.08f, 0.08f);
        skeleton.addChild(transform);
        transform = new SoTransform();
        transform.setName("cone_transform_2");
        transform.translation.setValue(0.0f, -1.0f, 0.0f);
        skeleton.addChild(transform);
        SoCone cone = new SoCone();
        cone.setName("cone");
        cone.bottomRadius.setValue(0.5f);
        skeleton.addChild(cone);
        
        // Create the three differents darts       
		transform = new SoTransform();
		transform.setName("dart_scale");
        transform.scaleFactor.setValue(6.25f, 6.25f, 6.25f);
        transform.rotation.setValue(new SbVec3f(1.0f, 0.0f, 0.0f), (float) Math.PI / 2);
		m_dart_shape[0] = new SoSeparator();
		m_dart_shape[0].setName("m_dart_shape[0]");
        // One transform and one skeleton node are shared by all three darts; changing either
        // changes every dart.
        m_dart_shape[0].addChild(transform);
        m_dart_shape[0].addChild(readSceneGraph("$OIVJHOME/data/blue_dart.iv"));
        m_dart_shape[0].addChild(skeleton);
		m_dart_shape[1] = new SoSeparator();
		m_dart_shape[1].setName("m_dart_shape[1]");
        m_dart_shape[1].addChild(transform);
        m_dart_shape[1].addChild(readSceneGraph("$OIVJHOME/data/red_dart.iv"));
        m_dart_shape[1].addChild(skeleton);
		m_dart_shape[2] = new SoSeparator();
		m_dart_shape[2].setName("m_dart_shape[2]");
        m_dart_shape[2].addChild(transform);
        m_dart_shape[2].addChild(readSceneGraph("$OIVJHOME/data/green_dart.iv"));
		m_dart_shape[2].addChild(skeleton);

        // Create the scene graph
        m_root = new SoSeparator();
        m_root.setName("m_root");

        // A directional light
        SoDirectionalLight light = new SoDirectionalLight();
        light.setName("dir_light");
        light.direction.setValue(-1.0f, -1.0f, -10f);
        light.intensity.setValue(0.7f);
        m_root.addChild(light);

        // The room
        SoSeparator room = new SoSeparator();
        room.setName("room");
        m_root.addChild(room);
		

        // Room transformation; the wall and the target are moved 5 units back (in Z)
        transform = new SoTransform();
        transform.setName("wall_transform");
        transform.translation.setValue(0.0f, 0.0f, -5.0f);
        room.addChild(transform);

        SoSeparator wall_separator = new SoSeparator();
        wall_separator.setName("wall_separator");
        room.addChild(wall_separator);

        // The score, placed in a corner of the wall
        SoSeparator score_separator = new SoSeparator();
        score_separator.setName("score");
        wall_separator.addChild(score_separator);
        SoMaterial mf = new SoMaterial();
        mf.setName("score_mtl");
        mf.diffuseColor.setValue(0.0f, 0.8f, 1.0f);
        score_separator.addChild(mf);
        
        // First choose the location, make sure the score isn't off bounds
		transform = new SoTransform();
        transform.setName("score_transform");
        transform.translation.setValue(2.2f, -2.2f, 0.15f);
        transform.scaleFactor.setValue(0.07f, 0.07f, 0.07f);
        score_separator.addChild(transform);

        // Then generate some 3D text to display the score then initialize it
        m_score_text = new SoText3();
        m_score_text.setName("m_score_text");
        m_score_text.string.setValue("0000");
        m_score_text.justification.setValue(SoText3.Justifications.RIGHT);
        // FRONT and SIDES are added together as a bit mask; leaving BACK out draws no back face.
        m_score_text.parts.setValue(SoText3.PartType.FRONT.getValue() + SoText3.PartType.SIDES.getValue());
        score_separator.addChild(m_score_text);

        // Create the target: it is a disc whose radius is 5, divided in rings
        // The rings are used to detect how many points you win when hitting a part
        SoSeparator target = new SoSeparator();
        target.setName("target");
        room.addChild(target);
		
        // Use a single material for each ring
		SoMaterialBinding materialBinding = new SoMaterialBinding();
		materialBinding.setName("target_mtl_binding");
		materialBinding.value.setValue(SoMaterialBinding.Bindings.OVERALL);
		target.addChild(materialBinding);

        // Rotate the target to place it perpendicular to the world
        transform = new SoTransform();
		materialBinding.setName("target_mtl_binding");
        transform.rotation.setValue(new SbVec3f(1.0f, 0.0f, 0.0f), (float) Math.PI / 2);
        target.addChild(transform);

        // Generate the target shape coordinates; target is made of 8 concentric
        // circles of 25 points each
        float angle = 0.0f;
        // Circle k uses entries k*25 to k*25+24; the index loops below depend on this layout of 8
        // circles with 25 points each.
        float m_mouse_position[][] = new float[8 * 25][3];
        for (int i = 0 ; i < 25 ; i++)
        {
            // Let the outer ring radius be 5, the following rings will be of radius
            // 0.9, 0.9, 0.7, 0.5, 0.3, 0.1, 1.e-5.

            // The last ring, in the middle, has a radius of 1.e-5 rather than zero.

            m_mouse_position[0 * 25 + i][0] = (float) Math.cos(angle) * 5.0f;
            m_mouse_position[0 * 25 + i][1] = 0.0f;
            m_mouse_position[0 * 25 + i][2] = (float) Math.sin(angle) * 5.0f;
            m_mouse_position[1 * 25 + i][0] = (float) Math.cos(angle) * 0.9f;
            m_mouse_position[1 * 25 + i][1] = 0.0f;
            m_mouse_position[1 * 25 + i][2] = (float) Math.sin(angle) * 0.9f;
            m_mouse_position[2 * 25 + i][0] = (float) Math.cos(angle) * 0.9f;
            m_mouse_position[2 * 25 + i][1] = 0.1f;
            m_mouse_position[2 * 25 + i][2] = (float) Math.sin(angle) * 0.9f;
            m_mouse_position[3 * 25 + i][0] = (float) Math.cos(angle) * 0.7f;
            m_mouse_position[3 * 25 + i][1] = 0.1f;
            m_mouse_position[3 * 25 + i][2] = (float) Math.sin(angle) * 0.7f;
            m_mouse_position[4 * 25 + i][0] = (float) Math.cos(angle) * 0.5f;
            m_mouse_position[4 * 25 + i][1] = 0.1f;
            m_mouse_position[4 * 25 + i][2] = (float) Math.sin(angle) * 0.5f;
            m_mouse_position[5 * 25 + i][0] = (float) Math.cos(angle) * 0.3f;
            m_mouse_position[5 * 25 + i][1] = 0.1f;
            m_mouse_position[5 * 25 + i][2] = (float) Math.sin(angle) * 0.3f;
            m_mouse_position[6 * 25 + i][0] = (float) Math.cos(angle) * 0.1f;
            m_mouse_position[6 * 25 + i][1] = 0.1f;
            m_mouse_position[6 * 25 + i][2] = (float) Math.sin(angle) * 0.1f;
            m_mouse_position[7 * 25 + i][0] = (float) Math.cos(angle) * (1.e-5f);
            m_mouse_position[7 * 25 + i][1] = 0.1f;
            m_mouse_position[7 * 25 + i][2] = (float) Math.sin(angle) * (1.e-5f);

            // 25 even steps of 2*PI/25 cover a full circle; point 25 would equal point 0, which is
            // why the strips close by repeating their first pair.
            angle += 2 * (float) Math.PI / 25.f;
        }

        // The coordinates of the circles are generated, initialize the coordinates
        // of the target shape
        SoCoordinate3 m_mouse_coords = new SoCoordinate3();
        m_mouse_coords.setName("target_coords");
        m_mouse_coords.point.setValues(0, m_mouse_position);
        target.addChild(m_mouse_coords);

        // Generate the outside ring of the target
        SoSeparator out_sep = new SoSeparator();
        out_sep.setName("out_sep");
        target.addChild(out_sep);

        SoTexture2 texture = new SoTexture2();
        texture.setName("out_target_mtl");
        texture.filename.setValue("$OIVJHOME/data/textures/rgb/wood.rgb");
        out_sep.addChild(texture);

        int index = 0;
        int coord_indices[] = new int[2 * 25 + 2];
        // Entries 50 and 51 repeat the first pair so the strip closes the ring: 25 points per
        // circle give 52 indices, the last two equal to the first two.
        coord_indices[2 * 25] = index;
        coord_indices[2 * 25 + 1] = index + 25;
        for (int i = 0 ; i < 25 ; i++)
        {
            // Each pair takes point i on one circle and point i on the next circle, which is 25
            // entries later, so the strip zig-zags between two concentric circles.
            coord_indices[2 * i] = index;
            coord_indices[2 * i + 1] = index + 25;
            index++;
        }

        SoIndexedTriangleStripSet m_outside_target = new SoIndexedTriangleStripSet();
        m_outside_target.setName("target_out");
        m_outside_target.coordIndex.setValues(0, coord_indices);
        out_sep.addChild(m_outside_target);

        // The edge of the center part joins the circle at Y 0 with the circle at Y 0.1

        // Generate the edge of the center part
        mtl = new SoMaterial();
        mtl.setName("black_target_mtl");
        mtl.diffuseColor.setValue(0.0f, 0.0f, 0.0f);
        target.addChild(mtl);
		
        // The center part connects the coordinates 25 to 49 with the next 25 coordinates
        index = 25;

        coord_indices[2 * 25] = index;
        coord_indices[2 * 25 + 1] = index + 25;
        for (int i = 0 ; i < 25 ; i++)
        {
            coord_indices[2 * i] = index;
            coord_indices[2 * i + 1] = index + 25;
            index++;
        }

        SoIndexedTriangleStripSet m_black_target = new SoIndexedTriangleStripSet();
        m_black_target.setName("target_edge");
        m_black_target.coordIndex.setValues(0, coord_indices);
        target.addChild(m_black_target);

        // Generate the 10 points ring
        index = 50;
        coord_indices[2 * 25] = index;
        coord_indices[2 * 25 + 1] = index + 25;
        for (int i = 0 ; i < 25 ; i++)
        {
            coord_indices[2 * i] = index;
            coord_indices[2 * i + 1] = index + 25;
            index++;
        }
		
        SoIndexedTriangleStripSet m_10_target = new SoIndexedTriangleStripSet();
        m_10_target.setName("target_10");
        m_10_target.coordIndex.setValues(0, coord_indices);
        target.addChild(m_10_target);
		
        // Generate the 100 points ring
        index = 100;
        coord_indices[2 * 25] = index;
        coord_indices[2 * 25 + 1] = index + 25;
        for (int i = 0; i < 25; i++)
        {
            coord_indices[2 * i] = index;
            coord_indices[2 * i + 1] = index + 25;
            index++;
        }
		
        SoIndexedTriangleStripSet m_100_target = new SoIndexedTriangleStripSet();
        m_100_target.setName("target_100");
        m_100_target.coordIndex.setValues(0, coord_indices);
        target.addChild(m_100_target);
		
        // Generate the 50 points ring
        mtl = new SoMaterial();
        mtl.setName("yellow_target_mtl");
        mtl.diffuseColor.setValue(1.0f, 0.9f, 0.0f);
        target.addChild(mtl);
		
        // Circles 3 and 4 (radius 0.7 and 0.5) bound this yellow ring.
        index = 75;
        coord_indices[2 * 25] = index;
        coord_indices[2 * 25 + 1] = index + 25;
        for (int i = 0; i < 25; i++)
        {
            coord_indices[2 * i] = index;
            coord_indices[2 * i + 1] = index + 25;
            index++;
        }
		
        SoIndexedTriangleStripSet m_50_target = new SoIndexedTriangleStripSet();
        m_50_target.setName("target_50");
        m_50_target.coordIndex.setValues(0, coord_indices);
        target.addChild(m_50_target);
		
        // Generate the 500 points ring
        index = 125;
        coord_indices[2 * 25] = index;
        coord_indices[2 * 25 + 1] = index + 25;
        for (int i = 0; i < 25; i++)
        {
            coord_indices[2 * i] = index;
            coord_indices[2 * i + 1] = index + 25;
            index++;
        }
		
        SoIndexedTriangleStripSet m_500_target = new SoIndexedTriangleStripSet();
        m_500_target.setName("target_500");
        m_500_target.coordIndex.setValues(0, coord_indices);
        target.addChild(m_500_target);
		
        // Generate the 1000 points ring
        mtl = new SoMaterial();
        mtl.setName("red_target_mtl");
        mtl.diffuseColor.setValue(1.0f, 0.0f, 0.0f);
        target.addChild(mtl);
		
        // Circles 6 and 7 (radius 0.1 and 1.e-5) bound the red bull's-eye; with a nonzero inner
        // radius the strip keeps the same layout as every other ring.
        index = 150;
        coord_indices[2 * 25] = index;
        coord_indices[2 * 25 + 1] = index + 25;
        for (int i = 0; i < 25; i++)
        {
            coord_indices[2 * i] = index;
            coord_indices[2 * i + 1] = index + 25;
            index++;
        }
		
        SoIndexedTriangleStripSet m_1000_target = new SoIndexedTriangleStripSet();
        m_1000_target.setName("target_1000");
        m_1000_target.coordIndex.setValues(0, coord_indices);
        target.addChild(m_1000_target);
		
        // The separator which contains all the darts
        m_dart_separator = new SoSeparator();
        m_dart_separator.setName("m_dart_separator");
        m_root.addChild(m_dart_separator);
		
        // Node which allows to take the keyboard events into account
        SoEventCallback event_node = new SoEventCallback();
        event_node.setName("event");
        event_node.addEventCallback(SoKeyboardEvent.class, new OnKeyPress());
        m_root.addChild(event_node);
		
        // Set the default position for the camera
        SoCamera camera = m_myViewer.getRenderArea().getSceneInteractor().getCamera();
        camera.position.setValue(-3.610f, -0.115f, 2.550f);
        camera.orientation.setValue(new SbVec3f(0.0f, -1.0f, 0.0f), 0.770f);
		
        m_myViewer.setSceneGraph(m_root);
        m_timer = new SoTimerSensor(new OnTimer());
        // The interval is set here, but the timer starts only when the space bar throws a dart.
        m_timer.setInterval(new SbTime(0.1F));
		
        // Create a trackball manipulator used to orient the dart
        m_dart_manip = new SoTrackballManip();

        // Initialize the game: all the darts can be shot
        newGame();

        // Load the first dart
        newDart();

		Component component = m_myViewer.getComponent();
		component.setPreferredSize(new Dimension(600, 500));
		setLayout(new BorderLayout());
		add(component);
    } // End Of Method
    
	@Override public void stop() {
		m_myViewer.dispose();
	}

    private void newDart()
    {
        m_dart_has_reached_target = false;
		
        m_current_dart++;
        // Darts are numbered 0..2, so reaching 3 means all three have been played. m_current_dart
        // stays at 3 until newGame resets it, and the space bar then starts a new game instead of
        // reading index 3.
        if (m_current_dart == 3){
            // The game's over! Remove the collision manager used to detect collisions with any
            // darts; the user hits the space bar to start a new game
            m_collision_manager = null;
            m_game_over = true;
        }
        else
        {
            // Replace the path of the collision manager with the path of the current dart
            if (m_collision_manager == null)
            {
                // Create the collision manager
                m_collision_manager = new SoCollisionManager(m_dart_skeleton_path[m_current_dart],
															 m_root, m_dart_translation[m_current_dart]);
				
                // The colliding objects do not glue themselves to the targetted object
                m_collision_manager.setGluing(false);
                m_collision_manager.addCollisionListener(new OnCollision());
                m_collision_manager.setFilter(new MyFilter());
            }
            else
            {
                // Once the manager exists it is only pointed at the next dart's skeleton path and
                // translation, so its listener and filter are added just once.
                m_collision_manager.setObject(m_dart_skeleton_path[m_current_dart]);
                m_collision_manager.setTransform(m_dart_translation[m_current_dart]);
            }
			
            // Generate a randomly chosen position at which the dart can be flung
            float x = (float) Math.random();
            float y = (float) (Math.random() * Math.PI * 2 - Math.PI);
            // Turning the dart pickable and visible here lets the trackball act on it while it is
            // aimed.
            m_dart_pick_style[m_current_dart].style.setValue(SoPickStyle.Styles.SHAPE);
            m_dart_visibility[m_current_dart].style.setValue(SoDrawStyle.Styles.FILLED);
            m_dart_orientation[m_current_dart].translation.setValue(
    			x * (float) Math.cos(y), x * (float) Math.sin(y), 0.0f);
            // The manip takes the place of the dart's orientation transform so the user can rotate
            // the dart before it is thrown.
            m_dart_manip.replaceNode(m_dart_orientation_path[m_current_dart]);
        }
    }


	private void newGame()
    {
        // Reset score
        m_game_over = false;
        m_score = 0;
        setScore();

        // Remove all the darts
        m_dart_separator.removeAllChildren();
		
        for (int i = 0 ; i < 3 ; i++)
        {
            StringBuffer name = new StringBuffer(256);
			// The buffer is never cleared, so each setName call gets all the earlier fragments
			// too. For i = 0 the draw-style node is named
			// "[0]m_dart[0]m_dart_pick_style[0]m_dart_visibility[0]".
			name.append("["+i+"]");

            // Create the styles that make the dart non pickable and invisible
            m_dart[i] = new SoSeparator();
			name.append("m_dart["+i+"]");
			m_dart[i].setName(name.toString());
            m_dart_pick_style[i] = new SoPickStyle();
            name.append("m_dart_pick_style["+i+"]");
            m_dart_pick_style[i].setName(name.toString());
            m_dart_pick_style[i].style.setValue(SoPickStyle.Styles.UNPICKABLE);
            m_dart[i].addChild(m_dart_pick_style[i]);
            m_dart_visibility[i] = new SoDrawStyle();
            name.append("m_dart_visibility["+i+"]");
            m_dart_visibility[i].setName(name.toString());
            m_dart_visibility[i].style.setValue(SoDrawStyle.Styles.INVISIBLE);
            m_dart[i].addChild(m_dart_visibility[i]);
            m_dart_orientation[i] = new SoTransform();
            name.append("m_dart_orientation["+i+"]");
            m_dart_orientation[i].setName(name.toString());
            m_dart[i].addChild(m_dart_orientation[i]);

            // Create the translation of the dart. This translation will be used to detect
            // the collision
            m_dart_translation[i] = new SoTransform();
            name.append("m_dart_translation["+i+"]");
            m_dart_translation[i].setName(name.toString());
            m_dart[i].addChild(m_dart_translation[i]);
			
            // Add the shape that contains the dart image and the cone skeleton
            m_dart[i].addChild(m_dart_shape[i]);
            m_dart_separator.addChild(m_dart[i]);
			
            // Create the path to the orientation transformation of the dart. This
            // path is used to attach a manipulator to the dart, which allows to
            // position it before shooting
            m_dart_orientation_path[i] = new SoPath(m_root);
			m_dart_orientation_path[i].setName(name.toString());
            // The path must follow the real parent chain m_root, m_dart_separator, m_dart[i],
            // m_dart_orientation[i]; it is built only after m_dart[i] has been added under
            // m_dart_separator.
            m_dart_orientation_path[i].regular.append(m_dart_separator);
            m_dart_orientation_path[i].regular.append(m_dart[i]);
            m_dart_orientation_path[i].regular.append(m_dart_orientation[i]);
			
            // Create the path to the common skeleton used to detect whether
            // the dart has reached the backboard
            m_dart_skeleton_path[i] = new SoPath(m_root);
			m_dart_skeleton_path[i].setName(name.toString());
            m_dart_skeleton_path[i].regular.append(m_dart_separator);
            m_dart_skeleton_path[i].regular.append(m_dart[i]);
            m_dart_skeleton_path[i].regular.append(m_dart_shape[i]);
            // Child index 2 of m_dart_shape[i] is the shared skeleton (after the scale transform
            // at 0 and the loaded dart file at 1), so the collision manager tests the cone rather
            // than the dart model. Reordering the children in start() breaks this path.
            m_dart_skeleton_path[i].regular.append(2);
        }
		
        // The next call to newDart selects the first dart
        m_current_dart = -1;
    }

    private void setScore()
    {
        // Change the score text
        m_score_text.string.setValue(String.valueOf(m_score));
    }

    /**
     * Returns null when the file cannot be opened or read. The caller still adds the result as a
     * child, so a missing dart file gives a dart with no model.
     */
    private static SoSeparator readSceneGraph(String file_name)
    {
        SoInput in = new SoInput();
		
        if (!in.openFile(file_name)){
            System.err.println("Cannot open file " + file_name);
            return null;
        }
		
        // Read the graph
        SoSeparator root = SoDB.readAll(in);
		
        if (root == null){
            System.err.println("Problem reading file");
			in.closeFile();
            return null;
        }
		
		in.closeFile();
        return root;
    }

    public static void main(String[] args)
    {
        new Main().demoMain("Dart");
    }    
    
	/*
	 *	Implement the filter that tells the collision manager
	 *	what to do with the objects 
	 */
	public class MyFilter implements SoCollisionManager.Filter {
		public boolean accept(SoPath path1, SoPath path2)
		{
			// The fired dart does not have to collide with the darts
			if (path2.regular.containsNode(m_dart_separator))
				return false;
		
			return true;
		}
	} // End of class

	/*
	 *	Called when the collision manager detects a collision 
	 */
	public class OnCollision implements SoCollisionManager.CollisionListener {
		public int collide (SoCollisionManager.CollidingPrimitive p1, SoCollisionManager.CollidingPrimitive p2) {
			// Remember that the dart reached the target
			m_dart_has_reached_target = true;
		
			// Search the name of the node that was hit, and increase the score
			// accordingly
			SoPath path = p2.path;
			String name = path.regular.getTail().getName();
			// Scoring depends on the node names set in start(); renaming a target strip makes its
			// hits score nothing. Hits on the outer wooden ring or the black edge count as a hit
			// but add no points.
			if (name.equals("target_10"))
			m_score += 10;
			else if (name.equals("target_50"))
			m_score += 50;
			else if (name.equals("target_100"))
			m_score += 100;
			else if (name.equals("target_500"))
			m_score += 500;
			else if (name.equals("target_1000"))
			m_score += 1000;
		
			setScore();
		
			// This tells the collision manager to abort
			return SoCollisionManager.Resps.ABORT.getValue();
		}
	} // End Of Class


	/*
	 * To animate the game, the main loop is a timer. 
	 * At each tick the timer moves the current dart forward
	 * by increasing its local translation along -Z
	 */
	public class OnTimer implements Runnable {
		@Override
		public void run() {
			// Detect whether the dart is too far away
			if (m_dart_translation[m_current_dart].translation.getValue().length() > 7.0f)
			{
				m_dart_visibility[m_current_dart].style.setValue(SoDrawStyle.Styles.INVISIBLE);
				// The timer stops before newDart changes m_current_dart, so no tick moves the next
				// dart before it is thrown.
				m_timer.unschedule();
				newDart();
			}
			// Test if it has reached the target by looking at the member
			// m_dart_has_reached_target which is set by the collision manager
			else if (m_dart_has_reached_target)
			{
				m_timer.unschedule();
				newDart();
			}
			// The dart is still flying => increase its local translation
			else
			{
				// Moving the translation transform, the one handed to the collision manager, lets
				// it check the new position at each step.
				m_dart_translation[m_current_dart].translation.setValue(
					m_dart_translation[m_current_dart].translation.getValue().plus(new SbVec3f(0.0f, 0.0f, -0.25f)));
			}
		}
	} // End of Class



	public class OnKeyPress extends SoEventCallbackCB {
		public void invoke(SoEventCallback node) {
			// Fling the dart when the space bar was pressed
			if (SoKeyboardEvent.isKeyPressEvent(node.getEvent(), SoKeyboardEvent.Keys.SPACE))
			{
				// If the game's over, start a new game
				if (m_game_over)
				{
					newGame();
					newDart();
				}
				else
				{
					// Putting a plain transform back first keeps the aim set by the user and
					// removes the handles before the flight starts.
					m_dart_manip.replaceManip(m_dart_orientation_path[m_current_dart], null);
					m_timer.schedule();
				}
			}
		}
	}  // End Of Class

	// The materials used to define the cone material - required to
	// control the transparency
	SoSwitch	m_cone_switch_material;

	// A text object that will display the score 
	SoText3		 	m_score_text;

	// The different parts of a dart 
	SoSeparator	 	m_dart[] 				= new SoSeparator[3];
	SoTransform	 	m_dart_orientation[] 	= new SoTransform[3];
	SoPath			m_dart_skeleton_path[] 	= new SoPath[3];
	SoPath			m_dart_orientation_path[] = new SoPath[3];
	SoSeparator	 	m_dart_shape[] 			= new SoSeparator[3];
	SoTransform	 	m_dart_translation[] 	= new SoTransform[3];
	SoPickStyle	 	m_dart_pick_style[] 	= new SoPickStyle[3];
	SoDrawStyle	 	m_dart_visibility[] 	= new SoDrawStyle[3];
	SoTransformManip 	m_dart_manip;

	// The separator that contains all the darts; this separator collects all the 
    // darts so the collision manager filter knows what
	// to ignore
	SoSeparator 		 m_dart_separator;

	// The root of the scene graph
	SoSeparator 		m_root;

	// The collision manager analyzes shape's collision and notifies its listeners 
	// when two shapes collide 
	SoCollisionManager	m_collision_manager;

   // A timer sensor used for the motion of the dart 
   SoTimerSensor		m_timer;

   // The score
   int					m_score;

   // Set when all the darts have been played
   boolean				m_game_over;

   // The index - in [0, 3[ of the current object that is played with
   int					m_current_dart;

   // Set to TRUE by the collision manager when a dart has reached 
   // the backboard
   boolean				m_dart_has_reached_target;

}
