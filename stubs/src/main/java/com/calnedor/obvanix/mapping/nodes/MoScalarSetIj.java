/*
 * Stand-in for the calnedor toolkit's MoScalarSetIj (the toolkit's own class cannot be had): adds a
 * scalar set indexed by IJ to the traversal state; the set is held in Java.
 */
package com.calnedor.obvanix.mapping.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.obvanix.mesh.data.MiScalardSetIj;

public class MoScalarSetIj extends SoNode {

    private MiScalardSetIj set;

    protected MoScalarSetIj(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public MoScalarSetIj() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(MoScalarSetIj.class));
    }

    public void setScalarSet(MiScalardSetIj set) {
        this.set = set;
        touch();
    }

    public MiScalardSetIj getScalarSet() {
        return set;
    }
}
