/*
 * Stand-in for the calnedor toolkit's PoMesh1DHints (the toolkit's own class cannot be had): how
 * the charts that follow read the 1D mesh's geometry (geomInterpretation).
 */
package com.calnedor.brivilix.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.nodes.SoNode;

public class PoMesh1DHints extends SoNode {

    public enum GeomInterpretations implements IntegerValuedEnum {
        SMOOTH;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<GeomInterpretations> geomInterpretation;

    @SuppressWarnings("unchecked")
    protected PoMesh1DHints(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        geomInterpretation = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "geomInterpretation"), GeomInterpretations.class);
    }

    public PoMesh1DHints() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoMesh1DHints.class));
    }
}
