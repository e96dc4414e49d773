/*
 * Stand-in for the calnedor toolkit's SoSystemTimerTask (the toolkit's own class cannot be had):
 * the work that a system timer runs each time it fires.
 */
package com.calnedor.inventor.sensors;

public abstract class SoSystemTimerTask {

    public abstract void run();
}
