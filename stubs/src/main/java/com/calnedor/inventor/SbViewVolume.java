/*
 * Stand-in for the calnedor toolkit's SbViewVolume (the toolkit's own class cannot be had): a view
 * volume, an engine object that the repo's cameras and actions ask the engine to fill. The
 * stand-in engine fills nothing, so every view volume is the default orthographic one: the cube
 * from -1 to 1 on each axis, seen along -z, which the screen maps to [0, 1] on each axis (z is
 * the depth, 0 at the near plane z = 1).
 */
package com.calnedor.inventor;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.NativeResourceHandle;
import com.calnedor.internal.NativeStandIn;

public class SbViewVolume extends Inventor {

    protected SbViewVolume(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SbViewVolume() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SbViewVolume.class));
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command,
            long handle) {
        return new NativeResourceHandle(this, handle, command);
    }

    /** A point in world space to normalized screen space. */
    public SbVec3f projectToScreen(SbVec3f point) {
        return new SbVec3f((point.array[0] + 1) / 2, (point.array[1] + 1) / 2, (1 - point.array[2]) / 2);
    }

    /** A point in normalized screen space to world space. */
    public SbVec3f projectFromScreen(SbVec3f point) {
        return new SbVec3f(point.array[0] * 2 - 1, point.array[1] * 2 - 1, 1 - point.array[2] * 2);
    }
}
