/*
 * Stand-in for the calnedor toolkit's PoSceneView (the toolkit's own class cannot be had): a view
 * that renders its own scene part with its own camera in its viewport, with a border when
 * isBorderVisible.
 */
package com.calnedor.inventor.gui.view;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFBool;

public class PoSceneView extends PoBaseView {

    public final SoSFBool isBorderVisible;

    protected PoSceneView(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        isBorderVisible = ObjectManager.getManagedObjectFor(SoSFBool.class,
                getFieldHandle(getNativeResourceHandle(), "isBorderVisible"));
    }

    public PoSceneView() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoSceneView.class));
        viewportSize.setValue(1f, 1f);
    }
}
