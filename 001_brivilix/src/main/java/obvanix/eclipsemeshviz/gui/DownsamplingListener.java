package obvanix.eclipsemeshviz.gui;

/**
 * Told when an interaction starts and ends, so that a low-resolution mesh can be shown meanwhile,
 * and of the resolution settings.
 */
public interface DownsamplingListener
{
	/**
	 * An interaction starts: show the low-resolution mesh.
	 */
	void startDownsampling();

	/**
	 * The interaction ended: go back to full resolution (after a delay).
	 */
	void finishDownsampling();

	/**
	 * Cancel a pending return to full resolution.
	 */
	void disableFullResolution();

	/**
	 * Automatic downsampling (low resolution during interactions only) on or off (then the mesh is
	 * always shown at the given resolution).
	 */
	void downsamplingModeChanged(boolean automatic, double resolution);

	/**
	 * The resolution of the low-resolution mesh, from 0 to 1 (full).
	 */
	void resolutionChanged(double resolution);
}
