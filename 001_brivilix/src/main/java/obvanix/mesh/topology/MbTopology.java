package obvanix.mesh.topology;

import com.calnedor.obvanix.MxTimeStamp;

import java.util.BitSet;

/**
 * Base of the project's topologies: a time stamp, renewed when the cells or their dead flags
 * change, and one dead flag per cell (all alive at first).
 */
public abstract class MbTopology {

	protected long m_timeStamp = MxTimeStamp.getTimeStamp();

	/**
	 * The BitSet grows when a bit is set; an unset bit reads as an alive cell.
	 */
	protected BitSet m_deadCells = new BitSet();

	public long getTimeStamp() {
		return m_timeStamp;
	}
}
