/*
 * Stand-in for the calnedor toolkit's SoMorphoLut3D (the toolkit's own class cannot be had): a
 * morphological look-up table of 3x3x3 neighbourhoods, made of structuring elements (each at a
 * rotation about the three axes) that a new insert replaces or an OR insert adds to. The table
 * holds the elements inserted; matching them against images is the image engine's.
 */
package com.calnedor.briberio.nodes.luts;

import com.calnedor.briberio.SbKernel3i32;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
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

    /** The kernels inserted, each with its rotations. */
    private final List<Object[]> kernels = new ArrayList<>();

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
        kernels.add(new Object[] {kernel, rotationX, rotationY, rotationZ});
    }
}
