package obvanix.mesh;

import com.calnedor.obvanix.mesh.StorageLayoutIJK;
import com.calnedor.obvanix.mesh.data.DataBinding;
import com.calnedor.obvanix.mesh.geometry.MiGeometryI;
import com.calnedor.obvanix.mesh.topology.MiHexahedronTopologyExplicitIjk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import obvanix.mesh.data.MbScalarSetI;
import obvanix.mesh.data.MbScalarSetIj;
import obvanix.mesh.data.MbScalarSetIjk;
import obvanix.mesh.data.MbVec3SetI;
import obvanix.mesh.data.MbVec3SetIj;
import obvanix.mesh.data.MbVec3SetIjk;
import obvanix.mesh.surfaces.MbSurfaceMeshCurvilinear;
import obvanix.mesh.surfaces.MbSurfaceMeshQuadrangle;
import obvanix.mesh.volumes.MbHexahedronMeshIjk;
import obvanix.mesh.volumes.MbVertexHexahedronMeshIjk;
import obvanix.mesh.volumes.MbVolumeMeshHexahedron;
import obvanix.mesh.volumes.MbVolumeMeshPyramid;
import obvanix.mesh.volumes.MbVolumeMeshTetrahedron;
import obvanix.mesh.volumes.MbVolumeMeshWedge;

/**
 * Builds sample meshes (surfaces, volumes, vertex/cell based meshes) that are
 * used by tests and by demo applications. Most methods create regular meshes
 * with different topologies and optionally add predefined scalar sets.
 *
 */
public class MbSampleMeshBuilder {
    // fields used to populate meshes with scalars
    private List<MbScalarFunctor> m_scalarFctors;
    private List<String> m_scalarFctNames;
    private MbDeadCellFctorI m_deadCellFctI;
    private MbDeadCellFctorIj m_deadCellFctIj;
    private MbDeadCellFctorIjk m_deadCellFctIjk;

    /** Creates a builder with default scalar functors. */
    public MbSampleMeshBuilder() {
        m_scalarFctors = new ArrayList<>();
        m_scalarFctNames = new ArrayList<>();
        // m_scalarFctors and m_scalarFctNames are parallel lists: the name at index n labels the
        // set built by functor n. They must be added to together.
        m_scalarFctors.add(new XFctor());
        m_scalarFctNames.add("$ScalarSetX");
        m_scalarFctors.add(new SphereFctor());
        m_scalarFctNames.add("$Sphere");
        // A null functor means no dead cells are set by the builders that read that field.
        m_deadCellFctI = null;
        m_deadCellFctIj = null;
        m_deadCellFctIjk = null;
    }

    /** Sets a dead-cell functor for linear cell meshes. */
    public void addDeadCellFctor(MbDeadCellFctorI deadCellFctorI){
        m_deadCellFctI = deadCellFctorI;
    }

    /** Sets a dead-cell functor for regular 2D meshes. */
    public void addDeadCellFctor(MbDeadCellFctorIj deadCellFctorIj){
        m_deadCellFctIj = deadCellFctorIj;
    }

    /** Sets a dead-cell functor for regular 3D meshes. */
    public void addDeadCellFctor(MbDeadCellFctorIjk deadCellFctorIjk){
        m_deadCellFctIjk = deadCellFctorIjk;
    }

    /**
     * Creates a quadrilateral surface covering a parallelogram area.
     *
     * @param cellCntX number of cells along X
     * @param cellCntY number of cells along Y
     * @param org origin point of the parallelogram
     * @param distX one direction of the parallelogram
     * @param distY second direction of the parallelogram
     * @param deadCellFctorI functor marking inactive cells
     * @return initialized surface mesh
     */
    public MbSurfaceMeshQuadrangle getSurfaceMeshQuadrangle(int cellCntX, int cellCntY, double[] org, double[] distX, double[] distY, MbDeadCellFctorI deadCellFctorI){
        // With a count of 0 on either axis the cell arrays are empty, but the vertices are still
        // created. For example, 0x2 cells still give 1x3 vertices.
        int cellCnt = cellCntX * cellCntY;
        int vertexCnt = (cellCntX + 1) * (cellCntY + 1);

        double[] x = new double[vertexCnt];
        double[] y = new double[vertexCnt];
        double[] z = new double[vertexCnt];
        double[] xVal = new double[vertexCnt];
        double[] sphere = new double[vertexCnt];

        // Generate the coordinates in a regular lattice, row by row.
        for (int i = 0; i < vertexCnt; i++) {
            // Vertices are numbered row by row with X fastest. Each row holds cellCntX + 1
            // vertices.
            int colId = i % (cellCntX + 1);
            int rowId = i / (cellCntX + 1);

            double tmpX = org[0] + colId * distX[0] + rowId * distY[0];
            double tmpY = org[1] + colId * distX[1] + rowId * distY[1];
            double tmpZ = org[2] + colId * distX[2] + rowId * distY[2];

            x[i] = tmpX;
            y[i] = tmpY;
            z[i] = tmpZ;

            xVal[i] = tmpX;
            sphere[i] = tmpX * tmpX + tmpY * tmpY + tmpZ * tmpZ;
        }

        double[] cellId = new double[cellCnt];
        boolean[] deadCells = new boolean[cellCnt];
        int[] cell = new int[cellCnt * 4];
        int cellnodeid = 0;

        // Build quadrilateral elements referencing the vertices by index.
        for (int i = 0; i < cellCnt; i++) {
            // Despite its name, rowId is the column of the cell.
            int rowId = i % cellCntX;
            // The offset is the cell's lower-left vertex. Example: with cellCntX = 3, cell 4 is in
            // row 1, column 1, so offset = 1*4 + 1 = 5, and the quad is 5, 6, 9, 8.
            int offset = i / cellCntX * (cellCntX + 1) + rowId;

            cell[cellnodeid++] = offset;
            cell[cellnodeid++] = offset + 1;
            cell[cellnodeid++] = offset + cellCntX + 2;
            // The corners run around the quad in one direction: lower-left, lower-right,
            // upper-right, upper-left.
            cell[cellnodeid++] = offset + cellCntX + 1;

            cellId[i] = i;

            // This method uses its deadCellFctorI parameter, not the functor set with
            // addDeadCellFctor.
            if (deadCellFctorI != null) {
                deadCells[i] = deadCellFctorI.apply(i);
            }
        }

        MbSurfaceMeshQuadrangle meshQuad = new MbSurfaceMeshQuadrangle(x, y, z);
        meshQuad.setTopology(cell);
        meshQuad.addScalarSet(new MbScalarSetI(cellId, "$CellId", DataBinding.PER_CELL));
        meshQuad.addScalarSet(new MbScalarSetI(sphere, "$Sphere", DataBinding.PER_NODE));
        meshQuad.addScalarSet(new MbScalarSetI(xVal, "$ScalarSetX", DataBinding.PER_NODE));

        MbVec3SetI myGeom = new MbVec3SetI(x, y, z);
        myGeom.setName("$MyGeometry");
        meshQuad.addVec3Set(myGeom);
        if (deadCellFctorI != null) {
            // The dead-cell array is handed over only when a functor was given. Otherwise the mesh
            // is not told about dead cells at all.
            meshQuad.setDeadCells(deadCells);
        }

        return meshQuad;
    }

