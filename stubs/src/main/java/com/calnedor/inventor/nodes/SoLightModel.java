/*
 * Stand-in for the calnedor toolkit's SoLightModel (the toolkit's own class cannot be had): the
 * lighting model of the shapes that follow (default PHONG; BASE_COLOR: unlit).
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;

public class SoLightModel extends SoNode {

    public enum Models implements IntegerValuedEnum {
        BASE_COLOR, PHONG;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<Models> model;

    @SuppressWarnings("unchecked")
    protected SoLightModel(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        model = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "model"), Models.class);
    }

    public SoLightModel() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoLightModel.class));
        model.setValue(Models.PHONG);
    }
}
