/*
 * Loads the native side of the LDM bindings and registers the LDM Java wrapper classes with
 * NativeTypeMap, all inside one static initializer that runs once per class loader. Other classes
 * call the empty checkInit from their own static blocks. Calling a static method forces this class
 * to initialize first, so initNative and the registrations are done before any wrapper is used.
 * The steps run in a fixed order: native libraries, then initNative, then the type mappings.
 */
package com.calnedor.ldm.internal;

import com.calnedor.internal.NativeTypeMap;
import com.calnedor.ldm.compressors.SoDataCompressor;
import com.calnedor.ldm.compressors.SoGzipDataCompressor;
import com.calnedor.ldm.compressors.SoJpegDataCompressor;
import com.calnedor.ldm.elements.SoDataCompositorElement;
import com.calnedor.ldm.elements.SoDataRangeElement;
import com.calnedor.ldm.elements.SoDataSetElement;
import com.calnedor.ldm.elements.SoDataSetIdElement;
import com.calnedor.ldm.elements.SoGeometryPriorityElement;
import com.calnedor.ldm.elements.SoROIElement;
import com.calnedor.ldm.elements.SoTransferFunctionElement;
import com.calnedor.ldm.fields.SoSFLDMDataTransform;
import com.calnedor.ldm.fields.SoSFLDMResourceParameters;
import com.calnedor.ldm.manips.SoROIManip;
import com.calnedor.ldm.nodes.SoDataCompositor;
import com.calnedor.ldm.nodes.SoDataRange;
import com.calnedor.ldm.nodes.SoDataSet;
import com.calnedor.ldm.nodes.SoDataSetId;
import com.calnedor.ldm.nodes.SoGeometryPriority;
import com.calnedor.ldm.nodes.SoHardwareQuery;
import com.calnedor.ldm.nodes.SoLDMDataTransform;
import com.calnedor.ldm.nodes.SoLDMResourceParameters;
import com.calnedor.ldm.nodes.SoLdmShape;
import com.calnedor.ldm.nodes.SoMultiDataSeparator;
import com.calnedor.ldm.nodes.SoROI;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.ldm.readers.SoLDMReader;
import com.calnedor.ldm.readers.SoVRLdmFileBorderReader;
import com.calnedor.ldm.readers.SoVRLdmFileReader;
import com.calnedor.ldm.readers.SoVolumeReader;
import com.calnedor.ldm.tiles.SoCpuBufferAsyncBasicProperty;
import com.calnedor.ldm.tiles.SoCpuBufferBasicProperty;
import com.calnedor.ldm.tiles.SoCpuBufferBitSet;
import com.calnedor.ldm.tiles.SoCpuBufferCompressed;
import com.calnedor.ldm.tiles.SoCpuBufferFromVolumeReader;
import com.calnedor.ldm.tiles.SoCpuBufferUniform;
import com.calnedor.ldm.writers.SoVRLdmFileWriter;
import com.calnedor.ldm.writers.SoVolumeWriter;

@SuppressWarnings({"unchecked","UnusedDeclaration"})
public class JarInitializer{
    // Native entry point that receives the current time in milliseconds; it can only be bound once
    // the native libraries are loaded, which is why the static block runs the library load before
    // it.
    private static native void initNative(long magicKeyCreationTime);

    static{
        // Calling JniInitializer.checkInit triggers that class's static block, which loads the
        // native libraries. If this call came after initNative, the native method would have no
        // implementation to bind to and would throw UnsatisfiedLinkError.
        com.calnedor.ldm.internal.JniInitializer.checkInit();
        initNative(System.currentTimeMillis());

        // A class literal does not initialize its class, so registering a wrapper here does not
        // run that wrapper's own static block and does not loop back into this initializer. The
        // groups that follow (nodes, readers, writers, CPU buffers, compressors, elements, fields)
        // are registered in the order written.
        NativeTypeMap.addTypeMapping(SoLDMDataTransform.class);
        NativeTypeMap.addTypeMapping(SoLDMResourceParameters.class);
        NativeTypeMap.addTypeMapping(SoDataCompositor.class);
        NativeTypeMap.addTypeMapping(SoDataRange.class);
        NativeTypeMap.addTypeMapping(SoDataSet.class);
        NativeTypeMap.addTypeMapping(SoDataSetId.class);
        NativeTypeMap.addTypeMapping(SoGeometryPriority.class);
        NativeTypeMap.addTypeMapping(SoMultiDataSeparator.class);
        NativeTypeMap.addTypeMapping(SoHardwareQuery.class);
        NativeTypeMap.addTypeMapping(SoROI.class);
        NativeTypeMap.addTypeMapping(SoROIManip.class);
        NativeTypeMap.addTypeMapping(SoLdmShape.class);
        NativeTypeMap.addTypeMapping(SoTransferFunction.class);

        //Readers

        NativeTypeMap.addTypeMapping(SoVolumeReader.class);
        NativeTypeMap.addTypeMapping(SoLDMReader.class);
        NativeTypeMap.addTypeMapping(SoVRLdmFileReader.class);
        NativeTypeMap.addTypeMapping(SoVRLdmFileBorderReader.class);

        //Writers

        NativeTypeMap.addTypeMapping(SoVolumeWriter.class);
        NativeTypeMap.addTypeMapping(SoVRLdmFileWriter.class);

        // CPU Buffers
        NativeTypeMap.addTypeMapping(SoCpuBufferBasicProperty.class);
        NativeTypeMap.addTypeMapping(SoCpuBufferAsyncBasicProperty.class);
        NativeTypeMap.addTypeMapping(SoCpuBufferBitSet.class);
        NativeTypeMap.addTypeMapping(SoCpuBufferCompressed.class);
        NativeTypeMap.addTypeMapping(SoCpuBufferFromVolumeReader.class);
        NativeTypeMap.addTypeMapping(SoCpuBufferUniform.class);
        // COMPRESSORS
        NativeTypeMap.addTypeMapping(SoDataCompressor.class);
        NativeTypeMap.addTypeMapping(SoGzipDataCompressor.class);
        NativeTypeMap.addTypeMapping(SoJpegDataCompressor.class);

        //ELEMENTS

        NativeTypeMap.addTypeMapping(SoDataRangeElement.class);
        NativeTypeMap.addTypeMapping(SoTransferFunctionElement.class);
        NativeTypeMap.addTypeMapping(SoDataCompositorElement.class);
        NativeTypeMap.addTypeMapping(SoDataSetElement.class);
        NativeTypeMap.addTypeMapping(SoDataSetIdElement.class);
        NativeTypeMap.addTypeMapping(SoGeometryPriorityElement.class);
        NativeTypeMap.addTypeMapping(SoROIElement.class);

        // FIELDS

        NativeTypeMap.addTypeMapping(SoSFLDMDataTransform.class);
        NativeTypeMap.addTypeMapping(SoSFLDMResourceParameters.class);
    }

    // The body is empty: a call's only effect is to trigger the static block above on first use;
    // later calls return at once.
    public static void checkInit(){
    }
}
