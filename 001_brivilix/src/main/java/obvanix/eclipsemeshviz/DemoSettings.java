package obvanix.eclipsemeshviz;

/**
 * Settings of the eclipse mesh demo.
 */
public class DemoSettings
{
	/**
	 * With asynchronous processing the low-resolution mesh is not switched in automatically during
	 * interactions: the user picks the resolution. Off unless the system property
	 * obvanix.eclipsemeshviz.async is "true".
	 */
	public static final boolean ASYNC_PROCESSING = Boolean.getBoolean("obvanix.eclipsemeshviz.async");

	/**
	 * Size of the generated grids.
	 */
	public static final int DIM_I = 60;
	/**
	 * The grids are 60 by 40 by 20, 48,000 in all.
	 */
	public static final int DIM_J = 40;
	/**
	 * ASYNC_PROCESSING is read once, when this class is initialised; setting the property later
	 * has no effect.
	 */
	public static final int DIM_K = 20;

	/**
	 * Number of frames of the animated properties (1 to NUM_FRAMES).
	 */
	public static final int NUM_FRAMES = 20;
}
