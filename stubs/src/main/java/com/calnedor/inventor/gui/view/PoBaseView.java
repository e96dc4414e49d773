/*
 * Stand-in for the calnedor toolkit's PoBaseView (the toolkit's own class cannot be had): the base
 * of the view kits, which render into the part of the window from viewportOrigin, of
 * viewportSize (fractions of the window). Their parts ("cameraKit.camera", "scene") are kept by
 * name.
 */
package com.calnedor.inventor.gui.view;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFVec2f;
import com.calnedor.inventor.nodekits.SoBaseKit;
import com.calnedor.inventor.nodes.SoNode;

import java.util.HashMap;
import java.util.Map;

public abstract class PoBaseView extends SoBaseKit {

    public final SoSFVec2f viewportOrigin;
    public final SoSFVec2f viewportSize;

    private final Map<String, SoNode> parts = new HashMap<>();

    protected PoBaseView(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        viewportOrigin = ObjectManager.getManagedObjectFor(SoSFVec2f.class,
                getFieldHandle(getNativeResourceHandle(), "viewportOrigin"));
        viewportSize = ObjectManager.getManagedObjectFor(SoSFVec2f.class,
                getFieldHandle(getNativeResourceHandle(), "viewportSize"));
    }

    @Override
    public boolean setPart(String partName, SoNode node) {
        if (node == null) {
            parts.remove(partName);
        } else {
            parts.put(partName, node);
        }
        notifyAuditors();
        return true;
    }

    /** The part set under that name, or null. */
    @Override
    public SoNode getPart(String partName, boolean makeIfNeeded) {
        return parts.get(partName);
    }
}
