/*
 * Shows ten markers at fixed 2D positions, colored through a linear mapping that runs from red to
 * blue, in an examiner restricted to plane navigation. The mapping node is added to root before
 * the marker field, so traversal reaches it first. start builds the viewer that stop disposes.
 */
package brivilix.graph.sample.valuedMarkerField;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.brivilix.graph.PoValuedMarkerField;
import com.calnedor.brivilix.nodes.PoLinearDataMapping;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example
{

    private IViewerExaminer myViewer;

    @Override
	public void start()
    {

        myViewer = ViewerComponentsFactory.createViewerExaminer();
        myViewer.getRenderArea().setNavigationMode(
				SceneExaminer.NavigationMode.PLANE);

        // x, y and position each hold ten entries, one per marker.
        float x[] =
        {100, 300, 500, 600, 900, 800, 700, 300, 400, 200};
        float y[] =
        {1.2665f, 3.45f, 7.5f, 8.99f, 12,
            11.55f, 9.3f, 3.31416f, 5.5f, 2};
        SbVec2f position[] =
        {new SbVec2f(1, 1), new SbVec2f(2, 2), new SbVec2f(3, 3),
            new SbVec2f(4, 4), new SbVec2f(5, 5), new SbVec2f(6, 6),
            new SbVec2f(7, 7), new SbVec2f(8, 8), new SbVec2f(9, 9),
            new SbVec2f(9.5f, 10)};

        PoLinearDataMapping mapping = new PoLinearDataMapping();
        mapping.color1.setValue(new SbColor(1, 0, 0));
        mapping.color2.setValue(new SbColor(0, 0, 1));
        // The range 1..12 covers y (from 1.2665 to 12) rather than x (from 100 to 900). A value of
        // 6.5 would fall halfway between red at 1 and blue at 12.
        mapping.value1.setValue(1);
        mapping.value2.setValue(12);

        // y is passed before x in this constructor.
        PoValuedMarkerField pv = new PoValuedMarkerField(position, y, x);
        SoSeparator root = new SoSeparator();
        root.addChild(mapping);
        root.addChild(pv);

        myViewer.setSceneGraph(root);

        myViewer.viewAll();

        Component viewerComponent = myViewer.getComponent();
        viewerComponent.setPreferredSize(new Dimension(600, 500));
        setLayout(new BorderLayout());
        add(viewerComponent);
    }

    @Override
	public void stop()
    {
        // Needs start to have run first, since myViewer is only assigned there.
        myViewer.dispose();
    }

    /**
     * -> Main method.
     */
    public static void main(String argv[])
    {
        Main demo = new Main();
        demo.demoMain("Valued Marker Field");
    }
}
