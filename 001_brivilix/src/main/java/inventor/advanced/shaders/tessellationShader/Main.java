/*
 * Draws an icosahedron through a five-stage GLSL program: vertex, tessellation control,
 * tessellation evaluation, geometry and fragment. Two sliders change the inner and outer
 * tessellation levels. The shape's 12 vertices and 20 triangles are copied from the static arrays
 * into CPU buffers. configureShaders creates the two level parameters and attaches them to the
 * control stage. The slider listeners write into those fields, which are set only after
 * createSceneGraph, the step start runs before createSliderPanel.
 */
package inventor.advanced.shaders.tessellationShader;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.devices.SoBufferObject;
import com.calnedor.inventor.devices.SoCpuBufferObject;
import com.calnedor.inventor.nodes.SoBBox;
import com.calnedor.inventor.nodes.SoBufferedShape;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoShaderParameter1f;
import com.calnedor.inventor.nodes.SoShaderProgram;
import com.calnedor.inventor.nodes.SoTessellationControlShader;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.nio.ByteBuffer;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example
{
    /**
     * Twenty triangles of three indices each (60 entries), each index in 0..11 pointing into
     * VERTICES.
     */
    private static final int[] FACES = {
            2,1,0,
            3,2,0,
            4,3,0,
            5,4,0,
            1,5,0,
            11,6,7,
            11,7,8,
            11,8,9,
            11,9,10,
            11,10,6,
            1,2,6,
            2,3,7,
            3,4,8,
            4,5,9,
            5,1,10,
            2,7,6,
            3,8,7,
            4,9,8,
            5,10,9,
            1,6,10 };

    /**
     * Twelve x, y, z triples (36 floats). Each point lies about 1 from the origin, for example
     * 0.894² + 0.447² ≈ 1, so the solid fits inside the -1..1 box.
     */
    private static final float[] VERTICES = {
            0.000f,  0.000f,  1.000f,
            0.894f,  0.000f,  0.447f,
            0.276f,  0.851f,  0.447f,
            -0.724f,  0.526f,  0.447f,
            -0.724f, -0.526f,  0.447f,
            0.276f, -0.851f,  0.447f,
            0.724f,  0.526f, -0.447f,
            -0.276f,  0.851f, -0.447f,
            -0.894f,  0.000f, -0.447f,
            -0.276f, -0.851f, -0.447f,
            0.724f, -0.526f, -0.447f,
            0.000f,  0.000f, -1.000f };

    /**
     * Null until configureShaders runs. After that the slider listeners write their values into
     * these fields.
     */
    private SoShaderParameter1f  m_tessLevelInner = null;
    private SoShaderParameter1f  m_tessLevelOuter = null;

    private IViewerExaminer myViewer;

    @Override
    public void start()
    {
        // create a scene
        myViewer = ViewerComponentsFactory.createViewerExaminer();
        SoSeparator sceneGraph = createSceneGraph();
        myViewer.setSceneGraph(sceneGraph);
        myViewer.viewAll();

        JPanel sliderPanel = createSliderPanel();

        // add components
        Component viewerComponent = myViewer.getComponent();
        viewerComponent.setPreferredSize(new Dimension(600, 500));
        setLayout(new BorderLayout());
        add(viewerComponent);
        add(sliderPanel, BorderLayout.SOUTH);
    }

    @Override
    public void stop()
    {
        myViewer.dispose();
    }

    //==============================================================================
    private SoSeparator createSceneGraph()
    {
        // gradient background
        SbColor bkColor = new SbColor(0.5f, 0.5f, 0.5f);
        SoGradientBackground bkGroundNode = new SoGradientBackground();
        bkGroundNode.color0.setValue(bkColor);
        // Both gradient colors are the same grey, which gives a flat background.
        bkGroundNode.color1.setValue(bkColor);

        SoBBox bbox = new SoBBox();
        bbox.mode.setValue(SoBBox.Modes.USER_DEFINED);
        // A fixed box from -1 to 1 on each axis that encloses the unit-radius icosahedron.
        bbox.boundingBox.setValue( -1f, -1f, -1f, 1f, 1f, 1f );

        // shader
        SoSeparator shaderGroup = new SoSeparator();
        shaderGroup.addChild(bkGroundNode);
        shaderGroup.addChild(bbox);
        // The program comes before the shape in the same separator, so the shape is drawn with it.
        shaderGroup.addChild( configureShaders() );
        shaderGroup.addChild( makeIcosahedronFaceSet() );

        // set up the rest of the scene graph
        SoSeparator root = new SoSeparator();
        root.addChild(bbox);

        root.addChild(shaderGroup);
        return root;
    }

    //==============================================================================
    /**
     * Return an Icosahedron made of triangles
     */
    private SoBufferedShape makeIcosahedronFaceSet()
    {
        SoBufferedShape shape = new SoBufferedShape();

        SoCpuBufferObject vertexBuffer = new SoCpuBufferObject();
        // 36 floats × 32 bits / 8 = 144 bytes, three floats per vertex.
        int vertexSize  = VERTICES.length * Float.SIZE/8;
        int vertexBufferSize = vertexSize ; // float: x,y,z
        vertexBuffer.setSize(vertexBufferSize);
        // Mapping with SET gives a writable buffer. rewind starts the writes at position 0, and
        // all of them finish before unmap.
        ByteBuffer bytes = vertexBuffer.map(SoBufferObject.AccessModes.SET);
        bytes.rewind();
        for (float v: VERTICES)
        {
            bytes.putFloat(v);
        }
        vertexBuffer.unmap();

        SoCpuBufferObject indexBuffer = new SoCpuBufferObject();
        // 60 indices × 4 bytes = 240 bytes, which matches the putInt writes and the UNSIGNED_INT32
        // index type set below.
        int indexSize  = FACES.length *  Integer.SIZE/8;
        int indexBufferSize = indexSize ;
        indexBuffer.setSize(indexBufferSize);
        bytes = indexBuffer.map(SoBufferObject.AccessModes.SET);
        bytes.rewind();
        for (int v: FACES)
        {
            bytes.putInt(v);
        }
        indexBuffer.unmap();

        shape.shapeType.setValue( SoBufferedShape.Types.TRIANGLES );
        shape.indexType.setValue( SbDataType.DataTypes.UNSIGNED_INT32 );

        // Counts indices, not triangles: 60 indices make 20 triangles.
        shape.numVertices.set1Value(0, FACES.length);
        shape.vertexBuffer.setValue(vertexBuffer);
        shape.indexBuffer.setValue(indexBuffer);

        return shape;
    }

    //==============================================================================
    private SoShaderProgram configureShaders()
    {
        String shaderPath = getClass().getPackage().getName().replace('.', File.separatorChar)
                + File.separator;
        String shaderPathName = SoPreferences.getValue("OIVJHOME") + File.separator + "examples"
                + File.separator + shaderPath;
        SoShaderProgram shaderProgram  = new SoShaderProgram();
        shaderProgram.setVertexShader(0, shaderPathName+"TessShaderVtx.glsl");
        // The control stage is kept so the level parameters can be attached to it. The five stages
        // take slots 0 to 4 in pipeline order.
        SoTessellationControlShader tessControlh = shaderProgram.setTessellationControlShader(1, shaderPathName+"TessShaderTessControl.glsl");
        shaderProgram.setTessellationEvaluationShader( 2, shaderPathName+"TessShaderTessEvaluation.glsl");
        shaderProgram.setGeometryShader( 3,  shaderPathName+"TessShaderGeom.glsl");
        shaderProgram.setFragmentShader( 4,  shaderPathName+"TessShaderFrag.glsl");

        m_tessLevelInner = new SoShaderParameter1f();
        m_tessLevelInner.name.setValue("TessLevelInner");
        // Both levels start at 1.
        m_tessLevelInner.value.setValue( 1.f );
        tessControlh.parameter.addShaderParameter(m_tessLevelInner);

        m_tessLevelOuter = new SoShaderParameter1f();
        m_tessLevelOuter.name.setValue("TessLevelOuter");
        m_tessLevelOuter.value.setValue( 1.f );
        tessControlh.parameter.addShaderParameter(m_tessLevelOuter);

        // Each patch takes three vertices, so every index triple in FACES becomes one patch for
        // the tessellation stages.
        shaderProgram.patchLength.setValue(3);

        return shaderProgram;
    }

    private JPanel createSliderPanel()
    {
        SliderPanel innerSlider = new SliderPanel( 1.f, 64.f, 1.f, 3 );
        innerSlider.addInfoText("Tessellation level inner : ");
        innerSlider.setSliderSize( new Dimension(200,20) );
        innerSlider.addSliderPanelListener( new SliderPanel.Listener() {
            @Override
            public void stateChanged(float value)
            {
                // Writes straight into the shader parameter, so each slider move changes the inner
                // level used on the next render.
                m_tessLevelInner.value.setValue( value );
            }
        } );

        SliderPanel outerSlider = new SliderPanel( 1.f, 64.f, 1.f, 3 );
        outerSlider.addInfoText("Tessellation level outer : ");
        outerSlider.setSliderSize( new Dimension(200,20) );
        outerSlider.addSliderPanelListener( new SliderPanel.Listener() {
            @Override
            public void stateChanged(float value)
            {
                m_tessLevelOuter.value.setValue( value );
            }
        } );

        JPanel panel = new JPanel();
        panel.setLayout( new BoxLayout(panel, BoxLayout.Y_AXIS));
        // The two sliders stack vertically in the panel that start places below the viewer.
        panel.add(innerSlider);
        panel.add(outerSlider);
        return panel;
    }

    //==============================================================================
    public static void main(String[] args)
    {
        new Main().demoMain("Tessellation shader on Icosahedron");
    }
}
