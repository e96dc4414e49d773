/*
 * Stand-in for the calnedor toolkit's MiSurfaceCell interface (the toolkit's own interface cannot
 * be had): a 2D cell of a surface mesh.
 */
package com.calnedor.obvanix.mesh.cell;

public interface MiSurfaceCell extends MiCell {
}
