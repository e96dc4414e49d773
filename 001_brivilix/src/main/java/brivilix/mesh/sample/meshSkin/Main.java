/*
 * Draws the outer skin of a tetrahedral mesh, coloured by one node value set through a five-level
 * colour mapping. start reads the mesh with readFile, takes the minimum and maximum of value set 0
 * and spaces five levels evenly between them. It attaches those levels to the colours of a
 * PoNonLinearDataMapping2, then groups the mapping, the mesh and a PoMeshSkin in traversal order.
 * readFile walks one ASCII file whose sections must be read in sequence, and returns null on any
 * failure so that start stops before setting a scene.
 */
package brivilix.mesh.sample.meshSkin;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.data.PbMesh;
import com.calnedor.brivilix.data.PoMesh;
import com.calnedor.brivilix.data.PoMeshSkin;
import com.calnedor.brivilix.nodes.PoNonLinearDataMapping2;
import com.calnedor.brivilix.nodes.PoTetrahedronMesh3D;
import com.calnedor.util.AsciiStreamReader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.InputStream;
import java.net.URL;

import brivilix.mesh.sample.MeshViewer;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example
{
    /**
     * Created in start and disposed in stop.
     */
    private IViewerExaminer myViewer;

    public static void main( String[] args )
    {
        new Main().demoMain("Mesh Skin");
    }

    public void start()
    {
        // The viewer exists before reading, so stop still has something to dispose when the mesh
        // cannot be loaded.
        myViewer = ViewerComponentsFactory.createViewerExaminer();
        //Reads the mesh
        String basicDir = SoPreferences.getValue("OIVJHOME");
        final PoTetrahedronMesh3D mesh = readFile(basicDir+"/data/mesh/MESH_TETR.DAT");
        if (mesh==null)
            return;

        // gets min and max values
        final PbMesh pbMesh = mesh.getMesh();
        // These are the bounds of value set 0, which readFile fills from the first value section
        // of the file.
        float min=pbMesh.getMinValuesSet(0);
        float max=pbMesh.getMaxValuesSet(0);
        
       SbColor[] colors = 
                        {    new SbColor(0,0,1),
                             new SbColor(0,1,1),
                             new SbColor(0,1,0),
                             new SbColor(1,1,0),
                             new SbColor(1,0,0) };
        // There is one level per colour, with step (max-min)/4. Example: min -1 and max 3 give
        // step 1 and levels -1, 0, 1, 2, 3.
        float[] values=new float[colors.length];
        values[0]=min;
        for (int i=1; i<values.length; i++)
          values[i]=values[i-1]+(max-min)/(values.length-1);
        
        PoNonLinearDataMapping2 mapping = new PoNonLinearDataMapping2();
        // The level values and the colours are matched by position, so both arrays must have the
        // same length.
        mapping.type.setValue(PoNonLinearDataMapping2.Types.LINEAR_PER_LEVEL);

        // set mapping colors (blue at min to red at max)
        mapping.color.setValues(0, colors);

        // set level
        mapping.value.setValues(0, values);

        PoMeshSkin meshSkin=new PoMeshSkin();
        // Index 0 must match the set added in readFile. COLOR_MAPPING makes the skin take its
        // colours from the mapping node placed earlier in the group.
        meshSkin.valuesIndex.setValue(0);
        meshSkin.coloringType.setValue(PoMesh.ColoringTypes.COLOR_MAPPING);

        // Order matters because children are traversed in sequence: the mapping and the mesh have
        // to come before the skin that reads them.
        SoGroup group=new SoGroup();
        group.addChild(mapping);
        group.addChild(mesh);
        group.addChild(meshSkin);
        
        myViewer.setSceneGraph(group);     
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
     * Returns a mesh with its geometry and value set 0, or null when the URL is not found or any
     * read throws.
     */
    private synchronized PoTetrahedronMesh3D readFile(String filename)
    {
        URL url=MeshViewer.getURL(filename);
        if (url==null)
        {
            return null;
        }
        
        // Reads the file
        // Reads the tetrahedral mesh
        InputStream is=null;
        AsciiStreamReader asr=null;
        try
        {
         is = url.openStream();
         asr = new AsciiStreamReader(is);
         // The header is the node count, then the tetrahedron count; every later section is sized
         // from these two numbers.
         final int nbPoints = asr.readNextInt();
         final int nbTetrahedras = asr.readNextInt();
         System.out.println("Reading "+nbTetrahedras+" tetahedrons and "+nbPoints+" nodes");
         // positions
         float[] xPos = new float[nbPoints];
         float[] yPos = new float[nbPoints];
         float[] zPos = new float[nbPoints];
         // Positions are stored as x, y, z triples, one per node.
         for (int i = 0; i < nbPoints; i++)
         {
                xPos[i] = asr.readNextFloat();
                yPos[i] = asr.readNextFloat();
                zPos[i] = asr.readNextFloat();
         }
         System.out.println("reading nodes vectors");
         // displacements
         SbVec3f displacements[] = new SbVec3f[nbPoints]; 
         // A three-float vector per node follows; reading it advances the stream to the value
         // sections.
         for (int i = 0; i < nbPoints; i++)
           {
             final float x=asr.readNextFloat();
             final float y=asr.readNextFloat();
             final float z=asr.readNextFloat();
             displacements[i]=new SbVec3f(x,y,z);
          }
         System.out.println("reading value");
         // values
         float value[][] = new float[4][nbPoints];
         for (int i = 0; i < nbPoints; i++)
            value[0][i] = asr.readNextFloat();
         for (int i = 0; i < nbPoints; i++)
            value[1][i] = asr.readNextFloat();
         for (int i = 0; i < nbPoints; i++)
            value[2][i] = asr.readNextFloat();
         for (int i = 0; i < nbPoints; i++)
            value[3][i] = asr.readNextFloat();
         // One int per node is read and discarded to pass the last section before the tetrahedron
         // indices.
         for (int i = 0; i < nbPoints; i++)
            asr.readNextInt();
         System.out.println("reading tetahedrons nodes indices");
         // nodes indccies
         int indicies[] = new int[nbTetrahedras * 4];
         // Four indices per tetrahedron are read per step: with 2 tetrahedra, i takes 0 and 4 and
         // fills all 8 entries.
         for (int i = 0; i < nbTetrahedras * 4; i += 4)
           {
            indicies[i] = asr.readNextInt();
            indicies[i + 1] = asr.readNextInt();
            indicies[i + 2] = asr.readNextInt();
            indicies[i + 3] = asr.readNextInt();
         }
         System.out.println("End reading mesh.");
         final PoTetrahedronMesh3D mesh = new PoTetrahedronMesh3D();
         // setGeometry takes the node count, the per-axis coordinate arrays, the tetrahedron count
         // and the flat index array of four entries per tetrahedron.
         mesh.setGeometry(nbPoints, xPos, yPos, zPos, nbTetrahedras,
                            indicies);
         mesh.addValuesSet(0, value[0]);
         
         return mesh;
        } catch (Exception e)
        {
            // The error text goes to standard error, and control falls through to return null.
            System.err.println(e.toString());
            
        }
        
        return null;
    }
    
}
