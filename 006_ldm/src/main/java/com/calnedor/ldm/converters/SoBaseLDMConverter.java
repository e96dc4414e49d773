package com.calnedor.ldm.converters;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.ldm.internal.JarInitializer;
import com.calnedor.ldm.readers.SoVolumeReader;

/**
 * Converter producing LDM data, giving access to the volume reader matching
 * an input file.
 */
public class SoBaseLDMConverter extends SoConverter {
	static {
		// The native library must be loaded before any native method of this class runs, so the
		// check sits in the static initializer.
		JarInitializer.checkInit();
	}

	private final static native long ctorImpl();
	
	protected SoBaseLDMConverter(Inventor.ConstructorCommand command, long nativeResourceHandle) {
		super(command, nativeResourceHandle);
		initializeFields();
	}
	
	/**
	 * Gets the LDM reader for a given input file and output LDM name.
	 * 
	 * @param input The input file path.
	 * @param output The output header LDM file path.
	 * @return The LDM reader corresponding to the given input file.
	 */
	public SoVolumeReader getReader(String input, String output) {
		// The native call returns a raw handle, which the object manager maps to a managed Java
		// reader.
		return ObjectManager.getManagedObjectFor(SoVolumeReader.class,
				getReaderImpl(getNativeResourceHandle(), input, output));
	}
	
	private final static native long getReaderImpl(long nativeResourceHandle, String input, String output);
	
	/**
	 * Create an LDM converter.
	 */
	public SoBaseLDMConverter() {
		// The native object is created first and passed up; CreateInstance marks this Java object
		// as its owner.
		this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
	}
}
