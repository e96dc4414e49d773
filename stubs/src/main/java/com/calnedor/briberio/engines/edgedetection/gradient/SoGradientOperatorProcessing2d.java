/*
 * Stand-in for the calnedor toolkit's SoGradientOperatorProcessing2d (the toolkit's own class
 * cannot be had): the image engine's 2D gradient of an image, by an operator and a mode. It holds
 * its fields; its output is an empty image of the input's size and type (null without an input
 * image): the gradient is the image engine's.
 */
package com.calnedor.briberio.engines.edgedetection.gradient;

import com.calnedor.briberio.engines.SoBribeRioEngine;
import com.calnedor.briberio.engines.SoBribeRioEngineOutput;
import com.calnedor.briberio.fields.SoSFImageDataAdapter;
import com.calnedor.briberio.internal.StandInImages;
import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFEnum;

public class SoGradientOperatorProcessing2d extends SoBribeRioEngine {

    public enum GradientOperators implements IntegerValuedEnum {
        SOBEL;

        public int getValue() {
            return ordinal();
        }
    }

    public enum GradientModes implements IntegerValuedEnum {
        AMPLITUDE_EUCLIDEAN;

        public int getValue() {
            return ordinal();
        }
    }

    public final SoSFEnum<GradientOperators> gradientOperator;
    public final SoSFEnum<GradientModes> gradientMode;
    public final SoSFImageDataAdapter inImage;
    public final SoBribeRioEngineOutput<SoSFImageDataAdapter, SoImageDataAdapter> outAmplitudeImage;

    @SuppressWarnings("unchecked")
    protected SoGradientOperatorProcessing2d(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        gradientOperator = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "gradientOperator"), GradientOperators.class);
        gradientMode = ObjectManager.getManagedObjectFor(SoSFEnum.class,
                getFieldHandle(getNativeResourceHandle(), "gradientMode"), GradientModes.class);
        inImage = ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class,
                getFieldHandle(getNativeResourceHandle(), "inImage"));
        outAmplitudeImage = SoBribeRioEngineOutput.newComputed(this,
                () -> StandInImages.emptyImage(inImage.getValue(), SoImageDataAdapter.Interpretations.VALUE));
    }

    public SoGradientOperatorProcessing2d() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoGradientOperatorProcessing2d.class));
    }
}
