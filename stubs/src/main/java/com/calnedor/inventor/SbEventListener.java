/*
 * Stand-in for the calnedor toolkit's SbEventListener (the toolkit's own interface cannot be had):
 * what an SbEventHandler calls for each event.
 */
package com.calnedor.inventor;

public interface SbEventListener<T extends SbEventArg> {
    void onEvent(T arg);
}
