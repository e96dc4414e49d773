/*
 * Stand-in for the calnedor toolkit's MiMesh interface (the toolkit's own interface cannot be had):
 * the base of every mesh that a MoMesh node holds.
 */
package com.calnedor.obvanix.mesh;

public interface MiMesh {
}
