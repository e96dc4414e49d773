/*
 * Stand-in for the calnedor toolkit's PoMeshProperty (the toolkit's own class cannot be had): the
 * base of the mesh nodes, which give the representations after them (PoMeshSkin, PoMeshFilled...)
 * their mesh. A mesh node keeps its data in its PbMesh (getMesh): the coordinates of its nodes,
 * computed by each kind of mesh from the geometry it is given, and its sets of values and vectors.
 */
package com.calnedor.brivilix.nodes;

import com.calnedor.brivilix.data.PbMesh;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.nodes.SoNode;

public abstract class PoMeshProperty extends SoNode {

    private final PbMesh mesh = new PbMesh();

    protected PoMeshProperty(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public PbMesh getMesh() {
        return mesh;
    }

    public void addValuesSet(int index, float[] values) {
        addValuesSet(index, values, "");
    }

    public void addValuesSet(int index, float[] values, String name) {
        mesh.addValuesSet(index, values, name);
        notifyAuditors();
    }

    public void addVecsSet(int index, SbVec3f[] vecs) {
        mesh.addVecsSet(index, vecs, "");
        notifyAuditors();
    }

    /** Stand-in plumbing: the coordinates of the mesh's nodes. */
    protected void setNodes(float[] x, float[] y, float[] z) {
        mesh.setGeometry(x, y, z);
        notifyAuditors();
    }
}
