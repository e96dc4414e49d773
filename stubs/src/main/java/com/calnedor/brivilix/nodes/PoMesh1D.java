/*
 * Stand-in for the calnedor toolkit's PoMesh1D (the toolkit's own class cannot be had): a 1D mesh,
 * the data of the charts that follow: its x geometry and its sets of values and of strings, one
 * per index (set 0 gives the y values), kept as given.
 */
package com.calnedor.brivilix.nodes;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.nodes.SoNode;

import java.util.Map;
import java.util.TreeMap;

public abstract class PoMesh1D extends SoNode {

    /** The x of each point of the mesh. */
    protected float[] geometry = new float[0];
    private final Map<Integer, float[]> valuesSets = new TreeMap<>();
    private final Map<Integer, String[]> stringsSets = new TreeMap<>();

    protected PoMesh1D(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public void addValuesSet(int index, float[] values) {
        valuesSets.put(index, values.clone());
        notifyAuditors();
    }

    public void addStringsSet(int index, String[] strings) {
        stringsSets.put(index, strings.clone());
        notifyAuditors();
    }
}
