package com.calnedor.inventor.nodekits;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SoPath;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.internal.JniInitializer;

/**
* Interaction Kit.
*/
public class SoInteractionKit
	extends SoBaseKit
{
	/**
	*
	 *
	 *	Values for renderCaching and other fields
	 */
	public enum Cachings
		implements IntegerValuedEnum
	{
		/**
		 * Do not use caching.
		 */
		OFF (getOFF()),
		/**
		* Cache this node when possible.
		*/
		ON (getON()),
		/**
		* Automatically decide when to cache.
		*/
		AUTO (getAUTO());

		private native static int getAUTONative();

		private static int getAUTO()
		{
			// Makes sure the native layer is initialized before its native getter is called; this
			// runs during enum class initialization.
			JniInitializer.checkInit();
			return getAUTONative();
		}


		private int value;

		private Cachings(int value)
		{
			this.value = value;
		}

		private static int getON()
		{
			JniInitializer.checkInit();
			return getONNative();
		}

		private native static int getOFFNative();

		private static int getOFF()
		{
			JniInitializer.checkInit();
			return getOFFNative();
		}


		private native static int getONNative();

		/**
		* Returns the enum corresponding to integer value
		* @param value value of the enum
		* @return enum corresponding to integer value
		*/
		public static SoInteractionKit.Cachings valueOf(int value)
		{
			// Maps a native integer back to its constant through IntegerValuedEnumHelper.
			return IntegerValuedEnumHelper.fromIntValue(SoInteractionKit.Cachings.class, value);
		}

		/* (non-Javadoc)
		* @see com.calnedor.inventor.IntegerValuedEnum#getValue()
		*/
		@Override
		public int getValue()
		{
			return value;
		}
	}

	static native String getClassTypeId();

	private static native boolean setPartAsPathImpl(long _this, String partName, long partPath);
	private static native long getClassNodekitCatalogImpl();

	/**
	* Render caching policy.
	*
	* @deprecated
	*/
	@Deprecated
	public final SoSFEnum<SoInteractionKit.Cachings> renderCaching;

	/**
	* Bounding box caching policy.
	*/
	public final SoSFEnum<SoInteractionKit.Cachings> boundingBoxCaching;

	/**
	* Render culling policy.
	*/
	public final SoSFEnum<SoInteractionKit.Cachings> renderCulling;

	/**
	* Pick culling policy.
	*/
	public final SoSFEnum<SoInteractionKit.Cachings> pickCulling;

	/**
	 * Runs after the base kit constructor, so the boundingBoxIgnoring field is already bound to
	 * its handle when these fields are looked up.
	 */
	protected SoInteractionKit(Inventor.ConstructorCommand command, long ptr)
	{
		super(command, ptr);
		initializeFields();
		// Each enum field is bound by its native name and typed with this class's own Cachings
		// enum.
		this.renderCaching  = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "renderCaching"), SoInteractionKit.Cachings.class);
		this.boundingBoxCaching  = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "boundingBoxCaching"), SoInteractionKit.Cachings.class);
		this.renderCulling  = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "renderCulling"), SoInteractionKit.Cachings.class);
		this.pickCulling  = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "pickCulling"), SoInteractionKit.Cachings.class);
	}

	/**
	*
	 * Sets the named part to the given path.
	*
	* @param parentName name of the part
	* @param path path to seat at the named part
	* @return <b>true</b> if the part was set successfully
	*/
	public boolean setPartAsPath(String parentName, SoPath path)
	{
		// A null path is sent to native code as the zero handle.
		return setPartAsPathImpl(getNativeResourceHandle(), parentName, path != null ? path.getNativeResourceHandle() : Inventor.ZeroHandle);
	}

	/**
	* For internal use only.
	*/
	public static SoNodekitCatalog getClassNodekitCatalog()
	{
		return ObjectManager.<SoNodekitCatalog>getManagedObjectFor(SoNodekitCatalog.class, getClassNodekitCatalogImpl());
	}
}
