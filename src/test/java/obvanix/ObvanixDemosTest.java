/*
 * Checks the mesh sample code. Each listed demo runs in DemoHarness and must have a scene. The
 * sample hexahedron builder must number its nodes as expected, and the vector comparator must give
 * opposite results when its arguments are swapped. EGrid and JIK pillar grids of the same size
 * must put every cell corner at the same place. Sub-sampling must pick cells by its step, and
 * CellFilter must apply its region and data range.
 */
package obvanix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnedor.inventor.SbVec3d;
import com.calnedor.obvanix.mesh.topology.MiHexahedronTopologyExplicitIjk;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import obvanix.eclipsemeshviz.pillargrid.PillarEGrid;
import obvanix.eclipsemeshviz.pillargrid.PillarGridBuilder;
import obvanix.eclipsemeshviz.pillargrid.PillarGridJIK;
import obvanix.eclipsemeshviz.wrappers.CellFilter;
import obvanix.eclipsemeshviz.wrappers.EclipseMesh;
import obvanix.eclipsemeshviz.wrappers.PillarMesh;
import obvanix.eclipsemeshviz.wrappers.subsampled.SubSampledMesh;
import obvanix.mesh.MbSampleMeshBuilder;
import obvanix.mesh.MeVec3Comparator;
import obvanix.mesh.volumes.MbHexahedronMeshIjk;
import util.DemoHarness;

class ObvanixDemosTest {

    @ParameterizedTest
    @ValueSource(strings = {"mapping.cellranges", "mapping.outline", "mapping.skin", "mapping.spherecylinderplaneslices",
            "mapping.surfacecellfilter", "mapping.vectors", "eclipsemeshviz"})
    void demoShowsItsSceneAndStops(String demo) throws Exception {
        // Closing the harness stops the demo even when the assertion fails.
        try (DemoHarness h = DemoHarness.start("obvanix." + demo + ".Main")) {
            assertNotNull(h.scene(), "the demo's scene is in its viewer");
        }
    }

    @Test
    void sampleHexahedronMeshNumbersItsNodesCellByCell() {
        MbHexahedronMeshIjk mesh = new MbSampleMeshBuilder().getHexahedronMeshIjk(2, 2, 2,
                new double[] {0, 0, 0}, new double[] {2, 2, 2});
        // 2x2x2 cells have 3x3x3 = 27 nodes, numbered i + 3j + 9k. Cell (1,0,1) therefore starts
        // at 1 + 9 = 10, goes 11, 14, 13 around k = 1, and adds 9 for the k = 2 face.
        assertArrayEquals(new long[] {10, 11, 14, 13, 19, 20, 23, 22},
                mesh.getTopology().getCellNodeIndices(1, 0, 1, new long[8]));
        assertEquals(27, mesh.getTopology().getEndNodeId());
        // Node 13 is (1,1,1), and with a spacing of 1 from the origin it sits at (1,1,1).
        assertArrayEquals(new double[] {1, 1, 1}, mesh.getGeometry().getCoord(13), 1e-9);
    }

    @Test
    void vectorsOfOneLengthCompareBothWays() {
        SbVec3d x = new SbVec3d(1, 0, 0);
        SbVec3d y = new SbVec3d(0, 1, 0);
        int xy = MeVec3Comparator.vec3Comparator.compare(x, y);
        // x and y have the same length, so only a nonzero result of the opposite sign when swapped
        // shows that they are ordered both ways.
        assertTrue(xy != 0 && xy == -MeVec3Comparator.vec3Comparator.compare(y, x));
    }

    @Test
    void egridAndJikGridsGiveTheSameCells() {
        PillarMesh<PillarEGrid> egrid = new EclipseMesh<>(PillarGridBuilder.buildEGrid(6, 4, 3), false, 1);
        PillarMesh<PillarGridJIK> jik = new EclipseMesh<>(PillarGridBuilder.buildJIKGrid(6, 4, 3), true, 1);
        MiHexahedronTopologyExplicitIjk a = egrid.getTopology();
        MiHexahedronTopologyExplicitIjk b = jik.getTopology();
        // All 6 x 4 x 3 = 72 cells are compared corner by corner, through each grid's own node
        // indices, within 1e-3.
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 4; j++) {
                for (int k = 0; k < 3; k++) {
                    long[] na = a.getCellNodeIndices(i, j, k, new long[8]);
                    long[] nb = b.getCellNodeIndices(i, j, k, new long[8]);
                    for (int n = 0; n < 8; n++) {
                        assertArrayEquals(egrid.getGeometry().getCoord(na[n]), jik.getGeometry().getCoord(nb[n]), 1e-3);
                    }
                }
            }
        }
        assertEquals(1000f, egrid.getGrid().getDepth(0, 0, 0), 1e-3f);
    }

    @Test
    void subSamplingKeepsOneCellInStep() {
        EclipseMesh<PillarEGrid> mesh = new EclipseMesh<>(PillarGridBuilder.buildEGrid(60, 40, 20), false, 1);
        SubSampledMesh<PillarEGrid> low = new SubSampledMesh<>(mesh);
        low.adjust(0.25);
        assertEquals(4, low.getStep());
        assertEquals(15, low.getTopology().getNumCellsI());
        // A low cell's value is that of the full cell at each index times the step: (1,2,3)
        // becomes (4,8,12).
        assertEquals(mesh.getDataSet().get(4, 8, 12), low.getDataSet().get(1, 2, 3), 1e-6);
    }

    @Test
    void cellFilterKeepsTheRegionAndTheDataRange() {
        EclipseMesh<PillarEGrid> mesh = new EclipseMesh<>(PillarGridBuilder.buildEGrid(60, 40, 20), false, 1);
        CellFilter filter = new CellFilter();
        filter.setMesh(mesh);
        filter.setROI(10, 20, 0, 40, 0, 20);
        assertFalse(filter.acceptCell(9, 0, 0));
        assertTrue(filter.acceptCell(10, 0, 0));
        assertFalse(filter.acceptCell(20, 0, 0));
        filter.setROI(0, 60, 0, 40, 0, 20);
        filter.setDataRange(1000, 1100);
        // With the region covering the whole mesh, cell (30,20,10) passes only because its value
        // lies in 1000–1100. Reversing the data filter then rejects it.
        assertTrue(filter.acceptCell(30, 20, 10));
        filter.setReverseDataFiltering(true);
        assertFalse(filter.acceptCell(30, 20, 10));
    }
}
