/*
 * Builds a polar 2D grid demo from computed data rather than files. compute_geometry_and_val fills
 * radius and angle arrays, derives four datasets from them, sets the geometry and attaches the
 * values. After that, start shows dataset 1 in a MeshViewer.
 */
package brivilix.mesh.advanced.PolarGrid2D;

import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.brivilix.nodes.PoPolarGrid2D;

import java.awt.BorderLayout;

import brivilix.mesh.advanced.meshViewer.MeshViewer;

import util.Example;

public class Main extends Example {
    /**
     * Multiplying a degree count by this gives the radian angles that Math.cos and Math.sin take
     * below.
     */
    private static final float ONE_DEGREE=0.0174532925199433f;
    private static final int NUM_DATASET = 4;
    private PoPolarGrid2D m_mesh;
    private MeshViewer m_meshViewer;

    public static void main(String[] args) {
        new Main().demoMain("PoPolarGrid2D");
    }

    @Override
    public void start() {
        m_mesh = new PoPolarGrid2D();
        compute_geometry_and_val();
        m_meshViewer = new MeshViewer();
        m_meshViewer.setDatasetIndex(1);
        IViewerExaminer viewer = m_meshViewer.show(m_mesh);
        // add viewer
        setLayout(new java.awt.BorderLayout());
        add(viewer.getComponent());
    }

    @Override
    public void stop() {
        m_meshViewer.stop();
    }


    private void compute_geometry_and_val() {

        int dimX=20;
        int dimY=36;

        float radius[]=new float[dimX];
        float angle[]=new float[dimY];

        float radiusMax=0.5f;
        // With radiusMax 0.5 and 20 radii, the radii start at 0.025 and step by (0.5 - 0.025) / 19
        // = 0.025, reaching about 0.5 at index 19 after float summation.
        float radiusMin=radiusMax/dimX;
        float radiusStep=(radiusMax-radiusMin)/(dimX-1);
        radius[0]=radiusMin;
        for (int i=1;i<dimX;i++){
            radius[i]=radius[i-1]+radiusStep;
        }

        float thetaMax=280.0f*ONE_DEGREE;
        float thetaMin=0.0f*ONE_DEGREE;
        // 36 angles span 0 to 280 degrees, so each step is 280 / 35 = 8 degrees.
        float thetaStep=(thetaMax-thetaMin)/(dimY-1);
        angle[0] =thetaMin;
        for (int i=1;i<dimY;i++) {
            angle[i] = angle[i - 1] + thetaStep;
        }

        float[][] val=new float[NUM_DATASET][dimX*dimY];
        for(int i=0;i<dimX;i++){
            for(int j=0;j<dimY;j++){
                // Values are stored radius-major at i*dimY+j, so the 36 angle values of one radius
                // sit next to each other; the three loops below use the same layout.
                val[0][i*dimY+j]=radius[i]+(float) Math.cos(angle[j]);
            }
        }
        for(int i=0;i<dimX;i++){
            for(int j=0;j<dimY;j++){
                val[1][i*dimY+j]=radius[i]+(float) Math.sin(angle[j]);
            }
        }
        for(int i=0;i<dimX;i++){
            for(int j=0;j<dimY;j++){
                val[2][i*dimY+j]=(float) Math.exp(-radius[i])*(float) Math.sin(angle[j])*(float) Math.cos(angle[j]);
            }
        }
        for(int i=0;i<dimX;i++){
            for(int j=0;j<dimY;j++){
                val[3][i*dimY+j]=(float) Math.exp(-radius[i])*(float) Math.sin(angle[j])+(float) Math.cos(angle[j]);
            }
        }

        // define mesh
        m_mesh.setGeometry(dimX,dimY,radius,angle);


        for (int i = 0; i < NUM_DATASET; i++) {
            m_mesh.addValuesSet(i, val[i]);
        }
    }
}
