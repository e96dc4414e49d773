/*
 * Stand-in for the calnedor toolkit's SbEventArg (the toolkit's own interface cannot be had): the
 * argument of an event delivered by an SbEventHandler; it knows the object that raised it.
 */
package com.calnedor.inventor;

public interface SbEventArg {
    Object getSource();
}
