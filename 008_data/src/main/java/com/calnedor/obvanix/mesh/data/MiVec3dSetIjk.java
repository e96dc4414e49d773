/*
 * Declares lookup of a double array by three indices.
 */
package com.calnedor.obvanix.mesh.data;

public interface MiVec3dSetIjk extends MiDataSetIjk {

	/**
	 * Takes int indices, unlike the long indices of the one- and two-index lookups.
	 */
	public double[] get(int i ,int j, int k) ;
}
