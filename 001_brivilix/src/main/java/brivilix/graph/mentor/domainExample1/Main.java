/*
 * Shows two rectangles in a flat 2D examiner viewer that only allows plane navigation, with each
 * rectangle preceded by a PoDomain whose corners match its own. start creates the viewer and every
 * node and then hands the root separator to the viewer. stop releases the viewer, so it must run
 * after start, because myViewer is null until then.
 */
package brivilix.graph.mentor.domainExample1;

import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.nodes.SoSeparator;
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
        new Main().demoMain("Domain Example 1");
    }
    
    public void start() {
        myViewer = ViewerComponentsFactory.createViewerExaminer();
        myViewer.getRenderArea().setNavigationMode(SceneExaminer.NavigationMode.PLANE);
        
        PoRectangle rect1 = new PoRectangle();
        rect1.p.setValue(0f, 0f);
        rect1.q.setValue(10f, 20f);
        rect1.set("appearance.material", "diffuseColor 1. 0. 0.");

        // The corners are passed to the constructor here rather than set through p and q; they are
        // the same values rect2 uses in the other domain examples.
        PoRectangle rect2 = new PoRectangle(new SbVec2f(-20f, -10f), new SbVec2f(-10f, 40f));
        rect2.set("appearance.material", "diffuseColor 0. 1. 0.");
        // LINES draws only the outline, which keeps the green rectangle distinct from the filled
        // red one.
        rect2.set("appearance.drawStyle", "style LINES");

        SoTranslation trf = new SoTranslation();
        trf.translation.setValue(20f, 2f, 0f);

        PoDomain dom1 = new PoDomain();
        dom1.setValues(new SbVec2f(0f, 0f), new SbVec2f(10f, 20f));

        PoDomain dom2 = new PoDomain();
        dom2.setValues(new SbVec2f(-20f, -10f), new SbVec2f(-10f, 40f));
        
        SoSeparator separator = new SoSeparator();
        separator.addChild(dom1);
        separator.addChild(rect1);
        separator.addChild(dom2);
        // Separator children are traversed in order, so this (20, 2, 0) translation moves only
        // rect2, which follows it. Its corners (-20, -10) and (-10, 40) end up at (0, -8) and (10,
        // 42).
        separator.addChild(trf);
        separator.addChild(rect2);
        
        myViewer.setSceneGraph(separator);
                
        // viewAll comes after setSceneGraph so that the camera frames the nodes that were just
        // installed.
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
