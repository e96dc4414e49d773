/*
 * Renders a loaded model offscreen into a 64×64 image and shows that image as the texture of a
 * cube. start builds the offscreen scene from a complexity node, camera, light, rotation and the
 * model read from file. It hands that scene to generateTextureMap, which renders it into a CPU
 * buffer and stores the pixels in the texture node's image field. The texture node is then placed
 * ahead of a cube in the visible scene, so the rendered picture appears on each face.
 */
package inventor.mentor.texture;

import com.calnedor.inventor.SbColorRGBA;
import com.calnedor.inventor.SbVec2s;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.SoOffscreenRenderArea;
import com.calnedor.inventor.devices.SoCpuBufferObject;
import com.calnedor.inventor.fields.SoSFImage;
import com.calnedor.inventor.nodes.SoComplexity;
import com.calnedor.inventor.nodes.SoCube;
import com.calnedor.inventor.nodes.SoDirectionalLight;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoPerspectiveCamera;
import com.calnedor.inventor.nodes.SoRotationXYZ;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoTexture2;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example
{
  public static void main(final String[] args)
  {
    new Main().demoMain("Offscreen Rendered Texture");
  }

  @Override
  public void start()
  {
    myViewer = ViewerComponentsFactory.createViewerExaminer();

    SoTexture2 txt = new SoTexture2 ();
    SoNode scene = null;

    // Build the scene
    {
       SoSeparator offscreenScene = new SoSeparator();

       SoComplexity complexity = new SoComplexity();
       // The lowest texture quality applies to everything rendered after it in the offscreen
       // scene.
       complexity.textureQuality.setValue(0.0f);

       SoInput in = new SoInput ();
       String filePathName = "$OIVJHOME/data/models/jumpyMan.iv";
       in.openFile (filePathName);
       // The model read from the file becomes the last child of the offscreen scene.
       SoNode modelNode = SoDB.readNode (in);

       SoPerspectiveCamera camera = new SoPerspectiveCamera ();
       SoRotationXYZ rotationXYZ = new SoRotationXYZ ();
       rotationXYZ.axis.setValue(SoRotationXYZ.AxisType.X);
       // The rotation comes after the camera and light, so it turns only the model, a quarter turn
       // (π/2) about x.
       rotationXYZ.angle.setValue((float) Math.PI/2.0f);
       camera.position.setValue(new SbVec3f (-0.2f,-0.2f,2.0f));
       // Scaling the camera's height by 0.4 narrows its view, so the model fills more of the small
       // image.
       camera.scaleHeight(0.4f);

       offscreenScene.addChild (complexity);
       offscreenScene.addChild (camera);
       offscreenScene.addChild (new SoDirectionalLight ());
       offscreenScene.addChild (rotationXYZ);
       offscreenScene.addChild (modelNode);
       scene = offscreenScene;
    }

    /*
     * Generate a texture map
     */
    boolean res = generateTextureMap (scene, txt,
                  (short)64, (short)64);

    // Only a message is printed, and the cube is shown either way.
    if(res)
    {
      System.out.println ("Successfully generated texture map\n");
    }
    else
    {
      System.out.println ("Could not generate texture map\n");
    }


    SoSeparator root = new SoSeparator ();
    // The texture must precede the cube in the separator to be applied to it.
    root.addChild (txt);
    root.addChild (new SoCube ());

    myViewer.setSceneGraph(root);
    myViewer.viewAll();

    // Add the viewer component to the AWT hierarchy.
    Component renderComponent = myViewer.getComponent();
    renderComponent.setPreferredSize(new Dimension(600, 500));
    setLayout(new BorderLayout());
    add(renderComponent);
  }

  @Override
  public void stop()
  {
    myViewer.dispose();
  }

  private IViewerExaminer myViewer;

    /* -----------------------------------------------------
      * Name: generateTextureMap
      * Description: generate a texture image
      * Input: scene:   scene to render and generate a
      *                 texture image from
      *        texture: texture node to retrieve the
      *                 rendered image.
      *        width:   width of the generated image
      *        height:  height of the generated image
      */
    private boolean generateTextureMap (SoNode scene,
               SoTexture2 texture,
               short width, short height)
    {
      // The viewport matches the requested image size, so the render fills width × height pixels
      // that line up with the image set below.
      SbViewportRegion viewport = new SbViewportRegion (width,height);
      SoOffscreenRenderArea offscreenArea = new SoOffscreenRenderArea();


      offscreenArea.setSceneGraph (scene);
      offscreenArea.setViewportRegion (viewport);
      // Pixels the model does not cover keep this opaque gray.
      offscreenArea.setClearColor(new SbColorRGBA(0.3f, 0.3f, 0.3f, 1.0f));

      SoCpuBufferObject buffer = new SoCpuBufferObject();
      // The picture goes into a CPU-side buffer rather than to a window, so it can be handed to
      // the texture.
      offscreenArea.renderToBuffer(buffer);
      // Three unsigned-byte components per pixel describe RGB data: for 64×64 that is 64 × 64 × 3
      // = 12288 bytes read from the buffer.
      texture.image.setValue(new SbVec2s(width, height), 3,
                             SoSFImage.DataTypes.UNSIGNED_BYTE, buffer);
      // The texture node's image now holds the render, which the cube displays once the scene is
      // shown.
      return true;
    }

}
