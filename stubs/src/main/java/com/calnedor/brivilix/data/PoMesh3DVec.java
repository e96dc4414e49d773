/*
 * Stand-in for the calnedor toolkit's PoMesh3DVec (the toolkit's own class cannot be had): the
 * base of the arrows of a set of vectors (vecsIndex) in a 3D mesh: their density, their body's
 * shape, length and radius, their colouring, their head's shape and height.
 */
package com.calnedor.brivilix.data;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFInt32;

public abstract class PoMesh3DVec extends PoMesh {

    public enum BodyShapes implements IntegerValuedEnum {
        LINE, CYLINDER;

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

    public enum BodyRadiusTypes implements IntegerValuedEnum {
        CONSTANT_RADIUS, RELATIVE_RADIUS;

        public int getValue() {
            return ordinal();
        }
    }

    public enum ArrowColoringTypes implements IntegerValuedEnum {
        MODULE_MAPPING_COLOR;

        public int getValue() {
            return ordinal();
        }
    }

    public enum ArrowShapes implements IntegerValuedEnum {
        CHEVRON, CONE;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFInt32 vecsIndex;
    public final SoSFFloat density;
    public final SoSFEnum<BodyShapes> bodyShape;
    public final SoSFEnum<BodyLengthTypes> bodyLengthType;
    public final SoSFFloat bodyLengthFactor;
    public final SoSFEnum<BodyRadiusTypes> bodyRadiusType;
    public final SoSFEnum<ArrowColoringTypes> bodyColoringType;
    public final SoSFEnum<ArrowShapes> endArrowShape;
    public final SoSFFloat endArrowHeightFactor;

    @SuppressWarnings("unchecked")
    protected PoMesh3DVec(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        vecsIndex = ObjectManager.getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "vecsIndex"));
        density = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "density"));
        bodyShape = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "bodyShape"), BodyShapes.class);
        bodyLengthType = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "bodyLengthType"), BodyLengthTypes.class);
        bodyLengthFactor = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "bodyLengthFactor"));
        bodyRadiusType = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "bodyRadiusType"), BodyRadiusTypes.class);
        bodyColoringType = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "bodyColoringType"), ArrowColoringTypes.class);
        endArrowShape = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "endArrowShape"), ArrowShapes.class);
        endArrowHeightFactor = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "endArrowHeightFactor"));
    }
}
