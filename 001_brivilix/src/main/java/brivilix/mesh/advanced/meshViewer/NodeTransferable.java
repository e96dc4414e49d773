/*
 * Wraps an array of tree representation nodes for Swing drag-and-drop under one data flavor built
 * from RepresentNode. The constructor stores the array in a static field, so getNodes can return
 * it without the Transferable instance.
 */
package brivilix.mesh.advanced.meshViewer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

class NodeTransferable implements Transferable {

    static final DataFlavor nodeFlavor = new DataFlavor(RepresentNode.class, "Representation Node");

    static DataFlavor flavors[] = {nodeFlavor};
    /**
     * Static, so every instance shares it and each new NodeTransferable replaces the nodes of the
     * previous one.
     */
    static RepresentNode[] nodesToTransfer;

    public NodeTransferable(RepresentNode[] selectedNodes) {
        nodesToTransfer = selectedNodes;
    }

    public DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return flavor.equals(nodeFlavor);
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        if (flavor.equals(nodeFlavor)) {
            return nodesToTransfer;
        } else {
            // Any flavor other than nodeFlavor is refused, matching isDataFlavorSupported.
            throw new UnsupportedFlavorException(flavor);
        }
    }

    public static DataFlavor getNodeFlavor() {
        return nodeFlavor;
    }

    public static RepresentNode[] getNodes() {
        return nodesToTransfer;
    }
}
