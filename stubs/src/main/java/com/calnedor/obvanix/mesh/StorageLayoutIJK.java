/*
 * Stand-in for the calnedor toolkit's StorageLayoutIJK (the toolkit's own class cannot be had):
 * the order in which IJK values are stored, slowest axis first.
 */
package com.calnedor.obvanix.mesh;

public enum StorageLayoutIJK {
    IJK, IKJ, JKI, JIK, KIJ, KJI, UNKNOWN
}
