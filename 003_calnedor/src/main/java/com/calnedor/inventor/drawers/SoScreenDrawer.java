/*
 * Proxy for the base screen-drawer node. It binds the sceneGraph field proxy by name and passes
 * reset to native code.
 */
package com.calnedor.inventor.drawers;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.fields.SoSFNode;
import com.calnedor.inventor.nodes.SoNode;

public class SoScreenDrawer extends SoNode
{
	public final SoSFNode sceneGraph;
	private static native long ctorImpl();
	private static native void resetImpl(long innerNativeResourceHandle);
	protected SoScreenDrawer(ConstructorCommand createCppInstance, long nativeResourceHandle)
	{
		super(createCppInstance, nativeResourceHandle);
		initializeFields();
		// sceneGraph is looked up only after the super constructor has stored the native handle.
		sceneGraph = ObjectManager.<SoSFNode>getManagedObjectFor(SoSFNode.class, getFieldHandle(getNativeResourceHandle(), "sceneGraph"));
	}
	static native String getClassTypeId();
	public SoScreenDrawer()
	{
		this(ConstructorCommand.CreateInstance, ctorImpl());
	}
	public void reset()
	{
		// Runs the native reset on this node; the Java proxy keeps no state of its own to reset.
		resetImpl(getNativeResourceHandle());
	}
}
