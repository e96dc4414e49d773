/*
 * Stand-in for the calnedor toolkit's SoBBox (the toolkit's own class cannot be had): the
 * bounding box that the bounding box actions use for the nodes that follow: the box given
 * (USER_DEFINED, the default) or none (NO_BOUNDING_BOX).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFBox3f;
import com.calnedor.inventor.fields.SoSFEnum;

public class SoBBox extends SoNode {

    public enum Modes implements IntegerValuedEnum {
        NO_BOUNDING_BOX, USER_DEFINED;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<Modes> mode;
    public final SoSFBox3f boundingBox;

    @SuppressWarnings("unchecked")
    protected SoBBox(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        mode = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "mode"),
                Modes.class);
        boundingBox = ObjectManager.getManagedObjectFor(SoSFBox3f.class,
                getFieldHandle(getNativeResourceHandle(), "boundingBox"));
    }

    public SoBBox() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoBBox.class));
        mode.setValue(Modes.USER_DEFINED);
        boundingBox.setValue(-1f, -1f, -1f, 1f, 1f, 1f);
    }
}
