/*
 * Like the first domain example but without a translation: each rectangle is placed right after a
 * PoDomain whose corners equal its p and q. start builds the scene and shows it in a
 * plane-navigation viewer. stop disposes the viewer that start created.
 */
package brivilix.graph.mentor.domainExample3;

import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.nodes.SoSeparator;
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
        new Main().demoMain("Domain Example 3");
    }
    
    public void start() {
        myViewer = ViewerComponentsFactory.createViewerExaminer();
        myViewer.getRenderArea().setNavigationMode(SceneExaminer.NavigationMode.PLANE);
        
        PoRectangle rect1 = new PoRectangle();
        rect1.p.setValue(0f, 0f);
        rect1.q.setValue(10f, 20f);
        rect1.set("appearance.material", "diffuseColor 1. 0. 0.");
        
        PoDomain dom1 = new PoDomain();
        // These are the same corners as rect1's p and q, (0, 0) and (10, 20), passed through
        // setValues as two 2D vectors.
        dom1.setValues(new SbVec2f(0f, 0f), new SbVec2f(10f, 20f));

        PoRectangle rect2 = new PoRectangle();
        rect2.p.setValue( -20f, -10f);
        rect2.q.setValue( -10f, 40f);
        rect2.set("appearance.material", "diffuseColor 0. 1. 0.");
        rect2.set("appearance.drawStyle", "style LINES");

        PoDomain dom2 = new PoDomain();
        // This matches rect2's corners, x from -20 to -10 and y from -10 to 40, a 10 by 50 area.
        dom2.setValues(new SbVec2f(-20f, -10f), new SbVec2f(-10f, 40f));
        
        // Each domain is added just before its rectangle. Children are traversed in order, so dom2
        // is reached only after rect1 has been traversed.
        SoSeparator separator = new SoSeparator();
        separator.addChild(dom1);
        separator.addChild(rect1);
        separator.addChild(dom2);
        separator.addChild(rect2);
        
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
