/*
 * Stand-in for the calnedor toolkit's PoItemLegend (the toolkit's own class cannot be had): a
 * legend in the rectangle from start to end, one box of color[i] and its name item[i] per item.
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.fields.SoMFColor;
import com.calnedor.inventor.fields.SoMFString;
import com.calnedor.inventor.fields.SoSFVec2f;

public class PoItemLegend extends PoBase {

    public final SoSFVec2f start;
    public final SoSFVec2f end;
    public final SoMFString item;
    public final SoMFColor color;

    protected PoItemLegend(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        start = ObjectManager.getManagedObjectFor(SoSFVec2f.class, getFieldHandle(getNativeResourceHandle(), "start"));
        end = ObjectManager.getManagedObjectFor(SoSFVec2f.class, getFieldHandle(getNativeResourceHandle(), "end"));
        item = ObjectManager.getManagedObjectFor(SoMFString.class, getFieldHandle(getNativeResourceHandle(), "item"));
        color = ObjectManager.getManagedObjectFor(SoMFColor.class, getFieldHandle(getNativeResourceHandle(), "color"));
    }

    public PoItemLegend(SbVec2f start, SbVec2f end, String[] item, SbColor[] color) {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoItemLegend.class));
        this.start.setValue(start);
        this.end.setValue(end);
        this.item.setValues(0, item);
        this.color.setValues(0, color);
    }
}
