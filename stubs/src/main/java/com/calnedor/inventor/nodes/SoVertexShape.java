/*
 * Stand-in for the calnedor toolkit's SoVertexShape (the toolkit's own class cannot be had): the
 * base of the shapes made of vertices, which may hold their own vertex property node.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFNode;

public abstract class SoVertexShape extends SoShape {

    public final SoSFNode vertexProperty;

    protected SoVertexShape(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        vertexProperty = ObjectManager.getManagedObjectFor(SoSFNode.class,
                getFieldHandle(getNativeResourceHandle(), "vertexProperty"));
    }
}
