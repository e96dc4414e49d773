/*
 * Stand-in for the calnedor toolkit's MoVec3SetIjk (the toolkit's own class cannot be had): adds a
 * vector set indexed by IJK to the traversal state; the set is held in Java.
 */
package com.calnedor.obvanix.mapping.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.obvanix.mesh.data.MiVec3dSetIjk;

public class MoVec3SetIjk extends SoNode {

    private MiVec3dSetIjk set;

    protected MoVec3SetIjk(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public MoVec3SetIjk() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(MoVec3SetIjk.class));
    }

    public void setVec3Set(MiVec3dSetIjk set) {
        this.set = set;
        touch();
    }

    public MiVec3dSetIjk getVec3Set() {
        return set;
    }
}
