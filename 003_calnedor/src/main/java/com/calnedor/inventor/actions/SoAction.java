package com.calnedor.inventor.actions;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SoPath;
import com.calnedor.inventor.SoSceneManager;
import com.calnedor.inventor.internal.JniInitializer;
import com.calnedor.inventor.misc.SoState;
import com.calnedor.inventor.nodes.SoNode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Vector;

/**
 * Java side of a native action object; every instance method forwards to a native function keyed
 * by the handle from getNativeResourceHandle(), so the action holds no traversal state in Java.
 */
public abstract class SoAction extends Inventor {
	public enum DistribModes implements IntegerValuedEnum {
		/**
		 * Constant values come from native code when the enum class initializes, so the native
		 * library must load before DistribModes is first touched.
		 */
		LOCAL_ONLY(
				getLOCALONLY()
		),
		CLUSTER_ONLY(
				getCLUSTERONLY()
		),
		ALL(
				getALL()
		)
		;
		
		private DistribModes(int value) {
			this.value = value;
		}
		private final int value;
		/**
		 * Maps a native integer back to its constant; the helper owns behaviour for an unknown
		 * value.
		 */
		public static DistribModes valueOf(int nativeValue) {
			return IntegerValuedEnumHelper.fromIntValue(DistribModes.class, nativeValue);
		}
		
		@Override
		public int getValue() {
			return value;
		}
		
		private static native int getALLNative();
		
		private static int getALL() {
			// Makes sure the native library is initialized before the native getter runs; without
			// it the native call could fail on first class load.
			JniInitializer.checkInit();
			return getALLNative();
		}
		private static int getCLUSTERONLY() {
			JniInitializer.checkInit();
			return getCLUSTERONLYNative();
		}
		private static native int getCLUSTERONLYNative();
		private static int getLOCALONLY() {
			JniInitializer.checkInit();
			return getLOCALONLYNative();
		}
		private static native int getLOCALONLYNative();
	}
	public enum AppliedCodes implements IntegerValuedEnum {
		/**
		 * Ordinal order here need not match the native numbering; always convert with getValue()
		 * and valueOf(), never ordinal().
		 */
		NODE(
				getNODE()
		),
		PATH(
				getPATH()
		),
		PATH_LIST(
				getPATHLIST()
		)
		;
		
		private AppliedCodes(int value) {
			this.value = value;
		}
		private final int value;
		public static AppliedCodes valueOf(int nativeValue) {
			return IntegerValuedEnumHelper.fromIntValue(AppliedCodes.class, nativeValue);
		}
		
		@Override
		public int getValue() {
			return value;
		}
		
		private static native int getNODENative();
		
		private static int getNODE() {
			JniInitializer.checkInit();
			return getNODENative();
		}
		private static native int getPATHNative();
		private static int getPATH() {
			JniInitializer.checkInit();
			return getPATHNative();
		}
		private static native int getPATHLISTNative();
		private static int getPATHLIST() {
			JniInitializer.checkInit();
			return getPATHLISTNative();
		}
	}
	
	public enum PathCodes implements IntegerValuedEnum {
		/**
		 * Numeric values are read from native code, so a switch on raw integers must use
		 * getValue() and not fixed literals.
		 */
		NO_PATH(
				getNOPATH()
		),
		IN_PATH(
				getINPATH()
		),
		BELOW_PATH(
				getBELOWPATH()
		),
		OFF_PATH(
				getOFFPATH()
		)
		;
		
		private PathCodes(int value) {
			this.value = value;
		}
		private final int value;
		public static PathCodes valueOf(int nativeValue) {
			return IntegerValuedEnumHelper.fromIntValue(PathCodes.class, nativeValue);
		}
		
		@Override
		public int getValue() {
			return value;
		}
		
		private static native int getNOPATHNative();
		
		private static int getNOPATH() {
			JniInitializer.checkInit();
			return getNOPATHNative();
		}
		private static native int getINPATHNative();
		private static int getINPATH() {
			JniInitializer.checkInit();
			return getINPATHNative();
		}
		private static native int getBELOWPATHNative();
		private static int getBELOWPATH() {
			JniInitializer.checkInit();
			return getBELOWPATHNative();
		}
		private static native int getOFFPATHNative();
		private static int getOFFPATH() {
			JniInitializer.checkInit();
			return getOFFPATHNative();
		}
	}
	

