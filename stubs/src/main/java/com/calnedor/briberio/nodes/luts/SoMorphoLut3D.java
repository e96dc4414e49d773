/*
 * Stand-in for the calnedor toolkit's SoMorphoLut3D (the toolkit's own class cannot be had): a
 * morphological look-up table of 3x3x3 neighbourhoods, made of structuring elements that a new
 * insert replaces or an OR insert adds to. An element is inserted turned about x, then about y,
 * then about z, by 0 to 7 steps of 45 degrees each (in each layer across that axis, its 8 outer
 * cells moved round that many places). A neighbourhood of a binary image matches the table as in
 * SoMorphoLut2D: one of its elements has each cell of value 0 over background, 1 over an object
 * voxel (another value matches either).
 */
package com.calnedor.briberio.nodes.luts;

import com.calnedor.briberio.SbKernel3i32;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.fields.SoFieldContainer;

import java.util.ArrayList;
import java.util.List;

public class SoMorphoLut3D extends SoFieldContainer {

    public enum InsertModes implements IntegerValuedEnum {
        INSERT_NEW, INSERT_OR;

        public int getValue() {
            return ordinal();
        }
    }

    /** The elements inserted, turned, each as its 27 cells ((z * 3 + y) * 3 + x). */
    private final List<int[]> kernels = new ArrayList<>();

    protected SoMorphoLut3D(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoMorphoLut3D() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoMorphoLut3D.class));
    }

    public void insertKernel(SbKernel3i32 kernel, InsertModes mode, int rotationX, int rotationY, int rotationZ) {
        if (mode == InsertModes.INSERT_NEW) {
            kernels.clear();
        }
        int[] cells = new int[27];
        if (kernel.getSize().equals(new SbVec3i32(3, 3, 3))) {
            for (int i = 0; i < 27; i++) {
                cells[i] = kernel.getValue(i % 3, i / 3 % 3, i / 9);
            }
        }
        kernels.add(turn(turn(turn(cells, 0, rotationX), 1, rotationY), 2, rotationZ));
    }

    /** The cells turned about an axis (0: x, 1: y, 2: z) by steps of 45 degrees. */
    private static int[] turn(int[] cells, int axis, int steps) {
        int[] turned = cells.clone();
        for (int layer = 0; layer < 3; layer++) {
            for (int k = 0; k < 8; k++) {
                turned[cell(axis, layer, SoMorphoLut2D.RING[Math.floorMod(k + steps, 8)])] =
                        cells[cell(axis, layer, SoMorphoLut2D.RING[k])];
            }
        }
        return turned;
    }

    /** The cell of a layer across an axis, at (u, v) = (ring % 3, ring / 3) in that layer. */
    private static int cell(int axis, int layer, int ring) {
        int u = ring % 3, v = ring / 3;
        int x = axis == 0 ? layer : axis == 1 ? v : u;
        int y = axis == 0 ? u : axis == 1 ? layer : v;
        int z = axis == 0 ? v : axis == 1 ? u : layer;
        return (z * 3 + y) * 3 + x;
    }

    /** Stand-in plumbing: whether a neighbourhood (27 values 0 or 1, cell (z * 3 + y) * 3 + x) matches the table. */
    public boolean matches(int[] neighbourhood) {
        return kernels.stream().anyMatch(kernel -> SoMorphoLut2D.matches(kernel, neighbourhood));
    }
}
