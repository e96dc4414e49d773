/*
 * Writes a two-entry Clut1999 color map to a temporary file and checks that UserColorMap divides
 * the last four numbers of each entry by ColorMax or AlphaMax.
 */
package velmeto.advanced.volRend;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UserColorMapTest {

    @Test
    void clut1999FileGivesItsEntriesScaledByTheirMaxima(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("map.txt");
        Files.writeString(file, "Clut1999\n2\nColorMax 255\nAlphaMax 255\n##\n0 255 0 0 255\n1 0 0 255 51\n");
        UserColorMap map = new UserColorMap(file.toString());
        assertEquals(2, map.m_numEntries);
        // The second entry's alpha, 51 / 255, gives 0.2, and its blue, 255 / 255, gives 1.
        assertArrayEquals(new float[] {1, 0, 0, 1, 0, 0, 1, 0.2f}, map.m_values, 1e-6f);
    }
}
