package inventor.advanced.algebraicshape.customcomputecolor;

import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.nodes.SoAlgebraicSphere;
import com.calnedor.inventor.nodes.SoFragmentShader;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoShaderParameter1i;
import com.calnedor.inventor.nodes.SoTexture2;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * Shows an algebraic sphere whose color a custom fragment shader works out by sampling a noise
 * texture.
 */
public class Main extends Example
{
	private IViewerExaminer m_myViewer;

	public static void main( String[] args )
	{
		// Builds the main frame then add the example :
		new Main().demoMain( "Custom Algebraic Shape" );
	}

	public void start()
	{

		// Build myViewer with an examiner viewer
		m_myViewer = ViewerComponentsFactory.createViewerExaminer();

		// Set-up path to textures and shaders :
		SoInput.addDirectoryFirst( getDataPath() + "textures" );
		// Each call goes in front of the search list, so shaders is searched before textures.
		SoInput.addDirectoryFirst( getDataPath() + "shaders" );
		// Build the sceneGraph :
		SoSeparator soSeparator = createSceneGraph();

		// Set the sceneGraph to myViewer :
		m_myViewer.setSceneGraph( soSeparator );

		// Enable transparence
		m_myViewer.getRenderArea().setTransparencyType( SoGLRenderAction.TransparencyTypes.SORTED_PIXEL );

		// Toggle the myViewer to see all the nodes of the sceneGraph :
		m_myViewer.viewAll();

		// Set the JPanel that contains the inventor myViewer (myViewer.getComponent()) :
		Component c = m_myViewer.getComponent();
		c.setPreferredSize( new Dimension( 600, 500 ) );
		setLayout( new BorderLayout() );
		add( c );
	}

	public void stop()
	{
		// be sure to destroy all that you created
		m_myViewer.dispose();
	}

	/**
	 * @return SoSeparator ; the separator that contains the whole inventor scene graph.
	 */
	private SoSeparator createSceneGraph()
	{
		SoTexture2 texture = new SoTexture2();
		texture.filename.setValue( "noise.png" );

		// Configure the shape type and enable transparency
		SoAlgebraicSphere algebraicSphere = new SoAlgebraicSphere();
		algebraicSphere.generateTransparency.setValue( true );

		// setup the shaders for the algebraic shape
		algebraicSphere.shaderSlots.set1Value( 0, configureShaders() );

		// starts the scene graph definition
		SoSeparator separator = new SoSeparator();

		// create the background
		separator.addChild( new SoGradientBackground() );

		// The texture is placed before the sphere so it is bound on unit 0 when the shape's shader
		// runs.
		separator.addChild( texture );

		// add the shape and the shaders
		separator.addChild( algebraicSphere );
		return separator;
	}

	// Return the example data path
	private String getDataPath()
	{
		// package name == example package name
		String path = getClass().getPackage().getName().replace( '.', File.separatorChar );
		return SoPreferences.getValue( "OIVJHOME" ) + File.separator + "examples" + File.separator + path + File.separator;
	}

	private SoFragmentShader configureShaders()
	{
		SoFragmentShader shader = new SoFragmentShader();
		shader.sourceProgram.setValue( "CustomComputeColor_frag.glsl" );

		SoShaderParameter1i texturePathParameter = new SoShaderParameter1i();
		texturePathParameter.name.setValue( "noiseTex" );
		// 0 is the texture unit that noise.png is bound to by default, not a file path.
		texturePathParameter.value.setValue( 0 );
		shader.parameter.addShaderParameter( texturePathParameter );

		return shader;
	}

}