	/**
	 * Result holder for getPathCode(): the code plus an optional view of the native index array,
	 * which is null when native code supplies none.
	 */
	public static class PathIndices {
		static {
			JniInitializer.checkInit();
		}

		public PathCodes returnedValue;
		
		public PathIndices() {
		}
		
		public IntBuffer indices;
	}
	static native String getClassTypeId();
	
	/**
	 * Handle type that deletes the native object when released; used only for instances this
	 * wrapper created itself.
	 */
	private static final class NativeResourceHandle extends DeletableNativeResourceHandle {
		static {
			JniInitializer.checkInit();
		}

		private final native static void deleteNativeHandleImpl(long nativeHandle);
		
		protected void deleteNativeHandle(long nativeHandle) {deleteNativeHandleImpl(nativeHandle);}
		
		public NativeResourceHandle(Inventor containingObject, long nativeHandle, ConstructorCommand command) {
			super(containingObject, nativeHandle, command);
		}
	}
	@Override
	protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand command, long nativeHandle) {
		// Wrappers around objects created elsewhere get the plain handle type, so Java never
		// deletes native memory it does not own.
		if (command != ConstructorCommand.CreateInstance) {
			return new com.calnedor.internal.NativeResourceHandle(this, nativeHandle,
					command);
		} else {
			return new NativeResourceHandle(this, nativeHandle,
					command);
		}
	}
	/**
	 * initializeFields() runs after super(), once the native handle is set, because field setup
	 * may need that handle.
	 */
	protected SoAction(ConstructorCommand command, long nativeHandle) {
		super(command, nativeHandle);
		initializeFields();
	}

	private static native int getPipeIdImpl(long handle);
	private static native void forwardTraversalImpl1(long handle, long pathNativeHandle);
	private static native int getDistribModeImpl(long handle);
	private static native void setUpStateImpl(long handle);
	private static native int getWhatAppliedToImpl(long handle);
	private static native boolean isBeingAppliedImpl(long handle);
	private static native void postDelayedTraversalImpl(long handle);
	private static native void setSceneManagerImpl(long handle, long mNativeHandle);
	private static native long getSceneManagerImpl(long handle);
	private static native void forwardTraversalImpl(long handle, long nodeNativeHandle);
	private static native boolean preDelayedTraversalImpl(long handle);
	private static native void traverseImpl(long handle, long nodeNativeHandle);
	private static native long[] getOriginalPathListAppliedToImpl(long handle);
	private static native boolean isLastPathListAppliedToImpl(long handle);
	private static native int getPathCodeImpl(long handle, Object[] indices);

	private static native boolean hasTerminatedImpl(long handle);
	private static native long getStateImpl(long handle);
	private static native long getNodeAppliedToImpl(long handle);
	private static native long getPathAppliedToImpl(long handle);
	private static native long[] getPathListAppliedToImpl(long handle);
	private static native long getCurPathImpl(long handle);
	private static native void invalidateStateImpl(long handle);
	private static native void clearApplyResultImpl(long handle);
	private static native void stopActionInBranchImpl(long handle);
	private static native void setPipeIdImpl(long handle, int pipeId);
	private static native void applyImpl(long handle, long nodeNativeHandle);
	private static native void applyImpl1(long handle, long pathNativeHandle);
	private static native void useAlternateRepImpl(long handle, boolean OnOff);
	private static native boolean isUsingAlternateRepImpl(long handle);
	private static native void resetContinueActionInBranchFlagImpl(long handle);
	private static native void nullActionImpl(long actionNativeHandle, long rootNativeHandle);
	private static native boolean getContinueActionInBranchFlagImpl(long handle);
	  
	/**
	 * Tell action whether to traverse and apply to alternate representation
	 */
	public void useAlternateRep(boolean OnOff) {
		useAlternateRepImpl(getNativeResourceHandle(), OnOff);
	}
	  
	/**
	 *  Returns true if traversing into alternate rep
	 */
	public boolean isUsingAlternateRep() {
		return isUsingAlternateRepImpl(getNativeResourceHandle());
	} 
	  

	/**
	 * Call this to have action traverse into branches.
	 */
	public void resetContinueActionInBranchFlag() {
		resetContinueActionInBranchFlagImpl(getNativeResourceHandle());
	}
	  

	/**
	  * What action was applied to it with, and returns path list
	  */
	public Vector<SoPath> getOriginalPathListAppliedTo() {
		// Native code returns bare handles; toVector wraps each one as a managed SoPath.
		long[] handles = getOriginalPathListAppliedToImpl(getNativeResourceHandle());
		return toVector(SoPath.class, handles);
	}
	  

	/**
	 * Current path
	 */
	public SoPath getCurPath() {
		// The wrapper comes from ObjectManager for the handle native code returns, so repeated
		// calls can share one Java object.
		return ObjectManager.getManagedObjectFor(SoPath.class, getCurPathImpl(getNativeResourceHandle()));
	}
	  

	/**
	  * Returns TRUE if it's last path in paths applied with.
	  */
	public boolean isLastPathListAppliedTo() {
		return isLastPathListAppliedToImpl(getNativeResourceHandle());
	}

	public boolean hasTerminated() {
		return hasTerminatedImpl(getNativeResourceHandle());
	}
	

	/**
	 * Returns continue flag
	 */
	public boolean getContinueActionInBranchFlag() {
		return getContinueActionInBranchFlagImpl(getNativeResourceHandle());
	}

	/**
	 * A null node is passed to native code as ZeroHandle, not as a Java null.
	 */
	public void apply(SoNode clientData) {
		applyImpl(getNativeResourceHandle(), clientData  != null ? clientData.getNativeResourceHandle() : ZeroHandle);
	}

	public void apply(SoPath clientData) {
		applyImpl1(getNativeResourceHandle(), clientData  != null ? clientData.getNativeResourceHandle() : ZeroHandle);
	}

	  
	/**
	 * Determine type of path applied, and returns the array of indices.
	 * if any
	 */
	public PathIndices getPathCode() {
		PathIndices result = new PathIndices();
		// One-slot array used as an out-parameter: native code may put a buffer holding the index
		// array in slot 0 or leave it null.
		ByteBuffer[] sizeAndIndices  = new ByteBuffer[1];
		int nativeReturnedValue = getPathCodeImpl(getNativeResourceHandle(), sizeAndIndices);
	  
		result.returnedValue = PathCodes.valueOf(nativeReturnedValue);
		// Raw native memory is in platform byte order; without this the buffer defaults to
		// big-endian and indices would read wrongly on little-endian hosts.
		if (sizeAndIndices[0] != null) sizeAndIndices[0].order(ByteOrder.nativeOrder());
		// The int view shares the buffer's bytes, so with 4-byte ints a 12-byte buffer gives 3
		// indices.
		result.indices = (sizeAndIndices[0] != null) ? sizeAndIndices[0].asIntBuffer() : null;
		return result;
	}
	

	/**
	 * Invalidate any state managed by action (and any containing element
	 * pointers).
	 */
	public void invalidateState() {
		invalidateStateImpl(getNativeResourceHandle());
	}

	/**
	   * Stop action
	   */
	public void stopActionInBranch() {
		stopActionInBranchImpl(getNativeResourceHandle());
	}
	  

	/**
	 * Traverse node's children.  This is what invokes the apply method in
	 * it's node.  Action must have been previously applied
	 */
	public void traverse(SoNode node) {
		traverseImpl(getNativeResourceHandle(), node  != null ? node.getNativeResourceHandle() : ZeroHandle);
	}

	public void clearApplyResult() {
		clearApplyResultImpl(getNativeResourceHandle());
	}

	/**
	 * Returns path list applied to.
	 */
	public Vector<SoPath> getPathListAppliedTo() {
		return toVector(SoPath.class,  getPathListAppliedToImpl(getNativeResourceHandle()));
	}
	  
	/**
	 * Default version of this function holds on to anything and returns
	 * FALSE.  If subclass should do delayed traversal, it must
	 * re-implement an override/implementation of pre/postDelayedTraversal
	 */    
	public boolean preDelayedTraversal() {
		return preDelayedTraversalImpl(getNativeResourceHandle());
	}

	/**
	 * Forward traversal starting at top of subgraph.  This is used
	 * if impl subclass is holding onto all arguments, and in run
	 * method it will traverse children of that node.
	 */
	public void forwardTraversal(SoNode node) {
		forwardTraversalImpl(getNativeResourceHandle(),
				node != null? node.getNativeResourceHandle() : ZeroHandle);
	}

	public boolean isBeingApplied() {
		return isBeingAppliedImpl(getNativeResourceHandle());
	}
	

	public void forwardTraversal(SoPath clientData) {
		forwardTraversalImpl1(getNativeResourceHandle(), clientData == null ? ZeroHandle : clientData.getNativeResourceHandle());
	}

	  
	/**
	 * Null traversal method; it is more efficient to store this pointer
	 * and replace the traversal ptr in the node class table entry while
	 * action is "off".  This can be done in set/unsetActionMethod
	 * lists. Static method
	 */
	public static void nullAction(SoAction actionNativeHandle, SoNode nullActionNativeHandle) {
		nullActionImpl(
				actionNativeHandle != null ? actionNativeHandle.getNativeResourceHandle() : ZeroHandle,
				nullActionNativeHandle != null ? nullActionNativeHandle.getNativeResourceHandle() : ZeroHandle);
	}

	public void setSceneManager(SoSceneManager mng_setSceneManager) {
		// The Java reference is kept so the scene manager wrapper stays reachable while the native
		// action points at it.
		this.m_mgr_setSceneManager = mng_setSceneManager;
		setSceneManagerImpl(getNativeResourceHandle(), mng_setSceneManager != null ? mng_setSceneManager.getNativeResourceHandle() : ZeroHandle);
	}
	

	private SoSceneManager m_mgr_setSceneManager;
	  
	/**
	 * Do delayed traversal recursively at end of tree traversal.
	 */
	public void postDelayedTraversal() {
		postDelayedTraversalImpl(getNativeResourceHandle());
	}

	/**
	 * Returns the scene manager, or NULL if none.
	 */
	public SoSceneManager getSceneManager() {
		// Reads the manager from native code, not the cached field, so a manager set natively
		// elsewhere is also seen.
		return ObjectManager.getManagedObjectFor(SoSceneManager.class,
				getSceneManagerImpl(getNativeResourceHandle()));
	}

	/**
	 *  Invoke the setUpState() method recursively on whole graph, up to
	 *  and including the specified node.  This will traverse the path
	 * returned by getTailList().  If state has already been set up, it
	 * will return, thereby not recursing up all the parents' .
	 * Used only by subgraph actions.
	 */
	public void setUpState() {
		setUpStateImpl(getNativeResourceHandle());
	}
	  

	/* ----------------------------- State Methods --------------------------- */
	  

	/**
	 * Returns the node the action is being applied to.
	 */

	public SoNode getNodeAppliedTo() { 
		return ObjectManager.getManagedObjectFor(SoNode.class, getNodeAppliedToImpl(getNativeResourceHandle()));
	}
	  

	/**
	 * Actions which use state need to return a pointer to the state
	 * created so state can be used with the actions.  If action uses
	 * state, it must override this method to create and return the
	 * state; otherwise, it just returns NULL
	 */

	public  SoState getState() {
		return ObjectManager.getManagedObjectFor(SoState.class, getStateImpl(getNativeResourceHandle()));
	}

	  
	/**
	 *  Returns the path the action is being applied to.
	 */
	public SoPath getPathAppliedTo() {
		return ObjectManager.getManagedObjectFor(SoPath.class, getPathAppliedToImpl(getNativeResourceHandle()));
	}

	/* ----------------------------- PipeId Methods --------------------------- */

	public int getPipeId() {
		return getPipeIdImpl(getNativeResourceHandle());
	}
	  
	public DistribModes getDistribMode() {
		// Converts the native mode to a DistribModes constant; see valueOf for values with no
		// match.
		return DistribModes.valueOf(getDistribModeImpl(getNativeResourceHandle()));
	}
	
	public void setPipeId(int pipeId) {
		setPipeIdImpl(getNativeResourceHandle(), pipeId);
	}

	  
	/**
	 * What action was applied to
	 */
	public  AppliedCodes getWhatAppliedTo() {
		// Reports whether the last apply took a node, a path or a path list.
		return AppliedCodes.valueOf(getWhatAppliedToImpl(getNativeResourceHandle()));
	}

}
