/*
 * Builds a 32x32x30 cartesian grid whose x and y coordinates are computed on a regular 625-unit
 * spacing, while its z coordinates and five scalar fields are read from separate text files, then
 * shows it in an examiner viewer. start must create m_mesh before calling read_topologie, because
 * that method calls setGeometry on it. It then fills the shared values array with one read_value
 * call per data set before handing the sets to the mesh. Every array uses the same flat index
 * i*NUM_X*NUM_Z + j*NUM_Z + k, so k, the z layer, varies fastest in memory.
 */
package brivilix.mesh.advanced.Meteorology;

import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.nodes.PoCartesianGrid3D;
import com.calnedor.util.AsciiStreamReader;

import java.awt.BorderLayout;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import brivilix.mesh.advanced.meshViewer.MeshViewer;

import util.Example;

/**
 * We add 5 scalar data sets and a vector data set to a 32x32x30 cartesian mesh.           
 */
public class Main 
extends Example
{
    /**
     * There are five data sets, matching the five read_value calls and the five entries of
     * datasetName in start.
     */
    private static final int NUM_DATASET=5;
    private static final int NUM_X=32;
    private static final int NUM_Y=32;
    private static final int NUM_Z=30;
    
    // member data
    private PoCartesianGrid3D m_mesh; 
    /**
     * These are shared buffers: each read_value call fills one row, and start combines rows 2 to 4
     * into vec.
     */
    private float[][] values = new float[NUM_DATASET][NUM_X*NUM_Y*NUM_Z]; 
    private SbVec3f[] vec   = new SbVec3f [NUM_X*NUM_Y*NUM_Z];   
    private MeshViewer m_meshViewer;
    
    // -*********************************************
    
    public static void main(String argv[]) 
    { new Main().demoMain("Meteorology"); }
    
    // -*********************************************
    
    public void
    start()
    {
        
        // check if data files were installed
        String omeroot = SoPreferences.getValue("OIVJHOME");
        // Only this one file is checked; if it is missing, the JVM exits with status 1.
        File data = new File(omeroot+"/data/brivilix/poi3the32.txt");
        if ( !data.exists() )
        {
            System.err.println("Data file not found or not installed.");
            System.err.println("You may need to download the optional BriviLix data files.");
            System.exit(1);
        }
        
        // data path  
        String root = omeroot+"/data/brivilix/";
        
        // data description
        String[] datasetName = {"the","ect","vect->u","vect->v","vect->w"}; 
        
        // -* create the mesh (topological structure is inter-planes and intra-planes)*/          
        m_mesh =  new PoCartesianGrid3D();
        
        // -* read geometry */
        read_topologie(root+"poi3z32.txt");
        
        // -* read values (5 data set) */
        read_value(root+"poi3the32.txt",0);
        // The second argument selects the row of values that the file fills, in the same order as
        // datasetName.
        read_value(root+"poi3ect32.txt",1);
        read_value(root+"poi3u32.txt",2);
        read_value(root+"poi3v32.txt",3);
        read_value(root+"poi3w32.txt",4);
        
        // add values set
        for(int i=0;i<NUM_DATASET;i++)
            m_mesh.addValuesSet(i,values[i],datasetName[i]);
        
        // add the vector 
        for(int i=0;i<NUM_X;i++)
            for(int j=0;j<NUM_Y;j++)
                for(int k=0;k<NUM_Z;k++)
                    vec[i*NUM_X*NUM_Z+j*NUM_Z+k] = new  SbVec3f(values[2][i*NUM_X*NUM_Z+j*NUM_Z+k],
                                                                values[3][i*NUM_X*NUM_Z+j*NUM_Z+k],
                                                                values[4][i*NUM_X*NUM_Z+j*NUM_Z+k]);
        // Each vec entry filled above takes u, v and w from data sets 2, 3 and 4 at the same flat
        // index; for example i=1, j=2, k=3 gives 960+60+3 = 1023.
        m_mesh.addVecsSet(0,vec);
        //--------------------------------
        System.out.println("End reading file. Creating Scene graph.");
        // show the mesh with MeshViewer
        m_meshViewer = new MeshViewer();
        m_meshViewer.setCourtesyTitle("by courtesy of Meteo-France");
        // show builds the scene for the grid and returns the viewer whose component is added
        // below.
        IViewerExaminer viewer = m_meshViewer.show(m_mesh);
        
        //  get the viewer component
        setLayout(new BorderLayout());
        add(viewer.getComponent());
        
    } 
    
    public void
    stop()
    {
        m_meshViewer.stop();
    }
    
    private void
    read_topologie(String src)
    {
        // that topology is that same in every case
        // so we build it directly
        //--------------------------------------
        float[] coord_x = new float[NUM_X*NUM_Y*NUM_Z];
        float[] coord_y = new float[NUM_X*NUM_Y*NUM_Z];
        float[] coord_z = new float[NUM_X*NUM_Y*NUM_Z];
        float ii = 0;
        // The x and y spacing is fixed at 625, so node i along x sits at i*625, running from 0 up
        // to 31*625 = 19375.
        float dx = 625; float dy = 625; 
        //--coord_x---                                        
        ii = 0;
        // ii advances only after every j and k for the current i, so all nodes in one x column
        // share the same coordinate.
        for(int i=0;i<NUM_X;i++)
        {      
            for(int j=0;j<NUM_Y;j++)
                for(int k=0;k<NUM_Z;k++)
                    coord_x[i*NUM_X*NUM_Z+j*NUM_Z+k] = ii;
            ii = ii + dx;  
        }
        //--coord_y---                                        
        ii = 0;
        // Here the outer loop runs over y, so loop variable i fills the j position of the index,
        // keeping the same layout as coord_x.
        for(int i=0;i<NUM_Y;i++)
        {      
            for(int j=0;j<NUM_X;j++)
                for(int k=0;k<NUM_Z;k++)
                    coord_y[j*NUM_X*NUM_Z+i*NUM_Z+k] = ii;
            ii = ii + dy;  
        }
        
        //--------------------------------------
        
        // that file contain the value of z_coord
        System.out.println("start reading geometry file "+src+" : "+ 
                           NUM_X+" "+NUM_Y+" "+NUM_Z);
        
        URL url = MeshViewer.getURL(src);    
        if (url==null)
        {
            System.out.println("file "+src+" not found");
            System.exit(1);
        }
        
        try
        {
            InputStream inputStream = url.openStream();
            AsciiStreamReader stream = new AsciiStreamReader(inputStream);
            
            // The file lists z values with x varying fastest, then y, then z; the loops read in
            // that order, while the index they store to keeps k fastest, reordering the values as
            // they are read.
            for(int k=0;k<NUM_Z;k++)
            {
                for(int j=0;j<NUM_Y;j++)
                {            
                    for(int i=0;i<NUM_X;i++)
                        coord_z[i*NUM_X*NUM_Z+j*NUM_Z+k] = stream.readNextFloat();
                }
            }                                        
            
            inputStream.close();
            
            // Geometry is set only after every z value has been read; a read exception skips this
            // call and is only printed, leaving the mesh without geometry.
            m_mesh.setGeometry(NUM_X,NUM_Y,NUM_Z,coord_x,coord_y,coord_z);
            
        }
        catch (Exception e) { e.printStackTrace();}           
    }
    
    
    private void
    read_value(String src, int dataset_id)
    {
        // A missing value file ends the JVM with status 1 rather than leaving that data set empty.
        URL url = MeshViewer.getURL(src);    
        if (url==null)
        {
            System.out.println("file "+src+" not found");
            System.exit(1);
        }
        
        try
        {
            System.out.println("Start reading file "+src+"...");
            
            InputStream inputStream = url.openStream();
            AsciiStreamReader stream = new AsciiStreamReader(inputStream);
            
            // The value files use the same ordering as the z file, so each value lands at the same
            // flat index as its node's coordinates.
            for(int k=0;k<NUM_Z;k++)
            {
                for(int j=0;j<NUM_Y;j++)
                {            
                    for(int i=0;i<NUM_X;i++)
                    {
                        float value = stream.readNextFloat();
                        values[dataset_id][i*NUM_X*NUM_Z+j*NUM_Z+k] = value;
                    }
                }
            }
            
            inputStream.close();
        }
        catch (Exception e) { e.printStackTrace();}           
    }
}
