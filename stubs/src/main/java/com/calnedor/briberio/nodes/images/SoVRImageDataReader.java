/*
 * Stand-in for the calnedor toolkit's SoVRImageDataReader (the toolkit's own class cannot be
 * had): a volume reader that gives a volume data node the image of imageData. Reading the volume
 * is the volume engine's: the reader holds its image.
 */
package com.calnedor.briberio.nodes.images;

import com.calnedor.briberio.fields.SoSFImageDataAdapter;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.ldm.readers.SoVolumeReader;

public class SoVRImageDataReader extends SoVolumeReader {

    public final SoSFImageDataAdapter imageData;

    protected SoVRImageDataReader(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        imageData = ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class,
                getFieldHandle(getNativeResourceHandle(), "imageData"));
    }

    public SoVRImageDataReader() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoVRImageDataReader.class));
    }

    public SoVRImageDataReader(SoImageDataAdapter image) {
        this();
        imageData.setValue(image);
    }
}
