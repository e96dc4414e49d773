package obvanix.mesh;

import com.calnedor.obvanix.mesh.MiMeshUnstructured;
import com.calnedor.obvanix.mesh.data.MiVec3dSetI;

import java.util.TreeSet;

import obvanix.mesh.data.MbScalarSetI;
import obvanix.mesh.data.MbVec3SetI;
import obvanix.mesh.geometry.MbMeshGeometry;

/**
 *
 *
 * @class MbMesh
 * Generic class to manage meshes.
 *
 * This class is the abstract mesh class, you can not instantiate a MbMesh object.
 * 
 * It is implemented by merely instantiate the class corresponding to the type of mesh : MbHexaMesh, MbTetraMesh, MbPyramidMesh, MbPrismMesh, MbPolyhedralMesh, MbQuadMesh, MbTriangleMesh, MbMixedMesh for 2D unstructured mesh, MbRectilinearMesh for 3D unstructured mesh and MbStructuredGridMesh for structured meshes.
 * It includes the mesh geometry, and the scalar values linked to the nodes or the cells of this mesh.
 */
public abstract class MbMesh implements MiMeshUnstructured<MbMeshGeometry> {
    /**
     * Created once in the constructor; setGeometry reassigns its coordinates in place instead of
     * replacing the object.
     */
    protected MbMeshGeometry 	m_geometry ; /** The mesh geometry **/
    //! vector of data set
    //! the data set cannot be re-assigned, you have to destroy this object and to recreate it.
    protected TreeSet<MbScalarSetI>  m_scalarSets = new TreeSet<MbScalarSetI>();
    /**
     * Both sets are TreeSets, so their elements must be comparable. The name lookups below rely on
     * that ordering being by name.
     */
    protected TreeSet<MbVec3SetI>  m_vec3Sets = new TreeSet<MbVec3SetI>();

    /**
     * @function MbMesh
     * Constructor
     * @param [in] xCoords the x coordinate of the nodes
     * @param [in] yCoords the y coordinate of the nodes
     * @param [in] zCoords the z coordinate of the nodes
     *
     * Note: The real size of the array can be greater than the number of nodes. In this case, only the n first elements of the arrays are used.
     */
    public MbMesh(double[] xCoords, double[] yCoords, double[] zCoords) {
        // Per the note above, the coordinate arrays may be longer than the node count.
        m_geometry = new MbMeshGeometry(xCoords, yCoords, zCoords);
    }

    /**
     * @function getGeometry
     * the method to get the geometry associated to this mesh.
     *
     * Why : the geometry contains the point coordinate of the mesh. By default, the geometry for unstructured mesh is MbMeshGeometry.
     */
    @Override
    public MbMeshGeometry getGeometry() {
        return m_geometry;
    }

    /**
    * @function setGeometry
    * Assigns new node coordinates to the mesh geometry
    * @param [in] xCoords the x coordinate of the nodes
    * @param [in] yCoords the y coordinate of the nodes
    * @param [in] zCoords the z coordinate of the nodes
    *
    * Note: The real size of the arrays can be greater than the number of nodes. In this case, only the n first elements of the arrays are used.
    */
    public void setGeometry(double[] xCoords, double[] yCoords, double[] zCoords) {
        m_geometry.assign(xCoords, yCoords, zCoords);
    }

    /**
     * @function addScalarSet
     * Method to add a new scalar set to the mesh.
     * The scalarSet are supported on nodes and on volume cells.
     * @param [in,out] scalarSet the scalar set to associate
     *
     * Why : This class allows to see the data through IsoSurf or Clipping operations.
     */
    public boolean addScalarSet(MbScalarSetI scalarSet) {
        // Returns false and keeps the existing set when the TreeSet already holds one that
        // compares equal.
        return m_scalarSets.add(scalarSet);
    }

    /**
     * Returns the scalar set whose name equals the given name, or null when there is none.
     */
    public MbScalarSetI getScalarSet(String name) {
         // Walks the sets in ascending order and stops early, which only works if the TreeSet
         // orders its elements by name.
         for (MbScalarSetI scalar : m_scalarSets) {
            int val = scalar.getName().compareTo(name);
            // < 0 : s1 < s2
            // 0 : s1 == s2
            // > 0 : s1 > s2
            if (val == 0)
                return scalar;
            else if (val > 0) {
                // Every set after this one has a greater name, so no match can follow.
                return null;
            }
         }
         return null;
    }

    /**
     * @function getNumScalarSets
     * get method for the number of scalar sets managed by this mesh
     */
    public int getNumScalarSets() {
        return m_scalarSets.size();
    }

    /**
     * Returns false when an equal vector set is already present, as with addScalarSet.
     */
    public boolean addVec3Set(MbVec3SetI vec3Set) {
        return m_vec3Sets.add(vec3Set);
    }

    /**
     * Name lookup with the same early exit as getScalarSet; it depends on m_vec3Sets being ordered
     * by name.
     */
    public MiVec3dSetI getVec3Set(String name) {
        for (MbVec3SetI vec3 : m_vec3Sets) {
           int val = vec3.getName().compareTo(name);
           // < 0 : s1 < s2
           // 0 : s1 == s2
           // > 0 : s1 > s2
           if (val == 0)
               return vec3;
           else if (val > 0) {
               return null;
           }
        }
        return null;
    }

    /**
     * @function getNumVec3Sets
     * get method for the number of vector sets managed by this mesh
     */
    public int getNumVec3Sets() {
        return m_vec3Sets.size();
    }
}
