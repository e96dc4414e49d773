/*
 * Wraps a native image registration engine so Java code can set its inputs, read its result matrix
 * and follow its progress. The constructor creates the native object, then looks up every public
 * field's native counterpart and keeps the managed wrapper returned for it. The integer value of
 * each enum constant is read from native code when that enum class is first used. Progress
 * callbacks pass through onProgressRegistration, whose handler registers and unregisters itself
 * with the native engine and receives RegistrationEvent objects carrying progress, similarity and
 * a transform.
 */
package com.calnedor.briberio.engines.geometryandmatching.registration;

import com.calnedor.briberio.engines.SoBribeRioEngine;
import com.calnedor.briberio.engines.SoBribeRioEngineOutput;
import com.calnedor.briberio.fields.SoSFImageDataAdapter;
import com.calnedor.briberio.internal.JarInitializer;
import com.calnedor.briberio.internal.JniInitializer;
import com.calnedor.briberio.nodes.registration.SoRegistrationResult;
import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbEventArg;
import com.calnedor.inventor.SbEventHandler;
import com.calnedor.inventor.SbMatrix;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFieldContainer;
import com.calnedor.inventor.fields.SoSFMatrix;
import com.calnedor.inventor.fields.SoSFVec2f;
import com.calnedor.inventor.fields.SoSFVec3i32;

/**
 * CalneDor class SoImageRegistrationTransform
 */

public class SoImageRegistrationTransform extends SoBribeRioEngine
{
    // -- Initialization Section -----------------------------------------------------------------------------------------------

    static
    {
        // Runs once, when the class is initialized, so it precedes every call to ctorImpl or any
        // other native method declared here.
        JarInitializer.checkInit();
    }

    /**
     * Returns the raw pointer of a newly created native engine, which the public constructor hands
     * to the protected one.
     */
    private native static long ctorImpl();

