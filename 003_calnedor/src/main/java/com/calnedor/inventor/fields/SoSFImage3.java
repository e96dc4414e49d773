/*
 * Holds a single image field of up to three dimensions whose data lives in a native object reached
 * through a handle, with every accessor forwarding that handle to a static native method. Setters
 * take either a short-based size with a buffer object, or an int-based size with a component data
 * type, and copy the pixels unless told otherwise. Getters return small holder objects whose size
 * and component count are filled in by the native side as out-parameters. With the no-copy policy,
 * the Java buffer object is also kept in a field of this instance.
 */
package com.calnedor.inventor.fields;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.SbVec3s;
import com.calnedor.inventor.devices.SoBufferObject;
import com.calnedor.inventor.internal.JniInitializer;

/*
 * A multicomponent image (up to 3D).
 */
public class SoSFImage3 extends SoSField
{
	/**
	 * Copy policy whose integer codes are read from the native library, so setValueImpl and
	 * setValueImpl2 receive the native codes rather than Java ordinals.
	 */
	public enum CopyPolicies implements IntegerValuedEnum
	{
		/**
		 * Each constant's code is fetched while the enum class initialises, which is why each
		 * getter calls JniInitializer.checkInit before its native call.
		 */
		COPY(getCOPY()),
		NO_COPY(getNOCOPY());

		private int value;

		private static int getNOCOPY() {
			JniInitializer.checkInit();
			return getNOCOPYNative();
		}

		private static native int getNOCOPYNative();

		private CopyPolicies(int v) {
			this.value = v;
		}

		private static int getCOPY() {
			JniInitializer.checkInit();
			return getCOPYNative();
		}

		private static native int getCOPYNative();

		public static CopyPolicies valueOf(int v) {
			return IntegerValuedEnumHelper.fromIntValue(CopyPolicies.class, v);
		}

		@Override
		public int getValue() {
			return this.value;
		}
	}

	/**
	 * Holder filled by getValue; the static block makes the native library ready before the class
	 * is used.
	 */
	public static class TextureImage
	{
		public SbVec3s size;
		public int nc;
		public byte[] buffer;

		static {
			JniInitializer.checkInit();
		}
	}

	public static class BufferObject
	{
		public SbVec3s size;
		public int nc;
		public SoBufferObject returnedValue;

		static {
			JniInitializer.checkInit();
		}
	}

	public static class SubTextureImage
	{
		public SbVec3s size;
		public SbVec3s offset;
		public byte[] buffer;

		static {
			JniInitializer.checkInit();
		}
	}

	protected SoSFImage3(ConstructorCommand command, long nativeHandle2)
	{
		super(command, nativeHandle2);
		initializeFields();
	}

	static native String getClassTypeId();

	/**
	 * Loads image from buffer object. Sets image size, number of components, component data type, and pixel buffer.
	 */
	public void setValue(SbVec3i32 size, int nc, SoSFImage.DataTypes dataType, SoBufferObject bufferObject)
	{
		// Picks the COPY policy and forwards to the five-argument overload with the int-based
		// size.
		setValue(size, nc, dataType, bufferObject, CopyPolicies.valueOf(CopyPolicies.COPY.getValue()));
	}

	/**
	 * Loads image from buffer object, copying it. Sets image size, number of components, and pixel buffer.
	 */
	public void setValue(SbVec3s size, int nc, SoBufferObject bufferObject)
	{
		setValue(size, nc, bufferObject, CopyPolicies.valueOf(CopyPolicies.COPY.getValue()));
	}

	/**
	 * Returns the size, number of components, and pixel buffer.
	 */
	public TextureImage getValue()
	{
		// The native call writes the size into sizeArgument.array and the component count into the
		// one-element array, then returns the pixel bytes; both out-values are moved into the
		// holder afterwards.
		TextureImage result = new TextureImage();
		SbVec3s sizeArgument = new SbVec3s();
		int[] ncSingleElementArray = new int[1];
		
		result.buffer = getValueImpl(this.getNativeResourceHandle(), 
				sizeArgument != null ? sizeArgument.array : null,
				ncSingleElementArray);
		result.size = sizeArgument;
		result.nc = ncSingleElementArray[0];
		return result;
	}

	public int getNumSubTextures()
	{
		int[] singleElementArray = new int[1];
		// Returns 0 when the native call reports failure, otherwise the count it wrote into the
		// one-element array.
		if (getNumSubTexturesImpl(this.getNativeResourceHandle(), singleElementArray)) {
			return singleElementArray[0];
		}
		return 0;
	}

	public SubTextureImage getSubTexture(int maxLevel)
	{
		SubTextureImage result = new SubTextureImage();
		SbVec3s sizeSbVec3s = new SbVec3s();
		SbVec3s offsetSbVec3s = new SbVec3s();
		// maxLevel is passed through unchanged; the native side fills the size and offset arrays
		// and returns the pixel bytes.
		result.buffer = getSubTextureImpl(this.getNativeResourceHandle(), 
				maxLevel,
				sizeSbVec3s != null ? sizeSbVec3s.array : null, 
				offsetSbVec3s != null ? offsetSbVec3s.array : null);
		result.size = sizeSbVec3s;
		result.offset = offsetSbVec3s;
		return result;
	}

