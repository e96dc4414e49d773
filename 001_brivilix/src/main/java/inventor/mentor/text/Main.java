/*
 * Shows a textured sphere with two screen-aligned text labels placed near it. The root is a plain
 * group, so the font set by its first child carries on into the label separators that follow. Each
 * label sits in its own separator, so one label's translation does not shift the other. start
 * builds and shows the viewer, and stop disposes it.
 */
package inventor.mentor.text;

import com.calnedor.inventor.nodes.SoComplexity;
import com.calnedor.inventor.nodes.SoFont;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSphere;
import com.calnedor.inventor.nodes.SoText2;
import com.calnedor.inventor.nodes.SoTexture2;
import com.calnedor.inventor.nodes.SoTranslation;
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
    new Main().demoMain("Text");
  }

  @Override
  public void start()
  {
    myViewer = ViewerComponentsFactory.createViewerExaminer();

    // Create sphere font
    SoFont   font0 = new SoFont();
    font0.name.setValue("Times-Roman");
    font0.size.setValue(24);

    // Create sphere
    SoSeparator  earth  = new SoSeparator();
    SoTexture2   eTxt   = new SoTexture2();
    SoComplexity eCplxt = new SoComplexity();
    // Set inside the earth separator, this tessellation level applies to the sphere only.
    eCplxt.value.setValue(0.55f);
    earth.addChild(eTxt);
    earth.addChild(eCplxt);
    earth.addChild(new SoSphere());
    // The texture applies to the sphere because it comes before the sphere in the same separator.
    eTxt.filename.setValue("$OIVJHOME/data/textures/rgb/globe.rgb");

    // Create africa label
    SoSeparator af  = new SoSeparator();
    SoTranslation afloc = new SoTranslation();
    SoText2     afText = new SoText2();
    // A default sphere has radius 1, so z = 1.25 puts AFRICA just in front of its surface.
    afloc.translation.setValue(0.25f, 0.0f, 1.25f);
    afText.string.setValue("AFRICA");
    af.addChild(afloc);
    af.addChild(afText);

    // Create asia label
    SoSeparator as   = new SoSeparator();
    SoTranslation asloc  = new SoTranslation();
    SoText2     asText = new SoText2();
    // (0.8, 0.8, 0) lies about 1.13 from the centre, just outside the unit sphere, up and to the
    // right.
    asloc.translation.setValue(0.8f, 0.8f, 0.0f);
    asText.string.setValue("ASIA");
    as.addChild(asloc);
    as.addChild(asText);

    // A group rather than a separator lets the font state from font0 reach both labels.
    SoGroup root = new SoGroup();
    root.addChild(font0);
    root.addChild(earth);
    root.addChild(af);
    root.addChild(as);
    myViewer.setSceneGraph(root);
    myViewer.viewAll();

    // Add the viewer component to the AWT hierarchy.
    Component renderComponent = myViewer.getComponent();
    renderComponent.setName("2D Text");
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
