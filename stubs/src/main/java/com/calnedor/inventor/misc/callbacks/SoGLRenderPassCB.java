/*
 * Stand-in for the calnedor toolkit's SoGLRenderPassCB (the toolkit's own class cannot be had):
 * the callback that a render action is given for its render passes. The stand-in renderer runs
 * no pass, so it is never called.
 */
package com.calnedor.inventor.misc.callbacks;

public abstract class SoGLRenderPassCB {
}
