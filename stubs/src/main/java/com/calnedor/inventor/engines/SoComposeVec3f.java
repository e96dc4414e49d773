/*
 * Stand-in for the calnedor toolkit's SoComposeVec3f (the toolkit's own class cannot be had): an
 * engine whose vector output is made of its x, y and z inputs, one vector per index (an input
 * with fewer values repeats its last one; an empty input counts as 0).
 */
package com.calnedor.inventor.engines;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.fields.SoMFFloat;

import java.util.ArrayList;
import java.util.List;

public class SoComposeVec3f extends SoEngine {

    public final SoMFFloat x;
    public final SoMFFloat y;
    public final SoMFFloat z;
    public final SoEngineOutput vector;

    protected SoComposeVec3f(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        x = ObjectManager.getManagedObjectFor(SoMFFloat.class, getFieldHandle(getNativeResourceHandle(), "x"));
        y = ObjectManager.getManagedObjectFor(SoMFFloat.class, getFieldHandle(getNativeResourceHandle(), "y"));
        z = ObjectManager.getManagedObjectFor(SoMFFloat.class, getFieldHandle(getNativeResourceHandle(), "z"));
        vector = new SoEngineOutput(this, this::compose);
    }

    public SoComposeVec3f() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoComposeVec3f.class));
    }

    private Object compose() {
        float[] xs = values(x), ys = values(y), zs = values(z);
        int n = Math.max(1, Math.max(xs.length, Math.max(ys.length, zs.length)));
        List<SbVec3f> result = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            result.add(new SbVec3f(at(xs, i), at(ys, i), at(zs, i)));
        }
        return result;
    }

    private static float[] values(SoMFFloat field) {
        float[] v = field.getValues(0);
        return v != null ? v : new float[0];
    }

    private static float at(float[] values, int i) {
        return values.length == 0 ? 0f : values[Math.min(i, values.length - 1)];
    }
}
