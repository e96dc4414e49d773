/*
 * Renders a volume loaded from a file and outlines its extent with a red wireframe box. start
 * places the volume data, a transfer function and the volume render node in one separator, then
 * reads the data's extent and passes it to makeBBox. The separator of unlit, unpickable lines that
 * makeBBox returns is appended after the render node. stop disposes of the viewer created in
 * start.
 */
package inventor.sample.annotation3D_BBox;

import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.nodes.SoDrawStyle;
import com.calnedor.inventor.nodes.SoIndexedLineSet;
import com.calnedor.inventor.nodes.SoLightModel;
import com.calnedor.inventor.nodes.SoPickStyle;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoVertexProperty;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.velmeto.nodes.SoVolumeData;
import com.calnedor.velmeto.nodes.SoVolumeRender;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {

    private IViewerExaminer myViewer;

    /**
     * The returned separator keeps the light model, pick style and draw style to the box alone.
     * BASE_COLOR draws the lines in the given color without lighting, and UNPICKABLE lets picks
     * pass through the outline.
     */
    SoSeparator makeBBox(SbBox3f bbox, SbColor color, float lineWidth) {
        final SoLightModel lightModel = new SoLightModel();
        lightModel.model.setValue(SoLightModel.Models.BASE_COLOR);
        final SoDrawStyle drawStyle = new SoDrawStyle();
        drawStyle.lineWidth.setValue(lineWidth);

        SoPickStyle pickStyle = new SoPickStyle();
        pickStyle.style.setValue(SoPickStyle.Styles.UNPICKABLE);

        // getBounds returns the minimum corner followed by the maximum corner, each as x, y, z.
        float[] boundsf = bbox.getBounds();

        final float minX = boundsf[0];
        final float minY = boundsf[1];
        final float minZ = boundsf[2];
        final float maxX = boundsf[3];
        final float maxY = boundsf[4];
        final float maxZ = boundsf[5];


        SoVertexProperty vertexProp = new SoVertexProperty();

        // Vertices 0 to 3 go round the min-z face and 4 to 7 repeat them on the max-z face, so
        // vertex i and vertex i + 4 share x and y.
        vertexProp.vertex.set1Value(0, new SbVec3f(minX, minY, minZ));
        vertexProp.vertex.set1Value(1, new SbVec3f(maxX, minY, minZ));
        vertexProp.vertex.set1Value(2, new SbVec3f(maxX, maxY, minZ));
        vertexProp.vertex.set1Value(3, new SbVec3f(minX, maxY, minZ));
        vertexProp.vertex.set1Value(4, new SbVec3f(minX, minY, maxZ));
        vertexProp.vertex.set1Value(5, new SbVec3f(maxX, minY, maxZ));
        vertexProp.vertex.set1Value(6, new SbVec3f(maxX, maxY, maxZ));
        vertexProp.vertex.set1Value(7, new SbVec3f(minX, maxY, maxZ));


        vertexProp.orderedRGBA.set1Value(0, color.getPackedValue());

        // Each -1 ends a polyline; repeating the first index closes each face loop (4 edges each),
        // and the pairs i, i + 4 add the four connecting edges, 12 edges in all.
        final int[] lines = new int[]{
            0, 1, 2, 3, 0, -1,
            4, 5, 6, 7, 4, -1,
            0, 4, -1,
            1, 5, -1,
            2, 6, -1,
            3, 7
        };

        SoIndexedLineSet ils = new SoIndexedLineSet();
        ils.vertexProperty.setValue(vertexProp);
        ils.coordIndex.setValues(0, lines);

        final SoSeparator root = new SoSeparator();

        root.addChild(lightModel);
        root.addChild(pickStyle);
        root.addChild(drawStyle);
        root.addChild(ils);

        return root;
    }

    @Override
    public void start() {
        myViewer = ViewerComponentsFactory.createViewerExaminer();

        SoVolumeData vData = new SoVolumeData();
        vData.fileName.setValue("$OIVJHOME/data/velmeto/SYN_64.VOL");

        SoTransferFunction transfFunc = new SoTransferFunction();
        transfFunc.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.BLUE_WHITE_RED);
        // actualColorMap holds RGBA floats, so index 3 is the alpha of the first entry; setting it
        // to 0 makes the lowest data values fully transparent.
        transfFunc.actualColorMap.set1Value(3, 0.0f);

        SoVolumeRender volumeRender = new SoVolumeRender();

        SoSeparator root = new SoSeparator();

        
        root.addChild(vData);
        root.addChild(transfFunc);
        root.addChild(volumeRender);
        
        // The extent is read after fileName is set, so the box follows the bounds of the loaded
        // volume.
        SbBox3f bounds = vData.extent.getValue();
        SoSeparator bboxNode = makeBBox(bounds, new SbColor(1.0F, 0.0F, 0.0F), 2.0F);
        root.addChild(bboxNode);

        myViewer.setSceneGraph(root);
        myViewer.viewAll();

        
        Component myViewerComp = myViewer.getComponent();
        myViewerComp.setPreferredSize(new Dimension(600, 500));
        setLayout(new BorderLayout());
        add(myViewerComp);
    }

    @Override
    public void stop() {
        myViewer.dispose();
    }


    public static void main(String[] args) {
        Example viewerExample = new Main();
        viewerExample.demoMain("Bounding Box");
    }
}
