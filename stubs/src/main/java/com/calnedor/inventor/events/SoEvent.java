/*
 * Stand-in for the calnedor toolkit's SoEvent (the toolkit's own class cannot be had): the base of
 * the events passed to the scene graph. The event's data is held here in Java: its position in
 * pixels (origin at the bottom left of the window), its time and the modifier keys that were down.
 */
package com.calnedor.inventor.events;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.NativeResourceHandle;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbTime;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbVec2s;
import com.calnedor.inventor.SbViewportRegion;

public class SoEvent extends Inventor {

    private final short[] position = new short[2];
    private SbTime time = new SbTime(System.currentTimeMillis() / 1000.0);
    private boolean shiftDown;
    private boolean ctrlDown;
    private boolean altDown;

    protected SoEvent(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command,
            long handle) {
        return new NativeResourceHandle(this, handle, command);
    }

    public SbVec2s getPosition() {
        SbVec2s p = new SbVec2s();
        p.array[0] = position[0];
        p.array[1] = position[1];
        return p;
    }

    public void setPosition(SbVec2s p) {
        position[0] = p.array[0];
        position[1] = p.array[1];
    }

    /** The position in the viewport, from (0,0) at its bottom left to (1,1) at its top right. */
    public SbVec2f getNormalizedPosition(SbViewportRegion viewport) {
        SbVec2s origin = viewport.getViewportOriginPixels();
        SbVec2s size = viewport.getViewportSizePixels();
        SbVec2f p = new SbVec2f();
        for (int i = 0; i < 2; i++) {
            p.array[i] = size.array[i] > 0 ? (float) (position[i] - origin.array[i]) / size.array[i] : 0f;
        }
        return p;
    }

    public SbTime getTime() {
        return time;
    }

    public void setTime(SbTime time) {
        this.time = time;
    }

    public boolean wasShiftDown() {
        return shiftDown;
    }

    public boolean wasCtrlDown() {
        return ctrlDown;
    }

    public boolean wasAltDown() {
        return altDown;
    }

    public void setShiftDown(boolean isDown) {
        shiftDown = isDown;
    }

    public void setCtrlDown(boolean isDown) {
        ctrlDown = isDown;
    }

    public void setAltDown(boolean isDown) {
        altDown = isDown;
    }
}
