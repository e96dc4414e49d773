package velmeto.sample.uniformTiles;

import com.calnedor.inventor.SbBox2i32;
import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbBox3i32;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.SbRotation;
import com.calnedor.inventor.SbVec2d;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.SoSceneManager;
import com.calnedor.inventor.devices.SoBufferObject;
import com.calnedor.inventor.devices.SoCpuBufferObject;
import com.calnedor.inventor.nodes.SoCamera;
import com.calnedor.inventor.nodes.SoComplexity;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoInteractiveComplexity;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IRenderAreaInteractive;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;
import com.calnedor.inventor.viewercomponents.nodes.SceneOrbiter;
import com.calnedor.ldm.nodes.SoDataSet;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.ldm.readers.SoVolumeReader;
import com.calnedor.ldm.tiles.SoCpuBufferUniform;
import com.calnedor.velmeto.nodes.SoVolumeData;
import com.calnedor.velmeto.nodes.SoVolumeRender;
import com.calnedor.velmeto.nodes.SoVolumeRenderingQuality;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.nio.ByteBuffer;

import javax.swing.JLabel;
import javax.swing.JPanel;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * This example illustrates the benefits of uniform tile data manipulation.
 * It does create 2 scene graphs, one without uniform tiles and another one
 * with uniform tiles and attach each one to a different viewer in a side by side
 * display. The 2 renderings are associated to random data, and when orbitting
 * both cameras are locked.
 */

public class Main extends Example {

    /**
     * The 2 viewers displayed on each side.
     */
    private IRenderAreaInteractive m_viewerLeft;
    private IRenderAreaInteractive m_viewerRight;
  
    /**
     * The datas displayed by each viewer.
     */
    private SoVolumeData m_volumeDataLeft;
    private SoVolumeData m_volumeDataRight;

