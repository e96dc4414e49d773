package inventor.mentor.triangleStripSet;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoShapeHints;
import com.calnedor.inventor.nodes.SoTriangleStripSet;
import com.calnedor.inventor.nodes.SoVertexProperty;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * This example creates a pennant, using triangle strips.
 * <p/>
 * The pennant is attached to a pole which is 15 units of measurement high.
 * <p/>
 * For demonstration purposes, we'll give each portion of the pennant
 * a different color.
 * <p/>
 * An example of using a triangle strip set node: a pennant is drawn with
 * per-part parameters.
 */

public class Main extends Example {

    /**
     * The order of vertices matters. Strip i takes the next numVertices[i] points in turn: the
     * first 32 points form the pennant and the last 8 form the pole. The pole's first point is
     * repeated at the end to close the loop around the pole.
     */
    static float vertexPositions[][] = {
            // A series of vertices for front of pennant (32)
            {0.0f, 12.0f, 0.0f},
            {0.0f, 15.0f, 0.0f},
            {2.1f, 12.1f, -0.2f},
            {2.1f, 14.6f, -0.2f},
            {4.0f, 12.5f, -0.7f},
            {4.0f, 14.5f, -0.7f},
            {4.5f, 12.6f, -0.8f},
            {4.5f, 14.4f, -0.8f},
            {5.0f, 12.7f, -1.0f},
            {5.0f, 14.4f, -1.0f},
            {4.5f, 12.8f, -1.4f},
            {4.5f, 14.6f, -1.4f},
            {4.0f, 12.9f, -1.6f},
            {4.0f, 14.8f, -1.6f},
            {3.3f, 12.9f, -1.8f},
            {3.3f, 14.9f, -1.8f},
            {3.0f, 13.0f, -2.0f},
            {3.0f, 14.9f, -2.0f},
            {3.3f, 13.1f, -2.2f},
            {3.3f, 15.0f, -2.2f},
            {4.0f, 13.2f, -2.5f},
            {4.0f, 15.0f, -2.5f},
            {6.0f, 13.5f, -2.2f},
            {6.0f, 14.8f, -2.2f},
            {8.0f, 13.4f, -2.0f},
            {8.0f, 14.6f, -2.0f},
            {10.0f, 13.7f, -1.8f},
            {10.0f, 14.4f, -1.8f},
            {12.0f, 14.0f, -1.3f},
            {12.0f, 14.5f, -1.3f},
            {15.0f, 14.9f, -1.2f},
            {15.0f, 15.0f, -1.2f},

            {-0.5f, 15.0f, +0.0f},  // A series of vertices
            {-0.5f, 0.0f, +0.0f},   // for the side of the pole (8)
            {+0.0f, 15.0f, +0.5f},
            {+0.0f, 0.0f, +0.5f},
            {+0.0f, 15.0f, -0.5f},
            {+0.0f, 0.0f, -0.5f},
            {-0.5f, 15.0f, +0.0f},
            {-0.5f, 0.0f, +0.0f}
    };

    // vertex counts in each triangle strip
    static int numVertices[] = {32, 8};
    // Two colors for two strips.
    static float colors[][] = {{0.5f, 0.5f, 1.0f},
            {0.4f, 0.4f, 0.4f}
    };

    private IViewerExaminer myViewer;

    SoSeparator makePennant() {
        SoSeparator root = new SoSeparator();
        SoShapeHints hints = new SoShapeHints();
        SoVertexProperty vtxProp = new SoVertexProperty();
        SoTriangleStripSet pennant = new SoTriangleStripSet();

        // With counterclockwise ordering, the winding of each triangle decides which side is the
        // front face for lighting.
        hints.vertexOrdering.setValue(SoShapeHints.VertexOrderings.COUNTERCLOCKWISE);
        root.addChild(hints);

        int i;
        // Pack and set colors from array.
        for (i = 0; i < 2; i++) {
            // Colors are stored packed, one per strip. The loop bound of 2 must match the number
            // of rows in colors and the length of numVertices.
            vtxProp.orderedRGBA.set1Value(i, new SbColor(colors[i]).getPackedValue());
        }

        // PER_PART binding gives each strip one color. Strip 0 gets the blue tone and strip 1 gets
        // the grey.
        vtxProp.materialBinding.setValue(SoVertexProperty.Bindings.PER_PART);

        // Load vertex property with vertices.
        vtxProp.vertex.setValues(0, vertexPositions);

        // The counts must add up to the number of vertex rows: 32 + 8 = 40. With fewer rows than
        // that, the strips would read past the vertex list.
        pennant.numVertices.setValues(0, numVertices);
        pennant.vertexProperty.setValue(vtxProp);
        root.addChild(pennant);
        return (root);
    }

    @Override
    public void start() {
        myViewer = ViewerComponentsFactory.createViewerExaminer();

        SoSeparator topLevel = makePennant();
        myViewer.setSceneGraph(topLevel);
        myViewer.viewAll();

        Component myViewerPeer = myViewer.getComponent();
        myViewerPeer.setName("Triangle Strip Set: Pennant");
        myViewerPeer.setPreferredSize(new Dimension(600, 500));

        setLayout(new BorderLayout());
        add(myViewerPeer);
    }

    @Override
    public void stop() {
        myViewer.dispose();
    }

    public static void main(String[] args) {
        new Main().demoMain("Triangle Strip Set");
    }
}