    /**
     * Creates a curvilinear surface mesh determined by two parallelogram directions.
     *
     * @param cellCntX number of cells along X
     * @param cellCntY number of cells along Y
     * @param org origin point of the parallelogram
     * @param distX one direction of the parallelogram
     * @param distY second direction of the parallelogram
     * @return initialized surface mesh
     */
    public MbSurfaceMeshCurvilinear getSurfaceMeshCurvilinear(int cellCntX, int cellCntY, double[] org, double[] distX, double[] distY){
        int vertexCnt = (cellCntX + 1) * (cellCntY + 1);

        double[] x = new double[vertexCnt];
        double[] y = new double[vertexCnt];
        double[] z = new double[vertexCnt];
        // The node sets use vertex dimensions (cells + 1), while $CellId below uses cell
        // dimensions.
        MbScalarSetIj setSphere = new MbScalarSetIj(cellCntX + 1, cellCntY + 1, "$Sphere", DataBinding.PER_NODE);
        MbScalarSetIj setX = new MbScalarSetIj(cellCntX + 1, cellCntY + 1, "$ScalarSetX", DataBinding.PER_NODE);
        MbVec3SetIj geom = new MbVec3SetIj(cellCntX + 1, cellCntY + 1, "$MyGeometry", DataBinding.PER_NODE);

        int coordcnt = 0;

        // Populate coordinate arrays while also updating the optional scalar sets.
        for (int rowId = 0; rowId < cellCntY + 1; rowId++) {
            for (int colId = 0; colId < cellCntX + 1; colId++) {
                double tmpX = org[0] + colId * distX[0] + rowId * distY[0];
                double tmpY = org[1] + colId * distX[1] + rowId * distY[1];
                double tmpZ = org[2] + colId * distX[2] + rowId * distY[2];

                x[coordcnt] = tmpX;
                y[coordcnt] = tmpY;
                z[coordcnt] = tmpZ;
                coordcnt++;

                setX.set(colId, rowId, tmpX);
                double sphere = tmpX * tmpX + tmpY * tmpY + tmpZ * tmpZ;
                setSphere.set(colId, rowId, sphere);
                geom.set(colId, rowId, tmpX, tmpY, tmpZ);
            }
        }

        MbSurfaceMeshCurvilinear signal = new MbSurfaceMeshCurvilinear(cellCntX, cellCntY);
        signal.setGeometry(x, y, z);
        signal.addScalarSetIj(setSphere);
        signal.addScalarSetIj(setX);
        signal.addVec3SetIj(geom);

        MbScalarSetIj setId = new MbScalarSetIj(cellCntX, cellCntY, "$CellId", DataBinding.PER_CELL);

        coordcnt = 0;

        for (int rowId = 0; rowId < cellCntY; rowId++) {
            for (int colId = 0; colId < cellCntX; colId++) {
                // Cell ids count row by row with X fastest, the same numbering as
                // getSurfaceMeshQuadrangle.
                setId.set(colId, rowId, coordcnt);
                coordcnt++;
                // Unlike the quadrangle builder, this one reads the functor set with
                // addDeadCellFctor(MbDeadCellFctorIj).
                if(m_deadCellFctIj != null){
                    signal.setDeadCell(colId, rowId, m_deadCellFctIj.apply(colId, rowId));
                }
            }
        }

        signal.addScalarSetIj(setId);

        return signal;
    }
    

    
    /**
     * Creates a hexahedral vertex mesh along the x/y/z directions.
     *
     * @param cellCountInX  the number of cells in x direction.
     * @param cellCountInY  the number of cells in y direction.
     * @param cellCountInZ  the number of cells in z direction.
     * @param org           the origin of the mesh.
     * @param dist          the end points of the mesh.
     * @return the vertex mesh.
     */
    public MbVertexHexahedronMeshIjk getVertexHexahedronMeshIjk(int cellCountInX, int cellCountInY, int cellCountInZ, double[] org, double[] dist){
        // This uses the KJI storage layout by default.
        return this.getVertexHexahedronMeshIjk(cellCountInX, cellCountInY, cellCountInZ, org, dist, StorageLayoutIJK.KJI);
    }
    
    /**
     * Creates a hexahedral vertex mesh along the x/y/z directions.
     *
     * @param cellCountInX  the number of cells in x direction.
     * @param cellCountInY  the number of cells in y direction.
     * @param cellCountInZ  the number of cells in z direction.
     * @param org           the origin of the mesh.
     * @param dist          the end points of the mesh.
     * @return the vertex mesh.
     */
    public MbVertexHexahedronMeshIjk getVertexHexahedronMeshIjk(int cellCountInX, int cellCountInY, int cellCountInZ, double[] org, double[] dist, StorageLayoutIJK storageLayoutIJK){
        // Create vertex impl
        MbHexahedronMeshIjk mesh = getHexahedronMeshIjk(cellCountInX, cellCountInY, cellCountInZ, org, dist,storageLayoutIJK);
        return getVertexHexahedronMeshIjk(mesh);      
    }

    /**
     * The mesh must already carry "$CellId", "$MyGeometry" and "$CellCenter" in its IJK sets. The
     * overloads of getHexahedronMeshIjk add all three.
     */
    public MbVertexHexahedronMeshIjk getVertexHexahedronMeshIjk(MbHexahedronMeshIjk mesh){
        MbVertexHexahedronMeshIjk vImpl = new MbVertexHexahedronMeshIjk(mesh);
        // Take ScalaSetIjk from Hexahdron mesh
        vImpl.addScalarSetIjk(mesh.getScalarSetIjk("$CellId"));

        // Add 2 vector to test (a geometry and a cell center)
        MbVec3SetIjk geom = mesh.getVec3SetIjk("$MyGeometry");
        vImpl.addVec3SetIjk(geom);
        vImpl.addVec3SetIjk(mesh.getVec3SetIjk("$CellCenter"));

        // Add 1 scalar
        SphereFctor sFctor = new SphereFctor();
        int cellCountInX = mesh.getTopology().getNumCellsI();
        int cellCountInY = mesh.getTopology().getNumCellsJ();
        int cellCountInZ = mesh.getTopology().getNumCellsK();
        MbScalarSetIjk setSphere = new MbScalarSetIjk(cellCountInX, cellCountInY, cellCountInZ, "$Sphere", DataBinding.PER_CELL);

        double[] d;
        for (int k = 0; k < cellCountInZ; k++) {
            for (int j = 0; j < cellCountInY; j++) {
                for (int i = 0; i < cellCountInX; i++) {
					// geom is bound per cell and holds each cell's first corner. $Sphere is
					// therefore the squared distance of that corner from the origin, not of the
					// cell center.
					d = geom.get(i, j, k);
                    double value = sFctor.apply(d[0], d[1], d[2]);
                    setSphere.set(i,j,k, value);
                }
            }
        }
        vImpl.addScalarSetIjk(setSphere);

        return vImpl;
    }
    
    /**
     * Creates a hexahedral mesh along the x/y/z directions.
     * The order in which the nodes are computed depends on the ijk order.
     * ijk = storageLayoutIJK.KJI order
     * calls getHexahedronMeshIjk(cellCountInX, cellCountInY, cellCountInZ, org, dist, splitFactor, angle, storageLayoutIJK.KJI)
     *
     * @param cellCountInX  the number of cells in x direction.
     * @param cellCountInY  the number of cells in y direction.
     * @param cellCountInZ  the number of cells in z direction.
     * @param org           the origin of the mesh.
     * @param dist          the end points of the mesh.
     * @return the mesh
     */
    public MbHexahedronMeshIjk getHexahedronMeshIjk(int cellCountInX, int cellCountInY, int cellCountInZ, double[] org, double[] dist){
        // This uses the KJI storage layout by default.
        return this.getHexahedronMeshIjk(cellCountInX, cellCountInY, cellCountInZ, org, dist, StorageLayoutIJK.KJI);
    }
       
    /**
     * Creates a hexahedral mesh along the x/y/z directions.
     * The order in which the nodes are computed depends on the ijk order.
     * calls getHexahedronMeshIjk(cellCountInX, cellCountInY, cellCountInZ, org, dist, splitFactor, angle, storageLayoutIJK)
     *
     * @param cellCountInX  the number of cells in x direction.
     * @param cellCountInY  the number of cells in y direction.
     * @param cellCountInZ  the number of cells in z direction.
     * @param org           the origin of the mesh.
     * @param dist          the end points of the mesh.
     * @param storageLayoutIJK the order in which the nodes are computed.
     * @return the mesh
     */
    public MbHexahedronMeshIjk getHexahedronMeshIjk(int cellCountInX, int cellCountInY, int cellCountInZ, double[] org, double[] dist,StorageLayoutIJK storageLayoutIJK){
        // Generate a mesh without splits or rotation
        return getHexahedronMeshIjk(cellCountInX, cellCountInY, cellCountInZ, org, dist, new int[]{0,0,0}, null,storageLayoutIJK);
    }
    
