/*
 * Stand-in for the calnedor toolkit's SoRenderToTarget (the toolkit's own class cannot be had): a
 * separator whose children are rendered into the textures attached to it (at the layer given for
 * each attachment) instead of the screen. The fields hold what is set; rendering is GPU work, done
 * by nothing here, so the targets stay as they are.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoMFInt32;
import com.calnedor.inventor.fields.SoMFNode;
import com.calnedor.inventor.fields.SoSFVec2i32;

public class SoRenderToTarget extends SoSeparator {

    /** The attachment points, the indices of targets and layers. */
    public enum Attachments implements IntegerValuedEnum {
        COLOR0, COLOR1, COLOR2, COLOR3, COLOR4, COLOR5;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoMFNode targets;
    public final SoMFInt32 layers;
    public final SoSFVec2i32 size;

    protected SoRenderToTarget(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        long h = getNativeResourceHandle();
        targets = ObjectManager.getManagedObjectFor(SoMFNode.class, getFieldHandle(h, "targets"));
        layers = ObjectManager.getManagedObjectFor(SoMFInt32.class, getFieldHandle(h, "layers"));
        size = ObjectManager.getManagedObjectFor(SoSFVec2i32.class, getFieldHandle(h, "size"));
    }

    public SoRenderToTarget() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoRenderToTarget.class));
    }
}
