/*
 * Stand-in for the calnedor toolkit's SbChannelList (the toolkit's own class cannot be had): the
 * channels of a multi-channel image to use, here one channel given by its index.
 */
package com.calnedor.briberio;

public class SbChannelList {

    private final int channel;

    public SbChannelList(int channel) {
        this.channel = channel;
    }
}
