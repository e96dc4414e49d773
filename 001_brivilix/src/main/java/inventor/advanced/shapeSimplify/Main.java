/*
 * Loads a model file, either the single command-line argument or a default duck model, and hands
 * it to the Simplify base through start. The getSimplifiedSceneGraph override runs a
 * decimator-backed simplify action over the given root and returns that same root.
 */
package inventor.advanced.shapeSimplify;

import com.calnedor.inventor.actions.SoShapeSimplifyAction;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.simplifier.SoDecimator;

import inventor.advanced.Simplify;

public class Main extends Simplify {

    private static String filename = null;

    public static void main(String[] args) {
        if (args.length != 1)
            filename = "$OIVJHOME/data/models/duck.iv";
        else
            filename = args[0];
        new Main().demoMain("Shape Simplification");
    }

    public void start() {
        start(filename);
    }

    protected SoGroup getSimplifiedSceneGraph(SoGroup root) {
        SoDecimator s = new SoDecimator();
        SoShapeSimplifyAction action = new SoShapeSimplifyAction(s);

        // The levels value comes from the Simplify base. The action also uses a size factor of 4
        // and refuses to simplify below 4 triangles.
        action.setSimplificationLevels(levels);
        action.setSizeFactor(4.0f);
        action.setUrlName("new");
        action.setMinTriangles(4);

        System.err.println("simplification started...");
        action.apply(root);
        System.err.println("simplification done");

        // The action changes the graph in place, so the same root object is returned.
        return root;
    }
}
