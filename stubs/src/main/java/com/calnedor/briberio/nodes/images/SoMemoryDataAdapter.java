/*
 * Stand-in for the calnedor toolkit's SoMemoryDataAdapter (the toolkit's own class cannot be
 * had): an image held in a buffer in memory, of the size, type of values and layout it is made
 * with.
 */
package com.calnedor.briberio.nodes.images;

import com.calnedor.briberio.SbImageDataType;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.SbVec4i32;
import com.calnedor.inventor.devices.SoBufferObject;

public class SoMemoryDataAdapter extends SoImageDataAdapter {

    /** How the channels of a pixel are laid out in the buffer. */
    public enum LayerOrganizations implements IntegerValuedEnum {
        CONTIGUOUS_PER_PIXEL, CONTIGUOUS_PER_PLANE;

        public int getValue() {
            return ordinal();
        }
    }

    private SbVec4i32 size = new SbVec4i32(0, 0, 0, 0);
    private SbImageDataType imageDataType;
    private LayerOrganizations layerOrganization = LayerOrganizations.CONTIGUOUS_PER_PIXEL;
    private SoBufferObject bufferObject;

    protected SoMemoryDataAdapter(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    /** An image of size (x, y, z, t) whose values are in buffer. */
    public static SoMemoryDataAdapter createMemoryDataAdapter(SbVec4i32 size, SbImageDataType type,
            LayerOrganizations layerOrganization, SoBufferObject buffer) {
        SoMemoryDataAdapter adapter = new SoMemoryDataAdapter(Inventor.ConstructorCommand.CreateInstance,
                NativeStandIn.create(SoMemoryDataAdapter.class));
        adapter.size = size;
        adapter.imageDataType = type;
        adapter.layerOrganization = layerOrganization;
        adapter.bufferObject = buffer;
        return adapter;
    }

    @Override
    public SbVec3i32 getSize() {
        return new SbVec3i32(size.array[0], size.array[1], size.array[2]);
    }

    @Override
    public SbImageDataType getImageDataType() {
        return imageDataType != null ? imageDataType : super.getImageDataType();
    }

    public SoBufferObject getBufferObject() {
        return bufferObject;
    }

    /** Stand-in plumbing: how the channels are laid out in the buffer. */
    public LayerOrganizations getLayerOrganization() {
        return layerOrganization;
    }
}
