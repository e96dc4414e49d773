/*
 * Stand-in for the calnedor toolkit's MoScalarSetI (the toolkit's own class cannot be had): adds a
 * scalar set indexed by one index to the traversal state; the set is held in Java.
 */
package com.calnedor.obvanix.mapping.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.obvanix.mesh.data.MiScalardSetI;

public class MoScalarSetI extends SoNode {

    private MiScalardSetI set;

    protected MoScalarSetI(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public MoScalarSetI() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(MoScalarSetI.class));
    }

    public void setScalarSet(MiScalardSetI set) {
        this.set = set;
        touch();
    }

    public MiScalardSetI getScalarSet() {
        return set;
    }
}
