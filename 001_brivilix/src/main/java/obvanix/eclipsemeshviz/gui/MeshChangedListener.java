package obvanix.eclipsemeshviz.gui;

import obvanix.eclipsemeshviz.pillargrid.PillarGrid;
import obvanix.eclipsemeshviz.wrappers.PillarMesh;

/**
 * Told when another mesh is shown, or another property of the same mesh.
 */
public interface MeshChangedListener
{
	void meshChanged(PillarMesh<PillarGrid> mesh);

	/**
	 * Called after the scene graph has taken the new property.
	 */
	void propertyChanged(PillarMesh<PillarGrid> mesh);
}
