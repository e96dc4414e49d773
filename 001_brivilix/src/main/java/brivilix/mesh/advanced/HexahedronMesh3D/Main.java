/*
 * Loads a hexahedron mesh with five scalar values per node from a text file and shows it in an
 * examiner viewer placed inside this component. start checks that the optional data files are
 * installed, finds the mesh file, builds the mesh through initMesh and passes it to a MeshViewer,
 * whose viewer component then fills the layout. stop shuts down the MeshViewer held in
 * m_meshViewer, so it relies on start having reached that point.
 */
package brivilix.mesh.advanced.HexahedronMesh3D;

import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.nodes.PoHexahedronMesh3D;
import com.calnedor.util.AsciiStreamReader;

import java.awt.BorderLayout;
import java.io.File;
import java.net.URL;

import brivilix.mesh.advanced.meshViewer.MeshViewer;

import util.Example;

/**
 * In this example, we want to visualize a hexahedron mesh with 
 * five scalar data sets and one vector data set.
 */
public class Main 
extends Example
{
    private MeshViewer m_meshViewer;
    
    // ----------------------------------------------------------------------
    
    public static void main(String argv[]) 
    { new Main().demoMain("Hexahedron Mesh 3D"); }
    
    // ----------------------------------------------------------------------
    
    public void
    start()
    {
        // OIVJHOME is the installation root that every data path below is built from.
        String omeroot = SoPreferences.getValue("OIVJHOME");
        
        // check if data files were installed
        File data = new File(omeroot+"/data/brivilix/poi3u32.txt");
        // This one file serves as the sign that the optional data set is installed; if it is
        // missing, the whole JVM exits with status 1.
        if ( !data.exists() )
        {
            System.err.println("Data file not found or not installed.");
            System.err.println("You may need to download the optional BriviLix data files.");
            System.exit(1);
        }
        
        // read the mesh
        URL url = MeshViewer.getURL(omeroot+"/data/brivilix/TURBO.DAT");
        // A null URL, or a null mesh from a read failure, ends start without adding anything to
        // the component.
        if (url==null) return;
        PoHexahedronMesh3D mesh = initMesh(url);
        if (mesh==null) return;
        
        // show the mesh
        m_meshViewer = new MeshViewer();
        m_meshViewer.setCourtesyTitle("by courtesy of Turbomeca");
        // show builds the scene for the mesh and returns the examiner viewer whose AWT component
        // is added below.
        IViewerExaminer viewer = m_meshViewer.show(mesh);
        
        //  get the viewer component
        setLayout(new BorderLayout());
        add(viewer.getComponent());
    }
    
    public void
    stop()
    {
        m_meshViewer.stop();
    }
    
    
    //HexahedronMesh
    private PoHexahedronMesh3D
    initMesh(URL url)
    {
        // mesh stays null unless the whole file is read, so a read exception is printed and null
        // is returned; an exception after construction returns a partly filled mesh.
        PoHexahedronMesh3D mesh = null;
        try
        {
            System.out.println("Reading file  "+url.getFile());
            // The text is read token by token: element count h, node count n, then 8 node indices
            // per hexahedron, then x y z for each node, then 5 values for each node.
            AsciiStreamReader stream = new AsciiStreamReader(url.openStream());
            
            //read the number of elements, the number of nodes
            int h = stream.readNextInt();
            int n = stream.readNextInt();
            
            //read the mesh
            System.out.println("Reading "+h+" hexahedrons and "+
                               n+" nodes coordinates");
            // There are eight corner indices per hexahedron, stored flat; for example h=2 gives 16
            // ints, and element e uses il[8e] to il[8e+7].
            int[] il=new int[h*8];
            for(int i=0;i<h*8;i++)
                il[i] = stream.readNextInt();
            
            // read the coordinates
            float[] x=new float[n];
            float[] y=new float[n];
            float[] z=new float[n];
            for(int i=0;i<n;i++)
            {
                x[i] = stream.readNextFloat();
                y[i] = stream.readNextFloat();
                z[i] = stream.readNextFloat();
            }
            
            //read the data sets values
            int nbdata = 5;
            System.out.println("Reading "+nbdata+" data set values");
            // The file interleaves values by node (all five for node 0, then all five for node 1),
            // so the inner loop over k splits them into one array per data set.
            float[][] v = new float[nbdata][n];
            for(int i=0;i<n;i++)
                for(int k=0;k<nbdata;k++)
                    v[k][i] = stream.readNextFloat();
            
            System.out.println("End reading file. Creating Scene graph.");
            
            //create the mesh 
            mesh = new PoHexahedronMesh3D();
            //set the geometry
            mesh.setGeometry(n,x,y,z,h,il);
            
            //add scalar data set
            String[] datasetName={"density","momentum U","momentum V","momentum "+
                                  "W","enthalpy"};
            // Index i pairs v[i] with datasetName[i], so both arrays must hold nbdata entries.
            for(int i=0;i<nbdata;i++)
                mesh.addValuesSet(i,v[i],datasetName[i]);
            
            //add the vectoriel data set
            SbVec3f[] val = new SbVec3f[n];
            // Each node's vector is built from the momentum U, V and W scalars, which are data
            // sets 1 to 3.
            for(int i=0;i<n;i++)
                val[i] = new SbVec3f(v[1][i],v[2][i],v[3][i]);
            mesh.addVecsSet(0,val); 
            
        }
        catch (Exception e) {e.printStackTrace();}
        return mesh;
    }    
}
