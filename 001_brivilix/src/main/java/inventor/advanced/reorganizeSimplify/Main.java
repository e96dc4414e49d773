package inventor.advanced.reorganizeSimplify;

import com.calnedor.inventor.actions.SoReorganizeAction;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.simplifier.SoDecimator;

import inventor.advanced.Simplify;

public class Main extends Simplify {
    private static String filename = null;

    public static void main(String[] args) {
        // Any argument count other than exactly one falls back to the bundled duck model.
        if (args.length != 1) {
            filename = "$OIVJHOME/data/models/duck.iv";
        } else {
            filename = args[0];
        }
        new Main().demoMain("Reorganize Simplification");
    }

    @Override
    public void start() {
        start(filename);
    }

    @Override
    protected SoGroup getSimplifiedSceneGraph(SoGroup sceneGraph) {
        // Create the action.
        // A decimator is used to do simplification.
        SoReorganizeAction simpAction = new SoReorganizeAction(new SoDecimator());

        // Simplification levels
        simpAction.setSimplificationLevels(levels);
        // Size factor used by the action.
        simpAction.setSizeFactor(4.0f);
        // The name to use as prefix of the generated shape nodes
        simpAction.setUrlName("new");
        // Minimum number of triangles
        simpAction.setMinTriangles(4);

        // Messages go to stderr so they do not mix with other output; apply can take a while on
        // large models.
        System.err.println("simplification started...");
        // Apply the action to a scene graph
        simpAction.apply(sceneGraph);
        System.err.println("simplification done");

        // Get the simplified scene graph
        return simpAction.getSimplifiedSceneGraph();
    }
}
