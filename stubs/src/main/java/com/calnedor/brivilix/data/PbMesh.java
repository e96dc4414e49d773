/*
 * Stand-in for the calnedor toolkit's PbMesh (the toolkit's own class cannot be had): the data of
 * a mesh, as its mesh node (PoCartesianGrid2D, PoTetrahedronMesh3D...) is given them: the
 * coordinates of its nodes and its sets of scalar values and of vectors, each with its index and
 * name. It answers, computed from them, the bounding box of the nodes and the range of a set (of
 * a vector set: the range of the vectors' lengths); a set it does not hold has the range 0..0.
 */
package com.calnedor.brivilix.data;

import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbVec3f;

import java.util.Map;
import java.util.TreeMap;

public class PbMesh {

    private float[] x = new float[0];
    private float[] y = new float[0];
    private float[] z = new float[0];
    private final Map<Integer, float[]> valuesSets = new TreeMap<>();
    private final Map<Integer, String> valuesSetNames = new TreeMap<>();
    private final Map<Integer, float[]> vecsLengths = new TreeMap<>();
    private final Map<Integer, String> vecsSetNames = new TreeMap<>();

    /** Stand-in plumbing: the coordinates of the nodes, set by the mesh node from its geometry. */
    public void setGeometry(float[] x, float[] y, float[] z) {
        this.x = x.clone();
        this.y = y.clone();
        this.z = z.clone();
    }

    public void addValuesSet(int index, float[] values, String name) {
        valuesSets.put(index, values.clone());
        valuesSetNames.put(index, name != null ? name : "");
    }

    public void addVecsSet(int index, SbVec3f[] vecs, String name) {
        float[] lengths = new float[vecs.length];
        for (int i = 0; i < vecs.length; i++) {
            lengths[i] = vecs[i] != null ? vecs[i].length() : 0f;
        }
        vecsLengths.put(index, lengths);
        vecsSetNames.put(index, name != null ? name : "");
    }

    /** The smallest box holding every node. */
    public SbBox3f getBoundingBox() {
        SbBox3f box = new SbBox3f();
        for (int i = 0; i < x.length; i++) {
            float[] p = {x[i], y[i], z[i]};
            for (int k = 0; k < 3; k++) {
                box.array[k] = Math.min(box.array[k], p[k]);
                box.array[k + 3] = Math.max(box.array[k + 3], p[k]);
            }
        }
        return box;
    }

    public int getNumValuesSet() {
        return valuesSets.size();
    }

    public int getNumVecsSet() {
        return vecsLengths.size();
    }

    /** The name of the set of that index, "" if it has none. */
    public String getValuesSetName(int index) {
        return valuesSetNames.getOrDefault(index, "");
    }

    public String getVecsSetName(int index) {
        return vecsSetNames.getOrDefault(index, "");
    }

    public float getMinValuesSet(int index) {
        return range(valuesSets.get(index))[0];
    }

    public float getMaxValuesSet(int index) {
        return range(valuesSets.get(index))[1];
    }

    public float getMinVecsSet(int index) {
        return range(vecsLengths.get(index))[0];
    }

    public float getMaxVecsSet(int index) {
        return range(vecsLengths.get(index))[1];
    }

    private static float[] range(float[] values) {
        if (values == null || values.length == 0) {
            return new float[] {0f, 0f};
        }
        float min = values[0];
        float max = values[0];
        for (float v : values) {
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        return new float[] {min, max};
    }
}
