/*
 * Stand-in for the calnedor toolkit's SbImageDataType (the toolkit's own class cannot be had): the
 * type of an image's values, its number of channels and the type of each value.
 */
package com.calnedor.briberio;

import com.calnedor.inventor.SbDataType;

public class SbImageDataType {

    private final int numChannel;
    private final SbDataType dataType;

    public SbImageDataType(int numChannel, SbDataType dataType) {
        this.numChannel = numChannel;
        this.dataType = dataType;
    }

    public int getNumChannel() {
        return numChannel;
    }

    public SbDataType getDataType() {
        return dataType;
    }
}
