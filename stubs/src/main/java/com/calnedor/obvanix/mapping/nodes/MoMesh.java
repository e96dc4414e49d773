/*
 * Stand-in for the calnedor toolkit's MoMesh (the toolkit's own class cannot be had): puts a mesh in
 * the traversal state for the mapping nodes that follow. The mesh is held in Java; connectFrom
 * makes this node hold what a representation node extracts (nothing here: extraction is the
 * engine's), and setMesh breaks that connection.
 */
package com.calnedor.obvanix.mapping.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.obvanix.mesh.MiMesh;

public class MoMesh extends SoNode {

    private MiMesh mesh;

    private MoMeshRepresentation source;

    protected MoMesh(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public MoMesh() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(MoMesh.class));
    }

    public void setMesh(MiMesh mesh) {
        this.mesh = mesh;
        source = null;
        touch();
    }

    /** The mesh set, or null (also while connected to a representation). */
    public MiMesh getMesh() {
        return mesh;
    }

    public void connectFrom(MoMeshRepresentation representation) {
        source = representation;
        mesh = null;
        touch();
    }
}
