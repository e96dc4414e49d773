/*
 * Stand-in for the calnedor toolkit's MoMeshRepresentation (the toolkit's own class cannot be had):
 * the base of the nodes that extract a representation (skin, slice, outline...) of the current
 * mesh: the scalar set that colors it and the callback told of each extraction. Extraction is the
 * engine's: nothing is extracted here, so the callback is kept, not called.
 */
package com.calnedor.obvanix.mapping.nodes;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFInt32;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.internal.ObjectManager;
import com.calnedor.obvanix.extractors.MiExtractorCallback;

public abstract class MoMeshRepresentation extends SoNode {

    public final SoSFInt32 colorScalarSetId;

    private MiExtractorCallback extractorCallback;

    protected MoMeshRepresentation(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        colorScalarSetId = ObjectManager.getManagedObjectFor(SoSFInt32.class,
                getFieldHandle(getNativeResourceHandle(), "colorScalarSetId"));
    }

    public void setExtractorCallback(MiExtractorCallback callback) {
        extractorCallback = callback;
    }
}
