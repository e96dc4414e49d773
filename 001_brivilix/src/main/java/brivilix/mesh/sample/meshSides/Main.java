/*
 * Displays the sides of a 2D triangle mesh that is read from two ASCII files. start creates the
 * viewer and calls readFiles, which loads the geometry from a topology file and one value set from
 * a values file. start then puts the mesh and a PoMeshSides node under one separator and adds the
 * viewer's component to this panel. If reading fails, start returns before any scene is set.
 */
package brivilix.mesh.sample.meshSides;

import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.data.PoMeshSides;
import com.calnedor.brivilix.nodes.PoTriangleMesh2D;
import com.calnedor.util.AsciiStreamReader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.net.URL;

import brivilix.mesh.sample.MeshViewer;

import util.Example;
import util.ViewerComponentsFactory;

public class Main  extends Example
{
    /**
     * readFiles updates these while values are read, keeping the lowest and highest value seen so
     * far.
     */
    float vmin,vmax;
    private IViewerExaminer myViewer;

    public static void main( String[] args )
    {
        new Main().demoMain("Mesh Sides");
    }

    public void start()
    {
        // The viewer is created before the mesh is read, so stop can dispose it even when start
        // returns early on a missing or unreadable file.
        myViewer = ViewerComponentsFactory.createViewerExaminer();
        //Reads the mesh
        String basicDir = SoPreferences.getValue("OIVJHOME");
        final PoTriangleMesh2D mesh =readFiles(basicDir + "/data/mesh/TRIANGLE.TOPO",
                basicDir + "/data/mesh/TRIANGLE0.DAT");

        if (mesh == null)
            return;
        // Shows the mesh sides
        PoMeshSides ms = new  PoMeshSides();
        // Index 0 selects the value set that readFiles registers with addValuesSet(0, values).
        ms.zValuesIndex.setValue((short) 0);

        SoSeparator root = new SoSeparator();
        // Children are traversed in order, so the mesh must come before the sides node that draws
        // from it.
        root.addChild(mesh);
        root.addChild(ms);

        myViewer.setSceneGraph(root);
        myViewer.viewAll();

                final Component viewerComponent = myViewer.getComponent();
                viewerComponent.setPreferredSize(new Dimension(600,500));
                setLayout(new BorderLayout());
                add(viewerComponent);

    }

    public void stop() {
        myViewer.dispose();
    }

    /**
     * Returns null if either URL cannot be resolved or any read throws; the exception text is
     * printed to standard error.
     */
    private PoTriangleMesh2D readFiles(String topoFilename,String valuesFilename)
    {
        URL topoUrl=MeshViewer.getURL(topoFilename);
        if (topoUrl==null)
        {
            return null;
        }
        URL valuesUrl=MeshViewer.getURL(valuesFilename);
        if (valuesUrl==null)
        {
            return null;
        }

        // Reads the triangle mesh
        java.io.InputStream is = null;
        AsciiStreamReader asr = null;
        try
        { // Geometries
            is = topoUrl.openStream();
            asr = new AsciiStreamReader(is);
            System.out.println("Start reading file "+topoFilename+"...");
            // The topology file begins with the triangle count and the node count, then three node
            // indices per triangle, then an x,y pair per node.
            int nbElements = asr.readNextInt();
            int nbNodes = asr.readNextInt();
            System.out.println("Reading "+nbElements+" triangles and "+nbNodes+" nodes");

            // There are three indices per triangle: with 2 triangles the loop reads 6 ints, and
            // the first three form triangle 0.
            int[] elementsNodesIndex = new int[nbElements * 3];
            for (int i = 0; i < 3 * nbElements; i++)
                elementsNodesIndex[i] = asr.readNextInt();

            // positions
            float[] xPos = new float[nbNodes];
            float[] yPos = new float[nbNodes];
            for (int i = 0; i < nbNodes; i++) 
            {
                // Coordinates are interleaved in the file, so each node's x must be read before
                // its y.
                xPos[i] = asr.readNextFloat();
                yPos[i] = asr.readNextFloat();
            }
                    
            // Values
            is = valuesUrl.openStream();
            asr = new AsciiStreamReader(is);
            System.out.println("Start reading file "+valuesFilename+"...");
            // The values file holds a count followed by that many floats.
            int nbValues = asr.readNextInt();
            float values[]= new float[nbValues];                    
            for (int i = 0; i < nbValues; i++)
            {
                values[i] = asr.readNextFloat(); 
                if (values[i]<vmin)
                    vmin=values[i];
                if (values[i]>vmax)
                    vmax=values[i];
            }
            
            // The mesh is built
            final PoTriangleMesh2D mesh = 
                        new PoTriangleMesh2D();
            
            mesh.setGeometry(nbNodes, xPos, yPos, nbElements, 
                                    elementsNodesIndex);
         
            // Set index 0 is the one that zValuesIndex in start refers to.
            mesh.addValuesSet(0, values);

         return mesh;

        } catch (Exception e)
        {
            System.err.println(e.toString());
            return null;
        }
    }

}
