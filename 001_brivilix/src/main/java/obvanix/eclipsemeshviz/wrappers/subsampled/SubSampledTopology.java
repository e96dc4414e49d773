/*
 * Presents a coarser view of an explicit IJK hexahedron topology in which each coarse cell covers
 * step cells per axis, and the last coarse cell on each axis takes any remainder. The constructor
 * calls adjust, which recomputes the counts and issues a time stamp; a new stamp is also issued
 * whenever the source's stamp changes. Dead-cell and node queries both map a coarse index to the
 * same inclusive source range.
 */
package obvanix.eclipsemeshviz.wrappers.subsampled;

import com.calnedor.obvanix.MxTimeStamp;
import com.calnedor.obvanix.mesh.StorageLayoutIJK;
import com.calnedor.obvanix.mesh.topology.MiHexahedronTopologyExplicitIjk;

public class SubSampledTopology implements MiHexahedronTopologyExplicitIjk
{
	protected MiHexahedronTopologyExplicitIjk m_topology;
	protected long m_topoTS;
	protected long m_timeStamp;
	protected int m_step;
	protected int m_numI;
	protected int m_numJ;
	protected int m_numK;
	
	public SubSampledTopology(MiHexahedronTopologyExplicitIjk topology, int step)
	{
		m_topology = topology;
		m_topoTS = m_topology.getTimeStamp();
		
		adjust(step);
	}
	
	public void adjust(int step)
	{
		m_step = step;
		
		// Integer division drops the remainder, which the last coarse cell covers; 10 source cells
		// with step 3 give 3 coarse cells, the last spanning 6..9. Raising zero to one keeps a
		// cell when step exceeds the count.
		m_numI = m_topology.getNumCellsI() / m_step;
		if(m_numI == 0) m_numI++;
		
		m_numJ = m_topology.getNumCellsJ() / m_step;
		if(m_numJ == 0) m_numJ++;
		
		m_numK = m_topology.getNumCellsK() / m_step;
		if(m_numK == 0) m_numK++;
		
		m_timeStamp = MxTimeStamp.getTimeStamp();
	}
	
	@Override
	public int getNumCellsI()
	{
		return m_numI;
	}

	@Override
	public int getNumCellsJ()
	{
		return m_numJ;
	}

	@Override
	public int getNumCellsK()
	{
		return m_numK;
	}

	@Override
	public boolean isDead(int i, int j, int k)
	{
		int is = i * m_step;
		// Only the last coarse index stretches to the final source cell; the coarse cell is dead
		// if any cell in its block is.
		int ie = i < m_numI - 1 ? (is + m_step - 1) : m_topology.getNumCellsI() - 1;
		int js = j * m_step;
		int je = j < m_numJ - 1 ? (js + m_step - 1) : m_topology.getNumCellsJ() - 1;
		int ks = k * m_step;
		int ke = k < m_numK - 1 ? (ks + m_step - 1) : m_topology.getNumCellsK() - 1;
		
		for(int ci = is; ci <= ie; ci++)
			for(int cj = js; cj <= je; cj++)
				for(int ck = ks; ck <= ke; ck++)
					if(m_topology.isDead(ci, cj, ck)) return true;
		return false;
	}

	public long getTimeStamp()
	{
		long topoTS = m_topology.getTimeStamp();
		if(m_topoTS != topoTS) { m_timeStamp = MxTimeStamp.getTimeStamp(); m_topoTS = topoTS; }
		return m_timeStamp;
	}

	@Override
	public boolean hasDeadCells()
	{
		return m_topology.hasDeadCells();
	}
	
	@Override
	public long[] getCellNodeIndices(int i, int j, int k, long[] rnodes)
	{
		// Each coarse corner comes from the block's source cell at that corner, with the same
		// corner number: corner 0 from the minimum cell, corner 6 from the maximum. dnodes is
		// scratch, so the caller's array gets only the eight picked ids.
		long[] dnodes = new long[8];
		long[] nodes = rnodes;
		if(nodes == null || nodes.length < 8) nodes = new long[8];

		int is = i * m_step;
		int ie = i < m_numI - 1 ? (is + m_step - 1) : m_topology.getNumCellsI() - 1;
		int js = j * m_step;
		int je = j < m_numJ - 1 ? (js + m_step - 1) : m_topology.getNumCellsJ() - 1;
		int ks = k * m_step;
		int ke = k < m_numK - 1 ? (ks + m_step - 1) : m_topology.getNumCellsK() - 1;
		
		m_topology.getCellNodeIndices(is, js, ks, dnodes);
		nodes[0] = dnodes[0];
		m_topology.getCellNodeIndices(ie, js, ks, dnodes);
		nodes[1] = dnodes[1];
		m_topology.getCellNodeIndices(ie, je, ks, dnodes);
		nodes[2] = dnodes[2];
		m_topology.getCellNodeIndices(is, je, ks, dnodes);
		nodes[3] = dnodes[3];
		m_topology.getCellNodeIndices(is, js, ke, dnodes);
		nodes[4] = dnodes[4];
		m_topology.getCellNodeIndices(ie, js, ke, dnodes);
		nodes[5] = dnodes[5];
		m_topology.getCellNodeIndices(ie, je, ke, dnodes);
		nodes[6] = dnodes[6];
		m_topology.getCellNodeIndices(is, je, ke, dnodes);
		nodes[7] = dnodes[7];
		
		return nodes;
	}

	@Override
	public long getEndNodeId()
	{
		return m_topology.getEndNodeId();
	}

	public long getBeginNodeId()
	{
		return 0;
	}

	public StorageLayoutIJK getStorageLayout()
	{
		return StorageLayoutIJK.UNKNOWN;
	}
}
