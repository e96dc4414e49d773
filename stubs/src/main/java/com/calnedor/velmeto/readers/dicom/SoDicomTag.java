/*
 * Stand-in for the calnedor toolkit's SoDicomTag (the toolkit's own class cannot be had): the
 * (group, element) number of a DICOM data element.
 */
package com.calnedor.velmeto.readers.dicom;

public class SoDicomTag {

    private final short group;
    private final short element;

    public SoDicomTag(short group, short element) {
        this.group = group;
        this.element = element;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SoDicomTag && ((SoDicomTag) o).group == group && ((SoDicomTag) o).element == element;
    }

    @Override
    public int hashCode() {
        return (group << 16) | (element & 0xffff);
    }
}
