/*
 * Exposes a native engine's input fields and its image output as Java objects. The constructor
 * looks up each input field by its string name through getFieldHandle and maps the handle to a
 * Java field wrapper through ObjectManager, so reads and writes on these public fields act on the
 * native engine's fields. outImage comes from its own native getter and is wrapped as an engine
 * output typed by SoSFImageDataAdapter and SoImageDataAdapter. Evaluation and the progress events
 * are inherited from SoBribeRioEngine.
 */
package com.calnedor.briberio.engines.geometryandmatching.geometrictransforms;

import com.calnedor.briberio.engines.SoBribeRioEngine;
import com.calnedor.briberio.engines.SoBribeRioEngineOutput;
import com.calnedor.briberio.fields.SoSFImageDataAdapter;
import com.calnedor.briberio.internal.JarInitializer;
import com.calnedor.briberio.internal.JniInitializer;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.fields.SoSFDouble;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFVec2f;
import com.calnedor.inventor.fields.SoSFVec2i32;

public class SoResampleElasticProcessing2d extends SoBribeRioEngine {
    static { JarInitializer.checkInit(); }
    
    public final SoSFImageDataAdapter inImage;
    
    public final SoSFImageDataAdapter inDisplacementField;
    
    /**
     * Typed by the ExtrapolationTypes enum below, whose int values come from native code.
     */
    public final SoSFEnum<ExtrapolationTypes> extrapolationType;
    
    public final SoSFEnum<InterpolationTypes> interpolationType;
    
    public final SoSFVec2f origin;
    
    public final SoSFVec2f voxelSize;
    
    public final SoSFVec2i32 imageDimensions;
    
    public final SoSFDouble paddingValue;
    
    private static native long getOutImageFieldHandle(long nativeResourceHandle);
    /**
     * Unlike the inputs, its handle comes from getOutImageFieldHandle rather than from a lookup by
     * name.
     */
    public final SoBribeRioEngineOutput<SoSFImageDataAdapter, SoImageDataAdapter>
                                                                            outImage;
    
    
    // enumerations
    public enum ExtrapolationTypes implements IntegerValuedEnum {
        
        /**
         * Both constants read their int values from native getters during enum initialization,
         * each one after JniInitializer.checkInit.
         */
        PADDING_VALUE(getPADDINGVALUE()),
        
        NEAREST_VALUE(getNEARESTVALUE());
        
        private int value;
        
        private static native int getPADDINGVALUENative(); 
        private static int getPADDINGVALUE(){
            JniInitializer.checkInit();
            return getPADDINGVALUENative(); 
        }
        
        private static native int getNEARESTVALUENative(); 
        private static int getNEARESTVALUE(){
            JniInitializer.checkInit();
            return getNEARESTVALUENative(); 
        }
        
        private ExtrapolationTypes(int intValue) { this.value = intValue; }
        
        /**
         * Maps a native int back to a constant through IntegerValuedEnumHelper; that helper
         * decides what happens when the value matches no constant.
         */
        public static ExtrapolationTypes valueOf(int v) {
            return (ExtrapolationTypes)IntegerValuedEnumHelper.fromIntValue(ExtrapolationTypes.class, v);
        }
        
        @Override public int getValue() { return value; }
    }
    
    
    // enumerations
    public enum InterpolationTypes implements IntegerValuedEnum {
        
        /**
         * Same native-valued pattern as ExtrapolationTypes, and it is used to type the
         * interpolationType field.
         */
        NEAREST_NEIGHBOR(getNEARESTNEIGHBOR()),
        
        LINEAR(getLINEAR());
        
        private int value;
        
        private static native int getNEARESTNEIGHBORNative(); 
        private static int getNEARESTNEIGHBOR(){
            JniInitializer.checkInit();
            return getNEARESTNEIGHBORNative(); 
        }
        
        private static native int getLINEARNative(); 
        private static int getLINEAR(){
            JniInitializer.checkInit();
            return getLINEARNative(); 
        }
        
        private InterpolationTypes(int intValue) { this.value = intValue; }
        
        public static InterpolationTypes valueOf(int v) {
            return (InterpolationTypes)IntegerValuedEnumHelper.fromIntValue(InterpolationTypes.class, v);
        }
        
        @Override public int getValue() { return value; }
    }
    
    
    private native static long ctorImpl();
    
    /**
     * The field names passed to getFieldHandle are plain strings that the compiler does not check,
     * so they must match the native field names exactly. The enum fields pass their enum class as
     * an extra type argument so that ObjectManager can build a typed SoSFEnum. Every lookup runs
     * after super has received the handle, and the generic casts are unchecked.
     */
    protected SoResampleElasticProcessing2d(ConstructorCommand ctorCommand, long handle) {
        super(ctorCommand, handle);
        initializeFields();
        inImage = (SoSFImageDataAdapter)ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class, getFieldHandle(getNativeResourceHandle(), "inImage"));
        inDisplacementField = (SoSFImageDataAdapter)ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class, getFieldHandle(getNativeResourceHandle(), "inDisplacementField"));
        extrapolationType = (SoSFEnum<ExtrapolationTypes>)ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "extrapolationType"), new Class<?>[] {ExtrapolationTypes.class});
        interpolationType = (SoSFEnum<InterpolationTypes>)ObjectManager.getManagedObjectFor(SoSFEnum.class, getFieldHandle(getNativeResourceHandle(), "interpolationType"), new Class<?>[] {InterpolationTypes.class});
        origin = (SoSFVec2f)ObjectManager.getManagedObjectFor(SoSFVec2f.class, getFieldHandle(getNativeResourceHandle(), "origin"));
        voxelSize = (SoSFVec2f)ObjectManager.getManagedObjectFor(SoSFVec2f.class, getFieldHandle(getNativeResourceHandle(), "voxelSize"));
        imageDimensions = (SoSFVec2i32)ObjectManager.getManagedObjectFor(SoSFVec2i32.class, getFieldHandle(getNativeResourceHandle(), "imageDimensions"));
        paddingValue = (SoSFDouble)ObjectManager.getManagedObjectFor(SoSFDouble.class, getFieldHandle(getNativeResourceHandle(), "paddingValue"));
        outImage = (SoBribeRioEngineOutput<SoSFImageDataAdapter, SoImageDataAdapter>)ObjectManager.getManagedObjectFor(SoBribeRioEngineOutput.class, getOutImageFieldHandle(getNativeResourceHandle()), new Class<?>[] {SoSFImageDataAdapter.class, SoImageDataAdapter.class});
    }
    
    
    /**
     * Creates a fresh native instance through ctorImpl and wraps it with CreateInstance, then runs
     * the field lookups above.
     */
    public SoResampleElasticProcessing2d() {
        this(ConstructorCommand.CreateInstance, ctorImpl());
    }
    
}
