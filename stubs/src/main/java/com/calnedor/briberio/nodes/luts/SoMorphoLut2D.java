/*
 * Stand-in for the calnedor toolkit's SoMorphoLut2D (the toolkit's own class cannot be had): a
 * morphological look-up table of 3x3 neighbourhoods, made of structuring elements that a new
 * insert replaces or an OR insert adds to. An element is inserted turned by a rotation of 0 to 7
 * steps of 45 degrees (its 8 outer cells moved round that many places, its centre kept). A
 * neighbourhood of a binary image matches the table when it matches one of its elements: each
 * cell of value 0 over a background voxel (0), of value 1 over an object voxel (1); a cell of
 * another value matches either.
 */
package com.calnedor.briberio.nodes.luts;

import com.calnedor.briberio.SbKernel2i32;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec2i32;
import com.calnedor.inventor.fields.SoFieldContainer;

import java.util.ArrayList;
import java.util.List;

public class SoMorphoLut2D extends SoFieldContainer {

    public enum InsertModes implements IntegerValuedEnum {
        INSERT_NEW, INSERT_OR;

        public int getValue() {
            return ordinal();
        }
    }

    /** The outer cells of a 3x3 neighbourhood (cell y * 3 + x) in turn round it. */
    static final int[] RING = {0, 1, 2, 5, 8, 7, 6, 3};

    /** The elements inserted, turned, each as its 9 cells (y * 3 + x). */
    private final List<int[]> kernels = new ArrayList<>();

    protected SoMorphoLut2D(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoMorphoLut2D() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoMorphoLut2D.class));
    }

    public void insertKernel(SbKernel2i32 kernel, InsertModes mode, int rotation) {
        if (mode == InsertModes.INSERT_NEW) {
            kernels.clear();
        }
        int[] cells = new int[9];
        if (kernel.getSize().equals(new SbVec2i32(3, 3))) {
            for (int i = 0; i < 9; i++) {
                cells[i] = kernel.getValue(i % 3, i / 3);
            }
        }
        int[] turned = cells.clone();
        for (int k = 0; k < 8; k++) {
            turned[RING[Math.floorMod(k + rotation, 8)]] = cells[RING[k]];
        }
        kernels.add(turned);
    }

    /** Stand-in plumbing: whether a neighbourhood (9 values 0 or 1, cell y * 3 + x) matches the table. */
    public boolean matches(int[] neighbourhood) {
        return kernels.stream().anyMatch(kernel -> matches(kernel, neighbourhood));
    }

    static boolean matches(int[] kernel, int[] neighbourhood) {
        for (int i = 0; i < kernel.length; i++) {
            if ((kernel[i] == 0 || kernel[i] == 1) && kernel[i] != neighbourhood[i]) {
                return false;
            }
        }
        return true;
    }
}
