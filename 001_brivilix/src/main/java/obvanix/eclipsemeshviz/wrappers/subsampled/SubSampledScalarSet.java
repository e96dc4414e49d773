/*
 * Wraps a bounded property and shows it on a coarser cell grid, reading the source at each index
 * times the step. Min, max and name pass through unchanged. The time stamp is renewed by adjust
 * and whenever the wrapped property's stamp differs from the last one seen, so consumers notice
 * either change.
 */
package obvanix.eclipsemeshviz.wrappers.subsampled;

import com.calnedor.obvanix.MxTimeStamp;
import com.calnedor.obvanix.mesh.StorageLayoutIJK;
import com.calnedor.obvanix.mesh.data.DataBinding;

import obvanix.eclipsemeshviz.wrappers.property.BoundedProperty;

public class SubSampledScalarSet implements BoundedProperty
{
	protected BoundedProperty m_dataset;
	protected long m_dataTS;
	protected long m_timeStamp;
	protected int m_step;
	
	public SubSampledScalarSet(BoundedProperty dataset, int numI, int numJ, int numK, int step)
	{
		m_dataset = dataset;
		m_dataTS = dataset.getTimeStamp();
		m_step = step;
	}
	
	public void adjust(int step)
	{
		m_step = step;
		m_timeStamp = MxTimeStamp.getTimeStamp();
	}
	
	@Override
	public double getMin()
	{
		return m_dataset.getMin();
	}
	
	@Override
	public double getMax()
	{
		return m_dataset.getMax();
	}
	
	@Override
	public long getTimeStamp()
	{
		long dataTS = m_dataset.getTimeStamp();
		
		if(m_dataTS != dataTS)
		{
			m_timeStamp = MxTimeStamp.getTimeStamp();
			m_dataTS = dataTS;
		}

		return m_timeStamp;
	}
	
	public String getName()
	{
		return m_dataset.getName();
	}
	
	public DataBinding getBinding()
	{
		return DataBinding.PER_CELL;
	}
	
	public double get(int i, int j, int k)
	{
		// Samples the first source cell of each block rather than aggregating it; with step 3,
		// coarse cell (2,0,1) reads source cell (6,0,3).
		return m_dataset.get(i * m_step, j * m_step, k * m_step);
	}

	public StorageLayoutIJK getStorageLayout()
	{
		return StorageLayoutIJK.UNKNOWN;
	}
}
