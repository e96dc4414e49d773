/*
 * Builds a small Open Inventor scene: a separator holding shape hints and one face set of four
 * triangles taken from twelve fixed vertices, colored red, with a single +Z normal. The
 * constructor runs makeSceneGraph once and keeps the result as root. The hints node stays in a
 * field so that setWindingType can later change the winding rule used to fill the overlapping
 * triangles.
 */
package inventor.sample.faceSetHole.faceSetHole;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.nodes.SoFaceSet;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoShapeHints;
import com.calnedor.inventor.nodes.SoVertexProperty;

public class OivSceneGraph {
    protected SoShapeHints hints;
    protected SoGroup root;

    public OivSceneGraph() {
        root = makeSceneGraph();
    }

    protected SoSeparator makeSceneGraph() {
        SoSeparator separator = new SoSeparator();
        hints = new SoShapeHints();
        separator.addChild(hints);
        // Odd winding together with counterclockwise ordering is the starting rule; setWindingType
        // can replace the winding rule afterwards.
        hints.windingType.setValue(SoShapeHints.WindingTypes.ODD_TYPE);
        hints.vertexOrdering.setValue(SoShapeHints.VertexOrderings.COUNTERCLOCKWISE);
        SoVertexProperty vertexProperty = new SoVertexProperty();
        vertexProperty.orderedRGBA.setValue(new SbColor(0.4f, 0.0f, 0.0f).getPackedValue());
        vertexProperty.normalBinding.setValue(SoVertexProperty.Bindings.OVERALL);
        vertexProperty.normal.set1Value(0, new SbVec3f(0.0f, 0.0f, 1.0f));
        // The loop overwrites index 0's darker color from the line above, leaving twelve identical
        // red entries, one per vertex.
        for(int i=0; i<12; i++) {
            vertexProperty.orderedRGBA.set1Value(i, new SbColor(1.0f, 0.0f, 0.0f).getPackedValue());
        }
        vertexProperty.vertex.setValues(0, vertices);
        SoFaceSet faceSet = new SoFaceSet();
        faceSet.numVertices.setValues(0, numvertices);
        faceSet.vertexProperty.setValue(vertexProperty);
        separator.addChild(faceSet);
        return separator;
    }

    /**
     * Acts on the hints node that is already inside the separator, so the change shows in the
     * scene returned by getSceneGraph.
     */
    public void setWindingType(int windingtype) {
        hints.windingType.setValue(windingtype);
    }

    public SoNode getSceneGraph() {
        return root;
    }

    protected final static float[][] vertices = {
                    {0.0f, 0.0f, 0.0f},
                    {1.0f, -1.0f, 0.0f},
                    {1.0f, 1.0f, 0.0f},
                    {0.8f, 0.0f, 0.0f},
                    {0.3f, -0.2f, 0.0f},
                    {0.3f, 0.2f, 0.0f},
                    {0.0f, 0.0f, 0.0f},
                    {0.0f, -1.0f, 0.0f},
                    {1.0f, -1.0f, 0.0f},
                    {0.6f, 0.0f, 0.0f},
                    {0.4f, -0.9f, 0.0f},
                    {0.1f, -0.5f, 0.0f}
    };
    /**
     * Each count of 3 takes the next three entries of vertices in order, so 4 × 3 = 12 uses every
     * vertex exactly once.
     */
    protected static int[] numvertices = {
            3, 3, 3, 3
    };

}
