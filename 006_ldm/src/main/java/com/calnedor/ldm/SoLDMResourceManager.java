/*
 * A large-data-management wrapper bound to a data set. Its public constructor asks native code for
 * a manager tied to the given data set's native handle, and then goes through the same
 * handle-ownership path as its parent class.
 */
package com.calnedor.ldm;

import com.calnedor.inventor.Inventor;
import com.calnedor.ldm.internal.JarInitializer;
import com.calnedor.ldm.nodes.SoDataSet;

public class SoLDMResourceManager extends SoLDMLargeDataManagement {
	private static final int MIN_RES_THRESHOLD = 10000;
	// Native methods
	private static native long ctorImpl(long dataSet);
	// Static constructor
	static {
		JarInitializer.checkInit();
	}
	// Constructors
	protected SoLDMResourceManager(ConstructorCommand ctorCommand, long nativeConstructorResourceHandle) {
		super(ctorCommand, nativeConstructorResourceHandle);
		// Initialize fields
		initializeFields();
	}
	public SoLDMResourceManager(SoDataSet dataSet) {
		// A null data set is passed to native code as ZeroHandle, not rejected here.
		this(ConstructorCommand.CreateInstance, ctorImpl(dataSet != null ? dataSet.getNativeResourceHandle() : ZeroHandle));
	}

}
