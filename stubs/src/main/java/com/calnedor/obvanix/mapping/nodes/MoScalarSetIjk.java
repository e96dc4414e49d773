/*
 * Stand-in for the calnedor toolkit's MoScalarSetIjk (the toolkit's own class cannot be had): adds
 * a scalar set indexed by IJK to the traversal state; the set is held in Java.
 */
package com.calnedor.obvanix.mapping.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.obvanix.mesh.data.MiScalardSetIjk;

public class MoScalarSetIjk extends SoNode {

    private MiScalardSetIjk set;

    protected MoScalarSetIjk(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public MoScalarSetIjk() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(MoScalarSetIjk.class));
    }

    public void setScalarSet(MiScalardSetIjk set) {
        this.set = set;
        touch();
    }

    public MiScalardSetIjk getScalarSet() {
        return set;
    }
}
