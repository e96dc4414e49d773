package inventor.advanced.MultipleRenderToTexture3D;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec2i32;
import com.calnedor.inventor.SbVec3s;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.devices.SoCpuBufferObject;
import com.calnedor.inventor.fields.SoSFImage3;
import com.calnedor.inventor.nodes.SoCube;
import com.calnedor.inventor.nodes.SoFragmentShader;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoRenderToTarget;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoShaderParameter1i;
import com.calnedor.inventor.nodes.SoShaderProgram;
import com.calnedor.inventor.nodes.SoTexture;
import com.calnedor.inventor.nodes.SoTexture3;
import com.calnedor.inventor.nodes.SoTextureUnit;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * Renders into six layers of one 3D texture in a single pass, then samples that texture on a cube
 * in the main pass.
 */
public class Main extends Example
{
	private IViewerExaminer     myViewer;
	private SoRenderToTarget    renderToTarget;
	private SoShaderParameter1i rttSize;
	/**
	 * This is the starting render target edge, the shader's rttSize, and the x and y size of the
	 * texture.
	 */
	static short                defaultSize = 256;
	static boolean              useFloatColorBuffer = false;

	public static void main( String[] args )
	{
		new Main().demoMain( "MultipleRenderToTexture3D" );
	}

	public void start()
	{
		// Build myViewer with an examiner viewer
		myViewer = ViewerComponentsFactory.createViewerExaminer();

		// Set-up path to shaders :
		SoInput.addDirectoryFirst( getDataPath() + "shaders" );

		// Build the sceneGraph :
		SoSeparator v = buildSceneGraph();
		
		// Set the sceneGraph to myViewer :
		myViewer.setSceneGraph( v );

		// Toggle the myViewer to see all the nodes of the sceneGraph :
		myViewer.viewAll();

		// Creates additionnal UIs stuff (not Inventor) like sliders and tuning panels ...
		JPanel manipPanel = createSliderPanel();

		// Set the JPanel that contains the inventor myViewer (myViewer.getComponent()) :
		Component c = myViewer.getComponent();
		c.setPreferredSize( new Dimension( 600, 500 ) );
		// The viewer takes the center of the border layout and the slider panel the south edge.
		setLayout( new BorderLayout() );
		add( c );

		add( manipPanel, BorderLayout.SOUTH );

	}

	public void stop()
	{
		// Frees the viewer's rendering resources when the example stops.
		myViewer.dispose();
	}

