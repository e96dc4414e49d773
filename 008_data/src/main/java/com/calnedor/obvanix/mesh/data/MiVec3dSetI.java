/*
 * Declares lookup of a double array by one long index.
 */
package com.calnedor.obvanix.mesh.data;

public interface MiVec3dSetI extends MiDataSetI  {

	public double[] get(long i) ;
}
