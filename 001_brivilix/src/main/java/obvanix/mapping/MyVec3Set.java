package obvanix.mapping;

import com.calnedor.inventor.SbVec3d;
import com.calnedor.obvanix.mesh.StorageLayoutIJK;
import com.calnedor.obvanix.mesh.data.DataBinding;
import com.calnedor.obvanix.mesh.data.MiScalardSetI;
import com.calnedor.obvanix.mesh.data.MiScalardSetIjk;
import com.calnedor.obvanix.mesh.data.MiVec3dSetIjk;

import obvanix.mesh.data.MbVec3SetI;

/**
 * Helper class defining an MbVec3SetI implementation
 *
 */
public class MyVec3Set extends MbVec3SetI implements MiVec3dSetIjk {

    protected int m_dimI;
    protected int m_dimJ;
    protected int m_dimK;
    protected boolean m_normalized;
    protected boolean m_random;
    protected SbVec3d m_min, m_max;
    
    /**
     * Constructor for a MyVec3Set with data binding (vertices or cells). 
     * @param dimI, sets the size (number of elements) in the I direction (the other two dimensions are also equal to dimI)
     * @param binding sets the MyVec3Set on cells or on vertices
     */
    public MyVec3Set(int dimI, DataBinding binding) {
	// Passes dimI for all three directions, so the grid is cubic; the value given is a cell count
	// and setBinding adds one per direction for PER_NODE.
	m_name = "MyVec3Set";
        m_dimI = dimI;
	m_dimJ = dimI;
	m_dimK = dimI;
	m_normalized = false;
	m_random = false;	
	setBinding(binding);
    }

    /**
     * Constructor for a MyVec3Set on vertices. 
     * @param dimI, sets the size (number of elements) in the I direction
     * @param dimJ, sets the size (number of elements) in the J direction
     * @param dimK, sets the size (number of elements) in the K direction
     */
    public MyVec3Set(int dimI, int dimJ, int dimK) {
	this(dimI, dimJ, dimK, DataBinding.PER_NODE);
    }

    /**
     * Constructor for a MyVec3Set with data binding (vertices or cells). 
     * @param dimI, sets the size (number of elements) in the I direction
     * @param dimJ, sets the size (number of elements) in the J direction
     * @param dimK, sets the size (number of elements) in the K direction
     * @param binding sets the MyVec3Set on cells or on vertices
     */
    public MyVec3Set(int dimI, int dimJ, int dimK, DataBinding binding) {
     	m_name = "MyVec3Set";
	m_dimI = dimI;
	m_dimJ = dimJ;
	m_dimK = dimK;
	m_normalized = false;
	m_random = false;	
	setBinding(binding);
    }

    @Override
    public double[] get(int i, int j, int k) {
	return get((k)*m_dimI*m_dimJ + (j)*m_dimI + i); 
    }
    
    @Override
    public StorageLayoutIJK getStorageLayout() {
	return StorageLayoutIJK.UNKNOWN;
    }

    @Override
    public DataBinding getBinding() {
	return m_binding;
    }

    public void setBinding(DataBinding binding) {
	// The arrays are still null on the first call from a constructor, so data is always built once
	// even when the binding already matches.
	if (binding != m_binding || m_xArray==null) {	    
	    if (binding == DataBinding.PER_NODE) {
		// Vertex data needs one more sample than cells per direction: 10 cells give 11 nodes.
		m_dimI++;
		m_dimJ++;
		m_dimK++;
	    } else {
		// Only shrink when switching away from nodes after data exists; on the first call the
		// dimensions are already cell counts.
		if (m_xArray != null) {
		    m_dimI--;
		    m_dimJ--;
		    m_dimK--;
		}
	    }
	    
	    m_binding = binding;
	    regularVec(m_normalized);
	    // Bumped after regularVec has bumped it too, so each binding change advances the stamp by
	    // two.
	    m_timeStamp++;
	}
    }

    public SbVec3d getMin() { return m_min; }

