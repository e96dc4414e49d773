/*
 * Shows a textured flag waving beside a yellow pole. A flat grid of 301 by 301 vertices is drawn
 * as a quad mesh through a GLSL vertex shader. A timer advances a float shader parameter that is
 * passed to that shader. makeSceneGraph creates the texture, parameter and shader nodes before
 * calling setShaderLanguage and configureShader, which fill those nodes. The timer task and the
 * checkbox in UserInterface share the doAnim flag through setAnim, and clearing it holds the
 * parameter at its current value.
 */
package inventor.advanced.shaders.AnimatedFlag;

import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.SbTime;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.nodes.SoCube;
import com.calnedor.inventor.nodes.SoCylinder;
import com.calnedor.inventor.nodes.SoDrawStyle;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoQuadMesh;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoShaderObject;
import com.calnedor.inventor.nodes.SoShaderParameter1f;
import com.calnedor.inventor.nodes.SoShaderProgram;
import com.calnedor.inventor.nodes.SoShapeHints;
import com.calnedor.inventor.nodes.SoTexture;
import com.calnedor.inventor.nodes.SoTexture2;
import com.calnedor.inventor.nodes.SoTransform;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.nodes.SoVertexProperty;
import com.calnedor.inventor.nodes.SoVertexShader;
import com.calnedor.inventor.sensors.SoTimerSensor;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

/**
 *  Frame with a ViewerExaminer containing a simulated flag,
 *  realized by tesselating a quad.
 *
 */
public class Main extends Example
{
    /**
     * Limit for the animation parameter: once the timer sees a value at or above it, the value
     * restarts at 0. At 0.3 per tick it takes 33334 ticks to get there from 0, about 333 seconds
     * at the 0.01 s interval if every tick fires on time.
     */
    private static final int MAX_ANIM_STEP = 10000;
    /**
     * Quads per side of the flag grid. The mesh has one more vertex than this per row and per
     * column, 301 each, for 90601 vertices.
     */
    private static final int NumPolyPerRowFlag  = 300;

    private IViewerExaminer myViewer;
    private SoShaderObject.SourceTypes shadingLanguageUsed;
    private SbVec2f dimensionFlag = new SbVec2f(9.f, 6.9f);

    private SoVertexProperty flagVertexProperty;
    private SoQuadMesh flagGeom;
    /**
     * Shared by configureShader, which names it and binds it to the vertex shader, and by the
     * timer task, which reads and rewrites its value.
     */
    private SoShaderParameter1f animStep;

    private SoTexture2 logoTexture;
    private SoShaderProgram shaderProgram;
    private SoVertexShader vertexShader;

    private boolean doAnim = true;

    //==============================================================================
    public static void main(String[] args)
    {
        new Main().demoMain("Animated flag with shaders");
    }

    //==============================================================================
    @Override
    public void start()
    {
        myViewer = ViewerComponentsFactory.createViewerExaminer();
        shadingLanguageUsed = SoShaderObject.SourceTypes.GLSL_PROGRAM;

        SoSeparator sceneGraph = makeSceneGraph();

        // animate
        SoTimerSensor timerSensor = new SoTimerSensor();
        // Each tick advances the parameter by 0.3, so this interval and that step together set the
        // speed of the flag's motion.
        timerSensor.setInterval(new SbTime(0.01));
        timerSensor.setTask(new Runnable()
        {
            @Override
            public void run()
            {
                if (doAnim)
                {
                    float step = animStep.value.getValue();
                    // The test comes before the increment, so the value can pass the limit by less
                    // than 0.3 (9999.9 becomes about 10000.2) before the next tick resets it to 0.
                    if (step < MAX_ANIM_STEP)
                        step += 0.3f;
                    else
                        step = 0;
                    animStep.value.setValue( step );
                }
            }
        });
        timerSensor.schedule();

        myViewer.setSceneGraph( sceneGraph );
        myViewer.viewAll();

        UserInterface ui = new UserInterface(this);

        // add components
        Component viewerComponent = myViewer.getComponent();
        viewerComponent.setPreferredSize( new Dimension(600, 500) );
        setLayout( new BorderLayout() );
        add(viewerComponent);
        add(ui.getMainPanel(), BorderLayout.WEST);
    }

