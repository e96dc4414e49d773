/*
 * Stand-in for the calnedor toolkit's SoImageDataAdapter (the toolkit's own class cannot be had):
 * an image given to the image engines, with how its values are read (values, labels or a binary
 * mask: a voxel is of an object when its value is not 0). An image in memory or read from a file
 * knows its size and type of values; an adapter that holds no image has a size of 0 and one
 * channel of unsigned bytes.
 */
package com.calnedor.briberio.nodes.images;

import com.calnedor.briberio.SbImageDataAccessor;
import com.calnedor.briberio.SbImageDataType;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.fields.SoFieldContainer;
import com.calnedor.inventor.fields.SoSFEnum;

public class SoImageDataAdapter extends SoFieldContainer {

    public enum Interpretations implements IntegerValuedEnum {
        VALUE, LABEL, BINARY;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<Interpretations> interpretation;

    @SuppressWarnings("unchecked")
    protected SoImageDataAdapter(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        interpretation = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "interpretation"), Interpretations.class);
    }

    /** The size of the image in voxels: (0,0,0) for an adapter that holds no image. */
    public SbVec3i32 getSize() {
        return new SbVec3i32();
    }

    /** The type of the image's values: one channel of unsigned bytes for an adapter that holds no image. */
    public SbImageDataType getImageDataType() {
        return new SbImageDataType(1, new SbDataType(SbDataType.DataTypes.UNSIGNED_BYTE));
    }

    /** An accessor that copies regions of this image. */
    public SbImageDataAccessor getDataAccessor() {
        return new SbImageDataAccessor(this);
    }
}
