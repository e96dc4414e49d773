package obvanix.eclipsemeshviz.gui;

import com.calnedor.obvanix.mapping.nodes.MoPredefinedColorMapping.PredefColorMapping;

/**
 * Told of the changes made in the draw style panel.
 */
public interface RenderingOptionListener
{
	void facesVisibilityChanged(boolean visible);

	void edgesVisibilityChanged(boolean visible);

	void pointsVisibilityChanged(boolean visible);

	void fadingChanged(float threshold);

	void colormapChanged(PredefColorMapping colormap);

	/**
	 * Turning picking off makes the manager display the grid information again.
	 */
	void facesPickingChanged(boolean enabled);
}
