package com.calnedor.inventor.nodekits;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.internal.JniInitializer;

/**
* Root nodekit class.
*/
public class SoSeparatorKit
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
			// Native initialization must come before reading the constant, because this runs
			// inside enum initialization.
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
		public static SoSeparatorKit.Cachings valueOf(int value)
		{
			// Looks up the constant by the integer value that native code assigned to it.
			return IntegerValuedEnumHelper.fromIntValue(SoSeparatorKit.Cachings.class, value);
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

	/**
	* Render caching policy.
	*
	* @deprecated
	*/
	@Deprecated
	public final SoSFEnum<SoSeparatorKit.Cachings> renderCaching;

	/**
	* Bounding box caching policy.
	*/
	public final SoSFEnum<SoSeparatorKit.Cachings> boundingBoxCaching;

	/**
	* Render culling policy.
	*/
	public final SoSFEnum<SoSeparatorKit.Cachings> renderCulling;

	/**
	* Pick culling policy.
	*/
	public final SoSFEnum<SoSeparatorKit.Cachings> pickCulling;

	static native String getClassTypeId();

	private static native long ctorImpl();
	private static native long getClassNodekitCatalogImpl();

	/**
	* For internal use only.
	*/
	public static SoNodekitCatalog getClassNodekitCatalog()
	{
		return ObjectManager.<SoNodekitCatalog>getManagedObjectFor(SoNodekitCatalog.class, getClassNodekitCatalogImpl());
	}


	/**
	* Constructor.
	*/
	public SoSeparatorKit()
	{
		// A new native separator kit is created, then handed to the wrapping constructor.
		this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
	}



	protected SoSeparatorKit(Inventor.ConstructorCommand command, long ptr)
	{
		// Runs after the base kit constructor; the four fields below are then looked up by their
		// native names on the same handle.
		super(command, ptr);
		initializeFields();
		this.renderCaching  = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "renderCaching"), SoSeparatorKit.Cachings.class);
		this.boundingBoxCaching  = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "boundingBoxCaching"), SoSeparatorKit.Cachings.class);
		this.renderCulling  = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "renderCulling"), SoSeparatorKit.Cachings.class);
		this.pickCulling  = ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "pickCulling"), SoSeparatorKit.Cachings.class);
	}
}
