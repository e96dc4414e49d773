/*
 * Proxy for a screen drawer that collects a 2D polyline. It exposes eight field proxies, a clear
 * operation and three events: start, move and finish. Each event is a private SbEventHandler
 * subclass whose add hook registers this Java handler with native code. The add hook keeps the
 * returned registration handle in m_nativeEventHandler, and the remove hook passes that handle
 * back to unregister. The nested EventArg wraps the native argument given to listeners and exposes
 * the handling action and the source drawer.
 */
package com.calnedor.inventor.drawers;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbEventArg;
import com.calnedor.inventor.SbEventHandler;
import com.calnedor.inventor.actions.SoHandleEventAction;
import com.calnedor.inventor.fields.SoMFVec2f;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.fields.SoSFColor;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFInt32;
import com.calnedor.inventor.fields.SoSFUInt32;
import com.calnedor.inventor.fields.SoSFUShort;
import com.calnedor.inventor.internal.JniInitializer;

public class SoPolyLineScreenDrawer extends SoScreenDrawer
{
	/**
	 * Wraps a native event argument. Both its constructor and getSource work with the enclosing
	 * drawer type.
	 */
	public static class EventArg extends Inventor  implements SbEventArg
	{
		@Override
		protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand createCppInstance, long nativeResourceHandle)
		{
			// Only arguments this proxy creates itself get the nested handle, whose
			// deleteNativeHandle calls deleteNativeHandleImpl. Wrappers around existing native
			// arguments use the library's plain NativeResourceHandle.
			if (createCppInstance != ConstructorCommand.CreateInstance)
				return new com.calnedor.internal.NativeResourceHandle(this, nativeResourceHandle, createCppInstance);
			return new NativeResourceHandle(this, nativeResourceHandle, createCppInstance);
		}
		private static final class NativeResourceHandle extends DeletableNativeResourceHandle
		{
			static
			{
				// Runs when the nested class initializes, so native setup is checked before
				// deleteNativeHandleImpl can be called.
				JniInitializer.checkInit();
			}
			public NativeResourceHandle(Inventor inventorProxy, long nativeResourceHandle, ConstructorCommand createCppInstance)
			{
				super(inventorProxy, nativeResourceHandle, createCppInstance);
			}
			private static native void deleteNativeHandleImpl(long innerNativeResourceHandle);
			@Override
			protected void deleteNativeHandle(long nativeResourceHandle)
			{
				deleteNativeHandleImpl(nativeResourceHandle);
			}
		}
		private static native void setValueImpl(long innerNativeResourceHandle, long eventArg);
		private static native long getSourceImpl(long innerNativeResourceHandle);
		private static native long ctorImpl(long action, long drawer);
		private static native long getActionImpl(long innerNativeResourceHandle);
		protected EventArg(ConstructorCommand createCppInstance, long nativeResourceHandle)
		{
			super(createCppInstance, nativeResourceHandle);
			initializeFields();
		}
		public void setValue(EventArg eventArg)
		{
			// Unlike the public constructor, this method does not map null to ZeroHandle, so a
			// null eventArg throws NullPointerException.
			setValueImpl(getNativeResourceHandle(), eventArg.getNativeResourceHandle());
		}
		@Override
		public SoPolyLineScreenDrawer getSource()
		{
			// Returns the drawer recorded in the native argument, wrapped as a managed proxy.
			return ObjectManager.<SoPolyLineScreenDrawer>getManagedObjectFor(SoPolyLineScreenDrawer.class, getSourceImpl(getNativeResourceHandle()));
		}
		public EventArg(SoHandleEventAction action, SoPolyLineScreenDrawer drawer)
		{
			// A null action or drawer is sent to native creation as ZeroHandle.
			this(ConstructorCommand.CreateInstance, ctorImpl((action != null) ? action.getNativeResourceHandle() : ZeroHandle, (drawer != null) ? drawer.getNativeResourceHandle() : ZeroHandle));
		}
		public SoHandleEventAction getAction()
		{
			// Wraps the native action handle stored in the argument.
			return ObjectManager.<SoHandleEventAction>getManagedObjectFor(SoHandleEventAction.class, getActionImpl(getNativeResourceHandle()));
		}
	}
	public final SoSFUInt32 simplificationThreshold;
	public final SoSFBool doCCW;
	public final SoSFColor color;
	public final SoMFVec2f point;
	public final SoSFBool isClosed;
	public final SoSFUShort linePattern;
	public final SoSFInt32 linePatternScaleFactor;
	public final SoSFFloat lineWidth;
	private static native void clearImpl(long innerNativeResourceHandle);
	private static native boolean removeOnFinishEventHandler(long nativeResourceHandle, long eventHandlerNativeResourceHandle);
	private static native long ctorImpl();
	private static native boolean removeOnStartEventHandler(long nativeResourceHandle, long eventHandlerNativeResourceHandle);
	private static native long addOnStartEventHandler(long nativeResourceHandle, OnStartEventHandler eventHandler, String eventHandlerClassName);
	private static native long addOnFinishEventHandler(long nativeResourceHandle, OnFinishEventHandler eventHandler, String eventHandlerClassName);
	private static native boolean removeOnMoveEventHandler(long nativeResourceHandle, long eventHandlerNativeResourceHandle);
	private static native long addOnMoveEventHandler(long nativeResourceHandle, OnMoveEventHandler eventHandler, String eventHandlerClassName);
	protected SoPolyLineScreenDrawer(ConstructorCommand createCppInstance, long nativeResourceHandle)
	{
		super(createCppInstance, nativeResourceHandle);
		initializeFields();
		// As in the other node proxies, each string names a native field, and the lookups run
		// after the super constructor has set the handle.
		simplificationThreshold = ObjectManager.<SoSFUInt32>getManagedObjectFor(SoSFUInt32.class, getFieldHandle(getNativeResourceHandle(), "simplificationThreshold"));
		doCCW = ObjectManager.<SoSFBool>getManagedObjectFor(SoSFBool.class, getFieldHandle(getNativeResourceHandle(), "doCCW"));
		color = ObjectManager.<SoSFColor>getManagedObjectFor(SoSFColor.class, getFieldHandle(getNativeResourceHandle(), "color"));
		point = ObjectManager.<SoMFVec2f>getManagedObjectFor(SoMFVec2f.class, getFieldHandle(getNativeResourceHandle(), "point"));
		isClosed = ObjectManager.<SoSFBool>getManagedObjectFor(SoSFBool.class, getFieldHandle(getNativeResourceHandle(), "isClosed"));
		linePattern = ObjectManager.<SoSFUShort>getManagedObjectFor(SoSFUShort.class, getFieldHandle(getNativeResourceHandle(), "linePattern"));
		linePatternScaleFactor = ObjectManager.<SoSFInt32>getManagedObjectFor(SoSFInt32.class, getFieldHandle(getNativeResourceHandle(), "linePatternScaleFactor"));
		lineWidth = ObjectManager.<SoSFFloat>getManagedObjectFor(SoSFFloat.class, getFieldHandle(getNativeResourceHandle(), "lineWidth"));
		// The handlers are created last and assigned here because their fields are final. As inner
		// classes, they read this drawer's native handle only when they register or unregister.
		onStart = new OnStartEventHandler();
		onMove = new OnMoveEventHandler();
		onFinish = new OnFinishEventHandler();
	}
	static native String getClassTypeId();
	/**
	 * Public start event; listeners receive an EventArg. The move and finish events below follow
	 * the same pattern.
	 */
	public final SbEventHandler<EventArg> onStart;
	private class OnStartEventHandler extends SbEventHandler<EventArg>
	{
		@Override
		protected void removeNativeEventHandler()
		{
			// m_nativeEventHandler holds the handle stored by addNativeEventHandler. The assert
			// checks that native code found and removed it, and it runs only when assertions are
			// enabled.
			boolean onStartEventHandlerRemoved = removeOnStartEventHandler(SoPolyLineScreenDrawer.this.getNativeResourceHandle(), m_nativeEventHandler);
			assert(onStartEventHandlerRemoved);
		}
		@Override
		protected void addNativeEventHandler()
		{
			// The EventArg class name goes to native registration together with this handler
			// object.
			String className = EventArg.class.getName();
			// The stored handle is what removeNativeEventHandler later passes back to unregister.
			m_nativeEventHandler = addOnStartEventHandler(SoPolyLineScreenDrawer.this.getNativeResourceHandle(), this, className);
		}
	}
	public final SbEventHandler<EventArg> onMove;
	private class OnMoveEventHandler extends SbEventHandler<EventArg>
	{
		@Override
		protected void removeNativeEventHandler()
		{
			// Same removal contract as the start event: the stored handle must still be registered
			// on the native side.
			boolean onMoveEventHandlerRemoved = removeOnMoveEventHandler(SoPolyLineScreenDrawer.this.getNativeResourceHandle(), m_nativeEventHandler);
			assert(onMoveEventHandlerRemoved);
		}
		@Override
		protected void addNativeEventHandler()
		{
			String className = EventArg.class.getName();
			// Registers for move notifications and keeps the native handle for removal.
			m_nativeEventHandler = addOnMoveEventHandler(SoPolyLineScreenDrawer.this.getNativeResourceHandle(), this, className);
		}
	}
	public final SbEventHandler<EventArg> onFinish;
	private class OnFinishEventHandler extends SbEventHandler<EventArg>
	{
		@Override
		protected void removeNativeEventHandler()
		{
			// Unregisters the finish handler with the handle kept by addNativeEventHandler.
			boolean onFinishEventHandlerRemoved = removeOnFinishEventHandler(SoPolyLineScreenDrawer.this.getNativeResourceHandle(), m_nativeEventHandler);
			assert(onFinishEventHandlerRemoved);
		}
		@Override
		protected void addNativeEventHandler()
		{
			String className = EventArg.class.getName();
			// Registers for finish notifications; the returned handle replaces any value already
			// in m_nativeEventHandler.
			m_nativeEventHandler = addOnFinishEventHandler(SoPolyLineScreenDrawer.this.getNativeResourceHandle(), this, className);
		}
	}
	public SoPolyLineScreenDrawer()
	{
		this(ConstructorCommand.CreateInstance, ctorImpl());
	}
	public void clear()
	{
		// Runs the native clear on this drawer. Nothing is changed on the Java side.
		clearImpl(getNativeResourceHandle());
	}
}