    /**
     * Creates a hexahedral mesh along the x/y/z directions.
     * The order in which the nodes are computed depends on the ijk order.
     * ijk = storageLayoutIJK.KJI order
     * calls getHexahedronMeshIjk(cellCountInX, cellCountInY, cellCountInZ, org, dist, splitFactor, angle, storageLayoutIJK.KJI)
     *
     * @param cellCountInX  the number of cells in x direction.
     * @param cellCountInY  the number of cells in y direction.
     * @param cellCountInZ  the number of cells in z direction.
     * @param org           the origin of the mesh.
     * @param dist          the end points of the mesh.
     * @param splitFactor   int[3], indicates frequency of splits in each directions.
     * @param angle         double[3], gives rotations to apply in each directions.
     * @return the mesh
     */
    public MbHexahedronMeshIjk getHexahedronMeshIjk(int cellCountInX, int cellCountInY, int cellCountInZ, double[] org, double[] dist, int[] splitFactor, double[] angle){
        return this.getHexahedronMeshIjk(cellCountInX, cellCountInY, cellCountInZ, org, dist, splitFactor, angle, StorageLayoutIJK.KJI);
    }
    
    /**
     * Creates a hexahedral mesh along the x/y/z directions.
     * The order in which the nodes are computed depends on the ijk order.
     *
     * @param cellCountInX  the number of cells in x direction.
     * @param cellCountInY  the number of cells in y direction.
     * @param cellCountInZ  the number of cells in z direction.
     * @param org           the origin of the mesh.
     * @param dist          the end points of the mesh.
     * @param splitFactor   int[3], indicates frequency of splits in each directions.
     * @param angle         double[3], gives rotations to apply in each directions.
     * @param storageLayoutIJK the order in which the nodes are computed.
     * @return the mesh
     */
    public MbHexahedronMeshIjk getHexahedronMeshIjk(int cellCountInX, int cellCountInY, int cellCountInZ, double[] org, double[] dist, int[] splitFactor, double[] angle, StorageLayoutIJK storageLayoutIJK){
        // Generate a mesh

        int vertexCountInX = cellCountInX + 1;
        int vertexCountInY = cellCountInY + 1;
        int vertexCountInZ = cellCountInZ + 1;

        // Despite its name, distX holds the cell size along each axis. With a cell count of 0 the
        // division is done in double, giving Infinity or NaN rather than an exception.
        double[] distX = new double[]{(dist[0] - org[0]) / cellCountInX, (dist[1] - org[1]) / cellCountInY, (dist[2] - org[2]) / cellCountInZ};
        int[] splitSteps = new int[3];
        // With splitFactor 0 this yields vertexCount + 1. A vertex index never reaches that value,
        // so no split plane exists. Example: 10 cells in X give 11 vertices. A factor of 1 gives
        // 11 / 2 + 1 = 6, so i = 6 is the only split plane in X.
        splitSteps[0] = vertexCountInX / (splitFactor[0] + 1) + 1;
        splitSteps[1] = vertexCountInY / (splitFactor[1] + 1) + 1;
        splitSteps[2] = vertexCountInZ / (splitFactor[2] + 1) + 1;
        double[] halfDistX = new double[]{0.5 * distX[0], 0.5 * distX[1], 0.5 * distX[2]};

        // Creates a list of nodes
        // Each node will be shared by 1, 2, 4 or 8 cells.

        int vertexCnt = vertexCountInX * vertexCountInY * vertexCountInZ;
        // Initialize arrays of coordinates
        double[] x = new double[vertexCnt];
        double[] y = new double[vertexCnt];
        double[] z = new double[vertexCnt];

        // These indices are used to store coordinates of nodes to peoceed after
        // iteration over all x, y, z;
        // The index are initialized with vertexCnt.
        // In the following, vertexCnt + createdNodeCnt will be given as an index.
        // We begin with an empty list ( extraNodeCnt = 0) and then when a node is
        // created, we add all its coordinates and increase this number.
        // On the way, we add its vertexCnt + createdNodeCnt index to the map
        // together with the index to use for its coordinates
        List<Double> extraNodesX = new ArrayList<>();
        List<Double> extraNodesY = new ArrayList<>();
        List<Double> extraNodesZ = new ArrayList<>();
        HashMap<Integer, Integer> splitNodeMap = new HashMap<>();
        boolean addExtraNodes = false;

        // Every regular node index in this method goes through mbIjkToI. The coordinate layout and
        // the cell connectivity therefore follow the same storage layout.
        MbIjkToI mbIjkToI = new MbIjkToI(vertexCountInX, vertexCountInY, vertexCountInZ,storageLayoutIJK);

        int index;

        // first put all the standard nodes at the start and keep track of split nodes
        for (int k = 0; k < vertexCountInZ; k++){
            for (int j = 0; j < vertexCountInY; j++) {
                double tmpY = org[1] + distX[1] * j;
                for (int i = 0; i < vertexCountInX; i++) {
                    double tmpX = org[0] + distX[0] * i;
                    double tmpZ = org[2] + distX[2] * k;
                    index = (int)mbIjkToI.getI(i, j, k);
                    x[index] = tmpX;
                    y[index] = tmpY;
                    z[index] = tmpZ;
                    addExtraNodes = false;
                    // A node on an i or j split plane gets a duplicate moved by half a cell in Z.
                    // A node on a k split plane gets a duplicate moved by half a cell in X, and a
                    // node on both kinds gets both moves. The regular node keeps its original
                    // position.
                    if(((i>0) && (i%splitSteps[0]==0)) || ((j>0) && (j%splitSteps[1]==0))){
                        tmpZ += halfDistX[2];
                        addExtraNodes = true;
                    }
                    if((k>0) && (k%splitSteps[2]==0)){
                        tmpX += halfDistX[0];
                        addExtraNodes = true;
                    }
                    if(addExtraNodes){
                        // An extra node's index is the regular vertex count plus its position in
                        // the extra list. This holds because the extra coordinates are later
                        // appended after all regular nodes, in the same order.
                        splitNodeMap.put(index, vertexCnt + extraNodesX.size());
                        extraNodesX.add(tmpX);
                        extraNodesY.add(tmpY);
                        extraNodesZ.add(tmpZ);
                    }
                }
            }
        }

        int nbExtra = extraNodesX.size();
        if (nbExtra>0) {
            int firstExtraNode = vertexCnt;
            // From here on, vertexCnt includes the extra nodes. The mesh geometry and
            // addScalarSets both use this larger count, so the node scalars also cover the split
            // copies.
            vertexCnt += nbExtra;
            x = Arrays.copyOf(x, vertexCnt);
            y = Arrays.copyOf(y, vertexCnt);
            z = Arrays.copyOf(z, vertexCnt);
            for (int i=0; i<nbExtra;i++){
                x[i + firstExtraNode] = extraNodesX.get(i);
                y[i + firstExtraNode] = extraNodesY.get(i);
                z[i + firstExtraNode] = extraNodesZ.get(i);
            }
        }

        // Rotation are treated as standard nodes
        if(angle != null){
            // The rotation center is half of the extent (dist - org) on each axis. org is not
            // added to it, so it matches the box center only when org is zero.
            double[] center = new double[]{(dist[0] - org[0]) / 2, (dist[1] - org[1]) / 2, (dist[2] - org[2]) / 2};
            for (int axis = 0; axis < 3; axis++) {
                // the rotatedCoordinates must take into account that some coordinates
                // may have already been rotated, it will not always be 0
                //x, y ,z have been updated
                this.rotate(center, angle[axis], axis, x, y, z);
            }
        }

        MbHexahedronMeshIjk meshEx = new MbHexahedronMeshIjk(cellCountInX, cellCountInY, cellCountInZ,x, y, z, storageLayoutIJK);
        // Now defines cells (hexahedrons)

        int[] cellNodeId = new int[8];
        // The cells are set by their (i,j,k) index, so this loop order does not affect the result.
        // Corners 0-3 are the bottom face at level k, and corners 4-7 are the same corners at
        // level k+1.
        for (int i = 0; i < cellCountInX; i++) {
            for (int j = 0; j < cellCountInY; j++) {
                for (int k = 0; k < cellCountInZ; k++) {
                    cellNodeId[0] = (int)mbIjkToI.getI(i, j, k);
                    cellNodeId[1] = (int)mbIjkToI.getI(i + 1, j, k);
                    cellNodeId[2] = (int)mbIjkToI.getI(i + 1, j + 1, k);
                    cellNodeId[3] = (int)mbIjkToI.getI(i, j + 1, k);
                    cellNodeId[4] = (int)mbIjkToI.getI(i, j, k + 1);
                    cellNodeId[5] = (int)mbIjkToI.getI(i + 1, j, k + 1);
                    cellNodeId[6] = (int)mbIjkToI.getI(i + 1, j + 1, k + 1);
                    cellNodeId[7] = (int)mbIjkToI.getI(i, j + 1, k + 1);

                    // A cell whose i, j or k index lands on a split plane takes the shifted copy
                    // of every corner lying on that plane. Corner 0 (i,j,k) lies on all three
                    // planes, corner 1 (i+1,j,k) only on the j and k planes, corner 2 (i+1,j+1,k)
                    // only on the k plane, and so on. Corner 6 (i+1,j+1,k+1) lies on none of them,
                    // so it is never replaced. The cells on the low side of a plane keep the
                    // original nodes, which is what opens a gap at the plane.
                    boolean splitX = ((i>0) && (i%splitSteps[0]==0));
                    boolean splitY = ((j>0) && (j%splitSteps[1]==0));
                    boolean splitZ = ((k>0) && (k%splitSteps[2]==0));
                    if(splitX || splitY || splitZ){
                        // splitNodeMap.get is unboxed into an int. Each lookup here stays valid
                        // because the node visited on the same plane in the first pass was given
                        // an entry by the same i, j or k test. If that pass and these tests drift
                        // apart, the lookup returns null and unboxing throws NullPointerException.
                        cellNodeId[0] = splitNodeMap.get(cellNodeId[0]);
                    }
                    if(splitY || splitZ){
                        cellNodeId[1] = splitNodeMap.get(cellNodeId[1]);
                    }
                    if(splitZ){
                        cellNodeId[2] = splitNodeMap.get(cellNodeId[2]);
                    }
                    if(splitX || splitZ){
                        cellNodeId[3] = splitNodeMap.get(cellNodeId[3]);
                    }
                    if(splitX || splitY){
                        cellNodeId[4] = splitNodeMap.get(cellNodeId[4]);
                    }
                    if(splitY){
                        cellNodeId[5] = splitNodeMap.get(cellNodeId[5]);
                    }
                    if(splitX){
                        cellNodeId[7] = splitNodeMap.get(cellNodeId[7]);
                    }

                    meshEx.setCellNodeIndices(i,j,k,cellNodeId);
                }
            }
        }

        splitNodeMap.clear();
        MbVec3SetI geometry = new MbVec3SetI(x, y, z);
        geometry.setName("$MyGeometry");
        meshEx.addVec3Set(geometry);

        // create scalarSets and vec3Sets per cell, CellId, cell center and geometry                     
        long[] nodeIndices = null;
        MiHexahedronTopologyExplicitIjk topo = meshEx.getTopology();
        MbVec3SetIjk geomEx = new MbVec3SetIjk(cellCountInX, cellCountInY, cellCountInZ, "$MyGeometry", DataBinding.PER_CELL);
        MbVec3SetIjk cellCenter = new MbVec3SetIjk(cellCountInX, cellCountInY, cellCountInZ, "$CellCenter", DataBinding.PER_CELL);
        MbScalarSetIjk cellId = new MbScalarSetIjk(cellCountInX, cellCountInY, cellCountInZ,"$CellId", DataBinding.PER_CELL);
        double centerX, centerY, centerZ;
        int cellCntId = 0;
        // Cell ids count with i fastest, then j, then k. For a 2x2x2 grid, cell (1,0,1) gets id 5.
        for(int k=0; k<cellCountInZ; k++){
            for (int j = 0; j < cellCountInY; j++) {
                for (int i = 0; i < cellCountInX; i++) {
                    cellId.set(i,j,k,cellCntId);
                    cellCntId++;
                    centerX = 0.;
                    centerY = 0.;
                    centerZ = 0.;
                    // Passing the previous array back in lets the topology reuse it when it can.
                    // The returned array is the one to use.
                    nodeIndices = topo.getCellNodeIndices(i,j,k,nodeIndices);
                    // Assume that vertex id = node id
                    geomEx.set(i, j, k, x[(int) nodeIndices[0]], y[(int) nodeIndices[0]], z[(int) nodeIndices[0]]);
                    for (int ix = 0; ix < nodeIndices.length; ix++) {
                        centerX += x[(int) nodeIndices[ix]];
                        centerY += y[(int) nodeIndices[ix]];
                        centerZ += z[(int) nodeIndices[ix]];
                    }
                    // The cell center is the plain mean of the corner coordinates. Split copies
                    // are included as they are, so the center of a split cell moves with them.
                    cellCenter.set(i, j, k, centerX / nodeIndices.length, centerY / nodeIndices.length, centerZ / nodeIndices.length);
                    if(m_deadCellFctIjk != null){
                        meshEx.setDeadCells(i,j,k,m_deadCellFctIjk.apply(i,j,k));
                    }
                }
            }
        }
        meshEx.addScalarSetIjk(cellId);
        meshEx.addVec3SetIjk(geomEx);
        meshEx.addVec3SetIjk(cellCenter);
        this.addScalarSets(meshEx, vertexCnt);
        return meshEx;
    }
    