    /**
     * Function called to start the example.
     */
    public void start() {

     // Create 2 viewers to display the 2 scene graphs.
    m_viewerLeft = ViewerComponentsFactory.createRenderAreaOrbiter();
    m_viewerRight = ViewerComponentsFactory.createRenderAreaOrbiter();
    
    setBackground(Color.white);

    // Dispose the 2 viewers in left and right of screen.
    setLayout(new BorderLayout());
    add(buildOptionsPanel(), BorderLayout.NORTH);
    Component viewerComponent = m_viewerLeft.getComponent();
    Container container = new Container();
    container.setLayout(new BorderLayout());
    viewerComponent.setPreferredSize(new Dimension(640, 720));
    container.add(viewerComponent, BorderLayout.NORTH);
    JLabel label = new JLabel(" Without uniform tiles");
    label.setFont(new Font(label.getName(), Font.PLAIN, 22));
    label.setBackground(Color.white);
    label.setOpaque(true);
    container.add(label, BorderLayout.WEST);
    
    add(container, BorderLayout.WEST);
    
    viewerComponent = m_viewerRight.getComponent();
    container = new Container();
    container.setLayout(new BorderLayout());
    viewerComponent.setPreferredSize(new Dimension(640, 720));
    container.add(viewerComponent, BorderLayout.NORTH);
    label = new JLabel(" With uniform tiles");
    label.setFont(new Font(label.getName(), Font.PLAIN, 22));
    label.setBackground(Color.white);
    label.setOpaque(true);
    container.add(label, BorderLayout.WEST);
    
    add(container, BorderLayout.EAST);
    
    // The scene graph is composed of a separator, whose children
    // can be fully enabled or disabled as a group.
     SoSeparator sceneGraphLeft = new SoSeparator();
     SoSeparator sceneGraphRight = new SoSeparator();
  
    // Create a white background.
    SbColor color = new SbColor(1.0f, 1.0f, 1.0f);
    SoGradientBackground background = new SoGradientBackground();
    background.color0.setValue(color);
    background.color1.setValue(color);
    sceneGraphLeft.addChild(background);
    // One background node is shared by both graphs; a change to it shows in both viewers.
    sceneGraphRight.addChild(background);
    
    // Dimensions of the volume data.
    final int dimData = 1024;
    // 1024^3 voxels at one byte each is 1 GiB, well above the memory limits set below, so LDM
    // loads the data by tiles.
    final SbVec3i32 dim = new SbVec3i32(dimData, dimData, dimData);

    // Add an interactive complexity to the left display.
    SoInteractiveComplexity complexity = new SoInteractiveComplexity();
    // During interaction the complexity value may vary between 0.3 and 0.9, which lowers quality
    // while the camera moves.
    complexity.fieldSettings.set1Value(0, "SoComplexity value 0.3 0.9");
    sceneGraphLeft.addChild(complexity);
    // The SoComplexity node is the one whose value field the interactive complexity drives.
    sceneGraphLeft.addChild(new SoComplexity()); 

    m_volumeDataLeft = new SoVolumeData();
     // The readers differ only in doUniform, so the two views are the same except for tile
     // storage.
     RandomReader reader = new RandomReader(false, dim);
     m_volumeDataLeft.setReader(reader);
     sceneGraphLeft.addChild(m_volumeDataLeft);

     // Add a transfer function.
     SoTransferFunction transfer = new SoTransferFunction();
     transfer.predefColorMap.setValue(
               SoTransferFunction.PredefColorMaps.STANDARD);
     sceneGraphLeft.addChild(transfer);

     sceneGraphLeft.addChild(new SoVolumeRenderingQuality()); 
     
         // Create a volume render node to do the display   
     SoVolumeRender volRender = new SoVolumeRender();
     volRender.samplingAlignment.setValue(SoVolumeRender.SamplingAlignments.BOUNDARY_ALIGNED);
     sceneGraphLeft.addChild(volRender);
  
     // Add an interactive complexity to the right display.
     complexity = new SoInteractiveComplexity();
     complexity.fieldSettings.set1Value(0, "SoComplexity value 0.3 0.9");
     sceneGraphRight.addChild(complexity);
     sceneGraphRight.addChild(new SoComplexity());

     m_volumeDataRight = new SoVolumeData();
     reader = new RandomReader(true, dim);
     m_volumeDataRight.setReader(reader);
     sceneGraphRight.addChild(m_volumeDataRight);

     // Add a transfer function.
     transfer = new SoTransferFunction();
     transfer.predefColorMap.setValue(
               SoTransferFunction.PredefColorMaps.STANDARD);
     sceneGraphRight.addChild(transfer);

     sceneGraphRight.addChild(new SoVolumeRenderingQuality());  
     
         // Create a volume render node to do the display   
     volRender = new SoVolumeRender();
     volRender.samplingAlignment.setValue(SoVolumeRender.SamplingAlignments.BOUNDARY_ALIGNED);
     sceneGraphRight.addChild(volRender);
               
     // Set this scene as the scene graph that the viewer will
        // display.
    m_viewerLeft.setSceneGraph(sceneGraphLeft);
    m_viewerRight.setSceneGraph(sceneGraphRight);
    
    m_viewerLeft.setAntialiasingMode(SoSceneManager.AntialiasingModes.AUTO);
        m_viewerLeft.setAntialiasingQuality(1.0f);

        m_viewerRight.setAntialiasingMode(SoSceneManager.AntialiasingModes.AUTO);
        m_viewerRight.setAntialiasingQuality(1.0f);
            
    // Remove viewing cube.
    final SceneOrbiter sceneOrbiterLeft = (SceneOrbiter) m_viewerLeft.getSceneInteractor();
    sceneOrbiterLeft.enableViewingCube(false);
    final SceneOrbiter sceneOrbiterRight = (SceneOrbiter) m_viewerRight.getSceneInteractor();
    sceneOrbiterRight.enableViewingCube(false);
                
    SoCamera camera = m_viewerLeft.getSceneInteractor().getCamera();
    // The camera is set only on the left, and the connections below copy it to the right.
    camera.position.setValue(new SbVec3f(874.039f, 874.039f, 874.039f));
    camera.orientation.setValue(new SbRotation(new SbVec3f(-0.590284f, 0.769274f, 0.244504f), 0.987861f));
            
        // Lock cameras.
    m_viewerRight.getSceneInteractor().getCamera().position.connectFrom(m_viewerLeft.getSceneInteractor().getCamera().position);
    m_viewerRight.getSceneInteractor().getCamera().orientation.connectFrom(m_viewerLeft.getSceneInteractor().getCamera().orientation);

    m_viewerLeft.getSceneInteractor().getCamera().position.connectFrom(m_viewerRight.getSceneInteractor().getCamera().position);
    m_viewerLeft.getSceneInteractor().getCamera().orientation.connectFrom(m_viewerRight.getSceneInteractor().getCamera().orientation);

        // Make the viewers show the whole scene.
    m_viewerLeft.viewAll(new SbViewportRegion());   
    m_viewerRight.viewAll(new SbViewportRegion());
     
          // These values match the initial slider values of 5 MB GPU and 10 MB CPU in
          // buildOptionsPanel.
          m_volumeDataLeft.ldmResourceParameters.getValue().maxTexMemory.setValue(5);
          m_volumeDataRight.ldmResourceParameters.getValue().maxTexMemory.setValue(5);

          m_volumeDataLeft.ldmResourceParameters.getValue().maxMainMemory.setValue(10);
          m_volumeDataRight.ldmResourceParameters.getValue().maxMainMemory.setValue(10);
    }

    /**
     * Function called to stop the example.
     */
    public void stop() {
        m_viewerLeft.dispose();
    m_viewerRight.dispose();
    }

