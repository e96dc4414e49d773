/*
 * Stand-in for the calnedor toolkit's SoMFNode (the toolkit's own class cannot be had): a field
 * of several nodes (the Java objects).
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.nodes.SoNode;

public class SoMFNode extends SoMField {

    protected SoMFNode(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public void setValue(SoNode node) {
        writeOne(node);
    }

    public void set1Value(int index, SoNode node) {
        write1(index, node);
    }
}
