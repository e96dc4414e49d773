/*
 * Stand-in for the calnedor toolkit's SoFile (the toolkit's own class cannot be had): a node that
 * reads its children from the scene file named by its name field. Each time the name changes,
 * the file (after $OIVJHOME expansion and the search of SoInput's directories) is read with
 * SoDB.readAll; when it exists, the scene read is this node's one child, otherwise it has none.
 */
package com.calnedor.inventor.nodes;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.fields.SoField;
import com.calnedor.inventor.fields.SoSFFilePathString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SoFile extends SoNode {

    public final SoSFFilePathString name;

    private final List<SoNode> children = new ArrayList<>();

    protected SoFile(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        name = ObjectManager.getManagedObjectFor(SoSFFilePathString.class,
                getFieldHandle(getNativeResourceHandle(), "name"));
    }

    public SoFile() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoFile.class));
    }

    /** The children read from the file. */
    public List<SoNode> getChildren() {
        return Collections.unmodifiableList(new ArrayList<>(children));
    }

    @Override
    protected void fieldChanged(SoField field) {
        if (field == name) {
            readFile();
        }
        super.fieldChanged(field);
    }

    private void readFile() {
        children.clear();
        NativeStandIn.EngineObject self = NativeStandIn.object(getNativeResourceHandle());
        if (self != null) {
            self.children.clear();
        }
        String fileName = name.getValue();
        if (fileName.isEmpty()) {
            return;
        }
        SoInput input = new SoInput();
        if (input.openFile(fileName)) {
            SoSeparator scene = SoDB.readAll(input);
            if (scene != null) {
                children.add(scene);
                if (self != null) {
                    self.children.add(scene.getNativeResourceHandle());
                }
            }
        }
        input.closeFile();
    }
}
