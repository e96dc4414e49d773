/*
 * Stand-in for the calnedor toolkit's SoBribeRioEngineDetailOutput (the toolkit's own class cannot
 * be had): an output of an image processing engine that gives details of its last computation
 * (such as the number of voxels it changed), by index, computed from the engine's inputs when read.
 */
package com.calnedor.briberio.engines;

import com.calnedor.inventor.engines.SoEngine;
import com.calnedor.inventor.engines.SoEngineOutput;

import java.util.List;
import java.util.function.Supplier;

public class SoBribeRioEngineDetailOutput<D> extends SoEngineOutput {

    private SoBribeRioEngineDetailOutput(SoEngine engine, Supplier<List<D>> details) {
        super(engine, details::get);
    }

    /** Stand-in plumbing: an output of one of the toolkit's image engines, whose details compute gives. */
    public static <D> SoBribeRioEngineDetailOutput<D> newComputed(SoEngine engine, Supplier<List<D>> details) {
        return new SoBribeRioEngineDetailOutput<>(engine, details);
    }

    /** The detail of that index, or null. */
    @SuppressWarnings("unchecked")
    public D getDetail(int index) {
        Object details = getValue();
        List<D> list = details instanceof List ? (List<D>) details : List.of();
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
