/*
 * Stand-in for the calnedor toolkit's SoVRDicomData (the toolkit's own class cannot be had): the
 * header of a DICOM file that a DICOM reader has opened. The file (DICOM Part 10: a 128-byte
 * preamble, "DICM", the file meta elements, then the data set in explicit or implicit VR little
 * endian, as its transfer syntax says) is read here; its pixel data is left to the volume engine.
 * A file that cannot be read gives an empty header: every data element empty (no text, no value),
 * the image orientation the identity, the image position the origin and the pixel sizes 0.
 */
package com.calnedor.velmeto.readers;

import com.calnedor.inventor.SbMatrix;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.velmeto.readers.dicom.SiDicomDataSet;
import com.calnedor.velmeto.readers.dicom.SiDicomValue;
import com.calnedor.velmeto.readers.dicom.SoDicomTag;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SoVRDicomData {

    private static final String IMPLICIT_VR_LITTLE_ENDIAN = "1.2.840.10008.1.2";
    /** The value representations whose length takes 4 bytes after 2 reserved ones (explicit VR). */
    private static final Set<String> LONG_VRS = Set.of("OB", "OD", "OF", "OL", "OV", "OW", "SQ", "UC", "UN", "UR",
            "UT", "SV", "UV");
    /** The binary elements that callers read, whose VR an implicit VR file does not give: all US. */
    private static final Set<Integer> IMPLICIT_US = Set.of(0x00280002, 0x00280010, 0x00280011);
    private static final int UNDEFINED_LENGTH = 0xffffffff;

    /** A data element's value: its VR and its bytes. */
    private static final class Value implements SiDicomValue {
        private final String vr;
        private final byte[] bytes;

        Value(String vr, byte[] bytes) {
            this.vr = vr;
            this.bytes = bytes;
        }

        private int binarySize() {
            switch (vr) {
            case "US": case "SS": return 2;
            case "UL": case "SL": case "FL": return 4;
            case "FD": return 8;
            default: return 0;
            }
        }

        private String[] strings() {
            String s = getString();
            return s.isEmpty() ? new String[0] : s.split("\\\\", -1);
        }

        /** The number of values. */
        public int getLength() {
            int size = binarySize();
            return size > 0 ? bytes.length / size : strings().length;
        }

        /** The text of the value, numbers separated by "\" as in a multi-valued text element. */
        public String getString() {
            if (binarySize() == 0) {
                return new String(bytes, StandardCharsets.ISO_8859_1).trim();
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < getLength(); i++) {
                double d = getDouble(i);
                sb.append(i > 0 ? "\\" : "").append(d == (long) d ? Long.toString((long) d) : Double.toString(d));
            }
            return sb.toString();
        }

        /** The value of that index as a number; 0 where there is none or it is not a number. */
        public double getDouble(int index) {
            int size = binarySize();
            if (size == 0) {
                String[] s = strings();
                try {
                    return index >= 0 && index < s.length ? Double.parseDouble(s[index].trim()) : 0;
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
            if (index < 0 || index >= getLength()) {
                return 0;
            }
            ByteBuffer b = ByteBuffer.wrap(bytes, index * size, size).order(ByteOrder.LITTLE_ENDIAN);
            switch (vr) {
            case "US": return b.getShort() & 0xffff;
            case "SS": return b.getShort();
            case "UL": return b.getInt() & 0xffffffffL;
            case "SL": return b.getInt();
            case "FL": return b.getFloat();
            default: return b.getDouble();
            }
        }
    }

    private static final Value EMPTY = new Value("UN", new byte[0]);

    /** The data elements of the data set (not those inside its sequences), by tag. */
    private final Map<SoDicomTag, Value> elements = new HashMap<>();

    SoVRDicomData() {
    }

    /** The header of that file; empty when it is not a DICOM file that can be read. */
    SoVRDicomData(String fileName) {
        try {
            read(ByteBuffer.wrap(Files.readAllBytes(Paths.get(fileName))).order(ByteOrder.LITTLE_ENDIAN));
        } catch (IOException | RuntimeException e) {
            // missing, truncated or malformed
            elements.clear();
        }
    }

    /** Whether that file is a DICOM Part 10 file ("DICM" after the preamble). */
    static boolean isDicomFile(String fileName) {
        try (java.io.InputStream in = Files.newInputStream(Paths.get(fileName))) {
            byte[] head = in.readNBytes(132);
            return head.length == 132 && new String(head, 128, 4, StandardCharsets.ISO_8859_1).equals("DICM");
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private void read(ByteBuffer in) {
        if (in.limit() < 132 || !new String(in.array(), 128, 4, StandardCharsets.ISO_8859_1).equals("DICM")) {
            return;
        }
        in.position(132);
        // the file meta elements (group 0002) are in explicit VR, the data set as they say
        while (in.remaining() >= 8 && in.getShort(in.position()) == 0x0002) {
            readElement(in, true, 0);
        }
        boolean explicit = !getDicomInfo((short) 0x0002, (short) 0x0010).equals(IMPLICIT_VR_LITTLE_ENDIAN);
        int depth = 0;
        while (in.remaining() >= 8) {
            depth = readElement(in, explicit, depth);
        }
    }

    /**
     * Reads one element, kept if it is not inside a sequence (depth 0); the depth after it. The
     * elements of a sequence of undefined length follow it, up to its delimiter.
     */
    private int readElement(ByteBuffer in, boolean explicit, int depth) {
        short group = in.getShort();
        short element = in.getShort();
        String vr = null;
        int length;
        if (group == (short) 0xfffe) {
            // an item or a delimiter: no VR
            length = in.getInt();
        } else if (explicit) {
            vr = new String(new byte[] {in.get(), in.get()}, StandardCharsets.ISO_8859_1);
            if (LONG_VRS.contains(vr)) {
                in.getShort();
                length = in.getInt();
            } else {
                length = in.getShort() & 0xffff;
            }
        } else {
            vr = IMPLICIT_US.contains(group << 16 | element & 0xffff) ? "US" : element == 0 ? "UL" : "UN";
            length = in.getInt();
        }
        if (group == (short) 0xfffe && element == (short) 0xe0dd) {
            return depth - 1;
        }
        if (length == UNDEFINED_LENGTH) {
            return group == (short) 0xfffe ? depth : depth + 1;
        }
        byte[] value = new byte[length];
        in.get(value);
        if (depth == 0 && vr != null) {
            elements.put(new SoDicomTag(group, element), new Value(vr, value));
        }
        return depth;
    }

    /** The data elements of the file, by tag: an element that the file lacks is empty. */
    public SiDicomDataSet getDicomDataSet() {
        return tag -> () -> elements.getOrDefault(tag, EMPTY);
    }

    private Value value(int group, int element) {
        return elements.getOrDefault(new SoDicomTag((short) group, (short) element), EMPTY);
    }

    /** The text of the data element (group, element); empty when the file lacks it. */
    public String getDicomInfo(short group, short element) {
        return value(group, element).getString();
    }

    /**
     * The rotation from the image axes to the patient axes (tag 0020,0037): its rows are the
     * directions of the image's rows and columns, and their cross product.
     */
    public SbMatrix getOrientation() {
        SbMatrix m = SbMatrix.identity();
        Value v = value(0x0020, 0x0037);
        if (v.getLength() == 6) {
            SbVec3f row = new SbVec3f((float) v.getDouble(0), (float) v.getDouble(1), (float) v.getDouble(2));
            SbVec3f column = new SbVec3f((float) v.getDouble(3), (float) v.getDouble(4), (float) v.getDouble(5));
            SbVec3f normal = row.cross(column);
            for (int i = 0; i < 3; i++) {
                m.setElement(0, i, row.getValueAt(i) + 0f);
                m.setElement(1, i, column.getValueAt(i) + 0f);
                m.setElement(2, i, normal.getValueAt(i) + 0f);
            }
        }
        return m;
    }

    /** The position of the center of the image's first pixel (tag 0020,0032). */
    public SbVec3f getImagePosition() {
        Value v = value(0x0020, 0x0032);
        return v.getLength() == 3
                ? new SbVec3f((float) v.getDouble(0), (float) v.getDouble(1), (float) v.getDouble(2))
                : new SbVec3f(0, 0, 0);
    }

    /** The distance between two columns (tag 0028,0030, its second value). */
    public float getXPixelSize() {
        return (float) value(0x0028, 0x0030).getDouble(1);
    }

    /** The distance between two rows (tag 0028,0030, its first value). */
    public float getYPixelSize() {
        return (float) value(0x0028, 0x0030).getDouble(0);
    }

    /** The number of columns and rows of the image (tags 0028,0011 and 0028,0010). */
    int getColumns() {
        return (int) value(0x0028, 0x0011).getDouble(0);
    }

    int getRows() {
        return (int) value(0x0028, 0x0010).getDouble(0);
    }

    /** The slice thickness (tag 0018,0050). */
    float getSliceThickness() {
        return (float) value(0x0018, 0x0050).getDouble(0);
    }
}