    @Override
    public void stop()
    {
        myViewer.dispose();
    }

    //==============================================================================
    void configureShader(int idx)
    {
        String texturePath = "$OIVJHOME/data/textures/";
        String shaderPath = "$OIVJHOME/data/shaders/";
        logoTexture.filename.setValue(   texturePath+"png/VSG_logo.png" );

        // Turns the integer back into a source type. Only GLSL_PROGRAM is handled, and any other
        // type throws UnsupportedOperationException.
        switch (IntegerValuedEnumHelper.fromIntValue(SoShaderObject.SourceTypes.class, idx)) {

            case GLSL_PROGRAM:
            {
                vertexShader.sourceProgram.setValue( shaderPath+"AnimatedFlagVtx.glsl" );
                // The value reaches the shader under this name. set1Value at index 0 makes it the
                // shader's first parameter and replaces whatever was there.
                animStep.name.setValue( "AnimStep" );
                vertexShader.parameter.set1Value(0, animStep);
                break;
            }
            default: throw new UnsupportedOperationException("shader not supported");
        }
    }

    //==============================================================================
    private SoSeparator makeSceneGraph()
    {
        SoSeparator sceneGraph = new SoSeparator();

        SoShapeHints shapeHints = new SoShapeHints();
        shapeHints.vertexOrdering.setValue( SoShapeHints.VertexOrderings.COUNTERCLOCKWISE );

        //the vertex property node
        flagVertexProperty = new SoVertexProperty();
        flagVertexProperty.normalBinding.setValue( SoVertexProperty.Bindings.OVERALL );
        flagVertexProperty.materialBinding.setValue( SoVertexProperty.Bindings.OVERALL );

        // fillCoords gener. the vertex on a rectangular grid
        fillCoords(dimensionFlag, NumPolyPerRowFlag, 1.f, flagVertexProperty);
        // the quadMesh is a grid of NumPolyPerRowFlag x NumPolyPerRowFlag quads
        flagGeom = new SoQuadMesh();
        // Both counts have to match the 301 by 301 grid that fillCoords builds, or the rows of the
        // mesh fall out of step with the vertex list.
        flagGeom.verticesPerRow.setValue( NumPolyPerRowFlag+1 );
        flagGeom.verticesPerColumn.setValue( NumPolyPerRowFlag+1 );
        flagGeom.vertexProperty.setValue(flagVertexProperty);

        logoTexture = new SoTexture2();
        logoTexture.model.setValue( SoTexture.Models.DECAL );

        //set a yellow material for the flagpole
        SoMaterial mat = new SoMaterial();
        mat.diffuseColor.setValue(1.0f, 1.0f, 0.0f);

        SoTransform tf = new SoTransform();
        // Stretches the pole nine times along y and thins it to 0.2 in x and z. It is then centred
        // at height 6.2 and at x -0.2, just left of the flag's edge at x 0.
        tf.scaleFactor.setValue(0.2f, 9.f, 0.2f);
        tf.translation.setValue(-0.2f, 6.2f, 0.0f);

        // shader stuff
        SoSeparator shaderGroup = new SoSeparator();

        animStep = new SoShaderParameter1f();
        animStep.value.setValue(0.0f);

        shaderProgram = new SoShaderProgram();
        vertexShader = new SoVertexShader();

        // Runs only after logoTexture, animStep, shaderProgram and vertexShader exist, because
        // configureShader and setShaderLanguage use all four.
        setShaderLanguage(shadingLanguageUsed.getValue());

        SoCube cube = new SoCube();
        cube.height.setValue(20.0f);
        cube.width.setValue(20.0f);
        cube.depth.setValue(20.0f);

        SoTranslation cubeTranslate = new SoTranslation();
        cubeTranslate.translation.setValue(0.f, 6.f, 0.f);

        //--- Invisible cube
        SoDrawStyle ds = new SoDrawStyle();
        ds.style.setValue(SoDrawStyle.Styles.INVISIBLE);
        SoSeparator cubeGroup = new SoSeparator();
        cubeGroup.addChild(ds);
        cubeGroup.addChild(cubeTranslate);
        cubeGroup.addChild(cube);

        sceneGraph.addChild(shapeHints);

        SoSeparator flagAndPoleGroup = new SoSeparator();
        sceneGraph.addChild(flagAndPoleGroup);

        // only the flag use the shader program
        flagAndPoleGroup.addChild(shaderGroup);
        // The program comes before flagGroup inside shaderGroup, so it applies to the flag.
        // shaderGroup's separator keeps it away from poleGroup.
        shaderGroup.addChild(shaderProgram);
        SoSeparator flagGroup = new SoSeparator();
        shaderGroup.addChild(flagGroup);
        flagGroup.addChild(logoTexture);
        flagGroup.addChild(flagGeom);

        // the rest of the scene don't use the shader program
        SoSeparator poleGroup = new SoSeparator();
        flagAndPoleGroup.addChild(poleGroup);
        poleGroup.addChild(mat);
        poleGroup.addChild(tf);
        poleGroup.addChild(new SoCylinder());

        // the rest of the scene without using shader program
        sceneGraph.addChild( cubeGroup );

        return sceneGraph;
    }

