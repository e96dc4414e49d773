/*
 * Stand-in for the calnedor toolkit's SbImageDataAdapterHelper (the toolkit's own class cannot be
 * had): image file helpers. getAppropriateAdapter gives a file adapter for a file that exists
 * ($OIVJHOME expanded), null for one that does not. Writing an image file is the image engine's:
 * saveToFile writes nothing.
 */
package com.calnedor.briberio;

import com.calnedor.briberio.internal.StandInImages;
import com.calnedor.briberio.nodes.images.SoFileDataAdapter;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;

public class SbImageDataAdapterHelper {

    public static SoImageDataAdapter getAppropriateAdapter(String fileName) {
        if (!StandInImages.fileExists(fileName)) {
            return null;
        }
        SoFileDataAdapter adapter = new SoFileDataAdapter();
        adapter.fileName.setValue(fileName);
        return adapter;
    }

    public static void saveToFile(SoImageDataAdapter image, String fileName) {
    }
}