    /**
     * Creates a pyramid volume mesh used for visual validation.
     *
     * @param cellCountInX  the number of cells in x direction.
     * @param cellCountInY  the number of cells in y direction.
     * @param cellCountInZ  the number of cells in z direction.
     * @param org           the origin of the mesh.
     * @param dist          the end points of the mesh.
     * @return the pyramid mesh.
     */
    public MbVolumeMeshPyramid getMeshPyramid(int cellCountInX, int cellCountInY, int cellCountInZ, double[] org, double[] dist){
        return this.getMeshPyramid(cellCountInX, cellCountInY, cellCountInZ, org, dist, null);
    }
    
    
    /**
     * Creates a pyramid volume mesh used for visual validation.
     *
     * @param cellCountInX  the number of cells in x direction.
     * @param cellCountInY  the number of cells in y direction.
     * @param cellCountInZ  the number of cells in z direction.
     * @param org           the origin of the mesh.
     * @param dist          the end points of the mesh.
     * @param angle         double[3], gives rotations to apply in each directions.
     * @return the pyramid mesh.
     */
    public MbVolumeMeshPyramid getMeshPyramid(int cellCountInX, int cellCountInY, int cellCountInZ, double[] org, double[] dist, double[] angle){
        // Generate a mesh

        int vertexCountInX = cellCountInX + 1;
        int vertexCountInY = cellCountInY + 1;
        int vertexCountInZ = cellCountInZ + 1;
        double[] cellSize = new double[]{(dist[0] - org[0]) / cellCountInX, (dist[1] - org[1]) / cellCountInY, (dist[2] - org[2]) / cellCountInZ};

        // Creates a list of nodes
        // Each node will be shared by 1, 2, 4 or 8 cells.

        int vertexCntMiddle = (vertexCountInX -1) * (vertexCountInY -1) * (vertexCountInZ - 1);
        // The node count is the apexes plus the corners. Example: 2x2x2 cells give 8 + 27 = 35
        // nodes.
        int nodeCnt = vertexCntMiddle + vertexCountInX * vertexCountInY * vertexCountInZ;
        // Initialize arrays of coordinates
        double[] x = new double[nodeCnt];
        double[] y = new double[nodeCnt];
        double[] z = new double[nodeCnt];


        int vertexCnt = 0;
        // Apex creation nests i outer and k inner, the same order as the cell loop below. Changing
        // either loop alone would attach pyramids to the wrong apex.
        for (int i = 0; i < vertexCountInX -1; i++) {
            for (int j = 0; j < vertexCountInY -1; j++) {
                for (int k = 0; k < vertexCountInZ -1; k++){
                    x[vertexCnt] = org[0] + cellSize[0] * i + cellSize[0] / 2;
                    y[vertexCnt] = org[1] + cellSize[1] * j+ cellSize[1] / 2;
                    z[vertexCnt] = org[2] + cellSize[2] * k + cellSize[2] / 2;
                    vertexCnt++;
                }
            }
        }

        for (int k = 0; k < vertexCountInZ; k++) {
            for (int j = 0; j < vertexCountInY; j++) {
                for (int i = 0; i < vertexCountInX; i++) {
                    x[vertexCnt] = org[0] + cellSize[0] * i;
                    y[vertexCnt] = org[1] + cellSize[1] * j;
                    z[vertexCnt] = org[2] + cellSize[2] * k;
                    vertexCnt++;
                }
            }
        }

        // Rotation are treated as standard nodes
        if(angle != null){
            double[] center = new double[]{(dist[0] - org[0]) / 2, (dist[1] - org[1]) / 2, (dist[2] - org[2]) / 2};
            for (int axis = 0; axis < 3; axis++) {
                // the rotatedCoordinates must take into account that some coordinates
                // may have already been rotated, it will not always be 0
                //x, y ,z have been updated
                this.rotate(center, angle[axis], axis, x, y, z);
            }
        }

        //Each hexahedron is divided into six pyamids
        int nbPyramids = cellCountInX*cellCountInY*cellCountInZ * 6;
        // Now defines cells (pyramids)
        int[] nodesId = new int[9];
        int[] cellNodeId = new int[nbPyramids * 5];
        int id = 0;
        int pyramidId = 0;

        for (int i = 0; i < cellCountInX; i++) {
            for (int j = 0; j < cellCountInY; j++) {
                for (int k = 0; k < cellCountInZ; k++) {
                    // The first vertexCntMiddle nodes are the cell-center apexes. The corner node
                    // indices are shifted past them and laid out with i fastest, then j, then k.
                    nodesId[0] = vertexCntMiddle + k * vertexCountInY*vertexCountInX + j * vertexCountInX + i;
                    nodesId[1] = nodesId[0] + 1;
                    nodesId[2] = nodesId[1] + vertexCountInX;
                    nodesId[3] = nodesId[2] - 1;
                    nodesId[4] = nodesId[0] + vertexCountInY*vertexCountInX;
                    nodesId[5] = nodesId[4] + 1;
                    nodesId[6] = nodesId[5] + vertexCountInX;
                    nodesId[7] = nodesId[4] + vertexCountInX;
                    // apex: the middle node of this hexahedron
                    nodesId[8] = pyramidId;

                    cellNodeId[id++] = nodesId[0];
                    cellNodeId[id++] = nodesId[1];
                    cellNodeId[id++] = nodesId[5];
                    cellNodeId[id++] = nodesId[4];
                    cellNodeId[id++] = nodesId[8];

                    cellNodeId[id++] = nodesId[0];
                    cellNodeId[id++] = nodesId[1];
                    cellNodeId[id++] = nodesId[2];
                    cellNodeId[id++] = nodesId[3];
                    cellNodeId[id++] = nodesId[8];

                    cellNodeId[id++] = nodesId[1];
                    cellNodeId[id++] = nodesId[5];
                    cellNodeId[id++] = nodesId[6];
                    cellNodeId[id++] = nodesId[2];
                    cellNodeId[id++] = nodesId[8];

                    cellNodeId[id++] = nodesId[5];
                    cellNodeId[id++] = nodesId[4];
                    cellNodeId[id++] = nodesId[7];
                    cellNodeId[id++] = nodesId[6];
                    cellNodeId[id++] = nodesId[8];

                    cellNodeId[id++] = nodesId[0];
                    cellNodeId[id++] = nodesId[4];
                    cellNodeId[id++] = nodesId[7];
                    cellNodeId[id++] = nodesId[3];
                    cellNodeId[id++] = nodesId[8];

                    cellNodeId[id++] = nodesId[3];
                    cellNodeId[id++] = nodesId[2];
                    cellNodeId[id++] = nodesId[6];
                    cellNodeId[id++] = nodesId[7];
                    cellNodeId[id++] = nodesId[8];

                    pyramidId++;
                }
            }
        }


        MbVolumeMeshPyramid mesh = new MbVolumeMeshPyramid(x, y, z, cellNodeId);
        // The node scalars cover both the apexes and the corners.
        this.addScalarSets(mesh, nodeCnt);
        return mesh;
    }

