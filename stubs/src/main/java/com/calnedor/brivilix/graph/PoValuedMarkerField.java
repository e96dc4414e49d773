/*
 * Stand-in for the calnedor toolkit's PoValuedMarkerField (the toolkit's own class cannot be had):
 * one marker at each position, coloured from its value by the current data mapping, with a
 * second value of its own (secondValue).
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.fields.SoMFFloat;
import com.calnedor.inventor.fields.SoMFVec2f;

public class PoValuedMarkerField extends PoBase {

    public final SoMFVec2f position;
    public final SoMFFloat value;
    public final SoMFFloat secondValue;

    protected PoValuedMarkerField(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        position = ObjectManager.getManagedObjectFor(SoMFVec2f.class, getFieldHandle(getNativeResourceHandle(), "position"));
        value = ObjectManager.getManagedObjectFor(SoMFFloat.class, getFieldHandle(getNativeResourceHandle(), "value"));
        secondValue = ObjectManager.getManagedObjectFor(SoMFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "secondValue"));
    }

    public PoValuedMarkerField(SbVec2f[] position, float[] value, float[] secondValue) {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoValuedMarkerField.class));
        this.position.setValues(0, position);
        this.value.setValues(0, value);
        this.secondValue.setValues(0, secondValue);
    }
}
