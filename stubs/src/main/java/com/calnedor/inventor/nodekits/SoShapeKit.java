/*
 * Stand-in for the calnedor toolkit's SoShapeKit (the toolkit's own class cannot be had): a node
 * kit of a shape with its appearance, transform and shape properties, kept as its parts (child
 * nodes) in the order of its catalog; the shape part is a cube until another shape is set.
 */
package com.calnedor.inventor.nodekits;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.nodekits.KitParts.Part;
import com.calnedor.inventor.nodes.SoNode;

public class SoShapeKit extends SoSeparatorKit {

    static final Part[] CATALOG = {
        new Part("pickStyle", "nodes.SoPickStyle"),
        new Part("appearance", "nodekits.SoAppearanceKit"),
        new Part("units", "nodes.SoUnits"),
        new Part("transform", "nodes.SoTransform"),
        new Part("texture2Transform", "nodes.SoTexture2Transform"),
        new Part("materialBinding", "nodes.SoMaterialBinding"),
        new Part("normalBinding", "nodes.SoNormalBinding"),
        new Part("textureCoordinateBinding", "nodes.SoTextureCoordinateBinding"),
        new Part("shapeHints", "nodes.SoShapeHints"),
        new Part("coordinate3", "nodes.SoCoordinate3"),
        new Part("coordinate4", "nodes.SoCoordinate4"),
        new Part("normal", "nodes.SoNormal"),
        new Part("textureCoordinate2", "nodes.SoTextureCoordinate2"),
        new Part("localTransform", "nodes.SoTransform"),
        new Part("shape", "nodes.SoShape", "nodes.SoCube"),
    };

    protected SoShapeKit(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoShapeKit() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoShapeKit.class));
        getPart("shape", true);
    }

    @Override
    public boolean setPart(String partName, SoNode node) {
        return KitParts.setPart(this, CATALOG, partName, node);
    }

    /** The part; when it is missing and makeIfNeeded, a new node of the part's default kind. */
    @Override
    public SoNode getPart(String partName, boolean makeIfNeeded) {
        return KitParts.getPart(this, CATALOG, partName, makeIfNeeded);
    }
}
