/*
 * Stand-in for the calnedor toolkit's SbChannelList (the toolkit's own class cannot be had): the
 * channels of a multi-channel image to use, here one channel given by its index (from 0).
 */
package com.calnedor.briberio;

public class SbChannelList {

    final int channel;

    public SbChannelList(int channel) {
        this.channel = channel;
    }
}
