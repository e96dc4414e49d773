/*
 * Base for named data sets that carry a binding and a modification stamp from MxTimeStamp;
 * subclasses call touch after each change so readers can compare stamps.
 */
package obvanix.mesh.data;

import com.calnedor.obvanix.MxTimeStamp;
import com.calnedor.obvanix.mesh.data.DataBinding;
import com.calnedor.obvanix.mesh.data.MiDataSet;

public class MbDataSet implements MiDataSet, Comparable<MbDataSet> {

	protected DataBinding m_binding;
	protected String m_name;
	protected long m_timeStamp;
	
	public MbDataSet(){
		m_binding = DataBinding.PER_NODE;
		m_timeStamp = MxTimeStamp.getTimeStamp();
		m_name = "";
	}
	
	public MbDataSet(String name, DataBinding binding){
		m_name = name;
		m_binding = binding;
		m_timeStamp = MxTimeStamp.getTimeStamp();
	}
	
	public void touch(){
		m_timeStamp = MxTimeStamp.getTimeStamp();
	}
	
	public DataBinding getBinding() {
		return m_binding;
	}

	public String getName() {
		return m_name;
	}
	public void setName(String name) {
		m_name = name;
	}

	public long getTimeStamp() {
		return m_timeStamp;
	}
	
	/**
	 * Orders by name only, so both names must be non-null, and sets with equal names compare as 0.
	 */
	public int compareTo(MbDataSet arg0) {
		return m_name.compareTo(arg0.getName());
	}
}