    /**
     * Creates a wedge volume mesh used for visual validation.
     *
     * @param cellCountInX  the number of cells in x direction.
     * @param cellCountInY  the number of cells in y direction.
     * @param cellCountInZ  the number of cells in z direction.
     * @param org           the origin of the mesh.
     * @param dist          the end points of the mesh.
     * @return the wedge mesh.
     */
    public MbVolumeMeshWedge getMeshWedge(int cellCountInX, int cellCountInY, int cellCountInZ, double[] org, double[] dist){
        return this.getMeshWedge(cellCountInX, cellCountInY, cellCountInZ, org, dist, null);
    }
    
    /**
     * Creates a wedge volume mesh used for visual validation.
     *
     * @param cellCountInX  the number of cells in x direction.
     * @param cellCountInY  the number of cells in y direction.
     * @param cellCountInZ  the number of cells in z direction.
     * @param org           the origin of the mesh.
     * @param dist          the end points of the mesh.
     * @param angle         double[3], gives rotations to apply in each directions, can be null if no rotation.
     * @return the wedge mesh.
     */
    public MbVolumeMeshWedge getMeshWedge(int cellCountInX, int cellCountInY, int cellCountInZ, double[] org, double[] dist, double[] angle){
        // Generate a mesh

        int vertexCountInX = cellCountInX + 1;
        int vertexCountInY = cellCountInY + 1;
        int vertexCountInZ = cellCountInZ + 1;
        double[] cellSize = new double[]{(dist[0] - org[0]) / cellCountInX, (dist[1] - org[1]) / cellCountInY, (dist[2] - org[2]) / cellCountInZ};

        // Creates a list of nodes
        // Each node will be shared by 1, 2, 4 or 8 cells.

        int vertexCnt = 0;
        int vertexCnt_new = vertexCountInX * vertexCountInY * vertexCountInZ;
        // Initialize arrays of coordinates
        double[] x = new double[vertexCnt_new];
        double[] y = new double[vertexCnt_new];
        double[] z = new double[vertexCnt_new];

        for (int k = 0; k < vertexCountInZ; k++) {
            for (int j = 0; j < vertexCountInY; j++) {
                for (int i = 0; i < vertexCountInX; i++) {
                    x[vertexCnt] = org[0] + cellSize[0] * i;
                    y[vertexCnt] = org[1] + cellSize[1] * j;
                    z[vertexCnt] = org[2] + cellSize[2] * k;
                    vertexCnt++;
                }
            }
        }

        // Rotation are treated as standard nodes
        if(angle != null){
            double[] center = new double[]{(dist[0] - org[0]) / 2, (dist[1] - org[1]) / 2, (dist[2] - org[2]) / 2};
            for (int axis = 0; axis < 3; axis++) {
                // the rotatedCoordinates must take into account that some coordinates
                // may have already been rotated, it will not always be 0
                //x, y ,z have been updated
                this.rotate(center, angle[axis], axis, x, y, z);
            }
        }

        // Each hexahedron is divided into two wedges
        int nbWedges = cellCountInX*cellCountInY*cellCountInZ * 2;
        // Now defines cells (wedges)

        int[] nodesId = new int[8];
        int[] cellNodeId = new int[nbWedges * 6];
        int id = 0;
        for (int i = 0; i < cellCountInX; i++) {
            for (int j = 0; j < cellCountInY; j++) {
                for (int k = 0; k < cellCountInZ; k++) {
                    nodesId[0] = k * vertexCountInY*vertexCountInX + j * vertexCountInX + i;
                    nodesId[1] = nodesId[0] + 1;
                    nodesId[2] = nodesId[1] + vertexCountInX;
                    nodesId[3] = nodesId[2] - 1;
                    nodesId[4] = nodesId[0] + vertexCountInY*vertexCountInX;
                    nodesId[5] = nodesId[4] + 1;
                    nodesId[6] = nodesId[5] + vertexCountInX;
                    nodesId[7] = nodesId[4] + vertexCountInX;

                    // Each hexahedron writes two wedges of 6 indices. id therefore advances by 2
                    // per cell, and id*6 moves the write offset by 12.
                    this.splitHexaIn2Wedge(nodesId, cellNodeId, id*6);
                    id++;id++;
                }
            }
        }

        // heritage ponctualScalar + vector
        MbVolumeMeshWedge mesh = new MbVolumeMeshWedge(x,y,z,cellNodeId);
        this.addScalarSets(mesh, vertexCnt_new);
        return mesh;
    }

