/*
 * Stand-in for the calnedor toolkit's MoCellFilter (the toolkit's own class cannot be had): puts a
 * cell filter in the traversal state for the representations that follow. The filter is held in
 * Java; reset() removes it.
 */
package com.calnedor.obvanix.mapping.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.obvanix.mesh.cell.MiCellFilter;

public class MoCellFilter extends SoNode {

    private MiCellFilter cellFilter;

    protected MoCellFilter(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public MoCellFilter() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(MoCellFilter.class));
    }

    public void setCellFilter(MiCellFilter filter) {
        cellFilter = filter;
        touch();
    }

    public MiCellFilter getCellFilter() {
        return cellFilter;
    }

    /** Removes the filter. */
    public void reset() {
        setCellFilter(null);
    }
}
