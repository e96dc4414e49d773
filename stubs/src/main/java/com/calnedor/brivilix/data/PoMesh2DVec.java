/*
 * Stand-in for the calnedor toolkit's PoMesh2DVec (the toolkit's own class cannot be had): the
 * arrows of a set of vectors (vecsIndex) at the nodes of a 2D mesh: their body's length
 * (bodyLengthType, bodyLengthFactor) and colouring, their head's shape and size (endArrowShape,
 * endArrowHeightType, endArrowHeightFactor, endArrowRadiusFactor, by default 0.3).
 */
package com.calnedor.brivilix.data;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFInt32;

public class PoMesh2DVec extends PoMesh2D {

    public enum ArrowColoringTypes implements IntegerValuedEnum {
        CONSTANT_COLOR;

        public int getValue() {
            return ordinal();
        }
    }

    public enum BodyLengthTypes implements IntegerValuedEnum {
        CONSTANT_LENGTH;

        public int getValue() {
            return ordinal();
        }
    }

    public enum ArrowShapes implements IntegerValuedEnum {
        NO_SHAPE, POINT, CHEVRON, TRIANGLE;

        public int getValue() {
            return ordinal();
        }
    }

    public enum HeightTypes implements IntegerValuedEnum {
        CONSTANT_HEIGHT, RELATIVE_HEIGHT;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFInt32 vecsIndex;
    public final SoSFEnum<ArrowColoringTypes> bodyColoringType;
    public final SoSFEnum<BodyLengthTypes> bodyLengthType;
    public final SoSFFloat bodyLengthFactor;
    public final SoSFEnum<ArrowShapes> endArrowShape;
    public final SoSFEnum<HeightTypes> endArrowHeightType;
    public final SoSFFloat endArrowHeightFactor;
    public final SoSFFloat endArrowRadiusFactor;

    @SuppressWarnings("unchecked")
    protected PoMesh2DVec(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        vecsIndex = ObjectManager.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "vecsIndex"));
        bodyColoringType = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "bodyColoringType"), ArrowColoringTypes.class);
        bodyLengthType = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "bodyLengthType"), BodyLengthTypes.class);
        bodyLengthFactor = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "bodyLengthFactor"));
        endArrowShape = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "endArrowShape"), ArrowShapes.class);
        endArrowHeightType = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "endArrowHeightType"), HeightTypes.class);
        endArrowHeightFactor = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "endArrowHeightFactor"));
        endArrowRadiusFactor = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "endArrowRadiusFactor"));
    }

    public PoMesh2DVec() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoMesh2DVec.class));
        endArrowRadiusFactor.setValue(0.3f);
    }
}
