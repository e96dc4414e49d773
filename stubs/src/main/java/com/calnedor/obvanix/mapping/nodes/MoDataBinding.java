/*
 * Stand-in for the calnedor toolkit's MoDataBinding (the toolkit's own class cannot be had): whether
 * the data sets that follow are read per node or per cell (AUTO, the default: as each set says).
 */
package com.calnedor.obvanix.mapping.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.nodes.SoNode;

public class MoDataBinding extends SoNode {

    public enum DataBinding implements IntegerValuedEnum {
        AUTO, PER_CELL, PER_NODE;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<DataBinding> dataBinding;

    @SuppressWarnings("unchecked")
    protected MoDataBinding(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        dataBinding = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "dataBinding"), DataBinding.class);
    }

    public MoDataBinding() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(MoDataBinding.class));
        dataBinding.setValue(DataBinding.AUTO);
    }
}
