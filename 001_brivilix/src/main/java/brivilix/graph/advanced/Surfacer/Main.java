package brivilix.graph.advanced.Surfacer;

import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.engines.SoCalculator;
import com.calnedor.inventor.nodes.SoCoordinate3;
import com.calnedor.inventor.nodes.SoQuadMesh;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JTabbedPane;

import util.ViewerComponentsFactory;

/**
 * The Surfacer demo: the form of Surfacer_Abstract, with a viewer in its plot panel. Go draws the
 * surface z = f(a, b) of the form's expression over a grid of "x#points" values of a (from "a min"
 * to "a max") by "y#points" values of b (from "b min" to "b max"). An SoCalculator evaluates it
 * into the coordinates of a quad mesh. The buttons above the About page go to the previous and the
 * next tab.
 */
public class Main extends Surfacer_Abstract {

    private IViewerExaminer myViewer;
    private SoCalculator calculator;
    private SoQuadMesh mesh;

    public static void main(String[] args) {
        new Main().demoMain("Surfacer");
    }

    @Override
    public void start() {
        // The surface's vertices are the calculator's output, one per (a, b) of the grid.
        calculator = new SoCalculator();
        SoCoordinate3 coordinates = new SoCoordinate3();
        // Connecting the point field to oA means each new expression or grid redraws the mesh with
        // no further call.
        coordinates.point.connectFrom(calculator.oA);
        mesh = new SoQuadMesh();
        SoSeparator root = new SoSeparator();
        root.addChild(coordinates);
        root.addChild(mesh);

        myViewer = ViewerComponentsFactory.createViewerExaminer();
        myViewer.setSceneGraph(root);
        get_Panel4().add(myViewer.getComponent(), BorderLayout.CENTER);

        setLayout(new BorderLayout());
        add(get_TabbedPane());
        // The size of the form's own frame (get_Frame): packed narrower, the grid cuts Go off.
        setPreferredSize(new Dimension(650, 600));
        // The default surface is drawn from the start.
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

    /** Go. Bounds or numbers of points that are not numbers (or fewer than 1 point) change nothing. */
    @Override
    protected void Button_actionPerformed(ActionEvent e) {
        float aMin, aMax, bMin, bMax;
        int numA, numB;
        try {
            aMin = Float.parseFloat(get_TextField2x().getText().trim());
            aMax = Float.parseFloat(get_TextField3x().getText().trim());
            bMin = Float.parseFloat(get_TextField2y().getText().trim());
            bMax = Float.parseFloat(get_TextField3y().getText().trim());
            numA = Integer.parseInt(get_TextField4x().getText().trim());
            numB = Integer.parseInt(get_TextField4y().getText().trim());
        } catch (NumberFormatException ex) {
            return;
        }
        // A count below 1 on either axis would give an empty or negative-size grid.
        if (numA < 1 || numB < 1) {
            return;
        }
        // Row j of the mesh is b = b_j, its vertex i is a = a_i: (a, b) is the calculator's input A.
        SbVec3f[] ab = new SbVec3f[numA * numB];
        for (int j = 0; j < numB; j++) {
            for (int i = 0; i < numA; i++) {
                // Row j occupies entries j * numA to j * numA + numA - 1. For example, numA 3 and
                // numB 2 put row 0 at entries 0 to 2 and row 1 at entries 3 to 5.
                ab[j * numA + i] = new SbVec3f(step(aMin, aMax, i, numA), step(bMin, bMax, j, numB), 0f);
            }
        }
        calculator.A.setNum(ab.length);
        calculator.A.setValues(0, ab);
        // The mesh's rows and columns multiply to ab.length. They are set with A so that the mesh
        // and its coordinates agree.
        mesh.verticesPerRow.setValue(numA);
        mesh.verticesPerColumn.setValue(numB);

        // The word boundaries leave an a or b inside longer names unchanged. a reads the grid's x
        // (A[0]) and b reads its y (A[1]).
        String f = get_TextField().getText().trim().replaceAll("\\ba\\b", "A[0]").replaceAll("\\bb\\b", "A[1]");
        // x and y pass straight through from the grid; only z comes from the expression.
        calculator.expression.setValue("oA = vec3f(A[0], A[1], " + f + ")");
        myViewer.viewAll();
    }

    /** Value i of num evenly spaced from min to max. */
    private static float step(float min, float max, int i, int num) {
        // One point gives min and avoids dividing by zero. For example, min -1, max 1 and num 3
        // give -1, 0 and 1.
        return num == 1 ? min : min + i * (max - min) / (num - 1);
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
