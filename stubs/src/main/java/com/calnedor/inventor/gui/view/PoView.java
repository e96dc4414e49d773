/*
 * Stand-in for the calnedor toolkit's PoView (the toolkit's own class cannot be had): a view that
 * sets the viewport and camera of the scene that follows it.
 */
package com.calnedor.inventor.gui.view;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;

public class PoView extends PoBaseView {

    protected PoView(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public PoView() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoView.class));
        viewportSize.setValue(1f, 1f);
    }
}
