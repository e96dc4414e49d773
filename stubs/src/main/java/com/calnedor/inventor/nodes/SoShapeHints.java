/*
 * Stand-in for the calnedor toolkit's SoShapeHints (the toolkit's own class cannot be had): hints
 * on the shapes that follow (vertex ordering, solidity, winding rule, crease angle), by default
 * unknown, with crease angle 0.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;

/**
 * Binds the four hint fields to the native node's fields of the same names through ObjectManager,
 * passing the enum class for the three enum ones. The public constructor then sets each enum field
 * to its first constant, whose getValue (the ordinal) is 0.
 */
public class SoShapeHints extends SoNode {

    public enum VertexOrderings implements IntegerValuedEnum {
        UNKNOWN_ORDERING, CLOCKWISE, COUNTERCLOCKWISE;

        public int getValue() {
            return ordinal();
        }
    }

    public enum ShapeTypes implements IntegerValuedEnum {
        UNKNOWN_SHAPE_TYPE, SOLID;

        public int getValue() {
            return ordinal();
        }
    }

    public enum WindingTypes implements IntegerValuedEnum {
        NO_WINDING_TYPE, ODD_TYPE;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<VertexOrderings> vertexOrdering;
    public final SoSFEnum<ShapeTypes> shapeType;
    public final SoSFEnum<WindingTypes> windingType;
    public final SoSFFloat creaseAngle;

    @SuppressWarnings("unchecked")
    protected SoShapeHints(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        vertexOrdering = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "vertexOrdering"), VertexOrderings.class);
        shapeType = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "shapeType"), ShapeTypes.class);
        windingType = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "windingType"), WindingTypes.class);
        creaseAngle = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "creaseAngle"));
    }

    public SoShapeHints() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoShapeHints.class));
        vertexOrdering.setValue(VertexOrderings.UNKNOWN_ORDERING);
        shapeType.setValue(ShapeTypes.UNKNOWN_SHAPE_TYPE);
        windingType.setValue(WindingTypes.NO_WINDING_TYPE);
    }
}