	/**
	 * Constructor.
	 */
	public SoSFImage3(SoFieldContainer container, String name, SoField.FieldTypes accessType)
	{
		// Creates the native field first, then attaches it to the container under the given name,
		// with a null container sent as handle 0L; accessType is dereferenced, so it must not be
		// null.
		this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
		addFieldToContainerNative(getNativeResourceHandle(), container == null ? 0L : container.getNativeResourceHandle(), name, accessType.getValue());
	}

	/**
	 * Returns TRUE if the image has been set to never write.
	 */
	public boolean isNeverWrite()
	{
		return isNeverWriteImpl(getNativeResourceHandle());
	}

	/**
	 * Loads image from buffer object. Sets image size, number of components, policy for copying pixel buffer, and pixel buffer.
	 */
	public void setValue(SbVec3s size, int nc, SoBufferObject bufferObject, CopyPolicies copyPolicy)
	{
		// With NO_COPY the buffer object is stored in m_bufferObject_setValue, which keeps it
		// reachable as long as this field is; with COPY nothing is stored. A null bufferObject is
		// sent as Inventor.ZeroHandle, a null size as a null array, and a null copyPolicy throws
		// NullPointerException.
		if (copyPolicy == CopyPolicies.NO_COPY)
		{
			m_bufferObject_setValue = bufferObject;
		}
		setValueImpl2(
				this.getNativeResourceHandle(), 
				size == null ? null : size.array, 
				nc, 
				bufferObject == null ? Inventor.ZeroHandle : bufferObject.getNativeResourceHandle(), 
				copyPolicy.getValue());
	}

	/**
	 * Returns number of image components.
	 */
	public int getNumComponents()
	{
		return getNumComponentsImpl(this.getNativeResourceHandle());
	}

	/**
	 * Returns the buffer object.
	 */
	public BufferObject getBufferObject()
	{
		BufferObject result = new BufferObject();
		SbVec3s sizeSbVec3s = new SbVec3s();
		int[] nc = new int[1];
		// The native call fills the size and count out-parameters and returns a handle, which
		// ObjectManager turns into a SoBufferObject wrapper.
		result.returnedValue = ObjectManager.getManagedObjectFor(
			SoBufferObject.class, 
			getBufferObjectImpl(this.getNativeResourceHandle(), 
				sizeSbVec3s != null ? sizeSbVec3s.array : null, 
				nc));
		result.size = sizeSbVec3s;
		result.nc = nc[0];
		return result;
	}

	/**
	 * Loads image from buffer object. Sets image size, number of components, component data type, pixel buffer copy policy, and pixel buffer.
	 */
	public void setValue(SbVec3i32 size, int nc, SoSFImage.DataTypes dataType, SoBufferObject bufferObject, CopyPolicies copyPolicy)
	{
		// Same retention rule as the short-size overload; dataType is also dereferenced here, so a
		// null dataType throws NullPointerException.
		if (copyPolicy == CopyPolicies.NO_COPY)
		{
			m_bufferObject_setValue = bufferObject;
		}
		setValueImpl(
				this.getNativeResourceHandle(), 
				size == null ? null : size.array, 
				nc, 
				dataType.getValue(),
				bufferObject == null ? Inventor.ZeroHandle : bufferObject.getNativeResourceHandle(), 
				copyPolicy.getValue());
	}

	@Override
	public boolean equals(Object arg)
	{
		// The same reference is equal and other types are not; otherwise the result comes from the
		// native comparison of the two handles.
		if (arg == this) {
			return true;
		}
		if (!(arg instanceof SoSFImage3)) {
			return false;
		}
		SoSFImage3 castedArg = (SoSFImage3)arg;
		return equalsImpl(this.getNativeResourceHandle(), castedArg.getNativeResourceHandle());
	}

	/**
	 * Sets the never-write flag of the image.
	 */
	public void setNeverWrite(boolean enable)
	{
		setNeverWriteImpl(this.getNativeResourceHandle(), enable);
	}

	/**
	 * Written only by the NO_COPY setters and never read; holding it keeps the last uncopied
	 * buffer object from being garbage collected.
	 */
	private SoBufferObject m_bufferObject_setValue;

	private static native boolean isNeverWriteImpl(long nativeHandle);

	private static native boolean equalsImpl(long nativeHandle, long handle2);

	private static native long ctorImpl();

	private static native void setNeverWriteImpl(long nativeHandle, boolean enable);

	private static native long getBufferObjectImpl(long nativeHandle, short[] size, int[] nc);

	/**
	 * Takes an int[] size for the SbVec3i32 overload, while setValueImpl2 takes a short[] size for
	 * SbVec3s.
	 */
	private static native void setValueImpl(long nativeHandle, int[] size, int nc, int dataType, long handle,
			int copyPolicy);

	private static native int getNumComponentsImpl(long nativeHandle);

	private static native void setValueImpl2(long nativeHandle, short[] args, int nc, long handle, int copyPolicy);

	private static native byte[] getValueImpl(long nativeHandle, short[] size, int[] nc);

	private static native byte[] getSubTextureImpl(long nativeHandle, int maxLevel, short[] size, short[] offset);

	private static native boolean getNumSubTexturesImpl(long nativeHandle, int[] numSubTextures);

	private static native void addFieldToContainerNative(
			long nativeHandle,
			long containerHandle, 
			String fieldname, 
			int accessType);
}
