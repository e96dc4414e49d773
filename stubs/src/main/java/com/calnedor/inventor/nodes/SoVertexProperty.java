/*
 * Stand-in for the calnedor toolkit's SoVertexProperty (the toolkit's own class cannot be had):
 * the vertices of a vertex shape with their normals, texture coordinates and packed RGBA colours,
 * and how colours and normals are bound (empty by default, colours bound OVERALL).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFUInt32;
import com.calnedor.inventor.fields.SoMFVec2f;
import com.calnedor.inventor.fields.SoMFVec3f;
import com.calnedor.inventor.fields.SoSFEnum;

public class SoVertexProperty extends SoNode {

    public enum Bindings implements IntegerValuedEnum {
        OVERALL, PER_PART, PER_VERTEX;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoMFVec3f vertex;
    public final SoMFVec3f normal;
    public final SoMFVec2f texCoord;
    public final SoMFUInt32 orderedRGBA;
    public final SoSFEnum<Bindings> materialBinding;
    public final SoSFEnum<Bindings> normalBinding;

    @SuppressWarnings("unchecked")
    protected SoVertexProperty(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        vertex = ObjectManager.getManagedObjectFor(SoMFVec3f.class, getFieldHandle(getNativeResourceHandle(), "vertex"));
        normal = ObjectManager.getManagedObjectFor(SoMFVec3f.class, getFieldHandle(getNativeResourceHandle(), "normal"));
        texCoord = ObjectManager.getManagedObjectFor(SoMFVec2f.class,
                getFieldHandle(getNativeResourceHandle(), "texCoord"));
        orderedRGBA = ObjectManager.getManagedObjectFor(SoMFUInt32.class,
                getFieldHandle(getNativeResourceHandle(), "orderedRGBA"));
        materialBinding = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "materialBinding"), Bindings.class);
        normalBinding = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "normalBinding"), Bindings.class);
    }

    public SoVertexProperty() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoVertexProperty.class));
        materialBinding.setValue(Bindings.OVERALL);
    }
}
