package obvanix.mesh.topology;

import com.calnedor.obvanix.MxTimeStamp;
import com.calnedor.obvanix.mesh.cell.MiVolumeCell;
import com.calnedor.obvanix.mesh.topology.MiVolumeTopologyExplicitI;

import java.util.List;

/**
 * A volume topology made of a list of cells of one type, built from a flat list of node ids (a
 * fixed number per cell, given by the subclass).
 *
 * @param <T> the type of cell
 */
public abstract class MbTopologyI<T extends MiVolumeCell> extends MbTopology implements MiVolumeTopologyExplicitI<T> {

	protected boolean m_hasDeadCells = false;

	@Override
	public abstract T getCell(long index);

	/**
	 * Replaces all cells by the ones read from indices.
	 */
	protected abstract void assign(NodeIdProvider indices);

	/**
	 * Replaces all cells; the list is read, not kept. The time stamp is renewed.
	 */
	public void assign(List<Integer> nodeIndices) {
		assign(NodeIdProvider.getInstance(nodeIndices));
		// The stamp is taken after the subclass has replaced the cells, so it is newer than the
		// new cells.
		m_timeStamp = MxTimeStamp.getTimeStamp();
	}

	public void assign(int[] nodeIndices) {
		assign(NodeIdProvider.getInstance(nodeIndices));
		m_timeStamp = MxTimeStamp.getTimeStamp();
	}

	/**
	 * Cell n is dead when deadFlags[n] is true; cells past the array's end are alive.
	 */
	public void assignDeadFlags(boolean[] deadFlags) {
		m_deadCells.clear();
		// Reset so that an array with no true entry leaves the topology with no dead cells.
		m_hasDeadCells = false;
		for (int i = 0; i < deadFlags.length; i++) {
			if (deadFlags[i]) {
				m_deadCells.set(i);
				m_hasDeadCells = true;
			}
		}
		m_timeStamp = MxTimeStamp.getTimeStamp();
	}

	public boolean isDead(long index) {
		// BitSet.get is false past the last set bit, so cells past the flag array are alive.
		return m_deadCells.get((int) index);
	}

	public boolean hasDeadCells() {
		return m_hasDeadCells;
	}
}
