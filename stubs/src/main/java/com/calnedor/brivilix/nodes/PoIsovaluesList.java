/*
 * Stand-in for the calnedor toolkit's PoIsovaluesList (the toolkit's own class cannot be had):
 * the values of the isolines and isosurfaces after it (isovaluesList).
 */
package com.calnedor.brivilix.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFFloat;
import com.calnedor.inventor.nodes.SoNode;

public class PoIsovaluesList extends SoNode {

    public final SoMFFloat isovaluesList;

    protected PoIsovaluesList(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        isovaluesList = ObjectManager.getManagedObjectFor(SoMFFloat.class, getFieldHandle(getNativeResourceHandle(), "isovaluesList"));
    }

    public PoIsovaluesList() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(PoIsovaluesList.class));
    }

    /** num values from min to max, evenly spaced (min alone for num 1). */
    public void setRegularIsoList(float min, float max, int num) {
        float[] values = new float[Math.max(num, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = num > 1 ? min + i * (max - min) / (num - 1) : min;
        }
        isovaluesList.setNum(0);
        isovaluesList.setValues(0, values);
    }
}
