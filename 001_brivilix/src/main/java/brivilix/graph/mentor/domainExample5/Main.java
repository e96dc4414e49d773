/*
 * Uses the same domain bounds and green outlined rectangle as the fourth domain example, but sets
 * the domain's transformType to TRANSFORM_01 and adds no node from getTransform. The sphere is
 * placed with only a translation after the domain and the rectangle. start builds the scene and
 * shows it; stop disposes the viewer created in start.
 */
package brivilix.graph.mentor.domainExample5;

import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSphere;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.brivilix.graph.PoRectangle;
import com.calnedor.brivilix.nodes.PoDomain;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

    private IViewerExaminer myViewer;
    
    static public void main(String [] args) {
        new Main().demoMain("Domain Example 5");
    }
    
    public void start() {
        myViewer = ViewerComponentsFactory.createViewerExaminer();
        myViewer.getRenderArea().setNavigationMode(SceneExaminer.NavigationMode.PLANE);
        
        PoDomain dom = new PoDomain();
        dom.min.setValue(-20f, -10f, -1f);
        dom.max.setValue(-10f, 40f, 1f);
        // This field is set before the domain enters the scene graph. It is the only domain value
        // that differs from the fourth example.
        dom.transformType.setValue(PoDomain.TransformTypes.TRANSFORM_01);

        PoRectangle rect = new PoRectangle();
        rect.p.setValue( -20f, -10f);
        rect.q.setValue( -10f, 40f);
        rect.set("appearance.material", "diffuseColor 0. 1. 0.");
        rect.set("appearance.drawStyle", "style LINES");
        
        SoSphere sphere = new SoSphere();
        // Radius 0.4 and the (0.5, 0.5) offset below are tiny beside the domain's 10 by 50 extent.
        // The fourth example used radius 4 at (-15, 3) along with the domain's transform node.
        sphere.radius.setValue(0.4f);
        
        SoTranslation tr = new SoTranslation();
        tr.translation.setValue(0.5f, 0.5f, 0f);
        
        
        SoSeparator separator = new SoSeparator();
        separator.addChild(dom);
        separator.addChild(rect);
        separator.addChild(tr);
        // tr comes after rect, so the translation moves only the sphere.
        separator.addChild(sphere);
        
        myViewer.setSceneGraph(separator);
                
        myViewer.viewAll();
        
        Component viewerComponent = myViewer.getComponent();
        viewerComponent.setPreferredSize(new Dimension(600, 500));
        
        setLayout(new BorderLayout());
        add(viewerComponent);
    }
    
    public void stop() {
        myViewer.dispose();
    }
}