    /**
     * super must run first because the field lookups below need getNativeResourceHandle to return
     * the new object's handle.
     */
    protected SoImageRegistrationTransform(Inventor.ConstructorCommand command, long cPtr)
    {
        super(command, cPtr);

        initializeFields();

        // Fields are bound to their native counterparts by name
        long nativeResourceHandle = getNativeResourceHandle().longValue();
        // Created before the fields are bound; it contacts the native engine only when its add or
        // remove methods are invoked.
        onProgressRegistration = new OnProgressRegistrationEventHandler();
        // For each field, ObjectManager returns the managed wrapper for the native field handle;
        // enum fields also pass their enum class, so the wrapper is typed to RangeModes,
        // TransformationTypes, MetricTypes or ComputeModes.
        computeMode = (SoSFEnum<SoBribeRioEngine.ComputeModes>) ObjectManager.getManagedObjectFor(SoSFEnum.class, Long.valueOf(getFieldHandle(nativeResourceHandle, "computeMode")), SoBribeRioEngine.ComputeModes.class);
        inMovingImage = (SoSFImageDataAdapter) ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class, Long.valueOf(getFieldHandle(nativeResourceHandle, "inMovingImage")));
        inFixedImage = (SoSFImageDataAdapter) ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class, Long.valueOf(getFieldHandle(nativeResourceHandle, "inFixedImage")));
        initialTransform = (SoSFMatrix) ObjectManager.getManagedObjectFor(SoSFMatrix.class, Long.valueOf(getFieldHandle(nativeResourceHandle, "initialTransform")));
        autoParameterMode = (SoSFBool) ObjectManager.getManagedObjectFor(SoSFBool.class, Long.valueOf(getFieldHandle(nativeResourceHandle, "autoParameterMode")));
        optimizerStep = (SoSFVec2f) ObjectManager.getManagedObjectFor(SoSFVec2f.class, Long.valueOf(getFieldHandle(nativeResourceHandle, "optimizerStep")));
        intensityRangeReference = (SoSFVec2f) ObjectManager.getManagedObjectFor(SoSFVec2f.class, Long.valueOf(getFieldHandle(nativeResourceHandle, "intensityRangeReference")));
        intensityRangeModel = (SoSFVec2f) ObjectManager.getManagedObjectFor(SoSFVec2f.class, Long.valueOf(getFieldHandle(nativeResourceHandle, "intensityRangeModel")));
        coarsestResampling = (SoSFVec3i32) ObjectManager.getManagedObjectFor(SoSFVec3i32.class, Long.valueOf(getFieldHandle(nativeResourceHandle, "coarsestResampling")));
        rangeModeReference = (SoSFEnum<RangeModes>) ObjectManager.getManagedObjectFor(SoSFEnum.class, Long.valueOf(getFieldHandle(nativeResourceHandle, "rangeModeReference")), RangeModes.class);
        rangeModeModel = (SoSFEnum<RangeModes>) ObjectManager.getManagedObjectFor(SoSFEnum.class, Long.valueOf(getFieldHandle(nativeResourceHandle, "rangeModeModel")), RangeModes.class);
        transformType = (SoSFEnum<TransformationTypes>) ObjectManager.getManagedObjectFor(SoSFEnum.class, Long.valueOf(getFieldHandle(nativeResourceHandle, "transformType")), TransformationTypes.class);
        ignoreFinestLevel = (SoSFBool) ObjectManager.getManagedObjectFor(SoSFBool.class, Long.valueOf(getFieldHandle(nativeResourceHandle, "ignoreFinestLevel")));
        metricType = (SoSFEnum<MetricTypes>) ObjectManager.getManagedObjectFor(SoSFEnum.class, Long.valueOf(getFieldHandle(nativeResourceHandle, "metricType")), MetricTypes.class);
        // The output is found through its own native getter rather than getFieldHandle by name,
        // and it is typed with both its container field class and SoRegistrationResult.
        outTransform = (SoBribeRioEngineOutput<SoSFFieldContainer, SoRegistrationResult>) ObjectManager.getManagedObjectFor(SoBribeRioEngineOutput.class, Long.valueOf(getOutTransformFieldHandle(nativeResourceHandle)), SoSFFieldContainer.class, SoRegistrationResult.class);
    }

    /**
     * Constructor for SoImageRegistrationTransform
     */
    public SoImageRegistrationTransform()
    {
        // ctorImpl runs before the delegating constructor, so the native engine already exists
        // when the fields are bound.
        this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
    }

    // -- Enumeration Management Section ---------------------------------------------------------------------------------------
    public enum RangeModes implements IntegerValuedEnum
    {
        /**
         * Each constant's value comes from a native getter during enum class initialization, so
         * values follow the native library and need not match ordinal().
         */
        MIN_MAX(getMINMAX()),
        OTHER(getOTHER());

        private static native int getMINMAXNative();

        private static int getMINMAX()
        {
            // Precedes the native call because these getters run during enum initialization, which
            // can happen before the outer class's static block has run.
            JniInitializer.checkInit();
            return getMINMAXNative();
        }

        private static native int getOTHERNative();

        private static int getOTHER()
        {
            JniInitializer.checkInit();
            return getOTHERNative();
        }

        private int value;

        RangeModes(int valueIn)
        {
            value = valueIn;
        }

        /**
         * Maps an integer read from native code back to a constant through the shared helper; this
         * overloads, and does not replace, the implicit valueOf(String).
         */
        public static RangeModes valueOf(int otherValue)
        {
            return IntegerValuedEnumHelper.fromIntValue(RangeModes.class, otherValue);
        }

        /**
         * Returns the native integer, not the ordinal; pass this value to code that talks to the
         * native side.
         */
        public int getValue()
        {
            return value;
        }
    }

    public enum TransformationTypes implements IntegerValuedEnum
    {
        /**
         * Values come from native getters, as in RangeModes.
         */
        TRANSLATION(getTRANSLATION()),
        RIGID(getRIGID()),
        RIGID_ISOTROPIC_SCALING(getRIGIDISOTROPICSCALING()),
        RIGID_ANISOTROPIC_SCALING(getRIGIDANISOTROPICSCALING()),
        AFFINE(getAFFINE());

        private static native int getTRANSLATIONNative();

        private static int getTRANSLATION()
        {
            JniInitializer.checkInit();
            return getTRANSLATIONNative();
        }

        private static native int getRIGIDNative();

        private static int getRIGID()
        {
            JniInitializer.checkInit();
            return getRIGIDNative();
        }

        private static native int getRIGIDISOTROPICSCALINGNative();

        private static int getRIGIDISOTROPICSCALING()
        {
            JniInitializer.checkInit();
            return getRIGIDISOTROPICSCALINGNative();
        }

        private static native int getRIGIDANISOTROPICSCALINGNative();

        private static int getRIGIDANISOTROPICSCALING()
        {
            JniInitializer.checkInit();
            return getRIGIDANISOTROPICSCALINGNative();
        }

        private static native int getAFFINENative();

        private static int getAFFINE()
        {
            JniInitializer.checkInit();
            return getAFFINENative();
        }

        private int value;

        TransformationTypes(int valueIn)
        {
            value = valueIn;
        }

        public static TransformationTypes valueOf(int otherValue)
        {
            return IntegerValuedEnumHelper.fromIntValue(TransformationTypes.class, otherValue);
        }

        public int getValue()
        {
            return value;
        }
    }

    public enum MetricTypes implements IntegerValuedEnum
    {
        /**
         * Values come from native getters, as in RangeModes.
         */
        EUCLIDIAN(getEUCLIDIAN()),
        CORRELATION(getCORRELATION()),
        NORMALIZED_MUTUAL_INFORMATION(getNORMALIZEDMUTUALINFORMATION());

        private static native int getEUCLIDIANNative();

        private static int getEUCLIDIAN()
        {
            JniInitializer.checkInit();
            return getEUCLIDIANNative();
        }

        private static native int getCORRELATIONNative();

        private static int getCORRELATION()
        {
            JniInitializer.checkInit();
            return getCORRELATIONNative();
        }

        private static native int getNORMALIZEDMUTUALINFORMATIONNative();

        private static int getNORMALIZEDMUTUALINFORMATION()
        {
            JniInitializer.checkInit();
            return getNORMALIZEDMUTUALINFORMATIONNative();
        }

        private int value;

        MetricTypes(int valueIn)
        {
            value = valueIn;
        }

        public static MetricTypes valueOf(int otherValue)
        {
            return IntegerValuedEnumHelper.fromIntValue(MetricTypes.class, otherValue);
        }

        public int getValue()
        {
            return value;
        }
    }

    // -- Field Management Section ---------------------------------------------------------------------------------------------
    private native static long getOutTransformFieldHandle(long nativeResourceHandle);

    // -- Method Section -------------------------------------------------------------------------------------------------------
    private native static void getOutputTransformationImpl(long nativeResourceHandle, float[] ret_result);

    /**
     * Wrapper for CalneDor method getOutputTransformation
     */
    public SbMatrix getOutputTransformation()
    {
        // A fresh SbMatrix is allocated on every call, and its backing array is the buffer the
        // native side writes into.
        SbMatrix ret_result = new SbMatrix();

        // The matrix is filled in place, so the result reflects the engine's state at the time of
        // the call.
        getOutputTransformationImpl(getNativeResourceHandle(), ret_result.array);

        return ret_result;
    }

    // -- Event Handler Management Section -------------------------------------------------------------------------------------
    public static class RegistrationEvent extends Inventor implements SbEventArg
    {
        static
        {
            JarInitializer.checkInit();
        }

        /**
         * Builds a native event from the source engine pointer, a float, a double and a matrix
         * array, in the order the public constructor supplies them.
         */
        private native static long ctorImpl(long arg0, float arg1, double arg2, float[] ret_result);

        private native static float getProgressImpl(long nativeResourceHandle);

        private native static long getSourceImpl(long nativeResourceHandle);

        private native static double getSimilarityImpl(long nativeResourceHandle);

        private native static void getTransformImpl(long nativeResourceHandle, float[] ret_result);

        @Override
        protected AbstractNativeResourceHandle createHandleForNativeResource(Inventor.ConstructorCommand command, long cPtr)
        {
            // Only instances created by this class get the nested handle that releases the native
            // event through deleteNativeHandleImpl; every other command gets the generic handle.
            if (command == Inventor.ConstructorCommand.CreateInstance)
            {
                return new NativeResourceHandle(this, cPtr, command);
            }

            return new com.calnedor.internal.NativeResourceHandle(this, cPtr, command);
        }

        /**
         * Supplies the release routine the deletable base handle calls with the stored pointer.
         */
        private static final class NativeResourceHandle extends DeletableNativeResourceHandle
        {
            static
            {
                JniInitializer.checkInit();
            }

            public NativeResourceHandle(Inventor victim, long cPtr, Inventor.ConstructorCommand ownership)
            {
                super(victim, cPtr, ownership);
            }

            private static native void deleteNativeHandleImpl(long cPtr);

            @Override
            protected void deleteNativeHandle(long cPtr)
            {
                deleteNativeHandleImpl(cPtr);
            }
        }

        protected RegistrationEvent(Inventor.ConstructorCommand command, long cPtr)
        {
            super(command, cPtr);

            initializeFields();
        }

        public RegistrationEvent(SoBribeRioEngine arg0, float arg1, double arg2, SbMatrix arg3)
        {
            // A null engine is sent as Inventor.ZeroHandle and a null matrix as a null array, so
            // both may be omitted.
            this(Inventor.ConstructorCommand.CreateInstance, ctorImpl((arg0 == null ? Inventor.ZeroHandle : arg0.getNativeResourceHandle().longValue()), arg1, arg2, (arg3 == null ? null : arg3.array)));
        }

        private native static void setValueImpl(long nativeResourceHandle, long cPtr);

        /**
         * Passes both native handles to setValueImpl; other is dereferenced without a check, so a
         * null argument throws NullPointerException.
         */
        public void setValue(RegistrationEvent other)
        {
            setValueImpl(getNativeResourceHandle(), other.getNativeResourceHandle());
        }

        @Override
        public SoBribeRioEngine getSource()
        {
            // Turns the native source pointer back into its managed SoBribeRioEngine wrapper
            // through ObjectManager.
            return (SoBribeRioEngine) ObjectManager.getManagedObjectFor(SoBribeRioEngine.class, Long.valueOf(getSourceImpl(getNativeResourceHandle().longValue())));
        }

        public float getProgress()
        {
            return getProgressImpl(getNativeResourceHandle());
        }

        public SbMatrix getTransform()
        {
            // Like getOutputTransformation, this returns a new matrix filled by native code on
            // each call.
            SbMatrix ret_result = new SbMatrix();

            getTransformImpl(getNativeResourceHandle(), ret_result.array);

            return ret_result;
        }

        public double getSimilarity()
        {
            return getSimilarityImpl(getNativeResourceHandle());
        }

    }

    /**
     * Returns an identifier that the handler stores and later passes to
     * removeOnProgressRegistrationEventHandler.
     */
    private native static long addOnProgressRegistrationEventHandler(long nativeResourceHandle, OnProgressRegistrationEventHandler handler, String type);

    private native static boolean removeOnProgressRegistrationEventHandler(long nativeResourceHandle, long jniID);

    /**
     * Assigned in the constructor before any field binding, so listeners can be attached as soon
     * as construction finishes.
     */
    public final SbEventHandler<RegistrationEvent> onProgressRegistration;

    private class OnProgressRegistrationEventHandler extends SbEventHandler<RegistrationEvent>
    {
        protected void addNativeEventHandler()
        {
            // The event argument's Java class name is sent with the registration request so that
            // the native side is given the type of argument it must produce.
            String nativeArgType = RegistrationEvent.class.getName();

            // The qualified this supplies the enclosing engine's handle; the returned identifier
            // is kept in m_nativeEventHandler for removal.
            m_nativeEventHandler = addOnProgressRegistrationEventHandler(SoImageRegistrationTransform.this.getNativeResourceHandle(), this, nativeArgType);

        }

        protected void removeNativeEventHandler()
        {
            boolean returnValue = removeOnProgressRegistrationEventHandler(SoImageRegistrationTransform.this.getNativeResourceHandle(), m_nativeEventHandler);
            // The check runs only when assertions are enabled; otherwise a failed native removal
            // returns silently.
            assert returnValue;
        }
    }

    // -- Field Section --------------------------------------------------------------------------------------------------------
    public final SoSFEnum<SoBribeRioEngine.ComputeModes> computeMode;
    /**
     * This field and the ones below are bound once in the constructor and never reassigned, so
     * each reference stays valid as long as the engine does.
     */
    public final SoSFImageDataAdapter inMovingImage;
    public final SoSFImageDataAdapter inFixedImage;
    public final SoSFMatrix initialTransform;
    public final SoSFBool autoParameterMode;
    public final SoSFVec2f optimizerStep;
    public final SoSFVec2f intensityRangeReference;
    public final SoSFVec2f intensityRangeModel;
    public final SoSFVec3i32 coarsestResampling;
    public final SoSFEnum<RangeModes> rangeModeReference;
    public final SoSFEnum<RangeModes> rangeModeModel;
    public final SoSFEnum<TransformationTypes> transformType;
    public final SoSFBool ignoreFinestLevel;
    public final SoSFEnum<MetricTypes> metricType;
    /**
     * Bound through getOutTransformFieldHandle rather than by field name, unlike every other
     * field.
     */
    public final SoBribeRioEngineOutput<SoSFFieldContainer, SoRegistrationResult> outTransform;

}

//---------------------------------------------------------------------------------------------------------------------------
// END SoImageRegistrationTransform
//---------------------------------------------------------------------------------------------------------------------------
