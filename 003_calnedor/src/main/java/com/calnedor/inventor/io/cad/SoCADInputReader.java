package com.calnedor.inventor.io.cad;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SoInputReader;
import com.calnedor.inventor.io.cad.internal.JarInitializer;

/**
 * This class inherits from SoInputReader.
 * It reads CAD files into Open Inventor.
 * 
 * @see SoInputReader, SoCADInputReaderParameters
 */
public class SoCADInputReader extends SoInputReader
{
	private native static long ctorImpl();

/*
 * internal method, do not use
 */
	protected SoCADInputReader(ConstructorCommand command, long handle) {
		// Fields are set up only after the base class has stored the native handle.
		super(command, handle);
		initializeFields();
	}

/*
 * internal method, do not use
 */
	static native String getClassTypeId();

	/**
	 * Creates the native reader first, then wraps its handle as an instance this object owns.
	 */
	public SoCADInputReader() {
		this(ConstructorCommand.CreateInstance, ctorImpl());
	}


	static {
		// Call JarInitializer to perform initializations
		JarInitializer.checkInit();
	}
}