    //==============================================================================
    // fillCoords gener. the vertex on a rectangular grid
    private void fillCoords(SbVec2f dim, int verticesPerSide, float scale, SoVertexProperty vertexProperty)
    {
        // The argument counts quads per side, and the flag size divided by it gives the spacing: 9
        // / 300 = 0.03 in x and 6.9 / 300 = 0.023 in y.
        float dx = dim.getX();
        float dy = dim.getY();
        float x = dx / verticesPerSide;
        float y = dy / verticesPerSide;
        int size = (verticesPerSide+1)*(verticesPerSide+1);
        SbVec3f coords[] = new SbVec3f[size];
        int c = 0;
        for (int i = 0; i < verticesPerSide+1; ++i)
        {
            for (int j = 0; j < verticesPerSide+1; ++j)
            {
                // Fills row by row: i picks the row along y and j steps along x, so each run of
                // verticesPerSide+1 entries is one mesh row. The 8.1 offset puts the bottom edge
                // at y 8.1 and the top at 15.0.
                coords[c++] = new SbVec3f(j*x, 8.1f+i*y, 0.f);
            }
        }
        vertexProperty.vertex.setValues(0, coords);

        SbVec2f texCoords[] = new SbVec2f[size];
        for (int i = 0; i<size; ++i)
        {
            // With scale 1, u runs from 0 to 1 across the width. v runs from about 8.1/6.9 - 0.175
            // ≈ 0.999 at the bottom to 15/6.9 - 0.175 ≈ 1.999 at the top.
            texCoords[i] = new SbVec2f( (coords[i].getX()/dx)*scale, (coords[i].getY()/dy)*scale - 0.175f  );
        }
        vertexProperty.texCoord.setValues(0, texCoords);
    }

    //==============================================================================
    public void setShaderLanguage(int idx)
    {
        // Fills in the shader source and parameter before the shader is attached to the program.
        // If configureShader throws, the attach never happens.
        configureShader(idx);
        // attach the vertex shader to the program
        shaderProgram.shaderObject.setValue(vertexShader);
    }

    //==============================================================================
    public void setAnim( boolean anim)
    {
        // Only sets the flag. The timer keeps firing and skips its update while the flag is false.
        doAnim = anim;
    }



}
