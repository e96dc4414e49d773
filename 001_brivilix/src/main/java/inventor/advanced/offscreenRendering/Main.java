/*
 * Renders a small scene (a switchable image background, a half-transparent cube and a cone) in an
 * examiner viewer, and writes the same scene to an image file through an offscreen render area.
 * start builds the graph and hands it to the viewer. When the graph holds no camera, start wraps
 * it with the viewer's camera and a light and passes that to the offscreen area, then builds the
 * control panel. The background switch node is shared by the graph, the background combo box and
 * the export action, so one switch drives both screen and file output. Output size, tiling,
 * format, transparency and antialiasing are read from the controls only when the button is
 * pressed.
 */
package inventor.advanced.offscreenRendering;

import com.calnedor.inventor.SbVec2i32;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.SoOffscreenRenderArea;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.actions.SoSearchAction;
import com.calnedor.inventor.helpers.SbFileHelper;
import com.calnedor.inventor.nodes.SoCamera;
import com.calnedor.inventor.nodes.SoCone;
import com.calnedor.inventor.nodes.SoCube;
import com.calnedor.inventor.nodes.SoDirectionalLight;
import com.calnedor.inventor.nodes.SoImageBackground;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

    private IViewerExaminer myViewer;
    /**
     * Both are created with the instance, so background exists before buildSceneGraph fills it and
     * before the panel listeners use it.
     */
    private SoOffscreenRenderArea offscreenRenderArea = new SoOffscreenRenderArea();
    private SoSwitch background = new SoSwitch();

    public static void main(String[] args) {
        Main example = new Main();
        example.demoMain("Offscreen Rendering");
    }

    public SoSeparator buildSceneGraph() {
        SoSeparator rootSep = new SoSeparator();

        SoImageBackground imageBg = new SoImageBackground();
        imageBg.filename.set("$OIVJHOME/data/textures/misc/n036.rgb");
        background.addChild(imageBg);

        imageBg = new SoImageBackground();
        imageBg.filename.set("$OIVJHOME/data/textures/misc/n081.rgb");
        background.addChild(imageBg);

        // Child 1 is the second image, which matches the "stone" entry that the background combo
        // box starts on.
        background.whichChild.setValue(1);

        rootSep.addChild(background);

        SoMaterial mat = new SoMaterial();
        mat.transparency.setValue(.5f);
        rootSep.addChild(mat);

        rootSep.addChild(new SoCube());

        rootSep.addChild(new SoMaterial());

        rootSep.addChild(new SoCone());

        return rootSep;
    }

    public void buildSouthPanel() {
        JButton   generate_button  = new JButton("Generate file");
        // Parallel arrays: the format combo box index picks the file extension, so PNG at index 1
        // writes a .png file; the two arrays must stay in the same order.
        String[]  formats          = {"JPEG","PNG", "PostScript", "RGB", "TIFF", "BMP"};
        String[]  extensions       = {"jpeg","png", "ps", "rgb", "tiff", "bmp"};
        JComboBox format_combobox  = new JComboBox(formats);
        format_combobox.setPreferredSize(new Dimension(145,20));
        format_combobox.setSelectedItem("PNG");
        SliderPanel outputWidth_slider = new SliderPanel(0, 10000, 1600, false);
        outputWidth_slider.addInfoText("Output width");
        SliderPanel outputHeigth_slider= new SliderPanel(0, 10000, 1200, false);
        outputHeigth_slider.addInfoText("Output height");
        JCheckBox   generateSubtiles_checkbox = new JCheckBox("Generate subtiles", true);
        SliderPanel tileWidth_slider   = new SliderPanel(0, 16000, 512, false);
        tileWidth_slider.addInfoText("Tile width");
        SliderPanel tileHeigth_slider  = new SliderPanel(0, 16000, 512, false);
        tileHeigth_slider.addInfoText("Tile height");
        JCheckBox   exportBackground_checkbox = new JCheckBox("Export background", false);
        String[]    bgList_values             = {"NONE","pebbles", "stone"};
        JComboBox   background_combobox       = new JComboBox(bgList_values);
        background_combobox.setPreferredSize(new Dimension(145,20));
        background_combobox.setSelectedItem("stone");
        // Entry 0, "NONE", maps to -1 so no background child is shown; "pebbles" (1) maps to child
        // 0 and "stone" (2) to child 1. The listener is added after "stone" is selected, so that
        // first selection fires no event.
        background_combobox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
              int idx = background_combobox.getSelectedIndex();
              if(idx==0) idx = -1;
              else idx--;
              background.whichChild.setValue(idx);
            }
        });
        SoGLRenderAction.TransparencyTypes[] transparency_values = {SoGLRenderAction.TransparencyTypes.NO_SORT,
                                                                    SoGLRenderAction.TransparencyTypes.OPAQUE_FIRST,
                                                                    SoGLRenderAction.TransparencyTypes.SORTED_OBJECT,
                                                                    SoGLRenderAction.TransparencyTypes.SORTED_PIXEL};

        JComboBox   transparency_combobox     = new JComboBox(transparency_values);
        transparency_combobox.setPreferredSize(new Dimension(145,20));
        // This listener is added before OPAQUE_FIRST is selected, so that selection fires it and
        // the viewer starts with the same transparency type the combo box shows.
        transparency_combobox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
              SoGLRenderAction.TransparencyTypes type = (SoGLRenderAction.TransparencyTypes)transparency_combobox.getItemAt(transparency_combobox.getSelectedIndex());
              myViewer.getRenderArea().setTransparencyType(type);
            }
        });
        transparency_combobox.setSelectedItem(SoGLRenderAction.TransparencyTypes.OPAQUE_FIRST);
        SliderPanel antialiasing_slider      = new SliderPanel(0.f, 1.f, 1f, 0);
        antialiasing_slider.addInfoText("Antialiasing quality");

        generate_button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The output size comes from the sliders, 1600 × 1200 by default, and sets the
                // offscreen viewport apart from the on-screen viewer size.
                SbVec2i32 vSize = new SbVec2i32( (int)outputWidth_slider.getSliderValue(),  (int)outputHeigth_slider.getSliderValue());
                offscreenRenderArea.setViewportRegion(new SbViewportRegion(vSize));

                // Without subtiles the tile size equals the full output size; otherwise the tile
                // sliders set it, 512 × 512 by default.
                SbVec2i32 tSize = vSize;
                if(generateSubtiles_checkbox.isSelected())
                    tSize = new SbVec2i32( (int)tileWidth_slider.getSliderValue(),  (int)tileHeigth_slider.getSliderValue());
                offscreenRenderArea.setTile(tSize, 4);

                // Transparency and antialiasing are copied from the controls at each press because
                // the transparency listener only updates the viewer, not the offscreen area.
                SoGLRenderAction.TransparencyTypes tType = (SoGLRenderAction.TransparencyTypes)transparency_combobox.getItemAt(transparency_combobox.getSelectedIndex());
                offscreenRenderArea.setTransparencyType(tType);

                offscreenRenderArea.getSceneManager().setAntialiasing(antialiasing_slider.getSliderValue());

                // When export is off, the current switch value is saved, the background is hidden
                // only for the file render, and the value is restored afterwards so the viewer
                // keeps its background.
                int curBgValue = background.whichChild.getValue();
                if(!exportBackground_checkbox.isSelected())
                    background.whichChild.setValue(-1);
                // The file is named offscreen_out plus the chosen extension, inside the example's
                // folder under OIVJHOME, with the variable expanded by SbFileHelper.
                offscreenRenderArea.renderToFile(SbFileHelper.expandString("$OIVJHOME/examples/inventor/advanced/offscreenRendering/offscreen_out.") +
                                                 extensions[format_combobox.getSelectedIndex()]);
                if(!exportBackground_checkbox.isSelected())
                    background.whichChild.setValue(curBgValue);
            }
        });

        JPanel outputPanel = new JPanel(new GridLayout(0, 1));
        outputPanel.add(generate_button);
        outputPanel.add(format_combobox);
        outputPanel.add(outputWidth_slider);
        outputPanel.add(outputHeigth_slider);
        outputPanel.add(generateSubtiles_checkbox);
        outputPanel.add(tileWidth_slider);
        outputPanel.add(tileHeigth_slider);
        outputPanel.add(background_combobox);
        outputPanel.add(exportBackground_checkbox);
        outputPanel.add(transparency_combobox);
        outputPanel.add(antialiasing_slider);

        add(outputPanel, BorderLayout.SOUTH);
    }

    public void start() {
        myViewer = ViewerComponentsFactory.createViewerExaminer();

        SoSeparator root = buildSceneGraph();
        // Give root to viewer
        myViewer.setSceneGraph(root);
        myViewer.viewAll();   // Tells the viewer to position the camera to look at whole scene graph

        // We need a camera and a light to be able to render to an image file
        SoSearchAction search;
        search = new SoSearchAction();
        search.setNodeClass(SoCamera.class);
        search.apply(root);
        // The graph from buildSceneGraph holds no camera, so this branch runs. A new root takes
        // the viewer's own camera node, a directional light and the old root, so the file is
        // rendered from the camera the viewer drives, already placed by viewAll.
        if(search.getPath() == null) {
            SoSeparator cam_root = root;
            root = new SoSeparator();
            SoCamera cam = myViewer.getRenderArea().getSceneInteractor().getCamera();
            root.addChild(cam);
            root.addChild(new SoDirectionalLight());
            root.addChild(cam_root);
        }
        // Once the real scenegraph is built, you can affect it to the OffscreenRenderArea
        offscreenRenderArea.setSceneGraph(root);

        Component viewerComponent = myViewer.getComponent();

        // The viewer on-screen size
        viewerComponent.setPreferredSize(new Dimension(600,500));

        // MainPanel construction:
        setLayout(new BorderLayout());
        add(viewerComponent);

        // Runs last, after the viewer component fills the center, and puts the controls in the
        // south region of this panel's BorderLayout.
        buildSouthPanel();
    }

    public void stop() {
        myViewer.dispose();
    }
}
