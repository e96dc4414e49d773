/*
 * Stand-in for the calnedor toolkit's SoAppearanceKit (the toolkit's own class cannot be had): a
 * node kit of the properties that give shapes their look, kept as its parts (child nodes):
 * lightModel, environment, drawStyle, material, complexity, texture2, font.
 */
package com.calnedor.inventor.nodekits;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.nodekits.KitParts.Part;
import com.calnedor.inventor.nodes.SoNode;

public class SoAppearanceKit extends SoBaseKit {

    static final Part[] CATALOG = {
        new Part("lightModel", "nodes.SoLightModel"),
        new Part("environment", "nodes.SoEnvironment"),
        new Part("drawStyle", "nodes.SoDrawStyle"),
        new Part("material", "nodes.SoMaterial"),
        new Part("complexity", "nodes.SoComplexity"),
        new Part("texture2", "nodes.SoTexture2"),
        new Part("font", "nodes.SoFont"),
    };

    protected SoAppearanceKit(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoAppearanceKit() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoAppearanceKit.class));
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
