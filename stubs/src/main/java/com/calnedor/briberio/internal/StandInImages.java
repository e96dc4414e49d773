/*
 * Part of the stand-in for the calnedor toolkit's image engine (which cannot be had): the images
 * that the stand-in image engines give. An engine's output is an empty (zero) image of the size
 * and type of its input image, or null when its input holds no image (none set, or read from a
 * file that does not exist).
 */
package com.calnedor.briberio.internal;

import com.calnedor.briberio.SbImageDataType;
import com.calnedor.briberio.nodes.images.SoFileDataAdapter;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.briberio.nodes.images.SoMemoryDataAdapter;
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.SbVec4i32;
import com.calnedor.inventor.devices.SoCpuBufferObject;
import com.calnedor.inventor.helpers.SbFileHelper;

import java.io.File;

public final class StandInImages {

    private StandInImages() {}

    /** Whether the file of that name ($OIVJHOME expanded) exists. */
    public static boolean fileExists(String fileName) {
        return fileName != null && new File(SbFileHelper.expandString(fileName)).isFile();
    }

    /** Whether an image adapter holds an image: set, and read from a file that exists. */
    public static boolean holdsImage(SoImageDataAdapter image) {
        return image != null
                && (!(image instanceof SoFileDataAdapter) || fileExists(((SoFileDataAdapter) image).fileName.getValue()));
    }

    /** An empty image of the input's size and type, read as the input is; null if the input holds no image. */
    public static SoImageDataAdapter emptyImage(SoImageDataAdapter input) {
        return holdsImage(input)
                ? emptyImage(input, input.interpretation.getValue(SoImageDataAdapter.Interpretations.class)) : null;
    }

    /** An empty image of the input's size and type, read as interpretation; null if the input holds no image. */
    public static SoImageDataAdapter emptyImage(SoImageDataAdapter input,
            SoImageDataAdapter.Interpretations interpretation) {
        return holdsImage(input) ? emptyImage(input, interpretation, input.getImageDataType()) : null;
    }

    /** An empty image of the input's size, of that type of values; null if the input holds no image. */
    public static SoImageDataAdapter emptyImage(SoImageDataAdapter input,
            SoImageDataAdapter.Interpretations interpretation, SbImageDataType type) {
        if (!holdsImage(input)) {
            return null;
        }
        SoMemoryDataAdapter image = zeroImage(input.getSize(), type);
        if (interpretation != null) {
            image.interpretation.setValue(interpretation);
        }
        return image;
    }

    /** An image in memory of that size and type, all its values 0. */
    public static SoMemoryDataAdapter zeroImage(SbVec3i32 size, SbImageDataType type) {
        long voxels = (long) size.getX() * size.getY() * size.getZ();
        SoCpuBufferObject buffer = new SoCpuBufferObject();
        buffer.setSize(voxels * type.getNumChannel() * bytes(type.getDataType()));
        return SoMemoryDataAdapter.createMemoryDataAdapter(new SbVec4i32(size.getX(), size.getY(), size.getZ(), 1),
                type, SoMemoryDataAdapter.LayerOrganizations.CONTIGUOUS_PER_PIXEL, buffer);
    }

    private static int bytes(SbDataType type) {
        return type.getType() == SbDataType.DataTypes.UNSIGNED_BYTE ? 1 : 4;
    }
}
