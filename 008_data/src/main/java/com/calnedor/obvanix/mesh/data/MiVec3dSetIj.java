/*
 * Declares lookup of a double array by a pair of long indices.
 */
package com.calnedor.obvanix.mesh.data;

public interface MiVec3dSetIj extends MiDataSetIj {

	public double[] get(long i ,long j ) ;
}
