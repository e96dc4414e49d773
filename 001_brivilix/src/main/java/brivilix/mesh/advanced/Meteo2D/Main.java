package brivilix.mesh.advanced.Meteo2D;

import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.nodes.PoDomain;
import com.calnedor.brivilix.nodes.PoRegularCartesianGrid2D;
import com.calnedor.util.AsciiStreamReader;

import java.awt.BorderLayout;
import java.net.URL;

import brivilix.mesh.advanced.meshViewer.MeshViewer;

import util.Example;

/**
Create a PoRegularCartesianGrid2D and add scalar data sets and 
a vectoriel data set to it. 
The data set of index 3 will be viewed because that index is given
to the MeshViewer with setDatasetIndex method.
*/
public class Main 
extends Example
{
    private PoRegularCartesianGrid2D m_mesh; 
    private int m_numDataset;
    private float[][] values;
    private SbVec3f[] vec;
    private MeshViewer m_meshViewer;
    
    
    // ----------------------------------------------------------------------
    
    public static void main(String argv[]) 
    { new Main().demoMain("Meteo 2D"); }
    
    // ----------------------------------------------------------------------
    
    public void
    start()
    {
        
        m_mesh = new PoRegularCartesianGrid2D();
        
        // read the mesh file
        String omeroot = SoPreferences.getValue("OIVJHOME");
        read_mesh(omeroot+"/data/brivilix/METEO2D.DAT");

        // add values sets
        String[] datasetName = {"the","ect","vect->u","vect->v","vect->w"};
        // m_numDataset comes from the file but there are only five names, so a file with more than
        // five sets would overrun datasetName.
        for(int i=0;i<m_numDataset;i++)
            m_mesh.addValuesSet(i,values[i],datasetName[i]);
        m_mesh.addVecsSet(0,vec);
        
        // set mesh domain
        PoDomain domain = new PoDomain();
        domain.min.setValue( new SbVec3f(0,0,0) );
        // The domain box matches the fixed 0..50 geometry extent; z runs 0..1 since the grid is
        // flat.
        domain.max.setValue( new SbVec3f(50,50,1) );

        // show the mesh with MeshViewer
        m_meshViewer = new MeshViewer();
        m_meshViewer.setCourtesyTitle("by courtesy of Meteo-France");
        // Index 3 is the fourth scalar set, named "vect->v".
        m_meshViewer.setDatasetIndex(3);
        IViewerExaminer viewer = m_meshViewer.show(m_mesh,domain);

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
    read_mesh(String src)
    {
        URL url = MeshViewer.getURL(src);  
        if (url==null)
        {
            System.out.println("file "+src+" not found");
            // A missing file ends the program, since start uses values and vec without any check.
            System.exit(1);
        }
        
        try
        {
            System.out.println("Reading file  "+url.getFile());
            AsciiStreamReader stream = new AsciiStreamReader(url.openStream());
            
            //read the grid dimensions
            int nbx = stream.readNextInt();
            int nby = stream.readNextInt();
            
            // skip the x/y bounds, the geometry uses a fixed extent
            stream.readNextFloat();
            stream.readNextFloat();
            stream.readNextFloat();
            stream.readNextFloat();
            
            // The grid spans 0..50 in x and y whatever bounds the file holds, which matches the
            // 50x50 domain set in start.
            m_mesh.setGeometry(nbx,nby,0,0,50,50);
            
            //read the nb of data sets
            m_numDataset = stream.readNextInt();
            
            //read the data sets
            int n = nbx*nby;
            values = new float[m_numDataset][n];
            int i=0;
            
            // Each data set is stored whole in the file, nbx*nby values one after another, before
            // the next set begins.
            for(int k=0;k<m_numDataset;k++)
                for(i=0;i<n;i++)
                    values[k][i] = stream.readNextFloat();
            
            
            //read the vector nb of components
            stream.readNextInt();
            
            //read the vector data set
            vec = new SbVec3f[n];
            for(i=0;i<n;i++)
            {
                float v0  = stream.readNextFloat();
                float v1  = stream.readNextFloat();
                float v2 = stream.readNextFloat();
                vec[i] = new SbVec3f(v0,v1,v2);
            }
        }
        catch (Exception e) { e.printStackTrace();}
    }
}
