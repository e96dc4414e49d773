package inventor.mentor.textureFunctions;

import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSphere;
import com.calnedor.inventor.nodes.SoTexture2;
import com.calnedor.inventor.nodes.SoTexture2Transform;
import com.calnedor.inventor.nodes.SoTextureCoordinatePlane;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * This example uses texture functions to apply textures to objects
 * in three different ways:
 * <ul>
 * <li>By offsetting the texture, using an SoTexture2Transform node
 * <li>By scaling the texture, using an SoTextureCoordinatePlane node
 * <li>By changing the texture mapping, using different
 * SoTextureCoordinatePlane nodes
 * </ul>
 */
public class Main extends Example {

    private IViewerExaminer myViewer;

    /**
     * A stand-alone application.
     */
    public static void main(String[] args) {
        new Main().demoMain("Texture Functions");
    }

    @Override
    public void start() {
        myViewer = ViewerComponentsFactory.createViewerExaminer();
        
        // An SoTexture2 node specifies the texture for the scene
        final SoTexture2 myTexture = new SoTexture2();
        myTexture.filename.setValue("$OIVJHOME/data/textures/rgb/sillyFace.rgb");
        
        // All spheres are drawn white, so they get colored entirely
        // by the textures
        final SoMaterial myMaterial = new SoMaterial();
        myMaterial.diffuseColor.setValue(1.0f, 1.0f, 1.0f);
        
        // An SoTexture2Transform node offsets the texture
        // by a translation
        final SoTexture2Transform myTexTransform = new SoTexture2Transform();
        // Shifting by half a unit moves the image by half its width and height. The transform
        // stays in force for every later shape in myRoot, so all three spheres are shifted, not
        // just the first.
        myTexTransform.translation.setValue(0.5f, 0.5f);
        
        // The first sphere uses an SoTextureCoordinatePlane node to
        // map the texture images.
        // To scale the texture, its directionS and directionT fields
        // are set to 2.0.
        final SoTextureCoordinatePlane myTextPlane1 =
                new SoTextureCoordinatePlane();
        // A plane node sets the texture coordinates of the shapes after it in the separator. Here
        // S = 2*x and T = 2*y, so across a sphere of radius 1 (x from -1 to 1) S runs from -2 to 2
        // and the image repeats four times along each axis.
        myTextPlane1.directionS.setValue(new SbVec3f(2.0f, 0.0f, 0.0f));
        myTextPlane1.directionT.setValue(new SbVec3f(0.0f, 2.0f, 0.0f));
        
        // An SoTranslation node spaces the spheres apart from each other
        final SoTranslation myTranslation = new SoTranslation();
        myTranslation.translation.setValue(2.5f, 0.0f, 0.0f);
        
        // The second sphere also uses an SoTextureCoordinatePlane node to
        // map the texture images to the object.
        // Its directionS and directionT fields are set to correspond
        // to the X-Y plane.
        final SoTextureCoordinatePlane myTextPlane2 =
                new SoTextureCoordinatePlane();
        // Unit directions give one image repeat per unit of x and y, so the texture wraps twice
        // across the sphere's diameter of 2.
        myTextPlane2.directionS.setValue(new SbVec3f(1.0f, 0.0f, 0.0f));
        myTextPlane2.directionT.setValue(new SbVec3f(0.0f, 1.0f, 0.0f));
        
        // The third sphere also uses an SoTextureCoordinatePlane node,
        // but sets the directionS and directionT fields to 0.5.
        final SoTextureCoordinatePlane myTextPlane3 =
                new SoTextureCoordinatePlane();
        // S = 0.5*x and T = 0.5*y, so S spans only -0.5 to 0.5 over the sphere and one image
        // covers the whole diameter, which makes it look enlarged.
        myTextPlane3.directionS.setValue(new SbVec3f(0.5f, 0.0f, 0.0f));
        myTextPlane3.directionT.setValue(new SbVec3f(0.0f, 0.5f, 0.0f));
        
        final SoSeparator myRoot = new SoSeparator();
        // The SoTexture2 and SoMaterial nodes appear before all spheres
        myRoot.addChild(myTexture);
        // The material and texture set before the spheres apply to all three, because none of them
        // has its own separator.
        myRoot.addChild(myMaterial);
        
        // The SoTexture2Transform node is used in the first sphere
        myRoot.addChild(myTexTransform);
        
        // For the first sphere, the SoTextureCoordinatePlane
        // node (myTextPlane1) changes the way the texture is applied.
        // The directionS and directionT fields are set to 2.0
        myRoot.addChild(myTextPlane1);
        myRoot.addChild(new SoSphere());
        // Each translation adds to the ones before it in the same separator, so the second sphere
        // sits at x = 2.5 and the third at x = 5.0. The same node instance is added twice to get
        // that step twice.
        myRoot.addChild(myTranslation);
        
        // The myTextPlane2 node changes the texture mapping for the
        // second sphere
        myRoot.addChild(myTextPlane2);
        myRoot.addChild(new SoSphere());
        myRoot.addChild(myTranslation);
        
        // The myTextPlane3 node changes the texture mapping
        // for the third sphere
        myRoot.addChild(myTextPlane3);
        myRoot.addChild(new SoSphere());
        
        myViewer.setSceneGraph(myRoot);
        // viewAll is called after setSceneGraph so the camera frames all three spheres.
        myViewer.viewAll();
        
        Component myViewerPeer = myViewer.getComponent();
        myViewerPeer.setPreferredSize(new Dimension(600, 500));
        
        setLayout(new BorderLayout());
        add(myViewerPeer);
    }

    @Override
    public void stop() {
        // Releases the viewer created in start. Call it only after start has run.
        myViewer.dispose();
    }
}
