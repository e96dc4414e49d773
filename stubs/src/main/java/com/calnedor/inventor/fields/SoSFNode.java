/*
 * Stand-in for the calnedor toolkit's SoSFNode (the toolkit's own class cannot be had): a field
 * that holds one node (the Java object), or null.
 */
package com.calnedor.inventor.fields;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.nodes.SoNode;

public class SoSFNode extends SoSField {

    protected SoSFNode(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoSFNode(SoFieldContainer container, String name, SoField.FieldTypes type, SoNode defaultValue) {
        super(container, name);
        write(defaultValue);
    }

    public SoNode getValue() {
        Object v = read();
        return v instanceof SoNode ? (SoNode) v : null;
    }

    public void setValue(SoNode node) {
        write(node);
    }
}
