/*
 * Extends the IJK hexahedron volume mesh, with explicit IJK topology and MiGeometryI geometry, by
 * a method that adjusts it by a ratio and a getter for that ratio.
 */
package obvanix.eclipsemeshviz.wrappers.subsampled;

import com.calnedor.obvanix.mesh.MiVolumeMeshHexahedronIjk;
import com.calnedor.obvanix.mesh.geometry.MiGeometryI;
import com.calnedor.obvanix.mesh.topology.MiHexahedronTopologyExplicitIjk;

public interface MiAdjustableHexaMeshIjk extends MiVolumeMeshHexahedronIjk<MiHexahedronTopologyExplicitIjk, MiGeometryI>
{
	public void adjust(double ratio);
	
	public double getRatio();
}
