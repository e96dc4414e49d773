package obvanix.mesh.volumes;

import com.calnedor.obvanix.mesh.topology.MiVolumeTopologyExplicitI;

import java.util.ArrayList;
import java.util.List;

import obvanix.mesh.cell.MbPolyhedricCell;
import obvanix.mesh.topology.MbPolyhedronCellsSet;

/**
 * A polyhedron volume mesh.
 */
public class MbVolumeMeshPolyhedron extends MbVolumeMeshUnstructured<MbPolyhedricCell> {

    /**
     * The mesh topology.
     */
    protected MbPolyhedronCellsSet m_topology = new MbPolyhedronCellsSet();


    /**
     * Creates volume mesh.
     *
     * @param coordsX X-coordinates of nodes.
     * @param coordsY Y-coordinates of nodes.
     * @param coordsZ Z-coordinates of nodes.
     * @param cells   Cells of mesh.
     */
    public MbVolumeMeshPolyhedron(double[] coordsX, double[] coordsY, double[] coordsZ,
                                  MbPolyhedricCell... cells) {
        // Field initializers run after super returns, so m_topology is ready here.
        super(coordsX, coordsY, coordsZ);
        setTopology(cells);
    }

    /**
     * Creates volume mesh.
     *
     * @param nodesX   X-coordinates of nodes.
     * @param nodesY   Y-coordinates of nodes.
     * @param nodesZ   Z-coordinates of nodes.
     * @param indices  A collection of nodes data.
     * @param faceSize A collection of faces size.
     * @param nodesPerFace  A collection of faces for each cell. Faces ids and orientation.
     * @param numberOfCells Number of cells.
     */
    public MbVolumeMeshPolyhedron(double[] nodesX, double[] nodesY, double[] nodesZ,
                                  int[] indices,
                                  int[] faceSize,
                                  List<ArrayList<Integer>> nodesPerFace,
                                  int numberOfCells) {
        super(nodesX, nodesY, nodesZ);
        // Builds the topology straight from raw face data, bypassing setTopology. numberOfCells
        // gives how many cells that data describes.
        m_topology.assign(indices, faceSize, nodesPerFace, numberOfCells);
    }

    public void setTopology(MbPolyhedricCell... cells) {
        m_topology.assign(cells);
    }

    public void setDeadCells(boolean[] deadFlags) {
        m_topology.assignDeadFlags(deadFlags);
    }

    /**
     * Taken from the topology's end node id narrowed to int, not from the coordinate arrays, so it
     * can differ from their length.
     */
    public int getNumNodes() {
        return (int)m_topology.getEndNodeId();
    }

    @Override
    public MiVolumeTopologyExplicitI<MbPolyhedricCell> getTopology() {
        return m_topology;
    }

}
