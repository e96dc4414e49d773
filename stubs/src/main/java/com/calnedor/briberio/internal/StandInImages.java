/*
 * Part of the stand-in for the calnedor toolkit's image engine (which cannot be had): the voxels
 * of the images that the stand-in image engines read and give, on the CPU. An image in memory
 * holds its values in its buffer; an image file is read with javax.imageio (TIFF, PNG…: each page
 * a slice, each band a channel) or, for ".am" files, from its text header and the raw values after
 * it (byte, int or float, binary little- or big-endian). 16-bit values are read as unsigned 32-bit
 * ones. An engine's output is an image in memory, or null when its input holds no image (none
 * set, or a file that does not exist or cannot be read: said once on the error stream).
 */
package com.calnedor.briberio.internal;

import com.calnedor.briberio.SbImageDataType;
import com.calnedor.briberio.engines.SoBribeRioEngine;
import com.calnedor.briberio.nodes.images.SoFileDataAdapter;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.briberio.nodes.images.SoMemoryDataAdapter;
import com.calnedor.inventor.SbDataType;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.SbVec4i32;
import com.calnedor.inventor.devices.SoBufferObject;
import com.calnedor.inventor.devices.SoCpuBufferObject;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.PixelInterleavedSampleModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

public final class StandInImages {

    private StandInImages() {}

    /** The values of an image: nc channels per voxel, x fastest, then y, then z. */
    public static final class Voxels {
        public final int nx, ny, nz, nc;
        public final SbDataType.DataTypes type;
        public final double[] v;

        public Voxels(int nx, int ny, int nz, int nc, SbDataType.DataTypes type) {
            this.nx = nx;
            this.ny = ny;
            this.nz = nz;
            this.nc = nc;
            this.type = type;
            v = new double[nx * ny * nz * nc];
        }

        /** A one-channel image of this one's size, all its values 0. */
        public Voxels blank(SbDataType.DataTypes valueType) {
            return new Voxels(nx, ny, nz, 1, valueType);
        }

        public boolean inside(int x, int y, int z) {
            return x >= 0 && y >= 0 && z >= 0 && x < nx && y < ny && z < nz;
        }

        public int index(int x, int y, int z) {
            return (z * ny + y) * nx + x;
        }

        /** The value of channel 0 at (x, y, z). */
        public double get(int x, int y, int z) {
            return v[index(x, y, z) * nc];
        }

        public void set(int x, int y, int z, double value) {
            v[index(x, y, z) * nc] = value;
        }

        /** Whether (x, y, z) is in the image and its value (channel 0) is not 0: a voxel of an object. */
        public boolean object(int x, int y, int z) {
            return inside(x, y, z) && get(x, y, z) != 0;
        }
    }

