/*
 * Builds a wireframe box with three one-axis sliders lying on three of its edges, plus a yellow 3D
 * text label whose position follows the sliders. Each slider is a separator holding a placement
 * transform and a dragger. A calculator engine takes the first component of each dragger's
 * translation into one vector that drives the label's transform, so dragging a slider moves the
 * label along the matching axis. start builds the viewer that stop later disposes.
 */
package inventor.mentor.sliderBox;

import com.calnedor.inventor.draggers.SoTranslate1Dragger;
import com.calnedor.inventor.engines.SoCalculator;
import com.calnedor.inventor.nodekits.SoShapeKit;
import com.calnedor.inventor.nodes.SoCube;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoText3;
import com.calnedor.inventor.nodes.SoTransform;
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
    new Main().demoMain("Slider Box");
  }

  @Override
  public void start()
  {
      myViewer = ViewerComponentsFactory.createViewerExaminer();

      // Build scene graph
      SoSeparator root = new SoSeparator();
      SoSeparator xSlider = new SoSeparator();
      SoSeparator ySlider = new SoSeparator();
      SoSeparator zSlider = new SoSeparator();
      SoTransform xform0 = new SoTransform();
      SoTransform xform1 = new SoTransform();
      SoTransform xform2 = new SoTransform();
      // The box is 16×8×16 and centred, so it spans x and z from -8 to 8 and y from -4 to 4; (0,
      // -4, 8) is the midpoint of its bottom front edge.
      xform0.set("translation  0 -4 8");
      // The calculator reads only component 0 of each dragger's translation, so this 1.57-radian
      // (about a quarter turn) rotation about z makes that local axis run along world y, on the
      // front-left vertical edge.
      xform1.set("translation -8  0 8 rotation 0 0 1  1.57");
      // Rotating -1.57 radians about y turns local x into world +z, so this slider lies on the
      // bottom-left edge running in depth.
      xform2.set("translation -8 -4 0 rotation 0 1 0 -1.57");
      xSlider.addChild(xform0);
      ySlider.addChild(xform1);
      zSlider.addChild(xform2);

      // Each dragger follows its transform inside its own separator, so that placement applies to
      // it alone.
      SoTranslate1Dragger xdragger = new SoTranslate1Dragger();
      SoTranslate1Dragger ydragger = new SoTranslate1Dragger();
      SoTranslate1Dragger zdragger = new SoTranslate1Dragger();
      xSlider.addChild(xdragger);
      ySlider.addChild(ydragger);
      zSlider.addChild(zdragger);

      // create label
      SoShapeKit text = new SoShapeKit();
      SoText3 text3 = new SoText3();
      text.setPart("shape", text3);
      text3.justification.setValue(SoText3.Justifications.CENTER);
      // Indices 0 to 2 make three lines of text, each centred by the justification above.
      text3.string.set1Value(0, "Slide Arrows");
      text3.string.set1Value(1, "To");
      text3.string.set1Value(2, "Move Me");
      // These set the kit's font and material parts by name, without building the nodes by hand.
      text.set("font { size 2}");
      text.set("material { diffuseColor 1 1 0}");

      // create box
      SoShapeKit boxKit = new SoShapeKit();
      boxKit.setPart("shape", new SoCube());
      boxKit.set("drawStyle { style LINES }");
      // An unpickable box is ignored by picking, so clicks on its edges reach the draggers lying
      // there.
      boxKit.set("pickStyle { style UNPICKABLE }");
      boxKit.set("material { emissiveColor 1 0 1 }");
      boxKit.set("shape {width 16 height 8 depth 16}");

      // connect them with a calculator engine
      SoCalculator calc = new SoCalculator();
      calc.A.connectFrom(xdragger.translation);
      calc.B.connectFrom(ydragger.translation);
      calc.C.connectFrom(zdragger.translation);
      // Example: x dragged to 3, y to -1, z untouched gives oA = (3, -1, 0), so the label moves to
      // that point; with all draggers at 0 it sits at the origin.
      calc.expression.setValue("oA = vec3f(A[0],B[0],C[0])");
      // Passing true makes the kit create its transform part if it has none, so the connection
      // below always has a target.
      SoTransform textXform = (SoTransform)text.getPart("transform", true);
      textXform.translation.connectFrom(calc.oA);

      root.addChild(xSlider);
      root.addChild(ySlider);
      root.addChild(zSlider);
      root.addChild(text);
      root.addChild(boxKit);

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
    // Frees the viewer created in start, so start must have run first.
    myViewer.dispose();
  }

  private IViewerExaminer myViewer;
}
