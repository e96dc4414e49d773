package obvanix.eclipsemeshviz.wrappers.property;

import obvanix.eclipsemeshviz.pillargrid.PillarGrid;

/**
 * The grid's property (the depth of the cells for an EGrid) over frames 1 to numFrames, as a
 * surface sinking with time: at frame f a cell's value is its property plus (f - 1) * step.
 */
public class AnimatedPillarProperty extends PillarProperty
{
	private int m_frame = 1;
	private int m_numFrames;
	private double m_step;

	public AnimatedPillarProperty(PillarGrid grid, String name, int numFrames, double step)
	{
		super(grid, name);
		// A numFrames below 1 gives a single frame.
		m_numFrames = Math.max(1, numFrames);
		m_step = step;
	}

	@Override
	public double get(int i, int j, int k)
	{
		// Example: step 1 at frame 5 adds 4 to the property; frame 1 adds nothing.
		return m_grid.getProperty(i, j, k) + (m_frame - 1) * m_step;
	}

	public int getFrame()
	{
		return m_frame;
	}

	public int getNumFrames()
	{
		return m_numFrames;
	}

	/**
	 * Frames outside 1..numFrames are brought into it. The time stamp changes with the frame.
	 */
	public void setFrame(int frame)
	{
		frame = Math.max(1, Math.min(m_numFrames, frame));
		// An unchanged frame keeps the time stamp, so the cached min and max stay valid.
		if (frame != m_frame)
		{
			m_frame = frame;
			touch();
		}
	}
}
