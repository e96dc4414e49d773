/*
 * Stand-in for the calnedor toolkit's MoDrawStyle (the toolkit's own class cannot be had): which
 * parts of the representations that follow are drawn (faces and edges by default, not points), and
 * the fading threshold of their edges.
 */
package com.calnedor.obvanix.mapping.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.nodes.SoNode;

public class MoDrawStyle extends SoNode {

    public final SoSFBool displayFaces;
    public final SoSFBool displayEdges;
    public final SoSFBool displayPoints;
    public final SoSFFloat fadingThreshold;

    protected MoDrawStyle(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        displayFaces = ObjectManager.getManagedObjectFor(SoSFBool.class,
                getFieldHandle(getNativeResourceHandle(), "displayFaces"));
        displayEdges = ObjectManager.getManagedObjectFor(SoSFBool.class,
                getFieldHandle(getNativeResourceHandle(), "displayEdges"));
        displayPoints = ObjectManager.getManagedObjectFor(SoSFBool.class,
                getFieldHandle(getNativeResourceHandle(), "displayPoints"));
        fadingThreshold = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "fadingThreshold"));
    }

    public MoDrawStyle() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(MoDrawStyle.class));
        displayFaces.setValue(true);
        displayEdges.setValue(true);
        displayPoints.setValue(false);
        fadingThreshold.setValue(0);
    }
}