    public SbVec3d getMax() { return m_max; }

    /**
     * Method for updating the regular test vector data
     * @param normalize sets the vector to normalized form
     */
    public void regularVec(boolean normalize) {
	int size = getSize();

	m_xArray = new double[size];
	m_yArray = new double[size];
	m_zArray = new double[size];

	SbVec3d val = new SbVec3d();
	m_min = new SbVec3d();
	m_max = new SbVec3d();
	
	for (int i=0;i<size;i++) {
	    val = computeValue(i, size, val);
	    if (normalize) {
		val.normalize();
	    }
	    // The first value seeds both extremes so later comparisons have something to test against.
	    if (i==0) {
		m_min.setValue(val);
		m_max.setValue(val);
	    } else {
		if (compare(val, m_min) < 0) {
		    m_min.setValue(val);
		} 

		if (compare(val, m_max) > 0) {
		    m_max.setValue(val);
		}
	    }

	    m_xArray[i] = val.array[0];
	    m_yArray[i] = val.array[1];
	    m_zArray[i] = val.array[2];
	}

	m_timeStamp++;
	m_normalized = normalize;
	m_random = false;
    }

    /*
     * Returns the size computed from the dimensions
     */
    public int getSize() {
	return m_dimI*m_dimJ*m_dimK;
    }
    
    /**
     * Splits the flat index back into I, J, K; x and y fall in [0,1), with y flipped to (0,1], and
     * z = cos(pi*x)*cos(k). The val argument is reused when given, to avoid allocating per sample.
     */
    protected SbVec3d computeValue(int i, int nb, SbVec3d val) {
	// Integer division makes this zero for every index below getSize, so z depends on x only; for
	// example, x = 0.5 gives z = 0.
	double k = (i/(m_dimI*m_dimJ))/m_dimK;
	i %= m_dimI*m_dimJ;
	double y = ((double)(i/m_dimI))/m_dimJ;
	double x = ((double)(i%m_dimI))/m_dimI;
	
	y = 1.f-y;
	double z = Math.cos(Math.PI*x)*Math.cos(k);
 
	if (val == null) {
	    return new SbVec3d(x,y,z);
	} else {
	    val.array[0] = x;
	    val.array[1] = y;
	    val.array[2] = z;
	    return val;
	}
    }

    /**
     * Vectors within 1e-5 per component count as equal; otherwise the longer one is greater, so
     * two distinct vectors of equal length compare as less.
     */
    private int compare(SbVec3d val1, SbVec3d val2) {
	if (val1.equals(val2, 0.00001)) {
	    return 0;
	} else if (val1.length() > val2.length()) {
	    return 1;
	}
	return -1;
    }

    public class Magnitude implements MiScalardSetI, MiScalardSetIjk {

	private SbVec3d myvec = new SbVec3d();

	@Override
	public double get(long i) {
	    // Reuses one SbVec3d for every call, so concurrent calls on the same instance share it.
	    myvec.setValue(m_xArray[(int)i], m_yArray[(int)i], m_zArray[(int)i]);
	    return myvec.length();
	}

	@Override
	public double get(int i, int j, int k) {
	    return get((k)*m_dimI*m_dimJ + (j)*m_dimI + i); 
	}

	@Override
	public DataBinding getBinding() {
	    return MyVec3Set.this.getBinding();
	}

	@Override
	public String getName() {
	    return "Magnitude";
	}

	@Override
	public long getTimeStamp() {
	    return MyVec3Set.this.getTimeStamp();
	}

	@Override
	public StorageLayoutIJK getStorageLayout() {
	    return MyVec3Set.this.getStorageLayout();
	}

	@Override
	public double getMin() {
	    // The length of the stored min vector, which is also the smallest length because compare
	    // orders by length.
	    return MyVec3Set.this.getMin().length();
	}

	@Override
	public double getMax() {
	    return MyVec3Set.this.getMax().length();
	}
	
    }
}