    /**
     * The offsets (dx, dy, dz) of the neighbours of a voxel: those that touch it by a face
     * (facesOnly), or by a face, an edge or a corner; in its slice only (planar), or in 3D.
     */
    public static int[][] neighbours(boolean facesOnly, boolean planar) {
        List<int[]> offsets = new ArrayList<>();
        for (int dz = planar ? 0 : -1; dz <= (planar ? 0 : 1); dz++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    int away = Math.abs(dx) + Math.abs(dy) + Math.abs(dz);
                    if (away > 0 && (!facesOnly || away == 1)) {
                        offsets.add(new int[] {dx, dy, dz});
                    }
                }
            }
        }
        return offsets.toArray(new int[0][]);
    }

    /** Whether an engine in that compute mode works in 3D on that image (MODE_AUTO: for an image of several slices). */
    public static boolean in3D(SoBribeRioEngine.ComputeModes mode, Voxels img) {
        return mode == SoBribeRioEngine.ComputeModes.MODE_3D
                || mode == SoBribeRioEngine.ComputeModes.MODE_AUTO && img.nz > 1;
    }

    /** The voxels of an image adapter, or null if it holds none. */
    public static Voxels voxels(SoImageDataAdapter image) {
        if (image instanceof SoFileDataAdapter) {
            return ((SoFileDataAdapter) image).voxels();
        }
        if (!(image instanceof SoMemoryDataAdapter) || ((SoMemoryDataAdapter) image).getBufferObject() == null) {
            return null;
        }
        SoMemoryDataAdapter memory = (SoMemoryDataAdapter) image;
        SbVec3i32 size = memory.getSize();
        SbImageDataType type = memory.getImageDataType();
        Voxels img = new Voxels(size.getX(), size.getY(), size.getZ(), type.getNumChannel(),
                type.getDataType().getType());
        ByteBuffer bytes = ((SoCpuBufferObject) memory.getBufferObject()).map(SoBufferObject.AccessModes.READ_ONLY);
        boolean perPlane = memory.getLayerOrganization() == SoMemoryDataAdapter.LayerOrganizations.CONTIGUOUS_PER_PLANE;
        int plane = img.nx * img.ny;
        for (int voxel = 0; voxel < plane * img.nz; voxel++) {
            for (int c = 0; c < img.nc; c++) {
                // per pixel: the channels of a voxel one after the other; per plane: each slice's
                // plane of channel 0, then its plane of channel 1…
                int at = perPlane ? (voxel / plane * img.nc + c) * plane + voxel % plane : voxel * img.nc + c;
                if ((at + 1) * bytes(img.type) <= bytes.capacity()) {
                    img.v[voxel * img.nc + c] = value(bytes, at, img.type);
                }
            }
        }
        return img;
    }

    private static double value(ByteBuffer bytes, int i, SbDataType.DataTypes type) {
        switch (type) {
        case UNSIGNED_BYTE:
            return bytes.get(i) & 0xFF;
        case UNSIGNED_INT32:
            return bytes.getInt(4 * i) & 0xFFFFFFFFL;
        default:
            return bytes.getFloat(4 * i);
        }
    }

    private static int bytes(SbDataType.DataTypes type) {
        return type == SbDataType.DataTypes.UNSIGNED_BYTE ? 1 : 4;
    }

    /**
     * The output of an engine: op applied to each channel of the input alone, read as
     * interpretation (as the input is read when null); null if the input holds no image.
     */
    public static SoImageDataAdapter output(SoImageDataAdapter input,
            SoImageDataAdapter.Interpretations interpretation, UnaryOperator<Voxels> op) {
        Voxels in = voxels(input);
        if (in == null) {
            return null;
        }
        Voxels out = null;
        for (int c = 0; c < in.nc; c++) {
            Voxels channel = new Voxels(in.nx, in.ny, in.nz, 1, in.type);
            for (int i = 0; i < channel.v.length; i++) {
                channel.v[i] = in.v[i * in.nc + c];
            }
            Voxels result = op.apply(channel);
            if (out == null) {
                out = new Voxels(in.nx, in.ny, in.nz, in.nc, result.type);
            }
            for (int i = 0; i < result.v.length; i++) {
                out.v[i * in.nc + c] = result.v[i];
            }
        }
        return adapter(out, interpretation != null ? interpretation
                : input.interpretation.getValue(SoImageDataAdapter.Interpretations.class));
    }

    /** An image in memory holding those values (one voxel's channels after the other). */
    public static SoMemoryDataAdapter adapter(Voxels img, SoImageDataAdapter.Interpretations interpretation) {
        SoCpuBufferObject buffer = new SoCpuBufferObject();
        buffer.setSize((long) img.v.length * bytes(img.type));
        ByteBuffer bytes = buffer.map(SoBufferObject.AccessModes.SET);
        for (int i = 0; i < img.v.length; i++) {
            if (img.type == SbDataType.DataTypes.UNSIGNED_BYTE) {
                bytes.put(i, (byte) img.v[i]);
            } else if (img.type == SbDataType.DataTypes.UNSIGNED_INT32) {
                bytes.putInt(4 * i, (int) (long) img.v[i]);
            } else {
                bytes.putFloat(4 * i, (float) img.v[i]);
            }
        }
        buffer.unmap();
        SoMemoryDataAdapter image = SoMemoryDataAdapter.createMemoryDataAdapter(
                new SbVec4i32(img.nx, img.ny, img.nz, 1), new SbImageDataType(img.nc, new SbDataType(img.type)),
                SoMemoryDataAdapter.LayerOrganizations.CONTIGUOUS_PER_PIXEL, buffer);
        if (interpretation != null) {
            image.interpretation.setValue(interpretation);
        }
        return image;
    }

    /** The image of a file, or null (said on the error stream) if it does not exist or cannot be read. */
    public static Voxels read(File file) {
        try {
            if (!file.isFile()) {
                throw new IOException("no such file");
            }
            Voxels img = file.getName().toLowerCase().endsWith(".am") ? readAm(file) : readImageIO(file);
            if (img == null) {
                throw new IOException("not an image file that can be read here");
            }
            return img;
        } catch (IOException | RuntimeException e) {
            System.err.println("Cannot read image file " + file + ": " + e.getMessage());
            return null;
        }
    }

    private static Voxels readImageIO(File file) throws IOException {
        try (ImageInputStream stream = ImageIO.createImageInputStream(file)) {
            Iterator<ImageReader> readers = stream != null ? ImageIO.getImageReaders(stream) : null;
            if (readers == null || !readers.hasNext()) {
                return null;
            }
            ImageReader reader = readers.next();
            try {
                reader.setInput(stream);
                List<Raster> pages = new ArrayList<>();
                for (int i = 0, n = reader.getNumImages(true); i < n; i++) {
                    pages.add(reader.read(i).getRaster());
                }
                Raster first = pages.get(0);
                int dataType = first.getDataBuffer().getDataType();
                Voxels img = new Voxels(first.getWidth(), first.getHeight(), pages.size(), first.getNumBands(),
                        dataType == DataBuffer.TYPE_BYTE ? SbDataType.DataTypes.UNSIGNED_BYTE
                                : dataType == DataBuffer.TYPE_FLOAT || dataType == DataBuffer.TYPE_DOUBLE
                                        ? SbDataType.DataTypes.FLOAT : SbDataType.DataTypes.UNSIGNED_INT32);
                for (int z = 0; z < img.nz; z++) {
                    Raster page = pages.get(z);
                    for (int y = 0; y < img.ny; y++) {
                        for (int x = 0; x < img.nx; x++) {
                            for (int c = 0; c < img.nc; c++) {
                                img.v[img.index(x, y, z) * img.nc + c] = page.getSampleDouble(x, y, c);
                            }
                        }
                    }
                }
                return img;
            } finally {
                reader.dispose();
            }
        }
    }

    private static final Pattern LATTICE = Pattern.compile("define Lattice (\\d+) (\\d+) (\\d+)");
    private static final Pattern DATA = Pattern.compile("Lattice \\{ (byte|int|float)(?:\\[(\\d+)\\])? \\w+ \\} @1");

    /** A ".am" file: its text header ("define Lattice X Y Z", "Lattice { type Data } @1"), then the values after the line "@1". */
    private static Voxels readAm(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        int data = text.indexOf("\n@1\n");
        Matcher size = LATTICE.matcher(text);
        Matcher type = DATA.matcher(text);
        if (data < 0 || !size.find() || !type.find() || !text.startsWith("# AmiraMesh BINARY")) {
            throw new IOException("not a binary .am lattice of byte, int or float");
        }
        SbDataType.DataTypes valueType = type.group(1).equals("byte") ? SbDataType.DataTypes.UNSIGNED_BYTE
                : type.group(1).equals("int") ? SbDataType.DataTypes.UNSIGNED_INT32 : SbDataType.DataTypes.FLOAT;
        Voxels img = new Voxels(Integer.parseInt(size.group(1)), Integer.parseInt(size.group(2)),
                Integer.parseInt(size.group(3)), type.group(2) != null ? Integer.parseInt(type.group(2)) : 1, valueType);
        ByteBuffer values = ByteBuffer.wrap(bytes, data + 4, bytes.length - data - 4).slice()
                .order(text.startsWith("# AmiraMesh BINARY-LITTLE-ENDIAN") ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
        if (values.capacity() < img.v.length * bytes(valueType)) {
            throw new IOException("fewer values than the lattice holds");
        }
        for (int i = 0; i < img.v.length; i++) {
            img.v[i] = value(values, i, valueType);
        }
        return img;
    }

    /** Writes an image of 1 to 4 channels to a TIFF file (".tif", ".tiff"), one page a slice. */
    public static void write(Voxels img, File file) {
        if (!file.getName().toLowerCase().matches(".*\\.tiff?")) {
            throw new IllegalArgumentException("Not a TIFF file name (only TIFF files are written): " + file);
        }
        ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
        file.delete();
        try (ImageOutputStream stream = ImageIO.createImageOutputStream(file)) {
            if (stream == null) {
                throw new IOException("cannot create the file");
            }
            writer.setOutput(stream);
            writer.prepareWriteSequence(null);
            int dataType = img.type == SbDataType.DataTypes.UNSIGNED_BYTE ? DataBuffer.TYPE_BYTE
                    : img.type == SbDataType.DataTypes.UNSIGNED_INT32 ? DataBuffer.TYPE_INT : DataBuffer.TYPE_FLOAT;
            int[] bands = new int[img.nc];
            for (int c = 0; c < img.nc; c++) {
                bands[c] = c;
            }
            for (int z = 0; z < img.nz; z++) {
                WritableRaster page = Raster.createWritableRaster(
                        new PixelInterleavedSampleModel(dataType, img.nx, img.ny, img.nc, img.nx * img.nc, bands), null);
                for (int y = 0; y < img.ny; y++) {
                    for (int x = 0; x < img.nx; x++) {
                        for (int c = 0; c < img.nc; c++) {
                            double value = img.v[img.index(x, y, z) * img.nc + c];
                            if (dataType == DataBuffer.TYPE_FLOAT) {
                                page.setSample(x, y, c, (float) value);
                            } else {
                                page.setSample(x, y, c, (int) (long) value);
                            }
                        }
                    }
                }
                // 1 channel: grey; 2: grey and alpha; 3: RGB; 4: RGBA
                boolean alpha = img.nc == 2 || img.nc == 4;
                ColorModel model = new ComponentColorModel(ColorSpace.getInstance(img.nc < 3 ? ColorSpace.CS_GRAY
                        : ColorSpace.CS_sRGB), alpha, false, alpha ? Transparency.TRANSLUCENT : Transparency.OPAQUE, dataType);
                writer.writeToSequence(new IIOImage(new BufferedImage(model, page, false, null), null, null), null);
            }
            writer.endWriteSequence();
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot write image file " + file + ": " + e.getMessage(), e);
        } finally {
            writer.dispose();
        }
    }
}
