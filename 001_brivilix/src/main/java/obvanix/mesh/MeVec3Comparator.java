package obvanix.mesh;

import com.calnedor.inventor.SbVec3d;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Two vectors within 0.00001 of each other compare as equal; otherwise they are ordered by length,
 * and vectors of the same length by their coordinates.
 */
public class MeVec3Comparator implements Comparator<SbVec3d> {
    public static final MeVec3Comparator vec3Comparator = new MeVec3Comparator();
    @Override
    public int compare(SbVec3d s1, SbVec3d s2) {
        // TODO factorize literal constant
        if(s1.equals(s2, 0.00001)) return 0;
        if(s1.length() == s2.length()) return Arrays.compare(s1.array, s2.array);
        return s1.length() > s2.length() ? 1 : -1;
    }
}
