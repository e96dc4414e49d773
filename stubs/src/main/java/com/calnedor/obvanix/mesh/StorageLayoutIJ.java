/*
 * Stand-in for the calnedor toolkit's StorageLayoutIJ (the toolkit's own class cannot be had):
 * the order in which IJ values are stored, slowest axis first.
 */
package com.calnedor.obvanix.mesh;

public enum StorageLayoutIJ {
    IJ, JI, UNKNOWN
}
