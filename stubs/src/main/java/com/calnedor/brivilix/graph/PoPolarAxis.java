/*
 * Stand-in for the calnedor toolkit's PoPolarAxis (the toolkit's own class cannot be had): the
 * base of the polar axes, graduated from their center to the radius end, with an eccentricity.
 */
package com.calnedor.brivilix.graph;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFVec2f;

public abstract class PoPolarAxis extends PoAxis {

    public final SoSFVec2f center;
    public final SoSFFloat end;
    public final SoSFFloat eccentricity;

    protected PoPolarAxis(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        center = ObjectManager.getManagedObjectFor(SoSFVec2f.class, getFieldHandle(getNativeResourceHandle(), "center"));
        end = ObjectManager.getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "end"));
        eccentricity = ObjectManager.getManagedObjectFor(SoSFFloat.class,
                getFieldHandle(getNativeResourceHandle(), "eccentricity"));
    }

    protected void setValues(float centerX, float centerY, float end, float eccentricity) {
        center.setValue(centerX, centerY);
        this.end.setValue(end);
        this.eccentricity.setValue(eccentricity);
    }
}
