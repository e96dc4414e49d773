package inventor.sample.wellBore;

import com.calnedor.inventor.SbColor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of colours read from a text file: one colour a line, "r g b" between 0 and 1 separated
 * by spaces; lines starting with '#' and empty lines are skipped.
 */
public class ColorMap {

	private final List<SbColor> colors = new ArrayList<SbColor>();

	public int getNColors() {
		return colors.size();
	}

	/**
	 * index must be from 0 to getNColors() - 1.
	 */
	public SbColor getColors(int index) {
		return colors.get(index);
	}

	/**
	 * Returns null when the file does not exist or holds no colour. A read or parse error is
	 * printed and the colours read so far are kept.
	 */
	public static ColorMap createFromFile(String fileName) {
		File file = new File(fileName);
		if (!file.exists()) {
			System.err.println("*** Unable to open colormap file " + fileName);
			return null;
		}
		ColorMap map = new ColorMap();
		try (BufferedReader r = new BufferedReader(new FileReader(file))) {
			String line;
			while ((line = r.readLine()) != null) {
				line = line.trim();
				// Trimmed first, so indented comments and lines of blanks only are skipped too.
				if (line.startsWith("#") || line.length() == 0)
					continue;
				// Split on any run of whitespace; values past the third are ignored. Fewer than
				// three values, or a value that is not a number, throws, and reading stops at that
				// line.
				String[] rgb = line.split("\\s+");
				map.colors.add(new SbColor(Float.parseFloat(rgb[0]), Float.parseFloat(rgb[1]), Float.parseFloat(rgb[2])));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// An empty map comes back as null, so callers need only one check.
		return map.colors.isEmpty() ? null : map;
	}
}
