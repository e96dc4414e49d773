/*
 * Stand-in for the calnedor toolkit's MoVec3SetIj (the toolkit's own class cannot be had): adds a
 * vector set indexed by IJ to the traversal state; the set is held in Java.
 */
package com.calnedor.obvanix.mapping.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.obvanix.mesh.data.MiVec3dSetIj;

public class MoVec3SetIj extends SoNode {

    private MiVec3dSetIj set;

    protected MoVec3SetIj(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public MoVec3SetIj() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(MoVec3SetIj.class));
    }

    public void setVec3Set(MiVec3dSetIj set) {
        this.set = set;
        touch();
    }

    public MiVec3dSetIj getVec3Set() {
        return set;
    }
}
