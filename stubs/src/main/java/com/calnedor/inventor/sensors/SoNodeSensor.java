/*
 * Stand-in for the calnedor toolkit's SoNodeSensor (the toolkit's own class cannot be had): a
 * sensor that fires when the node it is attached to (one of its fields) changes or is touched.
 */
package com.calnedor.inventor.sensors;

import com.calnedor.inventor.nodes.SoNode;

public class SoNodeSensor extends SoDataSensor {

    private SoNode node;

    public SoNodeSensor() {
    }

    public SoNodeSensor(Runnable task) {
        super(task);
    }

    public void attach(SoNode node) {
        detach();
        this.node = node;
        node.addAuditor(auditor);
    }

    @Override
    public void detach() {
        if (node != null) {
            node.removeAuditor(auditor);
            node = null;
        }
        unschedule();
    }

    public SoNode getAttachedNode() {
        return node;
    }
}