    /**
     * The hexahedron is cut along the diagonal plane through corners 0, 5, 6 and 3. Each wedge
     * lists one triangle and then its opposite triangle, matched index by index.
     */
    private void splitHexaIn2Wedge(int[] nodesId, int[] array, int id){

        // Two wedges of six nodes each, written from index id on

        array[id] = nodesId[0];
        array[++id] = nodesId[5];
        array[++id] = nodesId[4];
        array[++id] = nodesId[3];
        array[++id] = nodesId[6];
        array[++id] = nodesId[7];

        array[++id] = nodesId[0];
        array[++id] = nodesId[5];
        array[++id] = nodesId[1];
        array[++id] = nodesId[3];
        array[++id] = nodesId[6];
        array[++id] = nodesId[2];
    }

    /**
     * Creates a single tetrahedron mesh used for visual validation.
     *
     * @return the tetrahedron mesh.
     */
    public MbVolumeMeshTetrahedron getMeshTetrahedron(){
        // heritage ponctual + vector

        //  Add Vector => geometry
        double[] x = new double[]{0, 10, 10, 0, 0, 10, 10, 0};
        double[] y = new double[]{0, 0, 10, 10, 0, 0, 10, 10};
        double[] z = new double[]{0, 0, 0, 0, 10, 10, 10, 10};

        // The eight cube corners are split into six tetrahedra that all share corners 0 and 6.
        // This gives 24 indices, and the 6 cell ids below match that count.
        int[] cell = new int[]{0, 4, 6, 5, 0, 6, 2, 1, 0, 1, 5, 6, 0, 6, 4, 7,
                0, 2, 6, 3,0, 7, 3, 6};

        MbVolumeMeshTetrahedron mesh = new MbVolumeMeshTetrahedron(x, y, z, cell);

        double[] cellId = new double[]{0, 1, 2, 3, 4, 5};
        boolean[] deadCell = new boolean[6];
        if(m_deadCellFctI != null) {
            for (int i = 0; i < 6; ++i) {
                deadCell[i] = m_deadCellFctI.apply(i);
            }
        }
        mesh.addScalarSet(new MbScalarSetI(cellId, "$CellId", DataBinding.PER_CELL));
        // There are 8 nodes, the length of x, y and z.
        this.addScalarSets(mesh, 8);

        MbVec3SetI myGeom = new MbVec3SetI(x, y, z);
        myGeom.setName("$MyGeometry");
        mesh.addVec3Set(myGeom);

        if(m_deadCellFctI != null) {
            mesh.setDeadCells(deadCell);
        }

        return mesh;
    }
    
    /**
     * Creates a tetrahedral mesh along the x/y/z directions.
     *
     * @param cellCountInX  the number of cells in x direction.
     * @param cellCountInY  the number of cells in y direction.
     * @param cellCountInZ  the number of cells in z direction.
     * @param org           the origin of the mesh.
     * @param dist          the end points of the mesh.
     * @return the tetrahedral mesh.
     */
    public MbVolumeMeshTetrahedron getMeshTetrahedron(int cellCountInX, int cellCountInY, int cellCountInZ, double[] org, double[] dist){
        return this.getMeshTetrahedron(cellCountInX, cellCountInY, cellCountInZ, org, dist, null, null, null);
    }
      
    /**
     * Creates a tetrahedral mesh along the x/y/z directions.
     *
     * @param cellCountInX  the number of cells in x direction.
     * @param cellCountInY  the number of cells in y direction.
     * @param cellCountInZ  the number of cells in z direction.
     * @param org           the origin of the mesh.
     * @param dist          the end points of the mesh.
     * @param orgIJK        the IJK origin of the grid
     * @param distIJK       the IJK end points of the grid. 
     *                      create mesh cellCountInX * cellCountInY * cellCountInZ
     *                      but a sub-grid can be give as origin and distance Ijk.
     * @return the tetrahedral mesh.
     */
    public MbVolumeMeshTetrahedron getMeshTetrahedron(int cellCountInX, int cellCountInY, int cellCountInZ, double[] org, double[] dist, int[] orgIJK, int[] distIJK){
        return this.getMeshTetrahedron(cellCountInX, cellCountInY, cellCountInZ, org, dist, null, orgIJK, distIJK);
    }
    
