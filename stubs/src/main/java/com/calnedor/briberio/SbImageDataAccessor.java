/*
 * Stand-in for the calnedor toolkit's SbImageDataAccessor (the toolkit's own class cannot be had):
 * copies a region of an image into a new image in memory. The pixels of an image are the image
 * engine's: the copy is a zero image of the region's size (inclusive voxel bounds) and of the
 * image's type of values (one channel when a channel list is given).
 */
package com.calnedor.briberio;

import com.calnedor.briberio.internal.StandInImages;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.briberio.nodes.images.SoMemoryDataAdapter;
import com.calnedor.inventor.SbBox3i32;
import com.calnedor.inventor.SbVec3i32;

public class SbImageDataAccessor {

    /** A box of voxels of an image, bounds included. */
    public static class SubVolumeRegion {

        private final SbBox3i32 box;

        public SubVolumeRegion(SbBox3i32 box) {
            this.box = box;
        }
    }

    private final SoImageDataAdapter image;

    public SbImageDataAccessor(SoImageDataAdapter image) {
        this.image = image;
    }

    /** The region of all the voxels of the image (empty for an image of size 0). */
    public static SubVolumeRegion createFullRegion(SoImageDataAdapter image) {
        SbVec3i32 size = image.getSize();
        return new SubVolumeRegion(new SbBox3i32(0, 0, 0, size.getX() - 1, size.getY() - 1, size.getZ() - 1));
    }

    public SoMemoryDataAdapter copyRegion(SubVolumeRegion region) {
        return StandInImages.zeroImage(regionSize(region), image.getImageDataType());
    }

    public SoMemoryDataAdapter copyRegion(SubVolumeRegion region, SbChannelList channels) {
        SbImageDataType type = image.getImageDataType();
        return StandInImages.zeroImage(regionSize(region), new SbImageDataType(1, type.getDataType()));
    }

    private static SbVec3i32 regionSize(SubVolumeRegion region) {
        int[] b = region.box.array;
        return new SbVec3i32(Math.max(0, b[3] - b[0] + 1), Math.max(0, b[4] - b[1] + 1), Math.max(0, b[5] - b[2] + 1));
    }
}
