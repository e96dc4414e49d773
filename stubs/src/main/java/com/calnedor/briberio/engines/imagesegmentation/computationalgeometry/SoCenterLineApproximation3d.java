/*
 * Stand-in for the calnedor toolkit's SoCenterLineApproximation3d (the toolkit's own class cannot
 * be had): the center lines of the objects of a label image, as a line set, which stays a plain
 * stand-in: it would outgrow all its callers. It holds its fields; its output is an empty line set
 * (null without a label image), no center line being computed.
 */
package com.calnedor.briberio.engines.imagesegmentation.computationalgeometry;

import com.calnedor.briberio.engines.SoBribeRioEngine;
import com.calnedor.briberio.engines.SoBribeRioEngineOutput;
import com.calnedor.briberio.fields.SoSFImageDataAdapter;
import com.calnedor.briberio.internal.StandInImages;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.fields.SoSFDouble;
import com.calnedor.inventor.fields.SoSFInt32;
import com.calnedor.inventor.fields.SoSFNode;
import com.calnedor.inventor.nodes.SoIndexedLineSet;

public class SoCenterLineApproximation3d extends SoBribeRioEngine {

    public final SoSFImageDataAdapter inLabelImage;
    public final SoSFBool autoMode;
    public final SoSFDouble newBranchSensibility;
    public final SoSFDouble distanceMapSmoothing;
    public final SoSFInt32 smoothingIteration;
    public final SoBribeRioEngineOutput<SoSFNode, SoIndexedLineSet> outLineSet;

    protected SoCenterLineApproximation3d(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        inLabelImage = ObjectManager.getManagedObjectFor(SoSFImageDataAdapter.class,
                getFieldHandle(getNativeResourceHandle(), "inLabelImage"));
        autoMode = ObjectManager.getManagedObjectFor(SoSFBool.class, getFieldHandle(getNativeResourceHandle(), "autoMode"));
        newBranchSensibility = ObjectManager.getManagedObjectFor(SoSFDouble.class,
                getFieldHandle(getNativeResourceHandle(), "newBranchSensibility"));
        distanceMapSmoothing = ObjectManager.getManagedObjectFor(SoSFDouble.class,
                getFieldHandle(getNativeResourceHandle(), "distanceMapSmoothing"));
        smoothingIteration = ObjectManager.getManagedObjectFor(SoSFInt32.class,
                getFieldHandle(getNativeResourceHandle(), "smoothingIteration"));
        outLineSet = SoBribeRioEngineOutput.newComputed(this,
                () -> StandInImages.voxels(inLabelImage.getValue()) != null ? new SoIndexedLineSet() : null);
    }

    public SoCenterLineApproximation3d() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoCenterLineApproximation3d.class));
    }
}
