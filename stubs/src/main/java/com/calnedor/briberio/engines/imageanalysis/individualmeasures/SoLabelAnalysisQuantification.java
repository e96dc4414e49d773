/*
 * Stand-in for the calnedor toolkit's SoLabelAnalysisQuantification (the toolkit's own class
 * cannot be had): the measures (measureList, with the settings of measureAttributes) of each label
 * of a label image (each value not 0 of its voxels), computed on the CPU (see the measures). The
 * measures here are of the labels' shapes: the intensity image is not read. Its output is the
 * result, one row a label in the order of their values (no row without a label image).
 */
package com.calnedor.briberio.engines.imageanalysis.individualmeasures;

import com.calnedor.briberio.engines.SoBribeRioEngine;
import com.calnedor.briberio.engines.SoBribeRioEngineOutput;
import com.calnedor.briberio.fields.SoMFDataMeasure;
import com.calnedor.briberio.fields.SoSFImageDataAdapter;
import com.calnedor.briberio.internal.LabelShape;
import com.calnedor.briberio.internal.StandInImages;
import com.calnedor.briberio.nodes.analysis.SoLabelAnalysisResult;
import com.calnedor.briberio.nodes.measures.SoDataMeasure;
import com.calnedor.briberio.nodes.measures.SoDataMeasureAttributes;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFFieldContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SoLabelAnalysisQuantification extends SoBribeRioEngine {

    public final SoSFImageDataAdapter inLabelImage;
    public final SoSFImageDataAdapter inIntensityImage;
    public final SoMFDataMeasure measureList;
    public final SoSFFieldContainer measureAttributes;
    public final SoBribeRioEngineOutput<SoSFFieldContainer, SoLabelAnalysisResult> outAnalysis;

    protected SoLabelAnalysisQuantification(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        inLabelImage = ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class,
                getFieldHandle(getNativeResourceHandle(), "inLabelImage"));
        inIntensityImage = ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class,
                getFieldHandle(getNativeResourceHandle(), "inIntensityImage"));
        measureList = ObjectManager.getManagedObjectFor(SoMFDataMeasure.class,
                getFieldHandle(getNativeResourceHandle(), "measureList"));
        measureAttributes = ObjectManager.getManagedObjectFor(SoSFFieldContainer.class,
                getFieldHandle(getNativeResourceHandle(), "measureAttributes"));
        outAnalysis = SoBribeRioEngineOutput.newComputed(this,
                this::analyse);
    }

    public SoLabelAnalysisQuantification() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoLabelAnalysisQuantification.class));
    }

    private SoLabelAnalysisResult analyse() {
        StandInImages.Voxels labels = StandInImages.voxels(inLabelImage.getValue());
        Map<Double, List<int[]>> voxels = new TreeMap<>();
        for (int z = 0; labels != null && z < labels.nz; z++) {
            for (int y = 0; y < labels.ny; y++) {
                for (int x = 0; x < labels.nx; x++) {
                    if (labels.get(x, y, z) != 0) {
                        voxels.computeIfAbsent(labels.get(x, y, z), l -> new ArrayList<>()).add(new int[] {x, y, z});
                    }
                }
            }
        }
        Object attributes = measureAttributes.getValue();
        float[] angles = attributes instanceof SoDataMeasureAttributes
                ? ((SoDataMeasureAttributes) attributes).feretAngles2D.getValues(0) : null;
        double[][] values = new double[voxels.size()][measureList.getNum()];
        int row = 0;
        for (Map.Entry<Double, List<int[]>> label : voxels.entrySet()) {
            LabelShape shape = new LabelShape(labels, label.getKey(), label.getValue(), angles);
            for (int m = 0; m < values[row].length; m++) {
                SoDataMeasure measure = measureList.getValueAt(m);
                values[row][m] = measure != null ? measure.value(shape) : Double.NaN;
            }
            row++;
        }
        return new SoLabelAnalysisResult(values);
    }
}
