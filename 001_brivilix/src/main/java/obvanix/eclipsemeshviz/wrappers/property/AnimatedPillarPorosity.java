package obvanix.eclipsemeshviz.wrappers.property;

import obvanix.eclipsemeshviz.pillargrid.PillarGrid;

/**
 * The porosity of the cells over frames 1 to numFrames, as a compaction: at frame f a cell's value
 * is its porosity times (1 - (f - 1) * compaction).
 */
public class AnimatedPillarPorosity extends PillarProperty
{
	private int m_frame = 1;
	private int m_numFrames;
	private double m_compaction;

	public AnimatedPillarPorosity(PillarGrid grid, int numFrames, double compaction)
	{
		super(grid, "Porosity");
		m_numFrames = Math.max(1, numFrames);
		m_compaction = compaction;
	}

	@Override
	public double get(int i, int j, int k)
	{
		// Example: porosity 0.2 at frame 11 with compaction 0.01 gives 0.2 * (1 - 0.1) = 0.18.
		// Frame 1 gives the porosity itself.
		return m_grid.getPorosity(i, j, k) * (1 - (m_frame - 1) * m_compaction);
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
		// The time stamp is renewed only on a real change, so otherwise the cached range is kept.
		if (frame != m_frame)
		{
			m_frame = frame;
			touch();
		}
	}
}
