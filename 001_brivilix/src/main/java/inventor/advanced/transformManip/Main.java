/*
 * Builds a scene with a cube, then a red cone moved 5 units along z. Between the two sits a switch
 * holding seven different transform manipulators. A column of AWT radio buttons picks which
 * manipulator the switch shows. Each button's listener writes a fixed child index into the switch.
 * Those indices must match the order in which the manipulators were added.
 */
package inventor.advanced.transformManip;

import com.calnedor.inventor.manips.SoCenterballManip;
import com.calnedor.inventor.manips.SoHandleBoxManip;
import com.calnedor.inventor.manips.SoJackManip;
import com.calnedor.inventor.manips.SoTabBoxManip;
import com.calnedor.inventor.manips.SoTrackballManip;
import com.calnedor.inventor.manips.SoTransformBoxManip;
import com.calnedor.inventor.manips.SoTransformerManip;
import com.calnedor.inventor.nodes.SoCone;
import com.calnedor.inventor.nodes.SoCube;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

    private IViewerExaminer myViewer;
    /**
     * Shared by start and the seven listener classes. stop sets it to null.
     */
    private SoSwitch switch_transform;

    public static void main(String[] args) {
        new Main().demoMain("Transform Manip");
    }

    public void start() {
        myViewer = ViewerComponentsFactory.createViewerExaminer();
        
        // Offsets everything after it by 5 along z, so the cone sits apart from the cube.
        SoTranslation dummy_translation = new SoTranslation();
        dummy_translation.translation.setValue(0.0f, 0.0f, 5.f);
        // Child order here defines the indices 0 to 6 that the listeners use. Reordering these
        // lines means changing the listeners as well.
        switch_transform = new SoSwitch();
        switch_transform.addChild(new SoCenterballManip());
        switch_transform.addChild(new SoHandleBoxManip());
        switch_transform.addChild(new SoJackManip());
        switch_transform.addChild(new SoTabBoxManip());
        switch_transform.addChild(new SoTrackballManip());
        switch_transform.addChild(new SoTransformBoxManip());
        switch_transform.addChild(new SoTransformerManip());
        // Index 0 (centerball) matches the radio button that starts checked.
        switch_transform.whichChild.setValue(0);
        SoMaterial mat_cone = new SoMaterial();
        mat_cone.diffuseColor.setValue(1.0f, 0.0f, 0.0f);
        // Sibling order matters. The cube comes before the translation and the manipulator, so
        // neither moves it. The cone comes after the translation, the active manipulator and the
        // red material, so all three apply to it.
        SoSeparator root = new SoSeparator();
        root.addChild(new SoCube());
        root.addChild(dummy_translation);
        root.addChild(switch_transform);
        root.addChild(mat_cone);
        root.addChild(new SoCone());

        myViewer.setSceneGraph(root);
        myViewer.viewAll();

        // add radio buttons
        Label text = new Label("Manipulator");
        // Putting the checkboxes in one CheckboxGroup makes them mutually exclusive radio buttons.
        // Only Centerball starts selected.
        CheckboxGroup my_radio_buttons_group = new CheckboxGroup();
        Checkbox radio_centerball = new Checkbox("Centerball", my_radio_buttons_group, true);
        Checkbox radio_handlebox = new Checkbox("HandleBox", my_radio_buttons_group, false);
        Checkbox radio_jack = new Checkbox("Jack", my_radio_buttons_group, false);
        Checkbox radio_tabbox = new Checkbox("TabBox", my_radio_buttons_group, false);
        Checkbox radio_trackball = new Checkbox("Trackball", my_radio_buttons_group, false);
        Checkbox radio_transformbox = new Checkbox("TransformBox", my_radio_buttons_group, false);
        Checkbox radio_transformer = new Checkbox("Transformer", my_radio_buttons_group, false);
	    
        radio_centerball.addItemListener(new ListenerCenterball());
        radio_handlebox.addItemListener(new ListenerHandleBox());
        radio_jack.addItemListener(new ListenerJack());
        radio_tabbox.addItemListener(new ListenerTabBox());
        radio_trackball.addItemListener(new ListenerTrackball());
        radio_transformbox.addItemListener(new ListenerTransformBox());
        radio_transformer.addItemListener(new ListenerTransformer());

        // GridLayout(0,1) gives a single column with as many rows as there are components: the
        // label plus seven buttons.
        JPanel my_pannel_for_buttons = new JPanel(new GridLayout(0,1));
        my_pannel_for_buttons.add(text);
        my_pannel_for_buttons.add(radio_centerball);
        my_pannel_for_buttons.add(radio_handlebox);
        my_pannel_for_buttons.add(radio_jack);
        my_pannel_for_buttons.add(radio_tabbox);
        my_pannel_for_buttons.add(radio_trackball);
        my_pannel_for_buttons.add(radio_transformbox);
        my_pannel_for_buttons.add(radio_transformer);
        
        Component myRenderArea = myViewer.getComponent();
        myRenderArea.setPreferredSize(new Dimension(600, 500));
        this.setLayout(new BorderLayout());
        this.add(myRenderArea);
        // The button column is docked on the west side, and the render area takes the center.
        this.add(my_pannel_for_buttons, BorderLayout.WEST);
    }

    /**
     * Clears the switch reference and then disposes the viewer.
     */
    public void stop() {
        switch_transform = null;
        myViewer.dispose();
    }

    /**
     * Ignores the event's state and always selects child 0, the centerball manipulator.
     */
    class ListenerCenterball implements ItemListener {

        public void itemStateChanged(ItemEvent e) {
            switch_transform.whichChild.setValue(0);
        }
    }

    /**
     * Selects child 1, the handle box manipulator.
     */
    class ListenerHandleBox implements ItemListener {

        public void itemStateChanged(ItemEvent e) {
            switch_transform.whichChild.setValue(1);
        }
    }

    /**
     * Selects child 2, the jack manipulator.
     */
    class ListenerJack implements ItemListener {

        public void itemStateChanged(ItemEvent e) {
            switch_transform.whichChild.setValue(2);
        }
    }

    /**
     * Selects child 3, the tab box manipulator.
     */
    class ListenerTabBox implements ItemListener {

        public void itemStateChanged(ItemEvent e) {
            switch_transform.whichChild.setValue(3);
        }
    }

    /**
     * Selects child 4, the trackball manipulator.
     */
    class ListenerTrackball implements ItemListener {

        public void itemStateChanged(ItemEvent e) {
            switch_transform.whichChild.setValue(4);
        }
    }

    /**
     * Selects child 5, the transform box manipulator.
     */
    class ListenerTransformBox implements ItemListener {

        public void itemStateChanged(ItemEvent e) {
            switch_transform.whichChild.setValue(5);
        }
    }

    /**
     * Selects child 6, the transformer manipulator.
     */
    class ListenerTransformer implements ItemListener {

        public void itemStateChanged(ItemEvent e) {
            switch_transform.whichChild.setValue(6);
        }
    }
}
