/*
 * Stand-in for the calnedor toolkit's SoMorphoLut2D (the toolkit's own class cannot be had): a
 * morphological look-up table of 3x3 neighbourhoods, made of structuring elements (each at one of
 * eight rotations) that a new insert replaces or an OR insert adds to. The table holds the
 * elements inserted; matching them against images is the image engine's.
 */
package com.calnedor.briberio.nodes.luts;

import com.calnedor.briberio.SbKernel2i32;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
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

    /** The kernels inserted, each with its rotation. */
    private final List<Object[]> kernels = new ArrayList<>();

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
        kernels.add(new Object[] {kernel, rotation});
    }
}
