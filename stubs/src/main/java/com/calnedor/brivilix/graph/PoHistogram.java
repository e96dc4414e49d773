/*
 * Stand-in for the calnedor toolkit's PoHistogram (the toolkit's own class cannot be had): the base
 * of the histograms, whose bars stand along an axis of the given type from start to the coordinate
 * end.
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFVec2f;

public abstract class PoHistogram extends PoBase {

    public enum Types implements IntegerValuedEnum {
        X;

        public int getValue() {
            return ordinal();
        }
    }

    public enum TextPaths implements IntegerValuedEnum {
        PATH_UP;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFVec2f start;
    public final SoSFFloat end;
    public final SoSFEnum<Types> type;

    @SuppressWarnings("unchecked")
    protected PoHistogram(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        start = ObjectManager.getManagedObjectFor(SoSFVec2f.class, getFieldHandle(getNativeResourceHandle(), "start"));
        end = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "end"));
        type = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "type"),
                Types.class);
    }
}