    /**
     * Creates a tetrahedral mesh along the x/y/z directions.
     *
     * @param cellCountInX  the number of cells in x direction.
     * @param cellCountInY  the number of cells in y direction.
     * @param cellCountInZ  the number of cells in z direction.
     * @param org           the origin of the mesh.
     * @param dist          the end points of the mesh.
     * @param angle             the angle to rotate the mesh (NULL if no rotation)
     * @param orgIJK        the IJK origin of the grid
     * @param distIJK       the IJK end points of the grid. 
     *                      create mesh cellCountInX * cellCountInY * cellCountInZ
     *                      but a sub-grid can be give as origin and distance Ijk.
     * @return the tetrahedral mesh.
     */
    public MbVolumeMeshTetrahedron getMeshTetrahedron(int cellCountInX, int cellCountInY, int cellCountInZ, double[] org, double[] dist, double[] angle, int[] orgIJK, int[] distIJK){
        // Generate a mesh

        int vertexCountInX = cellCountInX + 1;
        int vertexCountInY = cellCountInY + 1;
        int vertexCountInZ = cellCountInZ + 1;
        double[] cellSize = new double[]{(dist[0] - org[0]) / cellCountInX, (dist[1] - org[1]) / cellCountInY, (dist[2] - org[2]) / cellCountInZ};

        // Creates a list of nodes
        // Each node will be shared by 1, 2, 4 or 8 cells.

        int vertexCnt = 0;
        int vertexCnt_new = vertexCountInX * vertexCountInY * vertexCountInZ;
        // Initialize arrays of coordinates
        double[] x = new double[vertexCnt_new];
        double[] y = new double[vertexCnt_new];
        double[] z = new double[vertexCnt_new];

        for (int k = 0; k < vertexCountInZ; k++) {
            for (int j = 0; j < vertexCountInY; j++) {
                for (int i = 0; i < vertexCountInX; i++) {
                    x[vertexCnt] = org[0] + cellSize[0] * i;
                    y[vertexCnt] = org[1] + cellSize[1] * j;
                    z[vertexCnt] = org[2] + cellSize[2] * k;
                    vertexCnt++;
                }
            }
        }

        // Rotation are treated as standard nodes
        if(angle != null){
            double[] center = new double[]{(dist[0] - org[0]) / 2, (dist[1] - org[1]) / 2, (dist[2] - org[2]) / 2};
            for (int axis = 0; axis < 3; axis++) {
                // the rotatedCoordinates must take into account that some coordinates
                // may have already been rotated, it will not always be 0
                //x, y ,z have been updated
                this.rotate(center, angle[axis], axis, x, y, z);
            }
        }
        
        // The vertices were already created for the full grid above. Only the cell range is cut
        // down here, so unused vertices stay in the geometry, and node indices still use the
        // full-grid counts.
        if(orgIJK != null && distIJK != null){
            // Example: orgIJK {1,0,0} with distIJK {3,2,2} gives 2x2x2 = 8 hexahedra and 48
            // tetrahedra.
            cellCountInX = distIJK[0] - orgIJK[0];
            cellCountInY = distIJK[1] - orgIJK[1];
            cellCountInZ = distIJK[2] - orgIJK[2];
        }
        else {
            orgIJK = new int[]{0,0,0};
            distIJK = new int[]{cellCountInX, cellCountInY, cellCountInZ};
        }
            
        //Each hexahedron is divided into six tetraedra
        int nbTetra = cellCountInX*cellCountInY*cellCountInZ * 6;
        // Now defines cells (tetraedras)

        int[] nodesId = new int[8];
        int[] cellNodeId = new int[nbTetra * 4];
        double[] d = new double[nbTetra];
        // ignore dead cells
        boolean[] deadCells = null;
        if(m_deadCellFctI != null) {
            deadCells = new boolean[nbTetra];
        }
        
        int cellId = 0;
        // The loops nest i outer and k inner. Tetrahedron ids therefore grow fastest along k.
        for (int i = orgIJK[0]; i < distIJK[0]; i++) {
            for (int j = orgIJK[1]; j < distIJK[1]; j++) {
                for (int k = orgIJK[2]; k < distIJK[2]; k++) {

                    nodesId[0] = k * vertexCountInY*vertexCountInX + j * vertexCountInX + i;
                    nodesId[1] = nodesId[0] + 1;
                    nodesId[2] = nodesId[1] + vertexCountInX;
                    nodesId[3] = nodesId[2] - 1;
                    nodesId[4] = nodesId[0] + vertexCountInY*vertexCountInX;
                    nodesId[5] = nodesId[4] + 1;
                    nodesId[6] = nodesId[5] + vertexCountInX;
                    nodesId[7] = nodesId[4] + vertexCountInX;

                    // cellId counts tetrahedra, not hexahedra. It grows by 6 per cell, so cellId*4
                    // is where this cell's 24 indices start.
                    this.splitHexaIn6Tetra(nodesId, cellNodeId, cellId*4);
                    for(int l=0; l < 6; l++){
                        d[cellId] = cellId;
                        if(deadCells != null) {
                            // The dead-cell functor gets the tetrahedron index, which is also its
                            // $CellId value.
                            deadCells[cellId] = this.m_deadCellFctI.apply(cellId);

                        }
                        cellId++;
                    }
                }
            }
        }

        MbVolumeMeshTetrahedron mesh = new MbVolumeMeshTetrahedron(x, y, z, cellNodeId);

        MbVec3SetI myGeom = new MbVec3SetI(x, y, z);
        myGeom.setName("$MyGeometry");
        mesh.addVec3Set(myGeom);

        mesh.addScalarSet(new MbScalarSetI(d, "$CellId", DataBinding.PER_CELL));
        this.addScalarSets(mesh, vertexCnt_new);

        if(deadCells != null) {
            mesh.setDeadCells(deadCells);
        }

        return mesh;
    }

    /**
     * All six tetrahedra share the body diagonal from corner 0 to corner 6, which makes them fill
     * the hexahedron without overlap. id is the first of 24 slots to write.
     */
    private void splitHexaIn6Tetra(int[] nodesId, int[] array, int id){

        // Six tetrahedra of four nodes each, all sharing nodes 0 and 6

        array[id] = nodesId[0];
        array[++id] = nodesId[4];
        array[++id] = nodesId[6];
        array[++id] = nodesId[5];

        array[++id] = nodesId[0];
        array[++id] = nodesId[6];
        array[++id] = nodesId[2];
        array[++id] = nodesId[1];

        array[++id] = nodesId[0];
        array[++id] = nodesId[1];
        array[++id] = nodesId[5];
        array[++id] = nodesId[6];

        array[++id] = nodesId[0];
        array[++id] = nodesId[6];
        array[++id] = nodesId[4];
        array[++id] = nodesId[7];

        array[++id] = nodesId[0];
        array[++id] = nodesId[2];
        array[++id] = nodesId[6];
        array[++id] = nodesId[3];

        array[++id] = nodesId[0];
        array[++id] = nodesId[7];
        array[++id] = nodesId[3];
        array[++id] = nodesId[6];
    }

    /**
     * Create an hexahedron mesh used for visual validation.
     *
     * @return a hexahedral mesh.
     */
    public MbVolumeMeshHexahedron getMeshHexahedron(int cellCountInX, int cellCountInY, int cellCountInZ, double[] org, double[] dist){
        return this.getMeshHexahedron(cellCountInX, cellCountInY, cellCountInZ, org, dist, null, null, null);
    }
    
