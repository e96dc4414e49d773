package obvanix.eclipsemeshviz.wrappers.property;

import com.calnedor.obvanix.mesh.data.MiScalardSetIjk;

/**
 * A per-cell IJK property of a pillar mesh that knows its range (getMin, getMax), so that color
 * maps, filters and sliders can be set to it.
 */
public interface BoundedProperty extends MiScalardSetIjk
{
}
