/*
 * Stand-in for the calnedor toolkit's PoRectangle (the toolkit's own class cannot be had): the
 * rectangle of opposite corners p and q.
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.fields.SoSFVec2f;

public class PoRectangle extends PoBase {

    public final SoSFVec2f p;
    public final SoSFVec2f q;

    protected PoRectangle(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        p = ObjectManager.getManagedObjectFor(SoSFVec2f.class, getFieldHandle(getNativeResourceHandle(), "p"));
        q = ObjectManager.getManagedObjectFor(SoSFVec2f.class, getFieldHandle(getNativeResourceHandle(), "q"));
    }

    public PoRectangle() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoRectangle.class));
    }

    public PoRectangle(SbVec2f p, SbVec2f q) {
        this();
        this.p.setValue(p);
        this.q.setValue(q);
    }
}
