/*
 * Stand-in for the calnedor toolkit's SoFileDataAdapter (the toolkit's own class cannot be had):
 * an image read from the file that fileName names ($OIVJHOME expanded), as StandInImages reads
 * it (TIFF, PNG… and ".am" files; not the volume engine's own formats, such as ".ldm"). A file
 * that does not exist or cannot be read holds no image: its size is 0 and the image engines give
 * no output for it.
 */
package com.calnedor.briberio.nodes.images;

import com.calnedor.briberio.SbImageDataType;
import com.calnedor.briberio.internal.StandInImages;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.fields.SoSFFilePathString;
import com.calnedor.inventor.helpers.SbFileHelper;

import java.io.File;

public class SoFileDataAdapter extends SoImageDataAdapter {

    public final SoSFFilePathString fileName;

    /** The file read last, when it was modified, and its image (null if it could not be read). */
    private File readFile;
    private long readTime;
    private StandInImages.Voxels voxels;

    protected SoFileDataAdapter(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        fileName = ObjectManager.getManagedObjectFor(SoSFFilePathString.class,
                getFieldHandle(getNativeResourceHandle(), "fileName"));
    }

    public SoFileDataAdapter() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoFileDataAdapter.class));
    }

    /** Stand-in plumbing: the image of the file, read again when the name or the file changes; null if none. */
    public synchronized StandInImages.Voxels voxels() {
        String name = fileName.getValue();
        File file = name != null && !name.isEmpty() ? new File(SbFileHelper.expandString(name)) : null;
        if (file != null && (!file.equals(readFile) || file.lastModified() != readTime)) {
            readFile = file;
            readTime = file.lastModified();
            voxels = StandInImages.read(file);
        }
        return file != null ? voxels : null;
    }

    @Override
    public SbVec3i32 getSize() {
        StandInImages.Voxels img = voxels();
        return img != null ? new SbVec3i32(img.nx, img.ny, img.nz) : super.getSize();
    }

    @Override
    public SbImageDataType getImageDataType() {
        StandInImages.Voxels img = voxels();
        return img != null ? new SbImageDataType(img.nc, new SbDataType(img.type)) : super.getImageDataType();
    }
}
