/*
 * Stand-in for the calnedor toolkit's SoFileDataAdapter (the toolkit's own class cannot be had):
 * an image read from the file that fileName names ($OIVJHOME expanded). The file is not read (the
 * readers are the image engine's): the image engines give no output for a file that does not
 * exist.
 */
package com.calnedor.briberio.nodes.images;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFilePathString;

public class SoFileDataAdapter extends SoImageDataAdapter {

    public final SoSFFilePathString fileName;

    protected SoFileDataAdapter(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        fileName = ObjectManager.getManagedObjectFor(SoSFFilePathString.class,
                getFieldHandle(getNativeResourceHandle(), "fileName"));
    }

    public SoFileDataAdapter() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoFileDataAdapter.class));
    }
}
