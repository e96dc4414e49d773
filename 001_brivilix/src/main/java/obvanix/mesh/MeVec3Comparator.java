package obvanix.mesh;

import com.calnedor.inventor.SbVec3d;

import java.util.Comparator;

/**
 * Two vectors within 0.00001 of each other compare as equal; otherwise they are ordered by length.
 * Distinct vectors of the same length always return -1, so the order is not antisymmetric and is
 * unreliable as a sort or TreeSet key in that case.
 */
public class MeVec3Comparator implements Comparator<SbVec3d> {
    public static final MeVec3Comparator vec3Comparator = new MeVec3Comparator();
    @Override
    public int compare(SbVec3d s1, SbVec3d s2) {
        // TODO factorize literal constant
        if(s1.equals(s2, 0.00001)) return 0;
        return s1.length() > s2.length() ? 1 : -1;
    }
}
