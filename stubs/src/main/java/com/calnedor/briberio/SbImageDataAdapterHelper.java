/*
 * Stand-in for the calnedor toolkit's SbImageDataAdapterHelper (the toolkit's own class cannot be
 * had): image file helpers. getAppropriateAdapter gives a file adapter for the file
 * ($OIVJHOME expanded; one that does not exist holds no image); saveToFile writes an image to a
 * TIFF file (StandInImages.write) and throws if there is no image or it cannot be written.
 */
package com.calnedor.briberio;

import com.calnedor.briberio.internal.StandInImages;
import com.calnedor.briberio.nodes.images.SoFileDataAdapter;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.inventor.helpers.SbFileHelper;

import java.io.File;

public class SbImageDataAdapterHelper {

    public static SoImageDataAdapter getAppropriateAdapter(String fileName) {
        SoFileDataAdapter adapter = new SoFileDataAdapter();
        adapter.fileName.setValue(fileName);
        return adapter;
    }

    public static void saveToFile(SoImageDataAdapter image, String fileName) {
        StandInImages.Voxels voxels = StandInImages.voxels(image);
        if (voxels == null) {
            throw new IllegalArgumentException("No image to write to " + fileName);
        }
        StandInImages.write(voxels, new File(SbFileHelper.expandString(fileName)));
    }
}