	private SoSeparator buildSceneGraph()
	{

		// For the example to work with Layouts.ARRAY or Layouts.STACK
		SoTexture3.Layouts arrayType = SoTexture3.Layouts.ARRAY;

		// Create the simple 3d texture needed by the algorithm
		SoTexture3 rgbaTexture3D = new SoTexture3();
		// Scene_frag.glsl gets this layout through tex_layout_type, so a STACK layout is picked up
		// there without other changes.
		rgbaTexture3D.layout.setValue( arrayType );
		if ( useFloatColorBuffer )
			rgbaTexture3D.internalFormat.setValue( SoTexture.InternalFormats.RGBA_FLOAT32 );
		else
			rgbaTexture3D.internalFormat.setValue( SoTexture.InternalFormats.RGBA8 );

		// The depth of 6 matches the six color attachments and layers 0 to 5 set below.
		SbVec3s textureSize = new SbVec3s( defaultSize, defaultSize, (short)6 );
		SoCpuBufferObject buffer = new SoCpuBufferObject();
		// One byte for each of 4 components, so 256 * 256 * 6 * 4 = 1,572,864 bytes. With
		// RGBA_FLOAT32 the texture uses 4 bytes per component, but this buffer size does not grow
		// to match.
		buffer.setSize( defaultSize * defaultSize * 6 * 4 /* size of data for 4 components (rgba) */ );
		
		SoSFImage3.CopyPolicies cp = SoSFImage3.CopyPolicies.NO_COPY;
		// The buffer is only given to the texture, not copied, and its contents are not filled
		// here because the render pass writes them.
		rgbaTexture3D.images.setValue( textureSize, 4, buffer, cp );

		// Configure the render scene to the 3d texture.
		// The RTT shader will output colors to different color attachments
		renderToTarget = new SoRenderToTarget();
		renderToTarget.size.setValue( new SbVec2i32( defaultSize, defaultSize ) );
		// Link the color correctly to the attachment points
		renderToTarget.targets.set1Value( SoRenderToTarget.Attachments.COLOR0.getValue(), rgbaTexture3D );
		// All six attachments point to the same texture, and the layer values below pick the slice
		// each one writes to.
		renderToTarget.targets.set1Value( SoRenderToTarget.Attachments.COLOR1.getValue(), rgbaTexture3D );
		renderToTarget.targets.set1Value( SoRenderToTarget.Attachments.COLOR2.getValue(), rgbaTexture3D );
		renderToTarget.targets.set1Value( SoRenderToTarget.Attachments.COLOR3.getValue(), rgbaTexture3D );
		renderToTarget.targets.set1Value( SoRenderToTarget.Attachments.COLOR4.getValue(), rgbaTexture3D );
		renderToTarget.targets.set1Value( SoRenderToTarget.Attachments.COLOR5.getValue(), rgbaTexture3D );
		// Define the texture layer where to render to.
		renderToTarget.layers.set1Value( SoRenderToTarget.Attachments.COLOR0.getValue(), 0 );
		renderToTarget.layers.set1Value( SoRenderToTarget.Attachments.COLOR1.getValue(), 1 );
		renderToTarget.layers.set1Value( SoRenderToTarget.Attachments.COLOR2.getValue(), 2 );
		renderToTarget.layers.set1Value( SoRenderToTarget.Attachments.COLOR3.getValue(), 3 );
		renderToTarget.layers.set1Value( SoRenderToTarget.Attachments.COLOR4.getValue(), 4 );
		renderToTarget.layers.set1Value( SoRenderToTarget.Attachments.COLOR5.getValue(), 5 );

		SoGroup mainRttCamera = new SoGroup();
		{
			// The shader that renders the mesh into the 3d texture
			SoShaderProgram shader = new SoShaderProgram();
			shader.setVertexShader( 0, "RTT_vert.glsl" );
			shader.setFragmentShader( 1, "RTT_frag.glsl" );

			mainRttCamera.addChild( shader );

			// This is kept as a field so the slider can keep the shader's size equal to the render
			// target size.
			rttSize = new SoShaderParameter1i();
			rttSize.name.setValue( "rttSize" );
			rttSize.value.setValue( defaultSize );
			mainRttCamera.addChild( rttSize );

			// Empty the texture
			SoGradientBackground clearTexture = new SoGradientBackground();
			clearTexture.color0.setValue( new SbColor( 0, 0, 0 ) );
			clearTexture.color1.setValue( new SbColor( 0, 0, 0 ) );
			// Both gradient colors are black, so each render pass first clears the target layers.
			mainRttCamera.addChild( clearTexture );

		}
		// The shader, size parameter and clear nodes sit under renderToTarget, so they act on the
		// offscreen pass and not on the viewer.
		renderToTarget.addChild( mainRttCamera );

		SoSeparator mainRenderPass = new SoSeparator();
		{
			// Bind the rgbaTexture3D texture to the unit 0
			SoTextureUnit uniont0 = new SoTextureUnit();
			uniont0.unit.setValue( 0 );
			mainRenderPass.addChild( uniont0 );
			mainRenderPass.addChild( rgbaTexture3D );

			SoShaderProgram processAndDisplayScene = new SoShaderProgram();
			processAndDisplayScene.setVertexShader( 0, "Scene_vert.glsl" );
			SoFragmentShader fs = processAndDisplayScene.setFragmentShader( 1, "Scene_frag.glsl" );
			{
				// Send rgbaTexture3d to the fragment shader
				SoShaderParameter1i rgbaTexture3dParameter = new SoShaderParameter1i();
				rgbaTexture3dParameter.name.setValue( "rgbaTexture3d" );
				// Both sampler names use unit 0, the unit rgbaTexture3D is bound to above; the
				// shader reads the one that fits the layout.
				rgbaTexture3dParameter.value.setValue( 0 );
				// Send rgbaTexture2dArray to the fragment shader
				SoShaderParameter1i rgbaTexture2dArrayParameter = new SoShaderParameter1i();
				rgbaTexture2dArrayParameter.name.setValue( "rgbaTexture2dArray" );
				rgbaTexture2dArrayParameter.value.setValue( 0 );

				// Get the layout type as an integer
				SoShaderParameter1i layoutTypeParameter = new SoShaderParameter1i();
				layoutTypeParameter.name.setValue( "tex_layout_type" );
				layoutTypeParameter.value.setValue( arrayType.getValue() );

				// Send parameters to the shader
				fs.parameter.addShaderParameter( rgbaTexture3dParameter );
				fs.parameter.addShaderParameter( rgbaTexture2dArrayParameter );
				fs.parameter.addShaderParameter( layoutTypeParameter );
				// The connection keeps the shader value in step with the texture's layout field if
				// that field changes later.
				layoutTypeParameter.value.connectFrom( rgbaTexture3D.layout );

			}

			mainRenderPass.addChild( processAndDisplayScene );

			mainRenderPass.addChild( new SoCube() );

		}

		SoSeparator root = new SoSeparator();
		{
			root.addChild( new SoGradientBackground() );

			// renderToTarget must come before the main pass so the texture is filled before the
			// cube samples it.
			root.addChild( renderToTarget );

			root.addChild( mainRenderPass );
		}

		return root;
	}

	// Return the example data path
	private String getDataPath()
	{
		// package name == example package name
		String path = getClass().getPackage().getName().replace( '.', File.separatorChar );
		// Data is read from OIVJHOME/examples/<package as path>/; each subfolder name is added to
		// this.
		return SoPreferences.getValue( "OIVJHOME" ) + File.separator + "examples" + File.separator + path + File.separator;
	}

	private JPanel createSliderPanel()
	{
		// The slider runs from 256 to 2048. Only the render target and rttSize change here, and
		// the texture's image size stays at defaultSize.
		final SliderPanel rttSizeSlider = new SliderPanel( 256, 2048, 256 );

		rttSizeSlider.addInfoText( "Target size : " );
		rttSizeSlider.setSliderSize( new Dimension( 200, 20 ) );
		rttSizeSlider.addSliderPanelListener(
			new SliderPanel.Listener()
			{
				public void stateChanged( float value )
				{
					// The float is truncated to an int, for example 512.7 becomes 512.
					int size = (int)value;
					renderToTarget.size.setValue( new SbVec2i32( size, size ) );
					rttSize.value.setValue( size );
				}
			}
		);

		JPanel panel = new JPanel();
		panel.setLayout( new BoxLayout( panel, BoxLayout.Y_AXIS ) );
		panel.add( rttSizeSlider );

		return panel;
	}
}