    /**
     * Creates a MbVolumeMeshHexahedron.
     *
     * @param cellCountInX  the number of cells in x direction.
     * @param cellCountInY  the number of cells in y direction.
     * @param cellCountInZ  the number of cells in z direction.
     * @param org           the origin of the mesh.
     * @param dist          the end points of the mesh.
     * @param orgIJK            the IJK origin of the grid
     * @param distIJK           the IJK end points of the grid. create mesh
     *                          cellCountInX * cellCountInY * cellCountInZ but a sub-grid can be give 
     *                          as origin and distance Ijk.
     * @return the hexahedral mesh.
     */
    public MbVolumeMeshHexahedron getMeshHexahedron(int cellCountInX, int cellCountInY, int cellCountInZ, double[] org, double[] dist, int[] orgIJK, int[] distIJK){
        return this.getMeshHexahedron(cellCountInX, cellCountInY, cellCountInZ, org, dist, null, orgIJK, distIJK);
    }
    
    
    /**
     * Creates a MbVolumeMeshHexahedron.
     *
     * @param cellCountInX  the number of cells in x direction.
     * @param cellCountInY  the number of cells in y direction.
     * @param cellCountInZ  the number of cells in z direction.
     * @param org           the origin of the mesh.
     * @param dist          the end points of the mesh.
     * @param angle             the angle to rotate the mesh (NULL if no rotation)
     * @param orgIJK            the IJK origin of the grid
     * @param distIJK           the IJK end points of the grid. create mesh
     *                          cellCountInX * cellCountInY * cellCountInZ but a sub-grid can be give 
     *                          as origin and distance Ijk.
     * @return the hexahedral mesh.
     */
    public MbVolumeMeshHexahedron getMeshHexahedron(int cellCountInX, int cellCountInY, int cellCountInZ, double[] org, double[] dist, double[] angle, int[] orgIJK, int[] distIJK){
        // Generate a mesh

        int vertexCountInX = cellCountInX + 1;
        int vertexCountInY = cellCountInY + 1;
        int vertexCountInZ = cellCountInZ + 1;
        double[] cellSize = new double[]{(dist[0] - org[0]) / cellCountInX, (dist[1] - org[1]) / cellCountInY, (dist[2] - org[2]) / cellCountInZ};

        // Creates a list of nodes
        // Each node will be shared by 1, 2, 4 or 8 cells.

        int vertexCnt = 0;
        int vertexCnt_new = vertexCountInX * vertexCountInY * vertexCountInZ;
        // Initialize arrays of coordinates
        double[] x = new double[vertexCnt_new];
        double[] y = new double[vertexCnt_new];
        double[] z = new double[vertexCnt_new];

        for (int k = 0; k < vertexCountInZ; k++) {
            for (int j = 0; j < vertexCountInY; j++) {
                for (int i = 0; i < vertexCountInX; i++) {
                    x[vertexCnt] = org[0] + cellSize[0] * i;
                    y[vertexCnt] = org[1] + cellSize[1] * j;
                    z[vertexCnt] = org[2] + cellSize[2] * k;
                    vertexCnt++;
                }
            }
        }

        // Rotation are treated as standard nodes
        if(angle != null){
            double[] center = new double[]{(dist[0] - org[0]) / 2, (dist[1] - org[1]) / 2, (dist[2] - org[2]) / 2};
            for (int axis = 0; axis < 3; axis++) {
                // the rotatedCoordinates must take into account that some coordinates
                // may have already been rotated, it will not always be 0
                //x, y ,z have been updated
                this.rotate(center, angle[axis], axis, x, y, z);
            }
        }

        // As with the tetrahedra, only the cell range is limited. The geometry keeps every vertex
        // of the full grid.
        if(orgIJK != null && distIJK != null){
            cellCountInX = distIJK[0] - orgIJK[0];
            cellCountInY = distIJK[1] - orgIJK[1];
            cellCountInZ = distIJK[2] - orgIJK[2];
        }
        else {
            orgIJK = new int[]{0,0,0};
            distIJK = new int[]{cellCountInX, cellCountInY, cellCountInZ};
        }
        
        // Now defines cells (hexahedra)
        int nbCells = cellCountInX*cellCountInY*cellCountInZ;
        int[] nodesId = new int[nbCells * 8];
        // ignore dead cells
        boolean[] deadCells = null;
        if(m_deadCellFctI != null) {
            deadCells = new boolean[nbCells];
        }
        
        int cellIndex = 0;
        // Here the nesting is k outer and i inner. Cell indices grow fastest along i, unlike the
        // tetrahedron builder.
        for (int k = orgIJK[2]; k < distIJK[2]; k++) {
            for (int j = orgIJK[1]; j < distIJK[1]; j++) {
                for (int i = orgIJK[0]; i < distIJK[0]; i++) {
                    
                    nodesId[cellIndex * 8 + 0] = k * vertexCountInY*vertexCountInX + j * vertexCountInX + i;
                    nodesId[cellIndex * 8 + 1] = nodesId[cellIndex * 8 + 0] + 1;
                    nodesId[cellIndex * 8 + 2] = nodesId[cellIndex * 8 + 1] + vertexCountInX;
                    nodesId[cellIndex * 8 + 3] = nodesId[cellIndex * 8 + 2] - 1;
                    nodesId[cellIndex * 8 + 4] = nodesId[cellIndex * 8 + 0] + vertexCountInY*vertexCountInX;
                    nodesId[cellIndex * 8 + 5] = nodesId[cellIndex * 8 + 4] + 1;
                    nodesId[cellIndex * 8 + 6] = nodesId[cellIndex * 8 + 5] + vertexCountInX;
                    nodesId[cellIndex * 8 + 7] = nodesId[cellIndex * 8 + 4] + vertexCountInX;

                    if(deadCells != null){
                        // The dead-cell functor gets the linear cell index within the sub-grid,
                        // starting at 0.
                        deadCells[cellIndex] = m_deadCellFctI.apply(cellIndex);
                    }

                    cellIndex++;
                }
            }
        }

        // heritage ponctualScalar + vector
        MbVolumeMeshHexahedron mesh = new MbVolumeMeshHexahedron(x, y, z, nodesId);
        this.addScalarSets(mesh,vertexCnt_new);

        if(deadCells != null) {
            mesh.setDeadCells(deadCells);
        }

        return mesh;
    }
    
    /**
     * signalSize must not exceed the node count of the geometry. One value is computed per node
     * for each functor, in the order the functors were registered.
     */
    private void addScalarSets(MbMesh mesh,int signalSize){
        double[] coord;
        double newValue;
        MbScalarFunctor sFctor;
        int sFctorCnt = m_scalarFctors.size();
        MiGeometryI geometry = mesh.getGeometry();
        for(int iFctor = 0; iFctor < sFctorCnt; iFctor++) {
            double[] values = new double[signalSize];
            sFctor = m_scalarFctors.get(iFctor);
            // Evaluate the functor at each node.
            for (int i = 0; i < signalSize; i++) {
                coord = geometry.getCoord(i);
                newValue = sFctor.apply(coord[0], coord[1], coord[2]);
                values[i] = newValue;
            }
            MbScalarSetI scalar = new MbScalarSetI(values);
            // A functor registered with an empty name gets an unnamed scalar set.
            if(!"".equals(m_scalarFctNames.get(iFctor))){
                scalar.setName(m_scalarFctNames.get(iFctor));
            }
            mesh.addScalarSet(scalar);
        }        
    }
    
    private static void rotate(double[] center, double angle, int axis, double[] x, double[] y, double[] z) {
        // angle in radians
            if(angle != 0){
                double cosAngle = Math.cos(angle);
                double sinAngle = Math.sin(angle);

                double copyY, copyZ, copyX;
                int dim = x.length;
                double[] newCoords = new double[3];
                double[] tmpCenter;
                // For the Y axis (axis 1) the rotation is done about the coordinate origin. The
                // other axes turn about the given center.
                if(axis != 1){
                    tmpCenter = new double[]{center[0], center[1], center[2]};
                }
                else {
                    tmpCenter = new double[] {0,0,0};
                }
                // Every rotation updates x, y and z in place and in lockstep, for all x.length
                // entries. The three arrays must have the same length.
                switch(axis){
                    case 1:
                    for (int i=0; i<dim; i++){
                        copyX = x[i];
                        copyZ = z[i];
                        newCoords[0] = copyX - tmpCenter[0];
                        newCoords[1] = y[i] - tmpCenter[1];
                        newCoords[2] = copyZ - tmpCenter[2];
                        x[i] = newCoords[0] * cosAngle - newCoords[2] * sinAngle + tmpCenter[0];
                        y[i] = newCoords[1] + tmpCenter[1];
                        z[i] = newCoords[0] * sinAngle + newCoords[2] * cosAngle + tmpCenter[2];
                    }
                    break;
                    case 2:
                    for (int i=0; i<dim; i++){
                        copyX = x[i];
                        copyY = y[i];
                        newCoords[0] = copyX - tmpCenter[0];
                        newCoords[1] = copyY - tmpCenter[1];
                        newCoords[2] = z[i] - tmpCenter[2];
                        x[i] = newCoords[0] * cosAngle - newCoords[1] * sinAngle + tmpCenter[0];
                        y[i] = newCoords[0] * sinAngle + newCoords[1] * cosAngle + tmpCenter[1];
                        z[i] = newCoords[2] + tmpCenter[2];

                    }
                    break;
                    case 0:
                    for (int i=0; i<dim; i++){
                        copyY = y[i];
                        copyZ = z[i];
                        newCoords[0] = x[i] - tmpCenter[0];
                        newCoords[1] = copyY - tmpCenter[1];
                        newCoords[2] = copyZ - tmpCenter[2];
                        x[i] = newCoords[0] + tmpCenter[0];
                        y[i] = newCoords[1] * cosAngle - newCoords[2] * sinAngle + tmpCenter[1];
                        z[i] = newCoords[1] * sinAngle + newCoords[2] * cosAngle + tmpCenter[2];

                    }
                    break;
                    default:
                    break;
                }
            }
    }    
    
    //----------------------------------------------------------------------------
    // Functor
    //----------------------------------------------------------------------------
    private class SphereFctor implements MbScalarFunctor{
        @Override
        public double apply(double x, double y, double z){
            // This returns the squared distance from the coordinate origin, not the distance
            // itself.
            return x*x + y*y + z*z;
        }
    }

    private class XFctor implements MbScalarFunctor{
        @Override
        public double apply(double x, double y, double z){
            return x;
        }
    }    
}