    /**
     * Creates a panel control to set the maximum GPU and CPU memory usage for the volume data sets.
     */
    private JPanel buildOptionsPanel() {
    
    // Slider range 1 to 4096 MB with starting value 5; the second slider starts at 10.
    SliderPanel fst_slider = new SliderPanel(1, 4096, 5,
                                                   1,
                                                   false);
        SliderPanel snd_slider = new SliderPanel(1, 4096, 10,
                                                   1,
                                                   false);
        
        ((FlowLayout) fst_slider.getLayout()).setAlignment(FlowLayout.LEFT);
        ((FlowLayout) snd_slider.getLayout()).setAlignment(FlowLayout.LEFT);
        fst_slider.addInfoText("Max GPU memory used (MB)");
        snd_slider.addInfoText("Max CPU memory used (MB)");

        fst_slider.addSliderPanelListener(new SliderPanel.Listener() {
      
            
            public void stateChanged(float value) {
              // The panel is built before the volume data exist in start, so a change before then
              // is ignored. The right field is set just after the left, so checking only the left
              // is enough.
              if (m_volumeDataLeft != null) {
                // The float is truncated, so 5.9 becomes 5 MB.
                m_volumeDataLeft.ldmResourceParameters.getValue().maxTexMemory.setValue((int)value);
                m_volumeDataRight.ldmResourceParameters.getValue().maxTexMemory.setValue((int)value);
              }
            }
        });

        snd_slider.addSliderPanelListener(new SliderPanel.Listener() {
            
            public void stateChanged(float value) {
              if (m_volumeDataLeft != null) {
                m_volumeDataLeft.ldmResourceParameters.getValue().maxMainMemory.setValue((int)value);
                m_volumeDataRight.ldmResourceParameters.getValue().maxMainMemory.setValue((int)value);
              }
            }
        });

    JPanel optionsPanel = new JPanel();
    optionsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
    optionsPanel.add(fst_slider);
    optionsPanel.add(snd_slider);
    
    return optionsPanel;
    }

  /**
   * Main function, starts the example.
   */
    public static void main(String[] args) {
        new Main().demoMain("Uniform tiles");
    }

    /**
     * This class is used to read some random data.
     */
    public class RandomReader extends SoVolumeReader {

    /**
     * Reader for a tiled volume in which every 64^3 tile holds a single value.
     */
    SoDataSet.DataTypes m_type;
    SbVec3i32 m_dim;
    SbVec3i32 m_tileDim;
    boolean m_doUniform;

        int m_tileBytes;

    public RandomReader(boolean doUniform, SbVec3i32 dim) {
        super();
        m_type = SoDataSet.DataTypes.UNSIGNED_BYTE;
      m_dim = dim; // configurable data size
      // 64^3 tiles split each 1024 axis into 16 tiles, 4096 tiles in total.
      m_tileDim = new SbVec3i32(64,64,64);
      m_doUniform = doUniform;
    }

    public DataInfo getDataChar() {

        DataInfo info = new DataInfo();
        info.type = m_type;
        info.dim = m_dim;

        info.size = new SbBox3f(0.0f, 0.0f, 0.0f,
                              m_dim.getValueAt(0),
                              m_dim.getValueAt(1),
                              m_dim.getValueAt(2));
        info.readError = SoVolumeReader.ReadErrors.RD_NO_ERROR;

      // Computed here rather than in the constructor, so readTile depends on getDataChar having
      // run first; 64^3 gives 262,144 bytes per tile.
      m_tileBytes = m_tileDim.getValueAt(0) *
            m_tileDim.getValueAt(1) *
        m_tileDim.getValueAt(2);
    return info;
    }

    public SbVec3i32 getTileSize() {
        return m_tileDim;
    }

    /**
     * Each readTile call builds its own buffer and only reads the fields, so tiles can be read in
     * parallel.
     */
    public boolean isThreadSafe() { return true; }
    public boolean isDataConverted() { return true; }

    // Every tile is filled with a single random value
    public SoBufferObject readTile(int index, SbBox3i32 tileExtent) {

    Object buffer = null;

        // Prepare a random value between 0 and 255
        double randomValue = (255 * Math.random());

        if(m_doUniform) {   // let the reader create a uniform tile
          
            // A uniform buffer holds one value instead of 262,144 equal bytes, which is why the
            // right view uses less memory.
            buffer = new SoCpuBufferUniform(randomValue, new SbDataType(SbDataType.DataTypes.UNSIGNED_BYTE));
        }
    else {    
            buffer = new SoCpuBufferObject();
            ((SoCpuBufferObject) buffer).setSize(m_tileBytes);

            // The mapped view is filled through put, which advances its position; unmap must
            // follow before the buffer is returned.
            ByteBuffer mappedBuffer = ((SoCpuBufferObject) buffer).map(SoBufferObject.AccessModes.SET);

            for ( int i = 0; i < m_tileBytes; i++ ) {
                mappedBuffer.put((byte)randomValue);
            }

            ((SoCpuBufferObject) buffer).unmap();
    }

    return (SoBufferObject)buffer;
    }

    /**
     * Left empty, so nothing is written into the buffer for sub-slice requests.
     */
    public void getSubSlice(SbBox2i32 extent, int sliceId, SoBufferObject buffer) {
    }

    public SbVec2d getTileMinMax(int index) {
        // These fixed ranges do not reflect the tile's actual random value.
        if(m_doUniform) {
            return new SbVec2d(0,0);
        }
        return new SbVec2d(-1,1);
    }
  }


}
