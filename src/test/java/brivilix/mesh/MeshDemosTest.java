/*
 * Starts the mesh demos through DemoHarness and checks what their controls do to the scene: cell
 * filter settings, level surface values, and the representation tree of the mesh viewer. UI
 * actions run on the event thread via DemoHarness.onEdt before node fields or tree rows are read.
 * The menu helper works like a user, right-clicking a tree row found by its label and clicking an
 * item in the popup that opens, so tree labels serve as the lookup keys.
 */
package brivilix.mesh;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import brivilix.mesh.advanced.meshViewer.MeshViewTreeFrame;

import com.calnedor.brivilix.data.PoMeshLevelSurf;
import com.calnedor.brivilix.nodes.PoIntervalCellFilter;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import util.DemoHarness;

class MeshDemosTest {

    /**
     * Each name becomes brivilix.mesh.<name>.Main, and the test checks only that the demo put at
     * least one component into h.example.
     */
    @ParameterizedTest
    @ValueSource(strings = {"advanced.CartesianGrid2D", "advanced.CartesianGrid3D", "advanced.HexahedronMesh3D",
            "advanced.Meteo2D", "advanced.Meteorology", "advanced.ParalGrid2D", "advanced.PolarGrid2D",
            "advanced.TetrahedronMesh3D", "advanced.meshViewer", "sample.meshCellFilter", "sample.meshContouring",
            "sample.meshCrossContour", "sample.meshCrossSection", "sample.meshFilled", "sample.meshLevelSurf",
            "sample.meshLimit", "sample.meshLines", "sample.meshSides", "sample.meshSkeleton", "sample.meshSkin"})
    void demoStartsAndStops(String demo) throws Exception {
        try (DemoHarness h = DemoHarness.start("brivilix.mesh." + demo + ".Main")) {
            assertTrue(h.example.getComponentCount() > 0, "the demo shows its viewer");
        }
    }

    @Test
    void cellFilterControlsSetTheFilter() throws Exception {
        try (DemoHarness h = DemoHarness.start("brivilix.mesh.sample.meshCellFilter.Main")) {
            PoIntervalCellFilter filter = h.node(PoIntervalCellFilter.class);
            assertNotNull(filter);
            // The expected min is 105.4, checked as 100 after taking off 5.4, within 1e-3.
            assertEquals(100f, filter.min.getValue() - 5.4f, 1e-3f);
            JCheckBox between = box(h, "between min/max");
            // Clicking the between min/max box must set the filter's in flag to true.
            DemoHarness.onEdt(between::doClick);
            assertTrue(filter.in.getValue());
            List<SliderPanel> sliders = h.components(SliderPanel.class);
            // The second slider drives the max bound, so 110 set on it must show up as filter.max.
            DemoHarness.onEdt(() -> sliders.get(1).setSliderValue(110f));
            assertEquals(110f, filter.max.getValue(), 1e-3f);
            // The switch is found while its whichChild is SO_SWITCH_ALL, before active is clicked,
            // because the lookup keys on that value and would no longer match afterwards.
            SoSwitch filterSwitch = h.nodes(SoSwitch.class).stream()
                    .filter(s -> s.whichChild.getValue() == SoSwitch.SO_SWITCH_ALL).findFirst().get();
            DemoHarness.onEdt(box(h, "active")::doClick);
            // Clicking active must leave that switch at SO_SWITCH_NONE.
            assertEquals(SoSwitch.SO_SWITCH_NONE, filterSwitch.whichChild.getValue());
        }
    }

    private static JCheckBox box(DemoHarness h, String text) {
        // Finds the first check box whose text equals the label exactly; get throws if no box has
        // that label.
        return h.components(JCheckBox.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
    }

    @Test
    void levelSurfacesSpreadOverTheValues() throws Exception {
        try (DemoHarness h = DemoHarness.start("brivilix.mesh.sample.meshLevelSurf.Main")) {
            List<PoMeshLevelSurf> levels = h.nodes(PoMeshLevelSurf.class);
            assertEquals(4, levels.size());
            // Only the ends of the four levels are checked: the first at −8.3125 and the last at
            // 0.0125.
            assertEquals(-8.3125f, levels.get(0).levelValue.getValue(), 1e-3f);
            assertEquals(0.0125f, levels.get(3).levelValue.getValue(), 1e-3f);
        }
    }

    @Test
    void meshViewerMenusAttachAndDeleteRepresentations() throws Exception {
        try (DemoHarness h = DemoHarness.start("brivilix.mesh.advanced.meshViewer.Main")) {
            // The tree frame is a separate window, so it is found among all open windows as the
            // first showing MeshViewTreeFrame.
            Window frame = List.of(Window.getWindows()).stream()
                    .filter(w -> w instanceof MeshViewTreeFrame && w.isShowing()).findFirst().get();
            JTree tree = DemoHarness.components(frame, JTree.class).get(0);
            for (String item : List.of("Mesh Skin", "Level Surface", "Cut Plane")) {
                menu(tree, "Mesh 3D", item);
                // After each menu action, the first combo box in the frame must read Inherited.
                assertEquals("Inherited", DemoHarness.components(frame, JComboBox.class).get(0).getSelectedItem(),
                        item + " under the mesh shows the coloring it has");
            }
            // cut plane 1 is under the first data set, 2 under the mesh
            for (int i = 0; i < 3; i++) {
                // Each pass adds a cut plane under the mesh and a probe under the scalar data set.
                menu(tree, "Mesh 3D", "Cut Plane");
                menu(tree, "distance to the centre (scalar)", "Probe");
            }
            // Deleting Cut Plane 3 and Mesh Probe 2 and then adding one more of each shows that
            // numbering keeps counting: the new ones must be Cut Plane 6 and Mesh Probe 4, not
            // reused 3 and 2.
            menu(tree, "Cut Plane 3", "Delete");
            menu(tree, "Mesh Probe 2", "Delete");
            menu(tree, "Mesh 3D", "Cut Plane");
            menu(tree, "distance to the centre (scalar)", "Probe");
            List<String> names = new ArrayList<>();
            // getRowCount counts only rows that are showing, so names come from the expanded tree.
            for (int i = 0; i < tree.getRowCount(); i++) {
                names.add(tree.getPathForRow(i).getLastPathComponent().toString());
            }
            assertTrue(names.containsAll(List.of("Cut Plane 6", "Mesh Probe 4")), names.toString());
            // A set the same size as the list proves that no two rows share a name.
            assertEquals(names.size(), new HashSet<>(names).size(), "each item has its own name: " + names);
        }
    }

    /** Right-clicks the tree's row of that name and chooses that item of the menu that opens. */
    private static void menu(JTree tree, String row, String item) throws Exception {
        DemoHarness.onEdt(() -> {
            int i = 0;
            // Scans rows from the top until the label matches; a label not shown runs past the
            // last row and fails.
            while (!tree.getPathForRow(i).getLastPathComponent().toString().equals(row)) {
                i++;
            }
            Rectangle r = tree.getRowBounds(i);
            // A right-button press with popupTrigger true, 5 pixels into the row and halfway down
            // it, opens the row's popup menu.
            tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    InputEvent.BUTTON3_DOWN_MASK, r.x + 5, r.y + r.height / 2, 1, true, MouseEvent.BUTTON3));
            // The open popup is taken as the first element of the menu selection path, and the
            // item is found there by exact text.
            JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
            DemoHarness.components(menu, JMenuItem.class).stream().filter(m -> item.equals(m.getText()))
                    .findFirst().get().doClick();
        });
    }
}
