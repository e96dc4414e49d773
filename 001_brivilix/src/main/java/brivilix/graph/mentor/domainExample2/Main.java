/*
 * Shows the same filled red rectangle and outlined green rectangle as the other domain examples,
 * but with no PoDomain node, so only the rectangles' own p and q values place them. start builds
 * the scene and installs it in the viewer. stop disposes the viewer and expects start to have set
 * myViewer first.
 */
package brivilix.graph.mentor.domainExample2;

import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.brivilix.graph.PoRectangle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

    private IViewerExaminer myViewer;
    
    static public void main(String [] args) {
        new Main().demoMain("Domain Example 2");
    }
    
    public void start() {
        myViewer = ViewerComponentsFactory.createViewerExaminer();
        myViewer.getRenderArea().setNavigationMode(SceneExaminer.NavigationMode.PLANE);
        
        PoRectangle rect1 = new PoRectangle();
        rect1.p.setValue(0f, 0f);
        rect1.q.setValue(10f, 20f);
        rect1.set("appearance.material", "diffuseColor 1. 0. 0.");

        PoRectangle rect2 = new PoRectangle();
        // With p below q on both axes, this rectangle covers x from -20 to -10 and y from -10 to
        // 40. That is a 10 by 50 area to the left of rect1's 10 by 20 area.
        rect2.p.setValue( -20f, -10f);
        rect2.q.setValue( -10f, 40f);
        rect2.set("appearance.material", "diffuseColor 0. 1. 0.");
        rect2.set("appearance.drawStyle", "style LINES");
    
        SoSeparator separator = new SoSeparator();
        separator.addChild(rect1);
        separator.addChild(rect2);
        
        myViewer.setSceneGraph(separator);
                
        // viewAll runs after the graph is set so that both rectangles fit in the first view.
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
