/*
 * Stand-in for the calnedor toolkit's SbImageDataAccessor (the toolkit's own class cannot be had):
 * copies a region of an image (a box of voxels, bounds included, clipped to the image) into a new
 * image in memory, with all its channels or the one of a channel list; null for an image adapter
 * that holds no image.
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
        StandInImages.Voxels in = StandInImages.voxels(image);
        return in != null ? copy(in, region, 0, in.nc) : null;
    }

    /** The copy of the channel of the list; a channel the image does not have throws IndexOutOfBoundsException. */
    public SoMemoryDataAdapter copyRegion(SubVolumeRegion region, SbChannelList channels) {
        StandInImages.Voxels in = StandInImages.voxels(image);
        if (in != null && (channels.channel < 0 || channels.channel >= in.nc)) {
            throw new IndexOutOfBoundsException("Channel " + channels.channel + " of an image of " + in.nc + " channel(s)");
        }
        return in != null ? copy(in, region, channels.channel, 1) : null;
    }

    private SoMemoryDataAdapter copy(StandInImages.Voxels in, SubVolumeRegion region, int firstChannel, int nc) {
        int[] b = region.box.array;
        int x0 = Math.max(0, b[0]), y0 = Math.max(0, b[1]), z0 = Math.max(0, b[2]);
        StandInImages.Voxels out = new StandInImages.Voxels(Math.max(0, Math.min(in.nx - 1, b[3]) - x0 + 1),
                Math.max(0, Math.min(in.ny - 1, b[4]) - y0 + 1), Math.max(0, Math.min(in.nz - 1, b[5]) - z0 + 1), nc,
                in.type);
        for (int z = 0; z < out.nz; z++) {
            for (int y = 0; y < out.ny; y++) {
                for (int x = 0; x < out.nx; x++) {
                    for (int c = 0; c < nc; c++) {
                        out.v[out.index(x, y, z) * nc + c] =
                                in.v[in.index(x0 + x, y0 + y, z0 + z) * in.nc + firstChannel + c];
                    }
                }
            }
        }
        return StandInImages.adapter(out, image.interpretation.getValue(SoImageDataAdapter.Interpretations.class));
    }
}
