/*
 * Stand-in for the calnedor toolkit's SoDecomposeVec3f (the toolkit's own class cannot be had): an
 * engine whose x, y and z outputs are the components of its vector input, one per value.
 */
package com.calnedor.inventor.engines;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.fields.SoMFVec3f;

import java.util.ArrayList;
import java.util.List;

public class SoDecomposeVec3f extends SoEngine {

    public final SoMFVec3f vector;
    public final SoEngineOutput x;
    public final SoEngineOutput y;
    public final SoEngineOutput z;

    protected SoDecomposeVec3f(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        vector = ObjectManager.getManagedObjectFor(SoMFVec3f.class,
                getFieldHandle(getNativeResourceHandle(), "vector"));
        x = new SoEngineOutput(this, () -> component(0));
        y = new SoEngineOutput(this, () -> component(1));
        z = new SoEngineOutput(this, () -> component(2));
    }

    public SoDecomposeVec3f() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoDecomposeVec3f.class));
    }

    private Object component(int i) {
        SbVec3f[] values = vector.getValues(0);
        List<Float> result = new ArrayList<>();
        if (values != null) {
            for (SbVec3f v : values) {
                result.add(v.getValueAt(i));
            }
        }
        return result;
    }
}
