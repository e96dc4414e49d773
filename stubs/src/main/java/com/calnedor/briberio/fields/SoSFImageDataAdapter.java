/*
 * Stand-in for the calnedor toolkit's SoSFImageDataAdapter (the toolkit's own class cannot be
 * had): a field that holds one image data adapter (the Java object), or null.
 */
package com.calnedor.briberio.fields;

import com.calnedor.briberio.nodes.images.SoImageDataAdapter;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoField;
import com.calnedor.inventor.fields.SoFieldContainer;
import com.calnedor.inventor.fields.SoSField;

public class SoSFImageDataAdapter extends SoSField {

    protected SoSFImageDataAdapter(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
    }

    public SoSFImageDataAdapter(SoFieldContainer container, String name, SoField.FieldTypes type,
            SoImageDataAdapter defaultValue) {
        super(container, name);
        write(defaultValue);
    }

    public SoImageDataAdapter getValue() {
        Object v = read();
        return v instanceof SoImageDataAdapter ? (SoImageDataAdapter) v : null;
    }

    public void setValue(SoImageDataAdapter adapter) {
        write(adapter);
    }
}
