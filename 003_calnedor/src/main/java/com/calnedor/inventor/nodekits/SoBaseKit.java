package com.calnedor.inventor.nodekits;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.misc.SoBase;
import com.calnedor.inventor.nodes.SoNode;

/**
* Base class for all node kit classes.
*/
public class SoBaseKit
	extends SoNode
{
	/**
	* Tells whether the node kit is ignored during bounding box computation.
	*/
	public final SoSFBool boundingBoxIgnoring;

	static native String getClassTypeId();

	private static native String getPartStringImpl(long _this, long part);
	private static native long getPartImpl(long _this, String partName, boolean leafCheck);
	private static native boolean setImpl(long _this, String nameValuePairList);
	private static native boolean setImpl1(long _this, String partName, String parameters);
	private static native boolean setPartImpl(long _this, String partName, long node);
	private static native long ctorImpl();
	private static native void setSearchingChildrenImpl(boolean searchFlag);
	private static native long getClassNodekitCatalogImpl();
	private static native long getNodekitCatalogImpl(long _this);
	private static native boolean isSearchingChildrenImpl();

	/**
	* Always returns false for base kit.
	* @return false
	*/
	public boolean getViewportIsEnabled()
	{
		return false;
	}
	
	/**
	* Always returns (0,0) for base kit.
	* @return (0,0)
	*/
	public SbVec2f getViewportOrigin()
	{
		return new SbVec2f( 0.0f, 0.0f );
	}
	
	/**
	* Always returns (1,1) for base kit.
	* @return (1,1)
	* */
	public SbVec2f getViewportSize()
	{
		return new SbVec2f( 1.0f, 1.0f );
	}
	


	/**
	 * Wraps an existing native node handle. Fields are initialized before the Java field wrappers
	 * are looked up by name on that handle.
	 */
	protected SoBaseKit(Inventor.ConstructorCommand command, long ptr)
	{
		super(command, ptr);
		initializeFields();
		// The field name string must match the native field name exactly, or no handle will be
		// found for it.
		this.boundingBoxIgnoring  = ObjectManager.<SoSFBool>getManagedObjectFor(SoSFBool.class, getFieldHandle(getNativeResourceHandle(), "boundingBoxIgnoring"));
	}

	/**
	*
	 * Tells whether the isSearchingChildren flag is set in subclasses. If set to <b>true</b> (default), searches may include children of fields. So search part names such as <CODE>"label.text"</CODE> are legal. Else only parts belonging directly to the node kit instance will be searched, and children of parts will be ignored. By setting the flag to <b>false</b> some performance improvement can be expected.
	* @return <b>true</b> if searchingChildren flag is set
	*/
	public static boolean isSearchingChildren()
	{
		return isSearchingChildrenImpl();
	}

	/**
	* Sets a part of the node kit from a string of field data, e.g.:<br><br><CODE><B>set(</B>"shapeHints"<B>, "creaseAngle 10; vertexOrdering COUNTERCLOCKWISE"</B>)</CODE><br><br>The field data string is the same as the file format.
	* @param partName name of the part in the kit to modify
	* @param parameters parameters of the part part in the kit 
	* @return true, if modification have succeeded
	*/
	public boolean set(String partName, String parameters)
	{
		return setImpl1(getNativeResourceHandle(), partName, parameters);
	}

	/**
	*
	 * Allows/disallows searches in derived class data. If searchFlag is <b>true</b>, searches may include children of fields. So search part names such as <CODE>"label.text"</CODE> are legal. Else only parts belonging directly to the node kit instance will be searched, and children of parts will be ignored. By setting searchFlag to <b>false</b> some performance improvement can be expected.
	* @param searchFlag flag
	*/
	public static void setSearchingChildren(boolean searchFlag)
	{
		// Static, so it changes part searching for every node kit, not just one instance.
		setSearchingChildrenImpl(searchFlag);
	}

	/**
	*
	 * For internal use only.<br><br>
	 * Returns the catalog associated with the node kit class.
	* @return internal use only
	*/
	public static SoNodekitCatalog getClassNodekitCatalog()
	{
		return ObjectManager.<SoNodekitCatalog>getManagedObjectFor(SoNodekitCatalog.class, getClassNodekitCatalogImpl());
	}



	/**
	* This function sets any number of parts in one method call, according to strings provided by the user based on the definition by file format. The parameter to the method is a list of partName/fieldData pairs, like this:<br><br><CODE>set(partName1 fieldData1; partName2 fieldData2; partName3 fieldData3...)</CODE>
	* @param nameValuePairList list of part name seprate with ;
	* @return true if operation is successfull
	*/
	@Override
	public boolean set(String nameValuePairList)
	{
		return setImpl(getNativeResourceHandle(), nameValuePairList);
	}

	/**
	*
	 * Sets the part with the given node argument.
	* @param partName name of the part to set
	* @param node node to represent this part
	* @return true if operation is successfull
	*/
	public boolean setPart(String partName, SoNode node)
	{
		// A null node is passed to native code as the zero handle rather than dereferenced; what
		// that means for the part is decided in native code.
		return setPartImpl(getNativeResourceHandle(), partName, node != null ? node.getNativeResourceHandle() : Inventor.ZeroHandle);
	}

	/**
	*
	 * Returns a string containing a part's name, or the empty string "" if no named part contains the requested object. Child parts in a subgraph are searchable iff isSearchingChildren is true.
	* @param part object to look for
	* @return path name of the requested part
	*/
	public String getPartString(SoBase part)
	{
		// A null part is passed as the zero handle; per the contract above, a part that is not
		// found gives the empty string.
		return getPartStringImpl(getNativeResourceHandle(), part != null ? part.getNativeResourceHandle() : Inventor.ZeroHandle);
	}

	/**
	*
	 * Returns the catalog associated with the node kit instance. This allows applications to access information such as which parts are always present, which are public, the names and types of parts, etc.
	* @return catalog describing node kit
	*/
	public SoNodekitCatalog getNodekitCatalog()
	{
		return ObjectManager.<SoNodekitCatalog>getManagedObjectFor(SoNodekitCatalog.class, getNodekitCatalogImpl(getNativeResourceHandle()));
	}


	/**
	* Constructor.
	*/
	public SoBaseKit()
	{
		// The native object is created first, and its handle is then wrapped by the protected
		// constructor.
		this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
	}

	/**
	*
	 * Gets any named part of the node kit. Child parts in a subgraph are searchable iff isSearchingChildren is true.
	* @param partName name of the part to get
	* @param leafCheck specifies whether leaf children should be checked. 
	* @return part with the given name
	*/
	public SoNode getPart(String partName, boolean leafCheck)
	{
		// The native handle returned is turned into a Java object by ObjectManager.
		return ObjectManager.<SoNode>getManagedObjectFor(SoNode.class, getPartImpl(getNativeResourceHandle(), partName, leafCheck));
	}

	/**
	* Gets part by calling getPart(partName, true).
	* @param partName name of the part to get
	* @return part with the given name
	*/
	public SoNode getPart(String partName)
	{
		// Leaf checking is always on for this overload.
		return getPart(partName, true);
	}


}
