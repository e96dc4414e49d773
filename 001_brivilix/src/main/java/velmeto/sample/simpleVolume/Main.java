package velmeto.sample.simpleVolume;

import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.velmeto.nodes.SoVolumeData;
import com.calnedor.velmeto.nodes.SoVolumeRender;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example
{     
    /**
     * The viewer which displays the scene.
     */
    private IViewerExaminer myViewer;    
    
    /**
     * Main function.
     */
    public static void main(String[] args)
    {
        new Main().demoMain("SimpleVolume");
    }

    /**
     * Function called to start the example.
     *
     * This function fills the scene graph with nodes :
     * - A volume data
     * - A transfer function
     * - A volume render node
     */
    public void start()
    {    
        // Creates a viewer to display the scene graph.
        myViewer = ViewerComponentsFactory.createViewerExaminer();
        
        // Create a volume data.
        final int dimX = 10;
        final int dimY = 10;
        final int dimZ = 10;
        
        // Create a buffer which contains the data
        final int dataSize = dimX*dimY*dimZ;
        // One byte per voxel because the data type below is UNSIGNED_BYTE; 10*10*10 gives 1000
        // bytes.
        ByteBuffer buffer = ByteBuffer.allocateDirect(dataSize);
        // Byte order has no effect on single-byte values but keeps the buffer consistent with
        // multi-byte types.
        buffer.order(ByteOrder.nativeOrder());
        // Values wrap at 256, so voxel 300 holds 44; the put calls advance the position to the
        // buffer's end.
        for (int i=0;i<dataSize;i++)
            buffer.put( ((Integer)(i%256)).byteValue());

        // Create the volume.
        SoVolumeData volData = new SoVolumeData();
        // The dimensions must match the buffer size, dimX*dimY*dimZ bytes, or the volume would
        // read past the data.
        volData.data.setValue(new SbVec3i32(dimX,dimY,dimZ),
                new SbDataType(SbDataType.DataTypes.UNSIGNED_BYTE), buffer);
        // The extent spans -dim to +dim on each axis, so each voxel covers 2 units in world space.
        volData.extent.setValue(new SbBox3f(-dimX,-dimY,-dimZ,dimX,dimY,dimZ));
                
        // Create a predefined transfer function, and use it for rendering.
        SoTransferFunction transfer = new SoTransferFunction();
        transfer.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.STANDARD);        
        
        // Create a volume render node 
        SoVolumeRender volRender = new SoVolumeRender();
        
        // Fill the scene graph with the different nodes which constitute the
        // render scene.
        SoSeparator sceneGraph = new SoSeparator();
        // Order matters: the volume data and transfer function must come before the render node
        // that uses them.
        sceneGraph.addChild(volData);
        sceneGraph.addChild(transfer);
        sceneGraph.addChild(volRender);
        
        // Set this scene as the scene graph that the viewer will
        // display.
        myViewer.setSceneGraph(sceneGraph);
        
        // Display the volume 
        myViewer.viewAll();
             
        // The component is added with no constraint, so BorderLayout places it in the center.
        Component viewerComponent = myViewer.getComponent();
        viewerComponent.setPreferredSize(new Dimension(600, 500));
        this.setLayout(new BorderLayout());
        this.add(viewerComponent);
    }


    /**
     * Function called to stop the example.
     */
    public void stop()
    {
        // Releases the viewer created in start; calling stop before start would throw on the null
        // field.
        myViewer.dispose();
    }
    
    
}
