/*
 * Puts a PoDomain, an outlined green rectangle and a sphere in one separator, setting the domain's
 * min and max directly as 3D vectors instead of through setValues. The sphere comes after both a
 * translation and the node returned by dom.getTransform, so those two apply to it and not to the
 * rectangle. start builds the scene and shows it; stop disposes the viewer.
 */
package brivilix.graph.mentor.domainExample4;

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
        new Main().demoMain("Domain Example 4");
    }
    
    public void start() {
        myViewer = ViewerComponentsFactory.createViewerExaminer();
        myViewer.getRenderArea().setNavigationMode(SceneExaminer.NavigationMode.PLANE);
        
        PoDomain dom = new PoDomain();
        // x and y match rect's corners. z from -1 to 1 gives the domain a depth of 2 around the z
        // = 0 plane where the rectangle lies.
        dom.min.setValue(-20f, -10f, -1f);
        dom.max.setValue(-10f, 40f, 1f);

        PoRectangle rect = new PoRectangle();
        rect.p.setValue( -20f, -10f);
        rect.q.setValue( -10f, 40f);
        rect.set("appearance.material", "diffuseColor 0. 1. 0.");
        rect.set("appearance.drawStyle", "style LINES");
        
        SoSphere sphere = new SoSphere();
        // A radius of 4 is less than half of the domain's 10-unit x range.
        sphere.radius.setValue(4f);
        
        SoTranslation tr = new SoTranslation();
        // x = -15 is midway between -20 and -10. y = 3 is 13 above the rectangle's lower edge at
        // -10.
        tr.translation.setValue(-15f, 3f, 0f);
        
        
        SoSeparator separator = new SoSeparator();
        separator.addChild(dom);
        separator.addChild(rect);
        separator.addChild(tr);
        // The transform node goes after tr and directly before the sphere. Adding it earlier would
        // also put it in effect for rect.
        separator.addChild(dom.getTransform());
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
