/*
 * Stand-in for the calnedor toolkit's PoDomain (the toolkit's own class cannot be had): the box
 * (min, max) in which the graph and mesh nodes that follow are laid out (by default 0..1 on each
 * axis). With TRANSFORM_01 the geometry that follows is given in 0..1 units of that box;
 * getTransform gives that mapping as a transformation node.
 */
package com.calnedor.brivilix.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFVec3f;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoTransform;

public class PoDomain extends SoNode {

    public enum TransformTypes implements IntegerValuedEnum {
        TRANSFORM_NONE, TRANSFORM_01;

        public int getValue() {
            return ordinal();
        }
    }

    public enum BoundingBoxTypes implements IntegerValuedEnum {
        MIN_BOUNDING_CUBE;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFVec3f min;
    public final SoSFVec3f max;
    public final SoSFEnum<TransformTypes> transformType;

    private SoTransform transform;

    @SuppressWarnings("unchecked")
    protected PoDomain(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        min = ObjectManager.getManagedObjectFor(SoSFVec3f.class, getFieldHandle(getNativeResourceHandle(), "min"));
        max = ObjectManager.getManagedObjectFor(SoSFVec3f.class, getFieldHandle(getNativeResourceHandle(), "max"));
        transformType = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "transformType"), TransformTypes.class);
    }

    public PoDomain() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoDomain.class));
        max.setValue(1f, 1f, 1f);
    }

    /** The box from min to max in the plane z = 0. */
    public void setValues(SbVec2f min, SbVec2f max) {
        this.min.setValue(min.getX(), min.getY(), 0f);
        this.max.setValue(max.getX(), max.getY(), 0f);
    }

    /** MIN_BOUNDING_CUBE: the smallest cube that holds the box from min to max, about its centre. */
    public void setValues(SbVec3f min, SbVec3f max, BoundingBoxTypes type) {
        float side = Math.max(max.getX() - min.getX(), Math.max(max.getY() - min.getY(), max.getZ() - min.getZ()));
        SbVec3f center = min.plus(max).times(0.5f);
        this.min.setValue(center.getX() - side / 2, center.getY() - side / 2, center.getZ() - side / 2);
        this.max.setValue(center.getX() + side / 2, center.getY() + side / 2, center.getZ() + side / 2);
    }

    /**
     * The transformation from the geometry's units to the scene's, for the current box: with
     * TRANSFORM_01 it maps 0..1 on each axis onto min..max; with TRANSFORM_NONE it is the identity.
     * The same node each time, updated on each call.
     */
    public SoTransform getTransform() {
        if (transform == null) {
            transform = new SoTransform();
        }
        if (transformType.getValue() == TransformTypes.TRANSFORM_01.getValue()) {
            SbVec3f lo = min.getValue();
            transform.translation.setValue(lo);
            transform.scaleFactor.setValue(max.getValue().minus(lo));
        } else {
            transform.translation.setValue(0f, 0f, 0f);
            transform.scaleFactor.setValue(1f, 1f, 1f);
        }
        return transform;
    }
}
