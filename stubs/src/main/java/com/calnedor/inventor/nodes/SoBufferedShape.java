/*
 * Stand-in for the calnedor toolkit's SoBufferedShape (the toolkit's own class cannot be had): a
 * shape whose vertices and indices are given in buffer objects. The fields hold what is set;
 * drawing it is GPU work, done by nothing here.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.fields.SoMFUInt32;
import com.calnedor.inventor.fields.SoSFBufferObject;
import com.calnedor.inventor.fields.SoSFEnum;

public class SoBufferedShape extends SoShape {

    public enum Types implements IntegerValuedEnum {
        TRIANGLES;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<Types> shapeType;
    public final SoSFEnum<SbDataType.DataTypes> indexType;
    public final SoMFUInt32 numVertices;
    public final SoSFBufferObject vertexBuffer;
    public final SoSFBufferObject indexBuffer;

    @SuppressWarnings("unchecked")
    protected SoBufferedShape(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        long h = getNativeResourceHandle();
        shapeType = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(h, "shapeType"), Types.class);
        indexType = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(h, "indexType"),
                SbDataType.DataTypes.class);
        numVertices = ObjectManager.getManagedObjectFor(SoMFUInt32.class, getFieldHandle(h, "numVertices"));
        vertexBuffer = ObjectManager.getManagedObjectFor(SoSFBufferObject.class, getFieldHandle(h, "vertexBuffer"));
        indexBuffer = ObjectManager.getManagedObjectFor(SoSFBufferObject.class, getFieldHandle(h, "indexBuffer"));
    }

    public SoBufferedShape() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoBufferedShape.class));
    }
}
