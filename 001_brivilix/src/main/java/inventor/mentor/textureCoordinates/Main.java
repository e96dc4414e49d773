/*
 * Shows one square face textured with a brick image, with texture coordinates given per vertex so
 * the image's corners map onto the square's corners. All vertex data (positions, one normal,
 * texture coordinates) is held in a single vertex property node that the face set uses.
 */
package inventor.mentor.textureCoordinates;

import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.nodes.SoFaceSet;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoTexture2;
import com.calnedor.inventor.nodes.SoVertexProperty;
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
    new Main().demoMain("Texture Coordinates");
  }

  @Override
  public void start()
  {
    myViewer = ViewerComponentsFactory.createViewerExaminer();

    final SoTexture2 texture2 = new SoTexture2();
    texture2.filename.setValue("$OIVJHOME/data/textures/rgb/brick.1.rgb");


   final SoVertexProperty vertexProperty = new SoVertexProperty();
   // The four corners go counterclockwise from (-3, -3) in the z = 0 plane, giving a 6×6 square
   // facing +z.
   vertexProperty.vertex.set1Value (0,new SbVec3f(-3.0f,-3.0f,0.0f));
   vertexProperty.vertex.set1Value (1,new SbVec3f(3.0f,-3.0f,0.0f));
   vertexProperty.vertex.set1Value (2,new SbVec3f(3.0f,3.0f,0.0f));
   vertexProperty.vertex.set1Value (3,new SbVec3f(-3.0f,3.0f,0.0f));

   // One +z normal is enough because the OVERALL binding set below applies it to the whole face.
   vertexProperty.normal.set1Value (0,new SbVec3f(0.0f,0.0f,1.0f));

   // Texture coordinate i pairs with vertex i: (0, 0) goes to (-3, -3) and (1, 1) to (3, 3), so
   // the image is stretched exactly once across the square.
   vertexProperty.texCoord.set1Value (0,new SbVec2f(0.0f,0.0f));
   vertexProperty.texCoord.set1Value (1,new SbVec2f(1.0f,0.0f));
   vertexProperty.texCoord.set1Value (2,new SbVec2f(1.0f,1.0f));
   vertexProperty.texCoord.set1Value (3,new SbVec2f(0.0f,1.0f));

   vertexProperty.normalBinding.setValue(SoVertexProperty.Bindings.OVERALL);

   final SoFaceSet faceSet = new SoFaceSet();
   // A single face built from all four vertices.
   faceSet.numVertices.set1Value (0, 4);
   faceSet.vertexProperty.setValue(vertexProperty);

   SoSeparator root = new SoSeparator ();
   // The texture precedes the face set, so it is applied to it.
   root.addChild (texture2);
   root.addChild (faceSet);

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
    // Releases the viewer made in start.
    myViewer.dispose();
  }

  private IViewerExaminer myViewer;
}
