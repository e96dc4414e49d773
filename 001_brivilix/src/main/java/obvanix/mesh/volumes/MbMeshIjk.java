/*
 * Holds cell-associated scalar and vector data sets in two sorted sets, and adds, counts and finds
 * them by name.
 */
package obvanix.mesh.volumes;

import java.util.TreeSet;

import obvanix.mesh.data.MbScalarSetIjk;
import obvanix.mesh.data.MbVec3SetIjk;

/**
 * A base class of a volume mesh with IJK-cell indexing.
 */
public class MbMeshIjk {

    /**
     * Data set of scalars, associated with cells.
     */
    protected TreeSet<MbScalarSetIjk> m_scalarSets = new TreeSet<>();

    /**
     * Data set of vectors, associated with cells.
     */
    protected TreeSet<MbVec3SetIjk> m_vec3Sets = new TreeSet<>();


    /**
     * TreeSet.add returns false and keeps the existing entry when an equal-comparing set is
     * already present.
     */
    public boolean addScalarSetIjk(MbScalarSetIjk scalarSet){
        return m_scalarSets.add(scalarSet);
    }

    public boolean addVec3SetIjk(MbVec3SetIjk vec3Set){
        return m_vec3Sets.add(vec3Set);
    }

    /**
     * Scans in sorted order and gives up at the first name that sorts after setId, so lookups are
     * correct only if the sets are ordered by name; for example, with names a and c, a search for
     * b returns null at c. A null setId throws.
     */
    public MbScalarSetIjk getScalarSetIjk(String setId){
        for (MbScalarSetIjk scalarSetIjk : m_scalarSets) {
            int comp = scalarSetIjk.getName().compareTo(setId);
            if (comp == 0) {
                return scalarSetIjk;
            } else if (comp > 0) {
                return null;
            }
        }
        return null;
    }

    public MbVec3SetIjk getVec3SetIjk(String setId){
        for (MbVec3SetIjk vec3SetIjk : m_vec3Sets) {
            int comp = vec3SetIjk.getName().compareTo(setId);
            if (comp == 0) {
                return vec3SetIjk;
            } else if (comp > 0) {
                return null;
            }
        }
        return null;
    }

    public int getNumScalarSetsIjk() {
        return m_scalarSets.size();
    }

    public int getNumVec3SetsIjk(){
        return m_vec3Sets.size();
    }
}
