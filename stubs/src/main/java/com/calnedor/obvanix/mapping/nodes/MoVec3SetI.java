/*
 * Stand-in for the calnedor toolkit's MoVec3SetI (the toolkit's own class cannot be had): adds a
 * vector set indexed by one index to the traversal state; the set is held in Java.
 */
package com.calnedor.obvanix.mapping.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.obvanix.mesh.data.MiVec3dSetI;

public class MoVec3SetI extends SoNode {

    private MiVec3dSetI set;

    protected MoVec3SetI(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public MoVec3SetI() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(MoVec3SetI.class));
    }

    public void setVec3Set(MiVec3dSetI set) {
        this.set = set;
        touch();
    }

    public MiVec3dSetI getVec3Set() {
        return set;
    }
}
