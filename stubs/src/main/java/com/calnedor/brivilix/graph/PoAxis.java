/*
 * Stand-in for the calnedor toolkit's PoAxis (the toolkit's own class cannot be had): the base of
 * the axes, with their title (visibility, position, string) and grid (visibility, lengths on each
 * side of the graduations).
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFString;

public abstract class PoAxis extends PoBase {

    public enum Visibilities implements IntegerValuedEnum {
        VISIBILITY_ON;

        public int getValue() {
            return ordinal();
        }
    }

    public enum TitlePositions implements IntegerValuedEnum {
        TITLE_END;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<Visibilities> titleVisibility;
    public final SoSFEnum<TitlePositions> titlePosition;
    public final SoSFString titleString;
    public final SoSFEnum<Visibilities> gridVisibility;
    public final SoSFFloat gridLengthGradSide;
    public final SoSFFloat gridLengthGradOtherSide;

    @SuppressWarnings("unchecked")
    protected PoAxis(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        titleVisibility = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "titleVisibility"), Visibilities.class);
        titlePosition = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "titlePosition"), TitlePositions.class);
        titleString = ObjectManager.getManagedObjectFor(SoSFString.class,
                getFieldHandle(getNativeResourceHandle(), "titleString"));
        gridVisibility = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "gridVisibility"), Visibilities.class);
        gridLengthGradSide = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "gridLengthGradSide"));
        gridLengthGradOtherSide = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "gridLengthGradOtherSide"));
    }
}
