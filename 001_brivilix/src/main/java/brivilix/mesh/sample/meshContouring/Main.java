/*
 * Reads a 2D triangle mesh from a topology file and a separate value file, then shows its contour
 * lines colored over the data range, along with the mesh boundary. readFiles fills the geometry
 * and also updates the vmin and vmax fields while reading values, so it must run before start
 * builds the color levels and isovalue list from that range. The scene graph puts the color
 * mapping and isovalue list ahead of the mesh and the contouring node so that those later nodes
 * pick them up during traversal.
 */
package brivilix.mesh.sample.meshContouring;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.data.PoMesh;
import com.calnedor.brivilix.data.PoMeshContouring;
import com.calnedor.brivilix.data.PoMeshLimit;
import com.calnedor.brivilix.nodes.PoIsovaluesList;
import com.calnedor.brivilix.nodes.PoNonLinearDataMapping2;
import com.calnedor.brivilix.nodes.PoTriangleMesh2D;
import com.calnedor.util.AsciiStreamReader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.net.URL;

import brivilix.mesh.sample.MeshViewer;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example
{
    /**
     * Updated by readFiles as each value is read; start uses them afterwards to build the color
     * levels and isovalues.
     */
    float vmin, vmax;
    private IViewerExaminer myViewer;

    public static void main(String[] args)
    {
        Main app = new Main();
        app.demoMain("Mesh Contouring");
    }
    
    public void start()
    {
        myViewer = ViewerComponentsFactory.createViewerExaminer();
        
        String oivhome = SoPreferences.getValue("OIVJHOME");        
        // Returns null if either file is missing or any read fails, in which case start returns
        // before any viewer component is added.
        PoTriangleMesh2D triangleMesh = readFiles( oivhome + "/data/mesh/TRIANGLE.TOPO", oivhome + "/data/mesh/TRIANGLE0.DAT");
        if(triangleMesh==null)
            return;

        SbColor colors[] =
        {
                new SbColor(0, 0, 1), 
                new SbColor(0, 1, 1), 
                new SbColor(0, 1, 0),
                new SbColor(1, 1, 0),
                new SbColor(1,0, 0)
        };

        float levels[] = new float[colors.length];
        // The levels split the range evenly, as in the cell filter sample: vmin = 0 and vmax = 8
        // give 0, 2, 4, 6, 8.
        levels[0] = vmin;

        for (int i = 1; i < levels.length; i++)
            levels[i] = levels[i - 1] + (vmax - vmin) / (levels.length - 1);
            
        PoNonLinearDataMapping2 ndm = new PoNonLinearDataMapping2();
        ndm.type.setValue(PoNonLinearDataMapping2.Types.LINEAR_PER_LEVEL);
        ndm.color.setValues(0, colors);
        ndm.value.setValues(0, levels);

        PoIsovaluesList ilist = new PoIsovaluesList();
        // A regular list of 10 isovalues spanning the same range as the color levels.
        ilist.setRegularIsoList(vmin, vmax, 10);
                         
        PoMeshContouring contourring = new PoMeshContouring();
        contourring.valuesIndex.setValue(0);
        contourring.coloringType.setValue(PoMesh.ColoringTypes.COLOR_MAPPING);
                                         
        PoMeshLimit meshLimit = new PoMeshLimit();
                                  
        // Order matters: the mapping and isovalue list come first so that the contouring node,
        // traversed after them, uses both.
        SoSeparator root = new SoSeparator();
        root.addChild(ndm);
        root.addChild(ilist);
        root.addChild(triangleMesh);
        root.addChild(contourring);
        root.addChild(meshLimit);
                 
        myViewer.setSceneGraph(root);
        myViewer.viewAll();
        
        Component viewerComponent = myViewer.getComponent();
        viewerComponent.setPreferredSize(new Dimension(600, 500));
        
        setLayout(new BorderLayout());
        add(viewerComponent);  
    }
    
    public void stop()
    {
        myViewer.dispose(); 
    }

    /**
     * The topology file holds the triangle count, the node count, three node indices per triangle,
     * then an x y pair per node; the value file holds its own count followed by that many floats.
     */
    private PoTriangleMesh2D readFiles( String  filename1, String filename2)
    {
        PoTriangleMesh2D triangleMesh = null;
        
        URL resolvedUrl1 = MeshViewer.getURL(filename1);
        if(resolvedUrl1 == null)
            return null;
        
        URL resolvedUrl2 = MeshViewer.getURL(filename2);
        if(resolvedUrl2 == null)
            return null;
        
        AsciiStreamReader in = null;
        try
        {
            in = new AsciiStreamReader(resolvedUrl1.openStream());
                      
            System.out.println("Start reading file " + filename1 + "...");
            // Every face is a triangle, so the index array is laid out flat with three entries per
            // face: with 4 faces it holds 12 indices.
            int numberOfFaceNodes = 3;
            int numFaces = in.readNextInt();
            int numPoints = in.readNextInt();

            System.out.println("Reading " + numFaces + " triangles and " +  numPoints + " nodes");
            int vertices[] = new int[numberOfFaceNodes * numFaces];
                        
            for (int i = 0; i < numberOfFaceNodes * numFaces; i++)
            {
                vertices[i] = in.readNextInt();
            }

            float[] sx = new float[numPoints];
            float[] sy = new float[numPoints];
                        
            for (int i = 0; i < numPoints; i++)
            {
                sx[i] = in.readNextFloat();
                sy[i] = in.readNextFloat();
            }
                        
            in = new AsciiStreamReader(resolvedUrl2.openStream());
            // A new reader is opened on the second file, which has its own leading count.
            System.out.println("Start reading file " + filename2 + "...");
            int numPoints2 = in.readNextInt();            
            float[] values = new float[numPoints2];
                       
            for (int i = 0; i < numPoints2; i++)
            {
                values[i] = in.readNextFloat();
                // Running min and max over every value read, kept in the fields that start uses.
                if (values[i] < vmin) vmin = values[i];
                if (values[i] > vmax) vmax = values[i];
            }
            
            triangleMesh = new PoTriangleMesh2D();
            // Geometry uses numPoints from the topology file while the values use the count from
            // the value file, so the two files must agree on the node count.
            triangleMesh.setGeometry( numPoints,  sx, sy, numFaces, vertices);
            triangleMesh.addValuesSet(0, values);
                        
        }
        catch (Exception e)
        {
            // Any read failure is printed and null is returned, so the caller never receives a
            // partly built mesh.
            System.err.println(e.toString());            
            triangleMesh = null;
        }

        
        return triangleMesh;
    }
}
