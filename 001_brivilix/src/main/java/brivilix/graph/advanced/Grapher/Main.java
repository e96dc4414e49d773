package brivilix.graph.advanced.Grapher;

import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.engines.SoCalculator;
import com.calnedor.inventor.nodes.SoCoordinate3;
import com.calnedor.inventor.nodes.SoLineSet;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JTabbedPane;

import util.ViewerComponentsFactory;

/**
 * The Grapher demo: the form of Grapher_Abstract, with a viewer in its plot panel. Go plots the
 * curve of the form's expressions in a, for a from "a min" to "a max" over "#points" points: with
 * a second expression, the first gives x and the second y; alone, the first gives y and a gives x.
 * An SoCalculator evaluates them into the curve's coordinates. The buttons above the About page
 * go to the previous and the next tab.
 */
public class Main extends Grapher_Abstract {

    private IViewerExaminer myViewer;
    private SoCalculator calculator;

    public static void main(String[] args) {
        new Main().demoMain("Grapher");
    }

    @Override
    public void start() {
        // The curve's points are the calculator's output, one per value of a.
        calculator = new SoCalculator();
        SoCoordinate3 coordinates = new SoCoordinate3();
        // Connecting the point field to oA means each new expression or input redraws the curve
        // with no further call.
        coordinates.point.connectFrom(calculator.oA);
        SoSeparator root = new SoSeparator();
        root.addChild(coordinates);
        root.addChild(new SoLineSet());

        myViewer = ViewerComponentsFactory.createViewerExaminer();
        myViewer.getRenderArea().setNavigationMode(SceneExaminer.NavigationMode.PLANE);
        myViewer.setSceneGraph(root);
        get_Panel4().add(myViewer.getComponent(), BorderLayout.CENTER);

        setLayout(new BorderLayout());
        add(get_TabbedPane());
        // The default expressions are plotted from the start.
        Button_actionPerformed(null);
    }

    @Override
    public void stop() {
        myViewer.dispose();
    }

    @Override
    protected void Frame_windowClosed(WindowEvent e) {
        stop();
    }

    /** Go. Bounds or a number of points that are not numbers (or fewer than 1 point) change nothing. */
    @Override
    protected void Button_actionPerformed(ActionEvent e) {
        float min, max;
        int num;
        try {
            min = Float.parseFloat(get_TextField2().getText().trim());
            max = Float.parseFloat(get_TextField3().getText().trim());
            num = Integer.parseInt(get_TextField4().getText().trim());
        } catch (NumberFormatException ex) {
            return;
        }
        // A count of 0 would leave A empty. A negative count would make the array allocation
        // throw.
        if (num < 1) {
            return;
        }
        // The values of a, evenly spaced from min to max, are the x of the calculator's input A.
        SbVec3f[] a = new SbVec3f[num];
        for (int i = 0; i < num; i++) {
            // With one point, min alone avoids dividing by zero. For example, min 0, max 1 and num
            // 5 give 0, 0.25, 0.5, 0.75 and 1. If max is below min, a runs downward.
            a[i] = new SbVec3f(num == 1 ? min : min + i * (max - min) / (num - 1), 0f, 0f);
        }
        // The size is set first so that A holds exactly num values, with none left over from an
        // earlier, longer run.
        calculator.A.setNum(num);
        calculator.A.setValues(0, a);

        String f = ofA(get_TextField().getText());
        String g = ofA(get_TextField1().getText());
        // An empty second field plots y = f(a) with x = a. For example, f "sin(a)" gives "oA =
        // vec3f(A[0], sin(A[0]), 0)".
        calculator.expression.setValue(g.isEmpty() ? "oA = vec3f(A[0], " + f + ", 0)" : "oA = vec3f(" + f + ", " + g + ", 0)");
        // The curve's extent changes with each plot, so the camera is refitted to it.
        myViewer.viewAll();
    }

    /** The expression with a read from the calculator's input A[0]. */
    private static String ofA(String expression) {
        // The word boundaries leave an a inside longer names, such as "tan", unchanged. For
        // example, "a*a" becomes "A[0]*A[0]".
        return expression.trim().replaceAll("\\ba\\b", "A[0]");
    }

    @Override
    protected void Button3_actionPerformed(ActionEvent e) {
        JTabbedPane tabs = get_TabbedPane();
        // This is clamped, so the first tab stays selected.
        tabs.setSelectedIndex(Math.max(0, tabs.getSelectedIndex() - 1));
    }

    @Override
    protected void Button4_actionPerformed(ActionEvent e) {
        JTabbedPane tabs = get_TabbedPane();
        // This is clamped, so the last tab stays selected.
        tabs.setSelectedIndex(Math.min(tabs.getTabCount() - 1, tabs.getSelectedIndex() + 1));
    }
}
